/*
 * Holds a fixed array of integer resource attribute identifiers.
 */
package com.pelnemex.clock.alarm;

public final class AttrIds {
  public static final int[] attrIds = new int[] {
    2130903213,
    2130903488,
    2130904119,
    2130904203,
    2130904204,
    2130904261
  };
}
