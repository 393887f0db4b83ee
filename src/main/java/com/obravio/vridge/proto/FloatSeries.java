/*
 * A protocol buffer lite message holding one repeated float field (number 1), with accessors for
 * the count, a single index and the whole list. Serialization writes each value as its own fixed
 * 32-bit entry. Parsing accepts both that form and the packed, length-prefixed form, so either
 * encoding reads into the same list. Operations route through dynamicMethod, which builds
 * instances, merges lists through a visitor, parses a stream and lazily creates the parser, all
 * anchored on one immutable default instance.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

public final  class FloatSeries extends  GeneratedMessageLite<FloatSeries, FloatSeries.Builder> implements  FloatSeriesOrBuilder
{

    private FloatSeries() {
    }

    /**
     * Starts as the shared empty list, which cannot be changed; parsing swaps in a modifiable copy
     * before the first add.
     */
    private Internal.FloatList values_ = emptyFloatList();
    /**
     * <code>repeated float values = 1;</code>
     */
    public List<Float>
        getValuesList() {
        // Returns the backing list itself, not a copy.
        return values_;
    }
    /**
     * <code>repeated float values = 1;</code>
     */
    public int getValuesCount() {
        return values_.size();
    }
    /**
     * <code>repeated float values = 1;</code>
     */
    public float getValues(int index) {
        // The index must lie between 0 and getValuesCount() - 1; there is no fallback value for an
        // index outside that range.
        return values_.getFloat(index);
    }

    @Override
    public int getSerializedSize() {
        // A cached value of -1 means the size has not been computed yet.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            // Values are written unpacked: four data bytes plus a one-byte tag each.
            int dataSize = 0;
            // Worked example: three values give 4 * 3 = 12 data bytes plus 3 tag bytes, 15 bytes
            // before unknown fields.
            dataSize = 4 * getValuesList().size();
            size += dataSize;
            size += 1 * getValuesList().size();
        }
        size += unknownFields.getSerializedSize();
        // The count is cached here. writeTo must emit exactly this many bytes, so any change to
        // its encoding needs a matching change above.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Each value goes out under its own tag 13 (field 1, wire type fixed32), never as one
        // packed block, which is what the size count assumes.
        for (int i = 0; i < values_.size(); i++) {
            output.writeFloat(1, values_.getFloat(i));
        }
        // Unknown fields always go last, after the known field.
        unknownFields.writeTo(output);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            FloatSeries, Builder> implements
        FloatSeriesOrBuilder {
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
                return new FloatSeries();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so the shared default and finished messages reject changes;
                // parsing must then copy before adding.
                values_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                FloatSeries other = (FloatSeries) arg1;
                // The visitor decides how the two lists combine, and this message keeps whatever
                // list it returns.
                values_ = visitor.visitFloatList(values_, other.values_);
                if (visitor == MergeFromVisitor
                    .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag of 0 signals the end of input.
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
                            // Tag 10 is field 1 with wire type 2: a length-prefixed run of packed
                            // floats.
                            case 10: {
                                int length = input.readRawVarint32();
                                // pushLimit stops reads at the end of the run and popLimit
                                // restores the outer limit afterwards; without it, the float loop
                                // would consume the bytes of following fields.
                                int limit = input.pushLimit(length);
                                if (!values_.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    // Copies at most once per run and reserves room for length / 4
                                    // more floats: a 12-byte run on an empty list reserves 3
                                    // slots. An empty run copies nothing.
                                    values_ = values_.mutableCopyWithCapacity(values_.size() + length / 4);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    values_.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            // Tag 13 is field 1 as a single fixed32 value, the form writeTo
                            // produces.
                            case 13: {
                                // The shared frozen list is copied before the first add.
                                if (!values_.isModifiable()) {
                                    values_ = mutableCopy(values_);
                                }
                                values_.addFloat(input.readFloat());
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
            // The stream case above has no break, so after its loop ends control falls through to
            // here.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile field creates exactly one parser, even
                // under concurrent first calls.
                if (PARSER == null) {
                    synchronized (FloatSeries.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<FloatSeries>(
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
     * Every builder and the parser start from this shared instance.
     */
    private static final FloatSeries DEFAULT_INSTANCE = new FloatSeries();

    static {
        // Freezes the empty list at class load.
        DEFAULT_INSTANCE.makeImmutable();
    }



    /**
     * Null until GET_PARSER first runs.
     */
    private static volatile Parser<FloatSeries> PARSER;

    public static FloatSeries getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the single parser that GET_PARSER creates lazily.
     */
    public static Parser<FloatSeries> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
