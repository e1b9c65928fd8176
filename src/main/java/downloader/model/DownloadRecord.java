package downloader.model;

/**
 * One download: its id, status, the package it brings, where its file is saved and any extra data.
 */
public class DownloadRecord {
    /**
     * Plain public fields, and each getter only returns its field. Strings may be null and ints 0
     * when unset.
     */
    public int id;
    public int status;
    public String packageName;
    public String savePath;
    public String name;
    public String extra;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }
}
