/*
 * Immutable protobuf-lite message with two optional fields: a TrialNotificationType as field 1 and
 * a signed 32-bit count as field 2. bitField0_ records which of them were set, whether by the
 * private setters through Builder, by the stream parser or by a merge. Serialization writes only
 * the set fields, followed by any unknown ones. The parser is created lazily and does its work in
 * the MERGE_FROM_STREAM case of dynamicMethod.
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
 * Trial notice: 1 type, 2 timeRemaining.
 */
public final class TrialNotification extends
        GeneratedMessageLite<TrialNotification, TrialNotification.Builder> {
    /**
     * 0x1 marks type and 0x2 marks timeRemaining; a value left at 0 differs from an unset one only
     * by these bits.
     */
    private int bitField0_;
    private int type_;
    private int timeRemaining_;

    private TrialNotification() {
    }

    public boolean hasType() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public TrialNotificationType getType() {
        // An unset type reads as TrialTimeRemaining, the constant numbered 0.
        return TrialNotificationType.forNumber(type_);
    }

    private void setType(TrialNotificationType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x1;
        type_ = value.getNumber();
    }

    public boolean hasTimeRemaining() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public int getTimeRemaining() {
        // Returns 0 when unset; hasTimeRemaining tells the two apart.
        return timeRemaining_;
    }

    private void setTimeRemaining(int value) {
        bitField0_ |= 0x2;
        timeRemaining_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasType()) {
            output.writeEnum(1, type_);
        }
        if (hasTimeRemaining()) {
            // writeInt32 sign-extends negatives, so a negative count takes a ten-byte varint after
            // its tag byte.
            output.writeInt32(2, timeRemaining_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize (-1 means not yet computed); e.g. type 1
        // with timeRemaining 300 gives (1 + 1) + (1 + 2) = 5 bytes.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasType()) {
            size += CodedOutputStream.computeEnumSize(1, type_);
        }
        if (hasTimeRemaining()) {
            size += CodedOutputStream.computeInt32Size(2, timeRemaining_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TrialNotification, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(TrialNotificationType value) {
            // copyOnWrite detaches this builder's instance before the change, so earlier build()
            // results stay as they were.
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setTimeRemaining(int value) {
            copyOnWrite();
            instance.setTimeRemaining(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TrialNotification();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TrialNotification other = (TrialNotification) arg1;
                // visitInt receives both presence flags, so the visitor can tell an unset 0 from a
                // set one.
                type_ = visitor.visitInt(hasType(), type_, other.hasType(), other.type_);
                timeRemaining_ = visitor.visitInt(hasTimeRemaining(), timeRemaining_,
                        other.hasTimeRemaining(), other.timeRemaining_);
                // Presence bits are unioned only when merging.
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
                            case 8: {
                                int rawValue = input.readEnum();
                                // Numbers other than 0 and 1 go to unknown fields as a varint for
                                // field 1; type stays unset, but writeTo still writes the number
                                // back out.
                                if (TrialNotificationType.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0_ |= 0x1;
                                    type_ = rawValue;
                                }
                                break;
                            }
                            // Tag 16 = field 2 (2 << 3) with varint wire type; a later occurrence
                            // overwrites an earlier one.
                            case 16:
                                bitField0_ |= 0x2;
                                timeRemaining_ = input.readInt32();
                                break;
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod declares no checked exceptions; the partly
                        // parsed instance is attached as the unfinished message.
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
                // Double-checked locking with the volatile PARSER creates the parser once.
                if (PARSER == null) {
                    synchronized (TrialNotification.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<TrialNotification>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Shared empty instance, frozen in the static block, from which builders start.
     */
    private static final TrialNotification DEFAULT_INSTANCE = new TrialNotification();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<TrialNotification> PARSER;

    public static TrialNotification getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TrialNotification> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
