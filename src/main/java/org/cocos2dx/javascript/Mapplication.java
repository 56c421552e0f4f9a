/*
 * An Application subclass that stores itself in a static field for getInstance, then runs
 * Platform's three activity-free inits once per process, in a fixed order.
 */
package org.cocos2dx.javascript;

import android.app.Application;

/**
 * The game's application: it keeps itself for Platform and runs the SDK inits that need no activity.
 */
public class Mapplication extends Application {
    private static Mapplication instance = null;

    public static Mapplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The field is set before the inits run, so any getInstance call made during them already
        // returns this; before onCreate it returns null.
        instance = this;
        Platform.init_game_core();
        Platform.init_game_ad();
        Platform.init_um();
    }
}
