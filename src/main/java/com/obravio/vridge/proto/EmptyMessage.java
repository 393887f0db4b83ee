/*
 * A protocol buffer lite message with no declared fields. Parsing hands every nonzero tag to
 * parseUnknownField, and serializing writes back only those unknown fields. All message operations
 * enter through dynamicMethod, which builds instances and builders, merges, parses a stream and
 * lazily creates the parser. One immutable default instance, frozen in the static block, backs the
 * builder, getDefaultInstance and the parser.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final  class EmptyMessage extends  GeneratedMessageLite<EmptyMessage, EmptyMessage.Builder> implements  EmptyMessageOrBuilder
{

    /**
     * Private, so within this class instances come only from the NEW_MUTABLE_INSTANCE case and the
     * static default.
     */
    private EmptyMessage() {
    }

    @Override
    public int getSerializedSize() {
        // A cached value of -1 means no size has been stored yet; any other value is returned as
        // is.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // With no fields, the size is only the retained unknown fields, so a message parsed from
        // empty input counts zero bytes.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Writes back every unknown field kept while parsing, so fields this class does not know
        // survive a parse-then-write round trip.
        unknownFields.writeTo(output);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
            EmptyMessage, Builder> implements
        EmptyMessageOrBuilder {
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
                return new EmptyMessage();
            }
            case IS_INITIALIZED: {
                // Returns a non-null object whatever the message holds, since there is no field to
                // check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // There are no fields to visit, so for any visitor the message returns itself
                // unchanged.
                Visitor visitor = (Visitor) arg0;
                EmptyMessage other = (EmptyMessage) arg1;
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
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // parseUnknownField stores the field in unknownFields; a false
                                // return also stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are rethrown unchecked and carry this partly filled
                        // message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into InvalidProtocolBufferException,
                        // so callers see one exception type either way.
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no break or return, so once its loop ends control falls
            // through to this case.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The unlocked check skips the lock once PARSER is set. The second check under the
                // lock keeps two racing threads from each creating a parser. Because PARSER is
                // volatile, the stored parser is visible to other threads.
                if (PARSER == null) {
                    synchronized (EmptyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<EmptyMessage>(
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
     * This shared instance is the starting point for every builder and for the parser.
     */
    private static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();

    static {
        // Frozen once at class load, before any accessor can hand it out.
        DEFAULT_INSTANCE.makeImmutable();
    }



    /**
     * Null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<EmptyMessage> PARSER;

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * getParserForType reaches the GET_PARSER case, so every call returns the same lazily created
     * parser.
     */
    public static Parser<EmptyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
