/*
 * Adds a smart key to the cached lock through Bluetooth and then registers it with the server. On
 * ON_CREATE it loads the lock's existing keys into mSmartKeyList. startAddingSmartKey sends an
 * AddSKey command. When the device replies, onResponse starts a 20-tick countdown, reconnects, and
 * scans for up to 28000 ms for the device's advertisement with status Update. If that
 * advertisement is found, the presenter binds the device. onKeyUpdate acknowledges the device's
 * address list, names each address, and posts the list to the server. A successful post disposes
 * the countdown stored in mDisposable and tells the view the key was added.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockDevicePresenter;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingSmartKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.SmartKeySyncReqData;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.SmartKeyInfo;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.SkeyUpdateStatus;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 添加智能钥匙
 */
@com.jess.arms.di.scope.FragmentScope
public class SmartKeyAddingPresenter
    extends SherlockDevicePresenter<SmartKeyAddContract.Model, SmartKeyAddContract.View2> {
  /**
   * These four fields are filled by field injection after construction, and onDestroy clears them.
   */
  @Inject RxErrorHandler mErrorHandler;
  @Inject Application mApplication;
  @Inject ImageLoader mImageLoader;
  @Inject com.jess.arms.integration.AppManager mAppManager;

  /**
   * Holds the keys the server already knows for the cached lock. It is null until the fetch
   * succeeds, and it is null again after a failed request or an unsuccessful response. onKeyUpdate
   * reads it to reuse existing key names.
   */
  private List<SmartKeyInfo> mSmartKeyList;
  /**
   * Holds the subscription of the running countdown. startCountdown replaces it, and a successful
   * server add disposes it.
   */
  private Disposable mDisposable;

  @Inject
  public SmartKeyAddingPresenter(SmartKeyAddContract.Model model, SmartKeyAddContract.View2 rootView) {
    super(model, rootView);
  }

  /**
   * This runs when the observed lifecycle reaches ON_CREATE. The request is bound to DESTROY_VIEW,
   * so its result is dropped if the view is destroyed first.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  private void fetchSKeyListOnServer() {
    mModel.fetchSmartKeys(CacheDevice.getLockId())
        .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
        .subscribe(new ResponseObserver<List<SmartKeyInfo>>() {
          @Override public void onSuccess(SherlockResponse<List<SmartKeyInfo>> response) {
            if (response.isSuccess()) {
              mSmartKeyList = response.data;
            } else {
              mSmartKeyList = null;
            }
          }

          @Override public void onRequestFailed(HttpError error) {
            mSmartKeyList = null;
          }
        });
  }

  /**
   * The injected references are cleared only after the base class has finished its own onDestroy.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
    this.mAppManager = null;
    this.mImageLoader = null;
    this.mApplication = null;
  }

  /**
   * Loading stays visible until a reply comes back. This presenter is the command listener, so the
   * reply arrives in onResponse.
   */
  public void startAddingSmartKey() {
    getRootView().showLoading();
    SherlockBluetooth.sendCommand(CacheDevice.getDevice(), new Command(CommandType.AddSKey), this);
  }

  @Override public void onResponse(DeviceResponse response) {
    super.onResponse(response);
    // A SKeyUpdate reply is only logged as JSON and does not change the flow.
    if (response.getCommandType() == CommandType.SKeyUpdate) {
      LogUtils.d(GsonProvider.getGson().toJson(response));
    } else if (response.getCommandType() == CommandType.AddSKey) {
      getRootView().hideLoading();
      // A countdown of 20 starts as soon as the device accepts AddSKey. See startCountdown.
      startCountdown(20);
      // After reconnecting to the cached device's MAC address, the scan runs for 28000 ms and
      // looks only for that device's advertisement.
      SherlockBluetooth.connectAndWait(
          CacheDevice.getDevice().getMacAddress(), new CompletionListener() {
            @Override public void onDone() {
              SherlockBluetooth.startSearch(new ScanCallback() {
                @Override public void onDeviceFound(String macAddress, String sn, int rssi, ParsedAdv adv) {
                  // The scan ignores advertisements from other MAC addresses and advertisements
                  // with no parsed payload.
                  if (adv != null && TextUtils.equals(macAddress, CacheDevice.getDevice().getMacAddress())) {
                    LogUtils.d(GsonProvider.getGson().toJson(adv));
                    // The search stops before binding, so later matching advertisements do not
                    // start another bind.
                    if (adv.getSkeyUpdateStatus() == SkeyUpdateStatus.Update) {
                      SherlockBluetooth.stopSearch();
                      sendSKeyUpdate();
                    }
                  }
                }

                @Override public void onStart() {
                  getRootView().hideLoading();
                  getRootView().showToast(R.string.skey_adding_failed);
                }

                @Override public void onStop() {
                  getRootView().hideLoading();
                  getRootView().showToast(R.string.tip_open_gps);
                }
              }, 28000);
            }
          });
    }
  }

  /**
   * The device's request is acknowledged first. Then every address in its list becomes one entry
   * in the server request.
   */
  @Override public void onKeyUpdate(SKeyUpdateRequest request) {
    sendKeyUpdateResponse(CacheDevice.getDevice().getMacAddress(), request);
    List<String> macList = request.getAddressList();
    List<SmartKeySyncReqData> reqDatas = new ArrayList<>();
    for (int i = 0; i < macList.size(); i++) {
      String mac = macList.get(i);
      SmartKeySyncReqData reqData = new SmartKeySyncReqData();
      reqData.setMac_address(mac);
      // the last address gets the name entered for the key being added
      if (i == macList.size() - 1) {
        reqData.setName(CacheAddingSmartKey.getInstance().getName());
      } else {
        // Other addresses reuse a name found through mSmartKeyList when one exists. Otherwise the
        // name is the keys string followed by the one-based position. For example, with three
        // addresses where the first has no known name, i is 0, so that entry's name is the keys
        // string followed by 1.
        String name = CacheAddingSmartKey.getInstance().getNameFromMacAddress(mac, mSmartKeyList);
        if (TextUtils.isEmpty(name)) {
          name = com.jess.arms.utils.ArmsUtils.getString(mApplication, R.string.keys) + (i + 1);
        }
        reqData.setName(name);
      }
      reqDatas.add(reqData);
    }
    // All entries go to the server as a single JSON array string for the cached lock.
    mModel.addSmartKey(CacheDevice.getLockId(), GsonProvider.getGson().toJson(reqDatas))
        .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
        .subscribe(new ResponseObserver() {
          @Override public void onSuccess(SherlockResponse response) {
            getRootView().hideLoading();
            if (response.isSuccess()) {
              // The countdown is disposed here so it stops showing the dialog once the key has
              // been added.
              mDisposable.dispose();
              getRootView().onAddSKeySuccess();
            } else {
              getRootView().showMessage(response.msg);
            }
          }

          @Override public void onRequestFailed(HttpError error) {
            getRootView().hideLoading();
            getRootView().showMessage(error.getMessage());
          }
        });
  }

  /**
   * The cached device is bound by MAC address and serial number, and this presenter is passed as
   * the callback target.
   */
  private void sendSKeyUpdate() {
    SherlockBluetooth.bindDevice(CacheDevice.getDevice().getMacAddress(), CacheDevice.getDevice().getSn(), this);
  }

  /**
   * Any countdown still running is disposed first, so only one ticks at a time. The new
   * subscription is recorded in mDisposable, registered through addDispose, and ended
   * automatically at STOP.
   */
  private void startCountdown(int time) {
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
    RxSchedulers.countdown(time)
        .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
        .subscribe(new Observer() {
          @Override public void onSubscribe(Disposable d) {
            mDisposable = d;
            addDispose(d);
          }

          // Each emitted value is cast to Long and passed to the view as an int. When the value
          // reaches 0, loading is shown again.
          @Override public void onNext(Object o) {
            showCountdown((Long) o);
          }

          @Override public void onError(Throwable e) { }

          @Override public void onComplete() { }

          public void showCountdown(Long t) {
            getRootView().showCountdownDialog(t.intValue());
            if (t == 0) {
              getRootView().showLoading();
            }
          }
        });
  }
}
