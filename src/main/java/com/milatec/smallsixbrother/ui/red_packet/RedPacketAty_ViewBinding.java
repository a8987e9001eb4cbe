/*
 * Assigns RedPacketAty's list and refresh-layout fields from the view tree and clears them on
 * unbind. Both ids are required, so a layout missing either one fails at bind time, not at first
 * use.
 */
package com.milatec.smallsixbrother.ui.red_packet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.smallsixbrother.R;

public class RedPacketAty_ViewBinding implements Unbinder {
    private RedPacketAty target;

    public RedPacketAty_ViewBinding(RedPacketAty target) {
        // Without an explicit root, the search covers the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RedPacketAty_ViewBinding(RedPacketAty target, View source) {
        this.target = target;

        target.redPacketRvContent = Utils.findRequiredViewAsType(source, R.id.red_packet_rv_content, "field 'redPacketRvContent'", RecyclerView.class);
        target.redPacketSrlRefresh = Utils.findRequiredViewAsType(source, R.id.red_packet_srl_refresh, "field 'redPacketSrlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RedPacketAty target = this.target;
        // Unbinding twice throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.redPacketRvContent = null;
        target.redPacketSrlRefresh = null;
    }
}
