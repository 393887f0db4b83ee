/*
 * Protocol-buffer-lite message with one enum field, smoothing (field 1), stored as its
 * SmoothingMode number. Bit 0x1 of bitField0_ marks it present and gates writing, sizing and
 * merging. getSmoothing decodes the number with SmoothingMode.forNumber. ControlMessage nests this
 * message as field 3 and merges repeated copies of it.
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
 * Controller settings sent by the PC: field 1 smoothing.
 */
public final class ControllerInfo extends
        GeneratedMessageLite<ControllerInfo, ControllerInfo.Builder> {
    private int bitField0_;
    /**
     * Left unset it stays 0, and getSmoothing decodes that 0 just as it would a sent 0, so
     * hasSmoothing is the only way to tell them apart.
     */
    private int smoothing_;

    private ControllerInfo() {
    }

    public boolean hasSmoothing() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public SmoothingMode getSmoothing() {
        return SmoothingMode.forNumber(smoothing_);
    }

    /**
     * Only Builder.setSmoothing reaches this; null is refused and the enum's number is stored.
     */
    private void setSmoothing(SmoothingMode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x1;
        smoothing_ = value.getNumber();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasSmoothing()) {
            output.writeEnum(1, smoothing_);
        }
        // Unknown fields kept from parsing are written after the known field.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached after the first call, with -1 meaning not computed. A smoothing
        // number of 1 costs 1 tag byte and 1 varint byte, so 2.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasSmoothing()) {
            size += CodedOutputStream.computeEnumSize(1, smoothing_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Starts a builder from the shared immutable default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ControllerInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setSmoothing(SmoothingMode value) {
            copyOnWrite();
            instance.setSmoothing(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ControllerInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ControllerInfo other = (ControllerInfo) arg1;
                // In a merge the other side's value wins if it has one. ORing its bits keeps the
                // field marked set if either side had it.
                smoothing_ = visitor.visitInt(hasSmoothing(), smoothing_,
                        other.hasSmoothing(), other.smoothing_);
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
                            // Tag 8 is field 1 as a varint. A number that SmoothingMode.forNumber
                            // rejects goes to unknown fields under field 1 and leaves smoothing_
                            // and its bit untouched.
                            case 8: {
                                int rawValue = input.readEnum();
                                if (SmoothingMode.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0_ |= 0x1;
                                    smoothing_ = rawValue;
                                }
                                break;
                            }
                            default:
                                // Other fields are stored in unknownFields; a false return ends
                                // the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as unchecked exceptions holding this partly parsed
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
                // Double-checked locking on the volatile PARSER makes one parser, lazily.
                if (PARSER == null) {
                    synchronized (ControllerInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ControllerInfo>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final ControllerInfo DEFAULT_INSTANCE = new ControllerInfo();

    static {
        // Frozen at class load, since every Builder starts from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<ControllerInfo> PARSER;

    public static ControllerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ControllerInfo> parser() {
        // Reaches the GET_PARSER case through getParserForType.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
