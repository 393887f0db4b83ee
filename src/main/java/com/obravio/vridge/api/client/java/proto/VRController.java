/*
 * Holds one controller reading as a lite protocol-buffer message. It carries an id and status, a
 * button-state submessage, head relation and suggested hand stored as enum numbers, a timestamp, a
 * name, and float or double lists for the orientation matrix, acceleration, velocity, position and
 * orientation. Callers change values through the nested Builder, whose setters copy the instance
 * on write and then call the private setters here, each of which records presence in bitField0_.
 * Parsing runs through the MERGE_FROM_STREAM case of dynamicMethod. writeTo and getSerializedSize
 * emit and measure the same fields under the same presence bits, so they must always change
 * together.
 */
package com.obravio.vridge.api.client.java.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.obravio.vridge.proto.HeadRelation;
import com.obravio.vridge.proto.Side;

import java.io.IOException;
import java.util.List;

public final class VRController extends GeneratedMessageLite<VRController, VRController.Builder>
        implements VRControllerOrBuilder {
    /**
     * Created on the first GET_PARSER request and volatile, so the double-checked lock there hands
     * other threads a fully built parser.
     */
    private static volatile Parser<VRController> PARSER;
    /**
     * Shared empty message that parser() and newBuilder() start from and that dynamicMethod
     * returns for cases with no other result; the static block below freezes it.
     */
    private static final VRController DEFAULT_INSTANCE = new VRController();
    /**
     * Presence bits for the singular fields: 1 controllerId, 2 status, 4 buttonState, 8
     * headRelation, 0x10 suggestedHand, 0x20 timestamp and 0x40 name. Repeated fields have no bit,
     * and an empty list stands for absent.
     */
    private int bitField0_;
    /**
     * <code>optional .VRControllerState_t buttonState = 4;</code>
     */
    private VRControllerState_t buttonState_;
    /**
     * <code>optional int32 controllerId = 1;</code>
     */
    private int controllerId_;
    /**
     * Field 7, a {@link HeadRelation} number.
     */
    private int headRelation_;
    /**
     * <code>optional int32 status = 2;</code>
     */
    private int status_;
    /**
     * Field 8, a {@link Side} number.
     */
    private int suggestedHand_;
    /**
     * <code>optional double timestamp = 9;</code>
     */
    private double timestamp_;
    /**
     * <code>repeated float orientationMatrix = 3;</code>
     */
    private Internal.FloatList orientationMatrix_ = GeneratedMessageLite.emptyFloatList();
    /**
     * <code>repeated double acceleration = 5;</code>
     */
    private Internal.DoubleList acceleration_ = GeneratedMessageLite.emptyDoubleList();
    /**
     * <code>repeated double velocity = 6;</code>
     */
    private Internal.DoubleList velocity_ = GeneratedMessageLite.emptyDoubleList();
    /**
     * <code>optional string name = 11;</code>
     */
    private String name_ = "";
    /**
     * <code>repeated float position = 12;</code>
     */
    private Internal.FloatList position_ = GeneratedMessageLite.emptyFloatList();
    /**
     * <code>repeated float orientation = 13;</code>
     */
    private Internal.FloatList orientation_ = GeneratedMessageLite.emptyFloatList();

    static {
        // Freezes the shared default instance before any builder or parser starts from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private VRController() {
    }

    /**
     * Appends every value after making sure the list is a modifiable copy; only the Builder calls
     * this, after copyOnWrite has run on its own instance.
     */
    private void addAllOrientationMatrix(Iterable<? extends Float> values) {
        ensureOrientationMatrixIsMutable();
        AbstractMessageLite.addAll(values, orientationMatrix_);
    }

    private void addVelocity(double value) {
        ensureVelocityIsMutable();
        velocity_.addDouble(value);
    }

    /**
     * Lists start as the shared immutable empty list and are frozen by MAKE_IMMUTABLE, so each add
     * must first swap in a modifiable copy holding the same elements, or the add would throw.
     */
    private void ensureOrientationMatrixIsMutable() {
        if (!orientationMatrix_.isModifiable()) {
            orientationMatrix_ = GeneratedMessageLite.mutableCopy(orientationMatrix_);
        }
    }

    private void ensureVelocityIsMutable() {
        if (!velocity_.isModifiable()) {
            velocity_ = GeneratedMessageLite.mutableCopy(velocity_);
        }
    }

    public static VRController getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VRController.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<VRController> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builds the given builder at once and stores the result, so later changes to that builder do
     * not reach this message. Bit 4 makes writeTo and getSerializedSize include it.
     */
    private void setButtonState(VRControllerState_t.Builder builderForValue) {
        buttonState_ = builderForValue.build();
        bitField0_ |= 4;
    }

    /**
     * Bit 1 marks the id present, so the id is written even when its value is 0.
     */
    private void setControllerId(int value) {
        bitField0_ |= 1;
        controllerId_ = value;
    }

    private void setStatus(int value) {
        bitField0_ |= 2;
        status_ = value;
    }

    /**
     * Rejects null before touching any state, then stores the enum's wire number rather than the
     * enum object.
     */
    private void setSuggestedHand(Side value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x10;
        suggestedHand_ = value.getNumber();
    }

    /**
     * Single entry point the lite runtime uses for construction, freezing, merging, stream parsing
     * and parser lookup; the chosen method decides what arg0 and arg1 hold.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VRController();
            // No field is required, so the check answers with a non-null value, which the runtime
            // reads as initialized.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes the five repeated lists so later adds must copy them first. buttonState_ is
            // only ever replaced, never changed in place, so it needs no step here.
            case MAKE_IMMUTABLE:
                orientationMatrix_.makeImmutable();
                acceleration_.makeImmutable();
                velocity_.makeImmutable();
                position_.makeImmutable();
                orientation_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new VRController.Builder();
            // Combines this message with other field by field through the visitor. Singular fields
            // pass both presence flags so the visitor can choose which value wins, and lists are
            // handled whole.
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VRController other = (VRController) arg1;
                controllerId_ = visitor.visitInt(hasControllerId(), controllerId_, other.hasControllerId(),
                        other.controllerId_);
                status_ = visitor.visitInt(hasStatus(), status_, other.hasStatus(), other.status_);
                orientationMatrix_ = visitor.visitFloatList(orientationMatrix_, other.orientationMatrix_);
                buttonState_ = visitor.visitMessage(buttonState_, other.buttonState_);
                acceleration_ = visitor.visitDoubleList(acceleration_, other.acceleration_);
                velocity_ = visitor.visitDoubleList(velocity_, other.velocity_);
                headRelation_ = visitor.visitInt(hasHeadRelation(), headRelation_, other.hasHeadRelation(),
                        other.headRelation_);
                suggestedHand_ = visitor.visitInt(hasSuggestedHand(), suggestedHand_, other.hasSuggestedHand(),
                        other.suggestedHand_);
                timestamp_ = visitor.visitDouble(hasTimestamp(), timestamp_, other.hasTimestamp(),
                        other.timestamp_);
                name_ = visitor.visitString(hasName(), name_, other.hasName(), other.name_);
                position_ = visitor.visitFloatList(position_, other.position_);
                orientation_ = visitor.visitFloatList(orientation_, other.orientation_);
                // Only a merge adopts the other message's presence bits. For example, this with
                // bit 1 merged with other holding 0x20 ends up with 0x21.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            // Reads tags until the input ends or an end-group tag appears. Each tag is the field
            // number shifted left by three, with the wire type in the low three bits: 26 is field
            // 3 with wire type 2 (a packed block) and 29 is field 3 with wire type 5 (one 4-byte
            // float).
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the input has ended; the break leaves the switch and
                            // reaches done = true below.
                            case 0:
                                break;
                            case 8:
                                bitField0_ |= 1;
                                controllerId_ = input.readInt32();
                                continue;
                            case 16:
                                bitField0_ |= 2;
                                status_ = input.readInt32();
                                continue;
                            // The varint length sets a limit so the loop reads exactly this block.
                            // Restoring the limit afterwards lets the fields that follow be read
                            // normally.
                            case 26: {
                                // packed orientationMatrix
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                // Reserves room for the whole block at once; a 64-byte block adds
                                // capacity for 64 / 4 = 16 floats. An empty block leaves the list
                                // untouched.
                                if (!orientationMatrix_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    orientationMatrix_ = orientationMatrix_.mutableCopyWithCapacity(
                                            orientationMatrix_.size() + length / 4);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    orientationMatrix_.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                continue;
                            }
                            // The same field sent unpacked, one float per tag, is also accepted
                            // and appended.
                            case 29:
                                if (!orientationMatrix_.isModifiable()) {
                                    orientationMatrix_ = GeneratedMessageLite.mutableCopy(orientationMatrix_);
                                }
                                orientationMatrix_.addFloat(input.readFloat());
                                continue;
                            // A second buttonState on the wire merges into the one already read
                            // instead of replacing it. The earlier value becomes a builder, the
                            // new one is merged over it, and buildPartial keeps the combination.
                            case 34: {
                                VRControllerState_t.Builder subBuilder = null;
                                if ((bitField0_ & 4) == 4) {
                                    subBuilder = (VRControllerState_t.Builder) buttonState_.toBuilder();
                                }
                                buttonState_ = input.readMessage(VRControllerState_t.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(buttonState_);
                                    buttonState_ = (VRControllerState_t) subBuilder.buildPartial();
                                }
                                bitField0_ |= 4;
                                continue;
                            }
                            // Tag 41 is field 5 as a single 8-byte double. The packed form, tag 42
                            // below, reserves length / 8 slots, so a 24-byte block reserves 3
                            // doubles.
                            case 41:
                                if (!acceleration_.isModifiable()) {
                                    acceleration_ = GeneratedMessageLite.mutableCopy(acceleration_);
                                }
                                acceleration_.addDouble(input.readDouble());
                                continue;
                            case 42: {
                                // packed acceleration
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!acceleration_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    acceleration_ = acceleration_.mutableCopyWithCapacity(
                                            acceleration_.size() + length / 8);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    acceleration_.addDouble(input.readDouble());
                                }
                                input.popLimit(limit);
                                continue;
                            }
                            case 49:
                                if (!velocity_.isModifiable()) {
                                    velocity_ = GeneratedMessageLite.mutableCopy(velocity_);
                                }
                                velocity_.addDouble(input.readDouble());
                                continue;
                            case 50: {
                                // packed velocity
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!velocity_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    velocity_ = velocity_.mutableCopyWithCapacity(velocity_.size() + length / 8);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    velocity_.addDouble(input.readDouble());
                                }
                                input.popLimit(limit);
                                continue;
                            }
                            // HeadRelation numbers that forNumber does not know go to the unknown
                            // fields through mergeVarintField. writeTo still writes them back,
                            // while hasHeadRelation stays false.
                            case 56: {
                                int rawValue = input.readEnum();
                                if (HeadRelation.forNumber(rawValue) == null) {
                                    super.mergeVarintField(7, rawValue);
                                    continue;
                                }
                                bitField0_ |= 8;
                                headRelation_ = rawValue;
                                continue;
                            }
                            // Same handling as field 7, using Side and field 8.
                            case 64: {
                                int rawValue = input.readEnum();
                                if (Side.forNumber(rawValue) == null) {
                                    super.mergeVarintField(8, rawValue);
                                    continue;
                                }
                                bitField0_ |= 0x10;
                                suggestedHand_ = rawValue;
                                continue;
                            }
                            // Tag 73 is field 9 with wire type 1, one 8-byte double.
                            case 73:
                                bitField0_ |= 0x20;
                                timestamp_ = input.readDouble();
                                continue;
                            // The string is read before the bit is set, so a read that throws
                            // leaves hasName unchanged.
                            case 90: {
                                String value = input.readString();
                                bitField0_ |= 0x40;
                                name_ = value;
                                continue;
                            }
                            // Fields 12 and 13 follow the same pattern as field 3: tags 98 and 106
                            // are packed blocks, and 101 and 109 are single floats.
                            case 98: {
                                // packed position
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!position_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    position_ = position_.mutableCopyWithCapacity(position_.size() + length / 4);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    position_.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                continue;
                            }
                            case 101:
                                if (!position_.isModifiable()) {
                                    position_ = GeneratedMessageLite.mutableCopy(position_);
                                }
                                position_.addFloat(input.readFloat());
                                continue;
                            case 106: {
                                // packed orientation
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!orientation_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    orientation_ = orientation_.mutableCopyWithCapacity(
                                            orientation_.size() + length / 4);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    orientation_.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                continue;
                            }
                            case 109:
                                if (!orientation_.isModifiable()) {
                                    orientation_ = GeneratedMessageLite.mutableCopy(orientation_);
                                }
                                orientation_.addFloat(input.readFloat());
                                continue;
                            // Any other tag is kept as an unknown field. parseUnknownField returns
                            // false for an end-group tag, and that ends the loop.
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    break;
                                }
                                continue;
                        }
                        // Reached only after tag 0 or an end-group tag, since every handled field
                        // continues the loop.
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            // The volatile read skips the lock once a parser exists. The second check inside the
            // lock stops two threads from each creating one.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (VRController.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Cases that break out of the switch, including GET_DEFAULT_INSTANCE and a finished stream
        // merge, return the shared default instance.
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the backing list itself, not a copy; list getters below do the same.
     */
    public List<Double> getAccelerationList() {
        return acceleration_;
    }

    /**
     * Falls back to the default VRControllerState_t while no button state is set, so callers never
     * receive null.
     */
    public VRControllerState_t getButtonState() {
        VRControllerState_t state = buttonState_;
        return state == null ? VRControllerState_t.getDefaultInstance() : state;
    }

    public String getName() {
        return name_;
    }

    public List<Float> getOrientationList() {
        return orientation_;
    }

    public List<Float> getOrientationMatrixList() {
        return orientationMatrix_;
    }

    public List<Float> getPositionList() {
        return position_;
    }

    @Override
    public int getSerializedSize() {
        // The result is cached in memoizedSerializedSize, where -1 means not yet computed. The bit
        // checks below must match writeTo exactly, or the cached size disagrees with the bytes
        // written.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, controllerId_);
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, status_);
        }
        // repeated fields are written unpacked: one tag byte plus the value per element
        size += getOrientationMatrixList().size() * 4 + getOrientationMatrixList().size() * 1;
        // Uses getButtonState rather than the field, matching writeTo.
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(4, getButtonState());
        }
        // Each double costs 8 bytes plus one tag byte; three acceleration values add 3 * 8 + 3 =
        // 27 bytes.
        size += getAccelerationList().size() * 8 + getAccelerationList().size() * 1;
        size += getVelocityList().size() * 8 + getVelocityList().size() * 1;
        if ((bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeEnumSize(7, headRelation_);
        }
        if ((bitField0_ & 0x10) == 16) {
            size += CodedOutputStream.computeEnumSize(8, suggestedHand_);
        }
        if ((bitField0_ & 0x20) == 32) {
            size += CodedOutputStream.computeDoubleSize(9, timestamp_);
        }
        if ((bitField0_ & 0x40) == 64) {
            size += CodedOutputStream.computeStringSize(11, getName());
        }
        // Each float costs 4 + 1 bytes, so three position values add 15 bytes.
        size += getPositionList().size() * 4 + getPositionList().size() * 1;
        size += getOrientationList().size() * 4 + getOrientationList().size() * 1;
        // Unknown fields kept from parsing, including unrecognized enum numbers, are counted
        // because writeTo emits them again.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public List<Double> getVelocityList() {
        return velocity_;
    }

    /**
     * Presence comes from bitField0_, not from the value, so a field explicitly set to 0 still
     * reports true.
     */
    public boolean hasControllerId() {
        return (bitField0_ & 1) == 1;
    }

    public boolean hasHeadRelation() {
        return (bitField0_ & 8) == 8;
    }

    public boolean hasName() {
        return (bitField0_ & 0x40) == 64;
    }

    public boolean hasStatus() {
        return (bitField0_ & 2) == 2;
    }

    public boolean hasSuggestedHand() {
        return (bitField0_ & 0x10) == 16;
    }

    public boolean hasTimestamp() {
        return (bitField0_ & 0x20) == 32;
    }

    /**
     * Writes fields in ascending field-number order. Each singular field is written only when its
     * bit is set, and each list element goes out under its own tag, unpacked. Unknown fields are
     * written last.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 1) == 1) {
            output.writeInt32(1, controllerId_);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeInt32(2, status_);
        }
        for (int index = 0; index < orientationMatrix_.size(); index++) {
            output.writeFloat(3, orientationMatrix_.getFloat(index));
        }
        if ((bitField0_ & 4) == 4) {
            output.writeMessage(4, getButtonState());
        }
        for (int index = 0; index < acceleration_.size(); index++) {
            output.writeDouble(5, acceleration_.getDouble(index));
        }
        for (int index = 0; index < velocity_.size(); index++) {
            output.writeDouble(6, velocity_.getDouble(index));
        }
        if ((bitField0_ & 8) == 8) {
            output.writeEnum(7, headRelation_);
        }
        if ((bitField0_ & 0x10) == 16) {
            output.writeEnum(8, suggestedHand_);
        }
        if ((bitField0_ & 0x20) == 32) {
            output.writeDouble(9, timestamp_);
        }
        if ((bitField0_ & 0x40) == 64) {
            output.writeString(11, getName());
        }
        for (int index = 0; index < position_.size(); index++) {
            output.writeFloat(12, position_.getFloat(index));
        }
        for (int index = 0; index < orientation_.size(); index++) {
            output.writeFloat(13, orientation_.getFloat(index));
        }
        // Writes back unknown fields from parsing, which getSerializedSize also counts.
        unknownFields.writeTo(output);
    }

    /**
     * Each setter calls copyOnWrite before changing the instance, so messages already built from
     * this builder keep their values. It then delegates to the private setter of the same name.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VRController, VRController.Builder>
            implements VRControllerOrBuilder {

        private Builder() {
            super(VRController.DEFAULT_INSTANCE);
        }

        public VRController.Builder addAllOrientationMatrix(Iterable<? extends Float> values) {
            copyOnWrite();
            ((VRController) instance).addAllOrientationMatrix(values);
            return this;
        }

        public VRController.Builder addVelocity(double value) {
            copyOnWrite();
            ((VRController) instance).addVelocity(value);
            return this;
        }

        /**
         * Takes a builder rather than a message; the private setter builds it at the moment of the
         * call.
         */
        public VRController.Builder setButtonState(VRControllerState_t.Builder builderForValue) {
            copyOnWrite();
            ((VRController) instance).setButtonState(builderForValue);
            return this;
        }

        public VRController.Builder setControllerId(int value) {
            copyOnWrite();
            ((VRController) instance).setControllerId(value);
            return this;
        }

        public VRController.Builder setStatus(int value) {
            copyOnWrite();
            ((VRController) instance).setStatus(value);
            return this;
        }

        /**
         * A null hand throws NullPointerException from the private setter after copyOnWrite has
         * already run.
         */
        public VRController.Builder setSuggestedHand(Side value) {
            copyOnWrite();
            ((VRController) instance).setSuggestedHand(value);
            return this;
        }
    }
}
