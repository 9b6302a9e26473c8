/*
 * Supplies YoutubeTrailerService to the dependency graph. get() takes an OkHttpClient from its
 * provider and hands it to RetrofitApiModule.INSTANCE.getYouTubeTrailer. The static create and
 * getYouTubeTrailer helpers share that route, so every get() asks the provider for a client again.
 */
package com.velvenor.app.di.module;

import com.velvenor.app.data.storage.remote.Services.YoutubeTrailerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitApiModule_GetYouTubeTrailerFactory implements Factory<YoutubeTrailerService> {
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitApiModule_GetYouTubeTrailerFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public YoutubeTrailerService get() {
    return getYouTubeTrailer(clientProvider.get());
  }

  public static RetrofitApiModule_GetYouTubeTrailerFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitApiModule_GetYouTubeTrailerFactory(clientProvider);
  }

  public static YoutubeTrailerService getYouTubeTrailer(OkHttpClient client) {
    // If the module returns null, this throws rather than passing null to the injection site.
    return Preconditions.checkNotNullFromProvides(RetrofitApiModule.INSTANCE.getYouTubeTrailer(client));
  }
}
