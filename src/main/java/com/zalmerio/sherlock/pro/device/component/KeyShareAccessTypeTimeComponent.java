package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareAccessTypeTimeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.a.c.b;

import dagger.Component;

@b
@Component(modules = KeyShareAccessTypeModule.class, dependencies = AppComponent.class)
public interface KeyShareAccessTypeTimeComponent {
    void inject(KeyShareAccessTypeTimeFragment fragment);
}
