/*
 * Adds runtime permission requests to SherlockFragment through PermissionsDispatcher annotations.
 * A caller picks a public ...WithPermissionCheck method and passes a callback; the method stores
 * it in the one shared callback field and hands this fragment to SherlockUPermissionHelper. The
 * annotated methods are the outcomes for each group: the @NeedsPermission method runs the stored
 * callback, while the rationale, denied and never-ask-again handlers react to refusal, and only
 * the phone-state ones show a dialog. System results come back through onRequestPermissionsResult,
 * which calls super and then forwards the request code and grant results to the same helper.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.Log;

import com.zalmerio.sherlock.commonsdk.R;
import com.zalmerio.sherlock.commonsdk.core.IntentHelper;

/**
 * 动态权限请求：蓝牙定位、手机状态、存储卡、相机、联系人。
 */
@permissions.dispatcher.RuntimePermissions
public abstract class SherlockUPermissionFragment<P extends com.jess.arms.mvp.IPresenter> extends SherlockFragment<P> {

    private static final String TAG = "SherlockUPermissionFrag";

    private PermissionGrantedCallback mPermissionGrantedCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first; the helper then receives the request code and grant results, but not
        // the permission names.
        SherlockUPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    // 蓝牙相关权限
    @permissions.dispatcher.NeedsPermission(value = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    })
    void requestLocationPermissionForBLE() {
        // PermissionsDispatcher calls this only once both location permissions are granted; the
        // null check covers a grant that arrives before any callback was stored.
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    @permissions.dispatcher.OnShowRationale(value = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    })
    void onShowRationaleForLocationPermissionForBLE(permissions.dispatcher.PermissionRequest request) {
    }

    @permissions.dispatcher.OnPermissionDenied(value = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    })
    void onDenyRequestLocationPermissionForBLE() {
    }

    @permissions.dispatcher.OnNeverAskAgain(value = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    })
    void onNeverAskAgainLocationPermissionForBLE() {
    }

    public void requestBLEWithPermissionCheck(@NonNull PermissionGrantedCallback permissionGrantedCallback) {
        // The callback is stored before the check starts, so it is already in place if the helper
        // finds the permission granted and calls back at once.
        mPermissionGrantedCallback = permissionGrantedCallback;
        SherlockUPermissionHelper.withLocationPermissionCheck(this);
    }

    // READ_PHONE_STATE 权限
    @permissions.dispatcher.NeedsPermission(value = Manifest.permission.READ_PHONE_STATE)
    void requestReadPhoneState() {
        Log.d(TAG, "requestReadPhoneState: ");
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    @permissions.dispatcher.OnShowRationale(value = Manifest.permission.READ_PHONE_STATE)
    void onShowRationaleForReadPhoneState(permissions.dispatcher.PermissionRequest request) {
        Log.d(TAG, "onShowRationaleForReadPhoneState: ");
        // The only rationale handler that asks the user: the shown dialog's cancel action cancels
        // the pending request and its confirm action lets it proceed.
        showRationale(R.string.permission_read_phone_state, request);
    }

    @permissions.dispatcher.OnPermissionDenied(value = Manifest.permission.READ_PHONE_STATE)
    void onDenyReadPhoneStatePermission() {
        // Denial is only logged; the stored callback is not run and stays in the field.
        Log.d(TAG, "onDenyReadPhoneStatePermission: ");
    }

    @permissions.dispatcher.OnNeverAskAgain(value = Manifest.permission.READ_PHONE_STATE)
    void onNeverAskAgainReadPhoneState() {
        Log.d(TAG, "onNeverAskAgainReadPhoneState: ");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The intent points at this app's details page, named from _mActivity's package, so
        // _mActivity must be non-null when this handler runs.
        intent.setData(Uri.fromParts("package", _mActivity.getPackageName(), null));
        goSetting(R.string.permission_read_phone_state, intent);
    }

    public void requestReadPhoneStateWithPermissionCheck(@NonNull PermissionGrantedCallback
            permissionGrantedCallback) {
        Log.d(TAG, "requestReadPhoneStateWithPermissionCheck: ");
        mPermissionGrantedCallback = permissionGrantedCallback;
        // Same order as the location request: store the callback, then start the check.
        SherlockUPermissionHelper.withPhoneStatePermissionCheck(this);
    }

    // 存储卡权限
    @permissions.dispatcher.NeedsPermission(value = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    void requestWriteExternalStorage() {
        if (mPermissionGrantedCallback != null) {
            // Runs only once both storage permissions are granted, and then calls the shared
            // callback.
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    @permissions.dispatcher.OnShowRationale(value = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    void onShowRationaleForWriteExternalStorage(permissions.dispatcher.PermissionRequest request) {
    }

    @permissions.dispatcher.OnPermissionDenied(value = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    void onDenyWriteExternalStoragePermission() {
    }

    @permissions.dispatcher.OnNeverAskAgain(value = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    })
    void onNeverAskAgainWriteExternalStorage() {
    }

    public void requestWriteExternalStorageWithPermissionCheck(@NonNull PermissionGrantedCallback permissionGrantedCallback) {
        mPermissionGrantedCallback = permissionGrantedCallback;
        SherlockUPermissionHelper.withStoragePermissionCheck(this);
    }

    // 相机权限
    @permissions.dispatcher.NeedsPermission(value = Manifest.permission.CAMERA)
    void requestCameraForQrCode() {
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    @permissions.dispatcher.OnShowRationale(value = Manifest.permission.CAMERA)
    void onShowRationaleForCamera(permissions.dispatcher.PermissionRequest request) {
    }

    @permissions.dispatcher.OnPermissionDenied(value = Manifest.permission.CAMERA)
    void onDenyCameraPermission() {
    }

    @permissions.dispatcher.OnNeverAskAgain(value = Manifest.permission.CAMERA)
    void onNeverAskAgainCamera() {
    }

    public void requestCameraWithPermissionCheck(@NonNull PermissionGrantedCallback permissionGrantedCallback) {
        mPermissionGrantedCallback = permissionGrantedCallback;
        SherlockUPermissionHelper.withCameraPermissionCheck(this);
    }

    // 读取联系人权限
    @permissions.dispatcher.NeedsPermission(value = Manifest.permission.READ_CONTACTS)
    void requestReadContacts() {
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    @permissions.dispatcher.OnShowRationale(value = Manifest.permission.READ_CONTACTS)
    void onShowRationaleForRequestReadContacts(permissions.dispatcher.PermissionRequest request) {
    }

    @permissions.dispatcher.OnPermissionDenied(value = Manifest.permission.READ_CONTACTS)
    void onDenyReadContactsPermission() {
    }

    @permissions.dispatcher.OnNeverAskAgain(value = Manifest.permission.READ_CONTACTS)
    void onNeverAskAgainReadContacts() {
    }

    public void requestReadContactsWithPermissionCheck(@NonNull PermissionGrantedCallback permissionGrantedCallback) {
        mPermissionGrantedCallback = permissionGrantedCallback;
        SherlockUPermissionHelper.withContactsPermissionCheck(this);
    }

    /**
     * Shows a titled two-action dialog on _mActivity: cancel only dismisses, while the go-setting
     * action dismisses and then starts the activity from IntentHelper.getSettingIntent().
     */
    private void goSetting(@StringRes int messageId, Intent intent) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(messageId)
                .addAction(0, R.string.cancel, 1,
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                .addAction(0, R.string.permission_go_setting, 0,
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // This is the fragment's own startActivity, which needs the
                                // fragment still attached when the action is tapped.
                                startActivity(IntentHelper.getSettingIntent());
                            }
                        }).create(R.style.DialogIOSTheme).show();
    }

    /**
     * Each action dismisses the dialog and then settles the PermissionsDispatcher request: cancel
     * calls request.cancel(), confirm calls request.proceed() so the system prompt can follow.
     */
    private void showRationale(@StringRes int messageId, final permissions.dispatcher.PermissionRequest request) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(messageId)
                .addAction(0, R.string.cancel, 1,
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                request.cancel();
                            }
                        })
                .addAction(0, R.string.confirm, 0,
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                request.proceed();
                            }
                        }).create(R.style.DialogIOSTheme).show();

    }

    /**
     * Callers implement this to learn that the requested group was granted; it carries no
     * information about which group that was.
     */
    public interface PermissionGrantedCallback {
        void onPermissionGranted();
    }
}
