package util;

/**
 * Joins strings in order (a folder with a file name, a file name with its extension, a URL with
 * its fragment).
 */
public final class AdUrlBuilder {

    /**
     * A null part is appended as the text "null"; no parts at all gives an empty string.
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
