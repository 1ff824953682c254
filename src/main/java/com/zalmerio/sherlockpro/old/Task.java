package com.zalmerio.sherlockpro.old;

/**
 * An abstract class similar to {@link android.os.AsyncTask}.
 *
 * @param <R> result type
 */
public abstract class Task<R> {
  /**
   * Perform time-consuming task.
   *
   * @return result passed to {@link #onPostExecute}
   */
  public abstract R execute();

  /**
   * Deliver result.
   *
   * @param result returned by {@link #execute()}
   */
  public void onPostExecute(R result) {
  }

  /**
   * Handle cancel.
   */
  public void onCancelled() {
  }
}
