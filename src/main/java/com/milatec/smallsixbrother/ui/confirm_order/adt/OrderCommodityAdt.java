/*
 * Shows each goods line of the order being confirmed as a row built from listitem_order_commodity:
 * cover image, name, optional specification, unit price and quantity. BaseQuickAdapter calls
 * convert once for every row it binds, passing the item at that position.
 */
package com.milatec.smallsixbrother.ui.confirm_order.adt;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.flow.ConfirmOrderBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class OrderCommodityAdt extends BaseQuickAdapter<ConfirmOrderBean.GoodsListBean, BaseViewHolder> {

    public OrderCommodityAdt(List<ConfirmOrderBean.GoodsListBean> data) {
        super(R.layout.listitem_order_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.GoodsListBean item) {
        // The member price is used only when the current user's is_super_member flag equals the
        // string "1". Any other value, including null, falls back to cart_price. Example: flag
        // "1", cart_price "12.00" and cart_member_price "10.00" give a price of 10.00.
        String price = "1".equals(UserUtils.getUser().getIs_super_member()) ? item.getCart_member_price() : item.getCart_price();
        // R.drawable.img_default is passed as the fallback image for the cover.
        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.order_commodity_iv_cover), R.drawable.img_default);
        // A null or empty attribute description is set as an empty string, so a recycled row does
        // not keep the previous item's text. The formatted price is parsed as HTML, so markup in
        // the money-symbol string takes effect.
        helper.setText(R.id.order_commodity_tv_name, item.getGoods_name())
                .setText(R.id.order_commodity_tv_specification, !TextUtils.isEmpty(item.getGoods_attr_desc()) ? item.getGoods_attr_desc() : "")
                .setText(R.id.order_commodity_tv_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_money_symbol_small), price)))
                .setText(R.id.order_commodity_tv_number, String.format(ResourceUtils.getString(mContext, R.string.str_number_hint), item.getQuantity()));
    }
}
