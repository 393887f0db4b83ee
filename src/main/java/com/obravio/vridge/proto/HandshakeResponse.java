/*
 * Wraps one optional nested Directions message in field 1 and serializes and parses it with the
 * protobuf lite runtime. Presence is bit 0x1 of bitField0_, which the private setter, the Builder
 * and the parser set together with directions_. getDirections falls back to Directions' default
 * instance while the field is null. The Builder accepts only a Directions.Builder and builds it on
 * the spot. When field 1 repeats in a stream, the parser merges the new occurrence into the
 * existing one. Instances come from newBuilder() or parser(), both served by dynamicMethod.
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
 * PC reply to a Handshake: field 1 directions.
 */
public final class HandshakeResponse extends
        GeneratedMessageLite<HandshakeResponse, HandshakeResponse.Builder> {
    private int bitField0_;
    /**
     * Null until it is set or parsed; getDirections hides the null from callers.
     */
    private Directions directions_;

    private HandshakeResponse() {
    }

    public boolean hasDirections() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public Directions getDirections() {
        return directions_ == null ? Directions.getDefaultInstance() : directions_;
    }

    /**
     * A null argument is rejected before the presence bit changes, so the message stays as it was.
     */
    private void setDirections(Directions value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x1;
        directions_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasDirections()) {
            // Example: a Directions with hevc set serializes to 2 bytes, so this field writes
            // 0x0A, 0x02 and those two bytes, 4 in all.
            output.writeMessage(1, getDirections());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasDirections()) {
            // Size is 1 tag byte plus the length varint plus the nested size, matching what
            // writeTo emits.
            size += CodedOutputStream.computeMessageSize(1, getDirections());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HandshakeResponse, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * The builder is built at this call, so the stored Directions holds whatever
         * builderForValue held at that moment.
         */
        public Builder setDirections(Directions.Builder builderForValue) {
            copyOnWrite();
            instance.setDirections(builderForValue.build());
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HandshakeResponse();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                HandshakeResponse other = (HandshakeResponse) arg1;
                // With the merge visitor, nested messages on both sides are merged with the
                // other's values winning, and a message present only on the other side is taken
                // directly.
                directions_ = visitor.visitMessage(directions_, other.directions_);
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
                        // Tag 10 is field 1, length-delimited (1 << 3 | 2); tag 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Taking the builder before readMessage keeps the earlier value
                                // for merging: a first occurrence with hevc true followed by an
                                // empty one still leaves hevc true.
                                Directions.Builder subBuilder =
                                        hasDirections() ? directions_.toBuilder() : null;
                                directions_ = input.readMessage(
                                        Directions.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(directions_);
                                    directions_ = subBuilder.buildPartial();
                                }
                                // The bit is set only after the nested read and merge succeed.
                                bitField0_ |= 0x1;
                                break;
                            }
                            default:
                                // Unrecognised tags are stored in unknownFields; false signals an
                                // end-group tag and ends parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the partly
                        // filled message is attached.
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
                // The parser is created lazily under the class lock and published through the
                // volatile field.
                if (PARSER == null) {
                    synchronized (HandshakeResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<HandshakeResponse>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final HandshakeResponse DEFAULT_INSTANCE = new HandshakeResponse();

    static {
        // Freezing the default instance lets it be shared safely as the starting point for
        // builders and the parser.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<HandshakeResponse> PARSER;

    public static HandshakeResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HandshakeResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
