/*
 * A protocol buffer lite message with two optional 64-bit integers (fields 1 and 2), each tracked
 * by its own presence bit in bitField0_. Only the presence checks are public, and the Builder
 * declares no setters, so the private values change only through parsing or the visitor merge.
 * getSerializedSize and writeTo emit a field only when its bit is set. dynamicMethod handles
 * creation, merging, stream parsing and the lazily built parser around one immutable default
 * instance.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final  class ValuePair extends
        GeneratedMessageLite<ValuePair,
                ValuePair.Builder> implements
        ValuePairOrBuilder {

    private ValuePair() {
        // Both values default to zero, and with no presence bit set neither one is written.
        first_ = 0L;
        second_ = 0L;
    }

    private long first_;
    /**
     * <code>int64 first = 1;</code>
     */
    public boolean hasFirst() {
        // Bit 0x1 marks first as set, even when its value is zero.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private long second_;
    /**
     * <code>int64 second = 2;</code>
     */
    public boolean hasSecond() {
        // Bit 0x2 marks second as set, independently of bit 0x1.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached value of -1 means the size has not been computed yet.
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // The tag takes one byte and the value a varint. For first = 300 that is 1 + 2 = 3
            // bytes; any negative value takes 10 varint bytes, 11 in all.
            size += CodedOutputStream
                    .computeInt64Size(1, first_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // An explicit zero still counts: 1 tag byte plus 1 value byte.
            size += CodedOutputStream
                    .computeInt64Size(2, second_);
        }
        size += unknownFields.getSerializedSize();
        // The count is cached here, and writeTo must emit exactly these bytes.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Written only when present, so an absent field and a present zero differ on the wire.
            output.writeInt64(1, first_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, second_);
        }
        // Unknown fields go last, after both known fields.
        unknownFields.writeTo(output);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ValuePair, Builder> implements
            ValuePairOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ValuePair();
            }
            case IS_INITIALIZED: {
                // Returns a non-null object whatever the fields hold.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ValuePair other = (ValuePair) arg1;
                // visitLong receives both presence flags, so the visitor can choose per field
                // which side's value to keep.
                first_ = visitor.visitLong(
                        hasFirst(), first_,
                        other.hasFirst(), other.first_);
                second_ = visitor.visitLong(
                        hasSecond(), second_,
                        other.hasSecond(), other.second_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // A merge keeps presence from both messages by ORing the bits.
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
                            // Tag 8 is field 1 as a varint; the presence bit is set before the
                            // value is read.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                first_ = input.readInt64();
                                break;
                            }
                            // Tag 16 is field 2 as a varint, with presence set the same way.
                            case 16: {
                                bitField0_ |= 0x00000002;
                                second_ = input.readInt64();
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
                    synchronized (ValuePair.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ValuePair>(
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
     * Holds the presence bits for both fields. Every write ORs bits in, so once set a bit stays
     * set.
     */
    private int bitField0_;



    /**
     * Every builder and the parser start from this shared instance.
     */
    private static final ValuePair DEFAULT_INSTANCE = new ValuePair();

    static {
        // Frozen at class load, before any accessor can return it.
        DEFAULT_INSTANCE.makeImmutable();
    }



    /**
     * Null until the GET_PARSER case first runs.
     */
    private static volatile Parser<ValuePair> PARSER;

    public static ValuePair getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the single parser that GET_PARSER creates lazily.
     */
    public static Parser<ValuePair> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
