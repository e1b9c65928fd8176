package app.ad;

/**
 * What the debug panel's ad load gives back; it has nothing to tell yet.
 */
public final class ShowResult {
}
