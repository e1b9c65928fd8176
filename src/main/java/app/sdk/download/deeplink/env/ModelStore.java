/*
 * Keeps one shared map from download id to app-link model; getModel looks up a record's id and
 * gives null for a null record or an id never stored.
 */
package app.sdk.download.deeplink.env;

import app.sdk.download.api.base.model.DownloadModel;

import downloader.model.DownloadRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-link models of the downloads, by download id.
 */
public final class ModelStore {

    public static final class Holder {
        public static final ModelStore INSTANCE = new ModelStore();
    }

    public final Map<Integer, DownloadModel> models = new ConcurrentHashMap<>();

    public DownloadModel getModel(DownloadRecord record) {
        return record == null ? null : models.get(record.getId());
    }
}
