// Stand-in for Umeng share's ShareAction (com.umeng.umsdk share, not served here): shares a web page or
// mini-program card to a platform, or opens a share board to pick one. There is no platform client here:
// share() only records what was shared, in the log under the tag "UMShare", and reports the share done
// to the listener. The board is a plain list dialog of the display list and the added buttons; a tap
// goes to the board listener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ShareAction {
    private final Activity mActivity;
    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private final List<String> mButtonWords = new ArrayList<>();
    private final List<String> mButtonKeywords = new ArrayList<>();
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shares a mini-program card.
     */
    public ShareAction withMedia(UMMin miniProgram) {
        mMedia = miniProgram;
        return this;
    }

    /**
     * Shares a web page.
     */
    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        Log.i("UMShare", mPlatform + " " + mMedia);
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }

    /**
     * The platforms the share board offers, in order.
     */
    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList.clear();
        mDisplayList.addAll(Arrays.asList(platforms));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /**
     * Adds a board entry after the platforms: showword is its label, keyword what the board
     * listener gets in the entry's `b`; the icons (drawable names) are not drawn by the plain board.
     */
    public ShareAction addButton(String showword, String keyword, String icon, String grayicon) {
        mButtonWords.add(showword);
        mButtonKeywords.add(keyword);
        return this;
    }

    /**
     * Shows the share board.
     */
    public void open(ShareBoardConfig config) {
        final int platforms = mDisplayList.size();
        String[] labels = new String[platforms + mButtonWords.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < platforms ? mDisplayList.get(i).toString() : mButtonWords.get(i - platforms);
        }
        new AlertDialog.Builder(mActivity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBoardListener == null) {
                            return;
                        }
                        if (which < platforms) {
                            SHARE_MEDIA platform = mDisplayList.get(which);
                            mBoardListener.a(new SnsPlatform(platform.name().toLowerCase(Locale.ROOT)), platform);
                        } else {
                            mBoardListener.a(new SnsPlatform(mButtonKeywords.get(which - platforms)), null);
                        }
                    }
                })
                .show();
    }
}
