/*
 * Shows a model-specific setup guide as a web page and sends the user on to the next setup screen.
 * initData reads the cached device's model once and uses it to choose the guide URL, the submit
 * caption, the video page and the next fragment. The page reports its current step through
 * JsBridge. On the last step the submit button is shown; on other steps the video button and skip
 * menu are shown instead. The skip menu sets the last-step state at once and then asks the page to
 * jump there.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.webview.BrowserActivity;
import com.zalmerio.pro.baselibrary.webview.BrowserFragment;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DeviceGuideComponent2;
import com.zalmerio.sherlock.pro.device.di.module.GuideModule;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.entities.DeviceSetup;
import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceGuidePresenter;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DeviceGuideFragment extends SherlockFragment<DeviceGuidePresenter> implements EmptyContract.View2 {
    /**
     * View id given to the skip button when it is added to the top bar, so that findViewById can
     * get it back on the next line of initData.
     */
    public static final int RIGHT_MENU_ID = 0x123;

    @BindView(R2.id.webView)
    WebView mWebView;
    @BindView(R2.id.btn_video)
    Button mBtnVideo;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    public static DeviceGuideFragment newInstance() {
        return new DeviceGuideFragment();
    }

    /**
     * Skip button in the top bar. It is assigned in initData before any page loads, because both
     * the skip click and the bridge callback show or hide it.
     */
    private Button mRightMenu;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DeviceGuideComponent2.newBuilder()
                .initialize(appComponent)
                .guideModule(new GuideModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_guide, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_setup_guide);
        mTopBar.addRightTextButton(R.string.skip, RIGHT_MENU_ID);
        mRightMenu = (Button) mTopBar.findViewById(RIGHT_MENU_ID);
        // The native buttons switch to the last-step state at once rather than waiting for the
        // page to report it. Then sherlockJSBridge.jumpToLastPage() is evaluated inside the page.
        mRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnVideo.setVisibility(View.GONE);
                mBtnSubmit.setVisibility(View.VISIBLE);
                mRightMenu.setVisibility(View.GONE);
                mWebView.loadUrl("javascript:sherlockJSBridge.jumpToLastPage()");
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on, or the page cannot reach the bridge and the skip button's
        // javascript: URL cannot run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Any certificate error cancels the load, so an unverified guide page is never shown.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Page scripts see JsBridge under this name, and only its @JavascriptInterface methods can
        // be called from script.
        mWebView.addJavascriptInterface(new JsBridge(), "sherlockJSBridge");

        // The cached device is used without a null check. Switching on a null model throws
        // NullPointerException, so a device with a model must be cached before this fragment
        // opens.
        Sherlock sherlock = CacheAddingDevice.getInstance();
        String url = "";
        String title = "";
        DeviceModel deviceModel = sherlock.getDeviceModel();
        // A model with no case here leaves url empty, and the check below then skips loading any
        // page.
        switch (deviceModel) {
            case S1:
                url = getString(R.string.url_device_setup_guide_s1);
                break;
            case S2:
                url = getString(R.string.url_device_setup_guide_s2);
                break;
            case G1:
                url = getString(R.string.url_device_setup_guide_g1);
                break;
            case F1:
                url = getString(R.string.url_device_setup_guide_f1);
                break;
            case P2:
                url = getString(R.string.url_device_setup_guide_p2);
                break;
        }
        // The caption matches the screen the submit button opens: password entry for G1,
        // fingerprint entry for F1, and the adjust screen for every other model.
        switch (deviceModel) {
            case G1:
                title = getString(R.string.device_setup_guide_add_password);
                break;
            case F1:
                title = getString(R.string.device_setup_guide_add_fingerprint);
                break;
            default:
                title = getString(R.string.device_setup_guide_start_test);
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(BrowserFragment.pageUrl(url));
        }
        mBtnSubmit.setText(title);
        mBtnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = -1;
                // P2 has no video resource, so id stays -1 and a click does nothing. The other
                // four models open BrowserActivity with their video URL.
                switch (deviceModel) {
                    case S1:
                        id = R.string.url_device_setup_video_s1;
                        break;
                    case S2:
                        id = R.string.url_device_setup_video_s2;
                        break;
                    case G1:
                        id = R.string.url_device_setup_video_g1;
                        break;
                    case F1:
                        id = R.string.url_device_setup_video_f1;
                        break;
                }
                if (id != -1) {
                    Intent intent = new Intent(_mActivity, BrowserActivity.class);
                    intent.putExtra("web_view_url", _mActivity.getString(id));
                    intent.putExtra("web_view_title", _mActivity.getString(R.string.device_setup_video));
                    startActivity(intent);
                }
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startWithPop starts the next screen and drops this guide from the back stack.
                // The F1 case listed after default still matches, because Java matches switch
                // cases by value, not by position.
                switch (deviceModel) {
                    case G1:
                        startWithPop(AddPwdFragment.newInstance());
                        break;
                    case S1:
                    case S2:
                    default:
                        startWithPop(DeviceAdjustFragment.newInstance());
                        break;
                    case F1:
                        startWithPop(AddFingerprintFragment.newInstance());
                        break;
                }
            }
        });
    }

    @Override
    public void killMyself() {
        pop();
    }

    // Called from the guide page's JavaScript when the current page changes
    class JsBridge {
        /**
         * WebView calls this on a background thread, so all view changes are posted through
         * runOnUiThread. Gson returns null for empty or null data, which takes the not-last-page
         * branch. Malformed JSON throws before any view is changed.
         */
        @JavascriptInterface
        public void handleSetupNavigationCurrentPage(String data) {
            LogUtils.d(data);
            final DeviceSetup setup = new Gson().fromJson(data, DeviceSetup.class);
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (setup != null && setup.isLastPage()) {
                        mBtnVideo.setVisibility(View.GONE);
                        mBtnSubmit.setVisibility(View.VISIBLE);
                        mRightMenu.setVisibility(View.GONE);
                    } else {
                        mBtnVideo.setVisibility(View.VISIBLE);
                        mBtnSubmit.setVisibility(View.GONE);
                        mRightMenu.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
