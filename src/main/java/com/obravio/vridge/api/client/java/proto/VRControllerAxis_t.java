/*
 * Holds a two-float axis reading, x as field 1 and y as field 2, as a lite protocol-buffer message
 * with a presence bit per field. The nested Builder's setters copy on write and call the private
 * setters. dynamicMethod handles construction, merging and stream parsing, and writeTo and
 * getSerializedSize emit and measure only the fields whose bits are set.
 */
package com.obravio.vridge.api.client.java.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class VRControllerAxis_t extends GeneratedMessageLite<VRControllerAxis_t, VRControllerAxis_t.Builder>
        implements VRControllerAxis_tOrBuilder {
    /**
     * Created on the first GET_PARSER request under double-checked locking; volatile lets every
     * thread see the finished parser.
     */
    private static volatile Parser<VRControllerAxis_t> PARSER;
    private static final VRControllerAxis_t DEFAULT_INSTANCE = new VRControllerAxis_t();
    /**
     * Bit 1 marks x present and bit 2 marks y, so an explicit 0.0 is still written.
     */
    private int bitField0_;
    /**
     * <code>optional float x = 1;</code>
     */
    private float x_;
    /**
     * <code>optional float y = 2;</code>
     */
    private float y_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private VRControllerAxis_t() {
    }

    public static VRControllerAxis_t getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VRControllerAxis_t.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<VRControllerAxis_t> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setX(float value) {
        bitField0_ |= 1;
        x_ = value;
    }

    private void setY(float value) {
        bitField0_ |= 2;
        y_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VRControllerAxis_t();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Both fields are plain floats, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new VRControllerAxis_t.Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                VRControllerAxis_t other = (VRControllerAxis_t) arg1;
                x_ = visitor.visitFloat(hasX(), x_, other.hasX(), other.x_);
                y_ = visitor.visitFloat(hasY(), y_, other.hasY(), other.y_);
                // Only a merge adopts the other message's presence bits; with bit 1 here and bit 2
                // in other, the result holds 3.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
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
                        // Tag 13 is field 1 and tag 21 is field 2, both wire type 5 for a 4-byte
                        // float: (1 << 3) | 5 = 13 and (2 << 3) | 5 = 21. Tag 0 means the input
                        // has ended and sets done.
                        if (tag != 0) {
                            if (tag == 13) {
                                bitField0_ |= 1;
                                x_ = input.readFloat();
                                continue;
                            }
                            if (tag == 21) {
                                bitField0_ |= 2;
                                y_ = input.readFloat();
                                continue;
                            }
                            // Any other tag is kept as an unknown field; a false return, given for
                            // an end-group tag, ends the loop.
                            if (parseUnknownField(tag, input)) {
                                continue;
                            }
                        }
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
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (VRControllerAxis_t.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // Cached in memoizedSerializedSize, where -1 means not yet computed. Each set float costs
        // 5 bytes, one tag byte plus four, so x and y together give 10 plus any unknown fields.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeFloatSize(1, x_);
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, y_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public boolean hasX() {
        return (bitField0_ & 1) == 1;
    }

    public boolean hasY() {
        return (bitField0_ & 2) == 2;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 1) == 1) {
            output.writeFloat(1, x_);
        }
        if ((bitField0_ & 2) == 2) {
            output.writeFloat(2, y_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Each setter calls copyOnWrite before changing the instance, so messages already built from
     * this builder keep their values.
     */
    public static final class Builder
            extends GeneratedMessageLite.Builder<VRControllerAxis_t, VRControllerAxis_t.Builder>
            implements VRControllerAxis_tOrBuilder {

        private Builder() {
            super(VRControllerAxis_t.DEFAULT_INSTANCE);
        }

        public VRControllerAxis_t.Builder setX(float value) {
            copyOnWrite();
            ((VRControllerAxis_t) instance).setX(value);
            return this;
        }

        public VRControllerAxis_t.Builder setY(float value) {
            copyOnWrite();
            ((VRControllerAxis_t) instance).setY(value);
            return this;
        }
    }
}
