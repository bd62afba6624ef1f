/*
 * A callback pair for a parse: onParse receives the url, the parser and a map, and onError reports
 * failure.
 */
package parse;

import java.util.Map;

public interface ParseListener {
    void onParse(String url, String parser, Map map);

    void onError();
}
