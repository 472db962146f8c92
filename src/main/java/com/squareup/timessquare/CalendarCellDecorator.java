/*
 * Declares a single callback that gets a CalendarCellView and a Date.
 */
package com.squareup.timessquare;

import java.util.Date;

public interface CalendarCellDecorator {
  void decorate(CalendarCellView cellView, Date date);
}
