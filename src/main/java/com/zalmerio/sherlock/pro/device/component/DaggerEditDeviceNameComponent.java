/*
 * Assembles what EditDeviceNameFragment needs. A Builder takes an EditDeviceNameModule and an
 * AppComponent, and build() rejects the pair unless both are present. initialize() links the
 * providers so that each factory sees only providers that are already set. Nested providers read
 * the Application, Gson, IRepositoryManager, RxErrorHandler, ImageLoader and AppManager from the
 * AppComponent on each request. The model, the PartsEditContract2 Model and View2, and the
 * presenter are DoubleCheck-cached, one each per component. inject() hands the cached presenter to
 * SherlockFragmentMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.DeviceViewFactory;
import com.zalmerio.sherlock.pro.device.di.module.EditDeviceNameModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.EditDeviceNameModel;
import com.zalmerio.sherlock.pro.device.mvp.model.EditDeviceNameModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.EditDeviceNamePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.EditDeviceNamePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.EditDeviceNameFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEditDeviceNameComponent implements EditDeviceNameComponent {
  private CacheFactoryProvider cacheFactoryProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck keeps the first EditDeviceNameModel it makes, so all later requests get that
   * instance.
   */
  private Provider<EditDeviceNameModel> editDeviceNameModelProvider;

  /**
   * Supplies the PartsEditContract2.Model, made from the module and the model provider, and cached
   * after the first get().
   */
  private Provider<PartsEditContract2.Model> viewProvider;

  /**
   * Supplies the PartsEditContract2.View2 through DeviceViewFactory, using only the module.
   */
  private Provider<PartsEditContract2.View2> contractProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Cached presenter: fragments injected by the same component share one EditDeviceNamePresenter.
   */
  private Provider<EditDeviceNamePresenter> presenterProvider;

  private DaggerEditDeviceNameComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependency order because factories capture provider fields directly, and an
   * unset field would reach its factory as null. Objects are made only when get() is first called.
   */
  private void initialize(final Builder builder) {
    this.cacheFactoryProvider = new CacheFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.editDeviceNameModelProvider = dagger.internal.DoubleCheck.provider(EditDeviceNameModelFactory.create(cacheFactoryProvider, gsonProvider, applicationProvider));
    // Uses the module-package factory, which combines the module with the model provider just set.
    this.viewProvider = dagger.internal.DoubleCheck.provider(com.zalmerio.sherlock.pro.device.di.module.EditDeviceNameModelFactory.create(builder.module, editDeviceNameModelProvider));
    this.contractProvider = dagger.internal.DoubleCheck.provider(DeviceViewFactory.create(builder.module));
    // These three providers are not cached; each get() calls the AppComponent again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.presenterProvider = dagger.internal.DoubleCheck.provider(EditDeviceNamePresenterFactory.create(viewProvider, contractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }

  @Override
  public void inject(EditDeviceNameFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Fetches the presenter (created on the first call, reused afterwards) and sets it on the
   * fragment. The return value goes unused by inject().
   */
  private EditDeviceNameFragment injectFragment(EditDeviceNameFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private EditDeviceNameModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks the module, then the AppComponent. Either one missing throws an IllegalStateException
     * with the class name and " must be set".
     */
    public EditDeviceNameComponent build() {
      if (module == null) {
        throw new IllegalStateException(EditDeviceNameModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditDeviceNameComponent(this);
    }

    /**
     * A null module throws a NullPointerException here. A second call overwrites the first module.
     */
    public Builder setModule(EditDeviceNameModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Returns the AppComponent's AppManager and is given as the presenter factory's last argument.
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Queried on every call without caching. A null from appComponent throws a
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the AppComponent's IRepositoryManager, which only the model factory receives.
   */
  private static class CacheFactoryProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    CacheFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
