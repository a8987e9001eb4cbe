/*
 * Links AboutUsAty's annotated fields to views looked up by id under a root view. It also sends
 * clicks on the address group and the phone text to onViewClicked. The two clickable views are
 * kept in fields so unbind can detach their listeners. unbind clears every field and may only be
 * called once.
 */
package com.milatec.smallsixbrother.ui.mine.about_su;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class AboutUsAty_ViewBinding implements Unbinder {
  private AboutUsAty target;

  private View view7f080285;

  private View view7f080690;

  @UiThread
  public AboutUsAty_ViewBinding(AboutUsAty target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsAty_ViewBinding(AboutUsAty target, View source) {
    this.target = target;

    View view;
    target.aboutUsTvShopName = Utils.findRequiredViewAsType(source, R.id.about_us_tv_shop_name, "field 'aboutUsTvShopName'", TextView.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method that needed it.
    view = Utils.findRequiredView(source, R.id.about_us_group_shop_address, "field 'aboutUsGroupShopAddress' and method 'onViewClicked'");
    target.aboutUsGroupShopAddress = Utils.castView(view, R.id.about_us_group_shop_address, "field 'aboutUsGroupShopAddress'", Group.class);
    view7f080285 = view;
    // The debouncing listener drops further taps until the current one has been handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aboutUsShopAddress = Utils.findRequiredViewAsType(source, R.id.about_us_shop_address, "field 'aboutUsShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_us_tv_phone, "field 'aboutUsTvPhone' and method 'onViewClicked'");
    target.aboutUsTvPhone = Utils.castView(view, R.id.about_us_tv_phone, "field 'aboutUsTvPhone'", TextView.class);
    view7f080690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aboutUsTvBusinessTime = Utils.findRequiredViewAsType(source, R.id.about_us_tv_business_time, "field 'aboutUsTvBusinessTime'", TextView.class);
    target.aboutUsRvBusinessAptitude = Utils.findRequiredViewAsType(source, R.id.about_us_rv_business_aptitude, "field 'aboutUsRvBusinessAptitude'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsAty target = this.target;
    // Clearing target first means a second unbind call finds it null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutUsTvShopName = null;
    target.aboutUsGroupShopAddress = null;
    target.aboutUsShopAddress = null;
    target.aboutUsTvPhone = null;
    target.aboutUsTvBusinessTime = null;
    target.aboutUsRvBusinessAptitude = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view7f080285.setOnClickListener(null);
    view7f080285 = null;
    view7f080690.setOnClickListener(null);
    view7f080690 = null;
  }
}
