/*
 * Stand-in for the GearVR Framework engine's activity (the engine is not part of this project):
 * it creates the engine context, runs the app's GVRMain with a step every 16 ms on the main
 * looper, and keeps the timewarp switch.
 */
package org.gearvrf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GVRActivity extends Activity {

    private static final String TAG = "GVRActivity";
    private static final long FRAME_MS = 16;

    private final Handler frames = new Handler(Looper.getMainLooper());
    private GVRContext context;
    private GVRMain main;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            main.onStep();
            frames.postDelayed(this, FRAME_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = new GVRContext(this);
    }

    public GVRContext getGVRContext() {
        return context;
    }

    public void setMain(GVRMain main) {
        this.main = main;
        main.onInit(context);
        frames.post(frame);
    }

    public void setTimewarpEnabled(boolean enabled) {
        Log.i(TAG, "Timewarp " + (enabled ? "enabled" : "disabled"));
    }

    @Override
    protected void onDestroy() {
        frames.removeCallbacks(frame);
        super.onDestroy();
    }
}
