/*
 * Declares a single callback, makeCellView, that gets a parent CalendarCellView.
 */
package com.squareup.timessquare;

public interface DayViewAdapter {
  void makeCellView(CalendarCellView parent);
}
