package app.tools;

import android.app.Activity;
import android.content.pm.PackageManager;

import cymezo.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a screen's permissions. Once all are granted the listener hears it; with autoStart,
 * checkPermissions asks for the missing ones itself.
 */
public class PermissionManager {

    public interface PermissionCallback {
        void onAllGranted();
    }

    /**
     * Every request uses this code; results carrying any other code are ignored.
     */
    public static final int REQUEST_CODE = 1000;

    public final Activity activity;
    public final List<PermissionItem> items;
    public boolean autoStart = false;
    public PermissionCallback listener;

    public PermissionManager(Activity activity, List<PermissionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Checked against the system on each call, so it reflects grants made in the system's
     * settings.
     */
    public ArrayList<String> missing() {
        ArrayList<String> missing = new ArrayList<>();
        for (PermissionItem item : items) {
            if (activity.checkSelfPermission(item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.permission);
            }
        }
        return missing;
    }

    /**
     * True when all are granted; with autoStart the listener hears it then, or the missing ones
     * are asked for.
     */
    public boolean checkPermissions() {
        // Without autoStart this only reports: nothing is asked and the listener is not called.
        boolean granted = missing().isEmpty();
        if (autoStart) {
            if (granted) {
                grantedAll();
            } else {
                requestPermissions();
            }
        }
        return granted;
    }

    public void requestPermissions() {
        ArrayList<String> missing = missing();
        Logger.info("申请权限" + missing);
        // Activity.requestPermissions needs API level 23.
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void grantedAll() {
        // With no listener, the grant goes unnoticed.
        if (listener != null) {
            listener.onAllGranted();
        }
    }

    /**
     * The player's answer: all granted goes on, anything refused is asked for again.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // The result arrays are not read; the grants are checked again against the system.
        if (missing().isEmpty()) {
            grantedAll();
        } else {
            Logger.warn("权限被拒绝" + missing());
            // Anything still refused is asked for again straight away.
            requestPermissions();
        }
    }

    /**
     * Back from the system's settings: goes on when all are granted now.
     */
    public void handleActivityResult(int requestCode) {
        // Any other code, or a permission still missing, is ignored.
        if (requestCode == REQUEST_CODE && missing().isEmpty()) {
            grantedAll();
        }
    }
}
