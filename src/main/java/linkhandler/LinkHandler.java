/*
 * An immutable triple of a link's url, its resolved url and an id, all set once in the
 * constructor.
 */
package linkhandler;

public final class LinkHandler {
    public final String url;
    public final String resolvedUrl;
    public final String id;

    public LinkHandler(String url, String resolvedUrl, String id) {
        this.url = url;
        this.resolvedUrl = resolvedUrl;
        this.id = id;
    }
}
