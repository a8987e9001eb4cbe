/*
 * Binds each AddressBean into a listitem_my_address row, showing the contact, a title string
 * chosen by gender, the mobile number and the detail address. The default badge appears only when
 * is_default is "1". The edit icon is registered as a child click target, so taps on it reach the
 * hosting screen's item-child-click listener instead of the row click.
 */
package com.milatec.smallsixbrother.ui.mine.my_address.adt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.AddressBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;

import java.util.List;

public class MyAddressAdt extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public MyAddressAdt(List<AddressBean> data) {
        super(R.layout.listitem_my_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.getView(R.id.my_address_tv_is_default).setVisibility("1".equals(item.getIs_default()) ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.my_address_iv_edit)
                .setText(R.id.my_address_tv_consignee, item.getContacts())
                .setText(R.id.my_address_tv_sex, ResourceUtils.getString(mContext, "1".equals(item.getGender()) ? R.string.str_sir : R.string.str_madam))
                .setText(R.id.my_address_tv_phone, item.getMobile())
                .setText(R.id.my_address_tv_address, item.getDetail_address());
    }
}
