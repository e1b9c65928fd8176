package lib.text;

public final class TextUtil {

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String joinPath(StringBuilder base, String separator, String part) {
        return base.append(separator).append(part).toString();
    }
}
