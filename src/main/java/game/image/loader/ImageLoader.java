/*
 * Loads an image from a URL and reports the result to an ImageCallback.
 */
package game.image.loader;

public interface ImageLoader {

    void load(String resUrl, ImageCallback resourcePath);
}
