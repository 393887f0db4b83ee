/*
 * Destination for channel 50 packets forwarded by the receive thread.
 */
package com.obravio.vridge.Communication;

public class PacketSink 
{
	public void send(byte[] bytes, int size)
	{
		throw null;
	}
}
