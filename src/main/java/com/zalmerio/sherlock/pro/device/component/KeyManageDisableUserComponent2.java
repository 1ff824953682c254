/*
 * Builds the object graph for KeyManageDisableUserFragment by hand, in the shape Dagger generates.
 * builder() collects a KeyManageDisableUserModule and an AppComponent, and build() checks both
 * before the constructor runs initialize(). initialize() chains providers from the app-wide
 * services, through the model and the view and model bindings, up to the presenter. The nested
 * provider classes each forward one AppComponent accessor and stop on a null result. The model,
 * both bindings and the presenter are wrapped in DoubleCheck, so each is built at most once per
 * component instance and then shared. inject() pulls that presenter and hands it to the fragment.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageDisableUserBindingFactory;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageDisableUserModule;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageDisableUserViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract2;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageDisableUserModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyManageDisableUserModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageDisableUserPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManageDisableUserPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyManageDisableUserFragment;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyManageDisableUserComponent2 implements KeyManageDisableUserComponent {
    /**
     * Lazily built presenter; because initialize() wraps it in DoubleCheck, every inject() on this
     * component instance receives the same presenter object.
     */
    private Provider<KeyManageDisableUserPresenter> presenterProvider;

    /**
     * Cached KeyManageDisableUserModel; the model binding below reads from it, so the
     * contract-typed model and the concrete model are one object.
     */
    private Provider<KeyManageDisableUserModel> userModelProvider;
    /**
     * Supplies VisitorListContract2.Model to the presenter factory; it is built from
     * builder.module and userModelProvider.
     */
    private Provider<VisitorListContract2.Model> modelBindingProvider;
    /**
     * Supplies the View2 that KeyManageDisableUserViewFactory gets from builder.module; it is
     * cached like the model binding.
     */
    private Provider<VisitorListContract2.View2> viewBindingProvider;
    /**
     * These adapters call builder.appComponent again on every get() and keep nothing themselves;
     * reuse comes only from the DoubleCheck wrappers around the factories that consume them.
     */
    private AppManagerProvider appManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private ErrorHandlerProvider errorHandlerProvider;

    /**
     * Private, so the only way in is builder().build(), which has already checked that module and
     * appComponent are non-null before initialize() reads them.
     */
    private KeyManageDisableUserComponent2(KeyManageDisableUserComponentBuilder builder) {
        initialize(builder);
    }

    public static KeyManageDisableUserComponentBuilder builder() {
        return new KeyManageDisableUserComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final KeyManageDisableUserComponentBuilder builder) {

        // Order matters: each factory's create() captures the provider references it is passed at
        // that moment. The AppComponent adapters must exist before the model factory, and
        // userModelProvider before the binding factory, or those factories would hold null.
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // DoubleCheck runs the model factory only on the first get(); later calls return that same
        // model.
        this.userModelProvider = dagger.internal.DoubleCheck.provider(KeyManageDisableUserModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));
        // Turns the cached concrete model into the VisitorListContract2.Model type through
        // builder.module.
        this.modelBindingProvider = dagger.internal.DoubleCheck.provider(KeyManageDisableUserBindingFactory.create(builder.module, userModelProvider));
        this.viewBindingProvider = dagger.internal.DoubleCheck.provider(KeyManageDisableUserViewFactory.create(builder.module));
        this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);


        // The presenter gets the two bindings, the error handler, the Application, the image
        // loader and the AppManager from repositoryManagerProvider. Nothing in the chain is built
        // until the first presenterProvider.get() in injectFragment.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(KeyManageDisableUserPresenterFactory.create(modelBindingProvider,
                viewBindingProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));
    }

    /**
     * Calling this for two fragments on the same component instance gives both the same presenter,
     * because presenterProvider is cached.
     */
    @Override
    public void inject(KeyManageDisableUserFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * The first call here builds the whole chain from model to presenter; later calls reuse it. It
     * returns the same fragment it was given.
     */
    private KeyManageDisableUserFragment injectFragment(KeyManageDisableUserFragment instance) {
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;

    }

    /**
     * Supplies the IRepositoryManager from appComponent.repositoryManager(); in this class only
     * the model factory receives it.
     */
    private static class AppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            // checkNotNull throws NullPointerException with this message if the AppComponent
            // returns null, so injection stops here.
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the Application; both the model factory and the presenter factory receive this one
     * adapter.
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
     * Supplies the Gson instance from the AppComponent to the model factory.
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
     * Supplies the RxErrorHandler from the AppComponent to the presenter factory.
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
     * Supplies the ImageLoader from the AppComponent to the presenter factory.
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
     * Supplies the AppManager from appComponent.appManager(); the presenter factory receives it.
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
     * Its constructor is private, so instances come only from
     * KeyManageDisableUserComponent2.builder().
     */
    public static final class KeyManageDisableUserComponentBuilder {
        private KeyManageDisableUserComponentBuilder() {
        }

        /**
         * Checks module before appComponent, so if both are missing the exception names the
         * module. Either one missing throws IllegalStateException, and no partly wired component
         * is built.
         */
        public KeyManageDisableUserComponent build() {
            if (module == null) {
                throw new IllegalStateException(KeyManageDisableUserModule.class.getCanonicalName()
                        + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new KeyManageDisableUserComponent2(this);
        }

        private KeyManageDisableUserModule module;
        private com.jess.arms.di.component.AppComponent appComponent;

        /**
         * A null argument throws NullPointerException at once instead of at build(); a second call
         * replaces the earlier module.
         */
        public KeyManageDisableUserComponentBuilder module(KeyManageDisableUserModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * A null argument throws NullPointerException at once; a second call replaces the earlier
         * AppComponent.
         */
        public KeyManageDisableUserComponentBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

    }

}
