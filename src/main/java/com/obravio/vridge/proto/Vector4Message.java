/*
 * Protobuf lite message carrying four optional floats, x, y, z and w, each with its own presence
 * bit in bitField0_. Builder setters copy the shared default and then set a value and its bit.
 * writeTo and getSerializedSize emit only the present fields, as fixed 4-byte values. The
 * MERGE_FROM_STREAM branch of dynamicMethod reads the four fixed-width tags and keeps anything
 * else as unknown fields. DEFAULT_INSTANCE is frozen at class load and seeds builders and the
 * lazily created parser.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with four optional float fields (tags 1 to 4).
 */
public final class Vector4Message extends
    com.google.protobuf.GeneratedMessageLite<
        Vector4Message, Vector4Message.Builder> implements
    Vector4MessageOrBuilder {
  private Vector4Message() {
    x_ = 0F;
    y_ = 0F;
    z_ = 0F;
    w_ = 0F;
  }
  /**
   * Presence bits: 0x1 for x, 0x2 for y, 0x4 for z and 0x8 for w.
   */
  private int bitField0_;
  private float x_;
  /**
   * <code>float x = 1;</code>
   */
  public boolean hasX() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public float getX() {
    return x_;
  }
  /**
   * <code>float x = 1;</code>
   */
  private void setX(float value) {
    // The bit is set even for 0F, so a value set explicitly to zero is still written and still
    // reported by hasX.
    bitField0_ |= 0x00000001;
    x_ = value;
  }

  private float y_;
  /**
   * <code>float y = 2;</code>
   */
  public boolean hasY() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public float getY() {
    return y_;
  }
  /**
   * <code>float y = 2;</code>
   */
  private void setY(float value) {
    bitField0_ |= 0x00000002;
    y_ = value;
  }

  private float z_;
  /**
   * <code>float z = 3;</code>
   */
  public boolean hasZ() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public float getZ() {
    return z_;
  }
  /**
   * <code>float z = 3;</code>
   */
  private void setZ(float value) {
    bitField0_ |= 0x00000004;
    z_ = value;
  }

  private float w_;
  /**
   * <code>float w = 4;</code>
   */
  public boolean hasW() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public float getW() {
    return w_;
  }
  /**
   * <code>float w = 4;</code>
   */
  private void setW(float value) {
    bitField0_ |= 0x00000008;
    w_ = value;
  }

  /**
   * Each present float goes out as a one-byte tag plus 4 bytes, in field order, with unknown
   * fields last.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeFloat(1, x_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeFloat(2, y_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeFloat(3, z_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeFloat(4, w_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means not yet computed. Any other value is returned unchanged, so changing
    // fields after this call would leave the stored size stale.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Every float field costs a fixed 5 bytes whatever its value, so a message with all four
      // fields set and no unknown fields measures 20 bytes.
      size += CodedOutputStream.computeFloatSize(1, x_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeFloatSize(2, y_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeFloatSize(3, z_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeFloatSize(4, w_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Starts from the frozen default, so the new builder has no fields set.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.obravio.vridge.proto.Vector4Message, Builder> implements
      com.obravio.vridge.proto.Vector4MessageOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>float x = 1;</code>
     */
    public Builder setX(float value) {
      // copyOnWrite runs before each change, so the builder never modifies DEFAULT_INSTANCE or a
      // message it has already built.
      copyOnWrite();
      instance.setX(value);
      return this;
    }

    /**
     * <code>float y = 2;</code>
     */
    public Builder setY(float value) {
      copyOnWrite();
      instance.setY(value);
      return this;
    }

    /**
     * <code>float z = 3;</code>
     */
    public Builder setZ(float value) {
      copyOnWrite();
      instance.setZ(value);
      return this;
    }

    /**
     * <code>float w = 4;</code>
     */
    public Builder setW(float value) {
      copyOnWrite();
      instance.setW(value);
      return this;
    }
  }
  @Override
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Vector4Message();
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
      // Each float is replaced by the visitor's choice, given both presence flags and both values.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.obravio.vridge.proto.Vector4Message other = (com.obravio.vridge.proto.Vector4Message) arg1;
        x_ = visitor.visitFloat(hasX(), x_, other.hasX(), other.x_);
        y_ = visitor.visitFloat(hasY(), y_, other.hasY(), other.y_);
        z_ = visitor.visitFloat(hasZ(), z_, other.hasZ(), other.z_);
        w_ = visitor.visitFloat(hasW(), w_, other.hasW(), other.w_);
        // Only a merge ORs in the other message's bits, so fields present there become present
        // here.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads tags until tag 0 at end of input, or until parseUnknownField returns false. Each
      // case sets the field's presence bit before reading its value.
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
              // 13, 21, 29 and 37 are fields 1 to 4 with wire type 5, for example 21 = (2 << 3) |
              // 5. Each one carries a 4-byte float.
              case 13: {
                bitField0_ |= 0x00000001;
                x_ = input.readFloat();
                continue;
              }
              case 21: {
                bitField0_ |= 0x00000002;
                y_ = input.readFloat();
                continue;
              }
              case 29: {
                bitField0_ |= 0x00000004;
                z_ = input.readFloat();
                continue;
              }
              case 37: {
                bitField0_ |= 0x00000008;
                w_ = input.readFloat();
                continue;
              }
              // Tags with no case, including a packed or varint encoding of these field numbers,
              // are kept as unknown fields. A false result stops the loop at a group end.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                continue;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wrapped because dynamicMethod declares no checked exceptions. The partly parsed
            // message is attached first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Any other I/O failure is converted into InvalidProtocolBufferException before being
            // wrapped.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Parsing falls through into this case, so MERGE_FROM_STREAM returns DEFAULT_INSTANCE after
      // the loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER, so concurrent first callers share one
        // parser.
        if (PARSER == null) {    synchronized (com.obravio.vridge.proto.Vector4Message.class) {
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


  private static final com.obravio.vridge.proto.Vector4Message DEFAULT_INSTANCE;
  static {
    // Created and frozen once at class initialisation, so it can be shared across builders and the
    // parser.
    DEFAULT_INSTANCE = new Vector4Message();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.obravio.vridge.proto.Vector4Message getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Vector4Message> PARSER;

  /**
   * Goes through the default instance's parser lookup, which reaches the lazily created PARSER in
   * GET_PARSER.
   */
  public static com.google.protobuf.Parser<Vector4Message> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
