// Stand-in for MVPArms' OkHttpUrlLoader (me.jessyan:arms, not served here): a Glide ModelLoader
// that loads GlideUrls with OkHttp. The project names it and its Factory only by their obfuscated
// names d and d.a_2 (registry.replace(GlideUrl.class, InputStream.class, new d.a_2(client))).
package com.jess.arms.http;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * OkHttpUrlLoader.
 */
public class d implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory client;

    public d(@NonNull Call.Factory client) {
        this.client = client;
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    /**
     * OkHttpUrlLoader.Factory: builds loaders on the given OkHttp client.
     */
    public static class a_2 implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final Call.Factory client;

        public a_2(@NonNull Call.Factory client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new d(client);
        }

        @Override
        public void teardown() {
            // The client belongs to the caller.
        }
    }
}
