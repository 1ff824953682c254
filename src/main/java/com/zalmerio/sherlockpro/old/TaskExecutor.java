package com.zalmerio.sherlockpro.old;

/**
 * Run {@link Task}.
 */
public interface TaskExecutor {

  /**
   * Execute a task in a separated thread.
   *
   * @param task the Task to execute.
   * @param <R> result type.
   */
  <R> void submit(Task<R> task);
}
