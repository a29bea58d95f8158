package textutil;

/**
 * Joins strings in order (a folder path with a file name).
 */
public final class StringUtil {

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
