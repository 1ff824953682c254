/*
 * Sends operation logs that were stored after a failed upload back to the server, then stops
 * itself. Each start runs uploadPendingLogs. It reads every stored UploadingLog, posts one request
 * per row through MsgApi, and deletes a row only once its upload succeeds, so rows that fail
 * remain for the next start. On Android O and later, onCreate puts the service in the foreground
 * before any of this work runs.
 */
package com.zalmerio.sherlock.pro.device.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.pro.device.mvp.model.api.MsgApi;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadData;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.MsgUploadReq;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.zalmerio.sherlockdb.entity.UploadingLog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.litepal.LitePal;

public class UploadingService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            // On Android O and later, a service started as a foreground service must call
            // startForeground soon after starting. The id must be nonzero, and the notification
            // needs a channel (the one DeviceWidgetService uses).
            NotificationChannel channel = new NotificationChannel(getPackageName(),
                    getString(R.string.zalmerio_app_name), NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            startForeground(Integer.MAX_VALUE, new Notification.Builder(this, getPackageName())
                    .setSmallIcon(R.mipmap.ic_launcher_zalmerio).build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start request re-reads the whole table, so a row whose earlier upload has not yet
        // finished is read and sent again.
        uploadPendingLogs();
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadPendingLogs(){
        List<UploadingLog> uploadingLogs = LitePal.findAll(UploadingLog.class);
        // With nothing to send, the service stops at once instead of waiting the 500 ms below.
        if(uploadingLogs == null || uploadingLogs.isEmpty()){
            stopSelf();
            return;
        }
        for(UploadingLog log : uploadingLogs){
            MsgUploadReq req = new MsgUploadReq();
            // Each request is signed with the token held now, and the row is turned into the
            // payload by MsgUploadData and sent as a JSON string in data.
            req.token = AccountManager.getUserToken();
            MsgUploadData data = new MsgUploadData(log);
            req.data = GsonProvider.getGson().toJson(data);
            MsgApi.uploadMessages(req).subscribe(new Consumer<SherlockResponse>() {
                @Override
                public void accept(SherlockResponse sherlockResponse) throws Exception {
                    // Deleting only on success is what keeps a failed row for a later retry.
                    log.delete();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // the log stays stored and is retried on the next start
                }
            });
        }
        // The stop is posted on the main looper 500 ms after the requests are issued and does not
        // wait for the upload results.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 500);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
