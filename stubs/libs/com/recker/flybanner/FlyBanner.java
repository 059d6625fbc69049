// Stand-in for FlyBanner (com.recker.flybanner), which no registry serves: a banner that shows its
// images one at a time (Glide), moves on every 3 seconds while on screen, and has a row of points
// marking the shown image.
package com.recker.flybanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FlyBanner extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ImageView image;
    private final LinearLayout points;
    private final List<String> urls = new ArrayList<>();
    private int current;
    private OnItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % urls.size());
            postDelayed(this, INTERVAL);
        }
    };

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(current);
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        addView(points, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setImagesUrl(List<String> imagesUrl) {
        urls.clear();
        urls.addAll(imagesUrl);
        points.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            points.addView(new View(getContext()), lp);
        }
        show(0);
        restart();
    }

    public void setPointsIsVisible(boolean visible) {
        points.setVisibility(visible ? VISIBLE : GONE);
    }

    /** 0 puts the points in the middle, 1 on the left, anything else on the right. */
    public void setPoinstPosition(int position) {
        points.setGravity(position == 0 ? Gravity.CENTER_HORIZONTAL : position == 1 ? Gravity.LEFT : Gravity.RIGHT);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void show(int position) {
        current = position;
        Glide.with(getContext()).load(urls.get(position)).into(image);
        for (int i = 0; i < points.getChildCount(); i++) {
            points.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    private void restart() {
        removeCallbacks(next);
        if (isAttachedToWindow() && urls.size() > 1) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
