/*
 * Declares the Dagger component tree for the app through Hilt's component interfaces. SingletonC
 * is the root @Component; each @dagger.Module interface at the bottom names one subcomponent and
 * binds its Builder to Hilt's matching builder type, so whichever component installs that module
 * becomes its parent. Following those modules, SingletonC leads to ActivityRetainedC and ServiceC,
 * ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC
 * to ViewWithFragmentC. Components gain inject methods by implementing *_GeneratedInjector
 * interfaces and hand builders to Hilt's managers through the entry-point interfaces they
 * implement.
 */
package com.velvenor.app;

import com.velvenor.app.di.module.AppModule;
import com.velvenor.app.di.module.RetrofitApiModule;
import com.velvenor.app.ui.EnvironmentCheckActivity_GeneratedInjector;
import com.velvenor.app.ui.MainViewModel_HiltModules;
import com.velvenor.app.ui.SettingsViewModel_HiltModules;
import com.velvenor.app.ui.TrailerViewModel_HiltModules;
import com.velvenor.app.ui.auth.GetActiveCodeVM_HiltModules;
import com.velvenor.app.ui.auth.active.AuthActiveActivity_GeneratedInjector;
import com.velvenor.app.ui.auth.active.AuthActiveViewModel_HiltModules;
import com.velvenor.app.ui.auth.userPass.AuthActivity_GeneratedInjector;
import com.velvenor.app.ui.auth.userPass.AuthViewModel_HiltModules;
import com.velvenor.app.ui.favourites.FavoriteActivity_GeneratedInjector;
import com.velvenor.app.ui.favourites.FavoriteViewModel_HiltModules;
import com.velvenor.app.ui.favourites.favofiteDialog.AddFavoriteDialog_GeneratedInjector;
import com.velvenor.app.ui.guide.GuideActivity_GeneratedInjector;
import com.velvenor.app.ui.home.HomeActivity_GeneratedInjector;
import com.velvenor.app.ui.home.HomeViewModel_HiltModules;
import com.velvenor.app.ui.home.settings.SettingsFragment_GeneratedInjector;
import com.velvenor.app.ui.home.updates.LastUpdatesFragment_GeneratedInjector;
import com.velvenor.app.ui.home.updates.LastUpdatesViewModel_HiltModules;
import com.velvenor.app.ui.live.LiveZalPlayer_GeneratedInjector;
import com.velvenor.app.ui.liveExo.LiveExoPlayerViewModel_HiltModules;
import com.velvenor.app.ui.liveExo.LiveExoPlayer_GeneratedInjector;
import com.velvenor.app.ui.liveExo.search.LiveSearchDialog_GeneratedInjector;
import com.velvenor.app.ui.liveWithGuide.NewGuideActivity_GeneratedInjector;
import com.velvenor.app.ui.lockCategories.LockCategoriesActivity_GeneratedInjector;
import com.velvenor.app.ui.lockCategories.LockCategoriesViewModel_HiltModules;
import com.velvenor.app.ui.lockCategories.SetLockVM_HiltModules;
import com.velvenor.app.ui.movies.MoviesActivity_GeneratedInjector;
import com.velvenor.app.ui.movies.MoviesViewModel_HiltModules;
import com.velvenor.app.ui.movies.info.MoviesInfoActivity_GeneratedInjector;
import com.velvenor.app.ui.newLive.LiveViewModel_HiltModules;
import com.velvenor.app.ui.newSettings.SettingsDialog_GeneratedInjector;
import com.velvenor.app.ui.player.PlayerExo_GeneratedInjector;
import com.velvenor.app.ui.search.SearchActivity_GeneratedInjector;
import com.velvenor.app.ui.search.SearchViewModel_HiltModules;
import com.velvenor.app.ui.series.SeriesActivity_GeneratedInjector;
import com.velvenor.app.ui.series.SeriesViewModel_HiltModules;
import com.velvenor.app.ui.series.info.SeriesInfoActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApp_HiltComponents {
  /**
   * Private, so the class cannot be instantiated from outside; it only holds the nested types.
   */
  private MyApp_HiltComponents() {  }

  /**
   * Leaf of the fragment branch: it installs no modules, has no child components and implements no
   * injector interfaces.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Reached through ViewWithFragmentCBuilderModule, which binds it to
     * ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through FragmentCBuilderModule; installing ViewWithFragmentCBuilderModule
   * makes ViewWithFragmentC its child. The five injector interfaces give it the inject methods for
   * the listed dialogs and fragments.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AddFavoriteDialog_GeneratedInjector, SettingsFragment_GeneratedInjector, LastUpdatesFragment_GeneratedInjector, LiveSearchDialog_GeneratedInjector, SettingsDialog_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule; like ViewWithFragmentC it installs no modules
   * and implements no injectors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule here pairs with a KeyModule of the same name in ActivityRetainedC, so the two
   * lists name the same seventeen view models. The newSettings SettingsViewModel_HiltModules is
   * written with its full package because its simple name clashes with the imported
   * com.velvenor.app.ui one.
   */
  @Subcomponent(
      modules = {
          AuthActiveViewModel_HiltModules.BindsModule.class,
          AuthViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          GetActiveCodeVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LastUpdatesViewModel_HiltModules.BindsModule.class,
          LiveExoPlayerViewModel_HiltModules.BindsModule.class,
          LiveViewModel_HiltModules.BindsModule.class,
          LockCategoriesViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MoviesViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SeriesViewModel_HiltModules.BindsModule.class,
          SetLockVM_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          com.velvenor.app.ui.newSettings.SettingsViewModel_HiltModules.BindsModule.class,
          TrailerViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder through ViewModelCBuilderModule, which ActivityRetainedC
    // installs, so this component sits below the activity-retained component rather than below
    // ActivityC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC; installs the builder modules for FragmentC and ViewC plus Hilt's
   * activity and default view-model factory modules. Its sixteen injector interfaces supply the
   * inject methods for the listed screens.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements EnvironmentCheckActivity_GeneratedInjector, AuthActiveActivity_GeneratedInjector, AuthActivity_GeneratedInjector, FavoriteActivity_GeneratedInjector, GuideActivity_GeneratedInjector, HomeActivity_GeneratedInjector, LiveZalPlayer_GeneratedInjector, LiveExoPlayer_GeneratedInjector, NewGuideActivity_GeneratedInjector, LockCategoriesActivity_GeneratedInjector, MoviesActivity_GeneratedInjector, MoviesInfoActivity_GeneratedInjector, PlayerExo_GeneratedInjector, SearchActivity_GeneratedInjector, SeriesActivity_GeneratedInjector, SeriesInfoActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ActivityRetainedCBuilderModule. It installs the builder modules of
   * both ActivityC and ViewModelC, so the two share this parent, plus one KeyModule per view model
   * bound in ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AuthActiveViewModel_HiltModules.KeyModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          GetActiveCodeVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LastUpdatesViewModel_HiltModules.KeyModule.class,
          LiveExoPlayerViewModel_HiltModules.KeyModule.class,
          LiveViewModel_HiltModules.KeyModule.class,
          LockCategoriesViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MoviesViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SeriesViewModel_HiltModules.KeyModule.class,
          SetLockVM_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          com.velvenor.app.ui.newSettings.SettingsViewModel_HiltModules.KeyModule.class,
          TrailerViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule in SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule; it installs no modules and implements no
   * injectors.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          AppModule.class,
          RetrofitApiModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApp_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Each module below has a subcomponents attribute that makes the named subcomponent a child of
   * whichever component installs the module.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by FragmentC's parent, ActivityC.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Reached through the FragmentComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC next to FragmentCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Reached through the ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, not by ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC beside ViewModelCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Reached through the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, linking the root to the activity-retained branch.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Reached through the activity-retained builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC beside ActivityRetainedCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Reached through the ServiceComponentBuilderEntryPoint that SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
