/*
 * Stand-in for the PC server that the phone streams from (the real one is a Windows program that
 * is not part of this project). It sends the discovery beacon to a given address, accepts the
 * phone's ENet connection on 38316 (the same ENet library as the app), answers the handshake with
 * the codec it is told, then streams made-up Annex-B video frames on channel 0 and a 440 Hz tone as
 * Opus audio on channel 1 (stopped by "active false" and "trialend", started again by
 * "active true"). It prints every packet it receives, and sends control messages and trial notices
 * typed on its input.
 *
 * Usage: PcServer <beacon address> [h264|hevc]
 */
package pcserver;

import com.google.protobuf.ByteString;
import com.obravio.vridge.Communication.EnetConnectionWrapper;
import com.obravio.vridge.Communication.NetworkPacket;
import com.obravio.vridge.discovery.DiscoveryService;
import com.obravio.vridge.proto.AudioData;
import com.obravio.vridge.proto.ControlCode;
import com.obravio.vridge.proto.ControlMessage;
import com.obravio.vridge.proto.ControllerInfo;
import com.obravio.vridge.proto.ControllerState;
import com.obravio.vridge.proto.DeviceInfo;
import com.obravio.vridge.proto.Directions;
import com.obravio.vridge.proto.Handshake;
import com.obravio.vridge.proto.HandshakeResponse;
import com.obravio.vridge.proto.PacketMessage;
import com.obravio.vridge.proto.PacketType;
import com.obravio.vridge.proto.SmoothingMode;
import com.obravio.vridge.proto.TrialNotification;
import com.obravio.vridge.proto.TrialNotificationType;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static com.obravio.vridge.Communication.EnetConnectionWrapper.ENET;

public class PcServer {

    public static final int PORT = 38316;

    private static final int SAMPLE_RATE = 48000;
    private static final int AUDIO_FRAME = SAMPLE_RATE / 50;

    /** A packet from the phone, as parsed. */
    public static class Received {
        public final int channel;
        public final boolean reliable;
        public final PacketMessage message;

        Received(int channel, boolean reliable, PacketMessage message) {
            this.channel = channel;
            this.reliable = reliable;
            this.message = message;
        }
    }

    /** The latest packets from the phone, oldest first. */
    public final BlockingQueue<Received> received = new LinkedBlockingQueue<>(1000);

    private final InetAddress beaconTarget;
    private final boolean hevc;
    private final Object lock = new Object();
    private final EnetConnectionWrapper.Event event = new EnetConnectionWrapper.Event();
    private final ScheduledExecutorService timers = Executors.newScheduledThreadPool(3);
    private final OpusEncoder encoder;
    private Pointer host;
    private volatile Pointer peer;
    private volatile boolean streaming;
    private boolean beaconing;
    private int frameNumber;
    private long sampleNumber;

    public PcServer(InetAddress beaconTarget, boolean hevc) throws OpusException {
        this.beaconTarget = beaconTarget;
        this.hevc = hevc;
        encoder = new OpusEncoder(SAMPLE_RATE, 2, OpusApplication.OPUS_APPLICATION_AUDIO);
    }

    public void start() throws IOException {
        EnetConnectionWrapper.Address address = new EnetConnectionWrapper.Address();
        address.port = (short) PORT;
        host = ENET.enet_host_create(address, 1, 0, 0, 0);
        if (host == null)
            throw new IOException("Cannot listen on ENet port " + PORT);

        final DatagramSocket beaconSocket = new DatagramSocket();
        timers.scheduleAtFixedRate(() -> {
            if (peer == null)
                beacon(beaconSocket);
            else
                beaconing = false;
        }, 0, 500, TimeUnit.MILLISECONDS);
        timers.scheduleAtFixedRate(this::sendVideoFrame, 0, 33, TimeUnit.MILLISECONDS);
        timers.scheduleAtFixedRate(this::sendAudioFrame, 0, 20, TimeUnit.MILLISECONDS);

        Thread service = new Thread(this::service, "ENet service");
        service.setDaemon(true);
        service.start();
        System.out.println("PC stand-in listening on " + PORT + ", beacon to " + beaconTarget.getHostAddress()
                + ":" + DiscoveryService.PORT + ", video " + (hevc ? "HEVC" : "H.264"));
    }

    private void beacon(DatagramSocket socket) {
        try {
            byte[] data = "PC".getBytes();
            socket.send(new DatagramPacket(data, data.length, beaconTarget, DiscoveryService.PORT));
            if (!beaconing)
                System.out.println("Sending beacons to " + beaconTarget.getHostAddress() + ":" + DiscoveryService.PORT);
            beaconing = true;
        } catch (IOException e) {
            System.out.println("Beacon failed: " + e.getMessage());
        }
    }

    private void service() {
        NetworkPacket packet = new NetworkPacket(4096);
        while (true) {
            synchronized (lock) {
                if (host == null)
                    return;
                while (ENET.enet_host_service(host, event, 0) > 0) {
                    if (event.type == EnetConnectionWrapper.EVENT_CONNECT) {
                        peer = event.peer;
                        System.out.println("Phone connected; sending handshake request");
                        send(PacketMessage.newBuilder().setHandshake(Handshake.newBuilder()), 10, 1);
                    } else if (event.type == EnetConnectionWrapper.EVENT_DISCONNECT) {
                        peer = null;
                        streaming = false;
                        System.out.println("Phone disconnected");
                    } else if (event.type == EnetConnectionWrapper.EVENT_RECEIVE) {
                        boolean reliable = (event.packet.getInt(Native.POINTER_SIZE) & 1) != 0;
                        EnetConnectionWrapper.copy(event, packet);
                        onPacket(packet, reliable);
                    }
                }
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void onPacket(NetworkPacket packet, boolean reliable) {
        PacketMessage message;
        try {
            message = PacketMessage.parser().parseFrom(packet.data, 0, packet.dataSize);
        } catch (IOException e) {
            System.out.println("Channel " + packet.channel + ": unreadable packet of " + packet.dataSize + " bytes");
            return;
        }
        Received entry = new Received(packet.channel, reliable, message);
        while (!received.offer(entry))
            received.poll();
        System.out.println(describe(packet.channel, message) + (reliable ? " (reliable)" : ""));

        if (packet.channel == 10 && message.hasHandshake()) {
            HandshakeResponse.Builder response = HandshakeResponse.newBuilder()
                    .setDirections(Directions.newBuilder().setHevc(hevc));
            send(PacketMessage.newBuilder().setHandshakeResponse(response), 10, 1);
            streaming = true;
        }
    }

    static String describe(int channel, PacketMessage message) {
        StringBuilder text = new StringBuilder("Channel " + channel + ":");
        if (message.hasHandshake()) {
            DeviceInfo info = message.getHandshake().getDeviceInfo();
            text.append(String.format(Locale.US,
                    " DeviceInfo model=%s sdk=%d refreshRate=%d resolution=%dx%d fov=%.1f/%.1f/%.1f/%.1f"
                            + " reprojection=%b headset=%s appVersion=%s/%d",
                    info.getModel(), info.getSdkVersion(), info.getRefreshRate(),
                    info.getScreenResolution().getFirst(), info.getScreenResolution().getSecond(),
                    info.getFov().getX(), info.getFov().getY(), info.getFov().getZ(), info.getFov().getW(),
                    info.getSupportsReprojection(), info.getHeadsetType(), info.getAppVersion(), info.getAppVersionCode()));
        }
        if (message.hasControl()) {
            ControlMessage control = message.getControl();
            text.append(" Control ").append(control.getCode()).append(" value=").append(control.getBoolValue());
        }
        if (message.hasFrameStats()) {
            text.append(String.format(" FrameClientStats clean=%b prewait=%d allowedDrop=%d", message.getFrameStats().getClean(),
                    message.getFrameStats().getPrewait(), message.getFrameStats().getAllowedDrop()));
        }
        if (message.hasMeasurement()) {
            text.append(message.getMeasurement().getActive() ? " Tracking reset" : " Tracking legacy=" + message.getMeasurement().getLegacyController());
            text.append(" poseMatrix=").append(message.getMeasurement().getPoseMatrixList());
            for (ControllerState c : message.getMeasurement().getControllersList()) {
                text.append(String.format(" [controller %s id=%d orientation=%s position=%s hand=%s pressed=0x%x touched=0x%x packet=%d]",
                        c.getName(), c.getControllerId(), c.getOrientationList(), c.getPositionList(), c.getSuggestedHand(),
                        c.getButtonState().getUlButtonPressed(), c.getButtonState().getUlButtonTouched(),
                        c.getButtonState().getUnPacketNum()));
            }
        }
        return text.toString();
    }

    private void send(PacketMessage.Builder message, int channel, int flags) {
        sendRaw(message.build().toByteArray(), channel, flags);
    }

    public void sendRaw(byte[] data, int channel, int flags) {
        synchronized (lock) {
            Pointer to = peer;
            if (host == null || to == null)
                return;
            ENET.enet_peer_send(to, (byte) channel, ENET.enet_packet_create(data, data.length, flags));
            ENET.enet_host_flush(host);
        }
    }

    /**
     * A frame of Annex-B NAL units: parameter sets and a key slice every 30 frames, else one slice.
     */
    private void sendVideoFrame() {
        if (!streaming)
            return;
        int n = frameNumber++;
        byte[][] nals = n % 30 == 0
                ? (hevc ? new byte[][]{{0x40, 0x01}, {0x42, 0x01}, {0x44, 0x01}, {0x26, 0x01}}
                        : new byte[][]{{0x67}, {0x68}, {0x65}})
                : new byte[][]{hevc ? new byte[]{0x02, 0x01} : new byte[]{0x41}};
        java.io.ByteArrayOutputStream frame = new java.io.ByteArrayOutputStream();
        for (byte[] header : nals) {
            frame.write(new byte[]{0, 0, 0, 1}, 0, 4);
            frame.write(header, 0, header.length);
            // Each start code and header is followed by 64 filler bytes, not encoded picture data.
            // OR-ing 0x10 makes every filler byte at least 0x10, so the filler never contains a
            // zero byte and can't form a 00 00 01 start code.
            for (int i = 0; i < 64; i++)
                frame.write((n + i) & 0x7F | 0x10);
        }
        sendRaw(frame.toByteArray(), 0, 1);
    }

    /**
     * 20 ms of a 440 Hz stereo tone, Opus-encoded.
     */
    private void sendAudioFrame() {
        if (!streaming)
            return;
        short[] pcm = new short[AUDIO_FRAME * 2];
        for (int i = 0; i < AUDIO_FRAME; i++) {
            short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sampleNumber++ / SAMPLE_RATE));
            pcm[2 * i] = value;
            pcm[2 * i + 1] = value;
        }
        try {
            byte[] opus = new byte[1275];
            int length = encoder.encode(pcm, 0, AUDIO_FRAME, opus, 0, opus.length);
            send(PacketMessage.newBuilder().setAudio(AudioData.newBuilder().setData(ByteString.copyFrom(opus, 0, length))), 1, 0);
        } catch (OpusException e) {
            System.out.println("Opus encoding failed: " + e.getMessage());
        }
    }

    public void sendControl(ControlMessage.Builder control) {
        send(PacketMessage.newBuilder().setType(PacketType.TControl).setControl(control), 20, 1);
    }

    public void sendTrial(TrialNotification.Builder trial) {
        send(PacketMessage.newBuilder().setTrial(trial), 30, 1);
    }

    public void stop() {
        timers.shutdownNow();
        synchronized (lock) {
            if (host == null)
                return;
            if (peer != null)
                ENET.enet_peer_disconnect_now(peer, 0);
            ENET.enet_host_destroy(host);
            host = null;
            peer = null;
        }
    }

    /**
     * Carries out one typed command; returns false for an unknown one.
     */
    public boolean command(String line) {
        String[] words = line.trim().split("\\s+");
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "moonlight":
                sendControl(ControlMessage.newBuilder().setCode(ControlCode.SwitchFromRegularToMoonlight));
                return true;
            case "active":
                streaming = Boolean.parseBoolean(argument);
                sendControl(ControlMessage.newBuilder().setCode(ControlCode.NotifyStreamActive).setBoolValue(streaming));
                return true;
            case "settings":
                sendControl(ControlMessage.newBuilder().setCode(ControlCode.SetRemoteSetings)
                        .setRemoteSettings(ControllerInfo.newBuilder().setSmoothing(SmoothingMode.valueOf(argument))));
                return true;
            case "steamvr":
                sendControl(ControlMessage.newBuilder().setCode(ControlCode.NotifySteamVrStarting));
                return true;
            case "camera":
                sendControl(ControlMessage.newBuilder().setCode(ControlCode.ToggleCameraPreview));
                return true;
            case "reprojection":
                sendControl(ControlMessage.newBuilder().setCode(ControlCode.ToggleReprojectionState).setBoolValue(Boolean.parseBoolean(argument)));
                return true;
            case "trial":
                sendTrial(TrialNotification.newBuilder().setType(TrialNotificationType.TrialTimeRemaining).setTimeRemaining(Integer.parseInt(argument)));
                return true;
            case "trialend":
                streaming = false;
                sendTrial(TrialNotification.newBuilder().setType(TrialNotificationType.TrialEnded));
                return true;
            default:
                return false;
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.out.println("Usage: PcServer <beacon address> [h264|hevc]");
            return;
        }
        PcServer server = new PcServer(InetAddress.getByName(args[0]), args.length > 1 && args[1].equalsIgnoreCase("hevc"));
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));

        System.out.println("Commands: moonlight | active true|false | settings Auto|Fair|Aggressive | steamvr | camera"
                + " | reprojection true|false | trial <seconds> | trialend | quit");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("quit")) {
            try {
                if (!line.trim().isEmpty() && !server.command(line))
                    System.out.println("Unknown command: " + line);
            } catch (IllegalArgumentException e) {
                System.out.println("Bad argument: " + line);
            }
        }
        // Without an input to read, it serves until it is stopped.
        if (line == null)
            Thread.sleep(Long.MAX_VALUE);
        System.exit(0);
    }
}
