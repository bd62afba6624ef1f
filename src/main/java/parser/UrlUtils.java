/*
 * Url string helpers: a null-or-empty test, trimming, and reducing a url to its scheme, host and
 * explicit port.
 */
package parser;

import exceptions.ParsingException;

import java.net.MalformedURLException;
import java.net.URL;

public final class UrlUtils {

    public static boolean isNullOrEmpty(String url) {
        // Whitespace counts as content, so " " is not empty.
        return url == null || url.isEmpty();
    }

    public static String cleanUrl(String url) {
        return url.trim();
    }

    /** scheme://host, plus :port when the url names one. */
    public static String getBaseUrl(String url) throws ParsingException {
        try {
            URL parsed = new URL(url);
            int port = parsed.getPort();
            return parsed.getProtocol() + "://" + parsed.getHost() + (port == -1 ? "" : ":" + port);
        } catch (MalformedURLException e) {
            throw new ParsingException("Malformed url: " + url);
        }
    }
}
