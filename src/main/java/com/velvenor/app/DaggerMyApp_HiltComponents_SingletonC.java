/*
 * Builds the app's object graph for Hilt. A root singleton component creates shared objects
 * lazily: the certificate pinner, the HTTP client, one Retrofit service per content area, the
 * database and its DAO, the preferences helper, the IO dispatcher and the encryption helper.
 * Nested component classes for retained activities, activities, fragments, views, view models and
 * services are made through builders, and each passes references to its parent components down the
 * chain. Activities and fragments get their fields set by members-injector calls. View models are
 * built on demand by an index-switching provider, which is looked up by fully qualified class
 * name. Data sources and repositories are not cached, so every request constructs a new one around
 * the shared singletons.
 */
package com.velvenor.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velvenor.app.data.DataSource.AuthDataSource;
import com.velvenor.app.data.DataSource.FavoriDataSource;
import com.velvenor.app.data.DataSource.LastUpdateDataSource;
import com.velvenor.app.data.DataSource.LockCategoryDataSource;
import com.velvenor.app.data.DataSource.MoviesCategoriesDataSource;
import com.velvenor.app.data.DataSource.MoviesDataSource;
import com.velvenor.app.data.DataSource.SeriesCategoriesDataSource;
import com.velvenor.app.data.DataSource.SeriesDataSource;
import com.velvenor.app.data.DataSource.SettingDataSource;
import com.velvenor.app.data.DataSource.SingleMovieDataSource;
import com.velvenor.app.data.DataSource.SingleSeriesDataSource;
import com.velvenor.app.data.DataSource.YTTrailerDataSource;
import com.velvenor.app.data.storage.local.PreferencesHelper;
import com.velvenor.app.data.storage.local.db.AppDB;
import com.velvenor.app.data.storage.local.db.AppDao;
import com.velvenor.app.data.storage.remote.RetrofitApiService;
import com.velvenor.app.data.storage.remote.Services.AuthService;
import com.velvenor.app.data.storage.remote.Services.FavoriteService;
import com.velvenor.app.data.storage.remote.Services.LastUpdateService;
import com.velvenor.app.data.storage.remote.Services.LockCategoryService;
import com.velvenor.app.data.storage.remote.Services.MoviesCategoriesService;
import com.velvenor.app.data.storage.remote.Services.MoviesService;
import com.velvenor.app.data.storage.remote.Services.SeriesCategoriesService;
import com.velvenor.app.data.storage.remote.Services.SeriesService;
import com.velvenor.app.data.storage.remote.Services.SettingService;
import com.velvenor.app.data.storage.remote.Services.SingleMovieService;
import com.velvenor.app.data.storage.remote.Services.SingleSeriesService;
import com.velvenor.app.data.storage.remote.Services.YoutubeTrailerService;
import com.velvenor.app.di.module.AppModule;
import com.velvenor.app.di.module.AppModule_ProvideIoDispatcherFactory;
import com.velvenor.app.di.module.AppModule_ProvideYourDaoFactory;
import com.velvenor.app.di.module.AppModule_ProvideYourDatabaseFactory;
import com.velvenor.app.di.module.RetrofitApiModule;
import com.velvenor.app.di.module.RetrofitApiModule_GetApiServicesFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetCertificatePinnerFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetEncryptedAuthServicesFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetFavoriteFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetLastUpdateFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetLockCategoryFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetMoviesCategoriesFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetMoviesFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetOkHttpClientFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetSeriesCategoriesFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetSeriesFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetSettingFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetSingleMovieFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetSingleSeriesFactory;
import com.velvenor.app.di.module.RetrofitApiModule_GetYouTubeTrailerFactory;
import com.velvenor.app.repo.LastUpdateRepo;
import com.velvenor.app.repo.LiveZalRepository;
import com.velvenor.app.repository.AppRepo;
import com.velvenor.app.repository.AuthRepo;
import com.velvenor.app.repository.FavouritesRepo;
import com.velvenor.app.repository.HomeRepo;
import com.velvenor.app.repository.LiveRepo;
import com.velvenor.app.repository.MoviesInfoRepo;
import com.velvenor.app.repository.MoviesRepo;
import com.velvenor.app.repository.SearchRepo;
import com.velvenor.app.repository.SeriesInfoRepo;
import com.velvenor.app.repository.SeriesRepo;
import com.velvenor.app.repository.SettingsRepo;
import com.velvenor.app.ui.EnvironmentCheckActivity;
import com.velvenor.app.ui.EnvironmentCheckActivity_MembersInjector;
import com.velvenor.app.ui.MainViewModel;
import com.velvenor.app.ui.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.SettingsViewModel;
import com.velvenor.app.ui.TrailerViewModel;
import com.velvenor.app.ui.TrailerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.auth.GetActiveCodeVM;
import com.velvenor.app.ui.auth.GetActiveCodeVM_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import com.velvenor.app.ui.auth.active.AuthActiveActivity_MembersInjector;
import com.velvenor.app.ui.auth.active.AuthActiveViewModel;
import com.velvenor.app.ui.auth.active.AuthActiveViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.auth.userPass.AuthActivity;
import com.velvenor.app.ui.auth.userPass.AuthActivity_MembersInjector;
import com.velvenor.app.ui.auth.userPass.AuthViewModel;
import com.velvenor.app.ui.auth.userPass.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.favourites.FavoriteActivity;
import com.velvenor.app.ui.favourites.FavoriteActivity_MembersInjector;
import com.velvenor.app.ui.favourites.FavoriteViewModel;
import com.velvenor.app.ui.favourites.FavoriteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.favourites.favofiteDialog.AddFavoriteDialog;
import com.velvenor.app.ui.guide.GuideActivity;
import com.velvenor.app.ui.guide.GuideActivity_MembersInjector;
import com.velvenor.app.ui.home.HomeActivity;
import com.velvenor.app.ui.home.HomeActivity_MembersInjector;
import com.velvenor.app.ui.home.HomeViewModel;
import com.velvenor.app.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.home.settings.SettingsFragment;
import com.velvenor.app.ui.home.settings.SettingsFragment_MembersInjector;
import com.velvenor.app.ui.home.updates.LastUpdatesFragment;
import com.velvenor.app.ui.home.updates.LastUpdatesFragment_MembersInjector;
import com.velvenor.app.ui.home.updates.LastUpdatesViewModel;
import com.velvenor.app.ui.home.updates.LastUpdatesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.live.LiveZalPlayer;
import com.velvenor.app.ui.live.LiveZalPlayer_MembersInjector;
import com.velvenor.app.ui.liveExo.LiveExoPlayer;
import com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel;
import com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.liveExo.LiveExoPlayer_MembersInjector;
import com.velvenor.app.ui.liveExo.search.LiveSearchDialog;
import com.velvenor.app.ui.liveWithGuide.NewGuideActivity;
import com.velvenor.app.ui.liveWithGuide.NewGuideActivity_MembersInjector;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity;
import com.velvenor.app.ui.lockCategories.LockCategoriesViewModel;
import com.velvenor.app.ui.lockCategories.LockCategoriesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.lockCategories.SetLockVM;
import com.velvenor.app.ui.lockCategories.SetLockVM_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.movies.MoviesActivity;
import com.velvenor.app.ui.movies.MoviesActivity_MembersInjector;
import com.velvenor.app.ui.movies.MoviesViewModel;
import com.velvenor.app.ui.movies.MoviesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity_MembersInjector;
import com.velvenor.app.ui.newLive.LiveViewModel;
import com.velvenor.app.ui.newLive.LiveViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.newSettings.SettingsDialog;
import com.velvenor.app.ui.newSettings.SettingsDialog_MembersInjector;
import com.velvenor.app.ui.newSettings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.player.PlayerExo;
import com.velvenor.app.ui.player.PlayerExo_MembersInjector;
import com.velvenor.app.ui.search.SearchActivity;
import com.velvenor.app.ui.search.SearchActivity_MembersInjector;
import com.velvenor.app.ui.search.SearchViewModel;
import com.velvenor.app.ui.search.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.series.SeriesActivity;
import com.velvenor.app.ui.series.SeriesActivity_MembersInjector;
import com.velvenor.app.ui.series.SeriesViewModel;
import com.velvenor.app.ui.series.SeriesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvenor.app.ui.series.info.SeriesInfoActivity;
import com.velvenor.app.ui.series.info.SeriesInfoActivity_MembersInjector;
import com.velvenor.app.utils.AesEncryption;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Root component for the application scope. Every accessor whose backing field starts as a
 * MemoizedSentinel returns the same object for the life of this instance. Child components hold a
 * reference back to it and call those accessors directly, so they share these objects instead of
 * making their own. The only way to create one is Builder.build(), which requires an
 * ApplicationContextModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMyApp_HiltComponents_SingletonC extends MyApp_HiltComponents.SingletonC {
  // Source of the application Context for PreferencesHelper and the database, and of the
  // Application for the view-model factory. It is set once in the constructor, and the builder
  // refuses to build without it.
  private final ApplicationContextModule applicationContextModule;

  // A self-reference that is handed to every child builder and component. Child code then reaches
  // the singletons through singletonC.x().
  private final DaggerMyApp_HiltComponents_SingletonC singletonC = this;

  // Starts as a fresh MemoizedSentinel and is replaced by the real object on first use. Each field
  // below gets its own sentinel instance, so the same object also serves as that singleton's
  // private lock. Because the field is volatile, a thread that reads it outside the lock sees a
  // fully published object once it is set.
  private volatile Object certificatePinner = new MemoizedSentinel();

  // Holds the single OkHttpClient. It feeds the auth service, the general API service and every
  // per-area service built below.
  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object authService = new MemoizedSentinel();

  private volatile Object preferencesHelper = new MemoizedSentinel();

  private volatile Object coroutineDispatcher = new MemoizedSentinel();

  private volatile Object retrofitApiService = new MemoizedSentinel();

  private volatile Object aesEncryption = new MemoizedSentinel();

  // Holds the database object. The appDao field below is derived from it and is filled only after
  // this one.
  private volatile Object appDB = new MemoizedSentinel();

  private volatile Object appDao = new MemoizedSentinel();

  private volatile Object favoriteService = new MemoizedSentinel();

  private volatile Object youtubeTrailerService = new MemoizedSentinel();

  private volatile Object lastUpdateService = new MemoizedSentinel();

  private volatile Object lockCategoryService = new MemoizedSentinel();

  private volatile Object moviesCategoriesService = new MemoizedSentinel();

  private volatile Object moviesService = new MemoizedSentinel();

  private volatile Object seriesCategoriesService = new MemoizedSentinel();

  private volatile Object seriesService = new MemoizedSentinel();

  private volatile Object singleMovieService = new MemoizedSentinel();

  private volatile Object singleSeriesService = new MemoizedSentinel();

  private volatile Object settingService = new MemoizedSentinel();

  // Private, because only Builder.build() constructs the root. It stores the context module and
  // nothing else; all other fields already hold their sentinels.
  private DaggerMyApp_HiltComponents_SingletonC(ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
  }

  // Entry point for building the root. Callers must chain applicationContextModule(...) before
  // build(), or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  // Returns a new builder on every call, and each build() from it makes a separate
  // ActivityRetainedCImpl that shares this root.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Same as the retained builder: a new ServiceCBuilder bound to this root each time.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Public injection hook for the Application object. The work is in injectMyApp2, which sets the
  // encryption helper and the preferences helper.
  @Override
  public void injectMyApp(MyApp myApp) {
    injectMyApp2(myApp);
  }

  // Double-checked lazy init. It reads the volatile field once. If it still holds the sentinel, it
  // locks on that sentinel and reads again, because another thread may have finished while this
  // one waited. Only then does it call the module factory. DoubleCheck.reentrantCheck stores the
  // new object while the field still holds the sentinel, and fails if a recursive call during
  // construction already stored a different one. Later calls skip the lock and return the cached
  // object.
  private CertificatePinner certificatePinner() {
    Object local_certificatePinner = certificatePinner;
    if (local_certificatePinner instanceof MemoizedSentinel) {
      synchronized (local_certificatePinner) {
        local_certificatePinner = certificatePinner;
        if (local_certificatePinner instanceof MemoizedSentinel) {
          local_certificatePinner = RetrofitApiModule_GetCertificatePinnerFactory.getCertificatePinner();
          certificatePinner = DoubleCheck.reentrantCheck(certificatePinner, local_certificatePinner);
        }
      }
    }
    return (CertificatePinner) local_certificatePinner;
  }

  // Building the client first forces certificatePinner(), so the first call to any network
  // accessor creates both objects, and the pinner is the one the client is built with.
  private OkHttpClient okHttpClient() {
    Object local_okHttpClient = okHttpClient;
    if (local_okHttpClient instanceof MemoizedSentinel) {
      synchronized (local_okHttpClient) {
        local_okHttpClient = okHttpClient;
        if (local_okHttpClient instanceof MemoizedSentinel) {
          local_okHttpClient = RetrofitApiModule_GetOkHttpClientFactory.getOkHttpClient(certificatePinner());
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local_okHttpClient);
        }
      }
    }
    return (OkHttpClient) local_okHttpClient;
  }

  // The auth service is built from the shared client, so it uses the same pinning as every other
  // service here. This is one of two paths to the network that aesEncryption() triggers at app
  // start.
  private AuthService authService() {
    Object local_authService = authService;
    if (local_authService instanceof MemoizedSentinel) {
      synchronized (local_authService) {
        local_authService = authService;
        if (local_authService instanceof MemoizedSentinel) {
          local_authService = RetrofitApiModule_GetEncryptedAuthServicesFactory.getEncryptedAuthServices(okHttpClient());
          authService = DoubleCheck.reentrantCheck(authService, local_authService);
        }
      }
    }
    return (AuthService) local_authService;
  }

  // Constructed directly with the application Context rather than through a module factory. Nearly
  // every activity, fragment and view model below receives this single instance.
  private PreferencesHelper preferencesHelper() {
    Object local_preferencesHelper = preferencesHelper;
    if (local_preferencesHelper instanceof MemoizedSentinel) {
      synchronized (local_preferencesHelper) {
        local_preferencesHelper = preferencesHelper;
        if (local_preferencesHelper instanceof MemoizedSentinel) {
          local_preferencesHelper = new PreferencesHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          preferencesHelper = DoubleCheck.reentrantCheck(preferencesHelper, local_preferencesHelper);
        }
      }
    }
    return (PreferencesHelper) local_preferencesHelper;
  }

  // Provided by the app module's IO dispatcher factory, and cached here so all data sources share
  // one dispatcher object.
  private CoroutineDispatcher coroutineDispatcher() {
    Object local_coroutineDispatcher = coroutineDispatcher;
    if (local_coroutineDispatcher instanceof MemoizedSentinel) {
      synchronized (local_coroutineDispatcher) {
        local_coroutineDispatcher = coroutineDispatcher;
        if (local_coroutineDispatcher instanceof MemoizedSentinel) {
          local_coroutineDispatcher = AppModule_ProvideIoDispatcherFactory.provideIoDispatcher();
          coroutineDispatcher = DoubleCheck.reentrantCheck(coroutineDispatcher, local_coroutineDispatcher);
        }
      }
    }
    return (CoroutineDispatcher) local_coroutineDispatcher;
  }

  // Not cached, so every call makes a new AuthDataSource. Its three arguments are the cached auth
  // service, preferences helper and dispatcher, so only the wrapper object is new.
  private AuthDataSource authDataSource() {
    return new AuthDataSource(authService(), preferencesHelper(), coroutineDispatcher());
  }

  // General API service from the shared client. It reaches AuthRepo and almost every repository
  // built in ViewModelCImpl.
  private RetrofitApiService retrofitApiService() {
    Object local_retrofitApiService = retrofitApiService;
    if (local_retrofitApiService instanceof MemoizedSentinel) {
      synchronized (local_retrofitApiService) {
        local_retrofitApiService = retrofitApiService;
        if (local_retrofitApiService instanceof MemoizedSentinel) {
          local_retrofitApiService = RetrofitApiModule_GetApiServicesFactory.getApiServices(okHttpClient());
          retrofitApiService = DoubleCheck.reentrantCheck(retrofitApiService, local_retrofitApiService);
        }
      }
    }
    return (RetrofitApiService) local_retrofitApiService;
  }

  // A new AuthRepo per call. AuthActiveViewModel and AuthViewModel therefore each get their own
  // repository, while the encryption helper keeps the one it was built with.
  private AuthRepo authRepo() {
    return new AuthRepo(authDataSource(), preferencesHelper(), retrofitApiService());
  }

  // The first call pulls in a long chain: authRepo() builds authDataSource(), which forces
  // authService(), then okHttpClient(), then certificatePinner(), along with preferencesHelper(),
  // coroutineDispatcher() and retrofitApiService(). Because injectMyApp2 asks for this first,
  // injecting the Application creates the network stack before any activity runs.
  private AesEncryption aesEncryption() {
    Object local_aesEncryption = aesEncryption;
    if (local_aesEncryption instanceof MemoizedSentinel) {
      synchronized (local_aesEncryption) {
        local_aesEncryption = aesEncryption;
        if (local_aesEncryption instanceof MemoizedSentinel) {
          local_aesEncryption = new AesEncryption(authRepo(), preferencesHelper());
          aesEncryption = DoubleCheck.reentrantCheck(aesEncryption, local_aesEncryption);
        }
      }
    }
    return (AesEncryption) local_aesEncryption;
  }

  // Built from the application Context by the app module's database factory. Nothing asks for it
  // directly except appDao(), so it is created the first time a DAO is needed.
  private AppDB appDB() {
    Object local_appDB = appDB;
    if (local_appDB instanceof MemoizedSentinel) {
      synchronized (local_appDB) {
        local_appDB = appDB;
        if (local_appDB instanceof MemoizedSentinel) {
          local_appDB = AppModule_ProvideYourDatabaseFactory.provideYourDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
          appDB = DoubleCheck.reentrantCheck(appDB, local_appDB);
        }
      }
    }
    return (AppDB) local_appDB;
  }

  // Derived from the cached database. The first caller (for example PlayerExo injection or any
  // repository that takes the DAO) therefore also creates the database object.
  private AppDao appDao() {
    Object local_appDao = appDao;
    if (local_appDao instanceof MemoizedSentinel) {
      synchronized (local_appDao) {
        local_appDao = appDao;
        if (local_appDao instanceof MemoizedSentinel) {
          local_appDao = AppModule_ProvideYourDaoFactory.provideYourDao(appDB());
          appDao = DoubleCheck.reentrantCheck(appDao, local_appDao);
        }
      }
    }
    return (AppDao) local_appDao;
  }

  // Favorite service on the shared client. Each FavoriDataSource wraps this one cached instance,
  // however many data sources are made.
  private FavoriteService favoriteService() {
    Object local_favoriteService = favoriteService;
    if (local_favoriteService instanceof MemoizedSentinel) {
      synchronized (local_favoriteService) {
        local_favoriteService = favoriteService;
        if (local_favoriteService instanceof MemoizedSentinel) {
          local_favoriteService = RetrofitApiModule_GetFavoriteFactory.getFavorite(okHttpClient());
          favoriteService = DoubleCheck.reentrantCheck(favoriteService, local_favoriteService);
        }
      }
    }
    return (FavoriteService) local_favoriteService;
  }

  // Trailer service on the shared client, used only through YTTrailerDataSource, which HomeRepo
  // creates.
  private YoutubeTrailerService youtubeTrailerService() {
    Object local_youtubeTrailerService = youtubeTrailerService;
    if (local_youtubeTrailerService instanceof MemoizedSentinel) {
      synchronized (local_youtubeTrailerService) {
        local_youtubeTrailerService = youtubeTrailerService;
        if (local_youtubeTrailerService instanceof MemoizedSentinel) {
          local_youtubeTrailerService = RetrofitApiModule_GetYouTubeTrailerFactory.getYouTubeTrailer(okHttpClient());
          youtubeTrailerService = DoubleCheck.reentrantCheck(youtubeTrailerService, local_youtubeTrailerService);
        }
      }
    }
    return (YoutubeTrailerService) local_youtubeTrailerService;
  }

  // Last-update service on the shared client. HomeRepo receives it twice: inside its
  // LastUpdateDataSource and as a direct argument, and both are this same object.
  private LastUpdateService lastUpdateService() {
    Object local_lastUpdateService = lastUpdateService;
    if (local_lastUpdateService instanceof MemoizedSentinel) {
      synchronized (local_lastUpdateService) {
        local_lastUpdateService = lastUpdateService;
        if (local_lastUpdateService instanceof MemoizedSentinel) {
          local_lastUpdateService = RetrofitApiModule_GetLastUpdateFactory.getLastUpdate(okHttpClient());
          lastUpdateService = DoubleCheck.reentrantCheck(lastUpdateService, local_lastUpdateService);
        }
      }
    }
    return (LastUpdateService) local_lastUpdateService;
  }

  // Lock-category service on the shared client, reached through LockCategoryDataSource.
  private LockCategoryService lockCategoryService() {
    Object local_lockCategoryService = lockCategoryService;
    if (local_lockCategoryService instanceof MemoizedSentinel) {
      synchronized (local_lockCategoryService) {
        local_lockCategoryService = lockCategoryService;
        if (local_lockCategoryService instanceof MemoizedSentinel) {
          local_lockCategoryService = RetrofitApiModule_GetLockCategoryFactory.getLockCategory(okHttpClient());
          lockCategoryService = DoubleCheck.reentrantCheck(lockCategoryService, local_lockCategoryService);
        }
      }
    }
    return (LockCategoryService) local_lockCategoryService;
  }

  // Movie-category service on the shared client, wrapped by MoviesCategoriesDataSource inside
  // MoviesRepo.
  private MoviesCategoriesService moviesCategoriesService() {
    Object local_moviesCategoriesService = moviesCategoriesService;
    if (local_moviesCategoriesService instanceof MemoizedSentinel) {
      synchronized (local_moviesCategoriesService) {
        local_moviesCategoriesService = moviesCategoriesService;
        if (local_moviesCategoriesService instanceof MemoizedSentinel) {
          local_moviesCategoriesService = RetrofitApiModule_GetMoviesCategoriesFactory.getMoviesCategories(okHttpClient());
          moviesCategoriesService = DoubleCheck.reentrantCheck(moviesCategoriesService, local_moviesCategoriesService);
        }
      }
    }
    return (MoviesCategoriesService) local_moviesCategoriesService;
  }

  // Movie list service on the shared client, wrapped by MoviesDataSource inside MoviesRepo.
  private MoviesService moviesService() {
    Object local_moviesService = moviesService;
    if (local_moviesService instanceof MemoizedSentinel) {
      synchronized (local_moviesService) {
        local_moviesService = moviesService;
        if (local_moviesService instanceof MemoizedSentinel) {
          local_moviesService = RetrofitApiModule_GetMoviesFactory.getMovies(okHttpClient());
          moviesService = DoubleCheck.reentrantCheck(moviesService, local_moviesService);
        }
      }
    }
    return (MoviesService) local_moviesService;
  }

  // Series-category service on the shared client, wrapped by SeriesCategoriesDataSource inside
  // SeriesRepo.
  private SeriesCategoriesService seriesCategoriesService() {
    Object local_seriesCategoriesService = seriesCategoriesService;
    if (local_seriesCategoriesService instanceof MemoizedSentinel) {
      synchronized (local_seriesCategoriesService) {
        local_seriesCategoriesService = seriesCategoriesService;
        if (local_seriesCategoriesService instanceof MemoizedSentinel) {
          local_seriesCategoriesService = RetrofitApiModule_GetSeriesCategoriesFactory.getSeriesCategories(okHttpClient());
          seriesCategoriesService = DoubleCheck.reentrantCheck(seriesCategoriesService, local_seriesCategoriesService);
        }
      }
    }
    return (SeriesCategoriesService) local_seriesCategoriesService;
  }

  // Series list service on the shared client, wrapped by SeriesDataSource inside SeriesRepo.
  private SeriesService seriesService() {
    Object local_seriesService = seriesService;
    if (local_seriesService instanceof MemoizedSentinel) {
      synchronized (local_seriesService) {
        local_seriesService = seriesService;
        if (local_seriesService instanceof MemoizedSentinel) {
          local_seriesService = RetrofitApiModule_GetSeriesFactory.getSeries(okHttpClient());
          seriesService = DoubleCheck.reentrantCheck(seriesService, local_seriesService);
        }
      }
    }
    return (SeriesService) local_seriesService;
  }

  // Single-movie service on the shared client, reached through SingleMovieDataSource inside
  // MoviesInfoRepo.
  private SingleMovieService singleMovieService() {
    Object local_singleMovieService = singleMovieService;
    if (local_singleMovieService instanceof MemoizedSentinel) {
      synchronized (local_singleMovieService) {
        local_singleMovieService = singleMovieService;
        if (local_singleMovieService instanceof MemoizedSentinel) {
          local_singleMovieService = RetrofitApiModule_GetSingleMovieFactory.getSingleMovie(okHttpClient());
          singleMovieService = DoubleCheck.reentrantCheck(singleMovieService, local_singleMovieService);
        }
      }
    }
    return (SingleMovieService) local_singleMovieService;
  }

  // Single-series service on the shared client, reached through SingleSeriesDataSource inside
  // SeriesInfoRepo.
  private SingleSeriesService singleSeriesService() {
    Object local_singleSeriesService = singleSeriesService;
    if (local_singleSeriesService instanceof MemoizedSentinel) {
      synchronized (local_singleSeriesService) {
        local_singleSeriesService = singleSeriesService;
        if (local_singleSeriesService instanceof MemoizedSentinel) {
          local_singleSeriesService = RetrofitApiModule_GetSingleSeriesFactory.getSingleSeries(okHttpClient());
          singleSeriesService = DoubleCheck.reentrantCheck(singleSeriesService, local_singleSeriesService);
        }
      }
    }
    return (SingleSeriesService) local_singleSeriesService;
  }

  // Settings service on the shared client, reached through SettingDataSource inside SettingsRepo.
  private SettingService settingService() {
    Object local_settingService = settingService;
    if (local_settingService instanceof MemoizedSentinel) {
      synchronized (local_settingService) {
        local_settingService = settingService;
        if (local_settingService instanceof MemoizedSentinel) {
          local_settingService = RetrofitApiModule_GetSettingFactory.getSetting(okHttpClient());
          settingService = DoubleCheck.reentrantCheck(settingService, local_settingService);
        }
      }
    }
    return (SettingService) local_settingService;
  }

  // Encryption is injected before preferences. By the time the second line runs, aesEncryption()
  // has already created the preferences helper, so that call just returns the cached instance. The
  // Application and the encryption helper then hold the same helper object.
  private MyApp injectMyApp2(MyApp instance) {
    MyApp_MembersInjector.injectAesEncryption(instance, aesEncryption());
    MyApp_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
    return instance;
  }

  // Collects the one required module before building the root. Only the context module is stored;
  // the other two setters only check for null.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Checks the argument for null and then drops it. Passing an AppModule changes nothing,
     * because the root calls the module's static factories instead.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The only required input. Null is rejected at once by checkNotNull, not deferred to build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same as appModule: a non-null check, then the value is ignored, since every Retrofit service
     * comes from static factory calls.
     */
    @Deprecated
    public Builder retrofitApiModule(RetrofitApiModule retrofitApiModule) {
      Preconditions.checkNotNull(retrofitApiModule);
      return this;
    }

    /**
     * Fails with an exception naming ApplicationContextModule if that setter was never called.
     * Otherwise it returns a new root, so calling build() twice gives two independent sets of
     * singletons.
     */
    public MyApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerMyApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  // Needs no seed value, so build() can be called straight away. Each call yields a new retained
  // component tied to the same root.
  private static final class ActivityRetainedCBuilder implements MyApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerMyApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public MyApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Creates activity components under one retained component. Every activity built from it shares
  // that retained component and its lifecycle object.
  private static final class ActivityCBuilder implements MyApp_HiltComponents.ActivityC.Builder {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by activity(). It stays null until then, and build() refuses to proceed while it is
     * null.
     */
    private Activity activity;

    private ActivityCBuilder(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at the setter, so build() sees either a real Activity or an unset field.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called. The Activity is then passed to ActivityCImpl,
      // which does not keep it as a field.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Builds fragment components. It carries the root, retained and activity components, so a
  // fragment can reach the activity's view-model factory.
  private static final class FragmentCBuilder implements MyApp_HiltComponents.FragmentC.Builder {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is refused here, so the later requirement check only has to catch the "never set"
      // case.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApp_HiltComponents.FragmentC build() {
      // Throws when fragment(...) was skipped. Each successful build makes a new FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds components for views inside a fragment and needs all four parent references. The View
  // itself must be supplied before build().
  private static final class ViewWithFragmentCBuilder implements MyApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewWithFragmentC build() {
      // Fails when view(...) was not called, and otherwise makes a ViewWithFragmentCImpl bound to
      // the given parents.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like the fragment-view builder, but for views attached straight to an activity, so it carries
  // no fragment reference.
  private static final class ViewCBuilder implements MyApp_HiltComponents.ViewC.Builder {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewC build() {
      // Throws if no View was set. Each build gives a separate ViewCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModelCImpl per request. ActivityCImpl makes a new builder each time it is
  // asked, so builders are never shared between view models.
  private static final class ViewModelCBuilder implements MyApp_HiltComponents.ViewModelC.Builder {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A SavedStateHandle is mandatory, and null is rejected here rather than at build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewModelC build() {
      // Throws when the handle was not set. Otherwise the handle goes to the ViewModelCImpl
      // constructor, which passes it to initialize().
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Builds service components bound only to the root. No activity or retained component is
  // involved.
  private static final class ServiceCBuilder implements MyApp_HiltComponents.ServiceC.Builder {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerMyApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ServiceC build() {
      // Throws if service(...) was not called before build().
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Component for views inside fragments. It has no injection methods or providers of its own, so
  // it only holds references to its parent components.
  private static final class ViewWithFragmentCImpl extends MyApp_HiltComponents.ViewWithFragmentC {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component. It injects a few fragments and dialogs with the shared preferences
  // helper, and defers view-model creation to its activity.
  private static final class FragmentCImpl extends MyApp_HiltComponents.FragmentC {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the enclosing activity, so fragment view models are resolved against the same
     * key set and built through the same kind of ViewModelCBuilder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Gives fragment views a builder that carries this fragment plus all three ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Sets the helper field on the settings fragment through injectSettingsFragment2.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void injectLastUpdatesFragment(LastUpdatesFragment lastUpdatesFragment) {
      injectLastUpdatesFragment2(lastUpdatesFragment);
    }

    /**
     * Sets no fields on the dialog; calling it has no effect.
     */
    @Override
    public void injectAddFavoriteDialog(AddFavoriteDialog addFavoriteDialog) {
    }

    /**
     * Also empty: nothing is written to the search dialog.
     */
    @Override
    public void injectLiveSearchDialog(LiveSearchDialog liveSearchDialog) {
    }

    @Override
    public void injectSettingsDialog(SettingsDialog settingsDialog) {
      injectSettingsDialog2(settingsDialog);
    }

    /**
     * Writes the root's single PreferencesHelper into the fragment, so it shares state with every
     * other holder of that helper.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    /**
     * Same as the settings fragment: the shared helper goes into the preferencesHelper field of
     * the updates fragment.
     */
    private LastUpdatesFragment injectLastUpdatesFragment2(LastUpdatesFragment instance) {
      LastUpdatesFragment_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    /**
     * The settings dialog also receives the shared helper, through a field named helper.
     */
    private SettingsDialog injectSettingsDialog2(SettingsDialog instance) {
      SettingsDialog_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }
  }

  // Component for views attached directly to an activity. Like the fragment-view component, it
  // keeps only parent references and injects nothing.
  private static final class ViewCImpl extends MyApp_HiltComponents.ViewC {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component. It offers the view-model key set and factory, builders for fragments
  // and views, and an injection method per activity type.
  private static final class ActivityCImpl extends MyApp_HiltComponents.ActivityC {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * A new factory-of-factories on every call. It bundles the Application, the current key set
     * and a fresh ViewModelCBuilder, so each view model created through it gets its own
     * ViewModelCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The set must list the same ViewModels as getHiltViewModelMap(). If a ViewModel is added in
      // one place only, the two go out of step. The two SettingsViewModel key factories differ
      // only by package. The fully qualified one is the com.velvenor.app.ui variant, and the
      // imported simple name is the newSettings one. 17 is only a size hint for the set.
      return SetBuilder.<String>newSetBuilder(17).add(AuthActiveViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FavoriteViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(GetActiveCodeVM_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LastUpdatesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LiveExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LiveViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LockCategoriesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoviesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SeriesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SetLockVM_HiltModules_KeyModule_ProvideFactory.provide()).add(com.velvenor.app.ui.SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TrailerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Each call returns a new builder tied to this activity's retained component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Each fragment under this activity gets a new builder that carries the activity as its
     * parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builder for views attached directly to the activity; each call makes a new one.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The public activity inject methods that follow delegate to private helpers that set fields
     * through each class's members injector. Most of those helpers set only the shared preferences
     * helper.
     */
    @Override
    public void injectEnvironmentCheckActivity(EnvironmentCheckActivity environmentCheckActivity) {
      injectEnvironmentCheckActivity2(environmentCheckActivity);
    }

    @Override
    public void injectAuthActiveActivity(AuthActiveActivity authActiveActivity) {
      injectAuthActiveActivity2(authActiveActivity);
    }

    @Override
    public void injectAuthActivity(AuthActivity authActivity) {
      injectAuthActivity2(authActivity);
    }

    @Override
    public void injectFavoriteActivity(FavoriteActivity favoriteActivity) {
      injectFavoriteActivity2(favoriteActivity);
    }

    @Override
    public void injectGuideActivity(GuideActivity guideActivity) {
      injectGuideActivity2(guideActivity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectLiveZalPlayer(LiveZalPlayer liveZalPlayer) {
      injectLiveZalPlayer2(liveZalPlayer);
    }

    @Override
    public void injectLiveExoPlayer(LiveExoPlayer liveExoPlayer) {
      injectLiveExoPlayer2(liveExoPlayer);
    }

    @Override
    public void injectNewGuideActivity(NewGuideActivity newGuideActivity) {
      injectNewGuideActivity2(newGuideActivity);
    }

    @Override
    public void injectMoviesActivity(MoviesActivity moviesActivity) {
      injectMoviesActivity2(moviesActivity);
    }

    @Override
    public void injectMoviesInfoActivity(MoviesInfoActivity moviesInfoActivity) {
      injectMoviesInfoActivity2(moviesInfoActivity);
    }

    @Override
    public void injectPlayerExo(PlayerExo playerExo) {
      injectPlayerExo2(playerExo);
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
      injectSearchActivity2(searchActivity);
    }

    @Override
    public void injectSeriesActivity(SeriesActivity seriesActivity) {
      injectSeriesActivity2(seriesActivity);
    }

    @Override
    public void injectSeriesInfoActivity(SeriesInfoActivity seriesInfoActivity) {
      injectSeriesInfoActivity2(seriesInfoActivity);
    }

    /**
     * Sets no fields on this activity, unlike the other activity methods.
     */
    @Override
    public void injectLockCategoriesActivity(LockCategoriesActivity lockCategoriesActivity) {
    }

    /**
     * Writes the root's cached PreferencesHelper. The first activity injected this way creates it,
     * if the Application injection has not done so already.
     */
    private EnvironmentCheckActivity injectEnvironmentCheckActivity2(EnvironmentCheckActivity instance) {
      EnvironmentCheckActivity_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private AuthActiveActivity injectAuthActiveActivity2(AuthActiveActivity instance) {
      AuthActiveActivity_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private AuthActivity injectAuthActivity2(AuthActivity instance) {
      AuthActivity_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    /**
     * The field is named helper here rather than preferencesHelper, but it receives the same
     * singleton.
     */
    private FavoriteActivity injectFavoriteActivity2(FavoriteActivity instance) {
      FavoriteActivity_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private GuideActivity injectGuideActivity2(GuideActivity instance) {
      GuideActivity_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      HomeActivity_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private LiveZalPlayer injectLiveZalPlayer2(LiveZalPlayer instance) {
      LiveZalPlayer_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    /**
     * The live player gets only the shared helper. Its view model is injected separately, through
     * the view-model map.
     */
    private LiveExoPlayer injectLiveExoPlayer2(LiveExoPlayer instance) {
      LiveExoPlayer_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private NewGuideActivity injectNewGuideActivity2(NewGuideActivity instance) {
      NewGuideActivity_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private MoviesActivity injectMoviesActivity2(MoviesActivity instance) {
      MoviesActivity_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private MoviesInfoActivity injectMoviesInfoActivity2(MoviesInfoActivity instance) {
      MoviesInfoActivity_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    /**
     * The only activity helper that sets two fields. The DAO is injected first, so the database
     * object may be built here before the helper is read from cache.
     */
    private PlayerExo injectPlayerExo2(PlayerExo instance) {
      PlayerExo_MembersInjector.injectDb(instance, singletonC.appDao());
      PlayerExo_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      SearchActivity_MembersInjector.injectHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private SeriesActivity injectSeriesActivity2(SeriesActivity instance) {
      SeriesActivity_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }

    private SeriesInfoActivity injectSeriesInfoActivity2(SeriesInfoActivity instance) {
      SeriesInfoActivity_MembersInjector.injectPreferencesHelper(instance, singletonC.preferencesHelper());
      return instance;
    }
  }

  // One instance backs one view model request. It builds the repository graph fresh for that
  // request, while the services, DAO, helper and dispatcher still come from the root singletons.
  private static final class ViewModelCImpl extends MyApp_HiltComponents.ViewModelC {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is null until initialize() runs in the constructor, and
     * getHiltViewModelMap relies on all seventeen being set.
     */
    private Provider<AuthActiveViewModel> authActiveViewModelProvider;

    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<FavoriteViewModel> favoriteViewModelProvider;

    private Provider<GetActiveCodeVM> getActiveCodeVMProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LastUpdatesViewModel> lastUpdatesViewModelProvider;

    private Provider<LiveExoPlayerViewModel> liveExoPlayerViewModelProvider;

    private Provider<LiveViewModel> liveViewModelProvider;

    private Provider<LockCategoriesViewModel> lockCategoriesViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MoviesViewModel> moviesViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SeriesViewModel> seriesViewModelProvider;

    private Provider<SetLockVM> setLockVMProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * Second SettingsViewModel provider for the newSettings package. Its fully qualified type
     * keeps it apart from the ui one above.
     */
    private Provider<com.velvenor.app.ui.newSettings.SettingsViewModel> settingsViewModelProvider2;

    private Provider<TrailerViewModel> trailerViewModelProvider;

    /**
     * Stores the parents and then runs initialize(). The map must not be requested from a
     * half-built instance.
     */
    private ViewModelCImpl(DaggerMyApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * New on every call. For example, the FavoriteViewModel case builds one here through
     * favouritesRepo() and another through appRepo(), two objects wrapping the same favorite
     * service.
     */
    private FavoriDataSource favoriDataSource() {
      return new FavoriDataSource(singletonC.favoriteService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    /**
     * Combines a fresh favorite data source with the shared API service, helper and DAO. It is
     * built anew each time a view model asks for it.
     */
    private FavouritesRepo favouritesRepo() {
      return new FavouritesRepo(favoriDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper(), singletonC.appDao());
    }

    private YTTrailerDataSource yTTrailerDataSource() {
      return new YTTrailerDataSource(singletonC.youtubeTrailerService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    private LastUpdateDataSource lastUpdateDataSource() {
      return new LastUpdateDataSource(singletonC.lastUpdateService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    /**
     * Builds two new data sources per call. The last-update service reaches it both inside
     * lastUpdateDataSource() and as its own argument, and both are the same cached object.
     */
    private HomeRepo homeRepo() {
      return new HomeRepo(yTTrailerDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper(), lastUpdateDataSource(), singletonC.lastUpdateService(), singletonC.appDao());
    }

    /**
     * Shares the constructor inputs of favouritesRepo() except the DAO, and makes its own
     * FavoriDataSource.
     */
    private AppRepo appRepo() {
      return new AppRepo(favoriDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper());
    }

    private LastUpdateRepo lastUpdateRepo() {
      return new LastUpdateRepo(lastUpdateDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper());
    }

    /**
     * Takes the API service first and the favorite data source second, an order that differs from
     * the other repositories here; the constructor expects that order.
     */
    private LiveRepo liveRepo() {
      return new LiveRepo(singletonC.retrofitApiService(), favoriDataSource(), singletonC.preferencesHelper(), singletonC.appDao());
    }

    /**
     * Used by three view models (lock categories, main, set-lock). Each call returns a new
     * instance over the shared lock-category service.
     */
    private LockCategoryDataSource lockCategoryDataSource() {
      return new LockCategoryDataSource(singletonC.preferencesHelper(), singletonC.lockCategoryService(), singletonC.coroutineDispatcher());
    }

    private MoviesCategoriesDataSource moviesCategoriesDataSource() {
      return new MoviesCategoriesDataSource(singletonC.moviesCategoriesService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    private MoviesDataSource moviesDataSource() {
      return new MoviesDataSource(singletonC.moviesService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    /**
     * Three new data sources per call: categories, movies and favorites. Only the services
     * underneath them are shared.
     */
    private MoviesRepo moviesRepo() {
      return new MoviesRepo(moviesCategoriesDataSource(), moviesDataSource(), favoriDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper(), singletonC.appDao());
    }

    private SeriesCategoriesDataSource seriesCategoriesDataSource() {
      return new SeriesCategoriesDataSource(singletonC.seriesCategoriesService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    private SeriesDataSource seriesDataSource() {
      return new SeriesDataSource(singletonC.seriesService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    /**
     * Mirrors moviesRepo() for series, with the same argument order and three new data sources per
     * call.
     */
    private SeriesRepo seriesRepo() {
      return new SeriesRepo(seriesCategoriesDataSource(), seriesDataSource(), favoriDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper(), singletonC.appDao());
    }

    /**
     * Takes no data source, only the helper, the DAO and the API service, all shared singletons.
     */
    private LiveZalRepository liveZalRepository() {
      return new LiveZalRepository(singletonC.preferencesHelper(), singletonC.appDao(), singletonC.retrofitApiService());
    }

    private SettingDataSource settingDataSource() {
      return new SettingDataSource(singletonC.settingService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    /**
     * Wraps a fresh SettingDataSource. SetLockVM and the ui SettingsViewModel each get their own
     * repository.
     */
    private SettingsRepo settingsRepo() {
      return new SettingsRepo(settingDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper());
    }

    private SingleMovieDataSource singleMovieDataSource() {
      return new SingleMovieDataSource(singletonC.singleMovieService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    /**
     * Builds a new favorite data source and a new single-movie data source per call.
     */
    private MoviesInfoRepo moviesInfoRepo() {
      return new MoviesInfoRepo(favoriDataSource(), singleMovieDataSource(), singletonC.retrofitApiService(), singletonC.preferencesHelper(), singletonC.appDao());
    }

    /**
     * Depends only on the DAO, so building it also creates the database object if it does not
     * exist yet.
     */
    private SearchRepo searchRepo() {
      return new SearchRepo(singletonC.appDao());
    }

    private SingleSeriesDataSource singleSeriesDataSource() {
      return new SingleSeriesDataSource(singletonC.singleSeriesService(), singletonC.preferencesHelper(), singletonC.coroutineDispatcher());
    }

    /**
     * Takes the single-series source first and the favorite source third; the argument order
     * differs from moviesInfoRepo().
     */
    private SeriesInfoRepo seriesInfoRepo() {
      return new SeriesInfoRepo(singleSeriesDataSource(), singletonC.retrofitApiService(), favoriDataSource(), singletonC.preferencesHelper(), singletonC.appDao());
    }

    /**
     * Assigns ids 0 to 16. Each number must match the switch case in SwitchingProvider.get() that
     * builds the same type. If they drift apart, a map key would hand out the wrong view model.
     * The handle parameter is not read in this method.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.authActiveViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.authViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.favoriteViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.getActiveCodeVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.lastUpdatesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.liveExoPlayerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.liveViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.lockCategoriesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.moviesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.seriesViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.setLockVMProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.settingsViewModelProvider2 = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.trailerViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
    }

    /**
     * Keys are the fully qualified class names, 17 entries for the 17 providers. The raw Provider
     * casts are needed because generics are invariant: Provider<AuthViewModel> is not a
     * Provider<ViewModel>. Each key must also appear in getViewModelKeys().
     */
    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(17).put("com.velvenor.app.ui.auth.active.AuthActiveViewModel", ((Provider) authActiveViewModelProvider)).put("com.velvenor.app.ui.auth.userPass.AuthViewModel", ((Provider) authViewModelProvider)).put("com.velvenor.app.ui.favourites.FavoriteViewModel", ((Provider) favoriteViewModelProvider)).put("com.velvenor.app.ui.auth.GetActiveCodeVM", ((Provider) getActiveCodeVMProvider)).put("com.velvenor.app.ui.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.velvenor.app.ui.home.updates.LastUpdatesViewModel", ((Provider) lastUpdatesViewModelProvider)).put("com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel", ((Provider) liveExoPlayerViewModelProvider)).put("com.velvenor.app.ui.newLive.LiveViewModel", ((Provider) liveViewModelProvider)).put("com.velvenor.app.ui.lockCategories.LockCategoriesViewModel", ((Provider) lockCategoriesViewModelProvider)).put("com.velvenor.app.ui.MainViewModel", ((Provider) mainViewModelProvider)).put("com.velvenor.app.ui.movies.MoviesViewModel", ((Provider) moviesViewModelProvider)).put("com.velvenor.app.ui.search.SearchViewModel", ((Provider) searchViewModelProvider)).put("com.velvenor.app.ui.series.SeriesViewModel", ((Provider) seriesViewModelProvider)).put("com.velvenor.app.ui.lockCategories.SetLockVM", ((Provider) setLockVMProvider)).put("com.velvenor.app.ui.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.velvenor.app.ui.newSettings.SettingsViewModel", ((Provider) settingsViewModelProvider2)).put("com.velvenor.app.ui.TrailerViewModel", ((Provider) trailerViewModelProvider)).build();
    }

    /**
     * One class serves all seventeen view models. The id picks which constructor runs, so no
     * separate provider class is needed per type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerMyApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction, with valid values 0 to 16. Any other value reaches the default
       * branch.
       */
      private final int id;

      SwitchingProvider(DaggerMyApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Nothing is cached, so each get() builds a new view model and a new repository graph. For
        // example, two calls with id 5 give two LastUpdatesViewModels, each with its own HomeRepo.
        switch (id) {
          case 0: // com.velvenor.app.ui.auth.active.AuthActiveViewModel 
          // Gets a new AuthRepo from the root, not the one held by the encryption helper, plus the
          // shared helper.
          return (T) new AuthActiveViewModel(singletonC.authRepo(), singletonC.preferencesHelper());

          case 1: // com.velvenor.app.ui.auth.userPass.AuthViewModel 
          return (T) new AuthViewModel(singletonC.authRepo(), singletonC.preferencesHelper());

          case 2: // com.velvenor.app.ui.favourites.FavoriteViewModel 
          // Builds three repositories (favourites, home, app), which together create two
          // FavoriDataSource objects, one YTTrailerDataSource and one LastUpdateDataSource.
          return (T) new FavoriteViewModel(viewModelCImpl.favouritesRepo(), viewModelCImpl.homeRepo(), viewModelCImpl.appRepo(), singletonC.retrofitApiService(), singletonC.appDao());

          case 3: // com.velvenor.app.ui.auth.GetActiveCodeVM 
          // Only HomeRepo and the shared helper are needed, so this builds the trailer and
          // last-update data sources and nothing for favorites.
          return (T) new GetActiveCodeVM(viewModelCImpl.homeRepo(), singletonC.preferencesHelper());

          case 4: // com.velvenor.app.ui.home.HomeViewModel 
          // Combines the app, last-update and home repositories. The last-update repository and
          // HomeRepo each make their own LastUpdateDataSource, so this view model gets two of them
          // over one shared service.
          return (T) new HomeViewModel(viewModelCImpl.appRepo(), viewModelCImpl.lastUpdateRepo(), viewModelCImpl.homeRepo(), singletonC.appDao());

          case 5: // com.velvenor.app.ui.home.updates.LastUpdatesViewModel 
          return (T) new LastUpdatesViewModel(viewModelCImpl.homeRepo());

          case 6: // com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel 
          // The live repository plus the DAO. The same DAO object also sits inside the repository.
          return (T) new LiveExoPlayerViewModel(viewModelCImpl.liveRepo(), singletonC.appDao());

          case 7: // com.velvenor.app.ui.newLive.LiveViewModel 
          // Takes the helper, DAO and live repository in this order. The repository itself
          // receives the same helper and DAO.
          return (T) new LiveViewModel(singletonC.preferencesHelper(), singletonC.appDao(), viewModelCImpl.liveZalRepository());

          case 8: // com.velvenor.app.ui.lockCategories.LockCategoriesViewModel 
          // HomeRepo, a fresh lock-category data source and the shared DAO.
          return (T) new LockCategoriesViewModel(viewModelCImpl.homeRepo(), viewModelCImpl.lockCategoryDataSource(), singletonC.appDao());

          case 9: // com.velvenor.app.ui.MainViewModel 
          // The widest graph here. Worked count: moviesRepo, seriesRepo and liveRepo each make one
          // FavoriDataSource, so three are created. HomeRepo adds two more data sources, and the
          // two category repositories add four. All of them sit on cached services.
          return (T) new MainViewModel(viewModelCImpl.homeRepo(), viewModelCImpl.moviesRepo(), viewModelCImpl.seriesRepo(), singletonC.appDao(), viewModelCImpl.lockCategoryDataSource(), singletonC.preferencesHelper(), viewModelCImpl.liveRepo());

          case 10: // com.velvenor.app.ui.movies.MoviesViewModel 
          // Movies list and info repositories plus home and favourites. The movies repository and
          // the info repository each make their own FavoriDataSource, and favouritesRepo makes a
          // third.
          return (T) new MoviesViewModel(viewModelCImpl.moviesRepo(), viewModelCImpl.moviesInfoRepo(), viewModelCImpl.homeRepo(), viewModelCImpl.favouritesRepo(), singletonC.appDao());

          case 11: // com.velvenor.app.ui.search.SearchViewModel 
          // Search uses the DAO-only repository plus HomeRepo and the DAO itself.
          return (T) new SearchViewModel(viewModelCImpl.searchRepo(), viewModelCImpl.homeRepo(), singletonC.appDao());

          case 12: // com.velvenor.app.ui.series.SeriesViewModel 
          // Same layout as the movies case but for series: the series, series info and favourites
          // repositories each make their own favorite data source.
          return (T) new SeriesViewModel(viewModelCImpl.seriesRepo(), viewModelCImpl.seriesInfoRepo(), viewModelCImpl.homeRepo(), viewModelCImpl.favouritesRepo(), singletonC.appDao());

          case 13: // com.velvenor.app.ui.lockCategories.SetLockVM 
          // Lock data source and settings repository; the helper is not passed directly.
          return (T) new SetLockVM(viewModelCImpl.lockCategoryDataSource(), viewModelCImpl.settingsRepo());

          case 14: // com.velvenor.app.ui.SettingsViewModel 
          // The ui-package SettingsViewModel, mapped to id 14. The newSettings one below shares
          // its simple name, so the fully qualified type is what tells them apart.
          return (T) new SettingsViewModel(viewModelCImpl.homeRepo(), viewModelCImpl.settingsRepo(), viewModelCImpl.appRepo(), singletonC.preferencesHelper());

          case 15: // com.velvenor.app.ui.newSettings.SettingsViewModel 
          // The newSettings variant needs only the DAO.
          return (T) new com.velvenor.app.ui.newSettings.SettingsViewModel(singletonC.appDao());

          case 16: // com.velvenor.app.ui.TrailerViewModel 
          return (T) new TrailerViewModel(viewModelCImpl.homeRepo());

          // Any id outside 0 to 16 throws AssertionError carrying the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained component shared by the activity components built from it. Its only state is a
  // memoized lifecycle provider.
  private static final class ActivityRetainedCImpl extends MyApp_HiltComponents.ActivityRetainedC {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck.provider, so the first get() creates the lifecycle object and later
     * calls return that same one.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(DaggerMyApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;

      // Sets up the provider at once, so getActivityRetainedLifecycle() can be called as soon as
      // construction finishes.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component from this builder points back to this retained instance and
      // shares its lifecycle object.
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    /**
     * Returns the memoized lifecycle. Repeated calls on one retained component give the same
     * object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Single-case provider. Caching comes from the DoubleCheck wrapper in initialize(), not from
     * this class.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerMyApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerMyApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Creates a new lifecycle object. The outer DoubleCheck wrapper ensures this runs at
          // most once per retained component.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          // Only id 0 is valid; any other throws AssertionError with that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component. It keeps only the root reference and has no injection methods, so services
  // get nothing from it.
  private static final class ServiceCImpl extends MyApp_HiltComponents.ServiceC {
    private final DaggerMyApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerMyApp_HiltComponents_SingletonC singletonC, Service serviceParam) {
      this.singletonC = singletonC;


    }
  }
}
