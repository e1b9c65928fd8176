package com.xiaomi.ad.mediation.internal.track;

import android.content.Context;

import com.xiaomi.ad.common.util.MLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad library's tracker: it keeps and logs each action; there is no tracking
 * server here.
 */
public class MediationTracker {
    public static final List<InitAction> tracked = new CopyOnWriteArrayList<>();

    public MediationTracker(Context context) {
    }

    public void trackAction(InitAction action) {
        tracked.add(action);
        MLog.i("MediationTracker", "track " + action);
    }
}
