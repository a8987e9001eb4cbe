/*
 * Renders each cart commodity row: it picks the member or regular price from the signed-in user's
 * super-member flag, loads the cover as a rounded image, and fills name, specification, quantity
 * and formatted price. The minus and plus buttons are registered as child clicks, so whoever owns
 * this adapter handles quantity changes.
 */
package com.milatec.smallsixbrother.ui.dialog.cart.adt;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UnitConversionUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class CartAdt extends BaseQuickAdapter<CartListBean.CartCommodityBean, BaseViewHolder> {

    public CartAdt(List<CartListBean.CartCommodityBean> data) {
        super(R.layout.listitem_cart_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartListBean.CartCommodityBean item) {
        // Only the exact string "1" selects the member price. Any other value, including null,
        // falls back to the regular cart price, because "1".equals(...) is false for it.
        String price = "1".equals(UserUtils.getUser().getIs_super_member()) ? item.getCart_member_price() : item.getCart_price();
        ImageLoader.loadUrl2RoundImage(item.getCover_path(),
                helper.getView(R.id.cart_iv_cover),
                R.drawable.img_default, UnitConversionUtils.dp2px(mContext, 10));
        helper
                .addOnClickListener(R.id.cart_iv_minus, R.id.cart_iv_plus)
                .setText(R.id.cart_tv_name, item.getGoods_name())
                .setText(R.id.cart_tv_specification, !TextUtils.isEmpty(item.getGoods_attr_desc()) ? item.getGoods_attr_desc() : "")
                .setText(R.id.cart_tv_number, item.getQuantity())
                .setText(R.id.cart_tv_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_money_symbol_small), price)));
    }
}
