// Stand-in for FileDownloader's FileDownloadListener (com.liulishuo.filedownloader). All calls arrive on
// the main thread. Byte counts are ints, as in the library; totalBytes is -1 while the server has not said
// the length.
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {

    /** The task is queued and about to connect. */
    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** More bytes have been written. */
    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The whole file is at the task's path. */
    protected abstract void completed(BaseDownloadTask task);

    /** The task was paused before it completed. */
    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** The download failed; nothing is left at the task's path. */
    protected abstract void error(BaseDownloadTask task, Throwable e);

    /** The same url and path is already being downloaded, so this task did not start. */
    protected abstract void warn(BaseDownloadTask task);
}
