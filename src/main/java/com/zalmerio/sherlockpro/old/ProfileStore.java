/*
 * Asynchronous profile access: loads report through Callback.onResult instead of a return value,
 * and deletes report nothing.
 */
package com.zalmerio.sherlockpro.old;

import com.zalmerio.sherlockpro.old.entity.SherlockUserProfile;

public interface ProfileStore {

  interface Callback<T> {
    void onResult(T result);
  }

  void loadProfile(String userId, Callback<SherlockUserProfile> callback);

  void deleteProfile(String userId);

  void close();
}
