/*
 * Supplies a DeviceAdjustCheckS2Fragment with its presenter by building a small dependency graph.
 * The Builder takes a DeviceAdjustCheckS2Module and an AppComponent. initialize connects adapter
 * providers for the AppComponent's repository manager, Gson, Application, RxErrorHandler,
 * ImageLoader and AppManager to DoubleCheck-cached providers for the model, the AdjustTestContract
 * model and view, and the presenter. inject pulls the presenter, and the first pull creates the
 * cached parts of the chain once per component.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.DeviceAdjustCheckS2ModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.DeviceAdjustCheckS2Module;
import com.zalmerio.sherlock.pro.device.di.module.DeviceAdjustCheckS2ViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustCheckS2Model;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceAdjustCheckS2Presenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceAdjustCheckS2PresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceAdjustCheckS2Fragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustCheckS2Component2 implements DeviceAdjustCheckS2Component {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Caching provider for the concrete model. Only the module's contract-model binding reads it.
   */
  private Provider<DeviceAdjustCheckS2Model> deviceAdjustCheckS2Model;

  private Provider<AdjustTestContract.Model> deviceAdjustCheckS2ContractModel;

  /**
   * Derived from the module only; no AppComponent object feeds the view.
   */
  private Provider<AdjustTestContract.View2> deviceAdjustCheckS2ContractView;

  private RxErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private CacheManagerProvider cacheManagerProvider;

  /**
   * End of the chain. Its only reader is the injection method below.
   */
  private Provider<DeviceAdjustCheckS2Presenter> deviceAdjustCheckS2Presenter;

  /**
   * Private so that instances come only from Builder.build, after both required inputs are known
   * to be non-null.
   */
  private DeviceAdjustCheckS2Component2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory stores the provider references
   * it receives at creation. Creating the model factory before the three adapters exist would
   * store nulls. Nothing is instantiated here beyond providers and adapters.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.deviceAdjustCheckS2Model =
        dagger.internal.DoubleCheck.provider(
            com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustCheckS2ModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    // Turns the concrete model into the contract-typed model through the module. The result is
    // cached by DoubleCheck as well.
    this.deviceAdjustCheckS2ContractModel =
        dagger.internal.DoubleCheck.provider(
            DeviceAdjustCheckS2ModelFactory.create(
                builder.deviceAdjustCheckS2Module, deviceAdjustCheckS2Model));
    this.deviceAdjustCheckS2ContractView =
        dagger.internal.DoubleCheck.provider(
            DeviceAdjustCheckS2ViewFactory.create(builder.deviceAdjustCheckS2Module));
    this.errorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.cacheManagerProvider = new CacheManagerProvider(builder.appComponent);
    // The presenter receives the contract model and view plus four AppComponent objects.
    // DoubleCheck ensures it is built once per component.
    this.deviceAdjustCheckS2Presenter =
        dagger.internal.DoubleCheck.provider(
            DeviceAdjustCheckS2PresenterFactory.create(
                deviceAdjustCheckS2ContractModel,
                deviceAdjustCheckS2ContractView,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                cacheManagerProvider));
  }

  /**
   * Repeated calls, even for different fragments, inject the same cached presenter.
   */
  @Override
  public void inject(DeviceAdjustCheckS2Fragment deviceAdjustCheckS2Fragment) {
    injectDeviceAdjustCheckS2Fragment(deviceAdjustCheckS2Fragment);
  }

  private DeviceAdjustCheckS2Fragment injectDeviceAdjustCheckS2Fragment(
      DeviceAdjustCheckS2Fragment instance) {
    // The first get() builds the model, contract model, view and presenter in dependency order.
    // Later calls return the stored instance.
    SherlockFragmentMembersInjector.injectPresenter(instance, deviceAdjustCheckS2Presenter.get());
    return instance;
  }

  /**
   * Setters may be called in any order and reject null with NullPointerException right away. build
   * checks the module before the AppComponent and throws IllegalStateException naming whichever is
   * missing. For example, calling build after only deviceAdjustCheckS2Module(m) reports
   * AppComponent.
   */
  public static final class Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private DeviceAdjustCheckS2Module deviceAdjustCheckS2Module;

    private Builder() {}

    public DeviceAdjustCheckS2Component build() {
      if (deviceAdjustCheckS2Module == null) {
        throw new IllegalStateException(
            DeviceAdjustCheckS2Module.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceAdjustCheckS2Component2(this);
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder deviceAdjustCheckS2Module(DeviceAdjustCheckS2Module deviceAdjustCheckS2Module) {
      this.deviceAdjustCheckS2Module = Preconditions.checkNotNull(deviceAdjustCheckS2Module);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Fetches the repository manager from the AppComponent on each call without caching. A null
     * value is turned into NullPointerException carrying the message below.
     */
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Adapter for the AppComponent's Gson, used only by the model factory.
     */
    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Adapter for the Application. It is shared by the model factory and the presenter factory.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Adapter for the RxErrorHandler, passed only to the presenter.
     */
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider
      implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Adapter for the ImageLoader, passed only to the presenter.
     */
    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Returns the AppComponent's AppManager through the same null check. It is the presenter's
     * sixth dependency.
     */
    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
