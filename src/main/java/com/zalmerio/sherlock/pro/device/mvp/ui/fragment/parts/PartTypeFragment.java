/*
 * Lets the user choose which kind of part to add. The top bar's back button pops this screen, and
 * the list section holds the fingerprint row, whose click opens GlassDeviceBindFragment for a
 * device of model SF1. Rows are built once in initData, with their icons loaded from drawable
 * resources.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.PartTypeComponentImpl;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.BaseContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartTypePresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.GlassDeviceBindFragment;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public class PartTypeFragment extends SherlockFragment<PartTypePresenter>
        implements BaseContract.View2 {

    @BindView(R.id.qglv_part_type)
    QMUIGroupListView mQglvPartType;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    public static PartTypeFragment newInstance() {
        return new PartTypeFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its module and injects it, which supplies the
        // PartTypePresenter.
        PartTypeComponentImpl.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_part_type, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.parts_type);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // Each row gets a chevron accessory and a leading icon loaded through ContextCompat.
        QMUICommonListItemView partFinger = mQglvPartType.createItemView(getString(R.string.part_finger));
        partFinger.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        partFinger.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.part_finger));
        QMUICommonListItemView password = mQglvPartType.createItemView(getString(R.string.part_password));
        password.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        password.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.parts_password));
        // One section, attached to mQglvPartType, carries the rows and their click handlers.
        QMUIGroupListView.newSection(_mActivity)
                .addItemView(partFinger, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No scan happens here; the ScannedDevice is empty apart from its model,
                        // which is what the bind screen receives.
                        ScannedDevice item = new ScannedDevice();
                        item.setModel(DeviceModel.SF1);
                        start(GlassDeviceBindFragment.newInstance(item));
                    }
                })
                .addTo(mQglvPartType);
    }

    @Override
    public void killMyself() {
        // Called from the back button; pops this screen off the stack.
        pop();
    }
}
