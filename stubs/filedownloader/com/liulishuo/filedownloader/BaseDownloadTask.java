// Stand-in for FileDownloader's BaseDownloadTask (com.liulishuo.filedownloader). Downloads the url into
// "<path>.temp" beside the target and renames it to the path when the body is complete, so a broken
// download never leaves a partial file at the path.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * BaseDownloadTask is a class in this stub, whereas FileDownloader declares BaseDownloadTask as an
 * interface that its own task class implements.
 */
public class BaseDownloadTask {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /** "url -> path" keys of the tasks now running. */
    private static final Set<String> RUNNING = new HashSet<>();
    /** Least time between two progress calls. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient;
    private final String mUrl;
    private final int mId = NEXT_ID.getAndIncrement();
    private String mPath;
    private FileDownloadListener mListener;
    private boolean mStarted;

    BaseDownloadTask(OkHttpClient client, String url) {
        mClient = client;
        mUrl = url;
    }

    /** The file the download is saved as; its folders are made when missing. */
    public BaseDownloadTask setPath(String path) {
        mPath = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        mListener = listener;
        return this;
    }

    /** Starts the download on its own thread; returns the task's id. */
    public int start() {
        if (mStarted) {
            throw new IllegalStateException("the task has already started");
        }
        mStarted = true;
        final String key = mUrl + " -> " + mPath;
        synchronized (RUNNING) {
            if (!RUNNING.add(key)) {
                post(() -> mListener.warn(this));
                return mId;
            }
        }
        post(() -> mListener.pending(this, 0, -1));
        // Each task here runs on a plain thread of its own and fetches through the OkHttpClient it
        // was given, while FileDownloader hands its tasks to its download service.
        Thread worker = new Thread(() -> {
            try {
                download();
            } finally {
                synchronized (RUNNING) {
                    RUNNING.remove(key);
                }
            }
        }, "FileDownloader-" + mId);
        worker.start();
        return mId;
    }

    private void download() {
        if (mPath == null) {
            post(() -> mListener.error(this, new IllegalArgumentException("no path set for " + mUrl)));
            return;
        }
        File target = new File(mPath);
        File temp = new File(mPath + ".temp");
        try {
            File folder = target.getAbsoluteFile().getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot make folder " + folder);
            }
            Request request = new Request.Builder().url(mUrl).build();
            try (Response response = mClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + mUrl);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty response for " + mUrl);
                }
                long length = body.contentLength();
                final int total = length < 0 || length > Integer.MAX_VALUE ? -1 : (int) length;
                long soFar = 0;
                long lastReport = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        soFar += read;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastReport >= PROGRESS_INTERVAL_MS || soFar == length) {
                            lastReport = now;
                            final int written = (int) Math.min(soFar, Integer.MAX_VALUE);
                            post(() -> mListener.progress(this, written, total));
                        }
                    }
                }
                if (length >= 0 && soFar != length) {
                    throw new IOException("got " + soFar + " of " + length + " bytes from " + mUrl);
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            post(() -> mListener.completed(this));
        } catch (IOException | RuntimeException e) {
            temp.delete();
            post(() -> mListener.error(this, e));
        }
    }

    private void post(Runnable call) {
        if (mListener != null) {
            mMainHandler.post(call);
        }
    }
}
