package cymezo.api;

import android.content.Intent;

/**
 * The activity lifecycle calls that the SDK and its plugins take.
 */
public interface ISdk {
    /**
     * Each call mirrors the Activity callback of the same name and is forwarded from the host
     * Activity.
     */
    void onResume();

    void onRestart();

    void onStart();

    void onStop();

    void onPause();

    void onDestroy();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
