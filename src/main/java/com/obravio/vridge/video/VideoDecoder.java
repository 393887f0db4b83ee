/*
 * Decodes the PC's video packets with a MediaCodec decoder that is created again whenever the
 * handshake's video MIME type changes. decode() is the only entry point. It restarts the codec
 * through start() on a MIME change, counts parameter sets for the overlay, queues the packet, and
 * then empties the codec's output through drain(). drain() reports each decoded frame to the PC. A
 * packet that finds no free input buffer is counted as dropped, and that count goes into the next
 * frame report. decode() and release() are synchronized, so the codec cannot be released while a
 * packet is being fed.
 */
package com.obravio.vridge.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.obravio.vridge.Communication.NetworkClient;
import com.obravio.vridge.Communication.NetworkPacket;
import com.obravio.vridge.Communication.handshake.ServerDirections;
import com.obravio.vridge.StreamSessionController;
import com.obravio.vridge.overlay.stats.OverlayStats;
import com.obravio.vridge.proto.Int32PairMessage;
import com.obravio.vridge.utils.AppLog;
import com.obravio.vridge.utils.ErrorCallback;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Feeds the PC's encoded frames (Annex-B) to a MediaCodec decoder of the codec the handshake
 * directed. Decoded frames stay in the codec's buffers for the engine's renderer; each one is
 * reported to the PC as frame statistics.
 */
public class VideoDecoder {

    /**
     * Waits up to 10 ms for a free input buffer before the packet counts as dropped.
     */
    private static final long INPUT_TIMEOUT_US = 10000;

    private final ErrorCallback errorCallback;
    private final NetworkClient client;

    private MediaCodec codec;
    private String codecMime;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    /**
     * Packets dropped since the last frame report; drain() sends the count with the next decoded
     * frame and then sets it back to zero.
     */
    private int droppedSinceReport = 0;

    public VideoDecoder(StreamSessionController controller, ErrorCallback errorCallback, NetworkClient client) {
        this.errorCallback = errorCallback;
        this.client = client;
    }

    public synchronized void decode(NetworkPacket packet) {
        try {
            String mime = ServerDirections.getVideoMime();
            // codecMime starts null, so the first packet always starts a codec; after that only a
            // change of MIME type restarts it.
            if (!mime.equals(codecMime)) {
                codecMime = mime;
                start(mime);
            }
            // codecMime is set before start() runs, so if start() fails (for example with no HEVC
            // decoder), codec stays null and later packets of the same type return here. The error
            // is reported only once.
            if (codec == null)
                return;

            // Runs before queueing and reads codecMime, which is non-null here because a codec
            // exists.
            countSps(packet);

            int index = codec.dequeueInputBuffer(INPUT_TIMEOUT_US);
            if (index < 0) {
                OverlayStats.droppedAtDecoder.increment();
                droppedSinceReport++;
                return;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            // clear() rewinds the buffer so the packet is written from index 0. A packet larger
            // than the buffer makes put() throw, which lands in the catch below.
            input.clear();
            input.put(packet.data, 0, packet.dataSize);
            // The presentation time is the current time in microseconds; drain() subtracts it from
            // its own clock to get the latency.
            codec.queueInputBuffer(index, 0, packet.dataSize, System.nanoTime() / 1000, 0);

            drain();
        } catch (Exception e) {
            errorCallback.onError(e);
        } finally {
            // Returns the packet to its pool on every path, including the early returns and
            // exceptions.
            packet.Release();
        }
    }

    private void start(String mime) throws IOException, HevcNotSupportedException {
        // Stops any previous codec first, so a failure below leaves no codec running.
        release();
        // Only HEVC is checked against the codec list; a missing decoder for any other type shows
        // up as an exception from createDecoderByType.
        if (mime.equals(ServerDirections.MIME_HEVC) && !hasDecoder(mime))
            throw new HevcNotSupportedException("No HEVC decoder on this phone");

        Int32PairMessage size = StreamSessionController.deviceInfo.getScreenResolution();
        MediaFormat format = MediaFormat.createVideoFormat(mime, size.getFirst(), size.getSecond());
        codec = MediaCodec.createDecoderByType(mime);
        // Configured with no output surface; drain() releases each output buffer without rendering
        // it.
        codec.configure(format, null, null, 0);
        codec.start();
        AppLog.info("Video decoder started: " + mime);
    }

    private static boolean hasDecoder(String mime) {
        for (MediaCodecInfo codecInfo : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (codecInfo.isEncoder())
                continue;
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime))
                    return true;
            }
        }
        return false;
    }

    private void drain() {
        while (true) {
            // A timeout of 0 polls without waiting. Format and buffer change notices are skipped,
            // and any other negative code (no output ready) ends the loop.
            int index = codec.dequeueOutputBuffer(info, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                continue;
            if (index < 0)
                return;

            codec.releaseOutputBuffer(index, false);
            OverlayStats.framesDecoded.increment();

            // Example: a frame queued at 5,000,000 µs and dequeued at 5,033,000 µs gives 33 ms.
            int latencyMs = (int) (System.nanoTime() / 1000 - info.presentationTimeUs) / 1000;
            // A frame counts as clean only when no input was dropped since the last report.
            client.onFrameStats(droppedSinceReport == 0, latencyMs, droppedSinceReport);
            droppedSinceReport = 0;
        }
    }

    /**
     * Counts the sequence parameter sets among the frame's NAL units (H.264 type 7, HEVC type 33).
     */
    private void countSps(NetworkPacket packet) {
        boolean hevc = codecMime.equals(ServerDirections.MIME_HEVC);
        byte[] data = packet.data;
        // Finds each 00 00 01 start code ending at i and reads the NAL header byte after it.
        // Four-byte start codes end in the same three bytes, so they match too. Example: header
        // 0x42 gives (0x42 >> 1) & 0x3F = 33 for HEVC, and 0x67 & 0x1F = 7 for H.264.
        for (int i = 2; i + 1 < packet.dataSize; i++) {
            if (data[i] != 1 || data[i - 1] != 0 || data[i - 2] != 0)
                continue;
            int header = data[i + 1] & 0xFF;
            int type = hevc ? (header >> 1) & 0x3F : header & 0x1F;
            if (type == (hevc ? 33 : 7))
                OverlayStats.spsTotal.increment();
        }
    }

    /**
     * Does nothing when there is no codec. codecMime is left as it was, so a later decode() with
     * the same MIME type finds codec null and skips the packet instead of starting a new codec.
     */
    public synchronized void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }
}
