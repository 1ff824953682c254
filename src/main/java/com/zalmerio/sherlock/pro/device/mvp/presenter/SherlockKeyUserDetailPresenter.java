/*
 * Presenter for a lock's key-user detail screen that turns user actions into server requests and
 * reports each result back to the view. Most methods build a request from the caller's ids plus
 * the stored user token, send it through the model, and tie the stream to the fragment view's
 * lifetime. Each result takes one of three paths: a successful response calls a view callback, a
 * rejected response shows its msg, and a request failure shows the exception message.
 * updatePermission differs: it compares an edited ShareKey with the stored one to choose which
 * fields to send, skips the request when nothing changed, and on success may copy the identity
 * back and post an EventBus event.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.user.ProjectManager;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorDetailContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.NotifyStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Scoped to the fragment component, so one presenter instance and its injected fields serve every
 * call made for that fragment.
 */
@com.jess.arms.di.scope.FragmentScope
public class SherlockKeyUserDetailPresenter
        extends SherlockPresenter<VisitorDetailContract.Model, VisitorDetailContract.View2> {
    /**
     * These are field-injected, which happens after the constructor has run, so they are not yet
     * set inside the constructor.
     */
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * The base class keeps the model and view; the methods below reach them as mModel, mRootView
     * and getRootView().
     */
    @Inject
    public SherlockKeyUserDetailPresenter(VisitorDetailContract.Model model, VisitorDetailContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * The base teardown runs first, then the injected references are dropped so the presenter no
     * longer holds the Application or the managers after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * The cached lock id is passed as the first argument and the caller's lock_id as the second,
     * in that order.
     */
    public void queryKeyUsers(String lock_id) {
        // Binding until DESTROY_VIEW disposes the request when the fragment's view is torn down,
        // so neither callback runs against a view that no longer exists; every request below uses
        // the same binding.
        mModel.fetchKeyUsers(CacheDevice.getLockId(), lock_id).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<List<KeyInfo>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<KeyInfo>> response) {
                        // A response that arrives but reports failure is handled here with the
                        // server's msg, while transport errors go to onRequestFailed below.
                        if (response.isSuccess())
                            getRootView().showKeyUserDetail(response.data);
                        else
                            getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Only the notify field is filled besides token and ids, so this request changes just the
     * notification setting.
     */
    public void updateNotifyStatus(String lock_id, String visitor_id, final NotifyStatus notifyStatus) {
        VisitorEditReq req = new VisitorEditReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = lock_id;
        req.visitor_id = visitor_id;
        req.notify = notifyStatus.toString();
        mModel.editVisitor(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {

                        if (response.isSuccess())
                            getRootView().refreshNotifyStatus(notifyStatus == NotifyStatus.Enabled);
                        else
                            getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Same request shape as updateNotifyStatus, but only the offline field is set.
     */
    public void updateOfflineStatus(String lock_id, String visitor_id, final OfflineStatus offlineStatus) {
        VisitorEditReq req = new VisitorEditReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = lock_id;
        req.visitor_id = visitor_id;
        req.offline = offlineStatus.toString();
        mModel.editVisitor(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        // refreshOfflineStatus gets true only when the sent status was
                        // OfflineStatus.Enabled.
                        if (response.isSuccess())
                            getRootView().refreshOfflineStatus(offlineStatus == OfflineStatus.Enabled);
                        else
                            getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Sends the key status in visitor_status; the other visitor fields stay unset.
     */
    public void updateLockStatus(String lock_id, String visitor_id, final KeyStatus keyStatus) {
        VisitorEditReq req = new VisitorEditReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = lock_id;
        req.visitor_id = visitor_id;
        req.visitor_status = keyStatus.toString();
        mModel.editVisitor(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        // Only KeyStatus.Normal is reported as true; every other status reaches
                        // the view as false.
                        if (response.isSuccess())
                            getRootView().refreshLockStatus(keyStatus == KeyStatus.Normal);
                        else
                            getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Deletes by keyId alone, then passes the same ShareKey object back to the view so it can drop
     * that exact entry.
     */
    public void deletePermission(final ShareKey shareKey) {
        mModel.deleteKey(shareKey.keyId)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess())
                            getRootView().onDeletePermissionSuccess(shareKey);
                        else
                            getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });

    }

    /**
     * visitor_ids is sent exactly as given, so the caller decides how several ids are joined into
     * the one string.
     */
    public void deleteUsers(String lock_id, String visitor_ids) {
        VisitorDelReq req = new VisitorDelReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = lock_id;
        req.visitor_ids = visitor_ids;
        mModel.deleteVisitor(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {

                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess())
                            getRootView().onDeleteUserSuccess();
                        else
                            getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });

    }

    /**
     * Only changed fields are sent. Example: identity changed to Master sends identity only, with
     * no access type or rules. An access-type change sends the new type, plus identity when that
     * changed too, and rules unless the type is Forever. A begin, end or day change with the same
     * access type sends the same fields. An identity change to anything other than Master, with no
     * access-type or schedule change, reaches the return below and sends nothing.
     */
    public void updatePermission(ShareKey newKey, ShareKey oldKey) {
        KeyEditReq req = new KeyEditReq(AccountManager.getUserToken(), newKey.keyId);
        req.setProject_id(ProjectManager.projectId());
        // Set only in the branches that send identity together with access type; the Master-only
        // branch leaves it false, so the stored key is not updated there.
        boolean syncIdentity = false;

        // Checked first, so an identity change to Master wins even when access type or schedule
        // also changed, and those other changes are not sent.
        if (oldKey.identity != newKey.identity && newKey.identity == IdentityType.Master) {
            req.setIdentity(newKey.identity.getValue());
        } else if (oldKey.accessType != newKey.accessType) {
            if (oldKey.identity != newKey.identity) {
                req.setIdentity(newKey.identity.getValue());
                req.setAccess_type(newKey.accessType.getValue());
                // keep the old key's identity in sync with the edited one
                syncIdentity = true;
                // A Forever key carries no rules, so getRules() is sent only for time-limited
                // access types.
                if (newKey.accessType != AccessTimeType.Forever)
                    req.setRules(newKey.getRules());
            } else {
                req.setAccess_type(newKey.accessType.getValue());
                if (newKey.accessType != AccessTimeType.Forever)
                    req.setRules(newKey.getRules());
            }

        } else if (newKey.beginTime != oldKey.beginTime
                || newKey.endTime != oldKey.endTime
                || hasDifferentDays(newKey.days, oldKey.days)) {
            // Reached only when access type is unchanged, so this branch covers schedule edits
            // (times or days) under the same access type.
            if (oldKey.identity != newKey.identity) {
                req.setIdentity(newKey.identity.getValue());
                req.setAccess_type(newKey.accessType.getValue());
                // keep the old key's identity in sync with the edited one
                syncIdentity = true;
                if (newKey.accessType != AccessTimeType.Forever)
                    req.setRules(newKey.getRules());
            } else {
                req.setAccess_type(newKey.accessType.getValue());
                if (newKey.accessType != AccessTimeType.Forever)
                    req.setRules(newKey.getRules());
            }

        } else
            return; //说明没有任何更改

        // Copies into finals so the anonymous observer can capture them; syncIdentity is
        // reassigned above and so cannot be captured directly.
        final boolean syncOnSuccess = syncIdentity;
        final ShareKey editedKey = newKey;
        final ShareKey storedKey = oldKey;
        // The loading indicator opened here is closed in both callbacks below, whichever way the
        // request ends.
        getRootView().showLoading();
        mModel.editKey(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        getRootView().hideLoading();
                        if (response.isSuccess()) {
                            // Writing into the stored key means a later updatePermission call
                            // compares against the saved identity rather than the old one.
                            if (syncOnSuccess) storedKey.identity = editedKey.identity;
                            // Subscribers match the tag string exactly, including its trailing
                            // space, so a listener must use the identical text.
                            EventBus.getDefault().post("key/detail", "key/refresh_user ");
                        } else getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().hideLoading();
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Both lists must be non-null, since size() is called on each; order is ignored, so [Mon, Tue]
     * against [Tue, Mon] returns false.
     */
    private boolean hasDifferentDays(List<String> newData, List<String> oldData) {
        // a removed day is a change as well
        if (newData.size() != oldData.size()) return true;
        // Membership only is checked, so duplicates can hide a change: [Mon, Mon] against [Mon,
        // Tue] has equal sizes and every new item is found, giving false.
        for (String item : newData) {
            if (!oldData.contains(item)) return true;
        }
        return false;
    }

    /**
     * Only the alias is changed; on success the view gets the name that was sent, not a value read
     * back from the server.
     */
    public void updateVisitorAlias(String lock_id, String visitor_id, final String new_name) {
        VisitorEditReq req = new VisitorEditReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = lock_id;
        req.visitor_id = visitor_id;
        req.visitor_alias = new_name;
        mModel.editVisitor(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        if (response.isSuccess()) {
                            getRootView().onSuccessEditNewName(new_name);
                        } else getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }

    public void loadVisitorInfo() {
        // Takes no parameters: it always loads the record for the cached lock id and the logged-in
        // user's id.
        mModel.fetchVisitorInfo(CacheDevice.getLockId(), AccountManager.getUserId()).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver<VisitorInfo>() {
                    @Override
                    public void onSuccess(SherlockResponse<VisitorInfo> response) {
                        // The VisitorInfo payload goes to initUserInfo only when the response
                        // reports success; otherwise its msg is shown.
                        if (response.isSuccess())
                            getRootView().initUserInfo(response.data);
                        else
                            getRootView().showMessage(response.msg);
                    }

                    @Override
                    public void onRequestFailed(HttpError e) {
                        getRootView().showMessage(e.getMessage());
                    }
                });
    }
}
