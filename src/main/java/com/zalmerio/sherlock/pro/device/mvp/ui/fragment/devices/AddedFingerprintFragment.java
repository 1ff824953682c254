/*
 * Lets the user name a fingerprint that was just enrolled, then sends it to the presenter and
 * navigates once the add succeeds. The AddedFingerprint comes in through the fragment arguments
 * under "arg_fingerprint_info" and is read back in initParams. The submit button checks the
 * trimmed name, then passes the fingerprint's index, the cached device's lock id and the name to
 * the presenter. The presenter reports back through addSuccess, which picks a destination from the
 * fragments currently on the stack.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.AddedFingerprintComponent2;
import com.zalmerio.sherlock.pro.device.di.module.AddedFingerprintModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddedFingerprintPresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import me.yokeyword.fragmentation.SupportHelper;

import org.simple.eventbus.EventBus;

public class AddedFingerprintFragment extends SherlockFragment<AddedFingerprintPresenter> implements FingerprintContract.View2 {
    @BindView(R.id.edit_name)
    ClearableEditText mEditName;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private AddedFingerprint mAddedFingerprint;

    /**
     * Stores the fingerprint as Serializable in the arguments so it can be restored with the
     * fragment. initParams casts it back.
     */
    public static AddedFingerprintFragment newInstance(AddedFingerprint addedFingerprint) {
        AddedFingerprintFragment fragment = new AddedFingerprintFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_fingerprint_info", addedFingerprint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        mAddedFingerprint = (AddedFingerprint) getArguments().getSerializable("arg_fingerprint_info");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        AddedFingerprintComponent2.builder()
                .appComponent(appComponent)
                .addedFingerprintModule(new AddedFingerprintModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_added_fingerprint, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pre-fills the field with the name carried by the fingerprint, so the user may keep it
        // unchanged.
        mEditName.setText(mAddedFingerprint.getName());
    }

    @Override
    public void killMyself() {
        hideSoftInput();
        pop();
    }

    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The name is trimmed before the check. "  Front  " is sent as "Front", while "   "
        // becomes empty and only shows a toast.
        String name = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.fingerprints_added_name_empty);
            return;
        }
        // The lock id is read from the global CacheDevice at click time, not from the fingerprint
        // object.
        getPresenter().addFingerprint(mAddedFingerprint.getIndex(), CacheDevice.getDevice().getLock_id(), name);
    }

    @Override
    public void addSuccess() {
        // Looks up the screens that may be underneath: a settings screen by class, and the home
        // and none screens by their tag strings.
        SherlockSettingFragment settingFragment = SupportHelper.findFragment(getFragmentManager(), SherlockSettingFragment.class);
        DeviceOperationFragment deviceOperationFragment = SupportHelper.findFragment(getFragmentManager(), "/Device/HomeFragment");
        DeviceNoneFragment deviceNoneFragment = SupportHelper.findFragment(getFragmentManager(), "/Device/NoneFragment");
        // With no settings screen, the first matching case wins: the group-fifty run mode routes
        // home; an existing home screen is popped back to while being kept; otherwise a none
        // screen is replaced by a new DeviceOperationFragment tagged as home. If none of these
        // match, nothing happens.
        if (settingFragment == null) {
            if (RunMode.isModeGroupFifty()) {
                RouteNavigator.toHome();
            } else if (deviceOperationFragment != null) {
                extraTransaction()
                        .popTo(
                                "/Device/HomeFragment",
                                false
                        );
            } else if (deviceNoneFragment != null) {
                extraTransaction()
                        .setTag( "/Device/HomeFragment")
                        .startWithPopTo(
                                DeviceOperationFragment.newInstance(),
                                "/Device/NoneFragment",
                                true
                        );
            }
        } else {
            // Coming from settings, listeners subscribed to the "fingerprint_or_pwd/added" tag are
            // notified, then this screen is closed.
            EventBus.getDefault().post("", "fingerprint_or_pwd/added");
            killMyself();
        }
    }

    @Override
    public AddedFingerprint getAddedFingerprint() {
        return mAddedFingerprint;
    }

}
