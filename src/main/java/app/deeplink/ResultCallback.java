package app.deeplink;

/**
 * What a caller hands to a permission check to learn its result.
 */
public interface ResultCallback {
}
