package com.zalmerio.sherlockpro;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.BaseApplication;
import com.tencent.mmkv.MMKV;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.smartlock.R;

import org.litepal.LitePal;

/**
 * The app's Application. Before MVPArms runs the ConfigModules named in the manifest (in
 * super.onCreate, where the commonsdk GlobalConfiguration reads the base URL), it fills AppConfig
 * from the app's settings and starts the stores and the router.
 */
public class SherlockProApplication extends BaseApplication {
    /**
     * JVM property that points a run at another server; without it the app's server_url setting
     * is used.
     */
    public static final String SERVER_URL_PROPERTY = "sherlock.server_url";

    @Override
    public void onCreate() {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY, getString(R.string.server_url));
        AppConfig.getInstance()
                .setContext(this)
                .setApiProduct(serverUrl)
                .setApiDebug(serverUrl)
                .setPlat(getString(R.string.server_plat))
                .markReady();
        Utils.init(this);
        MMKV.initialize(this);
        LitePal.initialize(this);
        ARouter.init(this);
        super.onCreate();
    }
}
