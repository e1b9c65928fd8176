/*
 * Builds the POST request for the app-id config and parses a reply string into an ApiConfig. a()
 * fills form fields from device and app data, plus the checksum of the config held by
 * ToutiaoConfigModel.instance. a(String) does the parsing.
 */
package app.toutiao.config;

import android.os.Build;

import com.xiaomi.ad.common.network.c_2;
import com.xiaomi.ad.common.network.g_2;
import com.xiaomi.ad.common.network.h;
import com.xiaomi.ad.common.util.AndroidUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.j;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequest extends g_2 {
    /**
     * Twenty times j.a; both ConfigCacheLoader.run and ToutiaoConfigModel.refreshConfig pass it
     * with the context.
     */
    public static final int timeoutMs = j.a * 20;

    public ConfigRequest() {
        super(h.a("config/union/v1/initconfig"));
    }

    @Override
    public c_2 a() {
        c_2 httpRequest = c_2.a(a);
        // When c_2.a returns null, no fields are set and null is returned.
        if (httpRequest == null) {
            return null;
        }

        httpRequest.a(c_2.a_2.POST);
        httpRequest.a("Content-Type", "application/x-www-form-urlencoded; UTF-8");

        a(httpRequest, "b", Build.BRAND);
        a(httpRequest, "m", Build.MODEL);
        a(httpRequest, "av", AndroidUtils.getRomVersion(this.b_4));
        a(httpRequest, "asv", "1.6.2");
        a(httpRequest, "ai", appInfoId);    // Set by the caller.
        a(httpRequest, "pn", this.b_4.getPackageName());
        a(httpRequest, "apv", AndroidUtils.getVersionName(this.b_4));
        a(httpRequest, "oaid", com.xiaomi.ad.common.device.b_2.a().a(this.b_4));

        // A missing hashed IMEI is passed as an empty string, so the "imd5" key is always
        // included.
        String md5 = AndroidUtils.getHashedIMEI(this.b_4);
        if (md5 != null) {
            a(httpRequest, "imd5", md5);
        } else {
            a(httpRequest, "imd5", "");
        }
        // Reads the shared model, so ToutiaoConfigModel.init must have run first. With no config
        // yet, "comd5" is passed empty.
        final ApiConfig config = ToutiaoConfigModel.instance.config;
        if (config != null) {
            httpRequest.b("comd5", config.configMd5);
        } else httpRequest.b("comd5", "");
        return httpRequest;
    }

    @Override
    public String c() {
        return "UpidToAppidServer";
    }

    @Override
    public Object a(String str) {
        // The ApiConfig is created only after the text parses, so null or malformed input returns
        // null. configMd5 and entries are filled only when code is 0. Example:
        // {"code":1,"comd5":"ab"} yields code 1, configMd5 null and no entries. Non-object array
        // items are skipped.
        ApiConfig config = null;
        if (str != null) {
            try {
                JSONObject json = new JSONObject(str);
                config = new ApiConfig();
                config.code = json.optInt("code");
                if (config.code == 0) {
                    config.configMd5 = json.optString("comd5");
                    JSONArray array = json.optJSONArray("data");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject o = array.optJSONObject(i);
                            if (o != null) {
                                ApiConfig.AppIdEntry entry = new ApiConfig.AppIdEntry();
                                entry.name = o.optString("name", "");
                                entry.appId = o.optString("appid", "");
                                config.entries.add(entry);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                MLog.e("AppIdConfig", "Failed to convert from response", e);
            }
        }
        return config;
    }

    /**
     * Copied from ToutiaoConfigModel.placementId just before request.a(context, timeoutMs) in
     * ConfigCacheLoader.run and refreshConfig.
     */
    public String appInfoId;
}
