/*
 * Keeps one active player profile per process and stores each profile's fields and play time in a
 * preference file of its own. setProfile builds the static current profile from a stored id on
 * first use. It then logs in, keeps or switches that profile, reports the change through
 * SdkBridge.agent and persists it. create loads a profile from its file. Play time is the total in
 * gameDuration plus the interval since sessionStart; updateGameDuration folds that interval in,
 * currentDuration reads it, and mission timings are offsets against that running total.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.telemetry.bridge.SdkBridge;
import app.telemetry.core.AppContextHolder;
import app.telemetry.core.GameAgent;
import app.telemetry.core.Logger;
import app.telemetry.core.StorageType;
import app.telemetry.core.Validator;

import java.util.concurrent.atomic.AtomicLong;

public final class GameProfile implements Cloneable {

    public String profileId = "";
    public String hashedId = "";

    public GameProfile.ProfileType type;
    public String profileName = "";
    public int userLevel = 0;
    public GameProfile.Gender gender;
    public int age;

    /**
     * Play time already folded in, as a sum of System.currentTimeMillis differences
     * (milliseconds); the live figure adds the time since sessionStart, see currentDuration.
     */
    public AtomicLong gameDuration;
    /**
     * Start of the interval not yet added to gameDuration; set by create when prefs exist and
     * reset by updateGameDuration after each flush.
     */
    public long sessionStart;

    /**
     * Process-wide active profile, built lazily by the first setProfile call and replaced there
     * when a different id is passed.
     */
    public static GameProfile current = null;

    /**
     * Stored in preferences by name() and read back with valueOf, so renaming a constant makes
     * create throw IllegalArgumentException for profiles saved under the old name.
     */
    public enum Gender {

        UNKNOW(0),
        MALE(1),
        FEMALE(2);

        public final int code;

        Gender(int code) {
            this.code = code;
        }
    }

    /**
     * Persisted by name() as Gender is; the code values are not what gets written to preferences.
     */
    public enum ProfileType {

        ANONYMOUS(0),
        REGISTERED(1),
        SINA_WEIBO(2),
        QQ(3),
        QQ_WEIBO(4),
        ND91(5),
        WEIXIN(6),
        TYPE1(11),
        TYPE2(12),
        TYPE3(13),
        TYPE4(14),
        TYPE5(15),
        TYPE6(16),
        TYPE7(17),
        TYPE8(18),
        TYPE9(19),
        TYPE10(20);

        public final int code;

        ProfileType(int code) {
            this.code = code;
        }
    }

    public GameProfile() {
        this.type = GameProfile.ProfileType.ANONYMOUS;
        this.gender = GameProfile.Gender.UNKNOW;
        this.age = 0;
        this.gameDuration = new AtomicLong();
        this.sessionStart = 0L;
    }

    /**
     * Builds a profile for profileId and fills it from that id's preference file; constructor
     * defaults remain for any key not yet stored. The saved game_duration becomes the base total,
     * and sessionStart is set to now so counting resumes from this call.
     */
    public static GameProfile create(Context context, String profileId, String hashedId) {
        SharedPreferences prefs = getPreferences(context, profileId);
        GameProfile profile = new GameProfile();
        profile.profileId = profileId;
        profile.hashedId = hashedId;
        if (prefs != null) {
            profile.type = GameProfile.ProfileType.valueOf(prefs.getString("profileType", GameProfile.ProfileType.ANONYMOUS.name()));
            profile.profileName = prefs.getString("profileName", "");
            profile.userLevel = prefs.getInt("userLevel", 0);
            profile.age = prefs.getInt("age", 0);
            profile.gender = GameProfile.Gender.valueOf(prefs.getString("gender", GameProfile.Gender.UNKNOW.name()));
            long duration = prefs.getLong("game_duration", 0L);

            long oldDuration;
            // Retries compareAndSet until it wins, leaving the counter equal to the stored total
            // whatever it held before (a new AtomicLong starts at 0).
            do {
                oldDuration = profile.gameDuration.get();
            } while (!profile.gameDuration.compareAndSet(oldDuration, duration));

            profile.sessionStart = System.currentTimeMillis();
        }

        return profile;
    }

    /**
     * Requires GameAgent.initialized and a non-empty id, otherwise logs an error and returns null.
     * Three outcomes follow: a profile with no id yet adopts profileId and a login is reported; a
     * matching id reuses current; any other id flushes current's play time, makes a new profile
     * current and reports a switch.
     */
    public static synchronized GameProfile setProfile(String profileId) {
        if (!GameAgent.initialized) {
            Logger.log("TDGAProfile.setProfile()#SDK not initialized. ", Log.ERROR);
            return null;
        } else if (TextUtils.isEmpty(profileId)) {
            Logger.log("TDGAProfile.setProfile()#profileid is null, please check it.", Log.ERROR);
            return null;
        } else {
            Logger.log("TDGAProfile.setProfile()#profileid:" + profileId, Log.INFO);
            synchronized (GameProfile.class) {

                // The bootstrap runs only while current is null and profileLoaded is false;
                // setting profileLoaded afterwards keeps it from running again.
                if (current == null && !AppContextHolder.profileLoaded.get()) {
                    String accountId = "";
                    try {
                        if (AppContextHolder.context != null) {
                            accountId = SdkBridge.getPref(AppContextHolder.context, "TDpref_game", "TDpref.accountid.key", "");
                        }

                    } catch (Throwable ignored) {
                    }
                    // The id read from "TDpref.accountid.key" may be empty, or stay empty if the
                    // read throws. Example: on the first ever call with "p1", current gets id ""
                    // and then takes "p1" in the branch below, with a login event.
                    current = create(AppContextHolder.context, accountId, SdkBridge.hashId(accountId));
                    AppContextHolder.profileLoaded.set(true);
                }
            }

            GameProfile profile;
            if (TextUtils.isEmpty(current.profileId)) {
                profile = current;
                profile.profileId = profileId;
                try {
                    SdkBridge.ensureInit(AppContextHolder.context);
                    SdkBridge.agent.onProfileLogin(profile, StorageType.DEFAULT);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (profileId.equals(current.profileId)) {
                profile = current;
            } else {
                // For a switch, the outgoing profile's elapsed time is written to its own file
                // before current is replaced; without that, the time since its last flush would be
                // lost.
                String accountId = SdkBridge.hashId(profileId);
                profile = create(AppContextHolder.context, profileId, accountId);
                current.updateGameDuration();
                current = profile;
                try {
                    SdkBridge.ensureInit(AppContextHolder.context);
                    SdkBridge.agent.onProfileSwitch(profile, StorageType.DEFAULT);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            String lastId = "";
            try {
                if (AppContextHolder.context != null) {
                    lastId = SdkBridge.getPref(AppContextHolder.context, "TDpref_game", "TDpref.accountid.key", "");
                }
            } catch (Throwable ignored) {
            }

            // A failed read leaves lastId empty, which sends control down the write path.
            if (lastId.length() == 0) {
                try {
                    if (AppContextHolder.context != null) {
                        SdkBridge.putPref(AppContextHolder.context, "TDpref_game", "TDpref.accountid.key", profileId);
                    }
                } catch (Throwable ignored) {
                }
            }

            // Saves type, name, level, age and gender into the profile's own file; play time is
            // kept separately, by updateGameDuration.
            savePreferences(AppContextHolder.context, profile);

            try {
                if (AppContextHolder.context != null) {
                    // Overwrites the stored key with profileId whatever it held, so the next
                    // process start builds current from this id.
                    SdkBridge.putPref(AppContextHolder.context, "TDpref_game", "TDpref.accountid.key", profileId);
                }
            } catch (Throwable ignored) {
            }

            return profile;
        }
    }

    /**
     * Adds the time since sessionStart to gameDuration, stores the total as game_duration and
     * restarts the session clock. It does nothing if the agent has no context. Example: a total of
     * 60000 ms and a session started 5000 ms ago store 65000, and later intervals count from the
     * new start.
     */
    public final void updateGameDuration() {
        Context context = SdkBridge.agent.getContext();
        if (context != null) {
            long oldDuration;
            long newDuration;
            // If another thread changes the counter between get and compareAndSet, the loop
            // recomputes from the newer value.
            do {
                oldDuration = gameDuration.get();
                newDuration = currentDuration();
            } while (!gameDuration.compareAndSet(oldDuration, newDuration));

            SharedPreferences.Editor editor = getPreferences(context, profileId).edit();
            editor.putLong("game_duration", gameDuration.get());
            editor.apply();
            // Restarting the clock after adding keeps the same interval from being counted twice
            // on the next flush.
            sessionStart = System.currentTimeMillis();
        }

    }

    /**
     * Saves the running play time under "mission_duration_" plus missionId for getMissionDuration
     * to subtract later; a second call with the same id overwrites the mark.
     */
    public final void startMission(String missionId) {
        Context context = SdkBridge.agent.getContext();
        if (context != null) {
            long currentDur = currentDuration();
            SharedPreferences.Editor editor = getPreferences(context, profileId).edit();
            editor.putLong("mission_duration_" + missionId, currentDur);
            editor.apply();
        }

    }

    /**
     * A null type is logged and ignored. Otherwise the type is saved to preferences before the
     * update is reported, and reporting failures are printed, not thrown.
     */
    public final void setProfileType(GameProfile.ProfileType type) {
        if (type == null) {
            Logger.log("TDGAProfile.setProfileType() -> profileType can't be null", Log.ERROR);
        } else {
            Logger.log("TDGAProfile.setProfileType()#profileType:" + type, Log.INFO);
            this.type = type;

            savePreferences(AppContextHolder.context, this);
            try {
                SdkBridge.ensureInit(AppContextHolder.context);
                SdkBridge.agent.onProfileUpdate(this, StorageType.DEFAULT);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each profile id gets its own preference file, named from Validator.encode(userid) plus
     * "|profile_file"; context must be non-null because it is dereferenced here.
     */
    public static SharedPreferences getPreferences(Context context, String userid) {
        return context.getSharedPreferences(Validator.encode(userid) + "|profile_file", Context.MODE_PRIVATE);
    }

    /**
     * Writes with apply(), so the change is queued and this returns without waiting for disk.
     */
    public static void savePreferences(Context context, GameProfile profile) {
        String profileId = profile.profileId;
        String hashedId = profile.hashedId;
        SharedPreferences prefs = getPreferences(context, profileId);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("profileId", profile.profileId);
            editor.putString("profileType", profile.type.name());
            editor.putString("profileName", profile.profileName);
            editor.putInt("userLevel", profile.userLevel);
            editor.putInt("age", profile.age);
            editor.putString("gender", profile.gender.name());
            editor.apply();
        }

    }

    /**
     * Stored total plus the open interval since sessionStart; if the clock reads at or before
     * sessionStart, the interval counts as 0 rather than going negative. Example: total 1000,
     * start 2000, now 2500 gives 1500.
     */
    public final long currentDuration() {
        long now = System.currentTimeMillis();
        return gameDuration.get() + (now > sessionStart ? now - sessionStart : 0L);
    }

    /**
     * Play time since startMission for this id. With no recorded mark the mark defaults to 0, so
     * the whole running total comes back; with no context the result is 0.
     */
    public final long getMissionDuration(String missionId) {
        if (AppContextHolder.context == null) {
            return 0L;
        } else {
            return currentDuration() - getPreferences(AppContextHolder.context, profileId).getLong("mission_duration_" + missionId, 0L);
        }
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same AtomicLong and duration
     * changes on either one show in both.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("Cloning not allowed.");
            return this;
        }
    }
}
