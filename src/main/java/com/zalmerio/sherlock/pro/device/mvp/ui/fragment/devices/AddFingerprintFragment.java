/*
 * Screen for enrolling a fingerprint, started from the submit button after the permission check in
 * requestBLEWithPermissionCheck grants access. startAdd, updateProgress, stopAdd and toAdded are
 * the View2 callbacks: they switch between the start and progress layouts, show a percent value
 * with a vibration, and finally replace this screen with the enrolled-fingerprint result. Leaving
 * through the toolbar clears CacheAddingDevice when a device is still being added.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.component.AddFingerprintComponent2;
import com.zalmerio.sherlock.pro.device.di.module.AddFingerprintModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddFingerprintPresenter;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 录入指纹
 */
public class AddFingerprintFragment extends SherlockPermissionFragment<AddFingerprintPresenter> implements FingerprintAddContract.View2 {

    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.pb_add_finger)
    ProgressBar mPbAddFinger;
    @BindView(R2.id.tv_progress)
    TextView mTvProgress;
    @BindView(R2.id.layout_progress)
    LinearLayout mLayoutProgress;
    @BindView(R2.id.layout_start)
    LinearLayout mLayoutStart;
    @BindView(R2.id.tv_message)
    TextView mTvMessage;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    public static AddFingerprintFragment newInstance() {
        return new AddFingerprintFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter through a module built around this fragment as the view.
        AddFingerprintComponent2.builder().appComponent(appComponent).module(new AddFingerprintModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_fingerprint, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // throttleFirst keeps only the first navigation click in each one-second window, so a
        // double tap runs killMyself once.
        com.jakewharton.rxbinding2.support.v7.widget.RxToolbar.navigationClicks(mToolbar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object obj) throws Exception {
                        killMyself();
                    }
                });
    }

    @Override
    public void killMyself() {
        // While a device is still being added, leaving discards it and replaces this screen with
        // DeviceOperationFragment; otherwise it simply pops back.
        if (CacheAddingDevice.getInstance() != null) {
            CacheAddingDevice.setAddingDevice(null);
            startWithPop(DeviceOperationFragment.newInstance());
        } else {
            pop();
        }
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // Enrollment starts only inside the granted callback, so a denied permission leaves the
        // start layout showing.
        requestBLEWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
            @Override
            public void onPermissionGranted() {
                getPresenter().addFingerprint();
            }
        });
    }

    @Override
    public void stopAdd() {
        mLayoutProgress.setVisibility(View.GONE);
        mLayoutStart.setVisibility(View.VISIBLE);
        // Resetting to 0 does not vibrate, because updateProgress vibrates only for positive
        // values.
        updateProgress(0);
    }

    @Override
    public void startAdd() {
        mLayoutProgress.setVisibility(View.VISIBLE);
        mLayoutStart.setVisibility(View.GONE);
        updateProgress(0);
    }

    @Override
    public void updateProgress(int progress) {
        // Each positive update vibrates for 200 ms, and the label shows the raw value plus a
        // percent sign, for example 40 becomes "40 %".
        if (progress > 0) {
            vibrate();
        }
        mPbAddFinger.setProgress(progress);
        mTvProgress.setText(progress + " %");
    }

    @Override
    public void toAdded(AddedFingerprint addedFingerprint) {
        // Clears the device being added, then replaces this fragment with the result screen so
        // back does not return here.
        CacheAddingDevice.setAddingDevice(null);
        startWithPop(AddedFingerprintFragment.newInstance(addedFingerprint));
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
    }
}
