/*
 * Links a part to a device over BLE. On opening, it checks BLE permission and asks the presenter
 * to start relating, and the presenter drives the view through startSearch, showCountdown,
 * stopSearch and onBindSuccess. While a search runs, a circular countdown with a maximum of 30
 * replaces the repair button. When the search stops, the button comes back and runs the same flow
 * again. On success it posts to EventBus under the tag "part/relate_device" and replaces itself
 * with the success screen.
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

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.PartRelateDeviceComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsBindContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelateDevicePresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.simple.eventbus.EventBus;

public class PartRelateDeviceFragment extends SherlockPermissionFragment<PartRelateDevicePresenter> implements PartsBindContract.View2 {
    @BindView(R.id.img_model)
    ImageView mImgModel;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_trouble)
    TextView mTvTrouble;
    @BindView(R.id.circle_progress)
    CircleProgressView mCircleProgress;
    @BindView(R.id.btn_repair)
    Button mBtnRepair;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    public static PartRelateDeviceFragment newInstance() {
        return new PartRelateDeviceFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PartRelateDeviceComponent.builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_part_relate_device, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.parts_relate_device);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });

        // Starts at once, so the search begins with no user action as soon as permission is
        // granted.
        startBind();
    }

    @Override
    public void startSearch() {
        // Max and value are both 30, so the ring starts full; showCountdown then lowers it to the
        // seconds reported.
        mCircleProgress.setMaxValue(30.0F);
        mCircleProgress.setValue(30.0F);
        mCircleProgress.setVisibility(View.VISIBLE);
        mBtnRepair.setVisibility(View.GONE);
    }

    @Override
    public void stopSearch() {
        mCircleProgress.setVisibility(View.GONE);
        mBtnRepair.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCountdown(int seconds) {
        // The value is drawn against the maximum of 30 set in startSearch; for example, 15 shows
        // half the ring.
        mCircleProgress.setValue(seconds);
    }

    @Override
    public void onBindSuccess() {
        // In this EventBus post(event, tag), the string "part" is the payload and
        // "part/relate_device" is the tag that subscribers match.
        EventBus.getDefault().post("part/relate_device", "part");
        // Replaces this fragment instead of stacking on it, so going back from the success screen
        // does not return here.
        startWithPop(PartRelateDeviceSuccessFragment.newInstance());
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick({R.id.tv_trouble, R.id.btn_repair})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_trouble) {
        } else if (id == R.id.btn_repair) {
            // Retry path: the same permission check and presenter call as the first attempt in
            // initData.
            startBind();
        }
    }

    private void startBind() {
        requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
            @Override
            public void onPermissionGranted() {
                getPresenter().startRelate();
            }
        });
    }
}
