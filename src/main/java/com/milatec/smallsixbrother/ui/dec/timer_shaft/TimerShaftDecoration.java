/*
 * Draws a vertical or horizontal timeline beside the items of a linear RecyclerView.
 * getItemOffsets reserves a band on the left of each item (vertical lists) or above it (horizontal
 * lists). onDraw then paints, for each attached child, a dot in that band plus line segments
 * running to the child's decorated edges, so segments of adjacent items join into one shaft. A dot
 * is a drawable loaded from the current or default resource id, or a fixed-colour fallback circle
 * when that id is 0. Band size comes from the largest dot and the optional mTimerShaftWidth. The
 * setters only store state, which later onDraw passes read.
 */
package com.milatec.smallsixbrother.ui.dec.timer_shaft;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TimerShaftDecoration extends RecyclerView.ItemDecoration {
    /**
     * Places the dot across the band. LEFT puts it mOffset dp in from the start side (left, or top
     * for horizontal lists), RIGHT puts it mOffset dp in from the far side, and CENTER puts it at
     * the middle shifted by mOffset dp.
     */
    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    /**
     * Used for every resource lookup, theme and dp conversion, so it must be non-null before any
     * setter or draw call.
     */
    private Context  mContext;
    // 时间轴偏移量
    private int mOffset;
    // 对齐view的id
    private int mAligningViewId;
    // 时间点左右摇摆方向
    private Gravity      mGravity         = Gravity.CENTER;
    // 时间轴宽度
    private int          mTimerShaftWidth = WIDTH_WRAP_CONTENT;
    // 当前显示时间点halo图片
    private int          mCurrentTimeDotResId;
    // 非当前显示时间点halo图片
    private int          mDefaultTimeDotResId;
    // 默认时间点直径
    public final  int    mDefaultTimeDotWidth = 8;
    /**
     * Shared by all fallback circles; its colour is reset for each dot just before drawing.
     */
    private Paint        mDotPaint;

    // 时间轴颜色
    private int          mTimerShaftLineColor = 0xFF999999;
    // 时间轴宽度
    private int          mTimerShaftLineWidth = 2;
    // 时间线和时间点间隔
    private int          mLineAndDotInterval  = 0;
    /**
     * Shared by every line segment. No style is set, so rectangles are filled with the default
     * paint style.
     */
    private Paint        mLinePaint;

    // 默认颜色
    private final int noDefaultDotResDotColor = 0xFF999999;
    // 当前颜色
    private final int noCurrentDotResDotColor = 0xFFFF0000;

    // 线是否超出点两侧
    private boolean isLineExceedDot      = true;
    // 当前显示时间点位置 默认没有
    private int     mCurrentDotPosition  = -1;

    // 不设置TimerShaftWidth
    public static final int WIDTH_WRAP_CONTENT = -1;

    public TimerShaftDecoration(Context context) {
        mContext = context;
        initializePaint();
    }

    /**
     * Paints are created once and reused across frames rather than allocated per draw.
     */
    private void initializePaint() {
        mDotPaint = new Paint();
        mLinePaint = new Paint();// 创建brush
    }

    /**
     * Runs before children are drawn, so the timeline sits beneath item content. dotCount is the
     * adapter's full item count, not the attached children, so the last-item test works on adapter
     * positions.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is excluded explicitly because it subclasses LinearLayoutManager and
        // would otherwise pass the first check.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // 时间点总个数
            int dotCount = parent.getAdapter().getItemCount();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // 绘制时间点位置
                int dotPosition = parent.getChildAdapterPosition(child);
                // 是否垂直排列
                boolean isVertical = LinearLayoutManager.VERTICAL == linearLayoutManager.getOrientation();
                if (isVertical) {
                    verticalDraw(c, linearLayoutManager, child, dotCount, dotPosition);
                } else {
                    horizontalDraw(c, linearLayoutManager, child, dotCount,dotPosition);
                }
            }
        } else {
            throw new IllegalArgumentException("不支持该布局管理器:" + layoutManager.getClass().getName());
        }
    }

    /**
     * Horizontal case: the dot's x follows the child and its y is fixed within the top band. Lines
     * span the decorated left and right edges, which include any offsets, so neighbouring items'
     * segments touch.
     */
    private void horizontalDraw(Canvas c, LinearLayoutManager linearLayoutManager, View child, int dotCount, int dotPosition) {
               int viewLeft = linearLayoutManager.getDecoratedLeft(child);
               int viewRight = linearLayoutManager.getDecoratedRight(child);

               int childLeft = child.getLeft();
               int childRight = child.getRight();
               // 设置默认线条颜色
               mLinePaint.setColor(mTimerShaftLineColor);
               Drawable timerDotDrawable;
               if (mCurrentDotPosition == dotPosition) {
                   timerDotDrawable = getTimeDot(mCurrentTimeDotResId);
               } else {
                   timerDotDrawable = getTimeDot(mDefaultTimeDotResId);
               }
               // 时间点x轴位置
               int dot_x;
               // Centres the dot on the aligning view instead of the whole child. The aligning
               // view's left and right are added to childLeft, which maps them into RecyclerView
               // coordinates when that view sits directly inside the child. Example: childLeft
               // 100, childRight 300 gives a fallback dot_x of 200.
               if (0 != mAligningViewId && null != child.findViewById(mAligningViewId)) {
                   View aligningView = child.findViewById(mAligningViewId);
                   dot_x = (childLeft + (aligningView.getLeft() + aligningView.getRight()) / 2);
               } else {
                   dot_x = (childLeft + childRight) / 2;
               }
               // 时间点y轴位置
               int dot_y;
               // 时间点左右边界
               int dot_end_left;
               int dot_end_right;
               if (null == timerDotDrawable) {
                   // 如果没有设置图片，则画圆点
                   mDotPaint.setColor(mCurrentDotPosition == dotPosition ? noCurrentDotResDotColor : noDefaultDotResDotColor);
                   // LEFT makes the circle's top edge sit mOffset dp from the band's top. Example:
                   // mOffset 0 and 8 dp converting to 16 px give dot_y = 8, so the circle touches
                   // the band edge.
                   if (Gravity.LEFT == mGravity) {
                       dot_y = dp2px(mOffset) + dp2px(mDefaultTimeDotWidth) / 2;
                   } else if (Gravity.RIGHT == mGravity) {
                       // The band above a horizontal list is as tall as getTimerShaftHeight.
                       dot_y = getTimerShaftHeight() - dp2px(mOffset) - dp2px(mDefaultTimeDotWidth) / 2;
                   } else {
                       dot_y = getTimerShaftHeight() / 2 + dp2px(mOffset);
                   }
                   // Radius is half the fixed 8 dp diameter. dot_end_left and dot_end_right bound
                   // the circle so the lines can stop at its rim.
                   c.drawCircle(dot_x, dot_y, dp2px(mDefaultTimeDotWidth) / 2, mDotPaint);
                   dot_end_left = dot_x - dp2px(mDefaultTimeDotWidth) / 2;
                   dot_end_right = dot_x + dp2px(mDefaultTimeDotWidth) / 2;
               } else {
                   // The bounds sit at the origin and the canvas is translated instead. save and
                   // restore keep that translation from shifting later dots and lines.
                   timerDotDrawable.setBounds(0, 0, timerDotDrawable.getIntrinsicWidth(), timerDotDrawable.getIntrinsicHeight());
                   dot_end_left = dot_x - timerDotDrawable.getIntrinsicWidth() / 2;
                   dot_end_right = dot_end_left + timerDotDrawable.getIntrinsicWidth();
                   // 边距 + 时间轴偏移量 + (时间刻度高度 - 时间点高度) / 2 + 时间点高度 / 2
                   int offset = 0;
                   int height = 0;
                   if (Gravity.LEFT == mGravity) {
                       offset = dp2px(mOffset);
                       // Centres a smaller drawable inside a slot as tall as the largest dot, so
                       // current and default dots share one centre line. Example: largest dot 24
                       // px and this dot 16 px give height 4, so dot_y = offset + 4 + 8 = offset +
                       // 12, the slot's middle.
                       height = (getMaxTimeDotHeight() - timerDotDrawable.getIntrinsicHeight()) / 2;
                   } else if (Gravity.RIGHT == mGravity) {
                       // RIGHT anchors the slot's far edge mOffset dp in from the bottom of the
                       // band, which is getTimerShaftHeight tall.
                       offset = getTimerShaftHeight() - dp2px(mOffset) - getMaxTimeDotHeight();
                       height = (getMaxTimeDotHeight() - timerDotDrawable.getIntrinsicHeight()) / 2;
                   } else {
                       offset = getTimerShaftHeight() / 2 + dp2px(mOffset) - getMaxTimeDotHeight() / 2;
                       height = (getMaxTimeDotHeight() - timerDotDrawable.getIntrinsicHeight()) / 2;
                   }
                   dot_y = offset + height + timerDotDrawable.getIntrinsicHeight() / 2;
                   c.save();
                   c.translate(dot_end_left, offset + height);
                   timerDotDrawable.draw(c);
                   c.restore();
               }
               mLinePaint.setColor(mTimerShaftLineColor);
               // Line thickness is split evenly around dot_y. Integer halving drops one pixel when
               // the pixel width is odd.
               int line_top = dot_y - dp2px(mTimerShaftLineWidth) / 2;
               int line_bottom = dot_y + dp2px(mTimerShaftLineWidth) / 2;
               // 左侧时间线绘制
               if (0 != dotPosition || isLineExceedDot) {
                   // The segment stops mLineAndDotInterval dp before the dot, leaving a gap on
                   // that side.
                   c.drawRect(viewLeft, line_top, dot_end_left - dp2px(mLineAndDotInterval), line_bottom, mLinePaint);
               }
               // 右侧时间线绘制
               int bottomPosition = dotCount - dotPosition;
               // bottomPosition is 1 only for the last adapter item. Example: dotCount 5 and
               // dotPosition 4 give 1, so the trailing segment is skipped unless isLineExceedDot
               // is true.
               if (1 != bottomPosition || isLineExceedDot) {
                   c.drawRect(dot_end_right + dp2px(mLineAndDotInterval), line_top, viewRight, line_bottom, mLinePaint);
               }
    }

    /**
     * Vertical case, mirroring horizontalDraw with axes swapped. The dot's y follows the child,
     * its x is fixed within the left band, and lines run from decoratedTop to decoratedBottom.
     */
    private void verticalDraw(Canvas c, LinearLayoutManager linearLayoutManager, View child, int dotCount, int dotPosition) {
        int viewTop = linearLayoutManager.getDecoratedTop(child);
        int viewBottom = linearLayoutManager.getDecoratedBottom(child);

        int childTop = child.getTop();
        int childBottom = child.getBottom();
        // 设置默认线条颜色
        mLinePaint.setColor(mTimerShaftLineColor);
        Drawable timerDotDrawable;
        if (mCurrentDotPosition == dotPosition) {
            timerDotDrawable = getTimeDot(mCurrentTimeDotResId);
        } else {
            timerDotDrawable = getTimeDot(mDefaultTimeDotResId);
        }
        // 时间点y轴位置
        int dot_y;
        // Example: childTop 50, and an aligning view at top 10 and bottom 30 inside it, gives
        // dot_y = 50 + 20 = 70.
        if (0 != mAligningViewId && null != child.findViewById(mAligningViewId)) {
            View aligningView = child.findViewById(mAligningViewId);
            dot_y = (childTop + (aligningView.getTop() + aligningView.getBottom()) / 2);
        } else {
            dot_y = (childTop + childBottom) / 2;
        }
        // 时间点x轴位置
        int dot_x;
        // 时间点上下边界
        int dot_end_top;
        int dot_end_bottom;
        if (null == timerDotDrawable) {
            // 如果没有设置图片，则画圆点
            mDotPaint.setColor(mCurrentDotPosition == dotPosition ? noCurrentDotResDotColor : noDefaultDotResDotColor);
            if (Gravity.LEFT == mGravity) {
                dot_x = dp2px(mOffset) + dp2px(mDefaultTimeDotWidth) / 2;
            } else if (Gravity.RIGHT == mGravity) {
                // RIGHT measures inward from the band's right edge, whose width is
                // getTimerShaftWidth.
                dot_x = getTimerShaftWidth() - dp2px(mOffset) - dp2px(mDefaultTimeDotWidth) / 2;
            } else {
                dot_x = getTimerShaftWidth() / 2 + dp2px(mOffset);
            }
            c.drawCircle(dot_x, dot_y, dp2px(mDefaultTimeDotWidth) / 2, mDotPaint);
            dot_end_top = dot_y - dp2px(mDefaultTimeDotWidth) / 2;
            dot_end_bottom = dot_y + dp2px(mDefaultTimeDotWidth) / 2;
        } else {
            timerDotDrawable.setBounds(0, 0, timerDotDrawable.getIntrinsicWidth(), timerDotDrawable.getIntrinsicHeight());
            dot_end_top = dot_y - timerDotDrawable.getIntrinsicHeight() / 2;
            dot_end_bottom = dot_end_top + timerDotDrawable.getIntrinsicHeight();
            // 边距 + 时间轴偏移量 + (时间刻度宽度- 时间点宽度) / 2 + 时间点宽度 / 2
            int offset = 0;
            int width = 0;
            if (Gravity.LEFT == mGravity) {
                offset = dp2px(mOffset);
                width = (getMaxTimeDotWidth() - timerDotDrawable.getIntrinsicWidth()) / 2;
            } else if (Gravity.RIGHT == mGravity) {
                offset = getTimerShaftWidth() - dp2px(mOffset) - getMaxTimeDotWidth();
                width = (getMaxTimeDotWidth() - timerDotDrawable.getIntrinsicWidth()) / 2;
            } else {
                // Example: band 40 px, largest dot 24 px, mOffset 0 give offset 8. A 16 px
                // drawable then gets width 4, so dot_x = 8 + 4 + 8 = 20, the band's centre.
                offset = getTimerShaftWidth() / 2 + dp2px(mOffset) - getMaxTimeDotWidth() / 2;
                width = (getMaxTimeDotWidth() - timerDotDrawable.getIntrinsicWidth()) / 2;
            }
            dot_x = offset + width + timerDotDrawable.getIntrinsicWidth() / 2;
            c.save();//先保存起来，主要是为了后面恢复
            // Moves the origin to the drawable's top-left corner, because its bounds start at
            // (0,0).
            c.translate(offset + width, dot_end_top);
            timerDotDrawable.draw(c);
            //恢复到刚刚所保存的画布上下文
            c.restore();
        }
        mLinePaint.setColor(mTimerShaftLineColor);
        int line_left = dot_x - dp2px(mTimerShaftLineWidth) / 2;
        int line_right = dot_x + dp2px(mTimerShaftLineWidth) / 2;
        // 顶部时间线绘制
        if (0 != dotPosition || isLineExceedDot) {
            // The segment runs from the item's decorated top down to the dot, minus the gap. It is
            // skipped only for the first item when isLineExceedDot is false.
            c.drawRect(line_left,viewTop , line_right, dot_end_top - dp2px(mLineAndDotInterval), mLinePaint);
        }
        // 底部时间线绘制
        int bottomPosition = dotCount - dotPosition;
        if (1 != bottomPosition || isLineExceedDot) {
            // The segment runs from just below the dot to the decorated bottom, so it meets the
            // next item's top segment.
            c.drawRect(line_left, dot_end_bottom + dp2px(mLineAndDotInterval), line_right, viewBottom, mLinePaint);
        }
    }

    /**
     * GridLayoutManager passes this check because it is a LinearLayoutManager, so offsets are
     * still reserved for grids even though onDraw rejects them. Only one side of outRect is set;
     * the others keep what super set.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // 是否垂直排列
            boolean isVertical = LinearLayoutManager.VERTICAL == linearLayoutManager.getOrientation();
            if (isVertical){
                verticalItemOffsets(outRect, view, parent, state);
            }else{
                horizontalItemOffsets(outRect, view, parent, state);
            }
        } else {
            throw new IllegalArgumentException("不支持该布局管理器:" + layoutManager.getClass().getName());
        }
    }

    private void horizontalItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Horizontal lists reserve the band above each item, as tall as the timer shaft.
        outRect.top = getTimerShaftHeight();
    }

    private void verticalItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Vertical lists reserve the band to the left of each item, as wide as the timer shaft.
        outRect.left = getTimerShaftWidth();
    }

    public void setTimerShaftWidth(int timerShaftWidth) {
        // Any non-positive width means wrap the dots (WIDTH_WRAP_CONTENT); 0 is never kept.
        if (timerShaftWidth <= 0) {
            timerShaftWidth = WIDTH_WRAP_CONTENT;
        }
        this.mTimerShaftWidth = timerShaftWidth;
    }

    /**
     * Validation runs before storing, so a drawable without a positive intrinsic size throws and
     * the previous id is kept.
     */
    public void setCurrentTimeDotRes(int currentTimeDotRes) {
        checkDrawable(currentTimeDotRes);
        this.mCurrentTimeDotResId = currentTimeDotRes;
    }

    public void setDefaultTimeDotRes(int defaultTimeDotRes) {
        checkDrawable(defaultTimeDotRes);
        this.mDefaultTimeDotResId = defaultTimeDotRes;
    }

    /**
     * Draw code compares with == against each constant, so a null gravity falls into the CENTER
     * branch.
     */
    public void setGravity(Gravity gravity) {
        this.mGravity = gravity;
    }

    public void setTimerShaftLineColor(int timerShaftLineColor) {
        this.mTimerShaftLineColor = timerShaftLineColor;
    }

    /**
     * Taken in dp and converted at draw time. The direction it moves the dot depends on the
     * gravity.
     */
    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    /**
     * Thickness in dp of the line segments, centred on the dot.
     */
    public void setTimerShaftLineWidth(int timerShaftLineWidth) {
        this.mTimerShaftLineWidth = timerShaftLineWidth;
    }

    public void setLineExceedDot(boolean lineExceedDot) {
        isLineExceedDot = lineExceedDot;
    }

    /**
     * Compared against adapter positions during drawing, and the default -1 highlights none. The
     * change shows on the next onDraw.
     */
    public void setCurrentDotPosition(int currentDotPosition) {
        this.mCurrentDotPosition = currentDotPosition;
    }

    public void setLineAndDotInterval(int lineAndDotInterval) {
        this.mLineAndDotInterval = lineAndDotInterval;
    }

    /**
     * An id of 0 disables alignment. The id is looked up inside every child on every draw, and
     * children lacking it fall back to their own centre.
     */
    public void setAligningViewId(int viewId) {
        this.mAligningViewId = viewId;
    }

    /**
     * The band is never narrower than the largest dot. Example: mTimerShaftWidth 10 dp converting
     * to 20 px with a 24 px largest dot yields 24.
     */
    private int getTimerShaftWidth() {
        // 最大时间点宽度
        int timeDotWidth = getMaxTimeDotWidth();
        if (WIDTH_WRAP_CONTENT != mTimerShaftWidth) {
            int timerShaftWidth = dp2px(mTimerShaftWidth);
            return timerShaftWidth >= timeDotWidth ? timerShaftWidth : timeDotWidth;
        } else {
            return timeDotWidth;
        }
    }

    /**
     * Horizontal lists reuse mTimerShaftWidth as the band height, clamped up to the tallest dot.
     */
    private int getTimerShaftHeight() {
        // 最大时间点高度
        int timeDotHeight = getMaxTimeDotHeight();
        if (WIDTH_WRAP_CONTENT != mTimerShaftWidth) {
            int timerShaftWidth = dp2px(mTimerShaftWidth);
            return timerShaftWidth >= timeDotHeight ? timerShaftWidth : timeDotHeight;
        } else {
            return timeDotHeight;
        }
    }

    /**
     * A missing drawable counts as the 8 dp fallback circle, so a 30 px current drawable with no
     * default yields 30. Each call loads both drawables afresh through getTimeDot.
     */
    private int getMaxTimeDotWidth() {
        Drawable defaultTimeDotDrawable = getTimeDot(mDefaultTimeDotResId);
        Drawable currentTimeDotDrawable = getTimeDot(mCurrentTimeDotResId);
        int defaultWidth = dp2px(mDefaultTimeDotWidth);
        int currentWidth = dp2px(mDefaultTimeDotWidth);
        defaultWidth = null != defaultTimeDotDrawable ? defaultTimeDotDrawable.getIntrinsicWidth() : defaultWidth;
        currentWidth = null != currentTimeDotDrawable ? currentTimeDotDrawable.getIntrinsicWidth() : currentWidth;
        return defaultWidth <= currentWidth ? currentWidth : defaultWidth;
    }

    /**
     * Same rule as getMaxTimeDotWidth, applied to heights.
     */
    private int getMaxTimeDotHeight() {
        Drawable defaultTimeDotDrawable = getTimeDot(mDefaultTimeDotResId);
        Drawable currentTimeDotDrawable = getTimeDot(mCurrentTimeDotResId);
        int defaultHeight = dp2px(mDefaultTimeDotWidth);
        int currentHeight = dp2px(mDefaultTimeDotWidth);
        defaultHeight = null != defaultTimeDotDrawable ? defaultTimeDotDrawable.getIntrinsicHeight() : defaultHeight;
        currentHeight = null != currentTimeDotDrawable ? currentTimeDotDrawable.getIntrinsicHeight() : currentHeight;
        return defaultHeight <= currentHeight ? currentHeight : defaultHeight;
    }

    /**
     * 校验drawable 是否符合要求
     *
     * @param drawableRes 要校验的资源
     */
    private void checkDrawable(int drawableRes) {
        // Drawables without a fixed size, such as plain colour drawables reporting -1, cannot be
        // placed by the slot arithmetic, so they are rejected here.
        Drawable drawable = getTimeDot(drawableRes);
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            String resourceName = mContext.getResources().getResourceName(drawableRes);
            throw new IllegalArgumentException("所设置资源(" + resourceName +
                    ")没有设置size(width:" + drawable.getIntrinsicWidth() + " height:" + drawable.getIntrinsicHeight() + ")");
        }
    }

    /**
     * 获得时间轴的时间点图片资源
     *
     * @param drawableRes 资源id
     * @return 时间轴的时间点图片
     */
    private Drawable getTimeDot(int drawableRes) {
        // 资源管理
        Resources resources = mContext.getResources();
        // 最终绘制的图片
        Drawable drawable = null;
        // Id 0 returns null, which the draw code treats as a request for the fallback circle.
        if (0 != drawableRes) {
            // The themed overload exists from API 21. Older devices use the unthemed one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = resources.getDrawable(drawableRes, mContext.getTheme());
            } else {
                drawable = resources.getDrawable(drawableRes);
            }
        }
        return drawable;
    }

    /**
     * 根据手机分辨率从 dp 的单位 转成为 px
     *
     * @param dpValue dp值
     * @return 像素点
     */
    private int dp2px(int dpValue) {
        // Every dp-typed setting (offset, shaft width, line width, interval, fallback diameter)
        // passes through here at draw time, so setters take dp rather than pixels.
        return AutoSizeUtils.dp2px(mContext, dpValue);
    }
}
