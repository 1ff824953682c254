// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout 1.x, not served here): a layout
// around one content view (a list) with a refresh header (MaterialHeader). A refresh starts by autoRefresh or by
// pulling the content down at its top; load-more starts when the list is scrolled to its end or pulled up there.
// Each calls its listener once and runs until the caller finishes it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Refresh and load-more start and stop through the same busy flags as the library's layout, but
 * this stub has no footer view, so a load-more shows nothing on screen, and the pulled content
 * snaps back at once on release instead of animating.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** How far (dp) the content must be pulled before a release starts a refresh or a load-more. */
    private static final int TRIGGER_DISTANCE_DP = 64;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private MaterialHeader mHeader;
    private View mContent;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    /** 1 while pulling down at the top, -1 while pulling up at the end, 0 otherwise. */
    private int mPulling;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof MaterialHeader) && mContent == null) {
            setContent(child);
        }
    }

    private void findParts() {
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child instanceof MaterialHeader) {
                mHeader = (MaterialHeader) child;
            } else if (mContent == null) {
                setContent(child);
            }
        }
        header();
    }

    private void setContent(View content) {
        mContent = content;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /** The header, made and added on top of the content when the layout declares none. */
    private MaterialHeader header() {
        if (mHeader == null) {
            mHeader = new MaterialHeader(getContext());
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (!mRefreshing && mPulling <= 0) {
            mHeader.setVisibility(View.GONE);
        }
        mHeader.bringToFront();
        return mHeader;
    }

    public MaterialHeader getRefreshHeader() {
        return header();
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return startRefresh();
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and the header is hidden at once, whereas the library passes
        // success to the header and animates it away.
        mRefreshing = false;
        header().setVisibility(View.GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored here, unlike the library, which passes it to the footer.
        mLoading = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    private boolean startRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mNoMoreData = false;
        header().setVisibility(View.VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    private boolean startLoadMore() {
        if (mLoadMoreListener == null || mRefreshing || mLoading || mNoMoreData) {
            return false;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !mContent.canScrollVertically(-1)) {
                    mPulling = 1;
                    return true;
                }
                if (dy < -mTouchSlop && mLoadMoreListener != null && !mNoMoreData
                        && !mContent.canScrollVertically(1)) {
                    mPulling = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPulling == 0) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed; the header shows while pulling down.
                mContent.setTranslationY(mPulling > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                if (mPulling > 0) {
                    header().setVisibility(View.VISIBLE);
                    mHeader.setAlpha(Math.min(1f, dy / mTriggerDistance));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulling = mPulling;
                mPulling = 0;
                mContent.setTranslationY(0);
                header().setAlpha(1f);
                boolean far = event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= mTriggerDistance;
                if (pulling > 0 && far) {
                    startRefresh();
                } else if (pulling < 0 && far) {
                    startLoadMore();
                }
                if (!mRefreshing) {
                    mHeader.setVisibility(View.GONE);
                }
                return true;
            default:
                return true;
        }
    }
}
