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

/**
 * The web view of BrowserActivity: loads the URL argument and shows the loading progress above it.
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
            webView.loadUrl(url);
        }
        return binding.getRoot();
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
