/*
 * Supplies DeviceScanFragment with its presenter and the chain of objects behind it. The caller
 * fills the Builder with a DeviceScanModule and an AppComponent and calls build(), which refuses
 * to continue if either is missing. initialize() then creates providers so that each one is set
 * before the factory that uses it. AppComponent values come from nested providers that ask the
 * AppComponent again on every call. The model, contract Model, View2 and presenter are
 * DoubleCheck-cached, and inject() passes the cached presenter to SherlockFragmentMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.DeviceScanModule;
import com.zalmerio.sherlock.pro.device.di.module.DeviceScanViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceScanModel;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceScanModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceScanPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceScanPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceScanFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDeviceScanComponent implements DeviceScanComponent {
  private CacheFactoryProvider cacheFactoryProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck makes the DeviceScanModel once, on its first get(), and reuses it from then on.
   */
  private Provider<DeviceScanModel> deviceScanModelProvider;

  /**
   * Supplies the DeviceSearchContract.Model, made from the module and the model provider, and
   * cached after the first get().
   */
  private Provider<DeviceSearchContract.Model> viewProvider;

  private Provider<DeviceSearchContract.View2> contractProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * The presenter is cached, so every fragment injected by this component instance shares one
   * DeviceScanPresenter.
   */
  private Provider<DeviceScanPresenter> presenterProvider;

  private DaggerDeviceScanComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line may depend on fields set by earlier lines; for example, the presenter factory takes
   * viewProvider and contractProvider. If it were moved above them, it would receive nulls. No
   * scan model or presenter is created until the first get().
   */
  private void initialize(final Builder builder) {
    this.cacheFactoryProvider = new CacheFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.deviceScanModelProvider = dagger.internal.DoubleCheck.provider(DeviceScanModelFactory.create(cacheFactoryProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.DoubleCheck.provider(com.zalmerio.sherlock.pro.device.di.module.DeviceScanModelFactory.create(builder.module, deviceScanModelProvider));
    // Supplies the View2 from the module alone, cached like the providers above it.
    this.contractProvider = dagger.internal.DoubleCheck.provider(DeviceScanViewFactory.create(builder.module));
    // The three providers from here on are not cached, so each get() reaches the AppComponent
    // again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.presenterProvider = dagger.internal.DoubleCheck.provider(DeviceScanPresenterFactory.create(viewProvider, contractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }

  @Override
  public void inject(DeviceScanFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first call has the wrapped factory create the presenter, and later calls return that
   * instance. inject() ignores the returned fragment.
   */
  private DeviceScanFragment injectFragment(DeviceScanFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DeviceScanModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module is reported before a missing AppComponent, and each is reported by an
     * IllegalStateException naming the missing class.
     */
    public DeviceScanComponent build() {
      if (module == null) {
        throw new IllegalStateException(DeviceScanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceScanComponent(this);
    }

    public Builder setModule(DeviceScanModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null argument fails here with a NullPointerException rather than later in build().
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the AppComponent's AppManager and is passed last to the presenter factory.
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // No caching: appComponent is asked every time, and null triggers a NullPointerException
      // with this message.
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
   * Supplies the AppComponent's IRepositoryManager, used only by the DeviceScanModel factory.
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
