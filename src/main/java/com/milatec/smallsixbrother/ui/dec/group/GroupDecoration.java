/*
 * Draws group header views above chosen adapter positions of a LinearLayoutManager list, and a
 * plain divider above every other item. Callers register one bean per position with addGroup;
 * getItemOffsets reserves the measured header height at those positions, and onDraw takes the
 * cached view for the bean's layout id, has the Helper bind it, measures it and draws it into that
 * space. With paste-top enabled, onDrawOver also draws the header of the group owning the first
 * visible item at the top, pushed up as the next header arrives. Groups sharing a layout id share
 * one view, which is rebound before each draw.
 */
package com.milatec.smallsixbrother.ui.dec.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.ui.dec.group.bean.BaseGroupBean;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GroupDecoration<T extends BaseGroupBean> extends RecyclerView.ItemDecoration {

    private final Context mContext;
    /**
     * 记录index所对应的group
     */
    private final SparseArray<T> mGroups = new SparseArray<>();

    /**
     * Cached header views keyed by layout id, not by position.
     */
    private final SparseArray<View> mGroupsView = new SparseArray<>();

    private final Helper mHelper;

    private boolean isPasteTop = false;
    /**
     * Stored in dp and converted on each use.
     */
    private int dividerHeight = 0;
    private int defaultDividerColor = 0xFFF2F2F2;
    private Paint mDividerPaint;


    public GroupDecoration(Context context, Helper<T> helper) {
        mContext = context;
        mHelper = helper;
        initPaint();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) throws IllegalStateException {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            final int position = parent.getChildAdapterPosition(view);
            // Only positions registered through addGroup return a bean here.
            BaseGroupBean group = mGroups.get(position);
            if (group != null) {
                View v = getGroupView(group.getGroupLayoutId(), parent);
                // The height comes from the cached view as last bound and measured, since no
                // Helper callback runs in this method.
                int groupHeight = measureView(v, parent).getHeight();
                outRect.top = groupHeight;
            } else {
                // Every non-group item gets the divider gap above it.
                outRect.top = dp2px(dividerHeight);
            }


        } else {
            throw new IllegalStateException("暂不支持" + parent.getLayoutManager().getClass().getName());
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            BaseGroupBean group = mGroups.get(position);

            if (group == null) {
                int left = child.getLeft();
                int right = child.getRight();
                int top = child.getTop();
                // Fills the divider gap reserved above a non-group child.
                c.drawRect(left, top - dp2px(dividerHeight), right, top, mDividerPaint);
                continue;
            }

            c.save();

            View groupView = getGroupView(group.getGroupLayoutId(), parent);
            // The shared view must be rebound before it is measured and drawn, or it would have
            // the last group's size and data.
            mHelper.callback(groupView, group);
            measureView(groupView, parent);
            // Moves the canvas so the header's bottom meets the child's top, e.g. child top 300
            // and header height 80 draws the header from 220.
            c.translate(0, child.getTop() - groupView.getMeasuredHeight());
            groupView.draw(c);
            c.restore();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (!isPasteTop) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        final int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

        int firstCompletelyVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // The pinned header belongs to the nearest group at or before the first visible item.
        T group = currentGroup(firstVisiblePosition);
        if (group == null) {
            return;
        }

        View child = linearLayoutManager.findViewByPosition(firstCompletelyVisiblePosition);

        c.save();

        View groupView = getGroupView(group.getGroupLayoutId(), parent);
        mHelper.callback(groupView, group);
        measureView(groupView, parent);

        // Zero pins the header flush to the top unless the next header pushes it.
        int cy = 0;
        final int groupHeight = groupView.getHeight() + cy;
        final T nextGroup = mGroups.get(firstCompletelyVisiblePosition);
        if (nextGroup != null) {
            View nextGroupView = getGroupView(nextGroup.getGroupLayoutId(), parent);
            measureView(nextGroupView, parent);
            int nextGroupHeight = nextGroupView.getHeight();

            // With the next header 60 high and its child's top at 100, childOffset is 40; a
            // current header 80 high then gets cy = 40 - 80 = -40, so its bottom meets the
            // incoming header's top.
            int childOffset = child.getTop() - nextGroupHeight;
            if (childOffset > 0 && childOffset < groupHeight) {
                cy = childOffset - groupView.getHeight();
            }
        }

        c.translate(0, cy);
        groupView.draw(c);

        c.restore();
    }

    /**
     * 找到position所属的组
     */
    private T currentGroup(int position) {
        // Picks the largest group key not above position: keys 0, 5, 12 and position 7 move index
        // from -1 to 0 to 5, and 12 is skipped, so the group at 5 is returned.
        int index = -1;
        final int size = mGroups.size();
        for (int i = 0; i < size; i++) {
            int key = mGroups.keyAt(i);
            if (position >= key) {
                if (position - index > position - key) {
                    index = key;
                }
            }
        }

        // Positions before the first group key, or an empty map, return null.
        if (index < 0) {
            return null;
        }

        return mGroups.get(index);
    }

    private void initPaint() {
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setColor(defaultDividerColor);
    }

    /**
     * 添加组
     */
    public GroupDecoration addGroup(int position, T group) {
        // Registering the same position again replaces its bean.
        mGroups.put(position, group);
        return this;
    }

    /**
     * 设置分隔线高度(dp)
     */
    public GroupDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /**
     * 设置分隔线颜色
     * 默认#f2f2f2
     */
    public GroupDecoration setDividerColor(int color) {
        mDividerPaint.setColor(color);
        return this;
    }

    /**
     * 顶部View 是否吸顶
     */
    public void setPasteTop(boolean isPasteTop) {
        this.isPasteTop = isPasteTop;
    }

    public GroupDecoration clearGroup() {
        // Cached views are dropped too, so the next draw inflates fresh ones.
        mGroups.clear();
        mGroupsView.clear();
        return this;
    }

    /**
     * 回调类，用于组装View
     */
    public interface Helper<T extends BaseGroupBean> {
        /**
         * 回调函数
         */
        void callback(View groupView, T bean);
    }

    private int dp2px(int dp) {
        return AutoSizeUtils.dp2px(mContext, dp);
    }

    /**
     * 用于复用group的View
     *
     * @param groupId  layoutId
     * @param rootView parent
     */
    private View getGroupView(int groupId, ViewGroup rootView) {
        // Inflated against the RecyclerView without attaching, so it gets parent-based layout
        // params but is only drawn by hand.
        if (mGroupsView.indexOfKey(groupId) < 0) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            View groupView = mInflater.inflate(groupId, rootView, false);
            mGroupsView.put(groupId, groupView);
            return groupView;
        }
        return mGroupsView.get(groupId);
    }

    /**
     * 测量View
     */
    private View measureView(View view, ViewGroup parent) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }
        // Width is the parent's width less its padding, resolved against the view's own width
        // param.
        int widthSpec = ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                parent.getPaddingLeft() + parent.getPaddingRight(), layoutParams.width);

        int height = layoutParams.height;
        int heightSpec;
        // Only a positive fixed height is forced; wrap_content and match_parent both measure with
        // no height limit.
        if (height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);

        // Laying out at the origin gives the view real getWidth and getHeight values, which the
        // callers read.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        return view;
    }
}
