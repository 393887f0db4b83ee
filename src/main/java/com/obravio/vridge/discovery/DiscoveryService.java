/*
 * start binds a UDP socket, takes a Wi-Fi multicast lock and starts a daemon thread that blocks
 * waiting for beacons; only each beacon's sender address is used. For each beacon, the thread,
 * under the registry's lock, makes sure a client exists and connects it. A new or existing
 * connection ends the loop, and stop then closes the socket and releases the lock. init must run
 * before start, because start reads both the context and the controller.
 */
package com.obravio.vridge.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.obravio.vridge.Communication.NetworkClient;
import com.obravio.vridge.Communication.registry.ClientRegistry;
import com.obravio.vridge.StreamController;
import com.obravio.vridge.utils.AppLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Listens for the PC's UDP beacon and connects the registry's client to the address it came from.
 * Listening stops once connected, until start() is called again.
 */
public class DiscoveryService {

    /**
     * UDP port the beacon arrives on; start binds it on every local address.
     */
    public static final int PORT = 38317;

    private static final DiscoveryService instance = new DiscoveryService();

    private Context context;
    private StreamController controller;
    private WifiManager.MulticastLock multicastLock;
    private DatagramSocket socket;

    public static DiscoveryService getInstance() {
        return instance;
    }

    public synchronized void init(Context context, StreamController controller) {
        this.context = context;
        this.controller = controller;
    }

    public synchronized void start() {
        // Already listening: a second start leaves the running thread alone and doesn't call
        // onReady again.
        if (socket != null)
            return;

        try {
            // Created unbound so address reuse can be turned on before bind, since the option only
            // counts when it is set before binding.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new java.net.InetSocketAddress(PORT));
        } catch (SocketException e) {
            // On failure, no thread starts and onReady isn't called.
            AppLog.exception("Discovery cannot listen on port " + PORT, e);
            socket = null;
            return;
        }

        // Made once and not reference counted, so a single release undoes any number of acquires.
        if (multicastLock == null) {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifi.createMulticastLock("discovery");
            multicastLock.setReferenceCounted(false);
        }
        // Held while listening so Wi-Fi multicast packets reach the socket; stop releases it.
        multicastLock.acquire();

        // The thread gets this socket object itself, not the field, so stop can tell whether it is
        // still the current one.
        final DatagramSocket listening = socket;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                listen(listening);
            }
        });
        thread.setName("Discovery");
        // A daemon thread, so a thread blocked in receive doesn't keep the process alive.
        thread.setDaemon(true);
        thread.start();

        AppLog.info("Discovery listening on port " + PORT);
        controller.onReady();
    }

    private void listen(DatagramSocket listening) {
        // Only the sender's address is read; a longer datagram is cut to 512 bytes.
        DatagramPacket beacon = new DatagramPacket(new byte[512], 512);
        try {
            while (true) {
                listening.receive(beacon);
                if (onBeacon(beacon.getAddress()))
                    break;
            }
        } catch (IOException e) {
            // Any I/O error ends the loop, and stop still runs after it.
            AppLog.debug("Discovery stopped: " + e.getMessage());
        }
        stop(listening);
    }

    private boolean onBeacon(InetAddress address) {
        AppLog.debug("Beacon from " + address.getHostAddress());
        // Holding the registry's lock keeps the check, startStreaming and the second read
        // together, so no other thread that locks the registry can set or clear the client between
        // them.
        synchronized (ClientRegistry.getInstance()) {
            if (ClientRegistry.getInstance().getClient() == null)
                controller.startStreaming();

            NetworkClient client = ClientRegistry.getInstance().getClient();
            // Still no client after startStreaming: this beacon is skipped, and listening waits
            // for the next one.
            if (client == null)
                return false;
            // true stops listening. A client already marked connected isn't connected again, and a
            // failed connect returns false so the next beacon retries.
            return client.connected || client.connect(address);
        }
    }

    private synchronized void stop(DatagramSocket listening) {
        listening.close();
        // A socket that is no longer current is only closed; the field and the multicast lock
        // belong to the newer socket.
        if (socket == listening) {
            socket = null;
            multicastLock.release();
        }
    }
}
