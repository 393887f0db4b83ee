/*
 * These are the headset-side calls the controller drives: timed messages, the connection state, a
 * video-support flag and the tracking source. The message time is given in seconds.
 */
package com.obravio.vridge;

import com.obravio.vridge.state.ConnectionState;
import com.obravio.vridge.tracking.InputSource;

/**
 * What the session controller shows on the headset.
 */
public interface StreamView {
    void setController(StreamController controller);

    void showMessage(String text, float seconds);

    void setConnectionState(ConnectionState state);

    InputSource getTrackingSource();

    void setVideoSupported(boolean supported);
}
