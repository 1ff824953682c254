/*
 * Assembles the gesture pattern screen's dependencies from a view and an AppComponent handed to a
 * Builder that refuses nulls and checks that both were set. On construction, initialize creates
 * thin adapters that fetch shared services from the AppComponent on demand. It chains them into a
 * model provider and a presenter provider, each memoized so one instance lives per component.
 * inject fetches that presenter and sets it on a GesturePatternFragment; build() must therefore
 * run before inject().
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.GesturePatternContract;
import com.zalmerio.shelock.user.mvp.model.GesturePatternModel;
import com.zalmerio.shelock.user.mvp.model.GesturePatternModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.GesturePatternPresenter;
import com.zalmerio.shelock.user.mvp.presenter.GesturePatternPresenter_Factory;
import com.zalmerio.shelock.user.mvp.ui.fragment.GesturePatternFragment;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerGesturePatternComponent implements GesturePatternComponent {
  /**
   * DoubleCheck-wrapped, so the GesturePatternModel is built on the first get() and reused
   * afterwards.
   */
  private Provider<GesturePatternModel> gesturePatternModelProvider;

  private CacheProvider cacheProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Always returns the view given to Builder.view, which cannot be null.
   */
  private Provider<GesturePatternContract.GesturePatternView> view;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private DataProvider dataProvider;

  /**
   * Memoized: one presenter per component, shared by every fragment this component injects.
   */
  private Provider<GesturePatternPresenter> presenterProvider;

  /**
   * Reachable only through build(), which has already ensured both builder fields are set.
   */
  private DaggerGesturePatternComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on every call.
   */
  public static GesturePatternComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives fields assigned earlier in this method; reordering so a factory runs
   * before its inputs are assigned would pass null providers.
   */
  private void initialize(final Builder builder) {

    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model takes the repository manager, Gson and Application adapters; DoubleCheck
    // guarantees a single creation even with concurrent callers.
    this.gesturePatternModelProvider = dagger.internal.DoubleCheck.provider(GesturePatternModelFactory.create(cacheProvider, gsonProvider, applicationProvider));
    this.view = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.dataProvider = new DataProvider(builder.appComponent);
    // Shares the model provider and applicationProvider built above, so the presenter and model
    // see the same Application adapter and model instance.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(GesturePatternPresenter_Factory.create((Provider) gesturePatternModelProvider, view, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, dataProvider));
  }

  @Override
  public void inject(GesturePatternFragment gesturePatternFragment) {
    injectFragment(gesturePatternFragment);
    }

  /**
   * The first get() builds the presenter and later calls reuse it; SherlockFragmentMembersInjector
   * stores it into the fragment, and inject ignores the returned reference.
   */
  private GesturePatternFragment injectFragment(GesturePatternFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setter calls may come in any order; repeating one overwrites the earlier value.
   */
  private static final class Builder implements GesturePatternComponent.Builder {
    private GesturePatternContract.GesturePatternView view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(GesturePatternContract.GesturePatternView view) {
      // Null fails here with a NullPointerException, so build() never sees a null that was passed
      // explicitly.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GesturePatternComponent build() {
      // Reached only when a setter was never called; AppComponent is checked first, so it is the
      // one reported when both are missing.
      if(appComponent == null)
      {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      if(view == null)
      {
        throw new IllegalStateException(GesturePatternContract.GesturePatternView.class.getCanonicalName() + " must be set");
      }

      return new DaggerGesturePatternComponent(this);
      }
    }

  /**
   * Reads the repository manager from the AppComponent on each get(); the adapter caches nothing.
   */
  private static class CacheProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
    return provideCache();
      }

    public com.jess.arms.integration.IRepositoryManager provideCache() {
      // Converts a null from the AppComponent into a NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Supplies the AppComponent's Gson to the model factory.
   */
  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
    return provideGson();
      }

    public com.google.gson.Gson provideGson() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * The single Application adapter shared by the model and presenter factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
    return provideApplication();
      }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Supplies the RxErrorHandler, used only by the presenter factory.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
    return provideRxErrorHandler();
      }

    public RxErrorHandler provideRxErrorHandler() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Supplies the ImageLoader, used only by the presenter factory.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
    return provideImageLoader();
      }

    public com.jess.arms.http.imageloader.ImageLoader provideImageLoader() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Supplies the AppManager, used only by the presenter factory; like the others it fails fast on
   * a null result.
   */
  private static class DataProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    DataProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
    return provideData();
      }

    public com.jess.arms.integration.AppManager provideData() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
    }
}
