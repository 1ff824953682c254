/*
 * Assembles the presenter that FirmFragment receives, combining a FirmModule with services taken
 * from an AppComponent. Builder gathers the two inputs and build() checks both before the
 * constructor runs initialize, which only links providers together. Objects are created lazily
 * when inject asks presenterProvider for its value: the presenter needs the FirmwareUpdateContract
 * bindings, which need FirmModel, which needs the repository manager, Gson and Application. The
 * model, both bindings and the presenter are cached by DoubleCheck, so one component yields one of
 * each.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.FirmBindingFactory;
import com.zalmerio.sherlock.pro.device.di.module.FirmModule;
import com.zalmerio.sherlock.pro.device.di.module.FirmViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;
import com.zalmerio.sherlock.pro.device.mvp.model.FirmModel;
import com.zalmerio.sherlock.pro.device.mvp.model.FirmModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.FirmPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.FirmPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.FirmFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFirmComponent implements FirmComponent {
  /**
   * Uncached adapters; each get calls back into appComponent and fails with NullPointerException
   * if that call returns null.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Created once per component on the first request, from appManagerProvider, gsonProvider and
   * applicationProvider.
   */
  private Provider<FirmModel> modelProvider;

  /**
   * The FirmwareUpdateContract.Model that FirmBindingFactory derives from builder.module and the
   * cached FirmModel.
   */
  private Provider<FirmwareUpdateContract.Model> viewProvider;

  /**
   * The FirmwareUpdateContract.View2 that FirmViewFactory takes from builder.module alone.
   */
  private Provider<FirmwareUpdateContract.View2> bindingProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private ExtraProvider extraProvider;

  /**
   * Cached presenter; the only value inject reads.
   */
  private Provider<FirmPresenter> presenterProvider;

  /**
   * Private so that every instance passes through Builder.build and its null checks.
   */
  private DaggerFirmComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are filled in dependency order because each factory captures the provider objects it is
   * given; moving the presenter line above viewProvider, for example, would hand the factory a
   * null provider.
   */
  private void initialize(final Builder builder) {
    this.appManagerProvider =
        new AppManagerProvider(builder.appComponent);
    this.gsonProvider =
        new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.modelProvider =
        DoubleCheck.provider(FirmModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
    // The module binding depends on modelProvider, so FirmModel is built before the binding's own
    // method runs.
    this.viewProvider = DoubleCheck.provider(FirmBindingFactory.create(builder.module, modelProvider));
    this.bindingProvider = DoubleCheck.provider(FirmViewFactory.create(builder.module));
    this.errorHandlerProvider =
        new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);
    this.extraProvider =
        new ExtraProvider(builder.appComponent);
    // Five adapters plus the two cached bindings feed the presenter; the error handler, image
    // loader and AppManager come straight from appComponent on each request.
    this.presenterProvider =
        DoubleCheck.provider(FirmPresenterFactory.create(
          viewProvider,
          bindingProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          extraProvider));
  }

  @Override
  public void inject(FirmFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * presenterProvider.get() returns the cached presenter after the first call, and
   * SherlockFragmentMembersInjector.injectPresenter attaches it to the fragment. The instance is
   * returned, but inject ignores that value.
   */
  private FirmFragment injectFragment(FirmFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Private constructor: builder() is the only way to get one.
   */
  public static final class Builder {
    private FirmModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming FirmModule first, then AppComponent, if either setter
     * was never called.
     */
    public FirmComponent build() {
      if (module == null) {
        throw new IllegalStateException(FirmModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFirmComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException instead of reaching build.
     */
    public Builder setModule(FirmModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies appComponent.appManager(), typed AppManager, as the presenter's last argument.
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

  /**
   * Raw Provider whose get delegates to provide, so the value is re-read from appComponent every
   * time.
   */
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
   * Returns appComponent.repositoryManager() for the model factory, checked against null on each
   * call.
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
