/*
 * Computes an integer count from a start offset given as long.
 */
package downloader.core;

public interface CountCalculator {
    int calculate(long startOffset);
}
