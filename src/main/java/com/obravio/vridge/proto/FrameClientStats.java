/*
 * Carries three optional fields, a boolean in field 1 and two int32 values in fields 2 and 3, and
 * serializes and parses them with the protobuf lite runtime. Each field has its own presence bit
 * in bitField0_ (0x1, 0x2, 0x4), which the private setters, the Builder and the stream parser set
 * together with the value. writeTo and getSerializedSize emit only the fields whose bit is set, in
 * field-number order, followed by any unknown fields. Instances come from newBuilder(), which
 * copies the frozen DEFAULT_INSTANCE, or from parser(). Both are served by dynamicMethod.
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
 * Frame statistics: 1 clean, 2 prewait, 3 allowedDrop.
 */
public final class FrameClientStats extends
        GeneratedMessageLite<FrameClientStats, FrameClientStats.Builder> {
    /**
     * Bit 0x1 marks clean, 0x2 prewait and 0x4 allowedDrop; getters return false or 0 while the
     * bit is clear, so callers use hasX to tell unset from zero.
     */
    private int bitField0_;
    private boolean clean_;
    private int prewait_;
    private int allowedDrop_;

    private FrameClientStats() {
    }

    public boolean hasClean() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public boolean getClean() {
        return clean_;
    }

    private void setClean(boolean value) {
        bitField0_ |= 0x1;
        clean_ = value;
    }

    public boolean hasPrewait() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public int getPrewait() {
        return prewait_;
    }

    /**
     * Setting 0 still sets bit 0x2, so an explicit zero is serialized as tag 0x10 followed by
     * 0x00.
     */
    private void setPrewait(int value) {
        bitField0_ |= 0x2;
        prewait_ = value;
    }

    public boolean hasAllowedDrop() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public int getAllowedDrop() {
        return allowedDrop_;
    }

    private void setAllowedDrop(int value) {
        bitField0_ |= 0x4;
        allowedDrop_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (hasClean()) {
            output.writeBool(1, clean_);
        }
        if (hasPrewait()) {
            // writeInt32 encodes a negative value as a ten-byte varint, so a negative prewait or
            // allowedDrop costs 11 bytes with its tag.
            output.writeInt32(2, prewait_);
        }
        if (hasAllowedDrop()) {
            output.writeInt32(3, allowedDrop_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Computed once and cached; the sum uses the same presence checks as writeTo so the two
        // always agree.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (hasClean()) {
            size += CodedOutputStream.computeBoolSize(1, clean_);
        }
        if (hasPrewait()) {
            // Example: prewait 300 takes 1 tag byte plus 2 varint bytes (0xAC 0x02), so 3; with
            // clean set (2 bytes) and allowedDrop 5 (2 bytes) the total is 7 before unknown
            // fields.
            size += CodedOutputStream.computeInt32Size(2, prewait_);
        }
        if (hasAllowedDrop()) {
            size += CodedOutputStream.computeInt32Size(3, allowedDrop_);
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

        /**
         * Each Builder setter calls copyOnWrite first, so a builder made from a shared or built
         * message changes only its own copy.
         */
        public Builder setClean(boolean value) {
            copyOnWrite();
            instance.setClean(value);
            return this;
        }

        public Builder setPrewait(int value) {
            copyOnWrite();
            instance.setPrewait(value);
            return this;
        }

        public Builder setAllowedDrop(int value) {
            copyOnWrite();
            instance.setAllowedDrop(value);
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
                // Under the merge visitor each field takes the other message's value only when the
                // other has it set; merging {prewait 4} into {clean true, prewait 2} yields clean
                // true, prewait 4.
                clean_ = visitor.visitBoolean(hasClean(), clean_, other.hasClean(), other.clean_);
                prewait_ = visitor.visitInt(hasPrewait(), prewait_, other.hasPrewait(), other.prewait_);
                allowedDrop_ = visitor.visitInt(hasAllowedDrop(), allowedDrop_, other.hasAllowedDrop(), other.allowedDrop_);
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
                        // Tags are field << 3 with varint wire type 0: 8 is clean, 16 prewait, 24
                        // allowedDrop; a field that appears twice keeps the last value read.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                bitField0_ |= 0x1;
                                clean_ = input.readBool();
                                break;
                            case 16:
                                bitField0_ |= 0x2;
                                prewait_ = input.readInt32();
                                break;
                            case 24:
                                bitField0_ |= 0x4;
                                allowedDrop_ = input.readInt32();
                                break;
                            default:
                                // Unrecognised tags go to unknownFields; false means an end-group
                                // tag, which stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are wrapped because dynamicMethod cannot throw checked
                        // exceptions; the partial message travels with them.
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
        // The frozen default instance is what getters, newBuilder and the parser start from.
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
