/*
 * An immutable holder of the target string that an item source points to.
 */
package sources;

public final class ItemSource {
    public final String target;

    public ItemSource(String target) {
        this.target = target;
    }
}
