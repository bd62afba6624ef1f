/*
 * Callback that a media screen's owner implements to refresh the screen.
 */
package app.media;

/** Refreshes what a media screen shows; implemented by its owner. */
public interface Controller {
    void update();
}
