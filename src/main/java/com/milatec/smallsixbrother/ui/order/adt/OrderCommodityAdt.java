/*
 * Binds one good of an order to a row with its cover image, name, optional specification, price
 * and quantity. It backs the nested list that OrderAdt builds for each order.
 */
package com.milatec.smallsixbrother.ui.order.adt;

import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.order_info.OrderCommodityBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class OrderCommodityAdt extends BaseQuickAdapter<OrderCommodityBean, BaseViewHolder> {

    public OrderCommodityAdt(List<OrderCommodityBean> data) {
        super(R.layout.listitem_order_commodity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCommodityBean item) {
        // 封面
        ImageLoader.loadUrl2Image(
                item.getCover_path(),
                helper.getView(R.id.order_commodity_iv_cover),
                R.drawable.img_default
        );
        // 标题、商品规格、商品价格、商品数量
        helper.setText(R.id.order_commodity_tv_name, item.getGoods_name())
                .setVisible(R.id.order_commodity_tv_specification, !TextUtils.isEmpty(item.getGoods_attr_desc()))
                .setText(R.id.order_commodity_tv_specification, item.getGoods_attr_desc())
                .setText(R.id.order_commodity_tv_price, HtmlCompat.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_money_symbol_small), item.getPrice()), HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS))
                .setText(R.id.order_commodity_tv_number, String.format(ResourceUtils.getString(mContext, R.string.str_number_hint), item.getQuantity()));
    }
}
