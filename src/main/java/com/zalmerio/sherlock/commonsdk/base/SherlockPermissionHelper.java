/*
 * Drives runtime permission requests for SherlockPermissionFragment in five groups: camera,
 * location, contacts, phone state and storage. Each withXPermissionCheck method does one of three
 * things. It runs the fragment's action at once when every permission in its group is already
 * granted, hands the fragment a PermissionRequest so it can show a rationale, or asks the system
 * with the group's request code. The fragment must then pass the system's answer to
 * handlePermissionResult, which matches the code back to its group and calls the action, a
 * never-ask-again callback or a denial callback. The request codes and permission arrays are
 * shared by both halves, so each code must stay paired with its array.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.Manifest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runtime permission checks and result dispatching for {@link SherlockPermissionFragment}.
 */
final class SherlockPermissionHelper {

    /**
     * The class has only static methods and nested classes, and nothing creates an instance of it.
     */
    private SherlockPermissionHelper() {
    }

    /**
     * Request codes 0 to 4 must stay distinct, because handlePermissionResult picks the group by
     * code alone. If two groups shared a code, one group's result would reach the other's
     * callbacks. SherlockUPermissionHelper uses 5 to 9, so the two ranges never overlap.
     */
    private static final int CAMERA_REQUEST_CODE = 0;

    private static final int LOCATION_REQUEST_CODE = 1;

    private static final int CONTACTS_REQUEST_CODE = 2;

    private static final int PHONE_STATE_REQUEST_CODE = 3;

    private static final int STORAGE_REQUEST_CODE = 4;

    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Coarse and fine location are requested together. The grant check passes only when both are
     * granted, and a denial of either one takes the denied path.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};

    private static final String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Write and read storage are bundled the same way, so both must be granted before
     * requestWriteExternalStorage runs.
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * When the group is already granted, the action runs now, with no system dialog and no later
     * result callback. When a rationale is wanted, the fragment gets a LocationPermissionRequest
     * and decides itself when to proceed or cancel. Otherwise the system request goes out. Call
     * this while the fragment is attached, because the grant check reads getActivity().
     */
    static <P extends com.jess.arms.mvp.IPresenter> void withLocationPermissionCheck(SherlockPermissionFragment<P> target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), LOCATION_PERMISSIONS)) {
            target.requestLocationPermissionForBLE();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                target.onShowRationaleForLocationPermissionForBLE(new LocationPermissionRequest<>(target));
            } else {
                // The rationale check is false the first time a group is asked, so this branch
                // shows the system dialog directly. It is also false after the user chose never
                // ask again. Then the system denies without showing anything, and
                // handlePermissionResult takes its never-ask-again branch.
                target.requestPermissions(LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
            }
        }
    }
    /**
     * Same three-way decision for READ_PHONE_STATE. requestReadPhoneState is the action both here
     * and after a later grant.
     */
    static <P extends com.jess.arms.mvp.IPresenter> void withPhoneStatePermissionCheck(SherlockPermissionFragment<P> target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PHONE_STATE_PERMISSIONS)) {
            target.requestReadPhoneState();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                target.onShowRationaleForReadPhoneState(new PhoneStatePermissionRequest<>(target));
            } else {
                target.requestPermissions(PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
            }
        }
    }
    /**
     * Storage version of the flow. The rationale branch passes a StoragePermissionRequest whose
     * proceed re-sends STORAGE_REQUEST_CODE.
     */
    static <P extends com.jess.arms.mvp.IPresenter> void withStoragePermissionCheck(SherlockPermissionFragment<P> target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), STORAGE_PERMISSIONS)) {
            target.requestWriteExternalStorage();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                target.onShowRationaleForWriteExternalStorage(new StoragePermissionRequest<>(target));
            } else {
                target.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
            }
        }
    }
    /**
     * Camera version. Its granted action, requestCameraForQrCode, is also what
     * handlePermissionResult calls on a later grant.
     */
    static <P extends com.jess.arms.mvp.IPresenter> void withCameraPermissionCheck(SherlockPermissionFragment<P> target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), CAMERA_PERMISSIONS)) {
            target.requestCameraForQrCode();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                target.onShowRationaleForCamera(new CameraPermissionRequest<>(target));
            } else {
                target.requestPermissions(CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
            }
        }
    }
    /**
     * Contacts version. The rationale callback here is onShowRationaleForRequestReadContacts.
     */
    static <P extends com.jess.arms.mvp.IPresenter> void withContactsPermissionCheck(SherlockPermissionFragment<P> target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), CONTACTS_PERMISSIONS)) {
            target.requestReadContacts();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACTS_PERMISSIONS)) {
                target.onShowRationaleForRequestReadContacts(new ContactsPermissionRequest<>(target));
            } else {
                target.requestPermissions(CONTACTS_PERMISSIONS, CONTACTS_REQUEST_CODE);
            }
        }
    }
    /**
     * verifyPermissions is true only when grantResults is non-empty and every entry is granted. An
     * empty array, which Android delivers when a request is interrupted, therefore counts as a
     * denial. On denial the rationale check is asked again. False now means further prompts are
     * blocked, so the never-ask-again callback fires; true means a plain refusal that can be
     * retried. Example: a location result of {GRANTED, DENIED} fails verification, and if a
     * rationale is still allowed it calls onDenyRequestLocationPermissionForBLE.
     */
    static <P extends com.jess.arms.mvp.IPresenter> void handlePermissionResult(SherlockPermissionFragment<P> target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraForQrCode();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                        target.onNeverAskAgainCamera();
                    } else {
                        target.onDenyCameraPermission();
                    }
                }
                break;
            case LOCATION_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationPermissionForBLE();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
                        target.onNeverAskAgainLocationPermissionForBLE();
                    } else {
                        target.onDenyRequestLocationPermissionForBLE();
                    }
                }
                break;
            case CONTACTS_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestReadContacts();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CONTACTS_PERMISSIONS)) {
                        target.onNeverAskAgainReadContacts();
                    } else {
                        target.onDenyReadContactsPermission();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestReadPhoneState();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        target.onNeverAskAgainReadPhoneState();
                    } else {
                        target.onDenyReadPhoneStatePermission();
                    }
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestWriteExternalStorage();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        target.onNeverAskAgainWriteExternalStorage();
                    } else {
                        target.onDenyWriteExternalStoragePermission();
                    }
                }
                break;
            // Codes this helper does not own, including SherlockUPermissionHelper's 5 to 9, fall
            // through without any callback, so forwarding every result here has no side effect.
            default:
                break;
        }
    }

    // a() asks for the permissions again, b() reports the denial.
    private static final class LocationPermissionRequest<P extends com.jess.arms.mvp.IPresenter> implements PermissionRequest {
        /**
         * The reference is weak, so whatever holds this request while the rationale is shown does
         * not keep a destroyed fragment in memory. Once the fragment is collected, proceed and
         * cancel both return without doing anything.
         */
        private final WeakReference<SherlockPermissionFragment<P>> weakTarget;

        private LocationPermissionRequest(SherlockPermissionFragment<P> target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            // This re-sends the system request with the same code, so the answer still reaches the
            // location branch of handlePermissionResult.
            target.requestPermissions(LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            // Cancel never contacts the system, so it reports a plain denial and never the
            // never-ask-again callback.
            target.onDenyRequestLocationPermissionForBLE();
        }
    }

    private static final class PhoneStatePermissionRequest<P extends com.jess.arms.mvp.IPresenter> implements PermissionRequest {
        /**
         * Same weak-reference pattern for phone state. Proceed reuses PHONE_STATE_REQUEST_CODE and
         * cancel reports onDenyReadPhoneStatePermission.
         */
        private final WeakReference<SherlockPermissionFragment<P>> weakTarget;

        private PhoneStatePermissionRequest(SherlockPermissionFragment<P> target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.onDenyReadPhoneStatePermission();
        }
    }
    private static final class StoragePermissionRequest<P extends com.jess.arms.mvp.IPresenter> implements PermissionRequest {
        /**
         * Storage request. Proceed asks for both storage permissions again, and cancel reports
         * onDenyWriteExternalStoragePermission.
         */
        private final WeakReference<SherlockPermissionFragment<P>> weakTarget;

        private StoragePermissionRequest(SherlockPermissionFragment<P> target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.onDenyWriteExternalStoragePermission();
        }
    }

    private static final class CameraPermissionRequest<P extends com.jess.arms.mvp.IPresenter> implements PermissionRequest {
        /**
         * Camera request. Proceed re-sends CAMERA_REQUEST_CODE, and cancel calls
         * onDenyCameraPermission directly.
         */
        private final WeakReference<SherlockPermissionFragment<P>> weakTarget;

        private CameraPermissionRequest(SherlockPermissionFragment<P> target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.onDenyCameraPermission();
        }
    }

    private static final class ContactsPermissionRequest<P extends com.jess.arms.mvp.IPresenter> implements PermissionRequest {
        /**
         * Contacts request, the last of the five. Its proceed result is handled by the
         * CONTACTS_REQUEST_CODE case.
         */
        private final WeakReference<SherlockPermissionFragment<P>> weakTarget;

        private ContactsPermissionRequest(SherlockPermissionFragment<P> target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(CONTACTS_PERMISSIONS, CONTACTS_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            SherlockPermissionFragment<P> target = weakTarget.get();
            if (target == null) return;
            target.onDenyReadContactsPermission();
        }
    }
}
