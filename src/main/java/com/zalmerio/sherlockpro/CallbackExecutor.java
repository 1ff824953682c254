/*
 * Bridges a background ExecutorService and the main thread. submit runs Task.execute on the pool
 * and then posts onPostExecute with its result to the main looper. If the pool is already shut
 * down, it posts onCancelled and never runs the task. Either way, every callback reaches the task
 * on the main thread.
 */
package com.zalmerio.sherlockpro;

import android.os.Handler;
import android.os.Looper;

import com.zalmerio.sherlockpro.old.Task;
import com.zalmerio.sherlockpro.old.TaskExecutor;

import java.util.concurrent.ExecutorService;

/**
 * Runs each task on the executor and delivers its result on the main thread.
 */
public class CallbackExecutor implements TaskExecutor {
    private final ExecutorService executor;
    /**
     * The Handler is bound to the main looper when the object is created, whatever thread that
     * happens on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public CallbackExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public <R> void submit(final Task<R> task) {
        // Checking first turns a shut-down pool into an onCancelled callback rather than a
        // rejected execute call.
        if (executor.isShutdown()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    task.onCancelled();
                }
            });
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The result is held in a final local so the main-thread Runnable can capture it.
                // A null result is passed through as null.
                final R result = task.execute();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }
}
