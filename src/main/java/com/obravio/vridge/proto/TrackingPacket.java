/*
 * Wraps one optional ControllerInfo as field 1 of a protobuf-lite message and handles its wire
 * encoding. Presence is tracked in bit 0x1 of bitField, and sizing and writing include the field
 * only when that bit is on. Parsing in dynamicMethod's stream case merges repeated occurrences of
 * field 1 and keeps any other tag as an unknown field, which writeTo emits again. The nested
 * Builder defines no setters of its own.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TrackingPacket extends
        GeneratedMessageLite<TrackingPacket, TrackingPacket.Builder> implements TrackingPacketOrBuilder {
    private static final TrackingPacket defaultInstance;
    private static volatile Parser<TrackingPacket> PARSER;
    private int bitField;
    /**
     * Null until field 1 is parsed; getInfo substitutes ControllerInfo's default instance, so
     * callers never receive null.
     */
    private ControllerInfo info;

    static {
        TrackingPacket trackingPacket = new TrackingPacket();

        defaultInstance = trackingPacket;

        trackingPacket.makeImmutable();
    }

    private TrackingPacket() {}

    public static TrackingPacket getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<TrackingPacket> parser() {
        return defaultInstance.getParserForType();
    }

    public ControllerInfo getInfo() {
        return this.info == null ? ControllerInfo.getDefaultInstance() : this.info;
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TrackingPacket();
            case IS_INITIALIZED:
                return defaultInstance;
            // There are no repeated fields, so there is nothing to freeze.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                TrackingPacket other = (TrackingPacket) arg1;

                this.info = ((ControllerInfo) visitor.visitMessage(this.info, other.info));
                // Only a merge folds other's presence bit into this one.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    GeneratedMessageLite.Builder subBuilder;
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            // Tag 10 is field 1, length-delimited (1 × 8 + 2). When info is
                            // already present, its builder is captured before readMessage
                            // overwrites it, and the newly read message is then merged into it.
                            case 10:
                                if ((this.bitField & 0x1) == 1) {
                                    subBuilder = this.info.toBuilder();
                                } else {
                                    subBuilder = null;
                                }

                                this.info = ((ControllerInfo) input.readMessage(
                                        ControllerInfo.parser(), extensionRegistry));
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.info);
                                    this.info = ((ControllerInfo) subBuilder.buildPartial());
                                }

                                this.bitField |= 1;
                                continue;
                        }
                        // Unmatched tags become unknown fields; false marks an end-group tag and
                        // stops the loop.
                        if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e
                                .getMessage()).setUnfinishedMessage(this));
                    }
                }
            // Reached by fall-through after parsing; returns the default instance while the parsed
            // data stays in this instance.
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (TrackingPacket.class) {

                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(defaultInstance);
                        }
                    }
                }
                return PARSER;
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Caches the size, with -1 meaning not yet computed; it counts field 1 only when bit 0x1 is
     * set, plus unknown fields, matching writeTo.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;

        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField & 0x1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, getInfo());
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField & 0x1) == 1) {
            output.writeMessage(1, getInfo());
        }
        this.unknownFields.writeTo(output);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TrackingPacket, Builder> implements
            TrackingPacketOrBuilder {
        private Builder() {
            super(TrackingPacket.defaultInstance);
        }
    }
}
