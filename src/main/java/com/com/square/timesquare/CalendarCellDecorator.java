package com.com.square.timesquare;

import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

public interface CalendarCellDecorator {
  /**
   * Receives each cell view together with the date it represents.
   */
  void decorate(CalendarCellView cellView, Date date);
}
