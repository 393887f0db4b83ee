/*
 * Protocol-buffer-lite message for one control command: an enum code (field 1), a boolean (field
 * 2) and a nested ControllerInfo (field 3). Bits 0x1, 0x2 and 0x4 of bitField0_ mark which fields
 * are present and gate writeTo, getSerializedSize and the VISIT merge. The code is stored as its
 * number and decoded by ControlCode.forNumber on read. Builder copies on write and calls the
 * private setters, and parsing merges repeated nested settings rather than replacing them.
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
 * Control command: 1 code, 2 boolValue, 3 remoteSettings.
 */
public final class ControlMessage extends
        GeneratedMessageLite<ControlMessage, ControlMessage.Builder> {
    private int bitField0_;
    /**
     * Holds the wire number, not the constant. Left unset it stays 0, which getCode reads as
     * SetTrackingOnly, so hasCode is the only way to tell an unset code from a real command.
     */
    private int code_;
    private boolean boolValue_;
    /**
     * Null until set or parsed; getRemoteSettings substitutes the shared default so callers never
     * get null.
     */
    private ControllerInfo remoteSettings_;

    private ControlMessage() {
    }

    public boolean hasCode() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public ControlCode getCode() {
        return ControlCode.forNumber(code_);
    }

    /**
     * Stores the constant's number and marks bit 0x1; null is refused.
     */
    private void setCode(ControlCode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x1;
        code_ = value.getNumber();
    }

    public boolean hasBoolValue() {
        return (bitField0_ & 0x2) == 0x2;
    }

    /**
     * Reads false when the field was never set.
     */
    public boolean getBoolValue() {
        return boolValue_;
    }

    private void setBoolValue(boolean value) {
        bitField0_ |= 0x2;
        boolValue_ = value;
    }

    public boolean hasRemoteSettings() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public ControllerInfo getRemoteSettings() {
        return remoteSettings_ == null ? ControllerInfo.getDefaultInstance() : remoteSettings_;
    }

    private void setRemoteSettings(ControllerInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x4;
        remoteSettings_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasCode()) {
            output.writeEnum(1, code_);
        }
        if (hasBoolValue()) {
            output.writeBool(2, boolValue_);
        }
        if (hasRemoteSettings()) {
            // The nested message is written length-prefixed, using its own serialized size.
            output.writeMessage(3, getRemoteSettings());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A value of -1 marks the size as not yet computed. For code 3 alone the result is 1 tag
        // byte plus 1 varint byte, so 2.
        if (size != -1) return size;
        size = 0;
        if (hasCode()) {
            size += CodedOutputStream.computeEnumSize(1, code_);
        }
        if (hasBoolValue()) {
            size += CodedOutputStream.computeBoolSize(2, boolValue_);
        }
        if (hasRemoteSettings()) {
            size += CodedOutputStream.computeMessageSize(3, getRemoteSettings());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ControlMessage, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setCode(ControlCode value) {
            copyOnWrite();
            instance.setCode(value);
            return this;
        }

        public Builder setBoolValue(boolean value) {
            copyOnWrite();
            instance.setBoolValue(value);
            return this;
        }

        /**
         * The nested builder is built at once, so later changes to that builder do not reach this
         * message.
         */
        public Builder setRemoteSettings(ControllerInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setRemoteSettings(builderForValue.build());
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ControlMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ControlMessage other = (ControlMessage) arg1;
                code_ = visitor.visitInt(hasCode(), code_, other.hasCode(), other.code_);
                boolValue_ = visitor.visitBoolean(hasBoolValue(), boolValue_,
                        other.hasBoolValue(), other.boolValue_);
                // In a merge, two present nested messages are merged field by field. The bits ORed
                // in below keep each field marked set if either side had it.
                remoteSettings_ = visitor.visitMessage(remoteSettings_, other.remoteSettings_);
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
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint. A number ControlCode does not know,
                            // such as 9, goes to unknown fields under field 1 and leaves code_ and
                            // its bit as they were.
                            case 8: {
                                int rawValue = input.readEnum();
                                if (ControlCode.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0_ |= 0x1;
                                    code_ = rawValue;
                                }
                                break;
                            }
                            // Tag 16 is field 2 as a varint.
                            case 16:
                                bitField0_ |= 0x2;
                                boolValue_ = input.readBool();
                                break;
                            // Tag 26 is field 3, length-delimited. When it appears again, the new
                            // message is merged onto the earlier one, so fields set only in the
                            // first copy survive and later values win.
                            case 26: {
                                ControllerInfo.Builder subBuilder =
                                        hasRemoteSettings() ? remoteSettings_.toBuilder() : null;
                                remoteSettings_ = input.readMessage(
                                        ControllerInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(remoteSettings_);
                                    remoteSettings_ = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x4;
                                break;
                            }
                            default:
                                // Unrecognized fields are kept; a false return ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures leave as unchecked exceptions holding this partly parsed
                        // instance.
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
                // The parser is created once, under the class lock, and published through the
                // volatile field.
                if (PARSER == null) {
                    synchronized (ControlMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ControlMessage>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ControlMessage DEFAULT_INSTANCE = new ControlMessage();

    static {
        // Frozen at class load, since each Builder and the parser start from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<ControlMessage> PARSER;

    public static ControlMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ControlMessage> parser() {
        // Goes through getParserForType, which lands in the GET_PARSER case above.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
