/*
 * Shows the firmware version and model of a Device passed in the fragment arguments, and drives a
 * firmware update through FirmPresenter. The submit button either re-fetches an unknown version or
 * asks for update info. The presenter answers with either a single-version dialog or a
 * version-picker dialog. After the user confirms and storage permission is granted, the presenter
 * downloads the firmware. It then reports progress: first showDownloadFirmProgress for the
 * download and then showUpdateProgressDialog for the install, both drawn in one shared, lazily
 * built progress dialog. setUpdateSuccess records the outcome and the new version. On leaving, the
 * displayed version is returned to the caller as a fragment result.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.DialogInterface;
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

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerFirmComponent;
import com.zalmerio.sherlock.pro.device.di.module.FirmModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.FirmwareUpdateContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VersionInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.presenter.FirmPresenter;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.UpdateLevel;
import com.zalmerio.sherlockdb.entity.Device;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirmFragment extends SherlockPermissionFragment<FirmPresenter> implements FirmwareUpdateContract.View2 {

    @BindView(R2.id.tv_version)
    TextView mTvVersion;
    @BindView(R2.id.tv_model)
    TextView mTvModel;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    /**
     * These two point into the progress dialog once showProgressDialog has first built it, and
     * from then on every progress and step update goes to them.
     */
    private QMUIProgressBar mQpbUpdateProgress;
    private TextView mTvUpdateStep;

    private com.qmuiteam.qmui.widget.dialog.QMUIDialog mUpdateProgressDialog;
    private View mUpdateProgressView;

    /**
     * Once set to true through setUpdateSuccess, showUpdateProgressDialog ignores any further
     * progress reports.
     */
    private boolean updateSuccess = false;

    /**
     * An empty value means the version is unknown. In that case the submit button fetches the
     * version instead of checking for updates.
     */
    String mFirmVersion = "";

    private Device mDevice;

    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog mUpdateDialog;

    /**
     * The device travels in the arguments under "arg_device_info", so it must be Serializable.
     * initParams reads it back under the same key.
     */
    public static FirmFragment newInstance(Device device) {
        Bundle args = new Bundle();
        FirmFragment fragment = new FirmFragment();
        args.putSerializable("arg_device_info", device);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Must run before initData, which dereferences mDevice straight away.
        mDevice = (Device) getArguments().getSerializable("arg_device_info");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerFirmComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new FirmModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mUpdateProgressView = inflater.inflate(R.layout.item_firm_progress_dialog, container, false);
        mQpbUpdateProgress = (QMUIProgressBar) mUpdateProgressView.findViewById(R.id.progress_update);
        mTvUpdateStep = mUpdateProgressView.findViewById(R.id.tv_update_step);
        return inflater.inflate(R.layout.fragment_firm, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_settings_firmware);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });

        LogUtils.d(mDevice.getLock_id());
        // Part devices carry the version directly. Other devices carry it in their settings, which
        // may be absent, leaving the version empty.
        if (mDevice.isPart()) {
            mFirmVersion = mDevice.getFirmVersion();
        } else {
            if (mDevice.getDeviceSettings() != null) {
                mFirmVersion = mDevice.getDeviceSettings().getFirmwareVersion();
            }
        }
        // A version is only fetched when it is unknown and the device is not an S model.
        // Otherwise, setUpdateSuccess(false, ...) shows what is known. That call leaves the
        // success flag false and changes the text only when the version is non-empty.
        if (TextUtils.isEmpty(mFirmVersion) && !mDevice.isSModel()) {
            //重新获取固件
            getPresenter().fetchFirmVersion();
        } else {
            //显示
            setUpdateSuccess(false, mFirmVersion);
        }
        initDeviceModel(DeviceModel.fromValue(mDevice.getModel()));
    }

    /**
     * Maps the model to its display label. Any model not listed gets the generic firmware model
     * label.
     */
    private void initDeviceModel(DeviceModel model) {
        String modelName = null;
        switch (model) {
            case S1:
                modelName = getString(R.string.device_settings_firmware_model_S1);
                break;
            case S2:
                modelName = getString(R.string.device_settings_firmware_model_S2);
                break;
            case G1:
                modelName = getString(R.string.device_settings_firmware_model_G1);
                break;
            case F1:
                modelName = getString(R.string.device_settings_firmware_model_F1);
                break;
            case P2:
                modelName = getString(R.string.device_settings_firmware_model_P2);
                break;
            case SF1:
                modelName = getString(R.string.device_settings_firmware_model_SF1);
                break;
            case SG1:
                modelName = getString(R.string.device_settings_firmware_model_SG1);
                break;
            default:
                modelName = getString(R.string.device_settings_firmware_model);
                break;
        }
        mTvModel.setText(modelName);
    }

    /**
     * Back presses go through killMyself so the caller still gets the version result. Returning
     * true consumes the press.
     */
    @Override
    public boolean onBackPressedSupport() {
        killMyself();
        return true;
    }

    /**
     * Returns the trimmed text of the version view, not mFirmVersion, under request code 18 and
     * then leaves. If no version was ever set, this is whatever text the layout started with.
     */
    @Override
    public void killMyself() {
        Bundle bundle = new Bundle();
        bundle.putString("arg_firm_version", mTvVersion.getText().toString().trim());
        LogUtils.d(mTvVersion.getText().toString().trim());
        setFragmentResult(18, bundle);
        pop();
    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(mFirmVersion)) {
            //重新获取固件版本
            getPresenter().fetchFirmVersion();
        } else {
            getPresenter().fetchVersionInfo();
        }
    }

    /**
     * Offers a single update. The title depends on whether is_major maps to UpdateLevel.Major, and
     * the message is the version log. Cancel only dismisses. "Update now" dismisses the dialog,
     * asks for write-storage permission and then starts the download.
     */
    @Override
    public void showUpdateDialog(VersionInfoResp versionInfo) {
        mUpdateDialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(UpdateLevel.fromValue(versionInfo.is_major) == UpdateLevel.Major ?
                        R.string.firmware_check_dialog_message_major :
                        R.string.firmware_check_dialog_message_normal)
                .setMessage(versionInfo.ver_log)
                .addAction(R.string.cancel, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, R.string.update_now, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        requestWriteExternalStorageWithPermissionCheck(new PermissionGrantedCallback() {
                            @Override
                            public void onPermissionGranted() {
                                //下载固件
                                getPresenter().downloadFirmware();
                            }
                        });
                    }
                })
                .create(R.style.DialogIOSTheme);
        mUpdateDialog.show();
    }

    /**
     * Offers a choice of versions. Each dialog item is the ver_code of the response at the same
     * index, so the checked index maps straight back into respList. For example, with codes
     * ["1.2","1.3"] and the second one checked, respList.get(1) is sent to the presenter. The
     * first entry is checked by default. The item listener is empty because the builder itself
     * tracks the checked index.
     */
    @Override
    public void showFirmwareListDialog(List<VersionInfoResp> respList) {
        // The empty array only gives toArray its element type. toArray returns a new String array
        // sized to the list.
        String[] items = new String[0];
        final List<String> versionCodes = new ArrayList<>();
        for (VersionInfoResp resp : respList) {
            versionCodes.add(resp.ver_code);
        }
        items = versionCodes.toArray(items);

        final com.qmuiteam.qmui.widget.dialog.QMUIDialog.CheckableDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.CheckableDialogBuilder(getActivity())
                .setCheckedIndex(0)
                .addItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


        builder.addAction(0, R.string.cancel, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                // Unlike the single-version dialog, cancelling here also tells the presenter to
                // abandon the update.
                getPresenter().cancelUpdate();
                dialog.dismiss();
            }
        });
        builder.addAction(0, R.string.confirm, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                dialog.dismiss();
                // The chosen version is handed over before the download starts, so
                // downloadFirmware fetches that one.
                getPresenter().setVersionInfo(respList.get(builder.getCheckedIndex()));

                requestWriteExternalStorageWithPermissionCheck(new PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        getPresenter().downloadFirmware();
                    }
                });
            }
        });
        builder.create(R.style.DialogIOSTheme).show();

    }

    /**
     * Reports install progress in the shared dialog and ignores calls once success has been
     * recorded. The bar text is a whole-number percentage until the value reaches the maximum,
     * when the success message is shown instead.
     */
    @Override
    public void showUpdateProgressDialog(int progress) {
        if (isUpdateSuccess()) {
            return;
        }
        showProgressDialog(progress);
        mQpbUpdateProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                if (value == maxValue) {
                    return getString(R.string.firmware_update_dialog_message_success);
                } else {
                    // Integer division truncates. For example, a value of 37 with a maximum of 100
                    // gives "37%".
                    return (value * 100 / maxValue) + "%";
                }
            }
        });
        mTvUpdateStep.setText(R.string.firmware_update_dialog_message_updating_firm);
        // At 100, a one-second timer dismisses the dialog so the success text stays visible
        // briefly. The timer goes through RxSchedulers.ioMainTransformer() before touching the
        // dialog.
        if (progress == 100) {
            //升级成功，一秒后关闭对话框
            Observable.timer(1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.ioMainTransformer())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mUpdateProgressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Reports download progress in the same dialog, with a plain percentage label.
     */
    @Override
    public void showDownloadFirmProgress(int progress) {
        LogUtils.d(progress);
        showProgressDialog(progress);
        mQpbUpdateProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return (value * 100 / maxValue) + "%";
            }
        });
        mTvUpdateStep.setText(R.string.firmware_update_dialog_message_download_firm);
        // When the download completes, the step text and the bar text change to the connecting and
        // download-complete messages. The bar is reset to 0 without animation so the install phase
        // starts from empty.
        if (progress == 100) {
            //下载完成，先连接，再升级
            mTvUpdateStep.setText(R.string.message_device_connecting);
            mQpbUpdateProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                @Override
                public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                    return getString(R.string.firmware_update_dialog_message_download_success);
                }
            });
            mQpbUpdateProgress.setProgress(0, false);
        }
    }

    /**
     * Builds the dialog only on the first call. It cannot be dismissed by tapping outside, and its
     * cancel action also calls cancelUpdate. Each later call only moves the bar, and the dialog is
     * shown again only if it is not already showing.
     */
    @Override
    public void showProgressDialog(int progress) {
        if (mUpdateProgressDialog == null) {
            mUpdateProgressDialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.CustomDialogBuilder(_mActivity)
                    .setLayout(R.layout.item_firm_progress_dialog)
                    .setCancelable(false)
                    .addAction(0, R.string.cancel, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            getPresenter().cancelUpdate();
                            dialog.dismiss();
                        }
                    })
                    .create(R.style.DialogIOSTheme);
            mQpbUpdateProgress = mUpdateProgressDialog.findViewById(R.id.progress_update);
            mTvUpdateStep = mUpdateProgressDialog.findViewById(R.id.tv_update_step);
        }
        mQpbUpdateProgress.setProgress(progress);
        if (!mUpdateProgressDialog.isShowing()) {
            mUpdateProgressDialog.show();
        }
    }

    /**
     * mUpdateProgressDialog exists only after showProgressDialog has run, so this must come after
     * at least one progress report.
     */
    @Override
    public void hideUpdateDialog() {
        mUpdateProgressDialog.dismiss();
    }

    /**
     * The success flag is always stored. The version is stored only when it is non-empty, and is
     * then written to the field, the device and the version view. An empty version therefore
     * leaves the previous one in place.
     */
    @Override
    public void setUpdateSuccess(boolean success, String firmVer) {
        this.updateSuccess = success;
        if (!TextUtils.isEmpty(firmVer)) {
            mFirmVersion = firmVer;
            mDevice.setFirmVersion(firmVer);
            mTvVersion.setText(firmVer);
        }
    }

    @Override
    public boolean isUpdateSuccess() {
        return updateSuccess;
    }

    /**
     * Returns the same Device held from the arguments, including any firmware version
     * setUpdateSuccess has written into it.
     */
    @Override
    public Device getDevice() {
        return mDevice;
    }
}
