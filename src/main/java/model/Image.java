package model;

/**
 * One picture of the device gallery, as the legacy picker lists it.
 */
public final class Image {
    /**
     * Stored as given, with no check for null or an empty path.
     */
    public String path;

    public Image(String path) {
        this.path = path;
    }
}
