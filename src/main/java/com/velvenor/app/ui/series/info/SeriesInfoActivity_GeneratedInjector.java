package com.velvenor.app.ui.series.info;

/**
 * The Hilt activity component implements this to inject fields into SeriesInfoActivity instances.
 */
public interface SeriesInfoActivity_GeneratedInjector {
  void injectSeriesInfoActivity(SeriesInfoActivity seriesInfoActivity);
}
