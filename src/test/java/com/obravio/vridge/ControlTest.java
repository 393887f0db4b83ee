/*
 * Checks how the phone reacts to commands typed at the PC server: a switch to moonlight, the
 * stream going inactive and active, trial notices, PC settings and SteamVR, the camera preview,
 * reprojection, and unknown, empty or malformed packets. Each test connects first and then waits
 * for a log line, a value in the engine, or a packet the phone sends back.
 */
package com.obravio.vridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.obravio.vridge.proto.ControlCode;
import com.obravio.vridge.proto.SmoothingMode;
import com.obravio.vridgeoculus.beta.R;

import org.junit.Test;

public class ControlTest extends SessionTest {

    /**
     * Counted before and after a trial notice to time how long the notice stays on screen.
     */
    private static final String MESSAGE_CLEARED = "BOTH_EYES cleared";

    /**
     * Formats a string resource so the test can match the exact text the app logs.
     */
    private static String text(int id, Object... args) {
        return VRidgeApplication.getInstance().getString(id, args);
    }

    @Test
    public void moonlightSwitchIsRefusedAndDisconnects() throws Exception {
        connect(false);
        long lost = AppHarness.count(NOT_CONNECTED);

        pcTypes("moonlight");

        // The phone answers the switch with a control message saying it does not support it, and
        // then drops the connection.
        assertNotNull(awaitControl(c -> c.getCode() == ControlCode.MobileDoesntSupportMoonlight));
        assertTrue(AppHarness.awaitLog(NOT_CONNECTED, lost, 5000));
    }

    @Test
    public void inactiveStreamReturnsToConnected() throws Exception {
        connect(false);
        assertTrue(AppHarness.awaitLog(BACKGROUND, 0, 5000));

        pcTypes("active false");
        // connect() has already logged CONNECTED once, so waiting for a count above 1 means the
        // state was entered again.
        assertTrue(AppHarness.awaitLog(CONNECTED, 1, 5000));

        pcTypes("active true");
        // The first BACKGROUND line came before the inactive state, so a count above 1 means
        // streaming resumed.
        assertTrue(AppHarness.awaitLog(BACKGROUND, 1, 5000));
    }

    @Test
    public void trialNoticesShowTheirMessagesForTheirTime() throws Exception {
        connect(false);
        assertTrue(AppHarness.awaitLog(BACKGROUND, 0, 5000));

        long cleared = AppHarness.count(MESSAGE_CLEARED);
        pcTypes("trial 5");
        assertTrue(AppHarness.awaitLog(text(R.string.vridge_trial_session_ending_soon, "5"), 0, 5000));
        // Measured on SystemClock, which advances with the looper the harness runs; the notice is
        // expected to clear after about three seconds.
        long shown = SystemClock.uptimeMillis();
        assertTrue(AppHarness.awaitLog(MESSAGE_CLEARED, cleared + 1, 8000));
        long seconds = Math.round((SystemClock.uptimeMillis() - shown) / 1000.0);
        assertEquals(3, seconds);

        pcTypes("trialend");
        assertTrue(AppHarness.awaitLog(text(R.string.vridge_trial_session_ended), 0, 5000));
        assertTrue(AppHarness.awaitLog(CONNECTED, 1, 5000));
    }

    @Test
    public void pcSettingsAndSteamVrReachTheEngineAndTracking() throws Exception {
        connect(false);

        pcTypes("settings Aggressive");
        // The setting reaches the engine asynchronously, so the looper runs until the proxy
        // reports the Aggressive mode number.
        assertTrue(AppHarness.runUntil(() -> activity.get().getGVRContext().getRemoteSettingsProxy().getSmoothingMode()
                == SmoothingMode.Aggressive.getNumber(), 5000));

        pcTypes("steamvr");
        assertTrue(AppHarness.awaitLog("Switching to SteamVR.", 0, 5000));
        // Cleared so that the matched measurement was sent after the switch to SteamVR.
        pc.received.clear();
        // After the switch, measurements carry the legacy controller flag set to false.
        assertNotNull(AppHarness.awaitPacket(pc, r -> r.channel == 2 && r.message.getMeasurement().hasLegacyController()
                && !r.message.getMeasurement().getLegacyController(), 5000));
    }

    @Test
    public void cameraPreviewAndReprojectionToggle() throws Exception {
        connect(false);

        pcTypes("camera");
        assertTrue(AppHarness.awaitLog("Camera preview started", 0, 5000));
        pcTypes("camera");
        assertTrue(AppHarness.awaitLog("Camera preview stopped and released", 0, 5000));

        pcTypes("reprojection true");
        assertTrue(AppHarness.awaitLog("Timewarp enabled", 0, 5000));
        pcTypes("reprojection false");
        assertTrue(AppHarness.awaitLog("Timewarp disabled", 0, 5000));
    }

    @Test
    public void unknownEmptyAndMalformedPackets() throws Exception {
        connect(false);

        // Fifteen packets of an unknown type on channel 7. The command that follows must still
        // work, which shows that each packet went back to the pool and the connection stayed up.
        for (int i = 0; i < 15; i++)
            pc.sendRaw(new byte[]{8, 1}, 7, 1);
        // An empty packet on the control channel must be ignored without ending the connection.
        pc.sendRaw(new byte[0], 20, 1);
        pcTypes("reprojection true");
        assertTrue("pool drained or connection lost", AppHarness.awaitLog("Timewarp enabled", 0, 5000));

        long lost = AppHarness.count(NOT_CONNECTED);
        // These bytes on the control channel are malformed, and receiving them must end the
        // connection.
        pc.sendRaw(new byte[]{0x22, 0x05, 0x08}, 20, 1);
        assertTrue(AppHarness.awaitLog(NOT_CONNECTED, lost, 5000));
    }
}
