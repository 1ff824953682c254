/*
 * Prepares the dependencies of a PartsListFragment and injects its presenter. A Builder from
 * builder() must receive the AppComponent and a PartsListContract.View2 before build(), which
 * creates the component and calls initialize to connect lazy providers. Nested providers forward
 * to the shared AppComponent and feed the model factory, whose output, along with the view and
 * more providers, feeds the presenter factory. DoubleCheck wraps both the model and the presenter,
 * so they are built on the first inject() and reused for every later one on the same component.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsListModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsListModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsListPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsListPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsListFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that supplies {@link PartsListFragment} with its presenter.
 */
public final class PartsListComponentImpl implements PartsListComponent {
  /**
   * Wraps the PartsListContract.View2 set on the builder, which build() has checked for presence.
   */
  private Provider<com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract.View2> view;

  /**
   * Gives the AppComponent's IRepositoryManager from repositoryManager() as the first input of the
   * model factory.
   */
  private AppInfoProvider appInfoProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PartsListModel> partsListModel;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Gives the AppComponent's AppManager from appManager(); it is the sixth argument to the
   * presenter factory.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Memoized presenter, one per component and shared by every fragment injected through it.
   */
  private Provider<PartsListPresenter> partsListPresenter;

  private PartsListComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static PartsListComponent.Builder builder() 
  {   
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies, since each factory keeps the provider values it is
   * created with. Providers backed by the AppComponent come first, then the model, then the view
   * and the other providers, and the presenter comes last. If a factory were created before one of
   * its inputs, it would capture null and fail on first use.
   */
  private void initialize(final Builder builder) 
  {   
    this.appInfoProvider  = new AppInfoProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Through DoubleCheck, the model is constructed once, on the presenter's first creation, and
    // reused thereafter.
    this.partsListModel = DoubleCheck.provider(PartsListModelFactory.create(appInfoProvider, gsonProvider, applicationProvider))
    ;
    this.view = InstanceFactory.create(builder.view)
    ;
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // Arguments follow the order model, view, error handler, Application, ImageLoader, AppManager,
    // which PartsListPresenterFactory.create expects.
    this.partsListPresenter = DoubleCheck.provider(PartsListPresenterFactory.create((Provider) partsListModel, view, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider))
    ;
  }

  @Override
  public void inject(PartsListFragment partsListFragment) 
  {   
    injectFragment(partsListFragment);
  }

  /**
   * The presenter's get() builds the model and presenter on its first call and queries the
   * AppComponent only then. A null service raises NullPointerException, and no presenter reaches
   * the fragment. The same fragment is returned, and inject ignores it.
   */
  private PartsListFragment injectFragment(PartsListFragment instance) 
  {   
    SherlockFragmentMembersInjector.injectPresenter(instance, partsListPresenter.get());
    return instance;
  }

  /**
   * Every nested provider follows one pattern: it stores the AppComponent, forwards get() to a
   * single method, and throws NullPointerException with the shared message on a null result.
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
   * Requires both inputs before build() will construct the component.
   */
  private static final class Builder implements PartsListComponent.Builder {
    private com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract.View2 view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public PartsListComponent build() 
    {   
      // appComponent is checked before the view. With nothing set, the message names AppComponent;
      // once the AppComponent is set, a missing view produces a message naming
      // PartsListContract.View2.
      if(this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      if(this.view == null)
        throw new IllegalStateException(com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract.View2.class.getCanonicalName() + " must be set");
      return new PartsListComponentImpl(this);
    }

    @Override
    public Builder setModule(com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract.View2 view) 
    {   
      // setModule stores the view, and a null argument is rejected here with NullPointerException.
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
