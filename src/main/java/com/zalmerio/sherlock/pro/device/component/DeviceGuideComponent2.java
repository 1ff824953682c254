/*
 * Creates one DeviceGuidePresenter per component and sets it on DeviceGuideFragment. The caller
 * obtains a Builder from newBuilder(), gives it the GuideModule and the AppComponent, then calls
 * build(), whose constructor runs initialize(). initialize() links app-component lookups to the
 * DeviceGuideModel, lets GuideModule map that model to EmptyContract.Model and supply the View2,
 * and passes everything to the presenter factory. The presenter and what it depends on are made on
 * the first inject() and reused afterwards by the same component.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.GuideModelFactory;
import com.zalmerio.sherlock.pro.device.di.module.GuideModule;
import com.zalmerio.sherlock.pro.device.di.module.GuideViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceGuideModel;
import com.zalmerio.sherlock.pro.device.mvp.model.DeviceGuideModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceGuidePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceGuidePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceGuideFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Gives DeviceGuideFragment its presenter. The GuideModule supplies the view and turns the DeviceGuideModel into the
 * contract's Model; the rest comes from the app component through the providers at the bottom.
 */
public final class DeviceGuideComponent2 implements DeviceGuideComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  /**
   * Shared by the model factory and the presenter factory. Because it caches nothing, each asks
   * the app component for the Application separately.
   */
  private ApplicationProvider applicationProvider;

  /**
   * DoubleCheck keeps one DeviceGuideModel per component, so GuideModule's contract binding gets
   * that single instance.
   */
  private Provider<DeviceGuideModel> modelProvider;

  private Provider<EmptyContract.Model> contractModelProvider;

  /**
   * Produced by the module without any app-component lookup, then cached.
   */
  private Provider<EmptyContract.View2> viewProvider;

  /**
   * This field and the next two are given only to the presenter factory, so the model never looks
   * them up.
   */
  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<DeviceGuidePresenter> presenterProvider;

  /**
   * Only build() reaches this, after checking module and app component.
   */
  private DeviceGuideComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * The component constructor is private, so this builder is the sole way to get one.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider references it receives, so every provider is assigned before
   * the line that hands it on. Model and presenter are created once, on the first get().
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The repository manager, Gson and Application lookups happen only when this cached provider
    // first produces a model.
    this.modelProvider = DoubleCheck.provider(DeviceGuideModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Uses builder.module, which build() guarantees is set, together with the cached model from
    // the line above.
    this.contractModelProvider = DoubleCheck.provider(GuideModelFactory.create(builder.module, modelProvider));
    this.viewProvider = DoubleCheck.provider(GuideViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Comes last because its six inputs must already exist. Caching means every fragment injected
    // through this component receives the same presenter.
    this.presenterProvider = DoubleCheck.provider(DeviceGuidePresenterFactory.create(contractModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(DeviceGuideFragment fragment) {
    // The first call triggers construction of the whole chain; later calls on this component reuse
    // it.
    injectFragment(fragment);
  }

  /**
   * Sets the presenter from presenterProvider on the fragment and returns the instance it was given.
   */
  private DeviceGuideFragment injectFragment(DeviceGuideFragment instance) {
    // get() runs before injectPresenter, so if any lookup returns null or a factory fails, the
    // exception leaves the fragment without a presenter.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    /**
     * Null until guideModule() sets it; build() throws IllegalStateException while it stays null.
     */
    private GuideModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The setters already reject null, so these checks only fire when a setter was skipped.
     */
    public DeviceGuideComponent build() {
      if (module == null) {
        // getCanonicalName puts the module's fully qualified name in the message.
        throw new IllegalStateException(GuideModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // A fresh component per call, each with its own cached model, view and presenter, built from
      // this builder's shared module and app component.
      return new DeviceGuideComponent2(this);
    }

    public Builder guideModule(GuideModule module) {
      // A later call overwrites the earlier module; build() uses the last one.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only records the app component; unlike the component's initialize, it creates no providers.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these providers keeps only the app component and asks it again on every get(), so
   * nothing is read while the component is built. A null answer throws NullPointerException here
   * instead of being passed on.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Two factories hold this provider, so application() may be called once for the model and
      // again for the presenter.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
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

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      // Reached only when the presenter is built, because only the presenter factory holds this
      // provider.
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
