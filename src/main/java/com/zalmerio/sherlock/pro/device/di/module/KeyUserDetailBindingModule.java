/*
 * Abstract Dagger module that binds SherlockKeyUserDetailModel to VisitorDetailContract.Model with
 * @Binds. Because the binding is declared abstractly, no module instance or provider body is
 * needed.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorDetailContract;
import com.zalmerio.sherlock.pro.device.mvp.model.SherlockKeyUserDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class KeyUserDetailBindingModule {
    @Binds
    abstract VisitorDetailContract.Model bindKeyUserDetailContract(SherlockKeyUserDetailModel model);
}
