package com.velvenor.app.ui.favourites.favofiteDialog;

/**
 * The Hilt fragment component implements this to inject fields into AddFavoriteDialog instances.
 */
public interface AddFavoriteDialog_GeneratedInjector {
  void injectAddFavoriteDialog(AddFavoriteDialog addFavoriteDialog);
}
