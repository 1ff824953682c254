/*
 * Shows a web page inside a toolbar screen and routes every back action through the page's history
 * first, so the user leaves the screen only when no earlier page remains.
 */
package com.zalmerio.pro.baselibrary.webview;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalmerio.pro.baselibrary.databinding.ActivityBrowserBinding;
import com.zalmerio.sherlock.commonsdk.constants.WebViewExtras;

/**
 * Shows a web page: the title bar carries the title extra, and a BrowserFragment in fl_container loads
 * the URL extra. Started by explicit Intent with WebViewExtras.EXTRA_URL and EXTRA_TITLE.
 */
public class BrowserActivity extends AppCompatActivity {

    private ActivityBrowserBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setTitle(getIntent().getStringExtra(WebViewExtras.EXTRA_TITLE));
        // Applies the title binding at once rather than on the next frame.
        binding.executePendingBindings();
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // After recreation the fragment manager restores the existing BrowserFragment, so adding
        // it only on first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(binding.flContainer.getId(),
                            BrowserFragment.newInstance(getIntent().getStringExtra(WebViewExtras.EXTRA_URL)))
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        BrowserFragment fragment = (BrowserFragment) getSupportFragmentManager()
                .findFragmentById(binding.flContainer.getId());
        // With no fragment in the container, or no earlier page, the activity's default back
        // behaviour runs.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }
}
