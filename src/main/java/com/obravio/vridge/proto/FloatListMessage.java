/*
 * Protobuf lite message with six optional scalar and string fields and five repeated float lists,
 * whose scalar presence is tracked as bits in bitField0_. The MERGE_FROM_STREAM branch of
 * dynamicMethod fills the fields from a CodedInputStream and accepts each list in either packed or
 * unpacked form. writeTo and getSerializedSize emit and measure the same fields in field-number
 * order, writing every list element with its own tag. A static DEFAULT_INSTANCE, frozen at class
 * load, seeds builders and the lazily created parser. MAKE_IMMUTABLE freezes the lists, which the
 * getters hand out as the live objects.
 */
package com.obravio.vridge.proto;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message with scalar fields and five repeated (unpacked) float lists.
 */
public final class FloatListMessage extends
    com.google.protobuf.GeneratedMessageLite<
        FloatListMessage, FloatListMessage.Builder> implements
    FloatListMessageOrBuilder {
  /**
   * Every list starts as the shared empty list; the parse branches replace a list that is not
   * modifiable with a mutable copy before the first append, so this constructor never allocates
   * per-list storage.
   */
  private FloatListMessage() {
    scale_ = 0F;
    active_ = false;
    xValues_ = emptyFloatList();
    yValues_ = emptyFloatList();
    zValues_ = emptyFloatList();
    wValues_ = emptyFloatList();
    offset_ = 0F;
    count_ = 0;
    label_ = "";
    extraValues_ = emptyFloatList();
    flagged_ = false;
  }
  /**
   * Presence bits for the non-repeated fields: 0x1 scale, 0x2 active, 0x4 offset, 0x8 count, 0x10
   * label, 0x20 flagged. The repeated lists have no bit; an empty list simply writes nothing.
   */
  private int bitField0_;
  private float scale_;
  /**
   * <code>float scale = 1;</code>
   */
  public boolean hasScale() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  private boolean active_;
  /**
   * <code>bool active = 2;</code>
   */
  public boolean hasActive() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  private com.google.protobuf.Internal.FloatList xValues_;
  /**
   * <code>repeated float X_values = 3;</code>
   */
  public java.util.List<Float>
      getXValues() {
    return xValues_;
  }

  private com.google.protobuf.Internal.FloatList yValues_;
  /**
   * <code>repeated float Y_values = 4;</code>
   */
  public java.util.List<Float>
      getYValues() {
    return yValues_;
  }

  private com.google.protobuf.Internal.FloatList zValues_;
  /**
   * <code>repeated float Z_values = 5;</code>
   */
  public java.util.List<Float>
      getZValues() {
    return zValues_;
  }

  private com.google.protobuf.Internal.FloatList wValues_;
  /**
   * <code>repeated float W_values = 6;</code>
   */
  public java.util.List<Float>
      getWValues() {
    return wValues_;
  }

  private float offset_;
  /**
   * <code>float offset = 7;</code>
   */
  public boolean hasOffset() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  private int count_;
  /**
   * <code>int32 count = 8;</code>
   */
  public boolean hasCount() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>int32 count = 8;</code>
   */
  public int getCount() {
    return count_;
  }

  private String label_;
  /**
   * <code>string label = 10;</code>
   */
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * <code>string label = 10;</code>
   */
  public String getLabel() {
    return label_;
  }

  private com.google.protobuf.Internal.FloatList extraValues_;
  /**
   * <code>repeated float extra_values = 11;</code>
   */
  public java.util.List<Float>
      getExtraValues() {
    return extraValues_;
  }

  private boolean flagged_;
  /**
   * <code>bool flagged = 12;</code>
   */
  public boolean hasFlagged() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * <code>bool flagged = 12;</code>
   */
  public boolean getFlagged() {
    return flagged_;
  }

  /**
   * A scalar is written whenever its bit is set, even if its value is zero or false, and skipped
   * otherwise. Unknown fields kept during parsing are appended last, so data from unrecognised
   * tags survives a parse-then-write round trip.
   */
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeFloat(1, scale_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBool(2, active_);
    }
    // Each element goes out as its own field-3 entry with wire type 5 (tag 29), not as one
    // length-delimited packed run.
    for (int i = 0; i < xValues_.size(); i++) {
      output.writeFloat(3, xValues_.getFloat(i));
    }
    for (int i = 0; i < yValues_.size(); i++) {
      output.writeFloat(4, yValues_.getFloat(i));
    }
    for (int i = 0; i < zValues_.size(); i++) {
      output.writeFloat(5, zValues_.getFloat(i));
    }
    for (int i = 0; i < wValues_.size(); i++) {
      output.writeFloat(6, wValues_.getFloat(i));
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeFloat(7, offset_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeInt32(8, count_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeString(10, getLabel());
    }
    for (int i = 0; i < extraValues_.size(); i++) {
      output.writeFloat(11, extraValues_.getFloat(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBool(12, flagged_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A value of -1 means the size has not been computed yet. Any other value is returned as is,
    // so the fields must not change after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // The size includes the one-byte tag, so a set scale adds 1 + 4 = 5 bytes.
      size += CodedOutputStream.computeFloatSize(1, scale_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream.computeBoolSize(2, active_);
    }
    // each unpacked float element takes 4 data bytes plus a 1-byte tag
    size += 4 * getXValues().size() + 1 * getXValues().size();
    size += 4 * getYValues().size() + 1 * getYValues().size();
    size += 4 * getZValues().size() + 1 * getZValues().size();
    size += 4 * getWValues().size() + 1 * getWValues().size();
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream.computeFloatSize(7, offset_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream.computeInt32Size(8, count_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      // The size counts the tag, the length varint and the UTF-8 bytes. A label of "abc" adds 1 +
      // 1 + 3 = 5.
      size += CodedOutputStream.computeStringSize(10, getLabel());
    }
    // Field 11 with wire type 5 gives tag 93, which is still below 128 and so takes one byte.
    // Three extra values therefore add 3 * 4 + 3 = 15 bytes.
    size += 4 * getExtraValues().size() + 1 * getExtraValues().size();
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream.computeBoolSize(12, flagged_);
    }
    size += unknownFields.getSerializedSize();
    // The total is stored so that writeTo callers that ask for the size first do not pay for a
    // second pass.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Holds a working copy of the message that starts from DEFAULT_INSTANCE. The NEW_BUILDER branch
   * of dynamicMethod is what constructs it.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.obravio.vridge.proto.FloatListMessage, Builder> implements
      com.obravio.vridge.proto.FloatListMessageOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  /**
   * Single dispatch point the lite runtime calls for creating, freezing, building, merging,
   * parsing and parser lookup. A MethodToInvoke value with no case here reaches the final
   * UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FloatListMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // The getters return the list objects themselves, so freezing the lists is what stops
      // callers from changing a finished message. The scalar fields need no freezing step.
      case MAKE_IMMUTABLE: {
        xValues_.makeImmutable();
        yValues_.makeImmutable();
        zValues_.makeImmutable();
        wValues_.makeImmutable();
        extraValues_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Each field is replaced by whatever the visitor returns, given both messages' presence
      // flags and values. Lists go through visitFloatList, because they have no presence bit.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        com.obravio.vridge.proto.FloatListMessage other = (com.obravio.vridge.proto.FloatListMessage) arg1;
        scale_ = visitor.visitFloat(hasScale(), scale_,
            other.hasScale(), other.scale_);
        active_ = visitor.visitBoolean(hasActive(), active_,
            other.hasActive(), other.active_);
        xValues_= visitor.visitFloatList(xValues_, other.xValues_);
        yValues_= visitor.visitFloatList(yValues_, other.yValues_);
        zValues_= visitor.visitFloatList(zValues_, other.zValues_);
        wValues_= visitor.visitFloatList(wValues_, other.wValues_);
        offset_ = visitor.visitFloat(hasOffset(), offset_,
            other.hasOffset(), other.offset_);
        count_ = visitor.visitInt(hasCount(), count_,
            other.hasCount(), other.count_);
        label_ = visitor.visitString(hasLabel(), label_,
            other.hasLabel(), other.label_);
        extraValues_= visitor.visitFloatList(extraValues_, other.extraValues_);
        flagged_ = visitor.visitBoolean(hasFlagged(), flagged_,
            other.hasFlagged(), other.flagged_);
        // Only a merge adds the other message's presence bits, so a field set only in the other
        // message becomes present here. Any other visitor leaves bitField0_ unchanged.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      // Reads tags until readTag returns 0 at end of input, or until parseUnknownField reports a
      // group end. Each tag is (field number << 3) | wire type.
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
              // 13 = (1 << 3) | 5: scale as a 4-byte fixed float.
              case 13: {
                bitField0_ |= 0x00000001;
                scale_ = input.readFloat();
                break;
              }
              // 16 = (2 << 3) | 0: active as a varint bool.
              case 16: {
                bitField0_ |= 0x00000002;
                active_ = input.readBool();
                break;
              }
              // 26 = (3 << 3) | 2 is the packed form of X_values: a length varint followed by
              // back-to-back 4-byte floats. The length is read inside the limit pushed here.
              case 26: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                // The list is copied only when bytes remain, so an empty packed run with length 0
                // leaves the list untouched. The reserve is length / 4 elements, so a 12-byte run
                // on a list of 2 reserves room for 5.
                if (!xValues_.isModifiable()
                    && input.getBytesUntilLimit() > 0) {
                  int currentCapacity = xValues_.size();
                  xValues_ = xValues_.mutableCopyWithCapacity(
                      currentCapacity + (length / 4));
                }
                while (input.getBytesUntilLimit() > 0) {
                  xValues_.addFloat(input.readFloat());
                }
                // Restores the outer limit returned by pushLimit, so the parse loop continues over
                // the rest of the message.
                input.popLimit(limit);
                break;
              }
              // 29 = (3 << 3) | 5 is one unpacked X element. Packed and unpacked runs for the same
              // field may alternate, and both append to the same list.
              case 29: {
                if (!xValues_.isModifiable()) {
                  xValues_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(xValues_);
                }
                xValues_.addFloat(input.readFloat());
                break;
              }
              // Tags 34, 42 and 50 are the packed forms of fields 4, 5 and 6 (Y, Z, W). They are
              // handled exactly like the X case above.
              case 34: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!yValues_.isModifiable()
                    && input.getBytesUntilLimit() > 0) {
                  int currentCapacity = yValues_.size();
                  yValues_ = yValues_.mutableCopyWithCapacity(
                      currentCapacity + (length / 4));
                }
                while (input.getBytesUntilLimit() > 0) {
                  yValues_.addFloat(input.readFloat());
                }
                input.popLimit(limit);
                break;
              }
              // Tags 37, 45 and 53 are single unpacked elements of fields 4, 5 and 6.
              case 37: {
                if (!yValues_.isModifiable()) {
                  yValues_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(yValues_);
                }
                yValues_.addFloat(input.readFloat());
                break;
              }
              case 42: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!zValues_.isModifiable()
                    && input.getBytesUntilLimit() > 0) {
                  int currentCapacity = zValues_.size();
                  zValues_ = zValues_.mutableCopyWithCapacity(
                      currentCapacity + (length / 4));
                }
                while (input.getBytesUntilLimit() > 0) {
                  zValues_.addFloat(input.readFloat());
                }
                input.popLimit(limit);
                break;
              }
              case 45: {
                if (!zValues_.isModifiable()) {
                  zValues_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(zValues_);
                }
                zValues_.addFloat(input.readFloat());
                break;
              }
              case 50: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!wValues_.isModifiable()
                    && input.getBytesUntilLimit() > 0) {
                  int currentCapacity = wValues_.size();
                  wValues_ = wValues_.mutableCopyWithCapacity(
                      currentCapacity + (length / 4));
                }
                while (input.getBytesUntilLimit() > 0) {
                  wValues_.addFloat(input.readFloat());
                }
                input.popLimit(limit);
                break;
              }
              case 53: {
                if (!wValues_.isModifiable()) {
                  wValues_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(wValues_);
                }
                wValues_.addFloat(input.readFloat());
                break;
              }
              // 61 = (7 << 3) | 5: offset as a fixed float.
              case 61: {
                bitField0_ |= 0x00000004;
                offset_ = input.readFloat();
                break;
              }
              // 64 = (8 << 3) | 0: count as a varint int32.
              case 64: {
                bitField0_ |= 0x00000008;
                count_ = input.readInt32();
                break;
              }
              // 82 = (10 << 3) | 2: label as a length-delimited string. The string is read before
              // the bit is set, so a failed read leaves hasLabel false.
              case 82: {
                String s = input.readString();
                bitField0_ |= 0x00000010;
                label_ = s;
                break;
              }
              // 90 and 93 are the packed and unpacked forms of field 11, extra_values.
              case 90: {
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (!extraValues_.isModifiable()
                    && input.getBytesUntilLimit() > 0) {
                  int currentCapacity = extraValues_.size();
                  extraValues_ = extraValues_.mutableCopyWithCapacity(
                      currentCapacity + (length / 4));
                }
                while (input.getBytesUntilLimit() > 0) {
                  extraValues_.addFloat(input.readFloat());
                }
                input.popLimit(limit);
                break;
              }
              case 93: {
                if (!extraValues_.isModifiable()) {
                  extraValues_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(extraValues_);
                }
                extraValues_.addFloat(input.readFloat());
                break;
              }
              // 96 = (12 << 3) | 0: flagged as a varint bool.
              case 96: {
                bitField0_ |= 0x00000020;
                flagged_ = input.readBool();
                break;
              }
              // Tags with no case are kept in unknownFields for writeTo. A false result marks the
              // end of an enclosing group and stops the loop.
              default: {
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so the parse error is wrapped. The
            // partly filled message is attached to it first.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Other I/O failures are first turned into InvalidProtocolBufferException, so callers
            // see one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // When the parse loop ends, control falls through into this case, so MERGE_FROM_STREAM also
      // returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER field, so concurrent first calls create at
        // most one parser.
        if (PARSER == null) {    synchronized (com.obravio.vridge.proto.FloatListMessage.class) {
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


  private static final com.obravio.vridge.proto.FloatListMessage DEFAULT_INSTANCE;
  static {
    // Built once at class initialisation and then frozen, so it can be shared by every builder and
    // by the parser.
    DEFAULT_INSTANCE = new FloatListMessage();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.obravio.vridge.proto.FloatListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<FloatListMessage> PARSER;

  /**
   * Reaches the lazily created PARSER through the instance's parser lookup, which lands in the
   * GET_PARSER case.
   */
  public static com.google.protobuf.Parser<FloatListMessage> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
