/*
 * Wraps one Gson JsonElement so that JsonStringWriter can write it, or skip it when it is null.
 */
package json;

import com.google.gson.JsonElement;

/** A JSON value; a null element is no value at all. */
public final class JsonNode {
    public final JsonElement element;

    public JsonNode(JsonElement element) {
        this.element = element;
    }
}
