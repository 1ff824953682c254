package com.zalmerio.sherlock.pro.device.component;

import com.zalmerio.sherlock.pro.device.di.module.AddedFingerprintModule;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.AddedFingerprintFragment;
import com.jess.arms.a.a.a_2;
import com.jess.arms.a.c.b;

import dagger.Component;

/**
 * No Builder is declared, so Dagger's default builder takes the module and a_2.
 */
@b
@Component(modules = AddedFingerprintModule.class, dependencies = a_2.class)
public interface AddedFingerprintComponent {
    void inject(AddedFingerprintFragment fragment);
}
