/*
 * Assembles dependencies for the login gesture pattern screen. A Builder gathers the view and the
 * AppComponent, rejecting null values on set and missing values in build(). The private
 * constructor then runs initialize, which wraps six AppComponent accessors in small Provider
 * adapters. It feeds three of them into a memoized model provider, and the model, view and
 * remaining adapters into a memoized presenter provider built by
 * LoginGesturePatternPresenterFactory. inject fetches that single presenter and sets it on the
 * fragment, so every fragment injected by one component shares a presenter.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract;
import com.zalmerio.shelock.user.mvp.model.LoginGesturePatternModel;
import com.zalmerio.shelock.user.mvp.model.LoginGesturePatternModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.LoginGesturePatternPresenter;
import com.zalmerio.shelock.user.mvp.presenter.LoginGesturePatternPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginGesturePatternFragment;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginGesturePatternComponent implements LoginGesturePatternComponent {
  /**
   * Behind DoubleCheck: the LoginGesturePatternModel is created on the first get() and the same
   * object is returned afterwards.
   */
  private Provider<LoginGesturePatternModel> loginGesturePatternModelProvider;

  private CacheProvider cacheProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * InstanceFactory over the builder's view; get() returns that exact object every time.
   */
  private Provider<LoginGesturePatternContract.LoginGesturePatternView> view;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private DataProvider dataProvider;

  /**
   * Memoized; all inject calls on this component hand out the presenter created by the first one.
   */
  private Provider<LoginGesturePatternPresenter> presenterProvider;

  /**
   * Private so construction always goes through build() and its checks for both inputs.
   */
  private DaggerLoginGesturePatternComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Every call yields an independent, empty Builder.
   */
  public static LoginGesturePatternComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependency order: a factory given a field that has not been assigned
   * yet would receive null.
   */
  private void initialize(final Builder builder) {

    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck ensures the model is created only once, even if several threads call get()
    // together.
    this.loginGesturePatternModelProvider = dagger.internal.DoubleCheck.provider(LoginGesturePatternModelFactory.create(cacheProvider, gsonProvider, applicationProvider));
    this.view = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.dataProvider = new DataProvider(builder.appComponent);
    // Passes the same model provider and applicationProvider built above, so the presenter shares
    // the model instance and the Application adapter with the model.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(LoginGesturePatternPresenterFactory.create((Provider) loginGesturePatternModelProvider, view, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, dataProvider));
  }

  @Override
  public void inject(LoginGesturePatternFragment loginGesturePatternFragment) {
    // The fragment returned by injectFragment is not used here.
    injectFragment(loginGesturePatternFragment);
    }

  /**
   * The first presenterProvider.get() creates the presenter and later calls reuse it;
   * SherlockFragmentMembersInjector assigns it to the fragment.
   */
  private LoginGesturePatternFragment injectFragment(LoginGesturePatternFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Keeps the two required values until build(); a repeated setter call replaces the earlier one.
   */
  private static final class Builder implements LoginGesturePatternComponent.Builder {
    private LoginGesturePatternContract.LoginGesturePatternView view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(LoginGesturePatternContract.LoginGesturePatternView view) {
      // Null throws NullPointerException here, so an explicit null never reaches build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Same immediate null rejection for the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginGesturePatternComponent build() {
      // Only fires when a setter was skipped; AppComponent is tested first, so if both are missing
      // its name appears in the message.
      if(appComponent == null)
      {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }

      if(view == null)
      {
        throw new IllegalStateException(LoginGesturePatternContract.LoginGesturePatternView.class.getCanonicalName() + " must be set");
      }

      return new DaggerLoginGesturePatternComponent(this);
      }
    }

  /**
   * Adapter over AppComponent.repositoryManager() with no caching: every get() repeats the lookup.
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
      // A null from the AppComponent surfaces as a NullPointerException with this message instead
      // of reaching the model factory.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Supplies Gson to the model factory from AppComponent.gson().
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
   * One adapter instance used by both the model and the presenter factories.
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
   * Supplies the RxErrorHandler to the presenter factory.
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
   * Supplies the ImageLoader to the presenter factory.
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
   * Supplies the AppManager to the presenter factory; provideData fails fast on a null result.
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
