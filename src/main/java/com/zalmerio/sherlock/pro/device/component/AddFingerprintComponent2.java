/*
 * Assembles what the add-fingerprint fragment needs. A public Builder takes an
 * AddFingerprintModule and the AppComponent, and initialize turns them into a provider chain. That
 * chain runs AppComponent getters, then a cached concrete model, then the model and view supplied
 * by the module, then a cached presenter. inject then gives the fragment that presenter. The
 * nested provider classes forward to AppComponent getters and fail on null. Both inputs must be
 * set before build, and each component yields one model, one view and one presenter however many
 * fragments it injects.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.AddFingerprintModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.AddFingerprintModule;
import com.zalmerio.sherlock.pro.device.di.module.HomeViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.AddFingerprintModel;
import com.zalmerio.sherlock.pro.device.mvp.model.AddFingerprintModel_Factory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddFingerprintPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddFingerprintPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddFingerprintFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddFingerprintComponent2 implements AddFingerprintComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> getCacheManagerProvider;

  private Provider<Gson> getGsonProvider;

  private Provider<Application> getApplicationProvider;

  /**
   * Cached concrete model built from the repository manager, Gson and Application providers. It is
   * only read through modelProvider, never injected directly.
   */
  private Provider<AddFingerprintModel> addFingerprintModelProvider;

  /**
   * Cached contract-typed model. The module's factory receives the concrete model provider and
   * returns what the presenter sees as FingerprintAddContract.Model.
   */
  private Provider<FingerprintAddContract.Model> modelProvider;

  /**
   * Cached view, taken from the module through HomeViewFactory rather than bound as a bare
   * instance.
   */
  private Provider<FingerprintAddContract.View2> viewProvider;

  private Provider<RxErrorHandler> getRxErrorHandlerProvider;

  private Provider<com.jess.arms.http.imageloader.ImageLoader> getImageLoaderProvider;

  private Provider<com.jess.arms.integration.AppManager> getAppManagerProvider;

  /**
   * Cached presenter; the first get pulls modelProvider and viewProvider, which in turn create
   * their own cached objects.
   */
  private Provider<AddFingerprintPresenter> addFingerprintPresenterProvider;

  /**
   * Private constructor; instances come only from Builder.build after both null checks.
   */
  private AddFingerprintComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns the concrete Builder type, whose setters are named module and appComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependency order. The concrete model needs the three AppComponent
   * providers, the contract model needs the concrete model, and the presenter needs everything
   * above it. Reordering would pass a null provider into a factory.
   */
  private void initialize(final Builder builder) {
    this.getCacheManagerProvider = new CacheManagerProvider(builder.appComponent);
    this.getGsonProvider = new GsonProvider(builder.appComponent);
    this.getApplicationProvider = new ApplicationProvider(builder.appComponent);
    this.addFingerprintModelProvider = DoubleCheck.provider(AddFingerprintModel_Factory.create(getCacheManagerProvider, getGsonProvider, getApplicationProvider));
    // The same module instance is handed to both the model and view factories.
    this.modelProvider = DoubleCheck.provider(AddFingerprintModelFactory.create(builder.module, addFingerprintModelProvider));
    this.viewProvider = DoubleCheck.provider(HomeViewFactory.create(builder.module));
    this.getRxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.getImageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.getAppManagerProvider = new AppManagerProvider(builder.appComponent);
    // Unlike the ad detail wiring, this passes the contract model provider with its full generic
    // type.
    this.addFingerprintPresenterProvider = DoubleCheck.provider(AddFingerprintPresenterFactory.create(modelProvider, viewProvider, getRxErrorHandlerProvider, getApplicationProvider, getImageLoaderProvider, getAppManagerProvider));
  }

  @Override
  public void inject(AddFingerprintFragment fragment) {
    injectAddFingerprintFragment(fragment);
  }

  /**
   * The first call builds the model chain and presenter; a second fragment injected by the same
   * component receives the identical presenter.
   */
  private AddFingerprintFragment injectAddFingerprintFragment(AddFingerprintFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, addFingerprintPresenterProvider.get());
    return instance;
  }

  /**
   * Its constructor is private, so a Builder can only be obtained through
   * AddFingerprintComponent2.builder().
   */
  public static final class Builder {
    private AddFingerprintModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException right away rather than at build.
     */
    public Builder module(AddFingerprintModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AddFingerprintComponent build() {
      // The module is checked before appComponent, so with neither set the message names
      // AddFingerprintModule.
      if (module == null) {
        throw new IllegalStateException(AddFingerprintModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AddFingerprintComponent2(this);
    }
  }

  /**
   * This and each provider below call one AppComponent getter on every get with no caching, and
   * throw NullPointerException with the given message if it returns null.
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
   * Shared by the concrete model factory and the presenter factory.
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
   * Only the concrete model factory uses this.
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
   * The error handler, image loader and app manager providers feed the presenter factory alone.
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
