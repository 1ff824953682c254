// Stand-in for ARouter's runtime (com.alibaba:arouter-api). The served runtime finds the route tables that
// arouter-compiler generates by scanning the APK's dex files; neither the tables nor dex files exist here.
// This router finds the routes itself, and otherwise behaves as the project's callers expect: build(path)
// gives a Postcard, navigation starts the route's activity (after the interceptors), returns a new instance
// of its fragment or the single instance of its provider, and inject runs the committed
// `X$$ARouter$$Autowired` classes.
//
// Route discovery: init(Application) reads the application's manifest meta-data and takes every entry
// whose value is "ARouter" as the name of a class to register, e.g.
//     <meta-data android:name="com.zalmerio.shelock.user.mvp.ui.activity.UserActivity" android:value="ARouter"/>
// A listed class carries either @Route(path = ...) (an Activity, a support or platform Fragment, or an
// IProvider) or @Interceptor(priority = ...) (an IInterceptor). Both annotations are kept in the class file
// only, so their values are read from the class file (see ClassAnnotations), not by reflection.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ARouter {
    /**
     * The manifest meta-data value that marks a route or interceptor class.
     */
    public static final String META_DATA_VALUE = "ARouter";

    private static final String TAG = "ARouter";
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final String INTERCEPTOR = "Lcom/alibaba/android/arouter/facade/annotation/Interceptor;";
    private static final String SYRINGE_SUFFIX = "$$ARouter$$Autowired";

    private static final ARouter INSTANCE = new ARouter();
    private static volatile boolean sInitialized;
    private static volatile boolean sLog;
    private static volatile boolean sDebug;

    private Context mContext;
    private final Map<String, RouteMeta> mRoutes = new LinkedHashMap<>();
    private final List<IInterceptor> mInterceptors = new ArrayList<>();
    private final Map<Class<?>, IProvider> mProviders = new LinkedHashMap<>();
    private final Map<String, ISyringe> mSyringes = new LinkedHashMap<>();

    private ARouter() {
    }

    /**
     * Registers the classes listed in the manifest (see the header) and initialises the
     * interceptors. Each call starts over, so a host that creates a new Application (a test runner)
     * gets fresh providers bound to it.
     */
    public static void init(Application application) {
        INSTANCE.load(application);
        sInitialized = true;
    }

    /**
     * Logs each registration and navigation step.
     */
    public static synchronized void openLog() {
        sLog = true;
    }

    /**
     * Also logs each registration and navigation step; there is no instant-run mode to switch.
     */
    public static synchronized void openDebug() {
        sDebug = true;
    }

    public static ARouter getInstance() {
        if (!sInitialized) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("ARouter::Parameter is invalid!");
        }
        return new Postcard(path);
    }

    /**
     * Runs the generated `<target class>$$ARouter$$Autowired` on target; a class without one is left
     * as it is.
     */
    public void inject(Object thiz) {
        String name = thiz.getClass().getName() + SYRINGE_SUFFIX;
        ISyringe syringe;
        synchronized (this) {
            syringe = mSyringes.get(name);
            if (syringe == null) {
                try {
                    syringe = (ISyringe) newInstance(Class.forName(name, true, thiz.getClass().getClassLoader()));
                } catch (ClassNotFoundException e) {
                    log("no injector " + name);
                    return;
                }
                mSyringes.put(name, syringe);
            }
        }
        syringe.inject(thiz);
    }

    /**
     * The provider registered under a class that is (or implements) service, or null when none is.
     */
    public <T> T navigation(Class<? extends T> service) {
        List<RouteMeta> routes;
        synchronized (this) {
            routes = new ArrayList<>(mRoutes.values());
        }
        for (RouteMeta route : routes) {
            if (route.getType() == RouteType.PROVIDER && service.isAssignableFrom(route.getDestination())) {
                return service.cast(provider(route.getDestination()));
            }
        }
        log("no provider for " + service.getName());
        return null;
    }

    /**
     * Where every Postcard.navigation ends. Activities: the interceptors run first, in priority
     * order; the activity then starts on the main thread (for a result when requestCode >= 0 and
     * context is an Activity, in a new task when context is not an Activity) and null is returned.
     * Fragments: a new instance with the extras as arguments. Providers: the single instance.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        RouteMeta route;
        List<IInterceptor> interceptors;
        synchronized (this) {
            route = mRoutes.get(postcard.getPath());
            interceptors = new ArrayList<>(mInterceptors);
        }
        if (route == null) {
            Log.w(TAG, "There is no route matched! Path = [" + postcard.getPath() + "]");
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        postcard.setType(route.getType());
        postcard.setDestination(route.getDestination());
        postcard.setGroup(route.getGroup());
        log("found " + postcard.getPath() + " -> " + route.getDestination().getName());
        if (callback != null) {
            callback.onFound(postcard);
        }
        Context from = context == null ? mContext : context;
        if (route.getType() != RouteType.ACTIVITY) {
            return arrive(from, postcard, requestCode, callback);
        }
        intercept(interceptors, 0, from, postcard, requestCode, callback);
        return null;
    }

    private void intercept(final List<IInterceptor> interceptors, final int index, final Context context,
                           final Postcard postcard, final int requestCode, final NavigationCallback callback) {
        if (index >= interceptors.size()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                arrive(context, postcard, requestCode, callback);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        arrive(context, postcard, requestCode, callback);
                    }
                });
            }
            return;
        }
        final IInterceptor interceptor = interceptors.get(index);
        InterceptorCallback next = new InterceptorCallback() {
            private boolean mDone;

            @Override
            public void onContinue(Postcard card) {
                if (settle()) {
                    intercept(interceptors, index + 1, context, card != null ? card : postcard, requestCode, callback);
                }
            }

            @Override
            public void onInterrupt(Throwable exception) {
                if (settle()) {
                    log("interrupted by " + interceptor.getClass().getName()
                            + (exception != null ? ": " + exception.getMessage() : ""));
                    if (callback != null) {
                        callback.onInterrupt(postcard);
                    }
                }
            }

            private synchronized boolean settle() {
                boolean first = !mDone;
                mDone = true;
                return first;
            }
        };
        try {
            interceptor.process(postcard, next);
        } catch (RuntimeException e) {
            next.onInterrupt(e);
        }
    }

    private Object arrive(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        Class<?> destination = postcard.getDestination();
        switch (postcard.getType()) {
            case ACTIVITY:
                Intent intent = new Intent(context, destination);
                intent.putExtras(postcard.getExtras());
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (requestCode >= 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
                log("started " + destination.getName());
                if (callback != null) {
                    callback.onArrival(postcard);
                }
                return null;
            case FRAGMENT:
                Object fragment = newInstance(destination);
                Bundle arguments = new Bundle(postcard.getExtras());
                if (fragment instanceof android.support.v4.app.Fragment) {
                    ((android.support.v4.app.Fragment) fragment).setArguments(arguments);
                } else {
                    ((android.app.Fragment) fragment).setArguments(arguments);
                }
                return fragment;
            default:
                return provider(destination);
        }
    }

    private IProvider provider(Class<?> destination) {
        synchronized (this) {
            IProvider provider = mProviders.get(destination);
            if (provider == null) {
                provider = (IProvider) newInstance(destination);
                provider.init(mContext);
                mProviders.put(destination, provider);
            }
            return provider;
        }
    }

    private synchronized void load(Application application) {
        mContext = application;
        mRoutes.clear();
        mInterceptors.clear();
        mProviders.clear();
        mSyringes.clear();
        Bundle metaData;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("ARouter::Init::cannot read the manifest", e);
        }
        Map<Integer, Class<?>> interceptors = new TreeMap<>();
        if (metaData != null) {
            for (String key : metaData.keySet()) {
                if (META_DATA_VALUE.equals(metaData.get(key))) {
                    register(key, interceptors);
                }
            }
        }
        for (Class<?> cls : interceptors.values()) {
            IInterceptor interceptor = (IInterceptor) newInstance(cls);
            interceptor.init(application);
            mInterceptors.add(interceptor);
        }
        log("init: " + mRoutes.size() + " routes, " + mInterceptors.size() + " interceptors");
    }

    private void register(String className, Map<Integer, Class<?>> interceptors) {
        Class<?> cls;
        Map<String, Map<String, Object>> annotations;
        try {
            cls = Class.forName(className, false, ARouter.class.getClassLoader());
            annotations = ClassAnnotations.read(cls);
        } catch (ClassNotFoundException | IOException e) {
            throw new IllegalStateException("ARouter::Init::cannot read " + className, e);
        }
        Map<String, Object> route = annotations.get(ROUTE);
        Map<String, Object> interceptor = annotations.get(INTERCEPTOR);
        if (route != null && route.get("path") != null) {
            String path = (String) route.get("path");
            RouteType type;
            if (Activity.class.isAssignableFrom(cls)) {
                type = RouteType.ACTIVITY;
            } else if (android.support.v4.app.Fragment.class.isAssignableFrom(cls)
                    || android.app.Fragment.class.isAssignableFrom(cls)) {
                type = RouteType.FRAGMENT;
            } else if (IProvider.class.isAssignableFrom(cls)) {
                type = RouteType.PROVIDER;
            } else {
                throw new IllegalStateException("ARouter::Init::" + className + " is no activity, fragment or provider");
            }
            Object priority = route.get("priority");
            Object extras = route.get("extras");
            mRoutes.put(path, RouteMeta.build(type, cls, path, group(path),
                    priority instanceof Integer ? (Integer) priority : -1,
                    extras instanceof Integer ? (Integer) extras : Integer.MIN_VALUE));
            log("route " + path + " -> " + className);
        } else if (interceptor != null && IInterceptor.class.isAssignableFrom(cls)) {
            int priority = (Integer) interceptor.get("priority");
            Class<?> other = interceptors.put(priority, cls);
            if (other != null) {
                throw new IllegalStateException("ARouter::Init::more than one interceptor with priority "
                        + priority + ": " + other.getName() + ", " + className);
            }
            log("interceptor " + priority + " -> " + className);
        } else {
            throw new IllegalStateException("ARouter::Init::" + className
                    + " carries neither @Route(path) nor @Interceptor on an IInterceptor");
        }
    }

    private static String group(String path) {
        int end = path.indexOf('/', 1);
        return end > 1 ? path.substring(1, end) : path.substring(1);
    }

    private static Object newInstance(Class<?> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter::cannot create " + cls.getName(), e);
        }
    }

    private static void log(String message) {
        if (sLog || sDebug) {
            Log.i(TAG, message);
        }
    }
}
