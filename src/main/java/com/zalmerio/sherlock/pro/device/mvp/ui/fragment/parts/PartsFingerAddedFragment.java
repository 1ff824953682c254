/*
 * Screen shown after a fingerprint has been captured, where the user names it and saves it as an
 * accessory of the part held in CachePart, then either finishes or goes on to link a lock. The
 * AddedFingerprint arrives in the arguments bundle, is read in initParams(), shown in initData(),
 * and renamed and sent to the presenter when a button is tapped. The tapped button sets
 * goRelateDevice, which addSuccess() reads when the presenter reports success. Whether a
 * PartSettingFragment is on the stack separates the adding flow from the editing flow, and that
 * choice changes both the buttons shown and where the screen goes after saving.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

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

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.PartsFingerAddedComponentImpl;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddedPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import me.yokeyword.fragmentation.SupportHelper;

import org.simple.eventbus.EventBus;

public class PartsFingerAddedFragment extends SherlockFragment<PartsFingerAddedPresenter> implements AddAccessoryContract.View2 {

    @BindView(R2.id.edit_name)
    ClearableEditText mEditName;
    @BindView(R2.id.btn_submit)
    Button            mBtnSubmit;    //仅完成
    @BindView(R2.id.btn_relate_to_device)
    Button            mBtnRelateToDevice;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout  mTopBar;
    private AddedFingerprint mAddedFingerprint;
    /**
     * True when the last save was started from the relate-to-device button; addSuccess() reads it
     * to decide whether to open the lock list.
     */
    boolean                  goRelateDevice = false;

    /**
     * Stores the fingerprint in the arguments bundle under the key that initParams() reads back.
     */
    public static PartsFingerAddedFragment newInstance(AddedFingerprint addedFingerprint) {
        PartsFingerAddedFragment fragment = new PartsFingerAddedFragment();
        Bundle                   args     = new Bundle();
        args.putSerializable("arg_fingerprint_info", addedFingerprint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Relies on newInstance(); without arguments getArguments() returns null and this line
        // throws.
        mAddedFingerprint = (AddedFingerprint) getArguments().getSerializable("arg_fingerprint_info");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PartsFingerAddedComponentImpl.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parts_finger_added, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.complete);    //设置标题

        mEditName.setText(mAddedFingerprint.getName());

        // In the adding flow both buttons show. When the screen is opened from part settings, only
        // submit remains, and it is restyled with white text on the button background.
        if (isFromAdding()) {
            mBtnRelateToDevice.setVisibility(View.VISIBLE);
        } else {
            mBtnRelateToDevice.setVisibility(View.GONE);
            mBtnSubmit.setTextColor(getResources().getColor(R.color.white));
            mBtnSubmit.setBackgroundResource(R.drawable.selector_button_background);
        }
    }

    @Override
    public void killMyself() {
        hideSoftInput();
        pop();
    }

    @OnClick({R2.id.btn_submit, R2.id.btn_relate_to_device})
    public void onViewClicked(View view) {
        int    id   = view.getId();
        // Trimmed, so a name of only spaces counts as empty, shows the toast, and nothing is
        // saved.
        String name = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.fingerprints_added_name_empty);
            return;
        }
        mAddedFingerprint.setName(name);
        // The save uses the fingerprint's index and the accessory id of the part in CachePart;
        // success comes back through addSuccess().
        getPresenter().addPartsAccessory(mAddedFingerprint.getIndex(), CachePart.getPart().getAccessoryId(), name);
        // Any id other than submit is the relate-to-device button, the only other view bound to
        // this handler.
        if (id == R.id.btn_submit) {
            goRelateDevice = false;
        } else {
            goRelateDevice = true;
        }
    }

    /**
     * Returns true when no PartSettingFragment is found in this fragment manager, meaning the user
     * did not arrive from an existing part's settings.
     */
    public boolean isFromAdding() {
        PartSettingFragment fragment = (PartSettingFragment) SupportHelper.findFragment(getFragmentManager(), PartSettingFragment.class);
        return fragment == null;
    }

    @Override
    public boolean onBackPressedSupport() {
        return true;
    }


    @Override
    public void addSuccess() {
        hideSoftInput();
        // There are three exits. Relate replaces this screen with the lock list. The adding flow
        // pops back to the parts list routed as /Device/PartFragment and keeps that list (false).
        // The settings flow posts an event and closes only this screen.
        if (goRelateDevice) {
            startWithPop(SLockListFragment.newInstance());
        } else if (isFromAdding()) {
            /*
              如果不是从设置界面跳进来需要发送 pop到partsListFragment
              */
            hideLoading();
            extraTransaction().popTo("/Device/PartFragment", false);
        } else {
            // The payload is empty; only the tag identifies the event.
            EventBus.getDefault().post("", "fingerprint_or_pwd/added");
            killMyself();
        }
    }

    @Override
    public AddedFingerprint getAddedFingerprint() {
        return mAddedFingerprint;
    }


}
