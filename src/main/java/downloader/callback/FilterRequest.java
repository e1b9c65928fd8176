package downloader.callback;

/**
 * A download request, as a request filter sees it.
 */
public interface FilterRequest {
}
