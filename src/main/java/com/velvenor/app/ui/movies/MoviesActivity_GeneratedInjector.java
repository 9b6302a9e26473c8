/*
 * Declares the single method that injects dependencies into a given MoviesActivity.
 */
package com.velvenor.app.ui.movies;

public interface MoviesActivity_GeneratedInjector {
  void injectMoviesActivity(MoviesActivity moviesActivity);
}
