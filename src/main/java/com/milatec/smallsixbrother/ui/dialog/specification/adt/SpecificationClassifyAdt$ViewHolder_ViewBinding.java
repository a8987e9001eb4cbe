/*
 * Finds the title TextView and the nested RecyclerView inside a SpecificationClassifyAdt row view
 * and assigns them to the holder's fields; unbind clears them again. The constructor must run
 * before unbind, and unbind works only once.
 */
package com.milatec.smallsixbrother.ui.dialog.specification.adt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class SpecificationClassifyAdt$ViewHolder_ViewBinding implements Unbinder {
    private SpecificationClassifyAdt.ViewHolder target;

    @UiThread
    public SpecificationClassifyAdt$ViewHolder_ViewBinding(SpecificationClassifyAdt.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the source view or the view is
        // not of the stated class. Its error message quotes the field name.
        target.specificationTvTitle = Utils.findRequiredViewAsType(source, R.id.specification_tv_title, "field 'specificationTvTitle'", TextView.class);
        target.specificationRvSpecification = Utils.findRequiredViewAsType(source, R.id.specification_rv_specification, "field 'specificationRvSpecification'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecificationClassifyAdt.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first is what makes a second unbind hit the check above and
        // throw.
        this.target = null;

        target.specificationTvTitle = null;
        target.specificationRvSpecification = null;
    }
}
