/*
 * Adds runtime-permission requests for location, phone state, storage, camera and contacts on top
 * of SherlockFragment, using the PermissionsDispatcher annotations. A caller passes a
 * PermissionGrantedCallback to one of the public WithPermissionCheck methods. That method stores
 * the callback in one shared field and hands the check to SherlockPermissionHelper. The
 * @NeedsPermission method runs the callback once the group is granted, and @OnShowRationale shows
 * a dialog that proceeds or cancels. @OnNeverAskAgain offers a jump to the system settings, and
 * @OnPermissionDenied does nothing. onRequestPermissionsResult forwards each system answer to the
 * helper.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.zalmerio.sherlock.commonsdk.R;
import com.zalmerio.sherlock.commonsdk.core.PermissionSettingPage;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class SherlockPermissionFragment<P extends com.jess.arms.mvp.IPresenter> extends SherlockFragment<P> {
    public interface PermissionGrantedCallback {
        void onPermissionGranted();
    }

    /**
     * One slot shared by all five permission groups, and each request overwrites it. If two
     * requests overlap, a grant runs whichever callback was stored last. It is never cleared, so a
     * denial leaves the old callback in place.
     */
    private PermissionGrantedCallback mPermissionGrantedCallback;

    /**
     * Runs only when both location permissions are held; the null check covers a grant that
     * arrives before any request has stored a callback.
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    void requestLocationPermissionForBLE() {
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    /**
     * The callback is stored before the check starts so that whichever annotated method the check
     * reaches already sees it.
     */
    public void requestBLEWithPermissionCheck(@NonNull PermissionGrantedCallback callback) {
        mPermissionGrantedCallback = callback;
        SherlockPermissionHelper.withLocationPermissionCheck(this);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onShowRationaleForLocationPermissionForBLE(PermissionRequest request) {
        showRationale(R.string.permission_device_location, request);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onNeverAskAgainLocationPermissionForBLE() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
        intent.setData(uri);
        // Location passes a separate refusal message here, while the other groups reuse their
        // rationale text for this dialog.
        goSetting(R.string.permission_device_location_refuse, intent);
    }

    /**
     * Denial ends the flow silently: the callback is not run and no message is shown.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void onDenyRequestLocationPermissionForBLE() {

    }

    /**
     * READ_PHONE_STATE follows the same store, check, callback sequence as location, and its
     * rationale string is reused for the never-ask-again dialog.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void requestReadPhoneState() {
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    public void requestReadPhoneStateWithPermissionCheck(@NonNull PermissionGrantedCallback callback) {
        mPermissionGrantedCallback = callback;
        SherlockPermissionHelper.withPhoneStatePermissionCheck(this);
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void onShowRationaleForReadPhoneState(PermissionRequest request) {
        showRationale(R.string.permission_read_phone_state, request);
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onNeverAskAgainReadPhoneState() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
        intent.setData(uri);
        goSetting(R.string.permission_read_phone_state, intent);
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onDenyReadPhoneStatePermission() {

    }


    /**
     * Both storage permissions form one group, so the callback runs only when read and write are
     * granted together.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void requestWriteExternalStorage() {
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    public void requestWriteExternalStorageWithPermissionCheck(@NonNull PermissionGrantedCallback callback) {
        mPermissionGrantedCallback = callback;
        SherlockPermissionHelper.withStoragePermissionCheck(this);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onShowRationaleForWriteExternalStorage(PermissionRequest request) {
        showRationale(R.string.tip_permission_storage, request);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNeverAskAgainWriteExternalStorage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
        intent.setData(uri);
        goSetting(R.string.tip_permission_storage, intent);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onDenyWriteExternalStoragePermission() {
    }





    @NeedsPermission(Manifest.permission.CAMERA)
    void requestCameraForQrCode() {
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    public void requestCameraWithPermissionCheck(@NonNull PermissionGrantedCallback callback) {
        mPermissionGrantedCallback = callback;
        SherlockPermissionHelper.withCameraPermissionCheck(this);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationaleForCamera(PermissionRequest request) {
        showRationale(R.string.tip_permission_camera, request);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgainCamera() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
        intent.setData(uri);
        goSetting(R.string.tip_permission_camera, intent);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onDenyCameraPermission() {

    }



    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void requestReadContacts() {
        if (mPermissionGrantedCallback != null) {
            mPermissionGrantedCallback.onPermissionGranted();
        }
    }

    public void requestReadContactsWithPermissionCheck(@NonNull PermissionGrantedCallback callback) {
        mPermissionGrantedCallback = callback;
        SherlockPermissionHelper.withContactsPermissionCheck(this);
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void onShowRationaleForRequestReadContacts(PermissionRequest request) {
        showRationale(R.string.permission_keys_share_read_contacts, request);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onNeverAskAgainReadContacts() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", _mActivity.getPackageName(), null);
        intent.setData(uri);
        goSetting(R.string.permission_keys_share_read_contacts, intent);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void onDenyReadContactsPermission() {

    }

    /**
     * super runs first; then only the request code and grant results go to
     * SherlockPermissionHelper, not the permissions array. PermissionsDispatcher's flow relies on
     * this forwarding to reach the annotated methods after the system prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SherlockPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Never-ask-again dialog. Cancel only dismisses it. The settings button dismisses it and opens
     * PermissionSettingPage.getIntent(), retrying with getFallbackIntent() when no activity can
     * handle the first intent. It is built on _mActivity, so the fragment must be attached.
     */
    private void goSetting(@StringRes int text, final Intent intent) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(text)
                .addAction(0, R.string.cancel, 1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, R.string.permission_go_setting, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        try {
                            startActivity(PermissionSettingPage.getIntent());
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(PermissionSettingPage.getFallbackIntent());
                        }
                    }
                })
                .create(R.style.DialogIOSTheme)
                .show();
    }

    private void showRationale(@StringRes int text, final PermissionRequest request) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(text)
                .addAction(0, R.string.cancel, 1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .addAction(0, R.string.confirm, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .create(R.style.DialogIOSTheme)
                .show();
    }
}
