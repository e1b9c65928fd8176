/*
 * Loads a list of app-store package names from a JSON asset when constructed.
 */
package cymezo.core;

import cymezo.util.AppContext;
import cymezo.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The app stores' package names, read from an asset whose "pkgname" array lists them.
 */
public class AppStoreConfig {
    public final ArrayList<String> packages = new ArrayList<>();

    public AppStoreConfig(String asset) {
        try (InputStream in = AppContext.context.getAssets().open(asset)) {
            // The asset must hold an object with a pkgname array of strings.
            JSONArray names = new JSONObject(HttpClient.read(in)).getJSONArray("pkgname");
            for (int i = 0; i < names.length(); i++) {
                packages.add(names.getString(i));
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset or bad JSON, is logged, and names read before
            // it stay in the list.
            Logger.warn("应用商店配置读取失败：" + asset + " " + e);
        }
    }
}
