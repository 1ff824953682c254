// Stand-in for FileDownloader's FileDownloader (com.liulishuo.filedownloader). The served library runs its
// downloads in a separate service process; this one downloads in the app's own process over OkHttp
// (served), one thread per task, and reports to the task's listener on the main thread.
package com.liulishuo.filedownloader;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class FileDownloader {

    private static volatile FileDownloader sInstance;

    private final Context mContext;
    private final OkHttpClient mClient;

    private FileDownloader(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /** Must run once (at the application's start) before getImpl(). */
    public static void setup(Context context) {
        synchronized (FileDownloader.class) {
            if (sInstance == null) {
                sInstance = new FileDownloader(context);
            }
        }
    }

    /** The downloader that setup() made. */
    public static FileDownloader getImpl() {
        FileDownloader instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("FileDownloader is not set up: call setup(context) first");
        }
        return instance;
    }

    /** A new download task for the url; give it a path and a listener, then start it. */
    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(mClient, url);
    }

    Context context() {
        return mContext;
    }
}
