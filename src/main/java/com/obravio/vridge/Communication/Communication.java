/*
 * Base for a transport that keeps a public connected flag and two listener lists; subclasses call
 * the protected notify methods to pass a received packet, a new connection or a lost one to every
 * registered listener, in the order the listeners were added. Listeners can be added here but not
 * removed.
 */
package com.obravio.vridge.Communication;

import com.obravio.vridge.Communication.transport.Transport;

import java.net.InetAddress;
import java.util.LinkedList;
import java.util.List;

public abstract class Communication implements Transport, FrameStatsListener 
{
	/**
	 * NetworkClient sets and clears this flag, and TrackingSender returns it after each send.
	 */
	public boolean connected = false;
	
	private List<PacketListener> packetListeners = new LinkedList<PacketListener>();
	private List<ConnectionStateListener> stateListeners = new LinkedList<ConnectionStateListener>();

	public void addPacketListener(PacketListener listener)
	{
		packetListeners.add(listener);
	}

	protected void notifyDisconnected()
	{
		for(ConnectionStateListener listener : stateListeners)
		{
			listener.onConnectionLost();
		}
	}

	public void addStateListener(ConnectionStateListener listener)
	{
		stateListeners.add(listener);
	}

	protected void notifyPacket(NetworkPacket p)
	{
		for(PacketListener listener : packetListeners)
		{
			listener.onPacket(p);
		}
	}

	protected void notifyConnected(InetAddress address)
	{
		for(ConnectionStateListener listener : stateListeners)
		{
			listener.onConnected(address);
		}
	}

	public abstract void send(byte[] data, int offset, int size);
	public abstract  void disconnect();
}
