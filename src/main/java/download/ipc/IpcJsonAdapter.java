/*
 * Bridges JsonReporter to a service: JSON objects are sent as their string form, and the code list
 * and key are fetched from it. Each RemoteException is printed and replaced by a fallback value.
 */
package download.ipc;

import android.os.RemoteException;

import downloader.callback.JsonReporter;

import com.ss.android.socialbase.downloader.depend.j;

import org.json.JSONObject;

public final class IpcJsonAdapter extends JsonReporter {

    public final j service;

    public IpcJsonAdapter(j service) {
        this.service = service;
    }

    public void reportJson(JSONObject jsonObject) {

        // A null object is skipped rather than sent.
        if (jsonObject == null) return;

        try {
            service.a(jsonObject.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int[] getCodes() {

        try {
            return service.b();
        } catch (RemoteException e) {
            e.printStackTrace();
            // On failure callers get null here, not an empty array.
            return null;
        }
    }

    public String getServiceKey() {

        try {
            return service.a();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return "";
    }
}
