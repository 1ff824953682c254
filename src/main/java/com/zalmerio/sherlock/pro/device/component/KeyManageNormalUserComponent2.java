/*
 * Wires KeyManageNormalUserFragment to its presenter, following the same builder, initialize and
 * inject sequence as the disable-user component, but with the UserListContract types. The builder
 * must receive both a KeyManageNormalUserModule and an AppComponent before build() succeeds.
 * initialize() wraps AppComponent accessors in small null-checking providers, then feeds them
 * through the model factory and the module's bindings into the presenter factory. Everything above
 * those adapters is cached with DoubleCheck, so one component instance yields one model and one
 * presenter.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageNormalUserBindingFactory;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageNormalUserModule;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageNormalUserViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.UserListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageNormalUserModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageNormalUserModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageNormalUserPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageNormalUserPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageNormalUserFragment;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyManageNormalUserComponent2 implements KeyManageNormalUserComponent {
    /**
     * Cached by DoubleCheck, so repeated inject() calls on this component share one
     * KeyManageNormalUserPresenter.
     */
    private Provider<KeyManageNormalUserPresenter> presenterProvider;

    /**
     * Built once from the repository manager, Gson and Application adapters, then reused by the
     * model binding.
     */
    private Provider<KeyManageNormalUserModel> userModelProvider;
    /**
     * UserListContract.Model view of the cached model, produced through builder.module.
     */
    private Provider<UserListContract.Model> modelBindingProvider;
    /**
     * UserListContract.View2 from builder.module via KeyManageNormalUserViewFactory, cached after
     * the first get().
     */
    private Provider<UserListContract.View2> viewBindingProvider;
    /**
     * These plain adapters call the AppComponent on every get() and cache nothing.
     */
    private AppManagerProvider appManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private ErrorHandlerProvider errorHandlerProvider;

    /**
     * Reachable only from build(), after both builder fields are known to be non-null.
     */
    private KeyManageNormalUserComponent2(KeyManageNormalUserComponentBuilder builder) {
        initialize(builder);
    }

    public static KeyManageNormalUserComponentBuilder builder() {
        return new KeyManageNormalUserComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final KeyManageNormalUserComponentBuilder builder) {

        // The adapters are created first because the factories below capture these references when
        // create() is called; a reordered line would pass null into a factory.
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Wrapped in DoubleCheck, so the model factory runs once, on first demand.
        this.userModelProvider = dagger.internal.DoubleCheck.provider(KeyManageNormalUserModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
        // Depends on userModelProvider, which is why it is assigned after that field.
        this.modelBindingProvider = dagger.internal.DoubleCheck.provider(KeyManageNormalUserBindingFactory.create(builder.module, userModelProvider));
        // Depends only on the module, so it could be built in any position after the builder is
        // read.
        this.viewBindingProvider = dagger.internal.DoubleCheck.provider(KeyManageNormalUserViewFactory.create(builder.module));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);


        // The presenter factory receives the model and view bindings, the error handler, the
        // Application, the image loader and the AppManager; the chain is built on the first get()
        // and reused afterwards.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(KeyManageNormalUserPresenterFactory.create(modelBindingProvider,
                viewBindingProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
    }

    /**
     * Delegates to injectFragment; the same component instance always hands out the same
     * presenter.
     */
    @Override
    public void inject(KeyManageNormalUserFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Triggers construction of the presenter chain on first use, then hands the presenter to the
     * fragment through SherlockFragmentMembersInjector.
     */
    private KeyManageNormalUserFragment injectFragment(KeyManageNormalUserFragment instance) {
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;

    }

    /**
     * Gives the model factory the IRepositoryManager that appComponent.repositoryManager()
     * returns.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            // A null from the AppComponent becomes a NullPointerException with this message.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * One Application adapter, shared by the model factory and the presenter factory.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Gson source for the model factory, read from the AppComponent on each get().
     */
    private static class GsonProvider implements Provider<com.google.gson.Gson> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.google.gson.Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * RxErrorHandler source for the presenter factory.
     */
    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * ImageLoader source for the presenter factory.
     */
    private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.http.imageloader.ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Gives the presenter factory the AppManager from appComponent.appManager().
     */
    private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Created only through KeyManageNormalUserComponent2.builder().
     */
    public static final class KeyManageNormalUserComponentBuilder {
        private KeyManageNormalUserComponentBuilder() {
        }

        /**
         * A missing module is reported before a missing AppComponent; both cases throw
         * IllegalStateException instead of returning a component.
         */
        public KeyManageNormalUserComponent build() {
            if (module == null) {
                throw new IllegalStateException(KeyManageNormalUserModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new KeyManageNormalUserComponent2(this);
        }

        private KeyManageNormalUserModule module;
        private com.jess.arms.di.component.AppComponent appComponent;

        /**
         * Rejects null right away with NullPointerException; the last value set wins.
         */
        public KeyManageNormalUserComponentBuilder module(KeyManageNormalUserModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null rule as module(); the stored AppComponent feeds every adapter in initialize().
         */
        public KeyManageNormalUserComponentBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
