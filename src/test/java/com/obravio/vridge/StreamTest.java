/*
 * Checks the media paths end to end. Video frames are decoded and statistics are sent back; HEVC
 * is refused on a phone without an HEVC decoder; Opus audio reaches an AudioTrack that mutes on
 * pause; tracks are released; and audio packets dropped while the decoder lags go back to the
 * packet pool. Audio is observed through ShadowAudioTrack listeners that record each written
 * buffer and the track it went to.
 */
package com.obravio.vridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioTrack;

import com.obravio.vridge.Audio.OpusDecoder;
import com.obravio.vridge.Communication.registry.ClientRegistry;
import com.obravio.vridge.overlay.stats.OverlayStats;
import com.obravio.vridge.proto.PacketMessage;
import com.obravio.vridgeoculus.beta.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import pcserver.PcServer;

public class StreamTest extends SessionTest {

    @Test
    public void videoFramesAreDecodedAndReportedBack() throws Exception {
        // The overlay counters are static and shared between tests, so progress is measured from
        // the value before connecting.
        long decodedBefore = OverlayStats.framesDecoded.getCount();
        connect(false);

        assertTrue(AppHarness.awaitLog(BACKGROUND, 0, 5000));
        PcServer.Received stats = AppHarness.awaitPacket(pc, r -> r.channel == 3 && r.message.hasFrameStats(), 5000);
        assertNotNull(stats);
        assertTrue(AppHarness.runUntil(() -> OverlayStats.framesDecoded.getCount() > decodedBefore + 5, 5000));
        assertTrue(OverlayStats.spsTotal.getCount() > 0);
    }

    @Test
    public void hevcWithoutAnHevcDecoderShowsTheMessageAndMarksVideoUnsupported() throws Exception {
        // The PC sends HEVC while the phone has only an H.264 decoder.
        connect(true);

        String text = VRidgeApplication.getInstance().getString(R.string.no_hevc_support);
        assertTrue(AppHarness.awaitLog(text, 0, 5000));
        assertTrue(AppHarness.awaitLog("Video supported: false", 0, 5000));
        // The message appears only once because later HEVC packets find the MIME type unchanged
        // and do not try to start a decoder again.
        assertEquals(1, AppHarness.count(text));
    }

    @Test
    public void opusAudioReachesTheTrackAndFollowsPauseAndResume() throws Exception {
        List<byte[]> written = new CopyOnWriteArrayList<>();
        List<AudioTrack> tracks = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            written.add(data);
            tracks.add(track);
        });
        connect(false);

        assertTrue(AppHarness.runUntil(() -> written.size() > 20, 5000));
        // Buffer 20 is checked so the stream is past its start; each buffer must be 3840 bytes.
        byte[] pcm = written.get(20);
        assertEquals(3840, pcm.length);
        int loudest = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2)
            loudest = Math.max(loudest, Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))));
        assertTrue("silence", loudest > 1000);

        AudioTrack track = tracks.get(0);
        activity.pause();
        // The track's left volume is read by reflection: it must be 0 while paused and above 0
        // after resume.
        assertEquals(0f, (float) ReflectionHelpers.getField(track, "mLeftVolume"), 0f);
        activity.resume();
        assertTrue((float) ReflectionHelpers.getField(track, "mLeftVolume") > 0f);
    }

    @Test
    public void packetWithoutAudioAndShutdownReleaseTheTrack() throws Exception {
        List<AudioTrack> tracks = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            if (!tracks.contains(track))
                tracks.add(track);
        });
        connect(false);
        // Waits until one track is playing before the empty packet is sent.
        assertTrue(AppHarness.runUntil(() -> tracks.size() == 1, 5000));

        // A lagging decoder may drop an empty packet from its queue, so one is sent until a new track plays.
        assertTrue(AppHarness.runUntil(() -> {
            pc.sendRaw(new byte[0], 1, 1);
            return tracks.size() > 1;
        }, 5000));
        // Gives the old track half a second to be released before its state is checked.
        AppHarness.run(500);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, tracks.get(0).getState());

        AudioTrack last = tracks.get(tracks.size() - 1);
        activity.pause().stop().destroy();
        // The field is set to null so tearDown does not destroy the activity again.
        activity = null;
        assertTrue(AppHarness.runUntil(() -> last.getState() == AudioTrack.STATE_UNINITIALIZED, 2000));
    }

    @Test
    public void audioDroppedWhileTheDecoderLagsGoesBackToThePool() throws Exception {
        List<byte[]> written = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> written.add(data));
        connect(false);
        assertTrue(AppHarness.runUntil(() -> written.size() > 0, 5000));

        // About 150 packets arrive while the decoder waits; all but the newest five are dropped.
        synchronized (OpusDecoder.class) {
            // Holding the OpusDecoder class lock while the looper runs for three seconds keeps the
            // decoder waiting as packets arrive.
            AppHarness.run(3000);
        }
        // The channel 1 pool is read by reflection; more than 90 free packets shows that the
        // dropped ones were returned.
        Object pool = ReflectionHelpers.getField(ClientRegistry.getInstance().getClient(), "packetPool");
        Queue<?> free = ReflectionHelpers.getField(pool, "channel1Pool");
        assertTrue(AppHarness.runUntil(() -> free.size() > 90, 2000));
    }
}
