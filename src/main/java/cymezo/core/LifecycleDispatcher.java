/*
 * Relays each ISdk callback, with its arguments unchanged, to the ISdk objects among
 * AdRegistry.names' keys, rebuilding that list on every call.
 */
package cymezo.core;

import android.content.Intent;

import app.data.AdRegistry;

import java.util.ArrayList;

import cymezo.api.ISdk;

/**
 * Hands the game's lifecycle calls to every plugin and pay channel that takes them.
 */
public final class LifecycleDispatcher implements ISdk {

    /**
     * A shared instance that getDispatcher returns.
     */
    public static final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    public static LifecycleDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * The plugins and pay channels that take lifecycle calls.
     */
    public ArrayList<ISdk> plugins() {
        ArrayList<ISdk> plugins = new ArrayList<ISdk>();
        // The keys are copied to an array before iteration, and the list is rebuilt on each call,
        // so registrations made since the last callback are included; keys that are not ISdk are
        // skipped.
        for (Object plugin : AdRegistry.names.keySet().toArray()) {
            if (plugin instanceof ISdk) {
                plugins.add((ISdk) plugin);
            }
        }
        return plugins;
    }

    @Override
    public void onResume() {
        // An exception from one plugin propagates, and the plugins after it are not called.
        for (ISdk sdk : plugins()) {
            sdk.onResume();
        }
    }

    @Override
    public void onRestart() {
        for (ISdk sdk : plugins()) {
            sdk.onRestart();
        }
    }

    @Override
    public void onStart() {
        for (ISdk sdk : plugins()) {
            sdk.onStart();
        }
    }

    @Override
    public void onStop() {
        for (ISdk sdk : plugins()) {
            sdk.onStop();
        }
    }

    @Override
    public void onPause() {
        for (ISdk sdk : plugins()) {
            sdk.onPause();
        }
    }

    @Override
    public void onDestroy() {
        for (ISdk sdk : plugins()) {
            sdk.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every plugin gets the same request code, so each must ignore codes it did not ask for.
        for (ISdk sdk : plugins()) {
            sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ISdk sdk : plugins()) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }
}
