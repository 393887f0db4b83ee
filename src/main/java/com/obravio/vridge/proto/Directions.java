/*
 * Holds one optional boolean in field 1 and converts it to and from the protobuf wire format
 * through the lite runtime. Presence lives in bit 0x1 of bitField0_, which the private setter, the
 * Builder and the stream parser all set together with the value. writeTo and getSerializedSize
 * both check that bit, so an explicitly set false is still written. Instances come from
 * newBuilder(), which copies the frozen DEFAULT_INSTANCE, or from parser(). Both reach
 * dynamicMethod, which the runtime calls to create, merge, parse and hand out the shared parser.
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
 * Stream settings from the PC: field 1 hevc, whether video is encoded as HEVC.
 */
public final class Directions extends GeneratedMessageLite<Directions, Directions.Builder> {
    /**
     * Presence bits, one per field; only 0x1 is used here, because a plain boolean cannot tell
     * unset from false.
     */
    private int bitField0_;
    private boolean hevc_;

    private Directions() {
    }

    public boolean hasHevc() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public boolean getHevc() {
        return hevc_;
    }

    /**
     * Private so that changes go through the Builder, whose copyOnWrite first gives it an instance
     * of its own.
     */
    private void setHevc(boolean value) {
        bitField0_ |= 0x1;
        hevc_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An unset field adds nothing, so a fresh instance serializes to zero bytes; a set value
        // costs two bytes, tag 0x08 then 0x00 or 0x01.
        if (hasHevc()) {
            output.writeBool(1, hevc_);
        }
        // Unknown fields kept during parsing are written after the known one, so a parse and write
        // round trip keeps fields this class does not declare.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The lite runtime starts memoizedSerializedSize at -1, so only the first call computes;
        // with hevc set the result is 2 plus the size of any unknown fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasHevc()) {
            size += CodedOutputStream.computeBoolSize(1, hevc_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Directions, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setHevc(boolean value) {
            copyOnWrite();
            instance.setHevc(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Directions();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Directions other = (Directions) arg1;
                // Under the merge visitor the other message's value wins only when it has hevc
                // set, and ORing the bits keeps presence in step; other visitors leave bitField0_
                // unchanged.
                hevc_ = visitor.visitBoolean(hasHevc(), hevc_, other.hasHevc(), other.hevc_);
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
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and tag 0 means the
                        // input has ended; a repeated field 1 keeps the last value read.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                bitField0_ |= 0x1;
                                hevc_ = input.readBool();
                                break;
                            default:
                                // parseUnknownField stores unrecognised tags in unknownFields and
                                // returns false on an end-group tag, which also ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException with the partly parsed message attached.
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
                // Double-checked locking on the volatile field creates the parser once, lazily,
                // and shares it across threads.
                if (PARSER == null) {
                    synchronized (Directions.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Directions>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final Directions DEFAULT_INSTANCE = new Directions();

    static {
        // Freezing the default instance lets getters, builders and the parser share it without
        // copying.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<Directions> PARSER;

    public static Directions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Directions> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
