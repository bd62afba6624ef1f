/*
 * Turns an image url into the model the image loader reads.
 */
package app.network;

public final class ImageSource {

    /**
     * The model the image loader reads: the url itself.
     */
    public static Object from(String url) {
        return url;
    }
}
