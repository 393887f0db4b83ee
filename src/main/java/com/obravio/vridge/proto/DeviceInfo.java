/*
 * Describes a headset device as a protocol-buffer-lite message with nine optional fields numbered
 * 1 to 9, mixing int32, string, bool, a HeadsetType enum and two nested messages. Each field has
 * one presence bit in bitField0_. writeTo and getSerializedSize walk the fields in number order
 * and handle only those whose bit is set, and the VISIT merge uses the same bits. Builder copies
 * on write and calls the private setters. Parsing fills an instance through the MERGE_FROM_STREAM
 * loop, where repeated scalars overwrite and repeated nested messages merge.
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
 * Description of the headset device sent in the Handshake.
 */
public final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> {
    /**
     * Field n owns bit 1 << (n - 1): refreshRate is 0x1, model (field 3) is 0x4 and fov (field 9)
     * is 1 << 8 = 0x100.
     */
    private int bitField0_;
    private int refreshRate_;
    private int sdkVersion_;
    /**
     * String fields start as empty strings, so getModel and getAppVersion never return null, even
     * when unset.
     */
    private String model_ = "";
    private boolean supportsReprojection_;
    /**
     * Holds the HeadsetType number. Left unset it stays 0, and getHeadsetType decodes that 0 like
     * a sent one.
     */
    private int headsetType_;
    private String appVersion_ = "";
    private int appVersionCode_;
    /**
     * Both nested messages stay null until set or parsed; their getters return the shared default
     * instead.
     */
    private Int32PairMessage screenResolution_;
    private Vector4Message fov_;

    private DeviceInfo() {
    }

    public boolean hasRefreshRate() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public int getRefreshRate() {
        return refreshRate_;
    }

    /**
     * Any int is accepted, negatives included. The presence bit is set even for 0, so a zero rate
     * is still written.
     */
    private void setRefreshRate(int value) {
        bitField0_ |= 0x1;
        refreshRate_ = value;
    }

    public boolean hasSdkVersion() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public int getSdkVersion() {
        return sdkVersion_;
    }

    private void setSdkVersion(int value) {
        bitField0_ |= 0x2;
        sdkVersion_ = value;
    }

    public boolean hasModel() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public String getModel() {
        return model_;
    }

    /**
     * Null is refused, leaving the field and its bit unchanged.
     */
    private void setModel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x4;
        model_ = value;
    }

    public boolean hasSupportsReprojection() {
        return (bitField0_ & 0x8) == 0x8;
    }

    public boolean getSupportsReprojection() {
        return supportsReprojection_;
    }

    private void setSupportsReprojection(boolean value) {
        bitField0_ |= 0x8;
        supportsReprojection_ = value;
    }

    public boolean hasHeadsetType() {
        return (bitField0_ & 0x10) == 0x10;
    }

    public HeadsetType getHeadsetType() {
        return HeadsetType.forNumber(headsetType_);
    }

    /**
     * Stores the enum's number; null is refused.
     */
    private void setHeadsetType(HeadsetType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x10;
        headsetType_ = value.getNumber();
    }

    public boolean hasAppVersion() {
        return (bitField0_ & 0x20) == 0x20;
    }

    public String getAppVersion() {
        return appVersion_;
    }

    private void setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x20;
        appVersion_ = value;
    }

    public boolean hasAppVersionCode() {
        return (bitField0_ & 0x40) == 0x40;
    }

    public int getAppVersionCode() {
        return appVersionCode_;
    }

    private void setAppVersionCode(int value) {
        bitField0_ |= 0x40;
        appVersionCode_ = value;
    }

    public boolean hasScreenResolution() {
        return (bitField0_ & 0x80) == 0x80;
    }

    public Int32PairMessage getScreenResolution() {
        // An unset resolution reads as the shared default, not null, so hasScreenResolution is
        // needed to tell it from a sent one.
        return screenResolution_ == null
                ? Int32PairMessage.getDefaultInstance() : screenResolution_;
    }

    private void setScreenResolution(Int32PairMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x80;
        screenResolution_ = value;
    }

    public boolean hasFov() {
        return (bitField0_ & 0x100) == 0x100;
    }

    public Vector4Message getFov() {
        // Like the resolution getter, an unset field of view reads as the default message.
        return fov_ == null ? Vector4Message.getDefaultInstance() : fov_;
    }

    private void setFov(Vector4Message value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x100;
        fov_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasRefreshRate()) {
            // Fields are written in field-number order, each only when its bit is set, with
            // unknown fields appended last.
            output.writeInt32(1, refreshRate_);
        }
        if (hasSdkVersion()) {
            output.writeInt32(2, sdkVersion_);
        }
        if (hasModel()) {
            output.writeString(3, model_);
        }
        if (hasSupportsReprojection()) {
            output.writeBool(4, supportsReprojection_);
        }
        if (hasHeadsetType()) {
            output.writeEnum(5, headsetType_);
        }
        if (hasAppVersion()) {
            output.writeString(6, appVersion_);
        }
        if (hasAppVersionCode()) {
            output.writeInt32(7, appVersionCode_);
        }
        if (hasScreenResolution()) {
            output.writeMessage(8, getScreenResolution());
        }
        if (hasFov()) {
            output.writeMessage(9, getFov());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasRefreshRate()) {
            // The size is memoized, with -1 meaning not computed. An int32 costs its tag byte plus
            // a varint: a rate of 60 takes 2 bytes, while -1 takes 11, since negative int32 values
            // are encoded as 10 bytes.
            size += CodedOutputStream.computeInt32Size(1, refreshRate_);
        }
        if (hasSdkVersion()) {
            size += CodedOutputStream.computeInt32Size(2, sdkVersion_);
        }
        if (hasModel()) {
            // A string costs its tag, a length prefix and its UTF-8 bytes, so a model of ABC takes
            // 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeStringSize(3, model_);
        }
        if (hasSupportsReprojection()) {
            size += CodedOutputStream.computeBoolSize(4, supportsReprojection_);
        }
        if (hasHeadsetType()) {
            size += CodedOutputStream.computeEnumSize(5, headsetType_);
        }
        if (hasAppVersion()) {
            size += CodedOutputStream.computeStringSize(6, appVersion_);
        }
        if (hasAppVersionCode()) {
            size += CodedOutputStream.computeInt32Size(7, appVersionCode_);
        }
        if (hasScreenResolution()) {
            // A nested message adds its tag, a length prefix and its own memoized size.
            size += CodedOutputStream.computeMessageSize(8, getScreenResolution());
        }
        if (hasFov()) {
            size += CodedOutputStream.computeMessageSize(9, getFov());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Starts from the shared immutable default, so a new builder holds no fields set.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Builder setters return this so calls can be chained before build().
         */
        public Builder setRefreshRate(int value) {
            copyOnWrite();
            instance.setRefreshRate(value);
            return this;
        }

        public Builder setSdkVersion(int value) {
            copyOnWrite();
            instance.setSdkVersion(value);
            return this;
        }

        /**
         * Each setter copies the instance on write before changing it, so a message already built
         * from this builder keeps its values.
         */
        public Builder setModel(String value) {
            copyOnWrite();
            instance.setModel(value);
            return this;
        }

        public Builder setSupportsReprojection(boolean value) {
            copyOnWrite();
            instance.setSupportsReprojection(value);
            return this;
        }

        public Builder setHeadsetType(HeadsetType value) {
            copyOnWrite();
            instance.setHeadsetType(value);
            return this;
        }

        public Builder setAppVersion(String value) {
            copyOnWrite();
            instance.setAppVersion(value);
            return this;
        }

        public Builder setAppVersionCode(int value) {
            copyOnWrite();
            instance.setAppVersionCode(value);
            return this;
        }

        /**
         * The nested builder is built immediately; later edits to that builder do not reach this
         * message.
         */
        public Builder setScreenResolution(Int32PairMessage.Builder builderForValue) {
            copyOnWrite();
            instance.setScreenResolution(builderForValue.build());
            return this;
        }

        public Builder setFov(Vector4Message.Builder builderForValue) {
            copyOnWrite();
            instance.setFov(builderForValue.build());
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DeviceInfo other = (DeviceInfo) arg1;
                // The visitor resolves each scalar from both values and both has flags; in a merge
                // the other side's value wins when it has one.
                refreshRate_ = visitor.visitInt(hasRefreshRate(), refreshRate_,
                        other.hasRefreshRate(), other.refreshRate_);
                sdkVersion_ = visitor.visitInt(hasSdkVersion(), sdkVersion_,
                        other.hasSdkVersion(), other.sdkVersion_);
                model_ = visitor.visitString(hasModel(), model_, other.hasModel(), other.model_);
                supportsReprojection_ = visitor.visitBoolean(
                        hasSupportsReprojection(), supportsReprojection_,
                        other.hasSupportsReprojection(), other.supportsReprojection_);
                headsetType_ = visitor.visitInt(hasHeadsetType(), headsetType_,
                        other.hasHeadsetType(), other.headsetType_);
                appVersion_ = visitor.visitString(hasAppVersion(), appVersion_,
                        other.hasAppVersion(), other.appVersion_);
                appVersionCode_ = visitor.visitInt(hasAppVersionCode(), appVersionCode_,
                        other.hasAppVersionCode(), other.appVersionCode_);
                // Nested messages are merged field by field when both sides hold one.
                screenResolution_ = visitor.visitMessage(
                        screenResolution_, other.screenResolution_);
                fov_ = visitor.visitMessage(fov_, other.fov_);
                // Only a merge ORs the other message's bits in, so fields set on either side stay
                // marked.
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
                        // A tag is the field number shifted left three bits, ORed with the wire
                        // type. Varint tags 8, 16, 32, 40 and 56 are fields 1, 2, 4, 5 and 7; 26
                        // and 50 are the strings in fields 3 and 6; 66 and 74 are the messages in
                        // fields 8 and 9; and 0 means the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                bitField0_ |= 0x1;
                                // A repeated refresh rate overwrites the earlier one, so the last
                                // value read wins.
                                refreshRate_ = input.readInt32();
                                break;
                            case 16:
                                bitField0_ |= 0x2;
                                sdkVersion_ = input.readInt32();
                                break;
                            case 26:
                                bitField0_ |= 0x4;
                                // readString decodes the bytes as UTF-8 and replaces any earlier
                                // model, unlike the nested fields below, which merge.
                                model_ = input.readString();
                                break;
                            case 32:
                                bitField0_ |= 0x8;
                                supportsReprojection_ = input.readBool();
                                break;
                            case 40: {
                                int rawValue = input.readEnum();
                                // A number HeadsetType does not know goes to unknown fields under
                                // field 5, leaving headsetType_ and bit 0x10 as they were.
                                if (HeadsetType.forNumber(rawValue) == null) {
                                    super.mergeVarintField(5, rawValue);
                                } else {
                                    bitField0_ |= 0x10;
                                    headsetType_ = rawValue;
                                }
                                break;
                            }
                            case 50:
                                bitField0_ |= 0x20;
                                appVersion_ = input.readString();
                                break;
                            case 56:
                                bitField0_ |= 0x40;
                                appVersionCode_ = input.readInt32();
                                break;
                            case 66: {
                                // If a resolution is already present, the newly read one is merged
                                // onto it, so fields only in the first copy survive and later
                                // values win.
                                Int32PairMessage.Builder subBuilder =
                                        hasScreenResolution() ? screenResolution_.toBuilder() : null;
                                screenResolution_ = input.readMessage(
                                        Int32PairMessage.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(screenResolution_);
                                    // buildPartial produces the merged nested message without an
                                    // initialization check.
                                    screenResolution_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x80;
                                break;
                            }
                            case 74: {
                                // A repeated field of view merges the same way as the resolution
                                // above.
                                Vector4Message.Builder subBuilder =
                                        hasFov() ? fov_.toBuilder() : null;
                                fov_ = input.readMessage(
                                        Vector4Message.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(fov_);
                                    fov_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x100;
                                break;
                            }
                            default:
                                // Unrecognized tags go to unknownFields; a false return ends the
                                // loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as unchecked exceptions holding this partly parsed
                        // instance, with whatever fields were read before the error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                .setUnfinishedMessage(this));
                    }
                }
            }
            // The parse loop falls through: parsed values live in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER makes one parser, on first
                // request.
                if (PARSER == null) {
                    synchronized (DeviceInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<DeviceInfo>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();

    static {
        // The shared default is frozen at class load because every Builder and the parser start
        // from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Written only inside the synchronized GET_PARSER block; volatile makes the new parser visible
     * to other threads.
     */
    private static volatile Parser<DeviceInfo> PARSER;

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DeviceInfo> parser() {
        // Reaches the GET_PARSER case via getParserForType.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
