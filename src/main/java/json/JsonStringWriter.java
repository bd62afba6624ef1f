/*
 * Appends whole JSON values as text; empty stays true until a node with a non-null element has
 * been written.
 */
package json;

/** Writes JSON values into buffer. */
public final class JsonStringWriter {
    public final StringBuilder buffer = new StringBuilder();
    /** Objects and arrays still open: a whole value is written at once, so none stay open. */
    public int depth;
    public boolean empty = true;

    public void value(JsonNode node) {
        if (node.element != null) {
            // A JsonElement's toString gives its JSON text, so a string node is appended with its
            // quotes.
            buffer.append(node.element);
            empty = false;
        }
    }

    /** buffer is in memory, so there is nothing to flush. */
    public void flush() {}
}
