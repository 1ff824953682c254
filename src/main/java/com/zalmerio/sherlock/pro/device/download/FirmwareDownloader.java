/*
 * Downloads a firmware file from the given URL into a "firms" folder under the app's external
 * files directory and reports back through a DownloadCallback. The target path is built first, and
 * any existing file there is deleted. Then a FileDownloader task is created and started with a
 * listener. The listener turns byte counts into a percentage, hands the same path to onComplete,
 * and forwards errors. Pause and warn events are only logged, and pending does nothing.
 */
package com.zalmerio.sherlock.pro.device.download;

import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;

public class FirmwareDownloader {
    public interface DownloadCallback {
        void onProgress(int progress);
        void onComplete(String firmwareFile);
        void onError(Throwable ex);
    }

    public static void download(String model, DownloadCallback callback) {
        String name = model.substring(model.lastIndexOf("/") + 1, model.length());
        String downloadFile = SherlockBluetooth.getApplication().getExternalFilesDir(null)
                + File.separator + "firms"
                + File.separator + name;

        File local = new File(downloadFile);
        // Removes any earlier copy at the target path before the task writes there; the result of
        // delete is not checked.
        if (local.exists()) {
            local.delete();
        }
        LogUtils.d(model, name, downloadFile);

        com.liulishuo.filedownloader.FileDownloader.getImpl().create(model)
                .setPath(downloadFile)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Percent of bytes received: 512 of 2048 gives 25. Floating division means
                        // a totalBytes of 0 does not throw, but the cast yields 0 or
                        // Integer.MAX_VALUE.
                        callback.onProgress((int) (soFarBytes * 100.0 / totalBytes));
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        // Reports the path computed above, not a path read back from the task.
                        callback.onComplete(downloadFile);
                    }

                    @Override
                    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.d(soFarBytes, totalBytes);
                    }

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        LogUtils.d(task);
                    }

                    @Override
                    protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }
                }).start();
    }
}
