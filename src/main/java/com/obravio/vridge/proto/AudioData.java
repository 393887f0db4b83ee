/*
 * Protocol-buffer-lite message carrying one optional bytes field, number 1. Builder copies its
 * instance on write and calls the private setter, which marks bit 0x1 of bitField0_. writeTo,
 * getSerializedSize and the VISIT merge all read that bit to decide whether the field exists.
 * parser() reaches dynamicMethod's GET_PARSER case, and parsing fills an instance through the
 * MERGE_FROM_STREAM loop.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Audio payload: field 1 data.
 */
public final class AudioData extends GeneratedMessageLite<AudioData, AudioData.Builder> {
    /**
     * Bit 0x1 records that data was set or parsed. An empty byte string that was set is still
     * written, while a field that was never set is not.
     */
    private int bitField0_;
    private ByteString data_ = ByteString.EMPTY;

    private AudioData() {
    }

    public boolean hasData() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public ByteString getData() {
        return data_;
    }

    /**
     * Null is refused rather than treated as clearing the field; only Builder.setData reaches
     * this.
     */
    private void setData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x1;
        data_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasData()) {
            output.writeBytes(1, data_);
        }
        // Unknown fields kept from parsing are written after the known one, so fields this class
        // does not know survive a parse and rewrite.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, where -1 means not yet computed. For
        // example, 5 bytes of data give 1 tag byte, 1 length byte and the 5 bytes, so 7.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasData()) {
            size += CodedOutputStream.computeBytesSize(1, data_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AudioData, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setData(ByteString value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AudioData();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AudioData other = (AudioData) arg1;
                // In a merge the other message's value wins when it has one. ORing its bits in
                // keeps the field marked set if either side had it.
                data_ = visitor.visitByteString(hasData(), data_, other.hasData(), other.data_);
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
                        // type. So 10 is field 1, length-delimited, and 0 means the input has
                        // ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                bitField0_ |= 0x1;
                                data_ = input.readBytes();
                                break;
                            default:
                                // Unrecognized fields are kept in unknownFields; a false return
                                // ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Read failures leave as unchecked exceptions carrying this partly filled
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
                // Double-checked locking on the volatile PARSER creates the parser once, on first
                // request.
                if (PARSER == null) {
                    synchronized (AudioData.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AudioData>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final AudioData DEFAULT_INSTANCE = new AudioData();

    static {
        // The shared default is frozen at class load, since every Builder starts from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<AudioData> PARSER;

    public static AudioData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AudioData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
