/*
 * Holds one controller's state as a protobuf-lite message and converts it to and from the protobuf
 * wire format. Scalar fields record their presence in bitField bits 0x1 through 0x40, and only
 * fields whose bit is on are sized and written. The five repeated number lists have no presence
 * bit and are written once per element. Values change only through Builder, whose setters call
 * copyOnWrite and then the private setters here. Parsing happens in dynamicMethod's stream case,
 * and getSerializedSize must count exactly the bytes writeTo emits, field by field in the same
 * order.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.obravio.vridge.api.client.java.proto.VRControllerState_t;

import java.io.IOException;
import java.util.List;

public final class ControllerState extends
        GeneratedMessageLite<ControllerState, ControllerState.Builder> implements
        ControllerStateOrBuilder {
    /**
     * Shared empty message made once in the static block below; parser() and newBuilder() both
     * start from it.
     */
    private static final ControllerState defaultInstance;
    /**
     * Created lazily on the first GET_PARSER request; volatile so the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<ControllerState> PARSER;
    /**
     * Presence bits: 0x1 controllerId, 0x2 status, 0x4 buttonState, 0x8 headRelation, 0x10
     * suggestedHand, 0x20 timestamp, 0x40 name. A field counts as set only when its bit is on, so
     * a zero value with its bit on is still written.
     */
    private int bitField;
    /**
     * Null until field 4 is set or parsed; read it through getButtonState, which substitutes the
     * default instance.
     */
    private VRControllerState_t buttonState;
    private double timestamp_;
    private int controllerId_;
    private int status_;
    /**
     * Each repeated list starts as the shared empty, unmodifiable list; an add method or parse
     * branch swaps in a mutable copy before the first append.
     */
    private Internal.FloatList orientationMatrix_ = emptyFloatList();
    private Internal.DoubleList acceleration_ = emptyDoubleList();
    private Internal.DoubleList velocity_ = emptyDoubleList();
    /**
     * Stored as raw enum numbers; parsing stores only numbers that HeadRelation or Side recognize.
     */
    private int headRelation_;
    private int suggestedHand_;
    private String name_ = "";
    private Internal.FloatList position_ = emptyFloatList();
    private Internal.FloatList orientation_;

    static {
        ControllerState controllerState = new ControllerState();

        defaultInstance = controllerState;

        // Freezes the lists through the MAKE_IMMUTABLE case, so the shared default cannot be
        // appended to and any later append must copy first.
        controllerState.makeImmutable();
    }

    private ControllerState() {
        orientation_ = emptyFloatList();
    }

    /**
     * Returns the parser from the GET_PARSER case, created once and shared by every caller.
     */
    public static Parser<ControllerState> parser() {
        return defaultInstance.getParserForType();
    }

    /**
     * Starts from the default instance, so the builder begins with every scalar unset and every
     * list empty.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Private: only Builder calls these setters, after copyOnWrite. Each setter turns on its
     * presence bit, so writeTo and getSerializedSize include the field even when its value is 0.
     */
    private void setControllerId(int value) {
        this.bitField |= 1;
        this.controllerId_ = value;
    }

    private void setStatus(int value) {
        this.bitField |= 2;
        this.status_ = value;
    }

    /**
     * Returns the list field itself, not a copy.
     */
    public List<Float> getOrientationMatrixList() {
        return this.orientationMatrix_;
    }

    /**
     * A missing sub-message reads as VRControllerState_t's default instance, never null. Use the presence
     * bit (0x4) to tell the difference.
     */
    public VRControllerState_t getButtonState() {
        return this.buttonState == null ? VRControllerState_t.getDefaultInstance() : this.buttonState;
    }

    /**
     * Copies only when the list is unmodifiable, meaning the shared empty list or a frozen one;
     * once copied, later adds append in place, so a run of adds costs one copy.
     */
    private void ensureAccelerationIsMutable() {
        if (!this.acceleration_.isModifiable()) {
            this.acceleration_ = mutableCopy(this.acceleration_);
        }
    }

    public List<Double> getAccelerationList() {
        return this.acceleration_;
    }

    private void addAcceleration(double value) {
        ensureAccelerationIsMutable();
        this.acceleration_.addDouble(value);
    }

    private void ensureVelocityIsMutable() {
        if (!this.velocity_.isModifiable()) {
            this.velocity_ = mutableCopy(this.velocity_);
        }
    }

    public List<Double> getVelocityList() {
        return this.velocity_;
    }

    private void addVelocity(double value) {
        ensureVelocityIsMutable();
        this.velocity_.addDouble(value);
    }

    /**
     * True only when bit 0x1 is set; getControllerId returns 0 for an absent field, so this is the
     * only way to tell absent from 0.
     */
    public boolean hasControllerId() {
        return (this.bitField & 0x1) == 1;
    }

    public int getControllerId() {
        return this.controllerId_;
    }

    public boolean hasStatus() {
        return (this.bitField & 0x2) == 2;
    }

    /**
     * Bit 0x40; an unset name reads as the empty string.
     */
    public boolean hasName() {
        return (this.bitField & 0x40) == 64;
    }

    public String getName() {
        return this.name_;
    }

    private void ensurePositionIsMutable() {
        if (!this.position_.isModifiable()) {
            this.position_ = mutableCopy(this.position_);
        }
    }

    public List<Float> getPositionList() {
        return this.position_;
    }

    private void addPosition(float value) {
        ensurePositionIsMutable();
        this.position_.addFloat(value);
    }

    private void ensureOrientationIsMutable() {
        if (!this.orientation_.isModifiable()) {
            this.orientation_ = mutableCopy(this.orientation_);
        }
    }

    public List<Float> getOrientationList() {
        return this.orientation_;
    }

    private void addOrientation(float value) {
        ensureOrientationIsMutable();
        this.orientation_.addFloat(value);
    }

    /**
     * The total is cached in memoizedSerializedSize, where -1 means not yet computed, so the sum
     * runs once per instance.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;

        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 0x1) == 1) {
            size += CodedOutputStream.computeInt32Size(1, this.controllerId_);
        }
        if ((this.bitField & 0x2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.status_);
        }
        // Repeated floats are counted unpacked: each element costs 4 data bytes plus a 1-byte tag,
        // so 9 matrix values take 9 × 4 + 9 × 1 = 45 bytes.
        int dataSize = 0;
        for (int i = 0; i < getOrientationMatrixList().size(); i++) {
            dataSize += 4;
        }
        size += dataSize;
        size += getOrientationMatrixList().size() * 1;
        if ((this.bitField & 0x4) == 4) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // bytes.
            size += CodedOutputStream.computeMessageSize(4, getButtonState());
        }
        dataSize = 0;
        // Doubles cost 8 bytes each plus a 1-byte tag, so 3 acceleration values add 3 × 8 + 3 = 27
        // bytes.
        for (int i = 0; i < getAccelerationList().size(); i++) {
            dataSize += 8;
        }
        size += dataSize;
        size += getAccelerationList().size() * 1;
        dataSize = 0;
        for (int i = 0; i < getVelocityList().size(); i++) {
            dataSize += 8;
        }
        size += dataSize;
        size += getVelocityList().size() * 1;
        if ((this.bitField & 0x8) == 8) {
            size += CodedOutputStream.computeEnumSize(7, this.headRelation_);
        }
        if ((this.bitField & 0x10) == 16) {
            size += CodedOutputStream.computeEnumSize(8, this.suggestedHand_);
        }
        if ((this.bitField & 0x20) == 32) {
            size += CodedOutputStream.computeDoubleSize(9, this.timestamp_);
        }
        if ((this.bitField & 0x40) == 64) {
            // Field 10 is neither sized nor written here; if it arrives on the wire it is kept
            // among the unknown fields instead.
            size += CodedOutputStream.computeStringSize(11, getName());
        }
        dataSize = 0;
        for (int i = 0; i < getPositionList().size(); i++) {
            dataSize += 4;
        }
        size += dataSize;
        size += getPositionList().size() * 1;
        dataSize = 0;
        for (int i = 0; i < getOrientationList().size(); i++) {
            dataSize += 4;
        }
        size += dataSize;
        size += getOrientationList().size() * 1;
        // Unknown fields kept from parsing, including enum numbers the stream case rejected, are
        // sized here and written by writeTo, so they survive a parse-and-write round trip.
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes fields in ascending field number; each repeated element goes out as its own tag plus
     * value, matching the unpacked sizes above, although parsing also accepts the packed form.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 0x1) == 1) {
            output.writeInt32(1, this.controllerId_);
        }
        if ((this.bitField & 0x2) == 2) {
            output.writeInt32(2, this.status_);
        }
        for (int i = 0; i < this.orientationMatrix_.size(); i++) {
            output.writeFloat(3, this.orientationMatrix_.getFloat(i));
        }
        if ((this.bitField & 0x4) == 4) {
            output.writeMessage(4, getButtonState());
        }
        for (int i = 0; i < this.acceleration_.size(); i++) {
            output.writeDouble(5, this.acceleration_.getDouble(i));
        }
        for (int i = 0; i < this.velocity_.size(); i++) {
            output.writeDouble(6, this.velocity_.getDouble(i));
        }
        if ((this.bitField & 0x8) == 8) {
            output.writeEnum(7, this.headRelation_);
        }
        if ((this.bitField & 0x10) == 16) {
            output.writeEnum(8, this.suggestedHand_);
        }
        if ((this.bitField & 0x20) == 32) {
            output.writeDouble(9, this.timestamp_);
        }
        if ((this.bitField & 0x40) == 64) {
            output.writeString(11, getName());
        }
        for (int i = 0; i < this.position_.size(); i++) {
            output.writeFloat(12, this.position_.getFloat(i));
        }
        for (int i = 0; i < this.orientation_.size(); i++) {
            output.writeFloat(13, this.orientation_.getFloat(i));
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Single dispatch point the protobuf-lite runtime calls to create, freeze, merge and parse
     * instances and to supply the default instance or parser; a request with no case throws
     * UnsupportedOperationException.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ControllerState();
            case IS_INITIALIZED:
                return defaultInstance;
            // Freezes the five repeated lists so later appends must copy first; the scalar fields
            // have nothing to freeze.
            case MAKE_IMMUTABLE:
                this.orientationMatrix_.makeImmutable();

                this.acceleration_.makeImmutable();

                this.velocity_.makeImmutable();

                this.position_.makeImmutable();

                this.orientation_.makeImmutable();

                return null;
            case NEW_BUILDER:
                return new Builder();
            // Applies the visitor field by field against other: scalars pass both presence flags
            // so the visitor can choose which value wins, while lists and buttonState go through
            // its list and message handlers.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ControllerState other = (ControllerState) arg1;

                this.controllerId_ = visitor
                        .visitInt(hasControllerId(), this.controllerId_, other.hasControllerId(),
                                other.controllerId_);
                this.status_ = visitor
                        .visitInt(hasStatus(), this.status_, other.hasStatus(), other.status_);
                this.orientationMatrix_ = visitor
                        .visitFloatList(this.orientationMatrix_, other.orientationMatrix_);
                this.buttonState = ((VRControllerState_t) visitor
                        .visitMessage(this.buttonState, other.buttonState));
                this.acceleration_ = visitor.visitDoubleList(this.acceleration_, other.acceleration_);
                this.velocity_ = visitor.visitDoubleList(this.velocity_, other.velocity_);
                this.headRelation_ = visitor.visitInt(hasHeadRelation(), this.headRelation_, other.hasHeadRelation(),
                        other.headRelation_);
                this.suggestedHand_ = visitor
                        .visitInt(hasSuggestedHand(), this.suggestedHand_, other.hasSuggestedHand(), other.suggestedHand_);
                this.timestamp_ = visitor
                        .visitDouble(hasTimestamp(), this.timestamp_, other.hasTimestamp(), other.timestamp_);
                this.name_ = visitor.visitString(hasName(), this.name_, other.hasName(), other.name_);
                this.position_ = visitor.visitFloatList(this.position_, other.position_);
                this.orientation_ = visitor.visitFloatList(this.orientation_, other.orientation_);
                // Only a merge folds other's presence bits into this one; any other visitor leaves
                // the bits unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            // Reads tags until the end of input (tag 0) or until parseUnknownField reports an
            // end-group tag. Each tag is field number × 8 plus wire type, so field 3 arrives as 26
            // when packed (length-delimited) or 29 as a single fixed32 float.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    GeneratedMessageLite.Builder subBuilder;
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            case 8:
                                this.bitField |= 1;
                                this.controllerId_ = input.readInt32();
                                continue;
                            case 16:
                                this.bitField |= 2;
                                this.status_ = input.readInt32();
                                continue;
                            // Packed floats: a limit of the declared byte length is pushed and
                            // floats are read until it is reached. A 12-byte block on an empty
                            // list reserves room for 0 + 12 / 4 = 3 values.
                            case 26:
                                int length = input.readRawVarint32();
                                int oldLimit = input.pushLimit(length);
                                if (!this.orientationMatrix_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    int i = this.orientationMatrix_.size();
                                    this.orientationMatrix_ = this.orientationMatrix_
                                            .mutableCopyWithCapacity(i + length / 4);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                    this.orientationMatrix_.addFloat(input.readFloat());
                                // Restoring the outer limit lets parsing continue past the packed
                                // block.
                                input.popLimit(oldLimit);
                                continue;
                            // Unpacked form of field 3: one float per tag, appended after whatever
                            // earlier occurrences added.
                            case 29:
                                if (!this.orientationMatrix_.isModifiable()) {
                                    this.orientationMatrix_ = GeneratedMessageLite.mutableCopy(this.orientationMatrix_);
                                }

                                this.orientationMatrix_.addFloat(input.readFloat());
                                continue;
                            // A repeated occurrence of field 4 is merged into the VRControllerState_t
                            // already held rather than replacing it.
                            case 34:
                                // The earlier value has to be captured as a builder here, before
                                // the read below overwrites buttonState.
                                if ((this.bitField & 0x4) == 4) {
                                    subBuilder = this.buttonState.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                this.buttonState = ((VRControllerState_t) input.readMessage(
                                        VRControllerState_t.parser(), extensionRegistry));
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.buttonState);
                                    this.buttonState = ((VRControllerState_t) subBuilder.buildPartial());
                                }

                                // Bit 0x4 is set only after a successful read, so a failure inside
                                // readMessage leaves field 4 marked as before.
                                this.bitField |= 4;
                                continue;
                            // Field 5 unpacked (5 × 8 + 1 = 41, fixed64); 42 is its packed form,
                            // reserving room at 8 bytes per double, so a 24-byte block adds room
                            // for 3.
                            case 41:
                                if (!this.acceleration_.isModifiable()) {
                                    this.acceleration_ = GeneratedMessageLite.mutableCopy(this.acceleration_);
                                }

                                this.acceleration_.addDouble(input.readDouble());
                                continue;
                            case 42:
                                length = input.readRawVarint32();
                                oldLimit = input.pushLimit(length);
                                if (!this.acceleration_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    int i = this.acceleration_.size();
                                    this.acceleration_ = this.acceleration_
                                            .mutableCopyWithCapacity(i + length / 8);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                    this.acceleration_.addDouble(input.readDouble());
                                input.popLimit(oldLimit);
                                continue;
                            // Field 6 uses the same pair of forms as field 5: 49 for a single
                            // double, 50 for a packed block.
                            case 49:
                                if (!this.velocity_.isModifiable()) {
                                    this.velocity_ = GeneratedMessageLite.mutableCopy(this.velocity_);
                                }

                                this.velocity_.addDouble(input.readDouble());
                                continue;
                            case 50:
                                length = input.readRawVarint32();
                                oldLimit = input.pushLimit(length);
                                if (!this.velocity_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    int i = this.velocity_.size();
                                    this.velocity_ = this.velocity_
                                            .mutableCopyWithCapacity(i + length / 8);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                    this.velocity_.addDouble(input.readDouble());
                                input.popLimit(oldLimit);
                                continue;
                            // An enum number HeadRelation does not recognize is kept as an unknown
                            // varint for field 7 and the presence bit stays off; the tag variable
                            // is reused here to hold the enum number.
                            case 56:
                                tag = input.readEnum();
                                if (HeadRelation.forNumber(tag) == null) {
                                    super.mergeVarintField(7, tag);
                                    continue;
                                }
                                this.bitField |= 8;
                                this.headRelation_ = tag;
                                continue;
                            // Same handling for field 8, checked against Side.
                            case 64:
                                tag = input.readEnum();
                                if (Side.forNumber(tag) == null) {
                                    super.mergeVarintField(8, tag);
                                    continue;
                                }
                                this.bitField |= 16;
                                this.suggestedHand_ = tag;
                                continue;
                            // Field 9 as a fixed64 double: 9 × 8 + 1 = 73.
                            case 73:
                                this.bitField |= 32;
                                this.timestamp_ = input.readDouble();
                                continue;
                            // Field 11 as a length-delimited string: 11 × 8 + 2 = 90.
                            case 90:
                                String s = input.readString();
                                this.bitField |= 64;
                                this.name_ = s;
                                continue;
                            // Position (field 12) and orientation (field 13) follow the same
                            // packed and unpacked pair as field 3, at 4 bytes per float.
                            case 98:
                                int length2 = input.readRawVarint32();
                                int oldLimit2 = input.pushLimit(length2);
                                if (!this.position_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    int i = this.position_.size();
                                    this.position_ = this.position_
                                            .mutableCopyWithCapacity(i + length2 / 4);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                    this.position_.addFloat(input.readFloat());
                                input.popLimit(oldLimit2);
                                continue;
                            case 101:
                                if (!this.position_.isModifiable()) {
                                    this.position_ = GeneratedMessageLite.mutableCopy(this.position_);
                                }

                                this.position_.addFloat(input.readFloat());
                                continue;
                            case 106:
                                int length3 = input.readRawVarint32();
                                int oldLimit3 = input.pushLimit(length3);
                                if (!this.orientation_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    int i = this.orientation_.size();
                                    this.orientation_ = this.orientation_
                                            .mutableCopyWithCapacity(i + length3 / 4);
                                }
                                while (input.getBytesUntilLimit() > 0)
                                    this.orientation_.addFloat(input.readFloat());
                                input.popLimit(oldLimit3);
                                continue;
                            case 109:
                                if (!this.orientation_.isModifiable()) {
                                    this.orientation_ = GeneratedMessageLite.mutableCopy(this.orientation_);
                                }

                                this.orientation_.addFloat(input.readFloat());
                                continue;
                        }
                        // Any tag not matched above, including a known field number with an
                        // unexpected wire type, is stored as an unknown field; false means an
                        // end-group tag, which ends this message.
                        if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e
                                .getMessage()).setUnfinishedMessage(this));
                    }
                }
            // After the loop ends the stream case falls through to here and returns the default
            // instance; the parsed data is held in this instance, not in the returned value.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked locking: the outer check skips the lock once PARSER exists, and
                // the inner check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ControllerState.class) {

                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return PARSER;
        }

        throw new UnsupportedOperationException();
    }

    private void setTimestamp(double value) {
        this.bitField |= 32;
        this.timestamp_ = value;
    }

    /**
     * Builds the given builder immediately, stores the result, then marks field 4 present.
     */
    private void setButtonState(VRControllerState_t.Builder builderForValue) {
        this.buttonState = ((VRControllerState_t) builderForValue.build());

        this.bitField |= 4;
    }

    /**
     * Null throws NullPointerException before the bit is set; the enum is stored as its number.
     */
    private void setHeadRelation(HeadRelation value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        this.headRelation_ = value.getNumber();
    }

    public boolean hasHeadRelation() {
        return (this.bitField & 0x8) == 8;
    }

    private void setSuggestedHand(Side value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16;
        this.suggestedHand_ = value.getNumber();
    }

    public boolean hasSuggestedHand() {
        return (this.bitField & 0x10) == 16;
    }

    /**
     * Converts the stored number back through Side.forNumber; when the field was never set, this
     * converts the initial 0.
     */
    public Side getSuggestedHand() {
        return Side.forNumber(this.suggestedHand_);
    }

    public boolean hasTimestamp() {
        return (this.bitField & 0x20) == 32;
    }

    /**
     * Null throws before any state changes, so a failed call leaves the name and its bit as they
     * were.
     */
    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 64;
        this.name_ = value;
    }

    /**
     * Works on a private instance that starts as the default instance; each setter calls
     * copyOnWrite first, so the shared default or an already built message is copied rather than
     * changed, then delegates and returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ControllerState, Builder> implements
            ControllerStateOrBuilder {
        private Builder() {
            super(ControllerState.defaultInstance);
        }

        public Builder setControllerId(int value) {
            copyOnWrite();
            ((ControllerState) this.instance).setControllerId(value);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            ((ControllerState) this.instance).setStatus(value);
            return this;
        }

        public Builder setButtonState(VRControllerState_t.Builder builderForValue) {
            copyOnWrite();
            ((ControllerState) this.instance).setButtonState(builderForValue);
            return this;
        }

        /**
         * Appends one value; list elements keep call order, and writeTo emits them in that order.
         */
        public Builder addAcceleration(double value) {
            copyOnWrite();
            ((ControllerState) this.instance).addAcceleration(value);
            return this;
        }

        public Builder addVelocity(double value) {
            copyOnWrite();
            ((ControllerState) this.instance).addVelocity(value);
            return this;
        }

        public Builder setHeadRelation(HeadRelation value) {
            copyOnWrite();
            ((ControllerState) this.instance).setHeadRelation(value);
            return this;
        }

        public Builder setSuggestedHand(Side value) {
            copyOnWrite();
            ((ControllerState) this.instance).setSuggestedHand(value);
            return this;
        }

        public Builder setTimestamp(double value) {
            copyOnWrite();
            ((ControllerState) this.instance).setTimestamp(value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((ControllerState) this.instance).setName(value);
            return this;
        }

        public Builder addPosition(float value) {
            copyOnWrite();
            ((ControllerState) this.instance).addPosition(value);
            return this;
        }

        public Builder addOrientation(float value) {
            copyOnWrite();
            ((ControllerState) this.instance).addOrientation(value);
            return this;
        }
    }
}
