package com.obravio.vridge.Communication.registry;

/**
 * A network client that the registry keeps.
 */
public interface RegisteredClient {
}
