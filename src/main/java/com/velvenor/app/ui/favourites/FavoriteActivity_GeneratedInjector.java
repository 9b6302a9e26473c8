package com.velvenor.app.ui.favourites;

/**
 * The Hilt activity component implements this to inject fields into FavoriteActivity instances.
 */
public interface FavoriteActivity_GeneratedInjector {
  void injectFavoriteActivity(FavoriteActivity favoriteActivity);
}
