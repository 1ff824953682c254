// Stand-in for FileDownloader's FileDownloadListener (com.liulishuo.filedownloader). All calls arrive on
// the main thread. Byte counts are ints, as in the library; totalBytes is -1 while the server has not said
// the length.
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {

    /** pending(task, soFarBytes, totalBytes): the task is queued and about to connect. */
    protected abstract void a(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** progress(task, soFarBytes, totalBytes): more bytes have been written. */
    protected abstract void b(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** completed(task): the whole file is at the task's path. */
    protected abstract void a(BaseDownloadTask task);

    /** paused(task, soFarBytes, totalBytes): the task was paused before it completed. */
    protected abstract void c(BaseDownloadTask task, int soFarBytes, int totalBytes);

    /** error(task, e): the download failed; nothing is left at the task's path. */
    protected abstract void a(BaseDownloadTask task, Throwable e);

    /** warn(task): the same url and path is already being downloaded, so this task did not start. */
    protected abstract void b(BaseDownloadTask task);
}
