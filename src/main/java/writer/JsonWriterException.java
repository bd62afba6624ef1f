/*
 * An unchecked exception that carries only a message.
 */
package writer;

public class JsonWriterException extends RuntimeException {

    public JsonWriterException(String message) {
        super(message);
    }
}
