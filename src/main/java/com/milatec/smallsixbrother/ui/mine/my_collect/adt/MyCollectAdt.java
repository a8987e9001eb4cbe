/*
 * Binds a collected-goods row: a cover image with a default placeholder, the name, the sales
 * count, and the regular and member prices, each filled into a string resource template. Which
 * price gets the money colour depends on the current user. Only a user whose is_super_member is
 * "1" has the member price highlighted; everyone else has the regular price highlighted. The other
 * price is greyed.
 */
package com.milatec.smallsixbrother.ui.mine.my_collect.adt;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.center.MyCollGoodsBean;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class MyCollectAdt extends BaseQuickAdapter<MyCollGoodsBean.ListBean, BaseViewHolder> {

    public MyCollectAdt(List<MyCollGoodsBean.ListBean> data) {
        super(R.layout.listitem_my_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollGoodsBean.ListBean item) {
        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.my_collect_iv_cover), R.drawable.img_default);

        String price = item.getPrice();
        String vipPrice = item.getMember_price();
        // An empty or null price shows as "0.00" so the format strings always get a value.
        if (TextUtils.isEmpty(price)) {
            price = "0.00";
        }
        if (TextUtils.isEmpty(vipPrice)) {
            vipPrice = "0.00";
        }
        helper.setText(R.id.my_collect_tv_name, item.getGoods_name())
                .setText(R.id.my_collect_tv_specification, String.format(ResourceUtils.getString(mContext, R.string.str_sale_value), item.getSales()))
                .setText(R.id.my_collect_tv_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_money_symbol_small), price)))
                .setText(R.id.my_collect_tv_vip_price, String.format(ResourceUtils.getString(mContext, R.string.str_vip_price), vipPrice));
        User user = UserUtils.getUser();
        // A logged-out user (null) gets the same colours as a non-member.
        if (user == null || !"1".equals(user.getIs_super_member())) {
            helper.setTextColor(R.id.my_collect_tv_price, ResourceUtils.getColor(mContext, R.color.clr_default_money))
                    .setTextColor(R.id.my_collect_tv_vip_price, 0xFF999999);
        } else {
            helper.setTextColor(R.id.my_collect_tv_vip_price, ResourceUtils.getColor(mContext, R.color.clr_default_money))
                    .setTextColor(R.id.my_collect_tv_price, 0xFF999999);
        }
    }
}
