/*
 * Supplies PartRelateDeviceSuccessFragment with a presenter through Dagger. A builder takes a
 * GenericContract.View2 and an AppComponent. initialize wraps the AppComponent's services in small
 * adapter providers and feeds them into one memoized PartRelateDeviceSuccessModel and one memoized
 * PartRelateDeviceSuccessPresenter. The required order is builder(), setModule and setAppComponent
 * in either order, build(), then inject for each fragment. Every fragment injected through one
 * component instance gets the same presenter.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.GenericContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelateDeviceSuccessModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelateDeviceSuccessModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDeviceSuccessPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDeviceSuccessPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelateDeviceSuccessFragment;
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
 * Needed for the raw (Provider) cast of the model field inside initialize.
 */
@SuppressWarnings("unchecked")
public final class PartRelateDeviceSuccessComponent implements PartRelateDeviceSuccessComponent2 {
  private PartRelateDeviceSuccessRepositoryProvider repositoryProvider;

  private PartRelateDeviceSuccessGsonProvider gsonProvider;

  private PartRelateDeviceSuccessApplicationProvider applicationProvider;

  /**
   * DoubleCheck makes this build the model once, on its first get(), from the repository manager,
   * Gson and Application, and return that instance afterwards.
   */
  private Provider<PartRelateDeviceSuccessModel> model;

  /**
   * Holds the view passed to setModule, and every get() yields that same object.
   */
  private Provider<GenericContract.View2> viewModule;

  private PartRelateDeviceSuccessErrorHandlerProvider errorHandlerProvider;

  private PartRelateDeviceSuccessImageLoaderProvider imageLoaderProvider;

  private PartRelateDeviceSuccessManagerProvider managerProvider;

  /**
   * Memoized like the model, so repeated inject calls on this component share one presenter
   * instead of creating a new one each time.
   */
  private Provider<PartRelateDeviceSuccessPresenter> presenter;

  private PartRelateDeviceSuccessComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned builder is not usable until both setModule and setAppComponent have been called
   * with non-null values.
   */
  public static PartRelateDeviceSuccessComponent2.Builder builder() {
    return new Builder();
  }

  /**
   * Only creates providers, and nothing here calls get(), so the presenter does not exist until
   * the first inject.
   */
  private void initialize(final Builder builder) {
    this.repositoryProvider = new PartRelateDeviceSuccessRepositoryProvider(builder.appComponent);
    this.gsonProvider = new PartRelateDeviceSuccessGsonProvider(builder.appComponent);
    this.applicationProvider = new PartRelateDeviceSuccessApplicationProvider(builder.appComponent);
    // Must be assigned before presenter, since the presenter factory below receives this field and
    // would otherwise get null.
    this.model =
        DoubleCheck.provider(
            PartRelateDeviceSuccessModelFactory.create(
                repositoryProvider, gsonProvider, applicationProvider));
    // builder.viewModule cannot be null here because build() rejects a builder without it.
    this.viewModule = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider =
        new PartRelateDeviceSuccessErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider =
        new PartRelateDeviceSuccessImageLoaderProvider(builder.appComponent);
    this.managerProvider = new PartRelateDeviceSuccessManagerProvider(builder.appComponent);
    // Combines the cached model, the view, and the four AppComponent-backed providers; the
    // Application provider is the same one the model uses.
    this.presenter =
        DoubleCheck.provider(
            PartRelateDeviceSuccessPresenterFactory.create(
                (Provider) model,
                viewModule,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                managerProvider));
  }

  @Override
  public void inject(PartRelateDeviceSuccessFragment fragment) {
    injectFragment(fragment);
  }

  private PartRelateDeviceSuccessFragment injectFragment(PartRelateDeviceSuccessFragment instance) {
    // presenter.get() builds the presenter on the first call and returns the stored one after
    // that, before the injector assigns it to the fragment.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Collects the two inputs for the component; setters return the builder so calls can be chained.
   */
  private static final class Builder implements PartRelateDeviceSuccessComponent2.Builder {
    private GenericContract.View2 viewModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(GenericContract.View2 view) {
      // Rejects null immediately with a NullPointerException, so build() only ever sees a missing
      // view when setModule was never called.
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PartRelateDeviceSuccessComponent2 build() {
      // The AppComponent is checked first, so when both inputs are missing the message names
      // AppComponent.
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (this.viewModule == null) {
        throw new IllegalStateException(GenericContract.View2.class.getCanonicalName() + " must be set");
      }
      // The new component reads the builder's fields during construction, so later setter calls do
      // not change a component already built.
      return new PartRelateDeviceSuccessComponent(this);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider and stores nothing else; each get() asks
   * the AppComponent again.
   */
  private static class PartRelateDeviceSuccessRepositoryProvider
      implements Provider<IRepositoryManager> {
    private final AppComponent component;

    PartRelateDeviceSuccessRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager becomes a NullPointerException with this message instead of
      // being passed to the model.
      return Preconditions.checkNotNull(
          component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.gson(), which the model factory consumes.
   */
  private static class PartRelateDeviceSuccessGsonProvider implements Provider<Gson> {
    private final AppComponent component;

    PartRelateDeviceSuccessGsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.application(), shared by model and presenter.
   */
  private static class PartRelateDeviceSuccessApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    PartRelateDeviceSuccessApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.rxErrorHandler(), which only the presenter receives.
   */
  private static class PartRelateDeviceSuccessErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    PartRelateDeviceSuccessErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.imageLoader(), which only the presenter receives.
   */
  private static class PartRelateDeviceSuccessImageLoaderProvider
      implements Provider<ImageLoader> {
    private final AppComponent component;

    PartRelateDeviceSuccessImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.appManager(), which only the presenter receives.
   */
  private static class PartRelateDeviceSuccessManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    PartRelateDeviceSuccessManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
