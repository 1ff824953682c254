/*
 * Shows the detail page of the ad held in CacheAd inside a WebView and lets the user share it.
 * initData wires the top bar, configures the WebView and loads the ad's detail URL. The page title
 * captured in onPageFinished is reused later as the share title. The share button's action depends
 * on the ad's activity code: share-URL and open-app ads open a local share board, while dialog ads
 * go through the presenter, and shareToWeChat takes a FetchShareUrlResp to share a WeChat mini
 * program. The share board, its config and the share listener are each built lazily once and kept
 * in fields for the fragment's lifetime. Links other than http(s), and the open-in-app button,
 * hand off to other apps through ACTION_VIEW intents.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.blankj.utilcode.util.ClipboardUtils;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CacheAd;
import com.zalmerio.sherlock.pro.device.component.AdDetailComponent2;
import com.zalmerio.sherlock.pro.device.enums.AdActivityType;
import com.zalmerio.sherlock.pro.device.mvp.contract.ShareUrlContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FetchShareUrlResp;
import com.zalmerio.sherlock.pro.device.mvp.presenter.AdDetailPresenter;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

public class AdDetailFragment extends SherlockFragment<AdDetailPresenter> implements ShareUrlContract.View2 {

    @BindView(R2.id.web_view)
    WebView mWebView;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Title of the last finished page, set in onPageFinished; it stays null until a page finishes,
     * so a share started before then carries a null title.
     */
    private String mTitle;
    /******************************* 分享 start  *****************************************/
    private UMShareListener mUMShareListener;
    /**
     * Built once by getShareAction and then reused, so its button list reflects the ad's activity
     * code at first use.
     */
    private ShareAction mShareAction;
    private com.umeng.socialize.shareboard.ShareBoardConfig mBoardConfig;
    /**
     * Label strings resolved at the end of initData; each is both a share-board button's name and
     * the value the board click callback compares against to tell the custom buttons apart.
     */
    private String mCopyLink;
    private String mOpenApp;
    /******************************* 分享 end  *****************************************/


    public static AdDetailFragment newInstance() {
        // Takes no arguments because the ad shown is read from CacheAd, so that cache must be set
        // before this fragment loads its data.
        return new AdDetailFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the injection component with this fragment as the view and injects its
        // dependencies into it.
        AdDetailComponent2.builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ad_detail, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The back arrow closes the fragment directly through killMyself, without walking back
        // through the WebView history the way onBackPressedSupport does.
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });
        // The action is chosen on each click from the cached ad's activity code; a code matching
        // none of the three branches makes the button do nothing.
        mTopBar.addRightTextButton(R.string.share, -1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheAd.getAd().getActivity() == AdActivityType.ACTIVITY_SHARE_URL.getCode()) {
                    showShareBoard();
                } else if (CacheAd.getAd().getActivity() == AdActivityType.ACTIVITY_DIALOG.getCode()) {
                    // Dialog-type ads skip the local share board and hand sharing to the
                    // presenter.
                    getPresenter().share();
                } else if (CacheAd.getAd().getActivity() == AdActivityType.ACTIVITY_OPEN_APP.getCode()) {
                    showShareBoard();
                }
            }
        });

        // JavaScript, window opening from scripts and DOM storage are enabled so script-driven ad
        // pages can run; LOAD_DEFAULT uses cached resources when they are present and not expired,
        // otherwise the network.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebViewClient(new WebViewClient() {
            // http(s) 链接在WebView中打开，其他协议交给外部应用
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? request.getUrl().toString()
                        : request.toString();
                return shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Guards against a page finishing after the view bindings have cleared mTopBar.
                if (mTopBar != null) {
                    mTitle = view.getTitle();
                    mTopBar.setTitle(view.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Loading waits until the user picks an option. The dialog's buttons call proceed()
                // or cancel(), and dismissing the dialog any other way calls cancel().
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton(R.string.continue_next, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                dialog.show();
            }

            // Called on Android versions older than 7.0, and by the overload above with the
            // request's URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The prefix test is case-sensitive, so a link written as "HTTP:" goes to the
                // intent branch instead of loading here.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent, 1);
                    } catch (ActivityNotFoundException e) {
                        showMessage(getString(R.string.not_install_app) + CacheAd.getAd().getApp_name());
                    } catch (Exception e) {
                        showToast(R.string.error_unknown);
                        LogUtils.e(e);
                    }
                }
                // Always true, so the WebView never loads a URL on its own; http(s) pages load
                // only through the explicit loadUrl above.
                return true;
            }
        });
        // The copy-link action and both WeChat web shares use this same cached detail URL, not the
        // URL currently shown.
        mWebView.loadUrl(CacheAd.getAd().getDetail());

        // Resolved before any click can build the share board, which needs both labels as button
        // names and for matching clicks.
        mCopyLink = getString(R.string.copy_link);
        mOpenApp = getString(R.string.open_in_app);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first walks the WebView history; only at its start does it clear the page and close
        // the fragment. Returning true in both cases means the back press is always consumed here.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else {
            mWebView.loadUrl("");
            mWebView.stopLoading();
            killMyself();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // destroy() releases the WebView's internal resources; nulling the field makes this
            // run once and stops later use of the destroyed view.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView after the fragment resumes; onPause pauses page processing such as
        // animations before the fragment pauses, mirroring this order.
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void killMyself() {
        // Pops this fragment off the back stack; the top-bar back arrow and the final back press
        // both end here.
        pop();
    }
    /******************************* 分享 start  *****************************************/

    /**
     * 微信
     */
    @Override
    public void shareToWeChat(FetchShareUrlResp resp) {
        // Builds a WeChat mini-program share from the response's web page URL, thumbnail, title,
        // description, path and user name, then shares it straight to WeChat with the shared
        // listener, without opening the share board.
        onUmengEvent("S049");
        com.umeng.socialize.media.UMMin miniProgram = new com.umeng.socialize.media.UMMin(resp.getWebpageurl());
        miniProgram.a(new UMImage(_mActivity, resp.getThumb()));
        miniProgram.b(resp.getTitle());
        miniProgram.a(resp.getDescr());
        miniProgram.d(resp.getPath());
        miniProgram.c(resp.getUserName());
        new ShareAction(getActivity()).withMedia(miniProgram).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(getShareListener()).share();
    }


    private void showShareBoard() {
        // The config is created on the first open and reused by every later open.
        if (mBoardConfig == null) {
            mBoardConfig = new com.umeng.socialize.shareboard.ShareBoardConfig();
            mBoardConfig.f(com.umeng.socialize.shareboard.ShareBoardConfig.e);
            mBoardConfig.d(false);
        }
        getShareAction().open(mBoardConfig);
    }

    private ShareAction getShareAction() {
        // Built only on first call: the open-in-app button is added if the ad is an open-app ad at
        // that moment, and later changes to the cached ad do not change the board.
        if (mShareAction == null) {
            mShareAction = new ShareAction(_mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void a(com.umeng.socialize.shareboard.SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // Custom buttons are matched by comparing the platform's b field with
                            // mCopyLink and mOpenApp, ahead of the WeChat checks.
                            if (snsPlatform.b.equals(mCopyLink)) {
                                ClipboardUtils.copyText(CacheAd.getAd().getDetail());
                                showToast(R.string.copy_success);
                            } else if (snsPlatform.b.equals(mOpenApp)) {
                                openInApp();
                            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                                // Both WeChat branches share the cached detail URL with the
                                // launcher icon; the friend share also carries the app name, while
                                // the moments share below uses only mTitle.
                                com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(CacheAd.getAd().getDetail());
                                web.b(com.blankj.utilcode.util.AppUtils.getAppName());//附带文字
                                web.a(mTitle);//标题
                                web.a(new UMImage(_mActivity, R.mipmap.ic_launcher_zalmerio));//缩略图
                                share(share_media, web);
                            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {//微信朋友圈
                                com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(CacheAd.getAd().getDetail());
                                web.b(mTitle);//标题、附带文字
                                web.a(new UMImage(_mActivity, R.mipmap.ic_launcher_zalmerio));//缩略图
                                share(share_media, web);
                            }
                        }
                    }).addButton(mCopyLink, mCopyLink, "ic_copy_link", "ic_copy_link");
            // Only open-app ads get the extra button that routes to openInApp.
            if (CacheAd.getAd().getActivity() == AdActivityType.ACTIVITY_OPEN_APP.getCode()) {
                mShareAction.addButton(mOpenApp, mOpenApp, "umeng_socialize_menu_default", "umeng_socialize_menu_default");
            }
        }
        return mShareAction;
    }

    private UMShareListener getShareListener() {
        // One listener is created and reused; all four callbacks are empty, so a share's start,
        // success, error and cancel give the user no feedback.
        if (mUMShareListener == null) {
            mUMShareListener = new UMShareListener() {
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
            };
        }
        return mUMShareListener;
    }

    private void share(SHARE_MEDIA share_media, com.umeng.socialize.media.UMWeb web) {
        // Each call builds a new ShareAction aimed at one platform, so it shares directly instead
        // of reopening the board.
        new ShareAction(_mActivity).withMedia(web).setPlatform(share_media).setCallback(getShareListener()).share();
    }

    private void openInApp() {
        try {
            // Error handling matches non-http links in the WebView: a missing handler shows the
            // not-installed message with the app name, and any other failure shows a generic error
            // and is logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CacheAd.getAd().getApp_android_url()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            showMessage(getString(R.string.not_install_app) + CacheAd.getAd().getApp_name());
        } catch (Exception e) {
            showToast(R.string.error_unknown);
            LogUtils.e(e);
        }
    }
    /******************************* 分享 end  *****************************************/
}
