/*
 * Runs the fingerprint enrolment screen for a part. It opens in the idle layout; the submit
 * button, after Bluetooth permission, asks the presenter to start adding. startAdd,
 * updateProgress, stopAdd and toAdded are the view callbacks that swap the progress and start
 * layouts, show the percentage and move to the result screen. Leaving the screen returns to
 * PartFingerAndPasswordFragment when it is on the stack, else to the fragment at
 * "/Device/PartFragment".
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.zalmerio.sherlock.pro.device.component.PartsFingerAddComponentImpl;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import me.yokeyword.fragmentation.SupportHelper;

public class PartsFingerAddFragment extends SherlockPermissionFragment<PartsFingerAddPresenter>
        implements FingerprintEnrollContract.View2 {


    @BindView(R.id.layout_progress)
    LinearLayout mLayoutProgress;

    @BindView(R.id.pb_add_finger)
    ProgressBar mPbAddFinger;

    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.layout_start)
    LinearLayout mLayoutStart;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    private boolean mFromSetting;

    public static PartsFingerAddFragment newInstance() {
        return new PartsFingerAddFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PartsFingerAddComponentImpl.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parts_finger_add, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.fingerprints_add);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        isFromSetting();
        // Starts in the idle state: start layout visible, progress at 0.
        stopAdd();
    }

    @Override
    public void killMyself() {
        // popTo with false keeps the target fragment and removes only those above it.
        if (isFromSetting())
            popTo(PartFingerAndPasswordFragment.class, false);
        else
            extraTransaction().popTo("/Device/PartFragment", false);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
            @Override
            public void onPermissionGranted() {
                // Runs only after Bluetooth permission has been granted.
                mPresenter.startAdding();
            }
        });
    }

    @Override
    public void stopAdd() {
        mLayoutProgress.setVisibility(View.GONE);
        mLayoutStart.setVisibility(View.VISIBLE);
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
        // Only positive values vibrate, so the resets to 0 in startAdd and stopAdd stay silent; 40
        // shows as "40 %".
        if (progress > 0) vibrate();
        mPbAddFinger.setProgress(progress);
        mTvProgress.setText(progress + " %");
    }

    @Override
    public void toAdded(AddedFingerprint fingerprint) {
        // startWithPop removes this screen, so going back from the result screen does not return
        // here.
        startWithPop(PartsFingerAddedFragment.newInstance(fingerprint));
    }

    public boolean isFromSetting() {
        // True only when a PartFingerAndPasswordFragment is found in this fragment manager.
        return SupportHelper.findFragment(getFragmentManager(), PartFingerAndPasswordFragment.class) != null;
    }

    /**
     * Needs an attached activity, since the vibrator service is fetched through getActivity().
     */
    @SuppressWarnings("deprecation")
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        //震动一次 持续200ms
        vibrator.vibrate(200);
    }

}
