/*
 * Lists the user's saved addresses, showing contact name, phone and detailed address per row, with
 * a default tag visible only when is_default is "1".
 */
package com.milatec.smallsixbrother.ui.location.adt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.AddressBean;

import java.util.List;

public class LocationAdt extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    public LocationAdt(List<AddressBean> data) {
        super(R.layout.listitem_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // Any other value, including null, hides the tag. Calling equals on the literal avoids
        // dereferencing a null field.
        helper.getView(R.id.location_tv_is_default).setVisibility("1".equals(item.getIs_default()) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.location_tv_consignee, item.getContacts())
                .setText(R.id.location_tv_phone, item.getMobile())
                .setText(R.id.location_tv_address, item.getDetail_address());
    }
}
