/*
 * Assembles what the ad detail fragment needs. A Builder collects the app-wide AppComponent and
 * the screen's ShareUrlContract.View2, and initialize wires providers from them. inject then hands
 * the fragment a presenter. The nested provider classes each forward to one AppComponent getter
 * and reject a null result. The model and presenter providers are wrapped in DoubleCheck, so one
 * component creates one model and one presenter, both built lazily on the first inject. Setting
 * both builder inputs must come before build, and build must come before inject.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.ShareUrlContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AdDetailModel;
import com.zalmerio.sherlock.pro.device.mvp.model.AdDetailModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AdDetailPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AdDetailPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AdDetailFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdDetailComponent2 implements AdDetailComponent {
  /**
   * Every Provider field is assigned once in initialize and only read after that. The
   * AppComponent-backed ones call through on every get, while the DoubleCheck-wrapped ones cache
   * their first result.
   */
  private Provider<com.jess.arms.integration.IRepositoryManager> getCacheManagerProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<Application> getApplicationProvider;

  /**
   * Cached: the first get builds the model from the repository manager, Gson and Application
   * providers, and later gets return that same object.
   */
  private Provider<AdDetailModel> adDetailModelProvider;

  /**
   * Returns the exact view object given to setView on every get; nothing new is created.
   */
  private Provider<ShareUrlContract.View2> viewProvider;

  private Provider<RxErrorHandler> getRxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.ImageLoader> getImageLoaderProvider;

  private Provider<com.jess.arms.integration.AppManager> getAppManagerProvider;

  /**
   * Cached presenter, shared by every fragment this component injects.
   */
  private Provider<AdDetailPresenter> adDetailPresenterProvider;

  /**
   * Private, so an instance can only come from Builder.build, which has already checked that both
   * inputs are non-null.
   */
  private AdDetailComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * Hands out the private Builder through the AdDetailComponent.Builder interface, so callers see
   * only setView, setAppComponent and build.
   */
  public static AdDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider must be assigned before it is passed to a factory. The
   * model is wired after the three AppComponent providers, and the presenter last. Moving a line
   * up would hand a null provider to a factory.
   */
  private void initialize(final Builder builder) {
    this.getCacheManagerProvider = new CacheManagerProvider(builder.appComponent);
    this.getGsonProvider = new GsonProvider(builder.appComponent);
    this.getApplicationProvider = new ApplicationProvider(builder.appComponent);
    this.adDetailModelProvider = DoubleCheck.provider(AdDetailModelFactory.create(getCacheManagerProvider, getGsonProvider, getApplicationProvider));
    this.viewProvider = InstanceFactory.create(builder.module);
    this.getRxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.getImageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.getAppManagerProvider = new AppManagerProvider(builder.appComponent);
    // The raw Provider cast turns off compile-time generic checking for the model argument only;
    // the other five arguments keep their declared types.
    this.adDetailPresenterProvider = DoubleCheck.provider(AdDetailPresenterFactory.create((Provider) adDetailModelProvider, viewProvider, getRxErrorHandlerProvider, getApplicationProvider, getImageLoaderProvider, getAppManagerProvider));
  }

  @Override
  public void inject(AdDetailFragment fragment) {
    // The fragment returned by the helper is ignored here.
    injectAdDetailFragment(fragment);
  }

  /**
   * Fetches the presenter and sets it on the fragment. The first call builds the model and
   * presenter, and later calls reuse them, so two fragments injected by one component share one
   * presenter and one view.
   */
  private AdDetailFragment injectAdDetailFragment(AdDetailFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, adDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once through Preconditions.checkNotNull, and calling a setter
   * again replaces the earlier value.
   */
  private static final class Builder implements AdDetailComponent.Builder {
    private ShareUrlContract.View2 module;

    private AppComponent appComponent;

    @Override
    public Builder setView(ShareUrlContract.View2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AdDetailComponent build() {
      // appComponent is checked before the view, so when neither is set the exception message
      // names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        throw new IllegalStateException(ShareUrlContract.View2.class.getCanonicalName() + " must be set");
      }
      return new AdDetailComponent2(this);
    }
  }

  /**
   * This and each provider below keep the AppComponent and call its getter on every get without
   * caching; a null result throws NullPointerException with the given message.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by both the model factory and the presenter factory.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds repositoryManager() to the model factory only.
   */
  private static class CacheManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    CacheManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory, like the image loader and app manager providers below.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
