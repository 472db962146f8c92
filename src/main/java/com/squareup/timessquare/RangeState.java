/*
 * Four constants, NONE, FIRST, MIDDLE and LAST, with no fields or methods.
 */
package com.squareup.timessquare;

public enum RangeState {
  NONE,
  FIRST,
  MIDDLE,
  LAST;
}
