/*
 * Turns the headset pose and the controllers into a TTrackingData message and pushes it through a
 * Communication. sendTracking builds one ControllerState for each controller that is non-null,
 * active and has a pose state, adds the pose matrix values in array order, and returns the
 * connection's connected flag after sending. sendTrackingReset sends a Measurement with only
 * active set. buildControllerData maps pose and button state, using buildButtonMask to pack button
 * booleans into 64-bit masks.
 */
package com.obravio.vridge.Communication;

import com.obravio.vridge.api.client.java.proto.VRControllerAxis_t;
import com.obravio.vridge.api.client.java.proto.VRControllerState_t;
import com.obravio.vridge.math.PoseMatrix;
import com.obravio.vridge.proto.ControllerState;
import com.obravio.vridge.proto.PacketMessage;
import com.obravio.vridge.proto.HeadRelation;
import com.obravio.vridge.proto.Measurement;
import com.obravio.vridge.proto.PacketType;
import com.obravio.vridge.proto.Side;

import java.util.ArrayList;
import java.util.List;

import org.gearvrf.openvr.FrameworkController;
import org.gearvrf.openvr.PoseState;

public class TrackingSender 
{
	private final Communication connection;
	
	public TrackingSender(Communication connection)
	{
		this.connection = connection;
	}
	
	public boolean sendTracking(float[] xfMatrix, boolean isLegacyController, List<FrameworkController> controllers) 
	{
		if (connection == null)
		{
			return false;
		}

		List<ControllerState> states = new ArrayList<ControllerState>();

		for(FrameworkController c: controllers)
		{
			if(c != null && c.isActive() && c.getPoseState() != null)
			{
				 states.add(buildControllerData(c));
			}
		}

		Measurement.Builder meas = Measurement.newBuilder();
		
		meas.setLegacyController(isLegacyController);
		
		for(float val : xfMatrix)
			meas.addPoseMatrix(val);
		
		for(int i = 0; i < states.size(); i++)
		{
			meas.addControllers(states.get(i));
		}

		PacketMessage.Builder envelope = PacketMessage.newBuilder();
		envelope.setType(PacketType.TTrackingData);
		envelope.setMeasurement(meas);

		// For NetworkClient this send is dropped while not connected; the connected flag returned
		// next lets the caller see that.
		connection.send(envelope.build().toByteArray(), 2, 0);
			
		return connection.connected;
	}
	
	public boolean sendTrackingReset()
	{
		if (connection == null)
			return false;

		PacketMessage.Builder envelope = PacketMessage.newBuilder();
		envelope.setType(PacketType.TTrackingData);
		
		Measurement.Builder meas = Measurement.newBuilder();
		
		meas.setActive(true);
		envelope.setMeasurement(meas.build());

		connection.send(envelope.build().toByteArray(), 2, 1);

		return connection.connected;
	}
		
	/**
	 * Static, so it is shared by every sender and every controller: two controllers in one message
	 * get consecutive numbers, and the int wraps to negative after Integer.MAX_VALUE increments.
	 */
	private static int packetCounter = 0;
	
	private static ControllerState buildControllerData(FrameworkController c) 
	{
		ControllerState.Builder cont = ControllerState.newBuilder();

		cont.addAcceleration(c.getPoseState().getAcceleration()[0]);
		cont.addAcceleration(c.getPoseState().getAcceleration()[1]);
		cont.addAcceleration(c.getPoseState().getAcceleration()[2]);

		cont.addVelocity(c.getPoseState().getVelocity()[0]);
		cont.addVelocity(c.getPoseState().getVelocity()[1]);
		cont.addVelocity(c.getPoseState().getVelocity()[2]);

		float[] val = c.getPoseState().getPoseMatrix();

		// Orientation
		PoseMatrix poseMatrix = new PoseMatrix();
		// The four getters are added in x, y, z, w order.
		poseMatrix.setMatrix(val);

		cont.addOrientation(poseMatrix.getX());
		cont.addOrientation(poseMatrix.getY());
		cont.addOrientation(poseMatrix.getZ());
		cont.addOrientation(poseMatrix.getW());

		// Position is sent only for 6DoF poses, from indices 3, 7 and 11, which in a row-major 4x4
		// matrix form the fourth column; other poses send no position.
		if(c.getPoseState().isIs6DofPose()){			
			// Position
			cont.addPosition(val[3]);
			cont.addPosition(val[7]);
			cont.addPosition(val[11]);
		}
		
		cont.setHeadRelation(HeadRelation.IsInHeadSpace);
		cont.setName(c.getName());
		cont.setTimestamp(c.getPoseState().getTimestamp());
		// This is 0 for the controllers sendTracking passes in, because they were active when
		// filtered.
		cont.setStatus(c.isActive() ? 0 : 1);
		cont.setControllerId(c.getId());

		// Any hand other than Left is reported as Right.
		cont.setSuggestedHand(c.getPoseState().getHand() == PoseState.HandType.Left ? Side.Left : Side.Right);
		
		VRControllerState_t.Builder buttons = VRControllerState_t.newBuilder();
		
		VRControllerAxis_t.Builder touchpadPos = VRControllerAxis_t.newBuilder();
		touchpadPos.setX(c.getButtonState().TouchpadTouchLocation[0]);
		touchpadPos.setY(c.getButtonState().TouchpadTouchLocation[1]);
		
		buttons.setTouchpadTouchLocation(touchpadPos);

		// Trigger and grip are single-axis values carried only in the x field.
		VRControllerAxis_t.Builder trigger = VRControllerAxis_t.newBuilder();
		trigger.setX(c.getButtonState().AnalogTriggerValue);
		
		buttons.setAnalogTriggerValue(trigger);
		
		VRControllerAxis_t.Builder grip = VRControllerAxis_t.newBuilder();
		grip.setX(c.getButtonState().AnalogGripValue);
		
		buttons.setAnalogGripValue(grip);
		
		buttons.setUlButtonPressed(buildButtonMask(
				c.getButtonState().IsTouchpadPressed, 
				c.getButtonState().IsTriggerPressed, 
				c.getButtonState().IsMenuPressed, 
				c.getButtonState().IsSystemPressed, 
				c.getButtonState().IsGripPressed, 
				c.getButtonState().IsAPressed 
				));

		buttons.setUlButtonTouched(buildButtonMask(
				c.getButtonState().IsTouchpadTouched, 
				c.getButtonState().IsTriggerTouched, 
				c.getButtonState().IsMenuTouched, 
				c.getButtonState().IsSystemTouched, 
				c.getButtonState().IsGripPressed, 
				c.getButtonState().IsAPressed 
				));
				
		buttons.setUnPacketNum(++packetCounter);
		
		cont.setButtonState(buttons);

		return cont.build();
	}
	
	/**
	 * Packs six booleans into one long by OR-ing fixed bits: system 0x1, menu 0x2, grip 0x4, A
	 * 0x80, touchpad 0x100000000 and trigger 0x200000000. For example, touchpad and menu together
	 * give 0x100000002. The same layout serves both the pressed and the touched masks.
	 */
	public static long buildButtonMask(
			boolean touchpadPressed, 
			boolean triggerPressed,
			boolean menuPressed,
			boolean systemPressed,
			boolean gripPressed,
			boolean aPressed 
			)
	{
		long flags = 0;
		
		if (touchpadPressed) {
			flags |= 0x100000000L;
		}

		if (triggerPressed) {
			flags |= 0x200000000L;
		}

		if (menuPressed) {
			flags |= 0x2L;
		}

		if (systemPressed) {
			flags |= 0x1L;
		}

		if (gripPressed) {
			flags |= 0x4L;
		}

		if (aPressed) {
			flags |= 0x80L;
		}

		return flags;
	}

}
