/*
 * A checked exception carrying a message; getBaseUrl throws it for malformed urls.
 */
package exceptions;

public class ParsingException extends Exception {

    public ParsingException(String message) {
        super(message);
    }
}
