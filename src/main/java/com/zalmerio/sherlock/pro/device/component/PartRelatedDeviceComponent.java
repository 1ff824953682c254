/*
 * Injects PartRelatedDeviceFragment with its presenter using Dagger. The builder gathers a
 * PartsUnbindContract.View2 and the AppComponent, and initialize chains AppComponent-backed
 * providers into a single cached PartRelatedDeviceModel and a single cached
 * PartRelatedDevicePresenter. Callers run builder(), set both inputs, build(), then call inject.
 * The presenter and model live as long as this component object.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsUnbindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelatedDeviceModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelatedDeviceModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelatedDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelatedDevicePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelatedDeviceFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Covers the unchecked raw Provider cast used when the model is passed to the presenter factory.
 */
@SuppressWarnings("unchecked")
public final class PartRelatedDeviceComponent implements PartRelatedDeviceComponent2 {
  private PartRelatedDeviceRepositoryProvider repositoryProvider;

  private PartRelatedDeviceGsonProvider gsonProvider;

  private PartRelatedDeviceApplicationProvider applicationProvider;

  /**
   * DoubleCheck caches the model, so the first get() constructs it and every later get() returns
   * the same instance.
   */
  private Provider<PartRelatedDeviceModel> model;

  /**
   * Always returns the view object that was passed to setModule.
   */
  private Provider<PartsUnbindContract.View2> viewModule;

  private PartRelatedDeviceErrorHandlerProvider errorHandlerProvider;

  private PartRelatedDeviceImageLoaderProvider imageLoaderProvider;

  private PartRelatedDeviceManagerProvider managerProvider;

  /**
   * Cached with DoubleCheck, so two fragments injected through one component receive the same
   * presenter.
   */
  private Provider<PartRelatedDevicePresenter> presenter;

  private PartRelatedDeviceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Both setters on the returned builder are mandatory, and build() throws IllegalStateException
   * when either was skipped.
   */
  public static PartRelatedDeviceComponent2.Builder builder() {
    return new Builder();
  }

  /**
   * Called once from the constructor; it wires providers without calling get() on them, so the
   * presenter is first created inside inject.
   */
  private void initialize(final Builder builder) {
    this.repositoryProvider = new PartRelatedDeviceRepositoryProvider(builder.appComponent);
    this.gsonProvider = new PartRelatedDeviceGsonProvider(builder.appComponent);
    this.applicationProvider = new PartRelatedDeviceApplicationProvider(builder.appComponent);
    // Assigned ahead of presenter because the presenter factory takes this field; reversing the
    // order would pass null into that factory.
    this.model =
        DoubleCheck.provider(
            PartRelatedDeviceModelFactory.create(
                repositoryProvider, gsonProvider, applicationProvider));
    // Safe from null only because build() refuses to construct the component when the view was
    // never set.
    this.viewModule = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new PartRelatedDeviceErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new PartRelatedDeviceImageLoaderProvider(builder.appComponent);
    this.managerProvider = new PartRelatedDeviceManagerProvider(builder.appComponent);
    // Besides the model and view, the presenter receives the error handler, the same Application
    // provider the model uses, the image loader and the app manager.
    this.presenter =
        DoubleCheck.provider(
            PartRelatedDevicePresenterFactory.create(
                (Provider) model,
                viewModule,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                managerProvider));
  }

  @Override
  public void inject(PartRelatedDeviceFragment fragment) {
    injectFragment(fragment);
  }

  private PartRelatedDeviceFragment injectFragment(PartRelatedDeviceFragment instance) {
    // The first call builds and stores the presenter, later calls reuse it, and
    // SherlockFragmentMembersInjector assigns it to the fragment.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Starts with both fields null; setter order is free, but build() needs both to be set.
   */
  private static final class Builder implements PartRelatedDeviceComponent2.Builder {
    private PartsUnbindContract.View2 viewModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(PartsUnbindContract.View2 view) {
      // A null view throws NullPointerException right here rather than surfacing later in build().
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PartRelatedDeviceComponent2 build() {
      // Checking the AppComponent first means a builder missing both inputs reports AppComponent.
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (this.viewModule == null) {
        throw new IllegalStateException(PartsUnbindContract.View2.class.getCanonicalName() + " must be set");
      }
      return new PartRelatedDeviceComponent(this);
    }
  }

  /**
   * Turns AppComponent.repositoryManager() into a Provider without caching, so each get() queries
   * the AppComponent anew.
   */
  private static class PartRelatedDeviceRepositoryProvider implements Provider<IRepositoryManager> {
    private final AppComponent component;

    PartRelatedDeviceRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public IRepositoryManager get() {
      // If the AppComponent returns null, this throws NullPointerException with this message
      // instead of passing null on.
      return Preconditions.checkNotNull(
          component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.gson(), used by the model factory.
   */
  private static class PartRelatedDeviceGsonProvider implements Provider<Gson> {
    private final AppComponent component;

    PartRelatedDeviceGsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.application(), used by both factories.
   */
  private static class PartRelatedDeviceApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    PartRelatedDeviceApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.rxErrorHandler(), presenter only.
   */
  private static class PartRelatedDeviceErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    PartRelatedDeviceErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.imageLoader(), presenter only.
   */
  private static class PartRelatedDeviceImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;

    PartRelatedDeviceImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.appManager(), presenter only.
   */
  private static class PartRelatedDeviceManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    PartRelatedDeviceManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
