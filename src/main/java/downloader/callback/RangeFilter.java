/*
 * Judges a range request by its start and end offsets, returning a boolean.
 */
package downloader.callback;

public interface RangeFilter {
    boolean filter(long startOffset, long endOffset, RangeRequest request);
}
