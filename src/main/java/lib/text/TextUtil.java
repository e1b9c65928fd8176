/*
 * Static string helpers for building and joining text; none of them keep state.
 */
package lib.text;

public final class TextUtil {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to base itself: with base "a", joinPath(base, "/", "b") returns "a/b" and base now
     * holds "a/b".
     */
    public static String joinPath(StringBuilder base, String separator, String part) {
        return base.append(separator).append(part).toString();
    }
}
