/*
 * Returns a long size for the span between two block indexes.
 */
package downloader.core;

public interface SizeQuery {
    long query(int startBlock, int endBlock);
}
