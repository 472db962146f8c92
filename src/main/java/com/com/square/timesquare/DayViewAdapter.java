package com.com.square.timesquare;

import com.squareup.timessquare.CalendarCellView;

public interface DayViewAdapter {
  /**
   * Receives the cell view that the created content is built for.
   */
  void makeCellView(CalendarCellView parent);
}
