/*
 * A checked exception that carries only a message.
 */
package parser;

public class RegexException extends Exception {

    public RegexException(String message) {
        super(message);
    }
}
