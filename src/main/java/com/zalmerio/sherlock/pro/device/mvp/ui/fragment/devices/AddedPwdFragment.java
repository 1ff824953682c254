/*
 * Shows a newly added device password so the user can name it, then saves it through the
 * presenter. The AddedDevicePassword arrives in the arguments under "arg_cryptogram_info". It is
 * displayed in initData, and is changed in place with the chosen name before being passed to
 * addPassword. A second clickable label opens a help dialog. The presenter reports back through
 * addSuccess, which picks where to go from the fragments found on the stack, as the fingerprint
 * screen does.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.AddedPwdComponent2;
import com.zalmerio.sherlock.pro.device.di.module.AddedPwdModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.CryptogramContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedDevicePassword;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AddedPwdPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

import org.simple.eventbus.EventBus;

public class AddedPwdFragment extends SherlockFragment<AddedPwdPresenter> implements CryptogramContract.View2 {
    @BindView(R.id.edit_name)
    ClearableEditText mEditName;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    @BindView(R.id.tv_learn)
    TextView mTvLearn;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private AddedDevicePassword mAddedDevicePassword;

    /**
     * Stores the password entity as Serializable in the arguments so initParams can restore it
     * when the fragment is created.
     */
    public static AddedPwdFragment newInstance(AddedDevicePassword addedDevicePassword) {
        Bundle bundle = new Bundle();
        AddedPwdFragment fragment = new AddedPwdFragment();
        bundle.putSerializable("arg_cryptogram_info", addedDevicePassword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        mAddedDevicePassword = (AddedDevicePassword) getArguments().getSerializable("arg_cryptogram_info");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        AddedPwdComponent2.builder()
                .appComponent(appComponent)
                .addedPwdModule(new AddedPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_added_pwd, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Opens the keyboard on the name field, then fills in the current name and the password
        // text.
        showSoftInput(mEditName);
        mEditName.setText(mAddedDevicePassword.getName());
        mTvPassword.setText(mAddedDevicePassword.getPassword());
    }

    @Override
    public void onStop() {
        hideSoftInput();
        super.onStop();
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

    /**
     * One handler serves both views, and the view id chooses the branch.
     */
    @OnClick({R.id.btn_submit, R.id.tv_learn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_submit) {
            String name = mEditName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast(R.string.device_passwords_added_name_empty);
                return;
            }
            // Writes the trimmed name onto the same object held in mAddedDevicePassword, so
            // getAddedDevicePassword returns the renamed entity afterwards.
            mAddedDevicePassword.setName(name);
            getPresenter().addPassword(mAddedDevicePassword);
        } else if (viewId == R.id.tv_learn) {
            // Builds a single-action dialog from a custom layout. Its only button just dismisses
            // it.
            QMUIDialog dialog = new QMUIDialog.CustomDialogBuilder(_mActivity)
                    .setLayout(R.layout.dialog_device_password_learn_tip)
                    .setTitle(R.string.device_passwords_added_learn_dialog_title)
                    .addAction(0, R.string.got_it, 0, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.DialogIOSTheme);
            dialog.show();
        }
    }

    @Override
    public void addSuccess() {
        // Hides the keyboard before any navigation, since every branch below leaves this screen.
        hideSoftInput();
        SherlockSettingFragment settingFragment = SupportHelper.findFragment(getFragmentManager(), SherlockSettingFragment.class);
        ISupportFragment homeFragment = SupportHelper.findFragment(getFragmentManager(), "/Device/HomeFragment");
        ISupportFragment noneFragment = SupportHelper.findFragment(getFragmentManager(), "/Device/NoneFragment");
        // The checks run in order: the group-fifty mode goes home; an existing home screen is
        // popped back to but kept; otherwise a none screen is replaced by a
        // DeviceOperationFragment tagged "/Device/HomeFragment". If nothing matches, the screen
        // stays.
        if (settingFragment == null) {
            if (RunMode.isModeGroupFifty()) {
                RouteNavigator.toHome();
            } else if (homeFragment != null) {
                extraTransaction()
                        .popTo(
                                "/Device/HomeFragment",
                                false
                        );
            } else if (noneFragment != null) {
                extraTransaction()
                        .setTag(
                                "/Device/HomeFragment"
                        )
                        .startWithPopTo(
                                DeviceOperationFragment.newInstance(),
                                "/Device/NoneFragment",
                                true
                        );
            }
        } else {
            // When opened from settings, it posts on the "fingerprint_or_pwd/added" tag so
            // subscribers can refresh, then closes this screen.
            EventBus.getDefault().post("fingerprint_or_pwd", "fingerprint_or_pwd/added");
            killMyself();
        }
    }

    @Override
    public AddedDevicePassword getAddedDevicePassword() {
        return mAddedDevicePassword;
    }

}
