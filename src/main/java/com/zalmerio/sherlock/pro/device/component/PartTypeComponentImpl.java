/*
 * Wires up the objects a PartTypeFragment needs and hands the fragment its presenter. A caller
 * gets a Builder from builder(), sets the AppComponent and the fragment's BaseContract.View2, and
 * calls build(). The constructor then runs initialize, which chains provider objects together
 * without creating the model or presenter yet. Each nested provider reads one shared service from
 * the same AppComponent on every get(). The model and presenter are wrapped in DoubleCheck, so the
 * first inject() creates them and later injections through this component reuse those two
 * instances.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.model.PartTypeModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartTypeModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartTypePresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartTypePresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartTypeFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that supplies {@link PartTypeFragment} with its presenter.
 */
public final class PartTypeComponentImpl implements PartTypeComponent {
  /**
   * Wraps the view given to the builder. It cannot be null here, because build() refuses to
   * construct the component without one.
   */
  private Provider<com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract.View2> view;

  /**
   * Supplies the AppComponent's IRepositoryManager from repositoryManager(), which is the first
   * argument to the model factory.
   */
  private AppInfoProvider appInfoProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PartTypeModel> partTypeModel;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Supplies the AppComponent's AppManager from appManager(), which is the last argument to the
   * presenter factory.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Memoized presenter: one instance per component, given to every fragment injected through this
   * component.
   */
  private Provider<PartTypePresenter> partTypePresenter;

  private PartTypeComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static PartTypeComponent.Builder builder() 
  {   
    return new Builder();
  }

  /**
   * The order of these steps matters. A provider must be assigned before any factory that takes it
   * is created, because the factory captures the field's value at that moment; a factory created
   * too early would hold null. So the three app-level providers come before the model, and the
   * model, view and remaining providers come before the presenter.
   */
  private void initialize(final Builder builder) 
  {   
    this.appInfoProvider  = new AppInfoProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck builds the model only once, when the presenter is first created, so every
    // presenter request sees the same model.
    this.partTypeModel = DoubleCheck.provider(PartTypeModelFactory.create(appInfoProvider, gsonProvider, applicationProvider))
    ;
    this.view = InstanceFactory.create(builder.view)
    ;
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The arguments go in the order model, view, error handler, Application, ImageLoader,
    // AppManager, and that order must match the parameter order of
    // PartTypePresenterFactory.create.
    this.partTypePresenter = DoubleCheck.provider(PartTypePresenterFactory.create((Provider) partTypeModel, view, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider))
    ;
  }

  @Override
  public void inject(PartTypeFragment partTypeFragment) 
  {   
    injectFragment(partTypeFragment);
  }

  /**
   * partTypePresenter.get() builds the model and presenter on its first call and pulls their
   * AppComponent services at that point. If any of those services is null, the nested provider
   * throws NullPointerException and no presenter is set. The fragment is returned unchanged, and
   * inject ignores the return value.
   */
  private PartTypeFragment injectFragment(PartTypeFragment instance) 
  {   
    SherlockFragmentMembersInjector.injectPresenter(instance, partTypePresenter.get());
    return instance;
  }

  /**
   * The nested providers all share one pattern: each stores the AppComponent and forwards get() to
   * a single component method. A null result is turned into a NullPointerException carrying the
   * given message.
   */
  private static class AppInfoProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppInfoProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() 
    {   
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() 
    {   
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public Application get() 
    {   
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() 
    {   
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() 
    {   
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() 
    {   
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs; build() checks that both are present before constructing the
   * component.
   */
  private static final class Builder implements PartTypeComponent.Builder {
    private com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract.View2 view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public PartTypeComponent build() 
    {   
      // appComponent is checked first, so if neither input was set the exception names
      // AppComponent. If only the AppComponent was set, it names BaseContract.View2 instead.
      if(this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      if(this.view == null)
        throw new IllegalStateException(com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract.View2.class.getCanonicalName() + " must be set");
      return new PartTypeComponentImpl(this);
    }

    @Override
    public Builder setModule(com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract.View2 view) 
    {   
      // Despite its name, setModule stores the view. A null argument throws NullPointerException
      // immediately instead of surfacing later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
