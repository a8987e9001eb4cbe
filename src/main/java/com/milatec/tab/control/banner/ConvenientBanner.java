package com.milatec.tab.control.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnItemClickListener;
import com.milatec.tab.control.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A page-at-a-time banner: a horizontal RecyclerView snapped by page, an optional row of
 * indicator dots and optional automatic turning.
 * <p>
 * The banner keeps the list given to {@link #setPages}; callers may change that list in place and
 * then call {@link #notifyDataSetChanged()}. With looping on (the default) and more than one page,
 * swiping past the last page shows the first again.
 *
 * @param <T> page data type
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Horizontal position of the indicator dots at the bottom of the banner.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * While looping, the pager holds this many copies of the pages and starts in the middle.
     */
    private static final int LOOP_COPIES = 1000;

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorLayout;
    private final PageAdapter adapter = new PageAdapter();

    private CBViewHolderCreator creator;
    private List<T> data = new ArrayList<>();
    private boolean canLoop = true;
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;

    /**
     * Pager (adapter) position of the page shown.
     */
    private int currentItem;
    private boolean turning;
    private long autoTurningTime;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            if (data.size() > 1) {
                int next = currentItem + 1;
                if (next >= adapter.getItemCount()) {
                    // Not looping: jump back to the first page.
                    layoutManager.scrollToPosition(0);
                    selectPage(0);
                } else {
                    pager.smoothScrollToPosition(next);
                }
            }
            postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setAdapter(adapter);
        snapHelper.attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(recyclerView, newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollSettled();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(indicatorLayout, indicatorParams);
    }

    /**
     * Sets the pages and how they are shown, then shows the first page.
     *
     * @param holderCreator gives the page layout and wraps each page in a Holder
     * @param data          page data; kept by reference (null means no pages)
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.creator = holderCreator;
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
        return this;
    }

    /**
     * Redraws the pages and dots after the data list changed, and goes back to the first page.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        rebuildIndicators();
        currentItem = firstPosition();
        layoutManager.scrollToPosition(currentItem);
        updateIndicators();
    }

    /**
     * Turns looping on or off, staying on the same page.
     */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        int index = realIndex(currentItem);
        this.canLoop = canLoop;
        adapter.notifyDataSetChanged();
        currentItem = firstPosition() + index;
        layoutManager.scrollToPosition(currentItem);
        return this;
    }

    /**
     * @param pageIndicatorId two drawables: {unselected dot, selected dot}
     */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        this.indicatorIds = pageIndicatorId;
        rebuildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.removeRule(CENTER_HORIZONTAL);
        switch (align) {
            case ALIGN_PARENT_LEFT:
                params.addRule(ALIGN_PARENT_LEFT);
                break;
            case ALIGN_PARENT_RIGHT:
                params.addRule(ALIGN_PARENT_RIGHT);
                break;
            default:
                params.addRule(CENTER_HORIZONTAL);
                break;
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    /**
     * Turns to the next page every {@code autoTurningTime} ms (paused while touched or detached).
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        removeCallbacks(turnTask);
        this.autoTurningTime = autoTurningTime;
        this.turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (turning) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    /**
     * Pager position of the first page: the middle copy while looping.
     */
    private int firstPosition() {
        return isLooping() ? data.size() * (LOOP_COPIES / 2) : 0;
    }

    private int realIndex(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    /**
     * After a scroll stops: finds the page it stopped on, moves back to the middle copy when
     * looping got near either end, and reports a page change.
     */
    private void onScrollSettled() {
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = layoutManager.getPosition(snapView);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isLooping() && (position < data.size() || position >= adapter.getItemCount() - data.size())) {
            position = firstPosition() + realIndex(position);
            layoutManager.scrollToPosition(position);
        }
        selectPage(position);
    }

    private void selectPage(int position) {
        int oldIndex = realIndex(currentItem);
        currentItem = position;
        int index = realIndex(position);
        updateIndicators();
        if (index != oldIndex && onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }

    private void rebuildIndicators() {
        indicatorLayout.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2 || data.size() < 2) {
            return;
        }
        int padding = dp(3);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            indicatorLayout.addView(dot);
        }
        updateIndicators();
    }

    private void updateIndicators() {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int index = realIndex(currentItem);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorIds[i == index ? 1 : 0]);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Pages of the pager; each pager position shows the data item at {@code position % size}.
     */
    private class PageAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // Every page fills the banner.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final Holder holder = creator.createHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(realIndex(position));
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(data.get(realIndex(position)));
        }

        @Override
        public int getItemCount() {
            if (creator == null) {
                return 0;
            }
            return isLooping() ? data.size() * LOOP_COPIES : data.size();
        }
    }
}
