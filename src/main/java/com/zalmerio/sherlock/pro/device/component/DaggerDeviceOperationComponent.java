package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.DeviceOperationModule;
import com.zalmerio.sherlock.pro.device.di.module.DeviceOperationViewFactory;
import com.zalmerio.sherlock.pro.device.di.module.ProvideDeviceOperationModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceOperationModel;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceOperationModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceOperationPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceOperationPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.jess.arms.a.a.a_2;
import com.jess.arms.b.d;
import com.jess.arms.b.i;
import com.jess.arms.http.imageloader.c;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Gives DeviceOperationFragment its presenter. The module supplies the model and view pieces, and
 * everything else comes from the app component through the small providers at the bottom.
 */
public final class DaggerDeviceOperationComponent implements DeviceOperationComponent {
  private CacheFactoryProvider cacheFactoryProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<DeviceOperationModel> deviceOperationModelProvider;

  private Provider<DeviceSettingsContract2.Model> viewProvider;

  private Provider<DeviceSettingsContract2.View2> contractProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<DeviceOperationPresenter> presenterProvider;

  /**
   * Only build() reaches this, after checking module and appComponent, so initialize never sees
   * either as null.
   */
  private DaggerDeviceOperationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the provider fields as they stand, so a field
   * passed as an argument must be assigned above it, or the factory keeps null. The model provider
   * comes before viewProvider, and all six presenter inputs come before presenterProvider.
   */
  private void initialize(final Builder builder) {
    this.cacheFactoryProvider = new CacheFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    // This one provider feeds both the model and the presenter.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.deviceOperationModelProvider = dagger.internal.d.a(DeviceOperationModelFactory.create(cacheFactoryProvider, gsonProvider, applicationProvider));
    // viewProvider supplies the contract's Model, which the module builds from the model provider
    // above. contractProvider supplies the View2 from the module alone.
    this.viewProvider = dagger.internal.d.a(ProvideDeviceOperationModelFactory.create(builder.module, deviceOperationModelProvider));
    this.contractProvider = dagger.internal.d.a(DeviceOperationViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.presenterProvider = dagger.internal.d.a(DeviceOperationPresenterFactory.create(viewProvider, contractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }

  @Override
  public void inject(DeviceOperationFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Each call takes a presenter from presenterProvider, sets it on the fragment and returns the
   * same instance it was given.
   */
  private DeviceOperationFragment injectFragment(DeviceOperationFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DeviceOperationModule module;

    private a_2 appComponent;

    private Builder() {
    }

    /**
     * The setters reject null at once, so these checks fire only when a setter was never called.
     * Every call builds a new component with its own providers.
     */
    public DeviceOperationComponent build() {
      if (module == null) {
        throw new IllegalStateException(DeviceOperationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceOperationComponent(this);
    }

    /**
     * A null module throws NullPointerException here, and calling again replaces the earlier one.
     */
    public Builder setModule(DeviceOperationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * These providers keep only the reference and call the app component on every get(), so nothing
   * is read from it while the component is built. A null result throws NullPointerException with
   * this message instead of reaching the presenter.
   */
  private static class RepositoryManagerProvider implements Provider<d> {
    private final a_2 appComponent;

    RepositoryManagerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public d get() {
      return Preconditions.checkNotNull(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<c> {
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public c get() {
      return Preconditions.checkNotNull(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final a_2 appComponent;

    RxErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final a_2 appComponent;

    GsonProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return Preconditions.checkNotNull(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheFactoryProvider implements Provider<i> {
    private final a_2 appComponent;

    CacheFactoryProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public i get() {
      return Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
