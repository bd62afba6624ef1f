/*
 * Something whose content can be refreshed on demand.
 */
package app.service;

public interface Refresher {
    void refresh();
}
