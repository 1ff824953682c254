/*
 * Shows the result screen after a key is shared. In group-thirty run mode the tips are hidden and
 * the button only closes the screen. In other modes the button logs an analytics event and opens a
 * WeChat mini-program share through the Umeng share SDK, built from app strings and the logo. The
 * back press and the top-bar back button both pop this fragment.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.KeyShareSuccessComponentImpl;
import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareSuccessPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class KeyShareSuccessFragment extends SherlockFragment<KeyShareSuccessPresenter> implements EmptyDeviceContract.View2 {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    public static KeyShareSuccessFragment newInstance() {
        KeyShareSuccessFragment fragment = new KeyShareSuccessFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        KeyShareSuccessComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_share_success, container,
                false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mTopBar.setTitle(R.string.keys_share_success);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // This check matches the one in onViewClicked: the button reads "complete" in exactly the
        // mode where a click only closes the screen.
        if(RunMode.isModeGroupThirty()){
            mTvTip1.setVisibility(View.GONE);
            mTvTip2.setVisibility(View.GONE);
            mBtnSubmit.setText(R.string.complete);
        }
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        if(RunMode.isModeGroupThirty()){
            killMyself();
        }else{
            //友盟统计 S045
            onUmengEvent("S045");
            // The share item is given the company URL, the logo decoded from resources, two
            // strings, a page path and an id before sharing.
            UMMin web = new UMMin(getString(R.string.url_company));
            web.a(new UMImage(_mActivity, BitmapFactory.decodeResource(_mActivity.getResources(), R.drawable.ic_logo)));
            web.b(getString(R.string.weixin_share_title));
            web.a(getString(R.string.weixin_share_description));
            web.d("/pages/index/index");
            web.c("YOUR_MINI_PROGRAM_ID");
            // Every callback is empty, so a failed or cancelled share leaves the user on this
            // screen with no message.
            new ShareAction(_mActivity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            }).share();
        }
    }

    /**
     * Pops this fragment and returns true, so the back press is consumed here and not handled
     * again further up.
     */
    @Override
    public boolean onBackPressedSupport() {
        killMyself();
        return true;
    }
}
