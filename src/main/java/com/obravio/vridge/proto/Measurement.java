/*
 * A protocol buffer lite message combining two optional booleans, a repeated float pose list and a
 * repeated list of nested ControllerState messages. Callers fill it through Builder: each builder
 * method calls copyOnWrite, then a private setter or adder on the held instance, and the private
 * setters also record presence in bitField0_. getSerializedSize and writeTo walk the fields in the
 * same number order and skip absent booleans, so the two must change together. Parsing in
 * dynamicMethod reads tags until the input ends, hands each controller to ControllerState's parser
 * and keeps unknown tags so they are written back out.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Message with bool legacyController (field 1), repeated float poseMatrix (2), bool active (3)
 * and repeated ControllerState controllers (10). Presence bit 0x1 tracks legacyController and 0x2
 * tracks active.
 */
public final  class Measurement extends
        GeneratedMessageLite<Measurement,
                Measurement.Builder> implements
        MeasurementOrBuilder {

    /**
     * Both lists start as shared empty lists that cannot be changed. ensurePoseMatrixIsMutable and
     * ensureControllersIsMutable copy them before the first add.
     */
    private Measurement() {
        // Every field holds its default, and no presence is recorded, because bitField0_ starts at
        // zero.
        legacyController_ = false;
        poseMatrix_ = emptyFloatList();
        active_ = false;
        controllers_ = emptyProtobufList();
    }

    private boolean legacyController_;
    /**
     * <code>bool legacyController = 1;</code>
     */
    public boolean hasLegacyController() {
        // True once the field has been set or parsed, even if the value was false;
        // getLegacyController alone cannot tell an explicit false from absence.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getLegacyController() {
        return legacyController_;
    }
    /**
     * <code>bool legacyController = 1;</code>
     */
    private void setLegacyController(boolean value) {
        // The presence bit is set together with the value, so later serialization includes the
        // field even when it is false.
        bitField0_ |= 0x00000001;
        legacyController_ = value;
    }

    private Internal.FloatList poseMatrix_;
    /**
     * <code>repeated float poseMatrix = 2;</code>
     */
    public List<Float>
        getPoseMatrixList() {
        // Returns the backing list itself, not a copy.
        return poseMatrix_;
    }
    private void ensurePoseMatrixIsMutable() {
        // The list stays shared and frozen until the first add; copying then gives this instance a
        // list of its own, so the default stays untouched.
        if (!poseMatrix_.isModifiable()) {
            poseMatrix_ =
                    mutableCopy(poseMatrix_);
        }
    }
    private void addPoseMatrix(float value) {
        ensurePoseMatrixIsMutable();
        // Each call appends one value; the list keeps insertion order, and writeTo emits the
        // values in that order.
        poseMatrix_.addFloat(value);
    }

    private boolean active_;
    /**
     * <code>bool active = 3;</code>
     */
    public boolean hasActive() {
        // Bit 0x2 is independent of bit 0x1, so either boolean can be present without the other.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public boolean getActive() {
        return active_;
    }
    /**
     * <code>bool active = 3;</code>
     */
    private void setActive(boolean value) {
        // Marks active present, which makes writeTo emit it even when the value is false.
        bitField0_ |= 0x00000002;
        active_ = value;
    }

    /**
     * Starts as the shared empty list; addControllers copies it before the first add.
     */
    private Internal.ProtobufList<ControllerState> controllers_;

    public List<ControllerState> getControllersList() {
        // Returns the backing list, not a copy.
        return controllers_;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached value of -1 means the size has not been computed yet.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // A bool takes 1 byte plus a 1-byte tag, so a present legacyController adds 2 bytes.
            size += CodedOutputStream
                    .computeBoolSize(1, legacyController_);
        }
        {
            // Matrix values are written unpacked: four data bytes plus a one-byte tag each.
            int dataSize = 0;
            // Worked example: sixteen matrix values cost 16 * 4 = 64 data bytes plus 16 tag bytes,
            // 80 bytes in all.
            dataSize = 4 * getPoseMatrixList().size();
            size += dataSize;
            size += 1 * getPoseMatrixList().size();
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Same presence rule as field 1: an explicit false is counted, and an absent value
            // adds nothing.
            size += CodedOutputStream
                    .computeBoolSize(3, active_);
        }
        // Each controller's size counts its tag, its length prefix and its encoded body.
        for (int i = 0; i < controllers_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(10, controllers_.get(i));
        }
        size += unknownFields.getSerializedSize();
        // The count is cached after the first call. writeTo must produce exactly this many bytes,
        // so the two methods must stay in step.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields go out in number order 1, 2, 3, 10, then the unknown fields, the same order the
        // size count follows.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(1, legacyController_);
        }
        for (int i = 0; i < poseMatrix_.size(); i++) {
            // Each matrix value is written separately under tag 21 (field 2, wire type fixed32),
            // never packed.
            output.writeFloat(2, poseMatrix_.getFloat(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBool(3, active_);
        }
        for (int i = 0; i < controllers_.size(); i++) {
            // writeMessage emits tag 82 (field 10, wire type 2), then the nested size, then the
            // nested bytes, which is the total computeMessageSize counted.
            output.writeMessage(10, controllers_.get(i));
        }
        unknownFields.writeTo(output);
    }

    public static Builder newBuilder() {
        // Builds on the default instance, so the new builder starts with no field set and both
        // lists empty.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Measurement, Builder> implements
            MeasurementOrBuilder {
        // Construct using com.obravio.vridge.proto.Measurement.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>bool legacyController = 1;</code>
         */
        public Builder setLegacyController(boolean value) {
            // copyOnWrite runs before each change, so the builder changes its own held instance.
            copyOnWrite();
            instance.setLegacyController(value);
            return this;
        }


        /**
         * <code>repeated float poseMatrix = 2;</code>
         * @param value The value to add.
         */
        public Builder addPoseMatrix(float value) {
            copyOnWrite();
            // Appends one matrix value; repeated calls append in call order.
            instance.addPoseMatrix(value);
            return this;
        }

        /**
         * <code>bool active = 3;</code>
         */
        public Builder setActive(boolean value) {
            copyOnWrite();
            // Records presence as well as the value, so false is written out too.
            instance.setActive(value);
            return this;
        }

        /**
         * <code>repeated .ControllerState controllers = 10;</code>
         */
        public Builder addControllers(
                ControllerState value) {
            copyOnWrite();
            // A null value throws NullPointerException from the private adder, and nothing is
            // added to the list.
            instance.addControllers(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Measurement();
            }
            case IS_INITIALIZED: {
                // Returns a non-null object whatever the fields hold.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes both lists; the shared default relies on this. Any later add must first
                // go through a mutable copy.
                poseMatrix_.makeImmutable();
                controllers_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Measurement other = (Measurement) arg1;
                // Each boolean is passed together with both presence flags, so the visitor can
                // tell an unset field from an explicit false.
                legacyController_ = visitor.visitBoolean(
                        hasLegacyController(), legacyController_,
                        other.hasLegacyController(), other.legacyController_);
                // The visitor decides how the two float lists combine, and the result replaces
                // this message's list.
                poseMatrix_= visitor.visitFloatList(
                        poseMatrix_, other.poseMatrix_);
                active_ = visitor.visitBoolean(
                        hasActive(), active_,
                        other.hasActive(), other.active_);
                // The controller lists are combined the same way as the float lists.
                controllers_= visitor.visitList(
                        controllers_, other.controllers_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // A merge keeps presence from both sides by ORing the bits; any other visitor
                    // leaves bitField0_ as it is.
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
                        // A tag of 0 marks the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 as a varint; presence is set even when the value
                            // read is false.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                legacyController_ = input.readBool();
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2: a byte length, then packed
                            // floats up to that limit.
                            case 18: {
                                int length = input.readRawVarint32();
                                int limit = input.pushLimit(length);
                                if (!poseMatrix_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    // Copies once per packed run, sized for the current count plus
                                    // length / 4: a 64-byte run on an empty list reserves 16
                                    // slots.
                                    poseMatrix_ = poseMatrix_.mutableCopyWithCapacity(poseMatrix_.size() + length / 4);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    poseMatrix_.addFloat(input.readFloat());
                                }
                                // Restores the outer limit so that the tags after the run are read
                                // normally.
                                input.popLimit(limit);
                                break;
                            }
                            // Tag 21 is field 2 as one fixed32 value, the form writeTo emits.
                            case 21: {
                                if (!poseMatrix_.isModifiable()) {
                                    poseMatrix_ = mutableCopy(poseMatrix_);
                                }
                                poseMatrix_.addFloat(input.readFloat());
                                break;
                            }
                            // Tag 24 is field 3 as a varint, with presence recorded as for field
                            // 1.
                            case 24: {
                                bitField0_ |= 0x00000002;
                                active_ = input.readBool();
                                break;
                            }
                            // Tag 82 is field 10 with wire type 2. The frozen list is copied once,
                            // then each parsed controller is appended in stream order.
                            case 82: {
                                if (!controllers_.isModifiable()) {
                                    controllers_ = mutableCopy(controllers_);
                                }
                                // Each controller is parsed by ControllerState's parser and reads only
                                // as far as its own length prefix.
                                controllers_.add(input.readMessage(ControllerState.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked and carry the partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are turned into InvalidProtocolBufferException first.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // The stream case has no break, so after its loop control falls through to this case.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile field, so only one parser is ever stored.
                if (PARSER == null) {
                    synchronized (Measurement.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Measurement>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }



    /**
     * Holds the presence bits for the two booleans. Every write here ORs bits in, so once a
     * field's presence is set it stays set.
     */
    private int bitField0_;

    private void ensureControllersIsMutable() {

        // Copies only while the list is still the frozen shared one; later adds reuse the copy.
        if (!controllers_.isModifiable()) {
            controllers_ =
                    mutableCopy(controllers_);
        }
    }

    private void addControllers(
            ControllerState value) {
        // Null is rejected before the list is copied or touched, so a failed add leaves the
        // message unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureControllersIsMutable();
        controllers_.add(value);
    }


    /**
     * Every builder and the parser start from this shared instance.
     */
    private static final Measurement DEFAULT_INSTANCE = new Measurement();

    static {
        // Freezes both empty lists at class load.
        DEFAULT_INSTANCE.makeImmutable();
    }



    /**
     * Null until the GET_PARSER case first runs.
     */
    private static volatile Parser<Measurement> PARSER;

    public static Measurement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the single parser that GET_PARSER creates lazily.
     */
    public static Parser<Measurement> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
