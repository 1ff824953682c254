/*
 * Lazily creates one shared Gson that writes maps with complex keys as arrays of entries, using
 * double-checked locking on the class; the volatile field makes the finished instance visible to
 * other threads.
 */
package com.zalmerio.sherlockblenet.api2;

public class GsonProvider {

    private static volatile com.google.gson.Gson gson;

    private GsonProvider() {

        if (gson != null) throw new IllegalStateException("Already initialized.");
    }

    public static com.google.gson.Gson getGson() {

        if (gson == null)
            synchronized (GsonProvider.class) {

                if (gson == null) return gson = new com.google.gson.GsonBuilder().enableComplexMapKeySerialization().create();
            }

        return gson;
    }
}
