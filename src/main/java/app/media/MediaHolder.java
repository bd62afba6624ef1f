/*
 * Keeps a media screen's controller so that it can be asked to update.
 */
package app.media;

/** Holds the controller of the media being shown. */
public final class MediaHolder {
    public final Controller controller;

    public MediaHolder(Controller controller) {
        this.controller = controller;
    }
}
