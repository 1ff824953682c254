/*
 * Loads the user's device list for a drawer view. Devices are first read from the local database
 * without blocking, then fetched from the server 50 at a time, and each page is merged into that
 * in-memory list by MAC address. The merged list is shown, saved back to the database and stored
 * on the account. pageIndex and totalCount are shared by loadLocalDevices, loadNextPage and the
 * response handlers. loadLocalDevices must run first, because devices stays null until its
 * callback fires. A failed request moves pageIndex back, so the next loadNextPage asks for the
 * same page again.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.TestedStatus;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.litepal.crud.callback.FindMultiCallback;

@com.jess.arms.di.scope.FragmentScope
public class SherlockDrawerPresenter extends SherlockPresenter<DeviceListContract.Model, DeviceListContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * The in-memory list that every server page is merged into. It is null until the
     * loadLocalDevices callback assigns it.
     */
    private List<Device> devices;

    //分页号
    private int pageIndex = 1;
    //总数量
    private int totalCount = 0;

    @Inject
    public SherlockDrawerPresenter(DeviceListContract.Model model, DeviceListContract.View2 rootView) {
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

    /**
     * Resets paging to page 1 and reads the main devices from the database without blocking. The
     * first server request is made from inside the callback, so the merge only starts once the
     * local list exists.
     */
    public void loadLocalDevices()
    {
        pageIndex = 1;
        SherlockDbHelper.findMainDevicesAsync(new FindMultiCallback<Device>() {
            @Override
            public void onFinish(List<Device> list) {
                devices = list;
                if(devices == null)
                {
                    devices = new ArrayList<>();
                }
                requestDevices();
            }
        });

    }

    public void loadNextPage() {
        // Uses the total from the last successful response. For example, with a total of 120 on
        // page 2, 120 <= 100 is false, so page 3 loads. On page 3, 120 <= 150 is true, so the view
        // is told there is no more data. Before any successful response totalCount is 0, so this
        // always ends here.
        if (totalCount <= pageIndex * 50) {
            getRootView().loadNoMoreData();
            return;
        }
        pageIndex++;
        requestDevices();
    }

    private void requestDevices() {
        // Requests one page of 50 for the current pageIndex. The stream is bound to the fragment's
        // STOP event, so a stopped fragment gets no callback.
        mModel.fetchDevices(AccountManager.getUserToken(), 50, pageIndex)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                .subscribe(new ResponseObserver<List<DeviceInfoResp>>() {
                    @Override
                    public void onSuccess(SherlockResponse<List<DeviceInfoResp>> response) {
                        if (response.isSuccess()) {
                            // totalCount is updated even when the page turns out to be empty.
                            totalCount = response.pagination.total_count;
                            if (response.data == null || response.data.isEmpty()) {
                                // An empty page hands the view null, not the local list.
                                getRootView().refreshDevices(null, isFirstPage());
                            } else {
                                syncDevices(response.data);
                            }
                        } else {
                            // On a response that is not a success, the message is shown and the
                            // current local list is redisplayed. pageIndex drops back one so the
                            // same page can be retried. Page 1 never goes below 1.
                            getRootView().showMessage(response.msg);
                            getRootView().onLoadDataError(isFirstPage());
                            getRootView().refreshDevices(devices, isFirstPage());
                            if (pageIndex > 1) pageIndex--;
                        }
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        getRootView().onLoadDataError(isFirstPage());
                        getRootView().refreshDevices(devices, isFirstPage());
                        // On a transport failure, pageIndex rolls back in the same way as on an
                        // error response.
                        if (pageIndex > 1) pageIndex--;
                    }
                });
    }

    /**
     * Merges one page of server devices into the local list by MAC address. Local entries missing
     * from remoteDevices are deleted when the page holds every server device, matched ones are
     * overwritten with server values, and
     * unmatched server entries are added for the current user. The result is shown, then saved to
     * the database and the account.
     */
    private void syncDevices(List<DeviceInfoResp> remoteDevices)
    {
        //删除已经移除的设备
        List<Device> removedDevices = new ArrayList<>();
        // First pass: finds local devices whose MAC appears nowhere in this page. This comparison
        // does not trim the addresses.
        for (int i=0; i<devices.size(); i++)
        {
            Device loc = devices.get(i);
            boolean matched = false;
            for (int j=0; j<remoteDevices.size(); j++)
            {
                if(TextUtils.equals(loc.getMacAddress(), remoteDevices.get(j).mac_address))
                {
                    matched = true;
                }
            }
            // Deletion only happens when this page holds every server device. For example, a total
            // of 30 with a 30-item page deletes unmatched local devices. A total of 120 with a
            // 50-item page deletes none, since the device may be on another page.
            if(!matched && totalCount <= remoteDevices.size())
            {
                //检查当前使用的是否被移除
                //通知删除当前设备
                if(TextUtils.equals(loc.getLock_id(), CacheDevice.getLockId()))
                {
                    CacheDevice.setMainDevice(null);
                    org.simple.eventbus.EventBus.getDefault().post("DEVICE/removed", "DEVICE");
                }
                removedDevices.add(loc);
                SherlockDbHelper.deleteDevice(loc);
            }
        }
        // Removals are gathered during the loop and applied afterwards, so the indices used by the
        // loop stay valid.
        devices.removeAll(removedDevices);

        //添加新增的设备
        List<Device> newDevices = new ArrayList<>();
        String userId = AccountManager.getUserId();
        for (DeviceInfoResp item : remoteDevices)
        {
            boolean matched = false;
            // Second pass, comparing trimmed MACs. The loop does not break, so every local entry
            // with that MAC is overwritten with the server values.
            for (int i=0; i<devices.size(); i++)
            {
                Device loc = devices.get(i);
                if(TextUtils.equals(item.mac_address.trim(), loc.getMacAddress().trim()))
                {
                    loc.setLock_id(item.lock_id);
                    loc.setName(item.lock_name);
                    loc.setAlias(item.lock_alias);
                    loc.setInitUserId(item.init_user_id);
                    loc.setProjectId(item.project_id);
                    loc.setSn(item.sn);
                    loc.setMd5UUID(item.md5_device_uuid);
                    loc.setMacAddress(item.mac_address);
                    loc.setModel(item.model);
                    loc.setStatus(item.status);
                    loc.setUserStatus(item.user_status);
                    loc.setBattery(item.battery);
                    loc.setBattery_status(item.battery_status);
                    loc.setUpdateTime(item.update_time);
                    loc.setCreateTime(item.create_time);
                    // Offline and tested are stored as booleans: each is true only when the server
                    // value maps to Enabled or Tested.
                    loc.setAllowOffline(OfflineStatus.fromValue(item.offline) == OfflineStatus.Enabled);
                    loc.setNotify(item.notify);
                    loc.setTested(TestedStatus.fromValue(item.tested) == TestedStatus.Tested);
                    // The device id is set to the server's lock id as well.
                    loc.setDeviceId(item.lock_id);
                    loc.setPlatform(item.plat);
                    loc.setPropertyId(item.property_id);
                    loc.setNode_name(item.node_name);
                    matched = true;
                }
            }
            // The cached current device is updated from the server item on its own, apart from the
            // list entries.
            if(CacheDevice.getDevice() != null && TextUtils.equals(item.mac_address.trim(), CacheDevice.getDevice().getMacAddress().trim()))
            {
                //同步更新Device的属性
                DeviceMapper.copyDeviceInfo(CacheDevice.getDevice(), item);
            }

            if(!matched)
            {
                // Server items with no local match are built by the mapper and tagged with the
                // current user id. They are kept in newDevices until the loop ends, so two server
                // items with the same MAC on one page both get added.
                Device loc = DeviceMapper.fromDeviceInfoResp(item);
                loc.setUserId(userId);
                newDevices.add(loc);
            }
        }
        devices.addAll(newDevices);
        // The view is refreshed before the database and account are written.
        getRootView().refreshDevices(devices, isFirstPage());

        SherlockDbHelper.saveDevices(devices);

        AccountManager.getInstance().setDevices(devices);
        AccountManager.save();
    }

    private boolean isFirstPage() {
        return pageIndex == 1;
    }
}
