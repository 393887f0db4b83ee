/*
 * Holds one message as a byte buffer, the number of its bytes in use and its channel. Packets
 * built with a pool go back to it through Release.
 */
package com.obravio.vridge.Communication;

public class NetworkPacket 
{
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private PacketPool manager = null;
	
	public byte[] data;
	public int dataSize;
	public int channel;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public NetworkPacket(int size) 
	{
		data = new byte[size];
		dataSize = size;
	}
	
	/**
	 * A target that is too small gets twice the needed size. A 1500-byte copy into a 1024-byte
	 * packet gives it a 3000-byte buffer, which the packet keeps when recycled.
	 */
	public void CopyTo(NetworkPacket targetPacket)
	{
		if(targetPacket.data.length < dataSize)
		{
			targetPacket.data = new byte[dataSize * 2];
		}
		
		System.arraycopy(data, 0, targetPacket.data, 0, dataSize);
		
		targetPacket.dataSize = dataSize;
		targetPacket.channel = channel;
	}
	
	public NetworkPacket(PacketPool pool )
	{
		this(pool, 1000);
	}	
	
	public NetworkPacket(PacketPool pool, int size)
	{
		manager = pool;
		data = new byte[size];
		dataSize = size;
	}
	 
	public void Release()
	{
		if(manager != null)
			manager.recycle(this);
	}
	
}
