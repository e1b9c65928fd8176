package app.telemetry.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Validator {

    /**
     * A file-name safe form of the text, one per text.
     */
    public static String encode(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        // URL-safe, with no padding and no line breaks, so the result has no '/', '+', '=' or
        // newline; null is taken as empty text.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
