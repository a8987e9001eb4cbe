/*
 * Binds FeedbackAty's two edit fields and confirm view by id and routes the confirm tap to
 * onViewClicked; unbind undoes all of this. Binding from an activity alone searches its window's
 * decor view.
 */
package com.milatec.smallsixbrother.ui.mine.setting.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class FeedbackAty_ViewBinding implements Unbinder {
  private FeedbackAty target;

  private View view7f080161;

  public FeedbackAty_ViewBinding(FeedbackAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAty_ViewBinding(final FeedbackAty target, View source) {
    this.target = target;

    View view;
    target.feedbackEdtIdea = Utils.findRequiredViewAsType(source, R.id.feedback_edt_idea, "field 'feedbackEdtIdea'", EditText.class);
    target.feedbackEdtContact = Utils.findRequiredViewAsType(source, R.id.feedback_edt_contact, "field 'feedbackEdtContact'", EditText.class);
    // The confirm view is also kept in its own field so that unbind can later detach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.feedback_tv_confirm, "field 'feedbackTvConfirm' and method 'onViewClicked'");
    target.feedbackTvConfirm = Utils.castView(view, R.id.feedback_tv_confirm, "field 'feedbackTvConfirm'", TextView.class);
    view7f080161 = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackAty target = this.target;
    // A second unbind throws because target is cleared on the first call. Clearing the fields and
    // the listener drops the references to the activity and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEdtIdea = null;
    target.feedbackEdtContact = null;
    target.feedbackTvConfirm = null;

    view7f080161.setOnClickListener(null);
    view7f080161 = null;
  }
}
