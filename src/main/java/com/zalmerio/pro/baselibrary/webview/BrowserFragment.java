package com.zalmerio.pro.baselibrary.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalmerio.pro.baselibrary.databinding.FragmentBrowserBinding;
import com.zalmerio.sherlock.commonsdk.constants.WebViewExtras;
import com.zalmerio.sherlockblenet.config.AppConfig;
import com.zalmerio.sherlockblenet.config.ConfigKey;

import okhttp3.HttpUrl;

/**
 * The web view of BrowserActivity: loads the URL argument (a path is taken relative to the server setting)
 * and shows the loading progress above it.
 */
public class BrowserFragment extends Fragment {

    private FragmentBrowserBinding binding;

    public static BrowserFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(WebViewExtras.EXTRA_URL, url);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentBrowserBinding.inflate(inflater, container, false);
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getArguments() == null ? null : getArguments().getString(WebViewExtras.EXTRA_URL);
        if (url != null) {
            webView.loadUrl(pageUrl(url));
        }
        return binding.getRoot();
    }

    /**
     * The address of a page the app names by a path relative to the server setting (the url_*
     * strings, e.g. "pages/terms"); an absolute address stays as it is.
     */
    public static String pageUrl(String url) {
        HttpUrl server = HttpUrl.parse(AppConfig.getInstance().<String>getValue(ConfigKey.API_PRODUCT));
        HttpUrl page = server == null || url.isEmpty() ? null : server.resolve(url);
        return page == null ? url : page.toString();
    }

    /** Goes one page back in the web view's history; false when there is none. */
    boolean goBack() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }
}
