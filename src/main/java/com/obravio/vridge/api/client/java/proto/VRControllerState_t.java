/*
 * Protobuf-lite message with six optional fields. Each field has a presence bit in bitField0_,
 * which the private setters, the parser and merges set, and the has methods read. A Builder copies
 * the shared immutable default on its first write and then calls the private setters. writeTo and
 * getSerializedSize emit only fields whose bit is set, in field-number order, followed by the
 * unknown fields kept from parsing. The library calls dynamicMethod to make instances and
 * builders, merge, parse a stream, and return the default instance and the single parser, which is
 * made lazily.
 */
package com.obravio.vridge.api.client.java.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Controller button state: packet number, button masks and three axes.
 */
public final class VRControllerState_t extends
        GeneratedMessageLite<VRControllerState_t, VRControllerState_t.Builder> {
    /**
     * Presence bits: 0x1 packet number, 0x2 pressed, 0x4 touched, 0x8 touchpad, 0x10 trigger, 0x20
     * grip. Nothing here ever clears a bit once it is set.
     */
    private int bitField0_;
    /**
     * Holds a uint32 in a signed int: the wire value 4294967295 reads back as -1, and writing -1
     * sends 4294967295 again.
     */
    private int unPacketNum_;
    /**
     * Unsigned 64-bit masks kept in signed longs, so a set top bit shows as a negative value.
     */
    private long ulButtonPressed_;
    private long ulButtonTouched_;
    /**
     * Null until the field is set or parsed; until then, the getter returns the shared default
     * axis instead.
     */
    private VRControllerAxis_t touchpadTouchLocation_;
    private VRControllerAxis_t analogTriggerValue_;
    private VRControllerAxis_t analogGripValue_;

    /**
     * Private: instances come only from the default instance, builders or the parser, all through
     * dynamicMethod.
     */
    private VRControllerState_t() {
    }

    public boolean hasUnPacketNum() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public int getUnPacketNum() {
        return unPacketNum_;
    }

    /**
     * The setters are private, so only the Builder changes an instance, and it first calls
     * copyOnWrite.
     */
    private void setUnPacketNum(int value) {
        bitField0_ |= 0x1;
        unPacketNum_ = value;
    }

    public boolean hasUlButtonPressed() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public long getUlButtonPressed() {
        return ulButtonPressed_;
    }

    private void setUlButtonPressed(long value) {
        bitField0_ |= 0x2;
        ulButtonPressed_ = value;
    }

    public boolean hasUlButtonTouched() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public long getUlButtonTouched() {
        return ulButtonTouched_;
    }

    private void setUlButtonTouched(long value) {
        bitField0_ |= 0x4;
        ulButtonTouched_ = value;
    }

    public boolean hasTouchpadTouchLocation() {
        return (bitField0_ & 0x8) == 0x8;
    }

    /**
     * Never returns null: an unset field reads as the default axis. Use hasTouchpadTouchLocation
     * to tell an unset field from one set to an all-default value.
     */
    public VRControllerAxis_t getTouchpadTouchLocation() {
        return touchpadTouchLocation_ == null
                ? VRControllerAxis_t.getDefaultInstance() : touchpadTouchLocation_;
    }

    private void setTouchpadTouchLocation(VRControllerAxis_t value) {
        // Null is refused, so a set presence bit always comes with a real message.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x8;
        touchpadTouchLocation_ = value;
    }

    public boolean hasAnalogTriggerValue() {
        return (bitField0_ & 0x10) == 0x10;
    }

    public VRControllerAxis_t getAnalogTriggerValue() {
        return analogTriggerValue_ == null
                ? VRControllerAxis_t.getDefaultInstance() : analogTriggerValue_;
    }

    private void setAnalogTriggerValue(VRControllerAxis_t value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x10;
        analogTriggerValue_ = value;
    }

    public boolean hasAnalogGripValue() {
        return (bitField0_ & 0x20) == 0x20;
    }

    public VRControllerAxis_t getAnalogGripValue() {
        return analogGripValue_ == null
                ? VRControllerAxis_t.getDefaultInstance() : analogGripValue_;
    }

    private void setAnalogGripValue(VRControllerAxis_t value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x20;
        analogGripValue_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A field is written by its presence bit, not its value, so a field set to 0 is still sent
        // and an unset field is not.
        if (hasUnPacketNum()) {
            output.writeUInt32(1, unPacketNum_);
        }
        if (hasUlButtonPressed()) {
            output.writeUInt64(2, ulButtonPressed_);
        }
        if (hasUlButtonTouched()) {
            output.writeUInt64(3, ulButtonTouched_);
        }
        if (hasTouchpadTouchLocation()) {
            output.writeMessage(4, getTouchpadTouchLocation());
        }
        if (hasAnalogTriggerValue()) {
            output.writeMessage(5, getAnalogTriggerValue());
        }
        if (hasAnalogGripValue()) {
            output.writeMessage(6, getAnalogGripValue());
        }
        // Fields this class doesn't know, kept by parseUnknownField during parsing, are written
        // back unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size isn't computed yet; the first result is cached for later calls.
        // Example: with only unPacketNum = 300 set, the size is 1 tag byte plus a 2-byte varint,
        // so 3.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasUnPacketNum()) {
            size += CodedOutputStream.computeUInt32Size(1, unPacketNum_);
        }
        if (hasUlButtonPressed()) {
            size += CodedOutputStream.computeUInt64Size(2, ulButtonPressed_);
        }
        if (hasUlButtonTouched()) {
            size += CodedOutputStream.computeUInt64Size(3, ulButtonTouched_);
        }
        if (hasTouchpadTouchLocation()) {
            size += CodedOutputStream.computeMessageSize(4, getTouchpadTouchLocation());
        }
        if (hasAnalogTriggerValue()) {
            size += CodedOutputStream.computeMessageSize(5, getAnalogTriggerValue());
        }
        if (hasAnalogGripValue()) {
            size += CodedOutputStream.computeMessageSize(6, getAnalogGripValue());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * A builder starts from the default instance's values. Its first set copies them, so the
     * shared default is never changed.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<VRControllerState_t, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite gives the builder its own instance before a change, so a message already
         * built from this builder keeps its values.
         */
        public Builder setUnPacketNum(int value) {
            copyOnWrite();
            instance.setUnPacketNum(value);
            return this;
        }

        public Builder setUlButtonPressed(long value) {
            copyOnWrite();
            instance.setUlButtonPressed(value);
            return this;
        }

        public Builder setUlButtonTouched(long value) {
            copyOnWrite();
            instance.setUlButtonTouched(value);
            return this;
        }

        /**
         * Takes the sub-builder's state at this moment through build(); later changes to that
         * builder don't reach this message. A null builder throws a NullPointerException.
         */
        public Builder setTouchpadTouchLocation(VRControllerAxis_t.Builder builderForValue) {
            copyOnWrite();
            instance.setTouchpadTouchLocation(builderForValue.build());
            return this;
        }

        public Builder setAnalogTriggerValue(VRControllerAxis_t.Builder builderForValue) {
            copyOnWrite();
            instance.setAnalogTriggerValue(builderForValue.build());
            return this;
        }

        public Builder setAnalogGripValue(VRControllerAxis_t.Builder builderForValue) {
            copyOnWrite();
            instance.setAnalogGripValue(builderForValue.build());
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VRControllerState_t();
            // A non-null answer means initialized; with no required fields, every instance is
            // initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze, since the message has no repeated or map fields.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Merges another message into this one, or compares the two, field by field. Scalar
            // fields go by each side's presence bit; message fields go by null.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                VRControllerState_t other = (VRControllerState_t) arg1;
                unPacketNum_ = visitor.visitInt(hasUnPacketNum(), unPacketNum_,
                        other.hasUnPacketNum(), other.unPacketNum_);
                ulButtonPressed_ = visitor.visitLong(hasUlButtonPressed(), ulButtonPressed_,
                        other.hasUlButtonPressed(), other.ulButtonPressed_);
                ulButtonTouched_ = visitor.visitLong(hasUlButtonTouched(), ulButtonTouched_,
                        other.hasUlButtonTouched(), other.ulButtonTouched_);
                touchpadTouchLocation_ = visitor.visitMessage(
                        touchpadTouchLocation_, other.touchpadTouchLocation_);
                analogTriggerValue_ = visitor.visitMessage(
                        analogTriggerValue_, other.analogTriggerValue_);
                analogGripValue_ = visitor.visitMessage(analogGripValue_, other.analogGripValue_);
                // Only a merge adds the other side's presence bits; a compare leaves them
                // untouched.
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
                        // A tag is the field number shifted left by 3, with the wire type in the
                        // low 3 bits; tag 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 is field 1 with wire type 0, a varint (1<<3|0). Tags 16 and 24 are
                            // fields 2 and 3 in the same way.
                            case 8:
                                bitField0_ |= 0x1;
                                unPacketNum_ = input.readUInt32();
                                break;
                            case 16:
                                bitField0_ |= 0x2;
                                ulButtonPressed_ = input.readUInt64();
                                break;
                            case 24:
                                bitField0_ |= 0x4;
                                ulButtonTouched_ = input.readUInt64();
                                break;
                            // 34 is field 4 with wire type 2, a length-prefixed message (4<<3|2);
                            // tags 42 and 50 are fields 5 and 6.
                            case 34: {
                                // If the field was already seen, the new copy is merged over the
                                // old one, as protobuf does for a repeated message field. Values
                                // set in the new copy win; the rest keep their old values.
                                VRControllerAxis_t.Builder subBuilder =
                                        hasTouchpadTouchLocation() ? touchpadTouchLocation_.toBuilder() : null;
                                touchpadTouchLocation_ = input.readMessage(
                                        VRControllerAxis_t.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(touchpadTouchLocation_);
                                    touchpadTouchLocation_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x8;
                                break;
                            }
                            case 42: {
                                VRControllerAxis_t.Builder subBuilder =
                                        hasAnalogTriggerValue() ? analogTriggerValue_.toBuilder() : null;
                                analogTriggerValue_ = input.readMessage(
                                        VRControllerAxis_t.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(analogTriggerValue_);
                                    analogTriggerValue_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x10;
                                break;
                            }
                            case 50: {
                                VRControllerAxis_t.Builder subBuilder =
                                        hasAnalogGripValue() ? analogGripValue_.toBuilder() : null;
                                analogGripValue_ = input.readMessage(
                                        VRControllerAxis_t.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(analogGripValue_);
                                    analogGripValue_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x20;
                                break;
                            }
                            // parseUnknownField keeps the field for writeTo. It returns false at
                            // an end-group tag, which ends this message.
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The error carries this partly filled instance. It leaves wrapped in a
                        // RuntimeException because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are turned into an InvalidProtocolBufferException
                        // first, so callers see one kind of cause.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
            }
            // The parse loop falls through: parsed values live in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation. The volatile field makes the parser built under the
                // class lock visible to every thread, and the second check stops two threads from
                // each building one.
                if (PARSER == null) {
                    synchronized (VRControllerState_t.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<VRControllerState_t>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other method request is not supported.
                throw new UnsupportedOperationException();
        }
    }

    private static final VRControllerState_t DEFAULT_INSTANCE = new VRControllerState_t();

    static {
        // Frozen at class load, so it can safely serve as the shared default for builders and for
        // unset message fields.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<VRControllerState_t> PARSER;

    public static VRControllerState_t getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VRControllerState_t> parser() {
        // The parser comes back through GET_PARSER on the default instance.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
