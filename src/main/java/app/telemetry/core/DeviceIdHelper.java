/*
 * Reads device advertising ids through system interfaces that exist only on some devices, and
 * stores some of what it finds in the shared OaidInfo instance. One path loads a system class by
 * reflection and calls its id getters, one queries a content provider by URI and reads a value
 * column, and one calls a provider method and takes the id only on a success code. The system
 * property reader falls back to its default on any failure.
 */
package app.telemetry.core;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads the advertising ids that some phone makers' systems hand out.
 */
public final class DeviceIdHelper {

    /**
     * Ids from the system's id provider class (com.android.id.impl.IdProviderImpl).
     */
    public static void loadXiaomiIds(Context context) throws Exception {
        // A missing class or method throws out to the caller; ids set before the failing call stay
        // set in OaidInfo.
        Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
        Object instance = provider.newInstance();
        OaidInfo info = OaidInfo.getInstance();
        info.setOaid((String) provider.getMethod("getOAID", Context.class).invoke(instance, context));
        info.put("vaid", provider.getMethod("getVAID", Context.class).invoke(instance, context));
        info.put("aaid", provider.getMethod("getAAID", Context.class).invoke(instance, context));
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            // The get method is static, so invoke takes null as its target; any failure, including
            // a missing class, returns defaultValue.
            return (String) properties.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * One id of the system's identifier provider; the package name, when given, asks for that app's
     * own id.
     */
    public static String queryVivoId(String field, String packageName, Context context) {
        // For example field "oaid" with package "com.example.game" gives the path
        // OAID_com.example.game, and with no package just OAID.
        String path = field.toUpperCase() + (packageName == null ? "" : "_" + packageName);
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + path);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; an empty result gives null, and the finally closes the
            // cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("value")) : null;
        } finally {
            cursor.close();
        }
    }

    public static void loadNubiaIds(Context context) throws Exception {
        ContentProviderClient client = context.getContentResolver()
                .acquireUnstableContentProviderClient(Uri.parse("content://cn.nubia.identity/identity"));
        // A null client means the provider is absent, and OaidInfo is left untouched.
        if (client == null) {
            return;
        }
        try {
            Bundle answer = client.call("getOAID", null, null);
            // A missing code reads as -1, so only an explicit 0 counts as success.
            if (answer != null && answer.getInt("code", -1) == 0) {
                OaidInfo.getInstance().setOaid(answer.getString("id"));
            }
        } finally {
            client.close();
        }
    }
}
