/*
 * Wires the dependencies that DeviceOperationFragment needs. A Builder collects a
 * DeviceOperationModule and an AppComponent, build() checks that both are set, and initialize()
 * links the providers in dependency order. The small nested providers ask the AppComponent for a
 * shared object each time they are called. The model, the contract Model, the contract View2 and
 * the presenter sit behind DoubleCheck, so each is made once per component. inject() fetches the
 * presenter and hands it to SherlockFragmentMembersInjector, so the component must be built before
 * any fragment is injected.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.DeviceOperationModule;
import com.zalmerio.sherlock.pro.device.di.module.DeviceOperationViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSettingsContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceOperationModel;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceOperationModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceOperationPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceOperationPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerDeviceOperationComponent implements DeviceOperationComponent {
  private CacheFactoryProvider cacheFactoryProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck creates the DeviceOperationModel on the first get() and returns that same instance
   * on every later request from this component.
   */
  private Provider<DeviceOperationModel> deviceOperationModelProvider;

  /**
   * Supplies the DeviceSettingsContract2.Model, made from the module and the model provider above,
   * and cached after the first get().
   */
  private Provider<DeviceSettingsContract2.Model> viewProvider;

  private Provider<DeviceSettingsContract2.View2> contractProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * A cached presenter: two fragments injected through the same component both receive the same
   * DeviceOperationPresenter instance.
   */
  private Provider<DeviceOperationPresenter> presenterProvider;

  private DaggerDeviceOperationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory receives provider fields assigned on earlier lines. Moving
   * a line below the line that uses it would pass null into that factory. No model or presenter is
   * built here; DoubleCheck waits for the first get().
   */
  private void initialize(final Builder builder) {
    this.cacheFactoryProvider = new CacheFactoryProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.deviceOperationModelProvider = dagger.internal.DoubleCheck.provider(DeviceOperationModelFactory.create(cacheFactoryProvider, gsonProvider, applicationProvider));
    this.viewProvider = dagger.internal.DoubleCheck.provider(com.zalmerio.sherlock.pro.device.di.module.DeviceOperationModelFactory.create(builder.module, deviceOperationModelProvider));
    this.contractProvider = dagger.internal.DoubleCheck.provider(DeviceOperationViewFactory.create(builder.module));
    // These three pass-through providers are not cached, so each get() asks the AppComponent
    // again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.presenterProvider = dagger.internal.DoubleCheck.provider(DeviceOperationPresenterFactory.create(viewProvider, contractProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
  }

  @Override
  public void inject(DeviceOperationFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first presenterProvider.get() has the wrapped factory create the presenter, and later
   * calls reuse it. The returned instance is ignored by inject().
   */
  private DeviceOperationFragment injectFragment(DeviceOperationFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DeviceOperationModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both inputs are required. For example, a Builder given only setAppComponent fails here with
     * an IllegalStateException naming DeviceOperationModule, because the module is checked first.
     */
    public DeviceOperationComponent build() {
      if (module == null) {
        throw new IllegalStateException(DeviceOperationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceOperationComponent(this);
    }

    /**
     * checkNotNull rejects null at once with a NullPointerException. Calling this again replaces
     * the earlier module.
     */
    public Builder setModule(DeviceOperationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the AppComponent's AppManager and is passed as the presenter factory's last argument.
   */
  private static class RepositoryManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Asks appComponent on every call with no caching. A null result throws a
      // NullPointerException with this message instead of reaching the presenter.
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
   * Supplies the AppComponent's IRepositoryManager, which is used only by the model factory.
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
