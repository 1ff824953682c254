/*
 * Shows a searchable list of regions with letter headers and a letter side bar, and returns the
 * tapped region's country code to the caller. initData wires the toolbar, side bar and search
 * view, then builds the regions from PhoneNumberUtil through AndroidSortModelManager and passes
 * them to setRegions. setRegions keeps the full list in mRegions, creates the adapter and list
 * decorations on the first call and only refreshes the adapter on later calls. Search text
 * replaces the adapter contents with filterRegions results, or with all of mRegions when the text
 * is empty.
 */
package com.zalmerio.shelock.user.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.RegionsComponentImpl;
import com.zalmerio.shelock.user.di.module.RegionsModule;
import com.zalmerio.shelock.user.mvp.account.RegionsContract;
import com.zalmerio.shelock.user.mvp.presenter.RegionsPresenter;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.AndroidSortModelManager;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.RegionModel;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.adapter.RegionAdapter;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.widget.DividerDecoration;
import com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview.widget.SideBar;
import com.zalmerio.sherlock.commonsdk.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersDecoration;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/User/Regions")
public class RegionsActivity extends BaseActivity<RegionsPresenter> implements RegionsContract.RegionsView {
    @BindView(R2.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.search_view)
    MaterialSearchView mSearchView;

    @BindView(R2.id.rv_regions)
    RecyclerView mRvRegions;
    @BindView(R2.id.letter_dialog)
    TextView mLetterDialog;
    @BindView(R2.id.sidebar)
    SideBar mSidebar;

    private RegionAdapter mAdapter;

    /**
     * Complete, unfiltered region list; both the empty-query case and filterRegions read from it,
     * so the adapter's contents can be rebuilt after any search.
     */
    private List<RegionModel> mRegions  = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        RegionsComponentImpl.builder()
                .appComponent(appComponent)
                .module(new RegionsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_regions;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_region, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // Attaching the search view to the menu's search item makes that action open and close the
        // search view.
        mSearchView.setMenuItem(item);
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mToolbarTitle.setText(R.string.regions);
        mToolbar.setNavigationIcon(R.drawable.back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });

        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the adapter position of the first row whose section matches the touched
                // letter; -1 means no region falls under that letter, so the list stays where it
                // is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mRvRegions.getLayoutManager().scrollToPosition(position);
                }
            }
        });

        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.length() > 0) {
                    // The cast holds because filterRegions always builds an ArrayList.
                    ArrayList<RegionModel> models = (ArrayList<RegionModel>) filterRegions(newText);
                    mAdapter.clear();
                    mAdapter.addAll(models);
                } else {
                    mAdapter.clear();
                    mAdapter.addAll(mRegions);
                }
                // Returning false leaves any further handling of the text change to the search
                // view.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        // PhoneNumberUtil is created from this context and handed to AndroidSortModelManager,
        // which builds the region models that fill the list.
        final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(this);
        AndroidSortModelManager manager = new AndroidSortModelManager(phoneNumberUtil);
        setRegions(manager.getRegions());
    }

    /**
     * Copies the given models into mRegions instead of keeping the caller's list, so the caller
     * can reuse its list afterwards.
     */
    public void setRegions(List<RegionModel> regionModels) {
        mRegions.clear();
        mRegions.addAll(regionModels);
        if (mAdapter == null) {
            mAdapter = new RegionAdapter(this, mRegions);
            mAdapter.setOnItemClickListener(new RegionAdapter.ItemClickListener() {
                @Override
                public void onItemClickListener(int position) {
                    Intent data = new Intent();
                    data.putExtra("region", mAdapter.getItem(position).countryCode);
                    // Result code 2 with the "region" extra holding the tapped model's
                    // countryCode; the position is resolved through the adapter, so it indexes the
                    // currently shown, possibly filtered, rows.
                    setResult(2, data);
                    killMyself();
                }
            });

            final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            mRvRegions.setLayoutManager(manager);
            mRvRegions.setAdapter(mAdapter);

            // Draws each section's header above its rows; this needs the same adapter the list
            // uses.
            final StickyRecyclerHeadersDecoration itemDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
            mRvRegions.addItemDecoration(itemDecoration);
            // Add decoration for dividers between list items
            mRvRegions.addItemDecoration(new DividerDecoration(this));
            // Posted so it runs after the list has been laid out; mRvRegions is checked for null
            // because unbinding the views clears that field if the screen closes before the
            // runnable runs.
            mRvRegions.post(new Runnable() {
                @Override
                public void run() {
                    if (mRvRegions != null) {
                        mRvRegions.invalidateItemDecorations();
                    }
                    itemDecoration.a();
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Input that starts with a digit, '+' or '/' has dashes and whitespace removed and is matched
     * as a substring of displayCountry only. For example "+1-2 3" becomes "+123". Any other input
     * is matched case-insensitively against displayCountry, sortLetters with spaces removed, and
     * the short and full spellings in sortToken. Models with a null displayCountry are skipped.
     * The contains check stops a model from being added twice.
     */
    private List<RegionModel> filterRegions(String input) {
        List<RegionModel> models = new ArrayList<>();
        if (input.matches("^([0-9]|[/+]).*")) {
            input = input.replaceAll("\\-|\\s", "");
            for (RegionModel model : mRegions) {
                if (model.displayCountry == null) {
                    continue;
                }
                if (model.displayCountry.contains(input) && !models.contains(model)) {
                    models.add(model);
                }
            }
        } else {
            for (RegionModel model : mRegions) {
                if (model.displayCountry == null) {
                    continue;
                }
                // Both sides are lower-cased with the same locale, so the match does not depend on
                // case.
                if (model.displayCountry.toLowerCase(Locale.CHINESE).contains(input.toLowerCase(Locale.CHINESE))
                        || model.sortLetters.toLowerCase(Locale.CHINESE).replace(" ", "").contains(input.toLowerCase(Locale.CHINESE))
                        || model.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(input.toLowerCase(Locale.CHINESE))
                        || model.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(input.toLowerCase(Locale.CHINESE))) {
                    if (!models.contains(model)) {
                        models.add(model);
                    }
                }
            }
        }
        return models;
    }

    @Override
    public void killMyself() {
        finish();
    }
}
