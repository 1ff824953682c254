/*
 * Prepares a GlassDeviceBindPresenter for GlassDeviceBindFragment out of a GlassDeviceBindModule
 * and the shared AppComponent. The Builder holds both inputs until build() confirms neither is
 * missing, then initialize connects the providers without instantiating anything. When inject
 * runs, the presenter is pulled, which pulls the DeviceSearchCountdownContract bindings from the
 * module and the GlassDeviceBindModel behind them. DoubleCheck keeps one model, one of each
 * binding and one presenter per component, while the small nested adapters fetch AppComponent
 * services afresh on each get.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.GlassDeviceBindModule;
import com.zalmerio.sherlock.pro.device.di.module.GlassDeviceBindingFactory;
import com.zalmerio.sherlock.pro.device.di.module.GlassDeviceViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchCountdownContract;
import com.zalmerio.sherlock.pro.device.mvp.model.GlassDeviceBindModel;
import com.zalmerio.sherlock.pro.device.mvp.model.GlassDeviceBindModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.GlassDeviceBindPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.GlassDeviceBindPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.GlassDeviceBindFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerGlassDeviceBindComponent implements GlassDeviceBindComponent {
  /**
   * Unlike the DoubleCheck fields below, these adapters hold no value; they hold only the
   * AppComponent they forward to.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Built on first get from the repository manager, Gson and Application, then reused.
   */
  private Provider<GlassDeviceBindModel> modelProvider;

  /**
   * The DeviceSearchCountdownContract.Model that GlassDeviceBindingFactory makes from
   * builder.module and the cached model.
   */
  private Provider<DeviceSearchCountdownContract.Model> viewProvider;

  /**
   * The DeviceSearchCountdownContract.View2 that GlassDeviceViewFactory obtains from
   * builder.module only.
   */
  private Provider<DeviceSearchCountdownContract.View2> bindingProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private ExtraProvider extraProvider;

  /**
   * Single presenter for this component; every inject call shares it.
   */
  private Provider<GlassDeviceBindPresenter> presenterProvider;

  /**
   * All state is set up in initialize; the builder's checks guarantee builder.module and
   * builder.appComponent are present.
   */
  private DaggerGlassDeviceBindComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each assignment uses only fields already set above it, so no factory ever receives a null
   * provider; nothing is created until get is first called.
   */
  private void initialize(final Builder builder) {
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(GlassDeviceBindModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // Needs modelProvider, which is why the model line precedes it; DoubleCheck keeps the module
    // method from running twice.
    this.viewProvider = DoubleCheck.provider(GlassDeviceBindingFactory.create(builder.module, modelProvider));
    // Independent of the model, so its position only has to come before the presenter.
    this.bindingProvider = DoubleCheck.provider(GlassDeviceViewFactory.create(builder.module));
    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.extraProvider =
        new ExtraProvider(builder.appComponent);
    // Argument order must match the presenter factory's parameters: contract Model, View2, error
    // handler, Application, image loader, AppManager.
    this.presenterProvider =
        DoubleCheck.provider(GlassDeviceBindPresenterFactory.create(
          viewProvider,
          bindingProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          extraProvider));
  }

  @Override
  public void inject(GlassDeviceBindFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first call here creates the full chain; a later call, even for a new fragment, reuses the
   * presenter already built by DoubleCheck.
   */
  private GlassDeviceBindFragment injectFragment(GlassDeviceBindFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Holds required inputs until build; each setter overwrites any earlier value.
   */
  public static final class Builder {
    private GlassDeviceBindModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks module before appComponent, so with neither set the message names
     * GlassDeviceBindModule.
     */
    public GlassDeviceBindComponent build() {
      if (module == null) {
        throw new IllegalStateException(GlassDeviceBindModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGlassDeviceBindComponent(this);
    }

    public Builder setModule(GlassDeviceBindModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Null is rejected here with NullPointerException; the returned this allows chaining.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Serves appComponent.appManager() to the presenter factory as an AppManager.
   */
  private static class ExtraProvider implements Provider {
    private final AppComponent appComponent;

    ExtraProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.integration.AppManager provide() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  private static class ImageLoaderProvider implements Provider {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.http.imageloader.ImageLoader provide() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  /**
   * Supplies the RxErrorHandler to the presenter; a null from rxErrorHandler() becomes a
   * NullPointerException at that get.
   */
  private static class ErrorHandlerProvider implements Provider {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RxErrorHandler provide() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  private static class ApplicationProvider implements Provider {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application provide() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  private static class GsonProvider implements Provider {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.gson.Gson provide() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }

  /**
   * Serves appComponent.repositoryManager() to the model factory, not to the presenter.
   */
  private static class AppManagerProvider implements Provider {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.jess.arms.integration.IRepositoryManager provide() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provide();
    }
  }
}
