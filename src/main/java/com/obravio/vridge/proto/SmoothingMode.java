/*
 * Maps three smoothing modes to the fixed wire numbers 0, 1 and 2 for protobuf lite enum fields.
 * getNumber and forNumber convert between a constant and its number.
 */
package com.obravio.vridge.proto;

public enum SmoothingMode
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>Auto = 0;</code>
   */
  Auto(0),
  /**
   * <code>Fair = 1;</code>
   */
  Fair(1),
  /**
   * <code>Aggressive = 2;</code>
   */
  Aggressive(2),
  ;

  static {
    // value map is built but never kept
    new com.google.protobuf.Internal.EnumLiteMap<SmoothingMode>() {
      @Override
      public SmoothingMode findValueByNumber(int number) {
        return SmoothingMode.forNumber(number);
      }
    };
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Any number outside 0 to 2 yields null, for example forNumber(3), so callers must check for
   * null before use.
   */
  public static SmoothingMode forNumber(int value) {
    switch (value) {
      case 0: return Auto;
      case 1: return Fair;
      case 2: return Aggressive;
      default: return null;
    }
  }

  private final int value;

  private SmoothingMode(int value) {
    this.value = value;
  }
}
