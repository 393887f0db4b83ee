package com.obravio.vridge.Communication;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * One ENet connection to the PC, on the system's ENet library through JNA. The receive thread and
 * the senders share it: every call into the ENet host holds one lock, and waits happen outside it.
 */
public class EnetConnectionWrapper {

    public static final int CHANNEL_COUNT = 64;

    public static final int EVENT_CONNECT = 1;
    public static final int EVENT_DISCONNECT = 2;
    public static final int EVENT_RECEIVE = 3;

    /**
     * The ENet 1.3 calls used here (size_t is 64 bits on the phones and hosts this runs on).
     */
    public interface ENet extends Library {
        int enet_initialize();

        Pointer enet_host_create(Address address, long peerCount, long channelLimit, int incomingBandwidth, int outgoingBandwidth);

        void enet_host_destroy(Pointer host);

        int enet_address_set_host(Address address, String hostName);

        Pointer enet_host_connect(Pointer host, Address address, long channelCount, int data);

        int enet_host_service(Pointer host, Event event, int timeout);

        void enet_host_flush(Pointer host);

        Pointer enet_packet_create(byte[] data, long dataLength, int flags);

        void enet_packet_destroy(Pointer packet);

        int enet_peer_send(Pointer peer, byte channelID, Pointer packet);

        void enet_peer_disconnect_later(Pointer peer, int data);

        void enet_peer_disconnect_now(Pointer peer, int data);

        void enet_peer_reset(Pointer peer);
    }

    public static class Address extends Structure {
        public int host;
        public short port;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("host", "port");
        }
    }

    public static class Event extends Structure {
        public int type;
        public Pointer peer;
        public byte channelID;
        public int data;
        public Pointer packet;

        @Override
        protected List<String> getFieldOrder() {
            return Arrays.asList("type", "peer", "channelID", "data", "packet");
        }
    }

    public static final ENet ENET = load();

    private static ENet load() {
        ENet enet = Native.load("enet", ENet.class);
        if (enet.enet_initialize() != 0)
            throw new IllegalStateException("ENet failed to initialize");
        return enet;
    }

    private final Object lock = new Object();
    private final Event event = new Event();
    private Pointer host;
    private final Pointer peer;
    private boolean closing;
    private boolean peerGone;

    private EnetConnectionWrapper(Pointer host, Pointer peer) {
        this.host = host;
        this.peer = peer;
    }

    public static EnetConnectionWrapper connect(String hostName, int port, int timeoutMs) throws IOException {
        Pointer host = ENET.enet_host_create(null, 1, CHANNEL_COUNT, 0, 0);
        if (host == null)
            throw new IOException("Cannot create an ENet host");

        Address address = new Address();
        address.port = (short) port;
        Pointer peer = null;
        if (ENET.enet_address_set_host(address, hostName) == 0)
            peer = ENET.enet_host_connect(host, address, CHANNEL_COUNT, 0);

        EnetConnectionWrapper connection = new EnetConnectionWrapper(host, peer);
        if (peer != null && connection.await(EVENT_CONNECT, timeoutMs, null))
            return connection;

        if (peer != null)
            ENET.enet_peer_reset(peer);
        connection.peerGone = true;
        connection.close();
        throw new IOException("No answer from " + hostName + ":" + port);
    }

    public void send(byte[] data, int channel, int flags) throws IOException {
        synchronized (lock) {
            if (host == null)
                throw new IOException("Connection closed");
            Pointer packet = ENET.enet_packet_create(data, data.length, flags);
            if (ENET.enet_peer_send(peer, (byte) channel, packet) != 0) {
                ENET.enet_packet_destroy(packet);
                throw new IOException("ENet refused the packet");
            }
            ENET.enet_host_flush(host);
        }
    }

    /**
     * Waits up to timeoutMs for a packet and copies it into the given one. A closed connection
     * reads as a timeout; a disconnect from the PC throws.
     */
    public boolean receive(NetworkPacket into, int timeoutMs) throws IOException {
        return await(EVENT_RECEIVE, timeoutMs, into);
    }

    /**
     * Services the host until an event of the wanted type arrives, or the time is up; a received
     * packet is copied into the given one. Other events are dropped, except a disconnect. While the
     * connection closes, only the close itself services the host.
     */
    private boolean await(int type, int timeoutMs, NetworkPacket into) throws IOException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            synchronized (lock) {
                if (host == null)
                    return false;
                while ((!closing || type == EVENT_DISCONNECT) && ENET.enet_host_service(host, event, 0) > 0) {
                    if (event.type == type) {
                        if (into != null)
                            copy(event, into);
                        return true;
                    }
                    if (event.type == EVENT_DISCONNECT) {
                        peerGone = true;
                        throw new IOException("Disconnected by the PC");
                    }
                    if (event.type == EVENT_RECEIVE)
                        ENET.enet_packet_destroy(event.packet);
                }
            }
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    public static void copy(Event received, NetworkPacket into) {
        Pointer packet = received.packet;
        int size = Native.POINTER_SIZE;
        int length = (int) packet.getLong(3L * size);
        if (into.data.length < length)
            into.data = new byte[length];
        if (length > 0)
            packet.getPointer(2L * size).read(0, into.data, 0, length);
        into.dataSize = length;
        into.channel = received.channelID & 0xFF;
        ENET.enet_packet_destroy(packet);
    }

    /**
     * Disconnects after the packets already sent are delivered, waiting up to a second for the
     * PC's answer.
     */
    public void close() throws IOException {
        synchronized (lock) {
            if (host == null || closing)
                return;
            closing = true;
            if (!peerGone)
                ENET.enet_peer_disconnect_later(peer, 0);
        }
        if (!peerGone)
            await(EVENT_DISCONNECT, 1000, null);
        synchronized (lock) {
            if (!peerGone)
                ENET.enet_peer_reset(peer);
            ENET.enet_host_destroy(host);
            host = null;
        }
    }
}
