/*
 * Immutable protobuf-lite envelope for each packet: an enum type as field 1 plus up to seven
 * optional submessages as fields 2 to 8. Each field's presence is one bit of bitField0_, set by
 * the private setters, by the stream parser or by a merge. writeTo and getSerializedSize walk
 * those bits in field-number order, and anything unrecognised is kept in unknownFields and written
 * back out. Instances come from Builder, which copies before each write, or from the lazily
 * created parser, whose work is done in the MERGE_FROM_STREAM case of dynamicMethod.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Envelope of every packet: a type and at most one payload per field.
 */
public final class PacketMessage extends
        GeneratedMessageLite<PacketMessage, PacketMessage.Builder> {
    /**
     * Presence bits in declaration order: 0x1 type, 0x2 handshake, 0x4 handshakeResponse, 0x8
     * control, 0x10 measurement, 0x20 frameStats, 0x40 trial, 0x80 audio. A field counts as
     * present only when its bit is set, not when its value differs from the default.
     */
    private int bitField0_;
    /**
     * Raw wire number of the type; it stays 0 when unset.
     */
    private int type_;
    /**
     * Submessage fields stay null until set or parsed; the getters substitute the default
     * instance.
     */
    private Handshake handshake_;
    private HandshakeResponse handshakeResponse_;
    private ControlMessage control_;
    private Measurement measurement_;
    private FrameClientStats frameStats_;
    private TrialNotification trial_;
    private AudioData audio_;

    private PacketMessage() {
    }

    public boolean hasType() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public PacketType getType() {
        // Maps the stored number back through PacketType.forNumber; an unset field reads as
        // TControl, because type_ defaults to 0, so hasType is the only test for absence.
        return PacketType.forNumber(type_);
    }

    private void setType(PacketType value) {
        // Reachable only through Builder.setType, which copies the instance first; null is refused
        // so a presence bit never marks a missing value.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x1;
        type_ = value.getNumber();
    }

    public boolean hasHandshake() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public Handshake getHandshake() {
        // Never returns null: an absent handshake reads as the immutable default, so hasHandshake
        // is what tells absent from empty; the other submessage getters follow the same rule.
        return handshake_ == null ? Handshake.getDefaultInstance() : handshake_;
    }

    private void setHandshake(Handshake value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x2;
        handshake_ = value;
    }

    public boolean hasHandshakeResponse() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public HandshakeResponse getHandshakeResponse() {
        return handshakeResponse_ == null
                ? HandshakeResponse.getDefaultInstance() : handshakeResponse_;
    }

    private void setHandshakeResponse(HandshakeResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x4;
        handshakeResponse_ = value;
    }

    public boolean hasControl() {
        return (bitField0_ & 0x8) == 0x8;
    }

    public ControlMessage getControl() {
        return control_ == null ? ControlMessage.getDefaultInstance() : control_;
    }

    private void setControl(ControlMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x8;
        control_ = value;
    }

    public boolean hasMeasurement() {
        return (bitField0_ & 0x10) == 0x10;
    }

    public Measurement getMeasurement() {
        return measurement_ == null ? Measurement.getDefaultInstance() : measurement_;
    }

    private void setMeasurement(Measurement value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x10;
        measurement_ = value;
    }

    public boolean hasFrameStats() {
        return (bitField0_ & 0x20) == 0x20;
    }

    public FrameClientStats getFrameStats() {
        return frameStats_ == null ? FrameClientStats.getDefaultInstance() : frameStats_;
    }

    private void setFrameStats(FrameClientStats value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x20;
        frameStats_ = value;
    }

    public boolean hasTrial() {
        return (bitField0_ & 0x40) == 0x40;
    }

    public TrialNotification getTrial() {
        return trial_ == null ? TrialNotification.getDefaultInstance() : trial_;
    }

    private void setTrial(TrialNotification value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x40;
        trial_ = value;
    }

    public boolean hasAudio() {
        return (bitField0_ & 0x80) == 0x80;
    }

    public AudioData getAudio() {
        return audio_ == null ? AudioData.getDefaultInstance() : audio_;
    }

    private void setAudio(AudioData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x80;
        audio_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each field is written only if its bit is set, in ascending field-number order; unknown
        // fields, including enum numbers the parser could not map, are appended last so they
        // survive a round trip.
        if (hasType()) {
            output.writeEnum(1, type_);
        }
        if (hasHandshake()) {
            output.writeMessage(2, getHandshake());
        }
        if (hasHandshakeResponse()) {
            output.writeMessage(3, getHandshakeResponse());
        }
        if (hasControl()) {
            output.writeMessage(4, getControl());
        }
        if (hasMeasurement()) {
            output.writeMessage(5, getMeasurement());
        }
        if (hasFrameStats()) {
            output.writeMessage(6, getFrameStats());
        }
        if (hasTrial()) {
            output.writeMessage(7, getTrial());
        }
        if (hasAudio()) {
            output.writeMessage(8, getAudio());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call; reusing the cached total relies on a
        // built message no longer changing.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasType()) {
            // Counts the one-byte tag plus the varint value, e.g. type TFrameClientStats (2) costs
            // 2 bytes.
            size += CodedOutputStream.computeEnumSize(1, type_);
        }
        if (hasHandshake()) {
            // computeMessageSize adds tag, length prefix and the child's own getSerializedSize, so
            // the size recurses into each present submessage.
            size += CodedOutputStream.computeMessageSize(2, getHandshake());
        }
        if (hasHandshakeResponse()) {
            size += CodedOutputStream.computeMessageSize(3, getHandshakeResponse());
        }
        if (hasControl()) {
            size += CodedOutputStream.computeMessageSize(4, getControl());
        }
        if (hasMeasurement()) {
            size += CodedOutputStream.computeMessageSize(5, getMeasurement());
        }
        if (hasFrameStats()) {
            size += CodedOutputStream.computeMessageSize(6, getFrameStats());
        }
        if (hasTrial()) {
            size += CodedOutputStream.computeMessageSize(7, getTrial());
        }
        if (hasAudio()) {
            size += CodedOutputStream.computeMessageSize(8, getAudio());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        // Starts from the immutable default instance; the Builder copies it before its first
        // change.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PacketMessage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(PacketType value) {
            // copyOnWrite gives this builder its own instance before mutating it, so messages
            // already returned by build() are not altered.
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setHandshake(Handshake.Builder builderForValue) {
            copyOnWrite();
            // Builds the nested builder at once and stores the resulting message; the other
            // Builder-taking setters below do the same.
            instance.setHandshake(builderForValue.build());
            return this;
        }

        public Builder setHandshakeResponse(HandshakeResponse.Builder builderForValue) {
            copyOnWrite();
            instance.setHandshakeResponse(builderForValue.build());
            return this;
        }

        public Builder setControl(ControlMessage.Builder builderForValue) {
            copyOnWrite();
            instance.setControl(builderForValue.build());
            return this;
        }

        /**
         * Measurement is the only field that also accepts a ready-made message; the other
         * submessage setters take only a Builder.
         */
        public Builder setMeasurement(Measurement value) {
            copyOnWrite();
            instance.setMeasurement(value);
            return this;
        }

        public Builder setMeasurement(Measurement.Builder builderForValue) {
            copyOnWrite();
            instance.setMeasurement(builderForValue.build());
            return this;
        }

        public Builder setFrameStats(FrameClientStats.Builder builderForValue) {
            copyOnWrite();
            instance.setFrameStats(builderForValue.build());
            return this;
        }

        public Builder setTrial(TrialNotification.Builder builderForValue) {
            copyOnWrite();
            instance.setTrial(builderForValue.build());
            return this;
        }

        public Builder setAudio(AudioData.Builder builderForValue) {
            copyOnWrite();
            instance.setAudio(builderForValue.build());
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Protobuf-lite routes its generic operations through this switch rather than through
        // separate overrides.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PacketMessage();
            case IS_INITIALIZED:
                // Always answered with the default instance, which the library treats as
                // initialized; no field is checked here.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze: the fields are scalars or immutable messages, with no lists
                // or maps.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // The visitor decides each field from this instance and other; visitInt also gets
                // both presence flags, so an unset 0 differs from a set one.
                Visitor visitor = (Visitor) arg0;
                PacketMessage other = (PacketMessage) arg1;
                type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
                handshake_ = visitor.visitMessage(handshake_, other.handshake_);
                handshakeResponse_ = visitor.visitMessage(
                        handshakeResponse_, other.handshakeResponse_);
                control_ = visitor.visitMessage(control_, other.control_);
                measurement_ = visitor.visitMessage(measurement_, other.measurement_);
                frameStats_ = visitor.visitMessage(frameStats_, other.frameStats_);
                trial_ = visitor.visitMessage(trial_, other.trial_);
                audio_ = visitor.visitMessage(audio_, other.audio_);
                // Only a merge unions the presence bits, so a field set in either message ends up
                // marked present; other visitors leave bitField0_ as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is fieldNumber << 3 | wireType; a tag of 0 marks the end of
                        // input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 = field 1 (1 << 3) with varint wire type 0.
                            case 8: {
                                int rawValue = input.readEnum();
                                // A number with no PacketType constant is stored as an unknown
                                // varint for field 1 and the type stays unset, so writeTo re-emits
                                // it unchanged instead of losing it.
                                if (PacketType.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0_ |= 0x1;
                                    type_ = rawValue;
                                }
                                break;
                            }
                            // Tag 18 = field 2, length-delimited (2 << 3 | 2). If a handshake is
                            // already present, the newly read one is merged onto a copy of it, so
                            // a field repeated in the stream combines rather than replaces;
                            // buildPartial skips the initialization check.
                            case 18: {
                                Handshake.Builder subBuilder =
                                        hasHandshake() ? handshake_.toBuilder() : null;
                                handshake_ = input.readMessage(
                                        Handshake.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(handshake_);
                                    handshake_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x2;
                                break;
                            }
                            // Tags 26, 34, 42, 50, 58 and 66 follow the same scheme and the same
                            // merge-on-repeat rule for fields 3 to 8.
                            case 26: {
                                HandshakeResponse.Builder subBuilder =
                                        hasHandshakeResponse() ? handshakeResponse_.toBuilder() : null;
                                handshakeResponse_ = input.readMessage(
                                        HandshakeResponse.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(handshakeResponse_);
                                    handshakeResponse_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x4;
                                break;
                            }
                            case 34: {
                                ControlMessage.Builder subBuilder =
                                        hasControl() ? control_.toBuilder() : null;
                                control_ = input.readMessage(
                                        ControlMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(control_);
                                    control_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x8;
                                break;
                            }
                            case 42: {
                                Measurement.Builder subBuilder =
                                        hasMeasurement() ? measurement_.toBuilder() : null;
                                measurement_ = input.readMessage(
                                        Measurement.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(measurement_);
                                    measurement_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x10;
                                break;
                            }
                            case 50: {
                                FrameClientStats.Builder subBuilder =
                                        hasFrameStats() ? frameStats_.toBuilder() : null;
                                frameStats_ = input.readMessage(
                                        FrameClientStats.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(frameStats_);
                                    frameStats_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x20;
                                break;
                            }
                            case 58: {
                                TrialNotification.Builder subBuilder =
                                        hasTrial() ? trial_.toBuilder() : null;
                                trial_ = input.readMessage(
                                        TrialNotification.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(trial_);
                                    trial_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x40;
                                break;
                            }
                            case 66: {
                                AudioData.Builder subBuilder =
                                        hasAudio() ? audio_.toBuilder() : null;
                                audio_ = input.readMessage(AudioData.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(audio_);
                                    audio_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x80;
                                break;
                            }
                            default:
                                // parseUnknownField keeps unrecognised fields in unknownFields;
                                // when it returns false, parsing of this message ends.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in a RuntimeException, with this half-filled instance attached
                        // as the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are first turned into an
                        // InvalidProtocolBufferException with the same message text.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
            }
            // The parse loop falls through: parsed values live in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class with the volatile PARSER: the parser is
                // created once, and later calls skip the lock.
                if (PARSER == null) {
                    synchronized (PacketMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<PacketMessage>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared empty message: returned by getDefaultInstance, substituted for absent submessages,
     * and the starting point of every Builder.
     */
    private static final PacketMessage DEFAULT_INSTANCE = new PacketMessage();

    static {
        // Frozen once at class load, before any builder can copy it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<PacketMessage> PARSER;

    public static PacketMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PacketMessage> parser() {
        // Goes through GET_PARSER, so the first call triggers the lazy creation in dynamicMethod.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
