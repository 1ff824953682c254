/*
 * Hosts the layout fragment_part_pwd_added as a SherlockPermissionFragment and gets its
 * PartPwdAddedPresenter from a Dagger component built in setupFragmentComponent.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.DaggerPartPwdAddedComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddedContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartPwdAddedPresenter;
import com.jess.arms.di.component.AppComponent;

public class PartPwdAddedFragment extends SherlockPermissionFragment<PartPwdAddedPresenter> implements PartPwdAddedContract.View {

    public static PartPwdAddedFragment newInstance() {
        return new PartPwdAddedFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // A new component is built on each call, with the app component and this fragment passed
        // to the builder; inject then fills this fragment's injectable members.
        DaggerPartPwdAddedComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is attached by the framework, not by
        // inflate.
        return inflater.inflate(R.layout.fragment_part_pwd_added, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void killMyself() {

    }
}
