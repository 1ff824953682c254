/*
 * Runs a key test for an S1 or S2 device: it shows a web page chosen from the cached device model
 * and the shared CacheAdjustDevice state, then asks through dialogs whether the key worked. A no
 * answer on early attempts raises the attempt counter and has the presenter start a trim. A yes
 * answer saves a started trim and advances the state, either reloading the page or leaving the
 * fragment. Leaving hands RESULT_CODE back, or, once the test is completed, asks the presenter to
 * save the tested status. savedTest and checkComplete then lead to the device operation screen.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.cache.CacheAdjustDevice;
import com.zalmerio.sherlock.pro.device.component.DeviceAdjustCheckS2Component2;
import com.zalmerio.sherlock.pro.device.di.module.DeviceAdjustCheckS2Module;
import com.zalmerio.sherlock.pro.device.entities.AdjustDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.AdjustTestContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceAdjustCheckS2Presenter;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.smartlock.R;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import me.yokeyword.fragmentation.SupportHelper;

public class DeviceAdjustCheckS2Fragment extends SherlockPermissionFragment<DeviceAdjustCheckS2Presenter> implements AdjustTestContract.View2 {
    /**
     * Result code handed back to the previous fragment by killMyself when this fragment leaves
     * before the test is completed.
     */
    public static final int RESULT_CODE = 2;
    /**
     * Id given to the help text button on the top bar; its click is handled by the listener
     * attached in initData.
     */
    private static final int HELP_MENU_ID = -1;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Set when a no answer has started a trim, so a later yes knows there is a trim to save;
     * nothing in this class sets it back to false.
     */
    private boolean adjust;
    /**
     * Test progress shared through CacheAdjustDevice: attempt number, lock or unlock phase,
     * push-back flag and completed flag.
     */
    private AdjustDevice mAdjustDevice;
    /**
     * Resolved from the cached device in refreshUi; checkStep and savedTest branch on it, so
     * refreshUi has to run before they do.
     */
    private DeviceModel mDeviceModel;

    public static DeviceAdjustCheckS2Fragment newInstance() {

        return new DeviceAdjustCheckS2Fragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger graph from the app component and a module that holds this view, then
        // injects this fragment so getPresenter can be used.
        DeviceAdjustCheckS2Component2
                .builder()
                .appComponent( appComponent)
                .deviceAdjustCheckS2Module( new DeviceAdjustCheckS2Module( this) )
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_adjust_check_s2, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_test);
        // The help button opens DeviceAdjustHelpFragment on top of this one, the same screen a no
        // answer reaches from attempt 2 on.
        mTopBar.addRightTextButton(R.string.device_test_menu_help, HELP_MENU_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTestHelp();
            }
        });
        // Read before the page is chosen and before any click, because refreshUi, onViewClicked
        // and the dialogs all read or change this state.
        mAdjustDevice = CacheAdjustDevice.getInstance();
        //USE THE JAVASCRIPT ENGINE AND DOM STORAGE
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //Cache Method
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, and a dialog with only a cancel
                // button tells the user; the page is not shown.
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Runs after the WebView settings and client are set, so the first page load already uses
        // them.
        refreshUi();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Until the test is completed or S1 has entered push-back, the button opens the yes/no
        // question; after that it ends the current phase. For example, S1 after a yes in the lock
        // phase has pushBack set and the button reads next, so a tap goes to adjustSuccess.
        if (!mAdjustDevice.isCompleted() && !mAdjustDevice.isPushBack()) {
            checkStep();
        } else {
            adjustSuccess();
        }
    }

    /**
     * Picks the page from the model and the state, with later checks overwriting earlier ones. It
     * relabels the button only on the push-back and completed pages. For example, S1 with
     * testingUnlock and completed both set loads the S1 setup-complete page and shows complete,
     * whatever pushBack holds.
     */
    private void refreshUi() {
        String url = "";
        Device lock = CacheDevice.getDevice();
        AdjustDevice adj = CacheAdjustDevice.getInstance();
        // Only S1 and S2 choose a page below; any other model skips both branches.
        mDeviceModel = DeviceModel.fromValue(lock.getModel());
        if (mDeviceModel == DeviceModel.S1) {
            url = getString(R.string.url_device_test_key_lock_s1);
            if (adj.isPushBack()) {
                url = getString(R.string.url_device_setup_complete_s1);
                mBtnSubmit.setText(R.string.next);
            }
            // This check comes after push-back, so for S1 the unlock phase wins and overwrites the
            // push-back page.
            if (adj.isTestingUnlock()) {
                url = getString(R.string.url_device_test_key_unlock_s1);
                if (adj.isCompleted()) {
                    url = getString(R.string.url_device_setup_complete_s1);
                    mBtnSubmit.setText(R.string.complete);
                }
            }
        } else if (mDeviceModel == DeviceModel.S2) {
            // S2 has no push-back page; only the unlock phase and completion change its page.
            url = getString(R.string.url_device_test_key_lock_s2);
            if (adj.isTestingUnlock()) {
                url = getString(R.string.url_device_test_key_unlock_s2);
                if (adj.isCompleted()) {
                    url = getString(R.string.url_device_setup_complete_s2);
                    mBtnSubmit.setText(R.string.complete);
                }
            }
        }
        // The chosen resource string is passed through BrowserFragment.pageUrl before it is
        // loaded.
        mWebView.loadUrl(com.zalmerio.pro.baselibrary.webview.BrowserFragment.pageUrl(url));
    }

    @Override
    public void checkStep() {
        int dialog_no;
        // The no label depends on the attempt: 0 and 1 each have their own text, while 2 and any
        // other number share the third through the default case.
        switch (mAdjustDevice.getAdjustingNo()) {
            case 0:
                dialog_no = R.string.device_test_key_dialog_no_1;
                break;
            case 1:
                dialog_no = R.string.device_test_key_dialog_no_2;
                break;
            default:
            case 2:
                dialog_no = R.string.device_test_key_dialog_no_3;
                break;
        }
        // The dialog cannot be cancelled, so the user has to answer no or yes.
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.device_test_key_dialog_message)
                .setCancelable(false)
                .addAction(0, dialog_no, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Only attempts 0 and 1 allow another trim: the counter moves to 1 or 2
                        // before the presenter starts it. From attempt 2 on, no opens the help
                        // page instead.
                        if (mAdjustDevice.getAdjustingNo() == 1 || mAdjustDevice.getAdjustingNo() == 0) {
                            mAdjustDevice.setAdjustingNo(mAdjustDevice.getAdjustingNo() + 1);
                            getPresenter().startTrim();
                            adjust = true;
                        } else {
                            toTestHelp();
                        }
                    }
                })
                .addAction(0, R.string.device_test_key_dialog_yes, 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // "Yes" saves the trim only if one was started. Completing the unlock
                        // phase marks the test completed. On the lock phase, S1 moves into
                        // push-back and S2 finishes the phase. Beyond attempt 2, "yes" just
                        // leaves.
                        if (mAdjustDevice.getAdjustingNo() == 0 || mAdjustDevice.getAdjustingNo() == 1 || mAdjustDevice.getAdjustingNo() == 2) {
                            if (adjust) {
                                getPresenter().startTrimSave();
                            }
                            if (mAdjustDevice.isTestingUnlock()) {
                                mAdjustDevice.setCompleted(true);
                                // Both models simply reload, which now shows the setup-complete
                                // page and the complete label.
                                if (mDeviceModel == DeviceModel.S1) {
                                    refreshUi();
                                } else if (mDeviceModel == DeviceModel.S2) {
                                    refreshUi();
                                }
                            } else {
                                if (mDeviceModel == DeviceModel.S1) {
                                    if (!mAdjustDevice.isPushBack()) {
                                        mAdjustDevice.setPushBack(true);
                                        refreshUi();
                                    }
                                } else if (mDeviceModel == DeviceModel.S2) {
                                    // For S2, a yes in the lock phase goes straight to
                                    // adjustSuccess, which switches to the unlock phase and
                                    // leaves.
                                    adjustSuccess();
                                }
                            }
                        } else {
                            // Reached only when the attempt number is outside 0 to 2.
                            killMyself();
                        }
                    }
                })
                .create(R.style.DialogIOSTheme).show();
    }

    @Override
    public void checkComplete() {
        // Its single action continues to the operation screen; for S1 it is reached from
        // savedTest.
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.device_test_key_completed_dialog_message)
                .addAction(0, R.string.device_test_key_completed_dialog_yes, 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        toOperation();
                    }
                }).create(R.style.DialogIOSTheme).show();
    }

    @Override
    public void adjustSuccess() {
        // Flips between the lock and unlock phases before leaving: ending the lock phase turns
        // testingUnlock on, and ending after completion turns it off again.
        mAdjustDevice.setTestingUnlock(!mAdjustDevice.isTestingUnlock());
        killMyself();
    }

    @Override
    public void savedTest() {
        // Only S1 asks for confirmation before moving to the operation screen; every other model
        // moves at once.
        if (mDeviceModel == DeviceModel.S1) {
            checkComplete();
        } else {
            toOperation();
        }
    }

    @Override
    public void killMyself() {
        // A completed test is not popped here; the presenter is asked to save the status instead.
        // Otherwise the previous fragment receives RESULT_CODE with no data, and this one is
        // popped.
        if (mAdjustDevice.isCompleted()) {
            getPresenter().saveTestedStatus();
        } else {
            setFragmentResult(RESULT_CODE, null);
            pop();
        }
    }

    private void toOperation() {
        // The home and placeholder fragments are found by tag to decide where the operation screen
        // goes.
        SherlockFragment h = (SherlockFragment) SupportHelper.findFragment(getFragmentManager(), "/Device/HomeFragment");
        SherlockFragment n = (SherlockFragment) SupportHelper.findFragment(getFragmentManager(), "/Device/NoneFragment");
        DebugLog.log(h, n);
        // In group-fifty run mode with no home fragment, the operation screen, tagged as home,
        // replaces everything down to and including the scan fragment. Otherwise an existing
        // placeholder is replaced the same way, or an existing home is reached by popping to it.
        // If none of these holds, nothing happens.
        if (h == null && RunMode.isModeGroupFifty()) {
            extraTransaction().setTag("/Device/HomeFragment").startWithPopTo(DeviceOperationFragment.newInstance(), "/Device/Bluetooth_scan_fragment", true);
        } else if (n != null) {
            extraTransaction().setTag("/Device/HomeFragment").startWithPopTo(DeviceOperationFragment.newInstance(), "/Device/NoneFragment", true);
        } else if (h != null) {
            extraTransaction().popTo("/Device/HomeFragment", false);
        }
    }

    private void toTestHelp() {
        start(DeviceAdjustHelpFragment.newInstance());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
