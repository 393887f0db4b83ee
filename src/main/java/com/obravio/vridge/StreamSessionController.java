/*
 * Runs one streaming session between the headset view and the PC. The constructor connects the
 * view, API logging, the audio decoder, analytics and discovery; startStreaming later creates the
 * network client, video decoder and tracking manager and registers the client. Packets arrive in
 * onPacket, which routes them by channel to video decoding, control handling, audio playback or
 * trial handling. Each of these paths takes ownership of the packet and releases it. The
 * videoReceived flag ties packet flow to view state: the first video frame moves the view to
 * BACKGROUND, and a stream-inactive control, the end of a trial or a lost connection moves it
 * back. startStreaming must run before video or control packets arrive, since those paths use
 * networkClient, videoDecoder and trackingManager directly.
 */
package com.obravio.vridge;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obravio.vridge.Audio.AudioDecoder;
import com.obravio.vridge.Communication.ConnectionStateListener;
import com.obravio.vridge.Communication.NetworkClient;
import com.obravio.vridge.Communication.NetworkPacket;
import com.obravio.vridge.Communication.PacketListener;
import com.obravio.vridge.Communication.registry.ClientRegistry;
import com.obravio.vridge.Communication.settings.RemoteSettingsHandler;
import com.obravio.vridge.api.client.java.utils.APILogger;
import com.obravio.vridge.api.client.java.utils.ILog;
import com.obravio.vridge.overlay.stats.BufferPool;
import com.obravio.vridge.discovery.DiscoveryService;
import com.obravio.vridge.proto.ControlCode;
import com.obravio.vridge.proto.ControlMessage;
import com.obravio.vridge.proto.ControllerInfo;
import com.obravio.vridge.proto.DeviceInfo;
import com.obravio.vridge.proto.HeadsetType;
import com.obravio.vridge.proto.Int32PairMessage;
import com.obravio.vridge.proto.PacketMessage;
import com.obravio.vridge.proto.PacketType;
import com.obravio.vridge.proto.TrialNotificationType;
import com.obravio.vridge.proto.Vector4Message;
import com.obravio.vridge.settings.RemoteSettingsBridge;
import com.obravio.vridge.state.ConnectionState;
import com.obravio.vridge.tracking.TrackingManager;
import com.obravio.vridge.utils.AppLog;
import com.obravio.vridge.utils.ErrorCallback;
import com.obravio.vridge.utils.ProtoUtils;
import com.obravio.vridge.utils.analytics.Analytics;
import com.obravio.vridge.video.HevcNotSupportedException;
import com.obravio.vridge.video.VideoDecoder;
import com.obravio.vridgeoculus.beta.R;

import java.net.InetAddress;

public class StreamSessionController implements PacketListener, ConnectionStateListener, StreamController {

    /**
     * Static and rebuilt on every startStreaming call, from the first eye's field of view.
     */
    public static DeviceInfo deviceInfo;

    private MainActivity activity;

    AudioDecoder audioDecoder;

    NetworkClient networkClient;
    /**
     * True from the first video frame until resetConnectionState or onConnectionLost clears it.
     */
    boolean videoReceived = false;

    StreamView view;

    TrackingManager trackingManager;
    VideoDecoder videoDecoder;

    public static boolean moonlightSwitchPending = false;

    public StreamSessionController(StreamView view, MainActivity activity) {

        this.view = view;
        this.activity = activity;

        activity.getGVRContext().setRemoteSettingsProxy(new RemoteSettingsBridge());

        view.setController(this);

        APILogger.AddLogListener(new ILog() {
            @Override
            public void error(String message) {
               AppLog.error("API: " + message);
            }
        });

        // Made here rather than in startStreaming, so one decoder serves every session; its thread
        // starts with the first audio packet.
        audioDecoder = new AudioDecoder();
        Analytics.init(activity.getApplicationContext(), false);

        DiscoveryService.getInstance().init(activity.getApplication().getApplicationContext(), this);
        DiscoveryService.getInstance().start();
    }

    ///<summary>Build information about connected device</summary>
    public static DeviceInfo buildDeviceInfo(boolean supportsReprojection, float[] fov)
    {
        WindowManager wm = (WindowManager) VRidgeApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        float refreshRate = display.getRefreshRate();

        // Two adjustments: a rate below 10 becomes 60, and a rate that rounds to within 1 of 60
        // snaps to 60; e.g. 58.6 rounds to 59, so 60 is reported, while 58.4 rounds to 58 and is
        // reported as 58.
        if (refreshRate < 10)
            refreshRate = 60;

        if (Math.abs(Math.round(refreshRate) - 60) <= 1)
            refreshRate = 60;

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        DeviceInfo.Builder builder = DeviceInfo.newBuilder();
        builder.setRefreshRate(Math.round(refreshRate));
        builder.setSdkVersion(Build.VERSION.SDK_INT);
        builder.setModel(Build.MODEL);
        builder.setSupportsReprojection(supportsReprojection);
        builder.setHeadsetType(HeadsetType.GearVr);
        builder.setAppVersion("2.6.3");
        builder.setAppVersionCode(20603);
        Int32PairMessage.Builder screenResolution = Int32PairMessage.newBuilder();
        screenResolution.setFirst(metrics.widthPixels);
        screenResolution.setSecond(metrics.heightPixels);
        builder.setScreenResolution(screenResolution);

        // fov must hold at least four values, mapped in order to x, y, z and w.
        Vector4Message.Builder fovMessage = Vector4Message.newBuilder();
        fovMessage.setX(fov[0]);
        fovMessage.setY(fov[1]);
        fovMessage.setZ(fov[2]);
        fovMessage.setW(fov[3]);
        builder.setFov(fovMessage);

        return builder.build();
    }

    /**
     * Always releases np in the finally block, including on the early returns and when parsing
     * fails.
     */
    private void handleControlPacket(NetworkPacket np) {
        try {
            PacketMessage cmd = ProtoUtils.parse(np.data, np.dataSize, PacketMessage.parser());

            if (!cmd.hasControl())
                return;

            // Answers on channel 20 that moonlight is not supported and then disconnects; the
            // early return skips every other code check.
            if (cmd.getControl().getCode() == ControlCode.SwitchFromRegularToMoonlight)
            {
                PacketMessage.Builder builder = PacketMessage.newBuilder();
                builder.setType(PacketType.TControl);
                ControlMessage.Builder controlMsg = ControlMessage.newBuilder();
                controlMsg.setCode(ControlCode.MobileDoesntSupportMoonlight);

                builder.setControl(controlMsg);

                byte[] reply = builder.build().toByteArray();

                // The reply is sent before the disconnect so that it goes out over the open
                // connection.
                networkClient.send(reply, 20, 1);
                networkClient.disconnect();

                Analytics.logEvent("moonlight_attempt_gearvr", Bundle.EMPTY);
                return;
            }

            if (cmd.getControl().getCode() == ControlCode.NotifyStreamActive)
            {
                // A false value means the stream stopped; the view goes back to CONNECTED only if
                // video had been seen.
                if (cmd.getControl().getBoolValue() == false)
                    resetConnectionState();
            }

            if (cmd.getControl().getCode() == ControlCode.SetRemoteSetings)
            {
                ControllerInfo ci = cmd.getControl().getRemoteSettings();
                if (ci != null)
                {
                    RemoteSettingsHandler.apply(ci);
                }
            }

            if (cmd.getControl().getCode() == ControlCode.NotifySteamVrStarting)
            {
                trackingManager.getInputSource().getControllerManager().getFinch().setSteamVrMode(activity.getGVRContext(), true);
                AppLog.info("Switching to SteamVR.");
            }

            if (cmd.getControl().getCode() == ControlCode.ToggleCameraPreview) {
                // view must be a CameraPreviewView here, or the cast throws; the null check only
                // covers a missing view.
                CameraPreviewView v = (CameraPreviewView) view;
                if (v != null)
                    v.toggleCameraPreview();
            }

            if (cmd.getControl().getCode() == ControlCode.ToggleReprojectionState) {
                boolean enabled = cmd.getControl().getBoolValue();
                AppLog.info("PC reprojection: " + enabled);
                activity.getGVRContext().getActivity().setTimewarpEnabled(enabled);
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            // The finally block still releases np before this exception leaves the method.
            throw new RuntimeException(e);
        }
        finally {
            np.Release();
        }
    }

    /**
     * Owns packet and releases it in the finally block on every path, as handleControlPacket does.
     */
    private void handleTrialPacket(NetworkPacket packet) {
        try {
            PacketMessage cmd = ProtoUtils.parse(packet.data, packet.dataSize, PacketMessage.parser());

            if (!cmd.hasTrial())
                return;

            if (cmd.getTrial().getType() == TrialNotificationType.TrialTimeRemaining) {

                // The remaining time is inserted as a decimal string into the formatted resource
                // text.
                String msg = String.format(VRidgeApplication.getInstance().getResources().getString(R.string.vridge_trial_session_ending_soon), Integer.valueOf(cmd.getTrial().getTimeRemaining()).toString());

                view.showMessage(msg, 3.0f);
            }

            if (cmd.getTrial().getType() == TrialNotificationType.TrialEnded)
            {
                // The session state is reset before the ended message appears, so the message
                // shows over the CONNECTED view when video had been received.
                resetConnectionState();

                String msg = VRidgeApplication.getInstance().getResources().getString(R.string.vridge_trial_session_ended);

                view.showMessage(msg, 10.0f);
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        finally {
            packet.Release();
        }
    }

    /**
     * Does nothing unless video was received, so repeated calls end the analytics session once per
     * stream.
     */
    private void resetConnectionState() {
        if (videoReceived) {
            view.setConnectionState(ConnectionState.CONNECTED);
            videoReceived = false;
            Analytics.endSession();
        }
    }

    @Override
    public void startStreaming() {
        float[] fov = activity.getFov(0);
        // Built before the client exists, so deviceInfo is ready when the connection starts.
        deviceInfo = StreamSessionController.buildDeviceInfo(activity.getGVRContext().getSupportsReprojection(), fov);

        networkClient = new NetworkClient();
        // Registering this controller lets onPacket and the state callbacks receive traffic from
        // this client.
        networkClient.addPacketListener(this); // Some packets are for us!
        networkClient.addStateListener(this);

        networkClient.setDiscoveryService(DiscoveryService.getInstance());

        videoDecoder = new VideoDecoder(this, new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                // An exact class match, so a subclass of HevcNotSupportedException does not show
                // the message or turn video off.
                if (e.getClass() == HevcNotSupportedException.class)
                {
                    getView().showMessage(VRidgeApplication.getInstance().getResources().getString(R.string.no_hevc_support), 30.0f);
                    getView().setVideoSupported(false);
                }
                e.printStackTrace();
            }
        }, networkClient);

        trackingManager = new TrackingManager(networkClient);

        trackingManager.setTrackingSource(view.getTrackingSource());

        // Registration and selection happen under the registry's monitor, as one step for other
        // code that locks the same instance.
        synchronized (ClientRegistry.getInstance()) {
            ClientRegistry.getInstance().register(networkClient);
            ClientRegistry.getInstance().setClient(networkClient);
        }

        view.setConnectionState(ConnectionState.NOT_CONNECTED);

        BufferPool.onStop();
    }

    public StreamView getView() {
        return view;
    }

    public boolean isConnected() {
        // False before startStreaming, when networkClient is still null.
        return networkClient != null && networkClient.connected;
    }

    public void toggleCameraPreview() {
        CameraPreviewView v = (CameraPreviewView) view;
        if (v != null)
            v.toggleCameraPreview();
    }

    public void onPause() {
        // Muting only lowers the volume; the audio thread keeps running and writing.
        audioDecoder.mute();
        BufferPool.attach(activity.getApplicationContext());
        BufferPool.detach(activity.getApplicationContext());
        BufferPool.onStop();
    }

    public void onResume() {
        audioDecoder.unmute();

        // Resumes only a client that exists and is connected.
        if (networkClient != null && networkClient.connected)
            networkClient.resume(false, -1, -1);
    }

    public void recenter() {
        if (view != null)
            view.showMessage(VRidgeApplication.getInstance().getResources().getString(R.string.recentering), 1.0f);

        if (trackingManager != null)
            trackingManager.recenter();
    }

    /**
     * The registry is cleared before the client disconnects. The audio decoder's thread is asked
     * to stop; it is not joined.
     */
    public void shutdown() {

        ClientRegistry.getInstance().clear();

        if (networkClient != null)
            networkClient.disconnect();

        if (videoDecoder != null)
            videoDecoder.release();

        if (trackingManager != null)
            trackingManager.stop();

        // Only requests a stop; the audio thread ends on its own the next time it checks the flag.
        if (audioDecoder != null)
            audioDecoder.requestStop();
    }

    public static void stopApp(String reason) {
        AppLog.fatal("Stopping vridge: " + reason);

        // Waits 500 ms, then kills the app's own process, so this method does not return normally.
        SystemClock.sleep(500);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPacket(NetworkPacket np) {

        // Every branch either hands np to a consumer that releases it or releases it here, so no
        // packet is left held.
        switch (np.channel)
        {
            case 0:
                AppLog.trace("Video frame received.");
                // Only the first video frame of a stream changes the view state; later frames go
                // straight to decoding.
                if (!videoReceived) {
                    videoReceived = true;
                    view.setConnectionState(ConnectionState.BACKGROUND);
                }
                videoDecoder.decode(np);

                break;
            case 20:
                handleControlPacket(np);

                break;

            case 1:
                // The audio decoder takes ownership and may drop older packets to keep latency
                // low.
                audioDecoder.enqueuePacket(np);

                break;
            case 30:
                handleTrialPacket(np);

                break;

            // Packets on channels with no handler are released at once.
            default:
                np.Release();
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onSessionPaused() {
        if (trackingManager != null)
            trackingManager.stop();
    }

    @Override
    public void onConnectionLost() {
        // Unlike resetConnectionState, this always ends the analytics session and moves the view
        // to NOT_CONNECTED, whether or not video had arrived.
        Log.d("VridgeBase", "Connection Lost");
        view.setConnectionState(ConnectionState.NOT_CONNECTED);
        videoReceived = false;
        Analytics.endSession();
    }

    @Override
    public void onConnected(InetAddress inetAddress) {
        // The view shows CONNECTED until the first video frame moves it to BACKGROUND.
        view.setConnectionState(ConnectionState.CONNECTED);
    }
}
