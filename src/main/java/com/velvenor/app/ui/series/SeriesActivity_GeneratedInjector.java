/*
 * Component method through which Hilt injects a SeriesActivity's fields.
 */
package com.velvenor.app.ui.series;

public interface SeriesActivity_GeneratedInjector {
  void injectSeriesActivity(SeriesActivity seriesActivity);
}
