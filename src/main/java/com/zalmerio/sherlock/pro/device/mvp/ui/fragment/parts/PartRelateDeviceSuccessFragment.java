/*
 * Shows the confirmation screen after a part has been related to a device. The component builder
 * injects the presenter, initView inflates the layout, and initData fills the title, image and
 * model name from the device cached in CachePart. Both the image and the name come from
 * LegacyDeviceResourceMapper, fed with a DeviceModel that is null when no related device is
 * cached. Back presses are consumed, so the submit button is the way out: killMyself pops back to
 * PartSettingFragment when it is on the stack, otherwise to the "/Device/PartFragment" route.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.LegacyDeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.component.PartRelateDeviceSuccessComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.GenericContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDeviceSuccessPresenter;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PartRelateDeviceSuccessFragment extends SherlockFragment<PartRelateDeviceSuccessPresenter> implements GenericContract.View2 {

    @BindView(R2.id.img_model)
    ImageView mImgModel;
    @BindView(R2.id.tv_model)
    TextView mTvModel;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;


    /**
     * Takes no arguments; the screen reads everything it shows from CachePart.
     */
    public static PartRelateDeviceSuccessFragment newInstance() {
        PartRelateDeviceSuccessFragment fragment = new PartRelateDeviceSuccessFragment();
        return fragment;
    }

    /**
     * Builds the component with this fragment as its module and injects the presenter into it.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PartRelateDeviceSuccessComponent //如找不到该类,请编译一下项目
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_part_relate_device_success, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_relate_successful2);
        // The model is null when CachePart holds no related device, and that null is passed on to
        // the mapper unchanged.
        DeviceModel deviceModel = CachePart.getRelateDevice()!=null?DeviceModel.fromValue(CachePart.getRelateDevice().getModel()):null;

        // The device_bound_s3 placeholder is shown while Glide loads the mapped image.
        Glide.with(_mActivity).load(LegacyDeviceResourceMapper.getBoundImageRes(deviceModel))
                .apply(new RequestOptions().placeholder(R.drawable.device_bound_s3))
                .into(mImgModel);
        mTvModel.setText(LegacyDeviceResourceMapper.getModelNameRes(deviceModel));
    }

    /**
     * Returning true consumes the back press, so this screen stays until the submit button is
     * pressed.
     */
    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    /**
     * Passing false to popTo keeps the target on the stack, so the user lands on the settings
     * screen or the part route rather than behind it.
     */
    @Override
    public void killMyself() {
        if (me.yokeyword.fragmentation.SupportHelper.findFragment(getFragmentManager(), PartSettingFragment.class)!=null){
            popTo(PartSettingFragment.class, false);
        }else{
            extraTransaction().popTo("/Device/PartFragment", false);
        }
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        killMyself();
    }
}
