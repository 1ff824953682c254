/*
 * Wires the presenter for a DeviceAdjustFragment. The Builder collects an AdjustModule and an
 * AppComponent. initialize then chains adapter providers over the AppComponent's repository
 * manager, Gson, Application, RxErrorHandler, ImageLoader and AppManager into DoubleCheck-cached
 * providers for the DeviceAdjustModel, the CheckDialogContract model and view, and the
 * DeviceAdjustPresenter. inject asks for the presenter and passes it to the fragment, and the
 * first request builds every cached piece once for this component.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.AdjustModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.AdjustModule;
import com.zalmerio.sherlock.pro.device.di.module.AdjustViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.CheckDialogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustModel;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceAdjustModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceAdjustPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceAdjustPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceAdjustFragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceAdjustComponent2 implements DeviceAdjustComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached concrete model. The presenter sees it only through the module's contract-model binding.
   */
  private Provider<DeviceAdjustModel> deviceAdjustModel;

  private Provider<CheckDialogContract.Model> deviceAdjustContractModel;

  /**
   * View provider whose only input is the AdjustModule.
   */
  private Provider<CheckDialogContract.View2> deviceAdjustContractView;

  private RxErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private CacheManagerProvider cacheManagerProvider;

  /**
   * The presenter provider, read only when a fragment is injected.
   */
  private Provider<DeviceAdjustPresenter> deviceAdjustPresenter;

  /**
   * Called only by Builder.build, which guarantees adjustModule and appComponent are both set.
   */
  private DeviceAdjustComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call stores the provider references it is given, so a provider must be assigned
   * before any later line passes it on. The order here runs adapters, then model, contract model,
   * view, the remaining adapters, and finally the presenter.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes the first model created the only one for this component.
    this.deviceAdjustModel =
        dagger.internal.DoubleCheck.provider(
            DeviceAdjustModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // The module turns DeviceAdjustModel into the CheckDialogContract model, and the result is
    // cached by its own DoubleCheck.
    this.deviceAdjustContractModel =
        dagger.internal.DoubleCheck.provider(
            AdjustModelFactory.create(
                builder.adjustModule, deviceAdjustModel));
    this.deviceAdjustContractView =
        dagger.internal.DoubleCheck.provider(AdjustViewFactory.create(builder.adjustModule));
    this.errorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.cacheManagerProvider = new CacheManagerProvider(builder.appComponent);
    // The presenter draws on six providers: contract model, view, and four AppComponent objects.
    this.deviceAdjustPresenter =
        dagger.internal.DoubleCheck.provider(
            DeviceAdjustPresenterFactory.create(
                deviceAdjustContractModel,
                deviceAdjustContractView,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                cacheManagerProvider));
  }

  /**
   * One component gives every fragment it injects the same presenter, because the presenter
   * provider caches its first result.
   */
  @Override
  public void inject(DeviceAdjustFragment adjustFragment) {
    injectDeviceAdjustFragment(adjustFragment);
  }

  private DeviceAdjustFragment injectDeviceAdjustFragment(
          DeviceAdjustFragment instance) {
    // Triggers construction of the chain on first use; afterwards returns the stored presenter.
    SherlockFragmentMembersInjector.injectPresenter(instance, deviceAdjustPresenter.get());
    return instance;
  }

  /**
   * The setter for the module is named deviceAdjustModule but fills adjustModule, and build
   * reports a missing one under the AdjustModule class name. Null passed to either setter fails at
   * once with NullPointerException. A missing input fails in build with IllegalStateException,
   * with the module checked first.
   */
  public static final class Builder {
    private AdjustModule adjustModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    public DeviceAdjustComponent build() {
      if (adjustModule == null) {
        throw new IllegalStateException(
            AdjustModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DeviceAdjustComponent2(this);
    }

    public Builder deviceAdjustModule(AdjustModule adjustModule) {
      this.adjustModule = Preconditions.checkNotNull(adjustModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Reads repositoryManager() from the AppComponent on every call and caches nothing. A null
     * result throws NullPointerException with the message shown.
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
     * Adapter for Gson, needed only by the model factory.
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
     * Adapter for the Application. Both the model factory and the presenter factory receive it.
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
     * Adapter for the ImageLoader. It applies the same null check before returning.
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
     * Yields the AppComponent's AppManager, passed to the presenter as its last dependency.
     */
    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
