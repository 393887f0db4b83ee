/*
 * Keeps the running Application in a static field set in onCreate; getInstance returns null before
 * that.
 */
package com.obravio.vridge;

import android.app.Application;

public class VRidgeApplication extends Application {

    private static VRidgeApplication instance;

    public static VRidgeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
