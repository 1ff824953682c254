/*
 * Gives PartSettingFragment its presenter through Dagger. A builder receives a
 * PartsEditContract.View2 and the AppComponent. initialize turns the AppComponent's services into
 * providers that build one cached PartSettingModel and one cached PartSettingPresenter. The
 * expected sequence is builder(), both setters, build(), then inject per fragment. Fragments
 * injected through the same component share one presenter.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartSettingModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartSettingModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartSettingPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartSettingPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartSettingFragment;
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
 * Suppresses the warning from the raw Provider cast on the model in initialize.
 */
@SuppressWarnings("unchecked")
public final class PartSettingComponent implements PartSettingComponent2 {
  private PartSettingRepositoryProvider repositoryProvider;

  private PartSettingGsonProvider gsonProvider;

  private PartSettingApplicationProvider applicationProvider;

  /**
   * DoubleCheck makes the first get() create the model and every later get() return that same
   * object.
   */
  private Provider<PartSettingModel> model;

  private Provider<PartsEditContract.View2> viewModule;

  private PartSettingErrorHandlerProvider errorHandlerProvider;

  private PartSettingImageLoaderProvider imageLoaderProvider;

  private PartSettingManagerProvider managerProvider;

  /**
   * Memoized like the model, so every inject on this component passes the same presenter.
   */
  private Provider<PartSettingPresenter> presenter;

  private PartSettingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * build() on the returned builder throws IllegalStateException unless both the view and the
   * AppComponent were set.
   */
  public static PartSettingComponent2.Builder builder() {
    return new Builder();
  }

  /**
   * Only wires providers and calls no get(), so the presenter is first built when inject runs.
   */
  private void initialize(final Builder builder) {
    this.repositoryProvider = new PartSettingRepositoryProvider(builder.appComponent);
    this.gsonProvider = new PartSettingGsonProvider(builder.appComponent);
    this.applicationProvider = new PartSettingApplicationProvider(builder.appComponent);
    // Has to precede the presenter assignment, because the presenter factory takes this field and
    // would otherwise receive null.
    this.model =
        DoubleCheck.provider(
            PartSettingModelFactory.create(
                repositoryProvider, gsonProvider, applicationProvider));
    // builder.viewModule is non-null here, since build() rejects a builder without a view.
    this.viewModule = InstanceFactory.create(builder.viewModule);
    this.errorHandlerProvider = new PartSettingErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new PartSettingImageLoaderProvider(builder.appComponent);
    this.managerProvider = new PartSettingManagerProvider(builder.appComponent);
    // The Application provider passed here is the same one the model factory received.
    this.presenter =
        DoubleCheck.provider(
            PartSettingPresenterFactory.create(
                (Provider) model,
                viewModule,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                managerProvider));
  }

  @Override
  public void inject(PartSettingFragment fragment) {
    injectFragment(fragment);
  }

  private PartSettingFragment injectFragment(PartSettingFragment instance) {
    // The first call creates and stores the presenter and later calls reuse it, before
    // SherlockFragmentMembersInjector sets it on the fragment.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both fields start null, and each setter must be called once in any order before build().
   */
  private static final class Builder implements PartSettingComponent2.Builder {
    private PartsEditContract.View2 viewModule;

    private AppComponent appComponent;

    @Override
    public Builder setModule(PartsEditContract.View2 view) {
      // Null is rejected immediately with a NullPointerException.
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PartSettingComponent2 build() {
      // The AppComponent is checked first, so a builder missing both values names AppComponent in
      // its message.
      if (this.appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (this.viewModule == null) {
        throw new IllegalStateException(PartsEditContract.View2.class.getCanonicalName() + " must be set");
      }
      return new PartSettingComponent(this);
    }
  }

  /**
   * Wraps AppComponent.repositoryManager() as a Provider; it keeps no cache, so each get() calls
   * the AppComponent again.
   */
  private static class PartSettingRepositoryProvider implements Provider<IRepositoryManager> {
    private final AppComponent component;

    PartSettingRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public IRepositoryManager get() {
      // A null result becomes a NullPointerException with this message instead of reaching the
      // model factory.
      return Preconditions.checkNotNull(
          component.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.gson(), consumed by the model factory.
   */
  private static class PartSettingGsonProvider implements Provider<Gson> {
    private final AppComponent component;

    PartSettingGsonProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          component.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PartSettingApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    PartSettingApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.rxErrorHandler(), consumed only by the presenter.
   */
  private static class PartSettingErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent component;

    PartSettingErrorHandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          component.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.imageLoader(), consumed only by the presenter.
   */
  private static class PartSettingImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent component;

    PartSettingImageLoaderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          component.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for AppComponent.appManager(), consumed only by the presenter.
   */
  private static class PartSettingManagerProvider implements Provider<AppManager> {
    private final AppComponent component;

    PartSettingManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          component.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
