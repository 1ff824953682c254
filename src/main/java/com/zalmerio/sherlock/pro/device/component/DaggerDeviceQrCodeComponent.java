/*
 * Builds the object graph for DeviceQrCodeFragment. Builder.build() needs both a
 * DeviceQrCodeModule and an AppComponent, and initialize() then links the providers, each using
 * only those set before it. Values held by the AppComponent are fetched on demand through thin
 * nested providers. The model, the contract Model and View2, and the presenter are each wrapped in
 * DoubleCheck, so one instance of each lives as long as this component. inject() ends the chain by
 * pushing the cached presenter into the fragment through SherlockFragmentMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.DeviceQrCodeModule;
import com.zalmerio.sherlock.pro.device.di.module.DeviceQrCodeViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceQrCodeModel;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceQrCodeModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceQrCodePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceQrCodePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceQrCodeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDeviceQrCodeComponent implements DeviceQrCodeComponent {
  private CacheFactoryProvider cacheFactoryProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck: the DeviceQrCodeModel is made on the first get() and shared by every
   * later consumer in this component.
   */
  private Provider<DeviceQrCodeModel> deviceQrCodeModelProvider;

  /**
   * Supplies the QrCodeContract.Model, which the module-side factory makes from the module and the
   * model provider.
   */
  private Provider<QrCodeContract.Model> viewProvider;

  /**
   * Supplies the QrCodeContract.View2, which depends only on the module.
   */
  private Provider<QrCodeContract.View2> contractProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<DeviceQrCodePresenter> presenterProvider;

  private DaggerDeviceQrCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields must be assigned top to bottom because later factories capture earlier provider
   * fields. Reordering would hand a factory null. Only wrappers are created here; the real objects
   * appear on the first get().
   */
  private void initialize(final Builder builder) {
    this.cacheFactoryProvider = new CacheFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.deviceQrCodeModelProvider = dagger.internal.DoubleCheck.provider(DeviceQrCodeModelFactory.create(cacheFactoryProvider, gsonProvider, applicationProvider));
    // Uses the factory from the module package, not the model package used on the line above.
    this.viewProvider = dagger.internal.DoubleCheck.provider(com.zalmerio.sherlock.pro.device.di.module.DeviceQrCodeModelFactory.create(builder.module, deviceQrCodeModelProvider));
    this.contractProvider = dagger.internal.DoubleCheck.provider(DeviceQrCodeViewFactory.create(builder.module));
    // Not cached, so each get() delegates to the AppComponent again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.presenterProvider = dagger.internal.DoubleCheck.provider(DeviceQrCodePresenterFactory.create(viewProvider, contractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }

  @Override
  public void inject(DeviceQrCodeFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The presenter comes from the DoubleCheck cache. For example, injecting the fragment twice
   * through one component sets the same DeviceQrCodePresenter both times.
   */
  private DeviceQrCodeFragment injectFragment(DeviceQrCodeFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DeviceQrCodeModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the AppComponent, so if neither is set the exception names
     * DeviceQrCodeModule.
     */
    public DeviceQrCodeComponent build() {
      if (module == null) {
        throw new IllegalStateException(DeviceQrCodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceQrCodeComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException for null, so build() never sees a null that was
     * passed in explicitly.
     */
    public Builder setModule(DeviceQrCodeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Returns the AppComponent's AppManager and fills the presenter factory's final parameter.
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Each call queries appComponent afresh. A null result throws a NullPointerException with
      // this message rather than passing null on.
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
   * Returns the AppComponent's IRepositoryManager, which is given only to the model factory.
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
