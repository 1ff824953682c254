/*
 * Shows security settings in three rows: password change, a gesture lock switch and gesture
 * pattern editing. The lock flag and stored pattern live in the AccountManager singleton. The
 * switch only mirrors the flag, and a tap on its row either flips and saves the flag or opens
 * GesturePatternFragment for a result. When that fragment returns request code 311 with result
 * code 312, onFragmentResult re-reads the flag so the switch matches what was stored. The password
 * row opens PwdCheckFragment.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.di.SecurityCenterComponentImpl;
import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract;
import com.zalmerio.shelock.user.mvp.presenter.SecurityCenterPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class SecurityCenterFragment extends SherlockFragment<SecurityCenterPresenter> implements SecurityCenterContract.SecurityCenterView {
    @BindView(R.id.qglv_security_center)
    QMUIGroupListView mQglvSecurityCenter;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    /**
     * Kept as a field because the row listeners and refreshGesturePasswordStatus use it after
     * initData returns.
     */
    private QMUICommonListItemView mPatternSwitchItem;
    private QMUICommonListItemView patternEditItem;

    public static SecurityCenterFragment newInstance() {
        SecurityCenterFragment fragment = new SecurityCenterFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The component gets this fragment as its view and injects the presenter into it.
        SecurityCenterComponentImpl.builder().
                appComponent(appComponent)
                .view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security_center, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.settings_security);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        killMyself();
                    }
                });
        // All three rows are created first, then grouped: the password row in one section, the
        // switch and pattern-edit rows in a second.
        QMUICommonListItemView passwordItem = mQglvSecurityCenter
                .createItemView(getString(R.string.settings_security_preference_password));
        passwordItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mPatternSwitchItem = mQglvSecurityCenter
                .createItemView(getString(R.string.settings_security_preference_pattern));
        mPatternSwitchItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        patternEditItem = mQglvSecurityCenter.createItemView(getString(R.string.settings_security_preference_pattern_edit));
        patternEditItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        QMUIGroupListView.newSection(_mActivity).addItemView(passwordItem,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        start(PwdCheckFragment.newInstance());
                    }
                })
                .addTo(mQglvSecurityCenter);
        QMUIGroupListView.newSection(_mActivity)
                .addItemView(mPatternSwitchItem, null)
                .addItemView(patternEditItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Editing opens only while the switch shows the lock as on; with it off, a
                        // tap does nothing.
                        if (mPatternSwitchItem.getSwitch().isChecked()) {
                            startForResult(GesturePatternFragment.newInstance(), 311);
                        }
                    }
                })
                .addTo(mQglvSecurityCenter);
        // Disabling the switch widget means its checked state changes only through setChecked
        // calls in this class, which keeps it in step with AccountManager.
        mPatternSwitchItem.getSwitch().setEnabled(false);
        mPatternSwitchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean gesturePwdEnabled = AccountManager.getInstance().isGestureLock();
                boolean gesturePwdSet = !TextUtils.isEmpty(AccountManager.getInstance().getGesturePassword());
                // With the lock off and a pattern stored, a tap sets the flag to true, saves it
                // and checks the switch. With no pattern stored, the flag is left alone and the
                // pattern screen opens instead.
                if (gesturePwdSet) {
                    AccountManager.getInstance().setGestureLock(!gesturePwdEnabled);
                    AccountManager.getInstance().save();
                    mPatternSwitchItem.getSwitch().setChecked(!gesturePwdEnabled);
                } else {
                    startForResult(GesturePatternFragment.newInstance(), 311);
                }
            }
        });
        refreshGesturePasswordStatus();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 311 is the request code passed to startForResult above. Any other request or result code
        // leaves the switch as it is.
        if (requestCode == 311 && resultCode == 312) {
            refreshGesturePasswordStatus();
        }
    }

    @Override
    public void killMyself() {
        this.pop();
    }


    private void refreshGesturePasswordStatus() {
        // The switch is set from the stored flag rather than from the tap, so it shows what the
        // pattern screen saved.
        boolean gesturePwdEnabled = AccountManager.getInstance().isGestureLock();
        mPatternSwitchItem.getSwitch().setChecked(gesturePwdEnabled);
    }
}
