/*
 * Binds a VipFgt's view fields to views found in a source view and sends two views' clicks to the
 * fragment's onViewClicked, and unbind undoes all of it. The constructor looks up each id with
 * ButterKnife's Utils, which throw when a required view is missing or has the wrong type, so the
 * layout must contain every id used here. Only the two clickable views are kept in this object,
 * and unbind uses them to detach their listeners. A binding can be unbound once, and a second
 * unbind throws.
 */
package com.milatec.smallsixbrother.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.view.MeasureWebView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipFgt_ViewBinding implements Unbinder {
    private VipFgt target;
    /**
     * Holds the clickable views so unbind can remove their listeners; the my-account view has no
     * field on the target, so this is the only reference kept to it.
     */
    private View vipCvPaymentView;
    private View vipTvMyAccountView;

    public VipFgt_ViewBinding(VipFgt target, View source) {
        this.target = target;

        target.vipCivHead = Utils.findRequiredViewAsType(source, R.id.vip_civ_head, "field 'vipCivHead'", CircleImageView.class);
        target.vipTvAlias = Utils.findRequiredViewAsType(source, R.id.vip_tv_alias, "field 'vipTvAlias'", TextView.class);
        target.vipTvIndate = Utils.findRequiredViewAsType(source, R.id.vip_tv_indate, "field 'vipTvIndate'", TextView.class);
        target.vipRvRightsAndInterests = Utils.findRequiredViewAsType(source, R.id.vip_rv_rights_and_interests, "field 'vipRvRightsAndInterests'", RecyclerView.class);
        target.vipMwvRightsAndInterests = Utils.findRequiredViewAsType(source, R.id.vip_mwv_rights_and_interests, "field 'vipMwvRightsAndInterests'", MeasureWebView.class);
        target.vipIvIcon = Utils.findRequiredViewAsType(source, R.id.vip_iv_icon, "field 'vipIvIcon'", ImageView.class);
        target.vipTvRechargeTitle = Utils.findRequiredViewAsType(source, R.id.vip_tv_recharge_title, "field 'vipTvRechargeTitle'", TextView.class);
        target.vipTvRechargeHint = Utils.findRequiredViewAsType(source, R.id.vip_tv_recharge_hint, "field 'vipTvRechargeHint'", TextView.class);
        target.vipRvRechargeOption = Utils.findRequiredViewAsType(source, R.id.vip_rv_recharge_option, "field 'vipRvRechargeOption'", RecyclerView.class);
        target.vipTvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.vip_tv_payment_title, "field 'vipTvPaymentTitle'", TextView.class);
        target.vipRvPaymentOption = Utils.findRequiredViewAsType(source, R.id.vip_rv_payment_option, "field 'vipRvPaymentOption'", RecyclerView.class);
        target.vipTvPaymentHint = Utils.findRequiredViewAsType(source, R.id.vip_tv_payment_hint, "field 'vipTvPaymentHint'", TextView.class);
        // The view is fetched once and then cast, because the same view serves both as the
        // vipCvPayment field and as the click source; the description names both so a lookup
        // failure reports both uses.
        View view = Utils.findRequiredView(source, R.id.vip_cv_payment, "field 'vipCvPayment' and method 'onViewClicked'");
        target.vipCvPayment = Utils.castView(view, R.id.vip_cv_payment, "field 'vipCvPayment'", CardView.class);
        this.vipCvPaymentView = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click, which reaches the same onViewClicked as the payment card, so
        // that method has to tell the two apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.vip_tv_my_account, "method 'onViewClicked'");
        this.vipTvMyAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipFgt target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
            this.target = null;


        target.vipCivHead = null;
        target.vipTvAlias = null;
        target.vipTvIndate = null;
        target.vipRvRightsAndInterests = null;
        target.vipMwvRightsAndInterests = null;
        target.vipIvIcon = null;
        target.vipTvRechargeTitle = null;
        target.vipTvRechargeHint = null;
        target.vipRvRechargeOption = null;
        target.vipTvPaymentTitle = null;
        target.vipRvPaymentOption = null;
        target.vipTvPaymentHint = null;
        target.vipCvPayment = null;

        // Removing both listeners drops the views' references to the fragment held by the
        // anonymous classes above.
        this.vipCvPaymentView.setOnClickListener(null);
        this.vipCvPaymentView = null;
        this.vipTvMyAccountView.setOnClickListener(null);
        this.vipTvMyAccountView = null;
    }
}
