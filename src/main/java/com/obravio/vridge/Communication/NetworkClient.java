/*
 * Opens an enet connection to the PC, runs a two-step handshake, then starts a receive thread that
 * copies each incoming packet into a pooled buffer and hands it to the packet listeners. connect
 * rate-limits calls and checks the address, tryConnect replaces the connection and starts the
 * thread, and performHandshake reads channel 10 through waitForPacket. The field enet is the
 * shared state: send, waitForPacket and the thread read it, disconnect sets it to null, and a
 * receive thread stops once enet is no longer its own connection.
 */
package com.obravio.vridge.Communication;

import android.os.SystemClock;
import android.util.Log;

import com.obravio.vridge.StreamSessionController;
import com.obravio.vridge.Communication.handshake.ServerDirections;
import com.obravio.vridge.Communication.registry.ClientRegistry;
import com.obravio.vridge.Communication.registry.RegisteredClient;
import com.obravio.vridge.discovery.DiscoveryService;
import com.obravio.vridge.proto.ControlMessage;
import com.obravio.vridge.proto.ControlCode;
import com.obravio.vridge.proto.PacketMessage;
import com.obravio.vridge.proto.FrameClientStats;
import com.obravio.vridge.proto.Handshake;
import com.obravio.vridge.proto.PacketType;
import com.obravio.vridge.overlay.stats.BufferPool;
import com.obravio.vridge.overlay.stats.OverlayStats;
import com.obravio.vridge.utils.AppLog;
import com.obravio.vridge.utils.ProtoUtils;
import com.obravio.vridge.util.log.LogReporter;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;

public class NetworkClient extends Communication implements RegisteredClient
{
	private InetAddress remoteAddress;
	private int port = 38316;

	/**
	 * Readers copy it to a local first, so a concurrent disconnect cannot null it between the
	 * check and the use.
	 */
	EnetConnectionWrapper enet = null;

	PacketSink packetSink;

	private DiscoveryService discoveryService;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public NetworkClient()
	{
		packetPool = new PacketPool();
	}
	
	ReceiveThread receiveThread;

	PacketPool packetPool;
	
	/**
	 * Called by disconnect and by a failed send. It neither closes nor clears enet, so a running
	 * receive thread keeps going.
	 */
	private void resetState()
	{
	   connected = false;
       notifyDisconnected();
       // Only the registry's client looks for the PC again; after shutdown it is cleared.
       if (discoveryService != null && ClientRegistry.getInstance().getClient() == this)
           discoveryService.start();
	}
				
	/**
	 * Updated before the address check, so even a call that is then refused starts a new window.
	 */
	private long lastConnectAttempt = 0;

	@Override
	public boolean connect(InetAddress address)
	{

		// Calls within 4000 ms of the last accepted one are refused. After an attempt at 10000 ms,
		// a call at 13000 ms fails because 14000 > 13000.
		if (lastConnectAttempt + 4000 > System.currentTimeMillis())
		{
			AppLog.info("Ignoring connection request - too frequent: " + (System.currentTimeMillis()-lastConnectAttempt));
			return false;
		}

		lastConnectAttempt = System.currentTimeMillis();

		// While connected, a different address is refused; the same address closes the current
		// connection and reconnects.
		if(connected && enet != null)
		{
			if(!address.equals(remoteAddress))
			{	
				return false;
			}
			else
			{
				try
				{
					enet.close();
				}
				catch (IOException e)
				{
					AppLog.exception("Failed to force close connection during reset", e);
				}
		    }
		}

		boolean connected = tryConnect(address, 1000);

		AppLog.info("Attempting to connect to: " + address.toString() );
		
		if(connected)
		{
			remoteAddress = address;

			SystemClock.sleep(50);

			// Goes through send, which drops messages unless connected is true, so it reaches the
			// PC only after tryConnect succeeded.
			setTrackingOnly(false);
		}
		
		return connected;
	}
	
	/**
	 * Counts across all attempts of this client and only grows. While device info is missing,
	 * attempts one to five fail, and the sixth and later answer without it.
	 */
	private int handshakeRetries = 0;
	private int maxHandshakeRetries = 5;
	
	public Boolean tryConnect(InetAddress address, int timeout)
	{
		try
		{
			// A connection left open by a failed send is closed before it is replaced.
			EnetConnectionWrapper previous = enet;
			if (previous != null)
				previous.close();

			enet = EnetConnectionWrapper.connect(address.getHostAddress(), port, timeout);
		
			// A failed handshake has already called disconnect, so enet is null and no receive
			// thread starts.
			if(!performHandshake(enet))
				return false;
			
			// The new thread binds to the connection just opened; an older thread sees enet change
			// and leaves its loop.
			receiveThread = new ReceiveThread();
			receiveThread.setPriority(Thread.MAX_PRIORITY - 4);
			receiveThread.start();
			
			connected = true; 

		}
		catch (IOException e)
		{
			e.printStackTrace();
			connected = false;
		}

		if(connected)
            notifyConnected(address);

		return connected;
	}
	
	/**
	 * Waits up to 5 s for a channel 10 packet, answers with a Handshake, then waits up to 1 s for
	 * the channel 10 response and applies its directions. Any IOException, including a wait
	 * timeout, disconnects, which fires onConnectionLost even though onConnected was never sent
	 * for this attempt.
	 */
	private boolean performHandshake(EnetConnectionWrapper connection)
	{
		NetworkPacket packet = new NetworkPacket(4096);
		
		try 
		{	
			AppLog.info("Waiting for handshake.");
			waitForPacket(packet, 5000, 10);

			if (StreamSessionController.deviceInfo == null)
			{
				handshakeRetries++;

				if (handshakeRetries <= maxHandshakeRetries)
				{
					AppLog.error("Device definiton is not initialized yet. Cannot connect.");
					disconnect();
					return false;
				}
			}
			
			AppLog.info("Responding to handshake.");
			PacketMessage.Builder envelope = PacketMessage.newBuilder();
			Handshake.Builder handshake = Handshake.newBuilder();
			// Past the retries, the handshake goes without device info.
			if (StreamSessionController.deviceInfo != null)
				handshake.setDeviceInfo(StreamSessionController.deviceInfo);
			
			envelope.setHandshake(handshake);
			
			connection.send(envelope.build().toByteArray(), 10, 1);
			
			AppLog.info("Waiting for PC directions.");
			waitForPacket(packet, 1000, 10);
			
			PacketMessage resEnv = ProtoUtils.parse(packet.data, packet.dataSize, PacketMessage.parser());
			
			ServerDirections.apply(resEnv.getHandshakeResponse().getDirections());
			
			AppLog.info("Handshake complete.");
			
			return true;
			
		} 
		catch (IOException ex)
		{
			AppLog.error("Error during handshake.");
			StringBuilder builder = new StringBuilder();

			builder.append("Packet channel: ")
					.append(packet.channel)
					.append("\n");

			builder.append("Data size: ")
					.append(packet.dataSize)
					.append("\n");

			if (packet.data != null)
			{
				builder.append("First 100 bytes: ")
						.append("\n")
						.append(Arrays.toString(Arrays.copyOf(packet.data, 100)));
			}

			AppLog.error(builder.toString());
			disconnect();
			return false;
		}
	}
	
	@Override
	public void send(byte[] data, int offset, int size) 
	{
		EnetConnectionWrapper connection = enet;
		if(connection != null && connected)
		{
			try
			{
				connection.send(data, offset, size);
				OverlayStats.packetsTx.increment();
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// Marks the client down and notifies listeners; the receive thread keeps running
				// because enet is unchanged.
				resetState();
			}
		}
	}

	@Override
	public void disconnect() 
	{
		connected = false;

		try 
		{
			if(enet != null)
			{
				enet.close();
				enet = null;
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		resetState();

		AppLog.info("Connection disconnected.");
	}

	public void setDiscoveryService(DiscoveryService service)
	{
		discoveryService = service;
	}

	/**
	 * Asks the PC for video again and reports the given frame statistics.
	 */
	public void resume(boolean clean, int prewait, int allowedDrop)
	{
		setTrackingOnly(false);
		onFrameStats(clean, prewait, allowedDrop);
	}

	/**
	 * Sends a SetTrackingOnly control message carrying the flag; like every send, it is dropped
	 * while not connected.
	 */
	public void setTrackingOnly(boolean flag)
	{
		PacketMessage.Builder envelope = PacketMessage.newBuilder();
		envelope.setType(PacketType.TControl);
		
		ControlMessage.Builder control = ControlMessage.newBuilder();
		control.setCode(ControlCode.SetTrackingOnly);
		control.setBoolValue(flag);
		
		envelope.setControl(control);
		
		send(envelope.build().toByteArray(), 20, 1);
	}

	/**
	 * Receives from the current enet until a packet arrives on the wanted channel or timeout has
	 * passed; packets on other channels are overwritten in org. Each receive can itself block for
	 * timeout, so the wait may last nearly twice as long. With no connection it polls every 100
	 * ms.
	 */
	private void waitForPacket(NetworkPacket org, int timeout, int channel) throws IOException
	{		
		long start = System.currentTimeMillis();
		int i = 0;
		do
		{
			EnetConnectionWrapper connection = enet;
			if(connection != null)
			{
				boolean success = connection.receive(org, timeout);
				
				if (org.channel == channel && success)
				{
					return;
				}
				
				i++;
				AppLog.debug("Skipping packet from " + org.channel);
			}
			else
				SystemClock.sleep(100);
		}
		while (System.currentTimeMillis() - start <= timeout);
		
		LogReporter.log(Log.ERROR, "Vridge-Timeout", "Packets from wrong channel during wait: " + i);
		
		throw new IOException("Timed out during handshake.");			
	}

	class ReceiveThread extends Thread 
	{
		//Network receive thread, bound to the connection it was started for
		private final EnetConnectionWrapper connection = enet;

		public ReceiveThread()
		{
		}

		@Override
		public void run()
		{

			NetworkPacket packet = new NetworkPacket(5 * 1024 * 1024);
			try
			{
				// Ends when disconnect or a newer tryConnect replaces enet, checked after each
				// receive call, which is given a 100 ms timeout.
				while (enet == connection)
				{
					boolean success = connection.receive(packet, 100);

					if (success)
					{
						NetworkPacket cpy = null;

						OverlayStats.packetsRx.increment();
						// Every channel other than 0 and 1, including 50, shares the channel 2
						// pool.
						if(packet.channel == 0 )
						{
							cpy = packetPool.obtainChannel0();
						}
						else if(packet.channel == 1)
						{
							cpy = packetPool.obtainChannel1();
						}
						else
						{
							cpy = packetPool.obtainChannel2();
						}

						// An empty pool drops the packet: it is counted in packetsRx but delivered
						// to no listener.
						if(cpy == null)
						{
							continue;
						}

						packet.CopyTo(cpy);

						notifyPacket(cpy);
						BufferPool.setLevel(packet.dataSize);
					
						if(packetSink != null && cpy.channel == 50)
						{
							packetSink.send(cpy.data, cpy.dataSize);
						}
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any exception, including one thrown by a listener, ends the thread and
				// disconnects, unless a newer connection has replaced this one.
				if (enet == connection)
					disconnect();
			}
		}
	}

	@Override
	public void onFrameStats(boolean clean, int prewait, int allowedDrop)
	{
		PacketMessage.Builder envelope = PacketMessage.newBuilder();
		envelope.setType(PacketType.TFrameClientStats);
		
		FrameClientStats.Builder stats = FrameClientStats.newBuilder();
		
		stats.setPrewait(prewait);
		stats.setAllowedDrop(allowedDrop);
		stats.setClean(clean);
		
		envelope.setFrameStats(stats);
		
		send(envelope.build().toByteArray(), 3, 1);
	}
	
}
