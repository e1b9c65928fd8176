package app.telemetry.core;

/**
 * One stored report: the name of its file and, once loaded, its data. Ordered by file name, which
 * starts with the time it was written.
 */
public class CacheRecord implements Comparable<CacheRecord> {

    public final String fileName;
    /**
     * Null until setData is called; only the file name takes part in ordering.
     */
    public byte[] data;

    public CacheRecord(String fileName) {
        this.fileName = fileName;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public int compareTo(CacheRecord other) {
        // Plain string order, which matches write time only because the names start with a
        // fixed-width, zero-padded time.
        return fileName.compareTo(other.fileName);
    }
}
