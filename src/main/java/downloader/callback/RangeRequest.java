package downloader.callback;

/**
 * A request for a byte range of a download, as a range filter sees it.
 */
public interface RangeRequest {
}
