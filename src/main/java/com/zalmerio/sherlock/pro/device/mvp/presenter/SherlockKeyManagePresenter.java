/*
 * Builds the sectioned list of people and keys that can access the cached device. The caller's
 * identity on that device picks one of two request sets. For Admin, it fetches the Admin filter
 * under the caller's own user id, the All filter under the device's initial user, and the device's
 * smart keys. For Master, it fetches the Admin and Host filters under the initial user and the All
 * filter under the caller's id. In both cases three requests run together through Observable.zip
 * and are merged into header rows followed by item rows. A missing device or permission, or any
 * other identity, does nothing, and finishRefresh is not called.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorConverter;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.entities.VisitorSection;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.VisitorFilterType;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.blankj.utilcode.util.NetworkUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class SherlockKeyManagePresenter extends SherlockPresenter<VisitorListContract.Model, VisitorListContract.View2>
{
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public SherlockKeyManagePresenter(VisitorListContract.Model model, VisitorListContract.View2 rootView)
    {
        super(model, rootView);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadVisitors()
    {
        // Needs a cached device and its permission record. Without either it returns before making
        // any request.
        final Device device = CacheDevice.getDevice();
        if(device == null)
        {
            return;
        }

        final DevicePermission permission = device.getDevicePermission();
        if(permission == null)
        {
            return;
        }

        IdentityType identityType = IdentityType.fromValue(permission.getIdentity());
        if(identityType == IdentityType.Admin)
        {
            // zip waits for all three first pages of up to 50 items. If any one of them errors,
            // the whole stream goes to the error consumer instead.
            Observable.zip(
                    mModel.fetchVisitors(VisitorFilterType.Admin.toString(), AccountManager.getUserToken(), device.getLock_id(), AccountManager.getUserId(), 50, 1),
                    mModel.fetchVisitors(VisitorFilterType.All.toString(), AccountManager.getUserToken(), device.getLock_id(), device.getInitUserId(), 50, 1),
                    mModel.fetchSmartKeys(AccountManager.getUserToken(), device.getLock_id()),
                    new Function3<SherlockResponse<List<VisitorInfo>>, SherlockResponse<List<VisitorInfo>>, SherlockResponse<List<SmartKeyInfo>>, List<VisitorSection>>()
                    {
                        @Override
                        public List<VisitorSection> apply(SherlockResponse<List<VisitorInfo>> resp1, SherlockResponse<List<VisitorInfo>> resp2, SherlockResponse<List<SmartKeyInfo>> resp3) throws Exception
                        {
                            // If any response reports a bad token, the user is logged out and sent
                            // to login with the first response's flag. An empty list is returned,
                            // so the subscriber only ends the refresh.
                            if(resp1.isBadToken() || resp3.isBadToken() || resp2.isBadToken()){
                                getRootView().finishRefresh();
                                AccountManager.logout();
                                RouteNavigator.toLoginWithTokenError(resp1.flag);
                                return new ArrayList<>();
                            }
                            // Sections come in a fixed order. A header row (true plus a title) is
                            // added only when its response succeeded with non-empty data, so empty
                            // groups show neither a header nor rows.
                            List<VisitorSection> items = new ArrayList<>();
                            if(resp1.isSuccess() && resp1.data != null && !resp1.data.isEmpty())
                            {
                                items.add(new VisitorSection(true, application.getString(R.string.keys_section_title_admin)));
                                for(VisitorInfo item : resp1.data){
                                    items.add(new VisitorSection(item));
                                }
                            }

                            if(resp2.isSuccess() && resp2.data != null && !resp2.data.isEmpty())
                            {
                                items.add(new VisitorSection(true, application.getString(R.string.keys_section_title_from_me)));
                                for(VisitorInfo item : resp2.data){
                                    items.add(new VisitorSection(item));
                                }
                            }

                            if(resp3.isSuccess() && resp3.data != null && !resp3.data.isEmpty())
                            {
                                items.add(new VisitorSection(true, application.getString(R.string.keys_section_title_skey)));
                                for(SmartKeyInfo item : resp3.data){
                                    // Each smart key is turned into a VisitorInfo from its key id,
                                    // name and MAC, so it uses the same row type as visitors.
                                    VisitorInfo visitorInfo = new VisitorInfo(item.getSkey_id(), item.getName(), item.getMac_address());
                                    items.add(new VisitorSection(visitorInfo));
                                }
                            }
                            return items;
                        }
                    })
            .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
            .doOnSubscribe(new Consumer<Disposable>()
            {
                @Override
                public void accept(Disposable disposable) throws Exception
                {
                    // When both connectivity checks fail, a toast is shown and the subscription is
                    // disposed before any request completes. Neither consumer then runs, so
                    // finishRefresh is skipped on this path.
                    if(!NetworkUtils.isConnected() && !NetworkUtils.isAvailable()){
                        com.blankj.utilcode.util.ToastUtils.showShort(com.zalmerio.pro.baselibrary.R.string.public_net_not_available);
                        disposable.dispose();
                    }
                }
            }).subscribe(new Consumer<List<VisitorSection>>()
            {
                @Override
                public void accept(List<VisitorSection> visitorSections) throws Exception
                {
                    getRootView().finishRefresh();
                    // An empty result, from the bad-token path or from three empty groups, leaves
                    // the current list as it is rather than clearing it.
                    if(visitorSections == null || visitorSections.isEmpty())
                    {
                        return;
                    }
                    getRootView().showAllDeviceUsers(visitorSections);
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    // Every error is turned into an HttpError, its message is shown and the
                    // refresh is ended.
                    HttpError error = HttpErrorConverter.toHttpError(throwable);
                    getRootView().showMessage(error.message);
                    getRootView().finishRefresh();
                }
            });
        }
        else if(identityType == IdentityType.Master)
        {
            // Unlike the Admin branch, this one makes no smart-key request. Both Admin and Host
            // use the device's initial user id, and only the All filter uses the caller's id.
            Observable.zip(
                    mModel.fetchVisitors(VisitorFilterType.Admin.toString(), AccountManager.getUserToken(), device.getLock_id(), device.getInitUserId(), 50, 1),
                    mModel.fetchVisitors(VisitorFilterType.Host.toString(), AccountManager.getUserToken(), device.getLock_id(), device.getInitUserId(), 50, 1),
                    mModel.fetchVisitors(VisitorFilterType.All.toString(), AccountManager.getUserToken(), device.getLock_id(), AccountManager.getUserId(), 50, 1),
                    new Function3<SherlockResponse<List<VisitorInfo>>, SherlockResponse<List<VisitorInfo>>, SherlockResponse<List<VisitorInfo>>, List<VisitorSection>>()
                    {
                        @Override
                        public List<VisitorSection> apply(SherlockResponse<List<VisitorInfo>> resp1, SherlockResponse<List<VisitorInfo>> resp2, SherlockResponse<List<VisitorInfo>> resp3) throws Exception
                        {
                            // All three responses are checked for a bad token. The flag passed to
                            // the login route comes from the first response only.
                            if(resp1.isBadToken() || resp2.isBadToken() || resp3.isBadToken()){
                                getRootView().finishRefresh();
                                AccountManager.logout();
                                RouteNavigator.toLoginWithTokenError(resp1.flag);
                                return new ArrayList<>();
                            }

                            // Headers read admin, from admin, then from me. Each header appears
                            // only when its group has data.
                            List<VisitorSection> items = new ArrayList<>();
                            if(resp1.isSuccess() && resp1.data != null && !resp1.data.isEmpty())
                            {
                                items.add(new VisitorSection(true, application.getString(R.string.keys_section_title_admin)));
                                for(VisitorInfo item : resp1.data){
                                    items.add(new VisitorSection(item));
                                }
                            }

                            if(resp2.isSuccess() && resp2.data != null && !resp2.data.isEmpty())
                            {
                                items.add(new VisitorSection(true, application.getString(R.string.keys_section_title_from_admin)));
                                for(VisitorInfo item : resp2.data){
                                    items.add(new VisitorSection(item));
                                }
                            }

                            if(resp3.isSuccess() && resp3.data != null && !resp3.data.isEmpty())
                            {
                                items.add(new VisitorSection(true, application.getString(R.string.keys_section_title_from_me)));
                                for(VisitorInfo item : resp3.data){
                                    items.add(new VisitorSection(item));
                                }
                            }
                            return items;
                        }
                    })
                    .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                    .doOnSubscribe(new Consumer<Disposable>()
                    {
                        @Override
                        public void accept(Disposable disposable) throws Exception
                        {
                            // Same offline check as the Admin branch. Disposing here means no
                            // result or error reaches the view.
                            if(!NetworkUtils.isConnected() && !NetworkUtils.isAvailable()){
                                com.blankj.utilcode.util.ToastUtils.showShort(com.zalmerio.pro.baselibrary.R.string.public_net_not_available);
                                disposable.dispose();
                            }
                        }
                    }).subscribe(new Consumer<List<VisitorSection>>()
            {
                @Override
                public void accept(List<VisitorSection> visitorSections) throws Exception
                {
                    getRootView().finishRefresh();
                    // An empty list ends the refresh but keeps the rows already on screen.
                    if(visitorSections == null || visitorSections.isEmpty())
                    {
                        return;
                    }

                    getRootView().showAllDeviceUsers(visitorSections);
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    // A failure in any of the three requests ends up here as a single message.
                    HttpError error = HttpErrorConverter.toHttpError(throwable);
                    getRootView().showMessage(error.message);
                    getRootView().finishRefresh();
                }
            });
        }
    }
}
