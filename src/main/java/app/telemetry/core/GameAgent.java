/*
 * Builds JSON reports from game events, account changes and rewards, and writes each to its own
 * file in a per-storage-type folder under the app's files directory. Every public entry ends in
 * report, which drops the call until initialized is set and AppContextHolder holds a context, then
 * wraps the data with the app id, channel, time and the shared app, SDK, device-id and account
 * parts. write frames the bytes with a header byte, a CRC32 and the length so a reader can check
 * them.
 */
package app.telemetry.core;

import android.content.Context;
import android.util.Log;

import analytics.GameProfile;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Turns the game's calls into reports and stores each as one record file of the layout that
 * FileCache.loadEntries reads: one header byte, the CRC32 of the data, the data length, the data.
 */
public class GameAgent {

    /**
     * Checked by report before anything is built; volatile, so a value set on another thread is
     * seen here.
     */
    public static volatile boolean initialized = false;

    /**
     * The first byte of every record file, written ahead of the checksum.
     */
    public static final int RECORD_HEADER = 1;

    public String appId = "";
    public String channelId = "";

    public Context getContext() {
        return AppContextHolder.context;
    }

    public void onEvent(Context context, String eventId, String label, Map<String, Object> eventData, StorageType type) {
        JSONObject data = new JSONObject();
        try {
            data.put("id", eventId);
            // putOpt skips a null label, so the key is left out rather than stored.
            data.putOpt("label", label);
            if (eventData != null) {
                data.put("data", new JSONObject(eventData));
            }
        } catch (Throwable e) {
            // A failure while building the data is logged and the report still goes out with
            // whatever was put so far.
            TDLogTool.logError(e);
        }
        report("event", eventId, data, type);
    }

    public void onProfileLogin(GameProfile profile, StorageType type) {
        reportProfile("login", profile, type);
    }

    public void onProfileSwitch(GameProfile profile, StorageType type) {
        reportProfile("switch", profile, type);
    }

    public void onProfileUpdate(GameProfile profile, StorageType type) {
        reportProfile("update", profile, type);
    }

    /**
     * Hands the profile to AccountReporter, then writes an account report named by the action,
     * with empty data.
     */
    public void reportProfile(String name, GameProfile profile, StorageType type) {
        AccountReporter.getInstance().reportAccount(profile, null, type);
        report("account", name, new JSONObject(), type);
    }

    public void onReward(double amount, String reason, StorageType type) {
        JSONObject data = new JSONObject();
        try {
            data.put("amount", amount);
            data.put("reason", reason);
        } catch (Throwable e) {
            TDLogTool.logError(e);
        }
        report("reward", "reward", data, type);
    }

    /**
     * Adds the app, SDK, device-id and account parts to the report and writes it.
     */
    public synchronized void report(String domain, String name, JSONObject data, StorageType type) {
        Context context = getContext();
        // Without a context write has no files directory, so the call is logged and dropped.
        if (!initialized || context == null) {
            Logger.log("GameAgent.report()#SDK not initialized. ", Log.ERROR);
            return;
        }
        try {
            JSONObject record = new JSONObject();
            record.put("appId", appId);
            record.put("channel", channelId);
            record.put("time", System.currentTimeMillis());
            record.put("domain", domain);
            record.put("name", name);
            record.put("data", data);
            record.put("app", AppInfo.getInstance().json);
            record.put("sdk", new SdkInfo().json);
            record.put("device", OaidInfo.getInstance().json);
            record.put("report", ReportData.getInstance().json);
            // The method is synchronized, so calls on one agent build and write one at a time; any
            // failure here is logged and never reaches the caller.
            write(context, record.toString().getBytes(StandardCharsets.UTF_8), type);
        } catch (Throwable e) {
            TDLogTool.logError(e);
        }
    }

    public void write(Context context, byte[] data, StorageType type) throws Exception {
        // For DEFAULT this is files/td_analytics/records_game.
        File folder = new File(new File(context.getFilesDir(), type.parentFolder()), type.folderName());
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IllegalStateException("cannot create " + folder);
        }
        // The 15-digit padded time followed by the 6-digit counter, e.g. 000000000012345_000007,
        // makes string order follow write order, and the counter separates files written in the
        // same millisecond.
        String fileName = String.format("%015d_%06d", System.currentTimeMillis(), ++Counter.value);
        CRC32 crc = new CRC32();
        crc.update(data);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(folder, fileName)))) {
            out.writeByte(RECORD_HEADER);
            // The cast keeps the low 32 bits of the checksum, so it may read back as a negative
            // int.
            out.writeInt((int) crc.getValue());
            out.writeInt(data.length);
            out.write(data);
        }
    }
}
