/*
 * Runs profile reads and deletes off the caller's thread by turning each request into a DbTask
 * queued on one single-thread executor. That worker calls the single shared dao and hands the
 * result of a load to the caller's Callback.
 */
package com.zalmerio.sherlockpro.old;

import android.content.Context;

import com.zalmerio.sherlockpro.CallbackExecutor;
import com.zalmerio.sherlockpro.old.entity.SherlockUserProfile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public class DefaultProfileStore implements ProfileStore {

  private final TaskExecutor executor;
  private final ExecutorService executorService;
  private final ProfileDao dao;

  public DefaultProfileStore(Context context) {
    // The single worker runs tasks one at a time in submission order, so a delete queued after a
    // load runs after it.
    this.executorService = Executors.newSingleThreadExecutor();
    this.executor = new CallbackExecutor(executorService);
    this.dao = new DatabaseHelper(context);
  }

  @Override
  public void loadProfile(final String userId, final Callback<SherlockUserProfile> callback) {
    executor.submit(new DbTask<SherlockUserProfile>() {
      @Override
      public SherlockUserProfile run(ProfileDao dao) {
        // Null when no row matches or when the query fails.
        return dao.findProfile(userId);
      }

      @Override
      public void onPostExecute(SherlockUserProfile result) {
        callback.onResult(result);
      }
    });
  }

  /**
   * Delete profile from database.
   */
  @Override
  public void deleteProfile(final String userId) {
    executor.submit(new DbTask<Void>() {
      @Override
      public Void run(ProfileDao dao) {
        dao.deleteProfile(userId);
        return null;
      }
    });
  }

  @Override
  public void close() {
    // This closes the dao and shuts the executor down; tasks already queued still run and
    // meet the isClosed check.
    dao.close();
    executorService.shutdown();
  }

  abstract class DbTask<R> extends Task<R> {
    @Override
    public R execute() {
      ProfileDao dao = DefaultProfileStore.this.dao;
      // Skips the dao and yields null as the result.
      if (dao.isClosed()) {
        return null;
      }
      return run(dao);
    }

    public abstract R run(ProfileDao dao);
  }
}
