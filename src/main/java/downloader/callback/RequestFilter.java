/*
 * Returns, for a filter request, whether it should be downloaded.
 */
package downloader.callback;

public interface RequestFilter {
    boolean shouldDownload(FilterRequest request);
}
