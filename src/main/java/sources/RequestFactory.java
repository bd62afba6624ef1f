/*
 * Makes a new ItemSource for the given target on every call.
 */
package sources;

public final class RequestFactory {
    public static ItemSource createRequest(String target) {
        return new ItemSource(target);
    }
}
