/*
 * Wraps one optional nested DeviceInfo message in field 1 and serializes and parses it with the
 * protobuf lite runtime. Presence is bit 0x1 of bitField0_, which the private setter, the Builder
 * and the parser set together with deviceInfo_. getDeviceInfo returns DeviceInfo's default
 * instance while the field is null. When field 1 occurs more than once in a stream, the parser
 * merges each new occurrence into the one it already holds rather than replacing it. Build through
 * newBuilder() or parse through parser(); dynamicMethod serves both.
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
 * First packet from the headset: field 1 deviceInfo.
 */
public final class Handshake extends GeneratedMessageLite<Handshake, Handshake.Builder> {
    private int bitField0_;
    /**
     * Null until it is set or parsed; read it through getDeviceInfo so callers never get null.
     */
    private DeviceInfo deviceInfo_;

    private Handshake() {
    }

    public boolean hasDeviceInfo() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : deviceInfo_;
    }

    /**
     * A null argument is rejected before the presence bit changes, so a failed call leaves the
     * message unchanged.
     */
    private void setDeviceInfo(DeviceInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x1;
        deviceInfo_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasDeviceInfo()) {
            // writeMessage emits tag 0x0A, then the nested message's length as a varint, then its
            // bytes.
            output.writeMessage(1, getDeviceInfo());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasDeviceInfo()) {
            // Size is 1 tag byte plus the length varint plus the nested size, so a 20-byte
            // DeviceInfo gives 22.
            size += CodedOutputStream.computeMessageSize(1, getDeviceInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Handshake, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite runs first, so a builder made from a shared message edits only its own copy.
         */
        public Builder setDeviceInfo(DeviceInfo value) {
            copyOnWrite();
            instance.setDeviceInfo(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Handshake();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Handshake other = (Handshake) arg1;
                // With the merge visitor, if both sides hold a DeviceInfo the other's is merged
                // into this one's, and if only the other holds one, it is taken as is.
                deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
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
                        // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2); tag 0
                        // ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // The builder is taken before readMessage overwrites deviceInfo_,
                                // so the earlier value survives to be merged; two occurrences that
                                // set different DeviceInfo fields yield one message holding both.
                                DeviceInfo.Builder subBuilder =
                                        hasDeviceInfo() ? deviceInfo_.toBuilder() : null;
                                deviceInfo_ = input.readMessage(
                                        DeviceInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(deviceInfo_);
                                    deviceInfo_ = subBuilder.buildPartial();
                                }
                                // The bit is set only after the nested read and any merge succeed.
                                bitField0_ |= 0x1;
                                break;
                            }
                            default:
                                // Unrecognised tags are kept in unknownFields; false signals an
                                // end-group tag and stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as RuntimeException, since dynamicMethod declares
                        // none, with the partial message attached.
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
                // Double-checked locking on the volatile field builds one shared parser on first
                // request.
                if (PARSER == null) {
                    synchronized (Handshake.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Handshake>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Handshake DEFAULT_INSTANCE = new Handshake();

    static {
        // The frozen default instance is shared by getters, builders and the parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<Handshake> PARSER;

    public static Handshake getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Handshake> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
