/*
 * Reserves and paints gaps between items of a RecyclerView that uses a LinearLayoutManager,
 * vertical or horizontal. getItemOffsets reserves a gap before each item from startItem on, where
 * adapter position 0 uses headLineWidth when it is set, plus an optional trailing gap after the
 * last item; onDraw fills those same gaps with the paint. Both passes re-read the orientation into
 * a shared field and throw for any other layout manager. Sizes are in pixels, and -1 in
 * headLineWidth or buttcockLineWidth means fall back to dividerHeight.
 */
package com.milatec.smallsixbrother.ui.dec;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutDecoration extends RecyclerView.ItemDecoration {
    //  分割线绘制开始条目
    private int startItem = 0;
    //  分割线颜色
    private int dividerColor = 0xFFF2F2F2;
    //  分割线高度
    private int dividerHeight = 0;
    //  左 上 右 下 偏移量
    private int widthOffset = 0, leftOffset = 0, rightOffset = 0;
    //  - -分割线 --分割线
    private int orientation;
    //  是否有底部线
    private boolean isButtcockLine = false;
    //  如果有底部线 底部线高度
    private int buttcockLineWidth = -1;
    //  头部线的高度(宽度)
    private int headLineWidth = -1;
    //  分割线画笔
    private Paint mPaint;

    /**
     * With a height of zero, no space is reserved and nothing visible is drawn until
     * setDividerHeight is called.
     */
    public LinearLayoutDecoration() {
        init(0, 0);
    }

    public LinearLayoutDecoration(int dividerHeight, int startItem) {
        init(dividerHeight, startItem);
    }

    private void init(int dividerHeight, int startItem) {
        mPaint = new Paint();
        this.startItem = startItem;
        this.dividerHeight = dividerHeight;
        // Colour lives only on the paint; setDividerColor changes the paint, and the dividerColor
        // field keeps its default.
        mPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        LinearLayoutManager layoutManager;

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        } else {
            throw new IllegalArgumentException("暂不支持该类型的 LayoutManager");
        }

        orientation = layoutManager.getOrientation();

        if (LinearLayoutManager.VERTICAL != orientation && LinearLayoutManager.HORIZONTAL != orientation) {
            throw new IllegalArgumentException("暂不支持该类型的Orientation");
        }

        if (LinearLayoutManager.VERTICAL == orientation)
            offsetsVertical(outRect, view, parent, state);
        else
            offsetsHorizontal(outRect, view, parent, state);

    }

    //  左-右
    private void offsetsHorizontal(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position returns -1 here, so it gets no leading gap whenever
        // startItem is 0 or more.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();

        outRect.top = widthOffset;
        outRect.bottom = widthOffset;

        // With startItem 2, items 0 and 1 get no leading gap and item 2 onward get dividerHeight.
        if (startItem <= position) {
            if (position == 0)
                outRect.left = -1 == headLineWidth ? dividerHeight : headLineWidth;
            else
                outRect.left = dividerHeight;
        }

        // Only the last adapter item matches, e.g. count 5 and position 4.
        if (isButtcockLine && 1 == count - position) //  必须是最后一个才划线
            outRect.right = -1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth;
    }

    //  上-下
    private void offsetsVertical(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In the vertical path, gone views reserve no space at all.
        if (View.GONE == view.getVisibility()) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();

        outRect.left = widthOffset;
        outRect.right = widthOffset;

        // Position 0 only reaches this branch when startItem is 0 or less.
        if (startItem <= position) {
            //  判断是否是第一条 是的话用 -1 != headLineWidth ? headLineWidth : dividerHeight
            if (position == 0)
                outRect.top = -1 == headLineWidth ? dividerHeight : headLineWidth;
            else
                outRect.top = dividerHeight;
        }

        if (isButtcockLine && 1 == count - position) //  必须是最后一个才划线
            outRect.bottom = -1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        LinearLayoutManager layoutManager;

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        } else {
            throw new IllegalArgumentException("暂不支持该类型的 LayoutManager");
        }

        orientation = layoutManager.getOrientation();

        if (LinearLayoutManager.VERTICAL != orientation && LinearLayoutManager.HORIZONTAL != orientation) {
            throw new IllegalArgumentException("暂不支持该类型的Orientation");
        }

        if (LinearLayoutManager.VERTICAL == orientation)
            drawVertical(c, parent, state);
        else
            drawHorizontal(c, parent, state);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        final int count = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            if (View.GONE == view.getVisibility()) {
                continue;
            }

            int position = parent.getChildAdapterPosition(view);
            // Horizontally the divider spans the item's height, trimmed by widthOffset plus
            // leftOffset at the top and by widthOffset plus rightOffset at the bottom; for a view
            // from 0 to 100 with widthOffset 10 and leftOffset 5, it runs 15 to 90.
            int top = view.getTop() + widthOffset + leftOffset;
            int bottom = view.getBottom() - widthOffset - rightOffset;

            if (startItem <= position) {
                int left = view.getLeft();
                // The divider fills the gap reserved to the left of the view, e.g. left 50 and
                // dividerHeight 2 gives 48 to 50.
                int leftBefore = left - dividerHeight;

                if (position == 0)
                    leftBefore = -1 == headLineWidth ? leftBefore : left - headLineWidth;

                c.drawRect(leftBefore, top, left, bottom, mPaint);
            }

            if (isButtcockLine && 1 == count - position) {
                int right = view.getRight();
                // Paints the trailing gap reserved to the right of the last item, using the same
                // width rule as offsetsHorizontal.
                int rightAfter = right + (-1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth);
                c.drawRect(right, top, rightAfter, bottom, mPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        final int count = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);

            if (View.GONE == view.getVisibility()) {
                continue;
            }

            int position = parent.getChildAdapterPosition(view);
            // Vertically the divider spans the item's width, trimmed the same way on the left and
            // right.
            int left = view.getLeft() + widthOffset + leftOffset;
            int right = view.getRight() - widthOffset - rightOffset;

            if (startItem <= position) {
                int top = view.getTop();
                // Fills the gap reserved above the view, matching offsetsVertical so paint and
                // spacing line up.
                int topBefore = top - dividerHeight;

                if (position == 0)
                    topBefore = -1 == headLineWidth ? topBefore : top - headLineWidth;

                c.drawRect(left, topBefore, right, top, mPaint);
            }

            if (isButtcockLine && 1 == count - position) {
                int bottom = view.getBottom();
                // Paints the trailing strip below the last item.
                int bottomAfter = bottom + (-1 == buttcockLineWidth ? dividerHeight : buttcockLineWidth);
                c.drawRect(left, bottom, right, bottomAfter, mPaint);
            }
        }
    }

    /**
     * These setters only store values; offsets and drawing use them on the next layout and draw
     * pass.
     */
    public void setStartItem(int startItem) {
        this.startItem = startItem;
    }

    public void setWidthOffset(int widthOffset) {
        this.widthOffset = widthOffset;
    }

    public void setDividerColor(int dividerColor) {
        mPaint.setColor(dividerColor);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    public void setButtcockLine(boolean isButtcockLine) {
        this.isButtcockLine = isButtcockLine;
    }

    /**
     * Passing -1 restores the fallback to dividerHeight.
     */
    public void setButtcockLineWidth(int buttcockLineWidth) {
        this.buttcockLineWidth = buttcockLineWidth;
    }

    public void setHeadLineWidth(int headLineWidth) {
        this.headLineWidth = headLineWidth;
    }
}
