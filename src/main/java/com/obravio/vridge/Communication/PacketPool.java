/*
 * Preallocates packets for the receive thread in three bounded queues: 15 packets of 1000 bytes
 * for channel 0, 100 of 1024 bytes for channel 1, and 10 of 1024 bytes for all other channels.
 */
package com.obravio.vridge.Communication;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class PacketPool {
	private int channel0Capacity = 15;
    private int channel1Capacity = 100;
	private int channel2Capacity = 10;
	
	Queue<NetworkPacket> channel0Pool = new ArrayBlockingQueue<>(channel0Capacity);
	Queue<NetworkPacket> channel1Pool = new ArrayBlockingQueue<>(channel1Capacity);
	Queue<NetworkPacket> channel2Pool = new ArrayBlockingQueue<>(channel2Capacity);
	 
	public PacketPool(){
		for(int i = 0; i < channel0Capacity; i++){
			NetworkPacket packet = new NetworkPacket(this);
			
			channel0Pool.add(packet);
		}
		 
		for(int i = 0; i < channel1Capacity; i++){
			NetworkPacket packet = new NetworkPacket(this, 1024);
			
			channel1Pool.add(packet);
		}
		
		for(int i = 0; i < channel2Capacity; i++){
			NetworkPacket packet = new NetworkPacket(this, 1024);
			
			channel2Pool.add(packet);
		}
	}
	 
	/**
	 * Routes by the packet's current channel, so a packet taken from the channel 2 pool for
	 * channel 50 returns there. offer discards the packet when its queue is already full.
	 */
	public void recycle(NetworkPacket packet)
	{ 
		if(packet.channel == 0)
			channel0Pool.offer(packet);
		else if(packet.channel == 1)
		{
			channel1Pool.offer(packet);
		}
		else
		{
			channel2Pool.offer(packet);
		}
	}
	 
	// The obtain methods return null when the pool is empty
	public NetworkPacket obtainChannel2()
	{
		 return channel2Pool.poll();
	}

	public NetworkPacket obtainChannel0()
	{
		 return channel0Pool.poll();
	}
	
	public NetworkPacket obtainChannel1()
	{				                   
		 return channel1Pool.poll();
	}
}
