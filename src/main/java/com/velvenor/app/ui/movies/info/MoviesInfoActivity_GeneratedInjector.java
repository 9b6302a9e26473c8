/*
 * Declares the single method through which a MoviesInfoActivity receives its injected members.
 */
package com.velvenor.app.ui.movies.info;

public interface MoviesInfoActivity_GeneratedInjector {
  void injectMoviesInfoActivity(MoviesInfoActivity moviesInfoActivity);
}
