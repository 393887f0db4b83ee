/*
 * Protobuf lite message carrying two optional int32 fields, each tracked by a presence bit in
 * bitField0_. Builder setters copy the shared default before changing it and then set the field
 * and its bit, while writeTo and getSerializedSize emit only the fields whose bits are set. The
 * MERGE_FROM_STREAM branch of dynamicMethod parses fields 1 and 2 as varints and keeps any other
 * tags as unknown fields. DEFAULT_INSTANCE is frozen at class load and seeds both builders and the
 * lazily created parser.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with two optional int32 fields (tags 1 and 2).
 */
public final class Int32PairMessage extends
    com.google.protobuf.GeneratedMessageLite<
        Int32PairMessage, Int32PairMessage.Builder> implements
    Int32PairMessageOrBuilder {
  private Int32PairMessage() {
    first_ = 0;
    second_ = 0;
  }
  /**
   * Bit 0x1 marks first as present and bit 0x2 marks second; no other bits are used.
   */
  private int bitField0_;
  private int first_;
  /**
   * <code>int32 first = 1;</code>
   */
  public boolean hasFirst() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getFirst() {
    return first_;
  }
  /**
   * <code>int32 first = 1;</code>
   */
  private void setFirst(int value) {
    // Setting a field marks it present even for 0, so writeTo still emits it. For example,
    // setFirst(0) writes tag 8 followed by one zero byte.
    bitField0_ |= 0x00000001;
    first_ = value;
  }

  private int second_;
  /**
   * <code>int32 second = 2;</code>
   */
  public boolean hasSecond() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getSecond() {
    return second_;
  }
  /**
   * <code>int32 second = 2;</code>
   */
  private void setSecond(int value) {
    bitField0_ |= 0x00000002;
    second_ = value;
  }

  /**
   * Only fields whose bits are set are written, in field order, followed by any unknown fields
   * kept from parsing.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeInt32(1, first_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeInt32(2, second_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. Otherwise the stored total is
    // reused.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The varint length depends on the value. With 300 as the value the field takes 1 tag + 2 =
      // 3 bytes, while any negative value is sign-extended to 10 bytes, giving 11 in total.
      size += CodedOutputStream.computeInt32Size(1, first_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeInt32Size(2, second_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Starts from the frozen DEFAULT_INSTANCE, so every builder begins with both fields unset.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.obravio.vridge.proto.Int32PairMessage, Builder> implements
      com.obravio.vridge.proto.Int32PairMessageOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 first = 1;</code>
     */
    public Builder setFirst(int value) {
      // copyOnWrite gives the builder its own copy before the first change, so the shared default
      // instance is never modified.
      copyOnWrite();
      instance.setFirst(value);
      return this;
    }

    /**
     * <code>int32 second = 2;</code>
     */
    public Builder setSecond(int value) {
      copyOnWrite();
      instance.setSecond(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Int32PairMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Both fields are replaced by what the visitor returns, given both messages' presence flags
      // and values.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.obravio.vridge.proto.Int32PairMessage other = (com.obravio.vridge.proto.Int32PairMessage) arg1;
        first_ = visitor.visitInt(hasFirst(), first_,
            other.hasFirst(), other.first_);
        second_ = visitor.visitInt(hasSecond(), second_,
            other.hasSecond(), other.second_);
        // Only a merge ORs in the other message's bits, so fields set there become present here.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads tags until end of input (tag 0) or until parseUnknownField returns false. Each tag
      // is (field << 3) | wire type.
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = 
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = 
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // 8 = (1 << 3) | 0: first as a varint. The continue restarts the read loop, which
              // has the same effect as breaking out of the switch.
              case 8: {
                bitField0_ |= 0x00000001;
                first_ = input.readInt32();
                continue;
              }
              // 16 = (2 << 3) | 0: second as a varint.
              case 16: {
                bitField0_ |= 0x00000002;
                second_ = input.readInt32();
                continue;
              }
              // Unrecognised tags are stored for writeTo. A false result marks the end of a group
              // and ends the loop.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                continue;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod declares no checked exceptions. The partial message is
            // attached first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // When parsing ends, control falls through from MERGE_FROM_STREAM and returns
      // DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER, so at most one parser is created.
        if (PARSER == null) {    synchronized (com.obravio.vridge.proto.Int32PairMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final com.obravio.vridge.proto.Int32PairMessage DEFAULT_INSTANCE;
  static {
    // Frozen at class initialisation so it can be shared as the builder and parser seed.
    DEFAULT_INSTANCE = new Int32PairMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.obravio.vridge.proto.Int32PairMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Int32PairMessage> PARSER;

  public static com.google.protobuf.Parser<Int32PairMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
