package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Frame statistics: 1 flag, 2 first, 3 second.
 */
public final class FrameClientStats extends
        GeneratedMessageLite<FrameClientStats, FrameClientStats.Builder> {
    private int bitField0_;
    private boolean flag_;
    private int first_;
    private int second_;

    private FrameClientStats() {
    }

    public boolean hasFlag() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public boolean getFlag() {
        return flag_;
    }

    private void setFlag(boolean value) {
        bitField0_ |= 0x1;
        flag_ = value;
    }

    public boolean hasFirst() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public int getFirst() {
        return first_;
    }

    private void setFirst(int value) {
        bitField0_ |= 0x2;
        first_ = value;
    }

    public boolean hasSecond() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public int getSecond() {
        return second_;
    }

    private void setSecond(int value) {
        bitField0_ |= 0x4;
        second_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasFlag()) {
            output.writeBool(1, flag_);
        }
        if (hasFirst()) {
            output.writeInt32(2, first_);
        }
        if (hasSecond()) {
            output.writeInt32(3, second_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasFlag()) {
            size += CodedOutputStream.computeBoolSize(1, flag_);
        }
        if (hasFirst()) {
            size += CodedOutputStream.computeInt32Size(2, first_);
        }
        if (hasSecond()) {
            size += CodedOutputStream.computeInt32Size(3, second_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FrameClientStats, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setFlag(boolean value) {
            copyOnWrite();
            instance.setFlag(value);
            return this;
        }

        public Builder setFirst(int value) {
            copyOnWrite();
            instance.setFirst(value);
            return this;
        }

        public Builder setSecond(int value) {
            copyOnWrite();
            instance.setSecond(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FrameClientStats();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                FrameClientStats other = (FrameClientStats) arg1;
                flag_ = visitor.visitBoolean(hasFlag(), flag_, other.hasFlag(), other.flag_);
                first_ = visitor.visitInt(hasFirst(), first_, other.hasFirst(), other.first_);
                second_ = visitor.visitInt(hasSecond(), second_, other.hasSecond(), other.second_);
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
                            case 8:
                                bitField0_ |= 0x1;
                                flag_ = input.readBool();
                                break;
                            case 16:
                                bitField0_ |= 0x2;
                                first_ = input.readInt32();
                                break;
                            case 24:
                                bitField0_ |= 0x4;
                                second_ = input.readInt32();
                                break;
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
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
                if (PARSER == null) {
                    synchronized (FrameClientStats.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<FrameClientStats>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final FrameClientStats DEFAULT_INSTANCE = new FrameClientStats();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<FrameClientStats> PARSER;

    public static FrameClientStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FrameClientStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
