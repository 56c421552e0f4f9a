/*
 * A plain launcher activity that hands start-up and the back key to Platform and keeps no state of
 * its own.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity. The Cocos engine is not rebuilt: this is a plain activity that starts
 * Platform's login on create and shows vivo's exit page on the back key.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Platform.onInit(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back never finishes the activity here; whether
        // the app closes is left entirely to Platform.onExit.
        Platform.onExit(this);
    }
}
