/*
 * Exercises the game analytics end to end on a Robolectric application: tests call the public
 * entry points and then read back what the file cache stored, checking each record's JSON. Every
 * test starts from cleared static singletons, so the order of calls inside a test matters: most
 * begin with setChannel, and any call made before it only logs. The helpers records and last share
 * one FileCache instance and wait on its executor before returning, so files deleted during a load
 * are gone before the assertions look. The tests also cover OAID lookup through a content provider
 * registered in the test, and access-point list similarity.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import analytics.GameEvents;
import analytics.GameProfile;
import analytics.VirtualCurrency;

import app.telemetry.bridge.SdkBridge;
import app.telemetry.core.AccessPoint;
import app.telemetry.core.ApList;
import app.telemetry.core.ApMatcher;
import app.telemetry.core.AppContextHolder;
import app.telemetry.core.AppInfo;
import app.telemetry.core.CacheRecord;
import app.telemetry.core.FileCache;
import app.telemetry.core.GameAgent;
import app.telemetry.core.OaidInfo;
import app.telemetry.core.OaidLoader;
import app.telemetry.core.ReportData;
import app.telemetry.core.StorageType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {

    /**
     * Every record this class reads or deletes lives under this storage type's parent folder and
     * folder name.
     */
    private static final StorageType TYPE = StorageType.DEFAULT;
    private Context context;

    @Before
    public void reset() {
        context = RuntimeEnvironment.getApplication();
        // These fields are static, so they keep their values between tests in the same run;
        // clearing them makes each test start uninitialized, with no cached cache, app info,
        // report data, OAID or pending charges.
        GameAgent.initialized = false;
        SdkBridge.agent = null;
        AppContextHolder.context = null;
        AppContextHolder.profileLoaded.set(false);
        GameProfile.current = null;
        VirtualCurrency.pendingCharges.clear();
        FileCache.instance = null;
        AppInfo.instance = null;
        ReportData.instance = null;
        OaidInfo.instance = null;
    }

    private File recordsFolder() {
        // The records folder is the type's folder name nested inside its parent folder, under the
        // app's files directory.
        return new File(new File(context.getFilesDir(), TYPE.parentFolder()), TYPE.folderName());
    }

    /**
     * Decodes each loaded entry's bytes as UTF-8 JSON, in the order loadEntries returns them; the
     * tests rely on that being write order.
     */
    private List<JSONObject> records() throws Exception {
        FileCache cache = FileCache.getInstance();
        List<JSONObject> found = new ArrayList<>();
        // The limit of 100 is far above the at most four records any test here writes.
        for (CacheRecord record : cache.loadEntries(TYPE, 100, TYPE.parentFolder())) {
            found.add(new JSONObject(new String(record.data, StandardCharsets.UTF_8)));
        }
        // Submits an empty task and blocks until it has run, so that by the time the list is
        // returned, work queued earlier on the cache's executor has had its turn; the
        // corrupt-record test relies on this before checking that a file was deleted.
        cache.executor.submit(() -> { }).get();
        return found;
    }

    /**
     * Returns the most recent record with the given domain, because each later match overwrites
     * the earlier one, or null when none matches.
     */
    private JSONObject last(String domain) throws Exception {
        JSONObject found = null;
        for (JSONObject record : records()) {
            if (record.getString("domain").equals(domain)) {
                found = record;
            }
        }
        return found;
    }

    @Test
    public void callsBeforeTheStartOnlyLogThenSetChannelStartsTheAnalytics() {
        // Before setChannel, setProfile returns null, the charge is not queued, no records folder
        // is created, and each of the three calls writes one not-initialized log line.
        assertNull(GameProfile.setProfile("p1"));
        VirtualCurrency.onChargeRequest("o1", "gems", 6, "CNY", 60, "wx");
        VirtualCurrency.onReward(5, "quest");
        assertTrue(VirtualCurrency.pendingCharges.isEmpty());
        assertFalse(recordsFolder().exists());
        assertEquals(3, ShadowLog.getLogsForTag("TDLog").stream().filter(l -> l.msg.contains("SDK not initialized")).count());

        GameEvents.setChannel(context, "APP1", "store");
        assertTrue(GameAgent.initialized);
        // Starting the analytics stores a session key in the preferences file whose name ends in
        // the storage type's id.
        assertNotNull(SdkBridge.getPref(context, "TDpref_longtime" + TYPE.id, "TDpref.session.key", null));
    }

    @Test
    public void trackEventWritesOneRecordThatLoadsBack() throws Exception {
        GameEvents.setChannel(context, "APP1", "store");
        Map<String, Object> data = new HashMap<>();
        data.put("level", 3);
        GameEvents.trackEvent("level_up", data);
        GameEvents.onEvent("open");

        List<JSONObject> records = records();
        assertEquals(2, records.size());
        JSONObject event = records.get(0);
        assertEquals("level_up", event.getString("name"));
        // The event's payload sits two levels deep: the record's data object holds its own data
        // object with the caller's map.
        assertEquals(3, event.getJSONObject("data").getJSONObject("data").getInt("level"));
        assertEquals("APP1", event.getString("appId"));
        assertEquals(context.getPackageName(), event.getJSONObject("app").getString("globalId"));
        assertEquals("Android", event.getJSONObject("sdk").getString("platform"));
        assertTrue(event.has("device") && event.has("report"));
        assertEquals("open", records.get(1).getString("name"));
    }

    @Test
    public void setProfileAdoptsSwitchesAndPersists() throws Exception {
        GameEvents.setChannel(context, "APP1", "store");
        // The first profile produces an account record named login with type "0" and the session
        // id taken from the session-key preference.
        GameProfile first = GameProfile.setProfile("p1");
        JSONObject login = last("account");
        assertEquals("login", login.getString("name"));
        JSONObject report = login.getJSONObject("report");
        assertEquals("p1", report.getJSONObject("account").getString("accountId"));
        assertEquals("0", report.getJSONObject("account").getString("type"));
        assertEquals(SdkBridge.getPref(context, "TDpref_longtime1", "TDpref.session.key", null), report.getString("sessionId"));
        // Setting the same id again returns the same profile object, not a new one.
        assertSame(first, GameProfile.setProfile("p1"));

        // Moving the session start 5000 ms into the past means switching away from p1 must persist
        // at least 5000 ms of game duration for it.
        first.sessionStart = System.currentTimeMillis() - 5000;
        first.startMission("m1");
        assertTrue(first.getMissionDuration("m1") < 1000);
        // Switching to p2 makes it current, emits a switch record and stores p2 as the saved
        // account id.
        GameProfile second = GameProfile.setProfile("p2");
        assertSame(second, GameProfile.current);
        assertEquals("switch", last("account").getString("name"));
        assertTrue(GameProfile.getPreferences(context, "p1").getLong("game_duration", 0) >= 5000);
        assertEquals("p2", SdkBridge.getPref(context, "TDpref_game", "TDpref.accountid.key", ""));

        // Changing the profile type emits an update record, and create reads both the type and
        // p1's saved duration back from preferences.
        second.setProfileType(GameProfile.ProfileType.QQ);
        assertEquals("update", last("account").getString("name"));
        assertEquals(GameProfile.ProfileType.QQ, GameProfile.create(context, "p2", "").type);
        assertTrue(GameProfile.create(context, "p1", "").gameDuration.get() >= 5000);
    }

    @Test
    public void chargesReportOncePerOrderAndSuccessCarriesTheRequest() throws Exception {
        GameEvents.setChannel(context, "APP1", "store");
        // A second request with an order id already seen is dropped, so only one record exists and
        // the success keeps the first request's item (gems) and amount (60).
        VirtualCurrency.onChargeRequest("o1", "gems", 6, "CNY", 60, "wx");
        VirtualCurrency.onChargeRequest("o1", "gold", 1, "CNY", 10, "wx");
        assertEquals(1, records().size());

        VirtualCurrency.onChargeSuccess("o1");
        JSONObject success = last("iap").getJSONObject("data");
        assertEquals("SUCCESS", last("iap").getString("name"));
        assertEquals("gems", success.getString("iapId"));
        assertEquals(60, success.getDouble("virtualCurrencyAmount"), 0);

        // The request was consumed by the first success, so a repeated success for o1 carries an
        // empty item id.
        VirtualCurrency.onChargeSuccess("o1");
        assertEquals("", last("iap").getJSONObject("data").getString("iapId"));

        VirtualCurrency.onReward(5, "quest");
        assertEquals("quest", last("reward").getJSONObject("data").getString("reason"));
        // Four records: one request, two successes and the reward.
        assertEquals(4, records().size());
    }

    @Test
    public void loadEntriesDeletesCorruptRecordsSkipsEmptyOnesAndClearRemovesFiles() throws Exception {
        GameEvents.setChannel(context, "APP1", "store");
        GameEvents.onEvent("good");
        GameEvents.onEvent("bad");
        File[] files = recordsFolder().listFiles();
        // Sorting by name puts the first-written record first, so files[1] holds the bad event.
        Arrays.sort(files);
        try (RandomAccessFile bad = new RandomAccessFile(files[1], "rw")) {
            // Overwriting the byte at offset 12 corrupts the stored record so it can no longer be
            // read back.
            bad.seek(12);
            bad.write('X');
        }
        // The name sorts ahead of the real records; this empty file is skipped on load but not
        // deleted.
        File empty = new File(recordsFolder(), "000_empty");
        assertTrue(empty.createNewFile());

        List<JSONObject> records = records();
        assertEquals(1, records.size());
        assertEquals("good", records.get(0).getString("name"));
        assertFalse(files[1].exists());
        assertTrue(empty.exists());

        // clearEntries only empties the in-memory list for the type; the good file stays on disk
        // and reloads as one record.
        FileCache.getInstance().clearEntries(TYPE);
        assertTrue(FileCache.getInstance().entries.get(TYPE.id).isEmpty());
        assertEquals(1, records().size());
        // clearPendingEntries empties the list and also deletes the file it held.
        FileCache.getInstance().clearPendingEntries(TYPE);
        assertTrue(FileCache.getInstance().entries.get(TYPE.id).isEmpty());
        assertFalse(files[0].exists());
    }

    /**
     * Answers every query with a one-row cursor whose single value column is "oaid-" plus the
     * first selection argument; the other operations do nothing.
     */
    public static class OpenIdProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{"oaid-" + args[0]});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void oaidLoaderFillsTheIdFromTheFirstSourceThatAnswers() {
        // With no provider registered the loader leaves the id as an empty string.
        new OaidLoader(null, context).run();
        assertEquals("", OaidInfo.getInstance().oaid);

        // The manufacturer string and provider authority set here are what the loader checks
        // before querying, and the result "oaid-oaid" shows it passed "oaid" as the selection
        // argument.
        ShadowBuild.setManufacturer("Meizu");
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.meizu.flyme.openidsdk";
        info.packageName = "com.meizu.flyme.openidsdk";
        info.name = OpenIdProvider.class.getName();
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.setupContentProvider(OpenIdProvider.class, info.authority);
        new OaidLoader(null, context).run();
        assertEquals("oaid-oaid", OaidInfo.getInstance().oaid);
    }

    /**
     * Takes pairs of values: the first becomes the last digit of the MAC address, the second the
     * signal level as a byte; aps(1, -50, 2, -60) gives two points ending in 1 at -50 and 2 at
     * -60. An odd count of values throws on the missing level.
     */
    private static ApList aps(int... levels) {
        ApList list = new ApList();
        list.accessPoints = new ArrayList<>();
        for (int i = 0; i < levels.length; i += 2) {
            list.accessPoints.add(new AccessPoint("", "00:00:00:00:00:0" + levels[i], (byte) levels[i + 1], (byte) 0, (byte) 0));
        }
        return list;
    }

    @Test
    public void similarityOfAccessPointLists() {
        ApMatcher matcher = new ApMatcher();
        // Identical lists score 1.0, lists with no shared MAC score 0.0, and sharing one of two
        // MACs gives a value strictly between.
        assertEquals(1.0, matcher.similarity(aps(1, -50, 2, -60), aps(1, -50, 2, -60)), 1e-9);
        assertEquals(0.0, matcher.similarity(aps(1, -50), aps(2, -50)), 1e-9);
        double partial = matcher.similarity(aps(1, -50, 2, -60), aps(1, -50, 3, -40));
        assertTrue(partial > 0 && partial < 1);
    }
}
