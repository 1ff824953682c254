package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockDrawerModel;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockDrawerModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockDrawerPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockDrawerPresenter_Factory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.SherlockDrawerFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Gives SherlockDrawerFragment its presenter, assembled from the app component plus the DeviceListContract.View2 set on
 * the builder; SherlockDrawerModule binds SherlockDrawerModel as the contract's Model. Model and presenter live as long as
 * this component instance.
 */
public final class DaggerSherlockDrawerComponent implements SherlockDrawerComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<SherlockDrawerModel> modelProvider;

  private Provider<DeviceListContract.View2> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private Provider<SherlockDrawerPresenter> presenterProvider;

  private DaggerSherlockDrawerComponent(DaggerBuilder builder) {
    initialize(builder);
  }

  public static DaggerBuilder builder() {
    return new DaggerBuilder();
  }

  /**
   * Each factory keeps the provider references it receives, so every provider is assigned before
   * the line that hands it on. The raw cast stands for the module's @Binds of SherlockDrawerModel to
   * DeviceListContract.Model.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DaggerBuilder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    // The same provider feeds both the model and the presenter.
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.modelProvider = DoubleCheck.provider(SherlockDrawerModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Holds the view exactly as given to the builder.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(SherlockDrawerPresenter_Factory.create((Provider) modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(SherlockDrawerFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Repeated injections through one component all receive the same presenter.
   */
  private SherlockDrawerFragment injectFragment(SherlockDrawerFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * sherlockDrawerModule and setModule fill the same field, as do appComponent and setAppComponent; null
   * is rejected at once with NullPointerException.
   */
  public static final class DaggerBuilder implements SherlockDrawerComponent.Builder {
    private AppComponent appComponent;

    private DeviceListContract.View2 view;

    private DaggerBuilder() {
    }

    public DaggerBuilder sherlockDrawerModule(DeviceListContract.View2 view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerBuilder setModule(DeviceListContract.View2 view) {
      return sherlockDrawerModule(view);
    }

    public DaggerBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DaggerBuilder setAppComponent(AppComponent appComponent) {
      return appComponent(appComponent);
    }

    /**
     * The app component is tested first, so when both are absent the message names only it.
     */
    @Override
    public SherlockDrawerComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(DeviceListContract.View2.class.getCanonicalName() + " must be set");
      }
      return new DaggerSherlockDrawerComponent(this);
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
