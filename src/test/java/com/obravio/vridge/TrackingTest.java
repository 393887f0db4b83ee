/*
 * Checks the tracking path. The engine's head pose and its active controllers go to the PC in
 * measurement packets on channel 2, a touchpad tap recenters the view and sends a reliable reset,
 * and the overlay logs its counters. The controllers are added to the engine before the PC starts,
 * so the first measurement with controllers already carries them.
 */
package com.obravio.vridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.obravio.vridge.proto.ControllerState;
import com.obravio.vridge.proto.Measurement;
import com.obravio.vridge.proto.Side;
import com.obravio.vridgeoculus.beta.R;

import org.gearvrf.GVRContext;
import org.gearvrf.openvr.FrameworkController;
import org.gearvrf.openvr.PoseState;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import pcserver.PcServer;

public class TrackingTest extends SessionTest {

    @Test
    public void headPoseAndActiveControllersReachThePc() throws Exception {
        launch(false);
        GVRContext engine = activity.get().getGVRContext();
        // A row-major 4x4 matrix with translation (0.5, 1.5, -2) in its last column; it must reach
        // the PC unchanged.
        float[] head = {1, 0, 0, 0.5f, 0, 1, 0, 1.5f, 0, 0, 1, -2, 0, 0, 0, 1};
        engine.setHeadPoseMatrix(head);

        FrameworkController left = new FrameworkController(4, "Left hand");
        left.poseState.is6DofPose = true;
        left.poseState.hand = PoseState.HandType.Left;
        // The upper 3x3 block is a 90-degree turn about Y, so the expected orientation is (0,
        // √0.5, 0, √0.5); the last column gives the position (0.1, 0.2, 0.3).
        left.poseState.poseMatrix = new float[]{0, 0, 1, 0.1f, 0, 1, 0, 0.2f, -1, 0, 0, 0.3f, 0, 0, 0, 1};
        left.buttonState.IsTouchpadPressed = true;
        left.buttonState.IsMenuPressed = true;
        // The inactive controller must be left out of the measurement.
        FrameworkController asleep = new FrameworkController(5, "Asleep");
        asleep.active = false;
        engine.getControllers().add(left);
        engine.getControllers().add(asleep);
        startPc(false);

        Measurement first = AppHarness.awaitPacket(pc, r -> r.channel == 2 && r.message.getMeasurement().getControllersList().size() > 0, 5000)
                .message.getMeasurement();
        assertTrue(first.getLegacyController());
        float[] values = new float[16];
        for (int i = 0; i < 16; i++)
            values[i] = first.getPoseMatrixList().get(i);
        assertArrayEquals(head, values, 0f);

        assertEquals(1, first.getControllersList().size());
        ControllerState state = first.getControllersList().get(0);
        assertEquals("Left hand", state.getName());
        assertEquals(4, state.getControllerId());
        assertEquals(Side.Left, state.getSuggestedHand());
        float half = (float) Math.sqrt(0.5);
        assertArrayEquals(new float[]{0, half, 0, half}, toArray(state.getOrientationList()), 1e-5f);
        assertArrayEquals(new float[]{0.1f, 0.2f, 0.3f}, toArray(state.getPositionList()), 0f);
        // The two pressed buttons show up as bits 1 and 32 of the pressed mask: 0x100000002.
        assertEquals(0x100000002L, state.getButtonState().getUlButtonPressed());

        ControllerState next = AppHarness.awaitPacket(pc, r -> r.channel == 2 && r.message.getMeasurement().getControllersList().size() > 0, 5000)
                .message.getMeasurement().getControllersList().get(0);
        // Each new measurement carries a higher packet number for the controller's button state.
        assertTrue(next.getButtonState().getUnPacketNum() > state.getButtonState().getUnPacketNum());
    }

    private static float[] toArray(List<Float> list) {
        float[] array = new float[list.size()];
        for (int i = 0; i < array.length; i++)
            array[i] = list.get(i);
        return array;
    }

    @Test
    public void touchpadTapRecentersAndSendsAReset() throws Exception {
        connect(false);

        // A single ACTION_UP event counts as a touchpad tap.
        activity.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        assertTrue(AppHarness.logged(VRidgeApplication.getInstance().getString(R.string.recentering)));
        PcServer.Received reset = AppHarness.awaitPacket(pc, r -> r.channel == 2 && r.message.getMeasurement().getActive(), 5000);
        // The reset is sent reliably, has an empty pose and no legacy controller flag, which sets
        // it apart from the regular measurements.
        assertTrue(reset.reliable);
        assertEquals(0, reset.message.getMeasurement().getPoseMatrixList().size());
        assertFalse(reset.message.getMeasurement().hasLegacyController());
    }

    @Test
    public void overlayShowsTheCountersEvery180Frames() throws Exception {
        connect(false);
        // The log is reset so that only overlay lines from the frames below are counted.
        ShadowLog.reset();

        // 180 frames of 16 ms each move the looper clock far enough for one overlay refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180 * 16));

        List<String> lines = ShadowLog.getLogsForTag("GVRConsole").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("LEFT_EYE: ")).collect(Collectors.toList());
        assertEquals(7, lines.size());
        // The first two lines are the received and sent packet counters, and both counts must be
        // greater than zero.
        assertTrue(lines.get(0).matches("LEFT_EYE: Packets rx: [1-9]\\d* \\(.*\\)"));
        assertTrue(lines.get(1).matches("LEFT_EYE: Packets tx: [1-9]\\d* \\(.*\\)"));
        // No line may mention NOLO.
        assertTrue(lines.stream().noneMatch(line -> line.contains("NOLO")));
    }
}
