/*
 * Receives network audio packets, keeps them in a bounded queue and plays them on a background
 * thread that decodes each packet's Opus payload into 16-bit stereo PCM and writes it to an
 * AudioTrack. enqueuePacket starts a new thread whenever none is alive, then trims the queue so no
 * more than five packets wait. runDecodeLoop creates the AudioTrack when its thread begins and
 * releases it when the thread ends; mute and unmute change the track's volume from other threads
 * whenever a track exists. OpusDecoder is set up once in the constructor for 48 kHz, two channels,
 * and every decoder thread uses it.
 */
package com.obravio.vridge.Audio;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obravio.vridge.Communication.NetworkPacket;
import com.obravio.vridge.proto.PacketMessage;
import com.obravio.vridge.utils.ProtoUtils;

import java.util.concurrent.ArrayBlockingQueue;

public class AudioDecoder {

    private AudioTrack audioTrack;
    private static String logTag = "AudioDecoder";

    /**
     * Only the length of this array (2) is used, as the channel count when sizing buffers.
     */
    private static final int[] channelMapping = new int[] { 1, 1 };
    private static final byte[] mappingTable = new byte[] { 0, 1 };

    /**
     * Set by requestStop and checked once per loop pass; it is never cleared, so any thread
     * started after requestStop leaves its loop at once.
     */
    private boolean stopRequested = false;

    int sampleRate = 48_000;
    /**
     * Samples per channel in one 20 ms frame, 960 at 48 kHz.
     */
    private int frameSize = 0;

    /**
     * Replaced whenever the previous thread has ended, for example after a packet without audio.
     */
    Thread decoderThread = null;

    private ArrayBlockingQueue<NetworkPacket> packetQueue;

    public AudioDecoder()
    {
        // The capacity of 100 is never reached in practice, because enqueuePacket trims the queue
        // to five after each offer.
        packetQueue = new ArrayBlockingQueue<>(100);

        // 48000 / 1000 = 48 samples per millisecond, times 20 ms = 960.
        frameSize = (sampleRate / 1000) * 20;

        int opusInitResult = OpusDecoder.init(sampleRate, 2);
        Log.d(logTag, "Decoder init res: " + opusInitResult);
    }

    public void enqueuePacket(NetworkPacket data)
    {
        // True for the first packet and again after the previous thread has left runDecodeLoop.
        if (decoderThread == null || !decoderThread.isAlive())
        {
            decoderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    runDecodeLoop();
                }
            });

            decoderThread.setName("AudioDecoder");
            decoderThread.start();
        }

        // If the decoder is too slow, we don't care about old packets.
        // Newest audio is all that matters.
        packetQueue.offer(data);
        // Packets are taken from the head, oldest first, until five remain; with six queued, one
        // is dropped.
        while ((packetQueue.size() > 5))
        {
            try {
                // The dropped packet is released here, because no other code will receive it.
                packetQueue.take().Release();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void mute() {
        if (audioTrack != null)
            audioTrack.setVolume(0);
    }

    /**
     * Sets the flag and wakes a thread waiting for a packet, so the loop ends and releases the track.
     */
    public void requestStop() {
        stopRequested = true;
        if (decoderThread != null)
            decoderThread.interrupt();
    }

    public void unmute() {
        if (audioTrack != null)
            audioTrack.setVolume(50f);
    }

    @TargetApi(21)
    public void runDecodeLoop()
    {
        // Audio priority helps the thread keep pace with playback.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

        byte[] decoderBuffer;
        // 960 * 2 = 1920 bytes, asked for as the track's buffer on the first try.
        int bufferSize = frameSize * 2;

        // One frame of 16-bit samples for each channel: 960 * 2 * 2 = 3840 bytes.
        decoderBuffer = new byte[frameSize * channelMapping.length * 2];

        try {
            // If creating or starting this track throws, the catch block builds a second track
            // whose buffer is no smaller than the platform minimum.
            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);

            audioTrack.play();
        }
        catch (Exception ex)
        {
            try {
                if (audioTrack != null) {
                    audioTrack.release();
                }
            }
            catch (Exception exx) {
                // do nothing
            }

            int minSize = AudioTrack.getMinBufferSize(
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);

            // The size is the larger of the platform minimum and 960 * 2 = 1920, rounded up to a
            // multiple of frameSize; e.g. a minimum of 3000 gives 3000 % 960 = 120, plus 840, so
            // 3840.
            bufferSize = Math.max(minSize, frameSize * channelMapping.length);
            int remaining = bufferSize % frameSize;
            if (remaining > 0) {
                bufferSize += (frameSize - remaining);
            }

            audioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRate,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize,
                    AudioTrack.MODE_STREAM);

            audioTrack.play();
        }

        // Same level that unmute restores.
        audioTrack.setVolume(50f);

        while (!stopRequested) {
            NetworkPacket np = null;

            try {

                np = packetQueue.take();

                PacketMessage audioData = ProtoUtils.parse(np.data, np.dataSize, PacketMessage.parser());

                if (audioData.hasAudio()) {
                    byte[] data = audioData.getAudio().getData().toByteArray();

                    if (data.length > 0) {
                        // decode returns the number of bytes it wrote into decoderBuffer, and
                        // exactly that many are passed to the track.
                        int len = OpusDecoder.decode(data, 0, data.length, decoderBuffer);
                        audioTrack.write(decoderBuffer, 0, len);

                        // A flush is requested only when no packet is waiting after this write.
                        if (packetQueue.size() < 1) {
                            audioTrack.flush();
                        }
                    }
                } else {
                    // A packet without audio ends this thread; the next enqueued packet starts a new one.
                    break;
                }
            } catch (InterruptedException e) {
                // Reached when requestStop interrupts a blocked take; the loop then checks
                // stopRequested again and exits.
                Log.e(logTag, "Audio decoder error!");
                e.printStackTrace();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            } finally {
                // This also runs on the break for a packet without audio, so that packet is released
                // too.
                if (np != null)
                    np.Release();
            }
        }

        // Runs on every normal exit from the loop, whether by stop or by a packet without audio.
        audioTrack.release();
    }
}
