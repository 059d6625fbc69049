// Stand-in for XRefreshView's com.andview.refreshview.XRefreshView, which no registry serves: a vertical LinearLayout around
// its list that starts a refresh when the list, scrolled to its top, is pulled down, and a load-more when it is pulled up
// at its end. The custom header (footer) shows from then until stopRefresh (stopLoadMore).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {
    /** True from the start of a refresh until stopRefresh. */
    public boolean mPullRefreshing;
    private boolean loadingMore;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private long lastRefreshTime;
    private View header;
    private View footer;
    private SimpleXRefreshListener listener;
    private final int touchSlop;
    private float downY;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hears the pulls; the methods it does not override do nothing. */
    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }

        /** The finger left the screen after a pull of this many pixels (down positive). */
        public void onRelease(float direction) {
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /** When true, refreshes once the view is laid out, as if pulled. */
    public void setAutoRefresh(boolean autoRefresh) {
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh(false);
                }
            });
        }
    }

    /** Whether the header follows a pull while refreshing is off: no header moves in this stand-in. */
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
    }

    public void setCustomHeaderView(View view) {
        if (header != null) removeView(header);
        header = view;
        view.setVisibility(GONE);
        addView(view, 0);
    }

    public void setCustomFooterView(View view) {
        if (footer != null) removeView(footer);
        footer = view;
        view.setVisibility(GONE);
        addView(view);
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        lastRefreshTime = System.currentTimeMillis();
        if (header != null) header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void restoreLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mPullRefreshing && !loadingMore) {
            float dy = event.getY() - downY;
            View content = content();
            if (dy > touchSlop && pullRefreshEnable && (content == null || !content.canScrollVertically(-1))) return true;
            if (dy < -touchSlop && pullLoadEnable && (content == null || !content.canScrollVertically(1))) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (listener != null) listener.onRelease(dy);
            if (dy > touchSlop && pullRefreshEnable && !mPullRefreshing) {
                startRefresh(true);
            } else if (dy < -touchSlop && pullLoadEnable && !loadingMore) {
                loadingMore = true;
                if (footer != null) footer.setVisibility(VISIBLE);
                if (listener != null) listener.onLoadMore(false);
            }
        }
        return true;
    }

    private void startRefresh(boolean pulled) {
        mPullRefreshing = true;
        if (header != null) header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh(pulled);
    }

    /** The list: the first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }
}
