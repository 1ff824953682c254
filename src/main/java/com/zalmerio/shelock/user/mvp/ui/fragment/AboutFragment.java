/*
 * Shows the about screen: the app name with its version name and code, plus one grouped list with
 * terms, policy and update entries. Terms and policy open an in-app browser activity, passing a
 * title and URL as intent extras. The update entry asks the injected presenter to check the
 * version, and the presenter answers through showNewVersion, which shows an update dialog.
 * setupFragmentComponent must supply the presenter before any click reaches getPresenter(), and
 * initData needs the ButterKnife-bound views to be set already.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.webview.BrowserActivity;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerAboutComponent;
import com.zalmerio.shelock.user.mvp.account.AboutContract;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.VersionInfoResp;
import com.zalmerio.shelock.user.mvp.presenter.AboutPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * The view side of the about contract; the presenter it talks to comes from Dagger, not from a
 * constructor.
 */
public class AboutFragment extends SherlockFragment<AboutPresenter> implements AboutContract.AboutView {

    @BindView(R2.id.tv_version)
    TextView mTvVersion;
    @BindView(R2.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R2.id.qglv_about)
    QMUIGroupListView mQglvAbout;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    private QMUICommonListItemView mTermsItem;
    private QMUICommonListItemView mPolicyItem;
    private QMUICommonListItemView mUpdateItem;
    private QMUICommonListItemView mAboutUsItem;

    /**
     * Takes no arguments, since nothing in this fragment reads an arguments bundle.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the about component from the app-wide component and this view, then injects this
        // fragment; this is what makes getPresenter() non-null for the update click.
        DaggerAboutComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.settings_preference_about);
        // The left back button pops this fragment through killMyself rather than finishing the
        // activity.
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // For an app named Foo with version name 1.2, the text reads "Foo v1.2".
        mTvVersion.setText(com.blankj.utilcode.util.AppUtils.getAppName() + " v" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        // Concatenating with "" turns the int into text, because setText(int) would treat a bare
        // int as a string resource id and look it up.
        mTvVersionCode.setText(com.blankj.utilcode.util.AppUtils.getAppVersionCode() + "");
        // The item views are created first, then added to one section in the order terms, policy,
        // update; addTo puts that section into the list.
        mTermsItem = mQglvAbout.createItemView(getString(R.string.about_terms));
        mPolicyItem = mQglvAbout.createItemView(getString(R.string.about_policy));
        mUpdateItem = mQglvAbout.createItemView(getString(R.string.about_update));

        QMUIGroupListView.newSection(_mActivity)
                .addItemView(mTermsItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toMore(getString(R.string.about_terms), getString(R.string.url_terms));
                    }
                }).addItemView(mPolicyItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMore(getString(R.string.about_policy), getString(R.string.url_policy));
            }
        }).addItemView(mUpdateItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dialog is shown here; one appears only when the presenter calls
                // showNewVersion.
                getPresenter().checkVersion();
            }
        }).addTo(mQglvAbout);
    }

    public void addTestItems() {
    }

    /**
     * Opens the in-app browser, passing the URL and title under the keys "web_view_url" and
     * "web_view_title"; renaming a key changes what the browser activity has to look up.
     */
    public void toMore(String title, String url) {
        Intent intent = new Intent(_mActivity, BrowserActivity.class);
        intent.putExtra("web_view_url", url);
        intent.putExtra("web_view_title", title);
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Removes this fragment from the fragment stack, returning to the previous screen.
        pop();
    }


    @Override
    public void showNewVersion(final VersionInfoResp versionInfo) {
        // The message is the update-log title string followed directly by ver_log, with no
        // separator. "Later" only dismisses the dialog, while "update now" dismisses it and then
        // opens ver_url.
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.app_check_dialog_message)
                .setMessage(getString(R.string.app_check_dialog_update_log_title) + versionInfo.ver_log)
                .addAction(0, R.string.later, 2,
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                .addAction(0, R.string.update_now, 0,
                        new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The URL is trimmed before parsing so surrounding whitespace in
                                // the response does not end up in the URI; ACTION_VIEW lets the
                                // system choose an app to open the link.
                                Uri uri = Uri.parse(versionInfo.ver_url.trim());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        })
                .create(R.style.DialogIOSTheme)
                .show();
    }


}
