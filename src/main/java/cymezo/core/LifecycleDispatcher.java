package cymezo.core;

import android.content.Intent;

import app.data.AdRegistry;

import cymezo.api.ISdk;

/**
 * Hands the game's lifecycle calls to every plugin and pay channel that takes them.
 */
public final class LifecycleDispatcher implements ISdk {

    public static final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    public static LifecycleDispatcher getDispatcher() {
        return dispatcher;
    }

    public interface Call {
        void on(ISdk sdk);
    }

    public void each(Call call) {
        for (Object plugin : AdRegistry.names.keySet().toArray()) {
            if (plugin instanceof ISdk) {
                call.on((ISdk) plugin);
            }
        }
    }

    @Override
    public void onResume() {
        each(ISdk::onResume);
    }

    @Override
    public void onRestart() {
        each(ISdk::onRestart);
    }

    @Override
    public void onStart() {
        each(ISdk::onStart);
    }

    @Override
    public void onStop() {
        each(ISdk::onStop);
    }

    @Override
    public void onPause() {
        each(ISdk::onPause);
    }

    @Override
    public void onDestroy() {
        each(ISdk::onDestroy);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        each(sdk -> sdk.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        each(sdk -> sdk.onActivityResult(requestCode, resultCode, data));
    }
}
