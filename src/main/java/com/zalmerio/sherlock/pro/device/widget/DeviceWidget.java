/*
 * Drives the home-screen widget that shows the default device's name, an operation hint, and
 * unlock, lock and search buttons. refreshWidgets builds one RemoteViews and applies it to every
 * instance of this provider. The buttons start DeviceWidgetService with a request code in
 * EXTRA_REQUEST_PARAMS. The service reports progress back through ACTION_WIDGET_UPDATE broadcasts,
 * which onReceive stores in the static currentStep and currentStepHint before redrawing.
 */
package com.zalmerio.sherlock.pro.device.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.pro.device.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of App Widget functionality.
 */
public class DeviceWidget extends AppWidgetProvider {
    private static final String LOG_TAG = "SherlockDeviceWidget";

    /**
     * These codes serve both as the extra value the service switches on and as the PendingIntent
     * request codes, so the three must stay distinct.
     */
    public static final int REQUEST_UNLOCK = 10;
    public static final int REQUEST_LOCK = 11;
    public static final int REQUEST_SEARCH = 12;
    public static final String EXTRA_REQUEST_PARAMS = "REQUEST_PARAMS";

    /**
     * These are static because the system creates a new receiver object for each broadcast, and
     * they last only as long as the process.
     */
    private static Set pendingAppWidgetIds = new HashSet<>();
    /**
     * 0 means idle, and any other value is the step code last reported by DeviceWidgetService.
     */
    private static int currentStep = 0;
    private static String currentStepHint = "";

    /**
     * 更新所有widget
     */
    static void refreshWidgets(Context context, AppWidgetManager appWidgetManager, Set pendingAppWidgetIds) {
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.device_widget);

        // click intent to launch splash activity

        ComponentName cn = new ComponentName(context, "com.zalmerio.sherlockpro.SplashActivity");
        Log.d(LOG_TAG, "updateAppWidget: " + context.getPackageName() + ".SplashActivity");
        Intent targetIntent = new Intent();
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        targetIntent.setComponent(cn);
        // Tapping the device name opens the splash activity in a new task, which an activity start
        // from a non-activity context requires.
        views.setOnClickPendingIntent(R.id.widget_lock_name, PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_IMMUTABLE));

        Intent unlockIntent = new Intent(context, DeviceWidgetService.class);
        unlockIntent.putExtra(EXTRA_REQUEST_PARAMS, REQUEST_UNLOCK);

        Intent lockIntent = new Intent(context, DeviceWidgetService.class);
        lockIntent.putExtra(EXTRA_REQUEST_PARAMS, REQUEST_LOCK);

        Intent searchIntent = new Intent(context, DeviceWidgetService.class);
        searchIntent.putExtra(EXTRA_REQUEST_PARAMS, REQUEST_SEARCH);

        PendingIntent pendingUnlockIntent;
        PendingIntent pendingLockIntent;
        PendingIntent pendingSearchIntent;

        // On O and later the service is started as a foreground service, and DeviceWidgetService
        // meets this by calling startForeground in init.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            // Intents that differ only in extras match for PendingIntent purposes, so each button
            // needs its own request code, or all three would share one PendingIntent carrying a
            // single extra.
            pendingUnlockIntent = PendingIntent.getForegroundService(context,
                    REQUEST_UNLOCK, unlockIntent, PendingIntent.FLAG_IMMUTABLE);

             pendingLockIntent = PendingIntent.getForegroundService(context,
                    REQUEST_LOCK, lockIntent, PendingIntent.FLAG_IMMUTABLE);

             pendingSearchIntent = PendingIntent.getForegroundService(context,
                    REQUEST_SEARCH, searchIntent, PendingIntent.FLAG_IMMUTABLE);

        }else{
             pendingUnlockIntent = PendingIntent.getService(context,
                    REQUEST_UNLOCK, unlockIntent, PendingIntent.FLAG_IMMUTABLE);

             pendingLockIntent = PendingIntent.getService(context,
                    REQUEST_LOCK, lockIntent, PendingIntent.FLAG_IMMUTABLE);

             pendingSearchIntent = PendingIntent.getService(context,
                    REQUEST_SEARCH, searchIntent, PendingIntent.FLAG_IMMUTABLE);
        }


        // Click intents are attached only while idle (step 0), and a redraw during a running
        // command sets none.
        if(currentStep == 0) {
            views.setOnClickPendingIntent(R.id.widget_unlock, pendingUnlockIntent);
            views.setOnClickPendingIntent(R.id.widget_lock, pendingLockIntent);
            views.setOnClickPendingIntent(R.id.widget_search, pendingSearchIntent);
        }
        // Only a process that holds no account (the widget started it) loads the stored one, on the
        // broadcast thread before the cached device is read; the app's loaded lock is kept as it is.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            AccountManager.initUserInfoFromDbSync();
        }
        //设置设备名称
        if(CacheDevice.getDevice() != null){
            String defaultDeviceName = CacheDevice.getDevice().getName();
            // The alias is shown when set, otherwise the device name; with no cached device the
            // label is cleared.
            String defaultDeviceAlias = TextUtils.isEmpty(CacheDevice.getDevice().getAlias())?defaultDeviceName:CacheDevice.getDevice().getAlias();
            views.setTextViewText(R.id.widget_lock_name, defaultDeviceAlias );
        }
        else{
            views.setTextViewText(R.id.widget_lock_name, "" );
        }
        views.setTextViewText(R.id.widget_op_hint, currentStepHint);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(new ComponentName(context, DeviceWidget.class), views);
    }

    /**
     * 小部件更新时被调用
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        Log.d(LOG_TAG, "onUpdate: Widget 更新时被调用");

        // Each id is recorded and the full redraw runs once per id, and because the redraw targets
        // the provider's ComponentName, every instance is updated each time.
        for (int appWidgetId : appWidgetIds) {
            pendingAppWidgetIds.add(appWidgetId);
            refreshWidgets(context, appWidgetManager, pendingAppWidgetIds);
        }
    }

    /**
     * 被删除时调用
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Log.d(LOG_TAG, "onDeleted: 被删除时调用");

        for(int appWidgetId : appWidgetIds) {
            // Removed ids are dropped from the static set of recorded widget ids.
            pendingAppWidgetIds.remove(appWidgetId);
        }
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * 第一次被添加创建时调用
     */
    @Override
    public void onEnabled(Context context) {
        Log.d(LOG_TAG, "onEnabled: 第一次被添加创建时调用");

        // A first widget starts idle, clearing any step left from an earlier run in this process.
        currentStep = 0;
    }

    /**
     * 最后一个Widget被删除时调用
     */
    @Override
    public void onDisabled(Context context) {
        Log.d(LOG_TAG, "onDisabled: 最后一个Widget被删除时调用");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget actions to onUpdate, onDeleted, onEnabled
        // and onDisabled before the custom action is checked.
        super.onReceive(context, intent);
        String action = intent.getAction();

        Log.d(LOG_TAG, "onReceive: " + action);
        if(TextUtils.equals(action, WidgetUpdateKeys.ACTION_WIDGET_UPDATE)){
            // A missing step extra defaults to 0, which is idle, and the hint is shown as sent,
            // e.g. step 16 arrives with the searching text during a scan.
            currentStep = intent.getIntExtra(WidgetUpdateKeys.EXTRA_COMMAND_STEP, 0);
            currentStepHint = intent.getStringExtra(WidgetUpdateKeys.EXTRA_COMMAND_STEP_HINT);
            Log.d(LOG_TAG, "onReceive: sCurrentStep = " + currentStep + " sCurrentStepHint = " +currentStepHint );
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            refreshWidgets(context, appWidgetManager, pendingAppWidgetIds);
        }
    }
}
