package util;

/**
 * Joins strings in order (file names with their extension, a URL with its fragment).
 */
public final class AdUrlBuilder {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
