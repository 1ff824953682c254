/*
 * Drives the key-user detail screen, with one model call each to load the users of the current
 * lock, change or delete a visitor, delete a key and edit a key's permission. Every request is
 * bound to the fragment's view lifecycle and reports success through a view callback, while a
 * server rejection or transport error shows a message. editPermission compares an edited ShareKey
 * with the current one to decide which fields the edit request carries, and it skips the request
 * when nothing differs. Its success goes out on the event bus rather than to the view.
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
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.KeyEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorDelReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.VisitorEditReq;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyStatus;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@com.jess.arms.di.scope.FragmentScope
public class KeyUserDetailPresenter extends SherlockPresenter<KeyUserContract.Model, KeyUserContract.View2> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public KeyUserDetailPresenter(KeyUserContract.Model model, KeyUserContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadKeyUsers(String keyWord) {
        // The lock and project come from the shared CacheDevice and ProjectManager state, so the
        // caller supplies only the keyword filter; response.data is handed to the view as
        // received.
        mModel.fetchKeyUsers(CacheDevice.getLockId(),
                keyWord, ProjectManager.projectId()).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseObserver<List<KeyInfo>>() {
            @Override
            public void onSuccess(SherlockResponse<List<KeyInfo>> response) {
                if (response.isSuccess()) {
                    getRootView().showKeyUserDetail(response.data);
                } else {
                    getRootView().showMessage(response.msg);
                }
            }

            @Override
            public void onRequestFailed(HttpError throwable) {
                getRootView().showMessage(throwable.getMessage());
            }
        });
    }

    public void updateUserStatus(String lock_id, String visitor_id, KeyStatus type) {
        VisitorEditReq req = new VisitorEditReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = lock_id;
        req.visitor_id = visitor_id;
        // The status is sent as the enum's toString text, so the server value depends on how
        // KeyStatus renders itself.
        req.visitor_status = type.toString();

        mModel.editVisitor(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(SherlockResponse response) {
                if (response.isSuccess()) {
                    // The view learns only whether the visitor is now Normal; any other status
                    // reports false.
                    getRootView().refreshStatus(type == KeyStatus.Normal);
                } else {
                    getRootView().showMessage(response.msg);
                }
            }

            @Override
            public void onRequestFailed(HttpError throwable) {
                getRootView().showMessage(throwable.getMessage());
            }
        });
    }

    public void deletePermission(ShareKey key) {
        // Only the key id is sent, and the same ShareKey instance is passed back to the view on
        // success.
        mModel.deleteKey(key.keyId).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(SherlockResponse response) {
                if (response.isSuccess()) {
                    getRootView().onDeletePermissionSuccess(key);
                } else {
                    getRootView().showMessage(response.msg);
                }
            }

            @Override
            public void onRequestFailed(HttpError throwable) {
                getRootView().showMessage(throwable.getMessage());
            }
        });
    }

    public void deleteUsers(String lock_id, String visitor_ids) {
        VisitorDelReq req = new VisitorDelReq();
        req.token = AccountManager.getUserToken();
        req.lock_id = lock_id;
        // visitor_ids is forwarded as one string exactly as given; nothing here splits or checks
        // it.
        req.visitor_ids = visitor_ids;
        mModel.deleteVisitor(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(SherlockResponse response) {
                if (response.isSuccess()) {
                    getRootView().onDeleteUserSuccess();
                } else {
                    getRootView().showMessage(response.msg);
                }
            }

            @Override
            public void onRequestFailed(HttpError throwable) {
                getRootView().showMessage(throwable.getMessage());
            }
        });
    }

    public void editPermission(ShareKey newKey, ShareKey key) {
        // newKey carries the edited values and key the current ones; the request always targets
        // newKey's key id and the current project.
        KeyEditReq req = new KeyEditReq(AccountManager.getUserToken(), newKey.keyId);
        req.setProject_id(ProjectManager.projectId());
        // Promotion to Master takes priority: only the identity is sent, and access type and rules
        // are left out even if they also changed.
        if (key.identity != newKey.identity && newKey.identity == IdentityType.Master) {
            req.setIdentity(newKey.identity.getValue());
        } else {

            // When the access type changed, the new type is always sent, with rules for any type
            // other than Forever, and the identity is added only if it changed too.
            if (key.accessType != newKey.accessType) {
                if (key.identity != newKey.identity) {
                    req.setIdentity(newKey.identity.getValue());
                    req.setAccess_type(newKey.accessType.getValue());
                    // The current key's identity is overwritten before the request is sent, so
                    // later comparisons against key see the new identity whatever the response.
                    key.identity = newKey.identity;
                    if (newKey.accessType != AccessTimeType.Forever) {
                        req.setRules(newKey.getRules());
                    }
                } else {
                    req.setAccess_type(newKey.accessType.getValue());
                    if (newKey.accessType != AccessTimeType.Forever) {
                        req.setRules(newKey.getRules());
                    }
                }
            } else {
                // nothing changed, no request needed
                if (key.identity == newKey.identity && newKey.beginTime == key.beginTime && newKey.endTime == key.endTime
                        && !hasDifferentItems(newKey.days, key.days) && !hasDifferentItems(key.days, newKey.days)) {
                    // The days are checked in both directions, so order and duplicates are
                    // ignored: [Mon, Tue] against [Tue, Mon] counts as equal, while [Mon] against
                    // [Mon, Tue] differs through the second call. Returning here sends nothing,
                    // shows no loading and posts no event.
                    return;
                }
                // Reached only when the identity, times or days differ while the access type is
                // unchanged.
                if (key.identity != newKey.identity) {
                    // With the type unchanged, the same access type value is still sent alongside
                    // the identity and, for anything but Forever, the rules.
                    req.setIdentity(newKey.identity.getValue());
                    req.setAccess_type(newKey.accessType.getValue());
                    key.identity = newKey.identity;
                    if (newKey.accessType != AccessTimeType.Forever) {
                        req.setRules(newKey.getRules());
                    }
                } else {
                    req.setAccess_type(newKey.accessType.getValue());
                    if (newKey.accessType != AccessTimeType.Forever) {
                        req.setRules(newKey.getRules());
                    }
                }
            }
        }
        // Loading is shown only once a request is certain, and both callbacks hide it before
        // anything else.
        getRootView().showLoading();
        mModel.editKey(req).compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(SherlockResponse response) {
                getRootView().hideLoading();
                if (response.isSuccess()) {
                    // Success does not call the view; it posts to the default event bus under the
                    // tag given here, so a subscriber must register with exactly that tag string.
                    EventBus.getDefault().post("key/detail", "key/refresh_user ");
                } else {
                    getRootView().showMessage(response.msg);
                }
            }

            @Override
            public void onRequestFailed(HttpError throwable) {
                getRootView().hideLoading();
                getRootView().showMessage(throwable.getMessage());
            }
        });
    }

    /**
     * Returns true when some element of newDays is missing from oldDays. It checks containment
     * only, so it must run both ways to test equality, and a null list throws a
     * NullPointerException. Example: newDays [Mon, Wed] against oldDays [Mon, Tue] returns true at
     * Wed.
     */
    private boolean hasDifferentItems(List<String> newDays, List<String> oldDays) {
        for (String str : newDays) {
            if (!oldDays.contains(str)) return true;
        }
        return false;
    }
}
