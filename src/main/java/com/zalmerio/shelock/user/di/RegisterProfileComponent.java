/*
 * Fragment-scoped Dagger component that injects RegisterProfileFragment using RegProfileModule and
 * AppComponent; having no custom builder, it binds no view instance through @BindsInstance.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.RegProfileModule;
import com.zalmerio.shelock.user.mvp.ui.fragment.RegisterProfileFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = RegProfileModule.class, dependencies = AppComponent.class)
public interface RegisterProfileComponent {
    void inject(RegisterProfileFragment fragment);
}
