/*
 * Engine callbacks drive it. onInit builds the message console, the tracking source and the stats
 * overlay. onStep runs each frame: it refreshes the overlay and clears a timed message once its
 * hide time has passed. showMessage, the state setters and the camera toggle share the instance
 * lock with onStep, so the hide time and the console contents change together.
 */
package com.obravio.vridge;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.SystemClock;

import com.obravio.vridge.overlay.ConsoleOverlay;
import com.obravio.vridge.state.ConnectionState;
import com.obravio.vridge.tracking.InputSource;
import com.obravio.vridge.utils.AppLog;

import org.gearvrf.GVRContext;
import org.gearvrf.GVRMain;
import org.gearvrf.debug.GVRConsole;

import java.io.IOException;

/**
 * The engine main: shows messages and the stats overlay on the headset, gives the engine's
 * tracking, and runs the camera pass-through.
 */
public class StreamViewImpl extends GVRMain implements StreamView, CameraPreviewView {

    private GVRConsole messages;
    private InputSource inputSource;
    private StreamController controller;
    private ConnectionState connectionState;
    private boolean videoSupported = true;
    /**
     * Uptime in milliseconds at which the shown message is cleared; 0 means no clear is pending.
     */
    private long messageHideTime = 0;
    private Camera camera;

    @Override
    public void onInit(GVRContext context) {
        messages = new GVRConsole(context, GVRConsole.EyeMode.BOTH_EYES);
        inputSource = new InputSource(context);
        ConsoleOverlay.init(context);
    }

    @Override
    public synchronized void onStep() {
        ConsoleOverlay.update();

        if (messageHideTime != 0 && SystemClock.uptimeMillis() >= messageHideTime) {
            messageHideTime = 0;
            messages.clear();
        }
    }

    @Override
    public void setController(StreamController controller) {
        this.controller = controller;
    }

    @Override
    public synchronized void showMessage(String text, float seconds) {
        messages.clear();
        messages.writeLine(text);
        // 2.5 seconds gives a hide time 2500 ms from now; the cast drops any fraction of a
        // millisecond.
        messageHideTime = SystemClock.uptimeMillis() + (long) (seconds * 1000);
    }

    @Override
    public synchronized void setConnectionState(ConnectionState state) {
        // The log gets a line only on a change; the first state always logs, because the field
        // starts as null.
        if (state != connectionState)
            AppLog.info("Connection state: " + state);
        connectionState = state;
    }

    @Override
    public InputSource getTrackingSource() {
        return inputSource;
    }

    @Override
    public synchronized void setVideoSupported(boolean supported) {
        videoSupported = supported;
        AppLog.info("Video supported: " + supported);
    }

    @Override
    public synchronized void toggleCameraPreview() {
        // Each call flips the camera: closed means open it and start the preview, open means stop
        // the preview and release the camera.
        if (camera == null) {
            try {
                camera = Camera.open();
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
                AppLog.info("Camera preview started");
            } catch (IOException | RuntimeException e) {
                AppLog.exception("Camera preview failed", e);
                if (camera != null)
                    camera.release();
                camera = null;
            }
        } else {
            camera.stopPreview();
            camera.release();
            camera = null;
            AppLog.info("Camera preview stopped and released");
        }
    }
}
