/*
 * Wires PartRelateDeviceFragment to its presenter with Dagger. The builder collects the fragment's
 * PartsBindContract.View2 and the app-wide AppComponent, and initialize turns the services the
 * AppComponent exposes into providers. Those providers feed a cached PartRelateDeviceModel, which
 * feeds a cached PartRelateDevicePresenter together with the view. Calls must run builder(), both
 * setters, build(), then inject, and inject hands that one presenter to the fragment.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsBindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelateDeviceModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartRelateDeviceModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDevicePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDevicePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartRelateDeviceFragment;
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
 * Silences the warning raised by the raw Provider cast applied to the model where it is handed to
 * the presenter factory.
 */
@SuppressWarnings("unchecked")
public final class PartRelateDeviceComponent implements PartRelateDeviceComponent2 {
  private PartRelateDeviceRepositoryProvider repositoryProvider;

  private PartRelateDeviceGsonProvider gsonProvider;

  private PartRelateDeviceApplicationProvider applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the model from the repository, Gson and
   * Application providers and every later get() returns that same object.
   */
  private Provider<PartRelateDeviceModel> model;

  private Provider<PartsBindContract.View2> viewModule;

  private PartRelateDeviceErrorHandlerProvider errorHandlerProvider;

  private PartRelateDeviceImageLoaderProvider imageLoaderProvider;

  private PartRelateDeviceManagerProvider managerProvider;

  /**
   * Also wrapped in DoubleCheck, giving one presenter per component, so every fragment injected
   * through the same component shares it.
   */
  private Provider<PartRelateDevicePresenter> presenter;

  private PartRelateDeviceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set both the view and the AppComponent on the returned builder before build(),
   * otherwise build() throws IllegalStateException.
   */
  public static PartRelateDeviceComponent2.Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor and only assembles providers; the presenter is first built when
   * inject calls presenter.get().
   */
  private void initialize(final Builder builder) {
    this.repositoryProvider = new PartRelateDeviceRepositoryProvider(builder.appComponent);
    this.gsonProvider = new PartRelateDeviceGsonProvider(builder.appComponent);
    // applicationProvider is read by both the model factory and the presenter factory, so both
    // receive whatever Application the AppComponent returns.
    this.applicationProvider = new PartRelateDeviceApplicationProvider(builder.appComponent);
    // Assigned before presenter because the presenter factory receives this field; moving the
    // presenter assignment above this one would pass that factory null.
    this.model =
        DoubleCheck.provider(
            PartRelateDeviceModelFactory.create(
                repositoryProvider, gsonProvider, applicationProvider));
    this.viewModule = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new PartRelateDeviceErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new PartRelateDeviceImageLoaderProvider(builder.appComponent);
    this.managerProvider = new PartRelateDeviceManagerProvider(builder.appComponent);
    this.presenter =
        DoubleCheck.provider(
            PartRelateDevicePresenterFactory.create(
                (Provider) model,
                viewModule,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                managerProvider));
  }

  @Override
  public void inject(PartRelateDeviceFragment fragment) {
    injectFragment(fragment);
  }

  private PartRelateDeviceFragment injectFragment(PartRelateDeviceFragment instance) {
    // The first injection builds the presenter and later injections on this component reuse it;
    // SherlockFragmentMembersInjector then sets it on the fragment.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both fields start null, and either setter may be called first, but build() needs both.
   */
  private static final class Builder implements PartRelateDeviceComponent2.Builder {
    private PartsBindContract.View2 viewModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(PartsBindContract.View2 view) {
      // Passing null fails here at once with a NullPointerException, not later in build().
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PartRelateDeviceComponent2 build() {
      // The AppComponent is checked before the view, so a builder missing both reports the
      // AppComponent.
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (this.viewModule == null) {
        throw new IllegalStateException(PartsBindContract.View2.class.getCanonicalName() + " must be set");
      }
      return new PartRelateDeviceComponent(this);
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to Provider without caching, so each get() asks the
   * AppComponent again.
   */
  private static class PartRelateDeviceRepositoryProvider implements Provider<IRepositoryManager> {
    private final AppComponent component;

    PartRelateDeviceRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent turns into a NullPointerException with this message instead
      // of reaching the model factory.
      return Preconditions.checkNotNull(
          component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for AppComponent.gson(), read on every get().
   */
  private static class PartRelateDeviceGsonProvider implements Provider<Gson> {
    private final AppComponent component;

    PartRelateDeviceGsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PartRelateDeviceApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    PartRelateDeviceApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppComponent.rxErrorHandler(), used only by the presenter factory.
   */
  private static class PartRelateDeviceErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    PartRelateDeviceErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppComponent.imageLoader(), used only by the presenter factory.
   */
  private static class PartRelateDeviceImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;

    PartRelateDeviceImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppComponent.appManager(), used only by the presenter factory.
   */
  private static class PartRelateDeviceManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    PartRelateDeviceManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
