/*
 * Connects RecommendAwardsAty's annotated fields to views looked up by id under a root view, and
 * routes clicks on the three share views to the activity's onViewClicked, which picks the platform
 * by view id. The one-argument constructor uses the activity window's decor view as that root.
 * Every lookup requires the view to exist with the expected type, so a missing or mistyped view
 * fails during construction. unbind clears the fields and removes all three listeners, and it can
 * succeed only once.
 */
package com.milatec.smallsixbrother.ui.mine.recommend_awards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.view.MeasureWebView;

public class RecommendAwardsAty_ViewBinding implements Unbinder {
  private RecommendAwardsAty target;

  /**
   * Kept so unbind can remove the QQ view's click listener.
   */
  private View view2131231555;

  /**
   * Kept so unbind can remove the wechat view's click listener.
   */
  private View view2131231556;

  /**
   * Kept so unbind can remove the moments view's click listener.
   */
  private View view2131231554;

  @UiThread
  public RecommendAwardsAty_ViewBinding(RecommendAwardsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendAwardsAty_ViewBinding(final RecommendAwardsAty target, View source
      ) {
    this.target = target;

    View view;
    target.recommendAwardsIvAdvert = Utils.findRequiredViewAsType(source, R.id.recommend_awards_iv_advert, "field 'recommendAwardsIvAdvert'", ImageView.class);
    // A type lookup only: the web view gets a field but no click handler.
    target.recommendAwardsMwvvRegulation = Utils.findRequiredViewAsType(source, R.id.recommend_awards_mwv_regulation, "field 'recommendAwardsMwvvRegulation'", MeasureWebView.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.recommend_awards_tv_qq, "field 'recommendAwardsTvQq' and method 'onViewClicked'");
    target.recommendAwardsTvQq = Utils.castView(view, R.id.recommend_awards_tv_qq, "field 'recommendAwardsTvQq'", TextView.class);
    view2131231555 = view;
    // All three share views use the same debounced route into onViewClicked, so a quick double tap
    // does not trigger two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_awards_tv_wechat, "field 'recommendAwardsTvWechat' and method 'onViewClicked'");
    target.recommendAwardsTvWechat = Utils.castView(view, R.id.recommend_awards_tv_wechat, "field 'recommendAwardsTvWechat'", TextView.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_awards_tv_moments, "field 'recommendAwardsTvMoments' and method 'onViewClicked'");
    target.recommendAwardsTvMoments = Utils.castView(view, R.id.recommend_awards_tv_moments, "field 'recommendAwardsTvMoments'", TextView.class);
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAwardsAty target = this.target;
    // target is cleared just below, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendAwardsIvAdvert = null;
    target.recommendAwardsMwvvRegulation = null;
    target.recommendAwardsTvQq = null;
    target.recommendAwardsTvWechat = null;
    target.recommendAwardsTvMoments = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view2131231555.setOnClickListener(null);
    view2131231555 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
  }
}
