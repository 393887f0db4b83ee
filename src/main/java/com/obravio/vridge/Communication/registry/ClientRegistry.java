package com.obravio.vridge.Communication.registry;

import com.obravio.vridge.Communication.NetworkClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the session's network client. Callers that need several steps to be seen together
 * synchronize on the instance.
 */
public class ClientRegistry {

    private static final ClientRegistry instance = new ClientRegistry();

    private final List<RegisteredClient> clients = new ArrayList<>();
    private NetworkClient client;

    public static ClientRegistry getInstance() {
        return instance;
    }

    public synchronized void register(RegisteredClient registeredClient) {
        clients.add(registeredClient);
    }

    public synchronized void setClient(NetworkClient networkClient) {
        client = networkClient;
    }

    public synchronized NetworkClient getClient() {
        return client;
    }

    public synchronized void clear() {
        clients.clear();
        client = null;
    }
}
