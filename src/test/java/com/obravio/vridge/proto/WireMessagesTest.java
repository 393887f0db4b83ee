/*
 * Round-trips the phone protocol's protobuf-lite messages through their wire bytes. Messages are
 * built with builders, or written field by field through encode() and a CodedOutputStream.
 * roundTrip parses with the message's own parser and demands an equal message and byte-identical
 * re-encoding, and fromBytes first demands that the parse reproduce the bytes as written. Further
 * cases check that unknown fields and unknown enum numbers survive a parse, that repeated
 * sub-message occurrences merge, and that ProtoUtils.parse reads only the given length and rejects
 * a cut-off packet.
 */
package com.obravio.vridge.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.obravio.vridge.api.client.java.proto.VRController;
import com.obravio.vridge.api.client.java.proto.VRControllerAxis_t;
import com.obravio.vridge.api.client.java.proto.VRControllerState_t;
import com.obravio.vridge.utils.ProtoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/** Wire round trips of the hand-written protobuf-lite messages. */
public class WireMessagesTest {
    /**
     * Lets a lambda write raw tagged fields. CodedOutputStream's writers throw IOException, which
     * a plain Consumer could not declare.
     */
    interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] encode(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        fields.write(out);
        // CodedOutputStream buffers internally, so without the flush the returned array could be
        // short or empty.
        out.flush();
        return bytes.toByteArray();
    }

    /** Parses the message back; checks equality and identical bytes. */
    private static <T extends MessageLite> T roundTrip(T message, Parser<T> parser) throws IOException {
        // Comparing the bytes as well as the messages pins down the encoding itself: field order,
        // packing and kept unknown data.
        byte[] bytes = message.toByteArray();
        T parsed = parser.parseFrom(bytes);
        assertEquals(message, parsed);
        assertArrayEquals(bytes, parsed.toByteArray());
        return parsed;
    }

    /** For messages without public setters. */
    private static <T extends MessageLite> T fromBytes(byte[] bytes, Parser<T> parser) throws IOException {
        // The bytes must match before the round trip, so the message has to write fields back in
        // the same order and form encode() used, which is ascending field numbers with one tag per
        // value.
        T parsed = parser.parseFrom(bytes);
        assertArrayEquals(bytes, parsed.toByteArray());
        return roundTrip(parsed, parser);
    }

    private static PacketMessage sessionPacket() {
        DeviceInfo info = DeviceInfo.newBuilder().setRefreshRate(60).setSdkVersion(24).setModel("SM-G930F")
                .setSupportsReprojection(true).setHeadsetType(HeadsetType.GearVr).setAppVersion("2.6.3")
                .setAppVersionCode(263).setScreenResolution(Int32PairMessage.newBuilder().setFirst(2560).setSecond(-1))
                .setFov(Vector4Message.newBuilder().setX(-1.5f).setY(1.5f).setZ(0f).setW(2.25f)).build();
        // Sets handshake, handshake response, control, frame stats, trial and audio in one packet
        // so a single round trip covers them. Measurement is left out so its has-flag can be
        // checked afterwards.
        return PacketMessage.newBuilder().setType(PacketType.TControl)
                .setHandshake(Handshake.newBuilder().setDeviceInfo(info))
                .setHandshakeResponse(HandshakeResponse.newBuilder()
                        .setDirections(Directions.newBuilder().setHevc(true)))
                .setControl(ControlMessage.newBuilder().setCode(ControlCode.ToggleReprojectionState).setBoolValue(false)
                        .setRemoteSettings(ControllerInfo.newBuilder().setSmoothing(SmoothingMode.Aggressive)))
                .setFrameStats(FrameClientStats.newBuilder().setClean(true).setPrewait(16).setAllowedDrop(-7))
                .setTrial(TrialNotification.newBuilder().setType(TrialNotificationType.TrialEnded)
                        .setTimeRemaining(300))
                .setAudio(AudioData.newBuilder().setData(ByteString.copyFrom(new byte[] {0, -1, 42, 7})))
                .build();
    }

    @Test
    public void sessionPacketRoundTrip() throws IOException {
        PacketMessage p = roundTrip(sessionPacket(), PacketMessage.parser());
        assertEquals(PacketType.TControl, p.getType());
        DeviceInfo d = p.getHandshake().getDeviceInfo();
        assertEquals(60, d.getRefreshRate());
        assertEquals(24, d.getSdkVersion());
        assertEquals("SM-G930F", d.getModel());
        assertTrue(d.getSupportsReprojection());
        assertEquals(HeadsetType.GearVr, d.getHeadsetType());
        assertEquals("2.6.3", d.getAppVersion());
        assertEquals(263, d.getAppVersionCode());
        assertEquals(2560, d.getScreenResolution().getFirst());
        assertEquals(-1, d.getScreenResolution().getSecond());
        assertEquals(-1.5f, d.getFov().getX(), 0f);
        assertEquals(2.25f, d.getFov().getW(), 0f);
        assertTrue(p.getHandshakeResponse().getDirections().getHevc());
        ControlMessage c = p.getControl();
        assertEquals(ControlCode.ToggleReprojectionState, c.getCode());
        assertFalse(c.getBoolValue());
        assertEquals(SmoothingMode.Aggressive, c.getRemoteSettings().getSmoothing());
        assertTrue(p.getFrameStats().getClean());
        assertEquals(16, p.getFrameStats().getPrewait());
        assertEquals(TrialNotificationType.TrialEnded, p.getTrial().getType());
        assertEquals(300, p.getTrial().getTimeRemaining());
        assertEquals(ByteString.copyFrom(new byte[] {0, -1, 42, 7}), p.getAudio().getData());
        assertFalse(p.hasMeasurement());
    }

    @Test
    public void trackingPacketRoundTrip() throws IOException {
        // The button masks use bit 63 and bits 32 and 33, so the 64-bit fields must carry values
        // that do not fit an int and stay negative as longs. unPacketNum -2 adds a negative count.
        ControllerState controller = ControllerState.newBuilder().setControllerId(3).setStatus(0)
                .setButtonState(VRControllerState_t.newBuilder().setUnPacketNum(-2)
                        .setUlButtonPressed(0x8000000200000001L).setUlButtonTouched(0x100000000L)
                        .setTouchpadTouchLocation(VRControllerAxis_t.newBuilder().setX(0.25f).setY(-0.5f))
                        .setAnalogTriggerValue(VRControllerAxis_t.newBuilder().setX(1f))
                        .setAnalogGripValue(VRControllerAxis_t.newBuilder().setY(0f)))
                .addAcceleration(0.1).addAcceleration(-9.8).addVelocity(2.5)
                .setHeadRelation(HeadRelation.IsInHeadSpace).setSuggestedHand(Side.Right).setTimestamp(12.5)
                .setName("ctrl").addPosition(1f).addPosition(2f).addPosition(3f).addOrientation(0.5f).build();
        Measurement measurement = Measurement.newBuilder().setLegacyController(true).addPoseMatrix(1f)
                .addPoseMatrix(-2f).setActive(false).addControllers(controller).build();
        PacketMessage p = roundTrip(PacketMessage.newBuilder().setType(PacketType.TTrackingData)
                .setMeasurement(measurement).build(), PacketMessage.parser());

        Measurement m = p.getMeasurement();
        assertTrue(m.getLegacyController());
        assertFalse(m.getActive());
        assertEquals(Arrays.asList(1f, -2f), m.getPoseMatrixList());
        assertEquals(1, m.getControllersList().size());
        ControllerState c = m.getControllersList().get(0);
        assertEquals(3, c.getControllerId());
        assertEquals(Side.Right, c.getSuggestedHand());
        assertEquals("ctrl", c.getName());
        assertEquals(Arrays.asList(0.1, -9.8), c.getAccelerationList());
        VRControllerState_t b = c.getButtonState();
        assertEquals(-2, b.getUnPacketNum());
        assertEquals(0x8000000200000001L, b.getUlButtonPressed());
        assertEquals(0x100000000L, b.getUlButtonTouched());
    }

    @Test
    public void firstCommitMessagesRoundTrip() throws IOException {
        // -5 as int64 takes a ten-byte varint and Long.MAX_VALUE (63 bits) a nine-byte one, so
        // both long varint forms must parse and re-encode identically.
        fromBytes(encode(out -> {
            out.writeInt64(1, -5L);
            out.writeInt64(2, Long.MAX_VALUE);
        }), ValuePair.parser());

        // Two floats in unpacked form, one tag each. Passing fromBytes shows FloatSeries also
        // writes this form.
        byte[] unpacked = encode(out -> {
            out.writeFloat(1, 1.5f);
            out.writeFloat(1, -3f);
        });
        FloatSeries series = fromBytes(unpacked, FloatSeries.parser());
        assertEquals(Arrays.asList(1.5f, -3f), series.getValuesList());
        // The same two floats in packed form: a length-delimited tag for field 1, then the length
        // 8 (two 4-byte floats), then the raw values. The parser must accept it and give a message
        // equal to the unpacked one.
        byte[] packed = encode(out -> {
            out.writeTag(1, 2);
            out.writeUInt32NoTag(8);
            out.writeFloatNoTag(1.5f);
            out.writeFloatNoTag(-3f);
        });
        assertEquals(series, FloatSeries.parser().parseFrom(packed));

        // Fields 3 to 6 hold their own numbers as floats, and field 9 is skipped. Because the
        // bytes must match, the false bool in field 12 has to be written back rather than dropped
        // as a default. The test expects field 5 alone in getZValues and field 10 as the label.
        FloatListMessage list = fromBytes(encode(out -> {
            out.writeFloat(1, 0.5f);
            out.writeBool(2, true);
            for (int field = 3; field <= 6; field++) {
                out.writeFloat(field, field);
            }
            out.writeFloat(7, -1f);
            out.writeInt32(8, 4);
            out.writeString(10, "label");
            out.writeFloat(11, 9f);
            out.writeBool(12, false);
        }), FloatListMessage.parser());
        assertEquals(Arrays.asList(5f), list.getZValues());
        assertEquals("label", list.getLabel());

        assertEquals(0, roundTrip(EmptyMessage.getDefaultInstance(), EmptyMessage.parser()).getSerializedSize());
        // Field 1 is written by hand as a nested ControllerInfo, and the parse must expose it
        // through getInfo.
        TrackingPacket tracking = fromBytes(encode(out -> out.writeMessage(1,
                ControllerInfo.newBuilder().setSmoothing(SmoothingMode.Fair).build())), TrackingPacket.parser());
        assertEquals(SmoothingMode.Fair, tracking.getInfo().getSmoothing());

        // VRController from the client API package reuses Side and VRControllerState_t.
        // addAllOrientationMatrix must keep the list's order.
        VRController controller = roundTrip(VRController.newBuilder().setControllerId(1).setStatus(2)
                .addAllOrientationMatrix(Arrays.asList(1f, 0f, 0f, 1f)).addVelocity(-0.5)
                .setSuggestedHand(Side.Left).setButtonState(VRControllerState_t.newBuilder().setUnPacketNum(7))
                .build(), VRController.parser());
        assertEquals(Arrays.asList(1f, 0f, 0f, 1f), controller.getOrientationMatrixList());
    }

    @Test
    public void unknownFieldsAndEnumNumbersAreKept() throws IOException {
        // One field of each wire type (varint, fixed64, length-delimited, fixed32) at field
        // numbers 100 to 103. -1 as uint64 is the ten-byte all-ones varint. Every listed parser
        // must keep these fields and write them back byte for byte.
        byte[] unknown = encode(out -> {
            out.writeUInt64(100, -1L);
            out.writeString(101, "future");
            out.writeFixed32(102, 7);
            out.writeFixed64(103, 8L);
        });
        Parser<?>[] parsers = {PacketMessage.parser(), Handshake.parser(), HandshakeResponse.parser(),
                DeviceInfo.parser(), Directions.parser(), ControlMessage.parser(), ControllerInfo.parser(),
                FrameClientStats.parser(), TrialNotification.parser(), AudioData.parser(), Measurement.parser(),
                ControllerState.parser(), TrackingPacket.parser(), ValuePair.parser(), FloatSeries.parser(),
                FloatListMessage.parser(), EmptyMessage.parser(), Int32PairMessage.parser(),
                Vector4Message.parser(), VRController.parser(), VRControllerAxis_t.parser(),
                VRControllerState_t.parser()};
        for (Parser<?> parser : parsers) {
            assertArrayEquals(unknown, ((MessageLite) parser.parseFrom(unknown)).toByteArray());
        }

        // Pairs each parser with the field number of an enum field in its message. Writing 99
        // there as an unknown enum number, the bytes must come back unchanged, so unrecognised
        // numbers are kept rather than dropped.
        Object[][] enumFields = {{PacketMessage.parser(), 1}, {ControlMessage.parser(), 1},
                {ControllerInfo.parser(), 1}, {DeviceInfo.parser(), 5}, {TrialNotification.parser(), 1},
                {ControllerState.parser(), 7}, {ControllerState.parser(), 8}, {VRController.parser(), 7},
                {VRController.parser(), 8}};
        for (Object[] enumField : enumFields) {
            // The lambda can read enumField because the loop variable is effectively final on each
            // pass.
            byte[] bytes = encode(out -> out.writeEnum((Integer) enumField[1], 99));
            MessageLite parsed = (MessageLite) ((Parser<?>) enumField[0]).parseFrom(bytes);
            assertArrayEquals(bytes, parsed.toByteArray());
        }
        // An unknown type number does not count as a set type: hasType stays false while the
        // number is kept as raw bytes.
        assertFalse(PacketMessage.parser().parseFrom(encode(out -> out.writeEnum(1, 99))).hasType());
    }

    @Test
    public void repeatedSubMessageOccurrencesAreMerged() throws IOException {
        // Field 4 is the control message. Two occurrences must merge, the first supplying the code
        // and the second the bool, instead of the second replacing the first.
        PacketMessage p = PacketMessage.parser().parseFrom(encode(out -> {
            out.writeMessage(4, ControlMessage.newBuilder().setCode(ControlCode.SetRemoteSetings).build());
            out.writeMessage(4, ControlMessage.newBuilder().setBoolValue(true).build());
        }));
        assertEquals(ControlCode.SetRemoteSetings, p.getControl().getCode());
        assertTrue(p.getControl().getBoolValue());
    }

    @Test
    public void protoUtilsHonoursSizeAndRejectsTruncation() throws IOException {
        // The encoding is followed by 16 bytes of padding. Parsing with the true length must
        // ignore the padding, and a length two bytes short must throw rather than yield a partial
        // message.
        byte[] bytes = sessionPacket().toByteArray();
        byte[] buffer = Arrays.copyOf(bytes, bytes.length + 16);
        Arrays.fill(buffer, bytes.length, buffer.length, (byte) 0x7f);
        assertEquals(sessionPacket(), ProtoUtils.parse(buffer, bytes.length, PacketMessage.parser()));
        assertThrows(InvalidProtocolBufferException.class,
                () -> ProtoUtils.parse(bytes, bytes.length - 2, PacketMessage.parser()));
    }
}
