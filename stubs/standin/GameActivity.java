package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cymezo.main.CymeZo;

/**
 * Stand-in for the game (the KENG_ACTIVITY setting names it): it does only what a game does with
 * the SDK, starting it on create and handing it every lifecycle call.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CymeZo.getInstance().initBanners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        CymeZo.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CymeZo.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CymeZo.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CymeZo.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        CymeZo.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CymeZo.getInstance().onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CymeZo.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CymeZo.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
