package com.obravio.vridge;

import android.os.Bundle;
import android.view.MotionEvent;

import org.gearvrf.GVRActivity;

/**
 * The app's start: builds the headset view and the session controller, and passes the activity's
 * life cycle and the touchpad on to the controller.
 */
public class MainActivity extends GVRActivity {

    private StreamSessionController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StreamViewImpl view = new StreamViewImpl();
        setMain(view);
        controller = new StreamSessionController(view, this);
    }

    /**
     * The eye's four field-of-view angles, from the engine.
     */
    public float[] getFov(int eye) {
        return getGVRContext().getEyeFov(eye);
    }

    @Override
    protected void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onDestroy() {
        controller.shutdown();
        super.onDestroy();
    }

    /**
     * A tap on the headset's touchpad recenters.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            controller.recenter();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
