/*
 * Fragment-scoped Dagger component that injects AdDetailFragment from AdDetailModule and the
 * objects AppComponent exports. Its builder needs the view and the AppComponent before build().
 */
package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.AdDetailModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.ShareUrlContract;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AdDetailFragment;
import com.jess.arms.di.component.AppComponent;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.di.scope.FragmentScope
@Component(modules = AdDetailModule.class, dependencies = AppComponent.class)
public interface AdDetailComponent {
    void inject(AdDetailFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder setView(ShareUrlContract.View2 view);

        Builder setAppComponent(AppComponent appComponent);

        AdDetailComponent build();
    }
}
