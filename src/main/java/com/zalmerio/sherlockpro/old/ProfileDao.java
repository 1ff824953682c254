/*
 * Data-access contract for user profiles keyed by userId, with a closed state callers can test.
 */
package com.zalmerio.sherlockpro.old;

import com.zalmerio.sherlockpro.old.entity.SherlockUserProfile;

public interface ProfileDao {

  SherlockUserProfile findProfile(String userId);

  void deleteProfile(String userId);

  boolean isClosed();

  void close();
}
