/*
 * Adapts a multi-type commodity list: each item's getItemType() picks one of three row layouts
 * registered in the constructor. convert() fills the fields that all rows share, colours the two
 * prices by the current user's super-member flag, and then registers the child click IDs for that
 * row type. Taps on those child views reach the list's owner through the base adapter's
 * child-click callback.
 */
package com.milatec.smallsixbrother.ui.commodity.adt;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.BaseCommodityBean;
import com.milatec.smallsixbrother.bean.ListCommodityBean;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class CommodityListAdt<T extends ListCommodityBean> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * An item whose type is not one of these three has no registered layout to inflate, so every
     * ListCommodityBean in the list must report one of these styles.
     */
    public CommodityListAdt(List<T> data) {
        super(data);
        addItemType(BaseCommodityBean.COMMODY_STYLE_DEFAULT, R.layout.listitem_commodity_default);
        addItemType(BaseCommodityBean.COMMODY_STYLE_MORE_NUMBER, R.layout.listitem_commodity_more_number);
        addItemType(BaseCommodityBean.COMMODY_STYLE_MORE_SPECIFICATION, R.layout.listitem_commodity_more_specification);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // These view IDs are set before the type switch, so all three row layouts must contain
        // them.
        helper.setText(R.id.commodity_tv_price, price(item.getPrice()))
                .setText(R.id.commodity_tv_specification, String.format(ResourceUtils.getString(mContext, R.string.str_sale_value), item.getSales()))
                .setText(R.id.commodity_tv_name, item.getGoods_name())
                .setText(R.id.commodity_tv_vip_price, String.format(ResourceUtils.getString(mContext, R.string.str_vip_price), item.getMember_price()))
                .setText(R.id.commodity_tv_main_ingredient, ResourceUtils.getString(mContext, R.string.str_main_ingredient_and_colon) + item.getMain_material());
        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.commodity_iv_cover), R.drawable.img_default);

        // Only an is_super_member value of exactly "1" counts. In that case the member price is
        // highlighted and the regular price set to a fixed opaque grey. A null user or any other
        // value does the reverse.
        User user = UserUtils.getUser();
        if (user != null && "1".equals(user.getIs_super_member())) {
            helper.setTextColor(R.id.commodity_tv_vip_price, ResourceUtils.getColor(mContext, R.color.clr_default_money))
                    .setTextColor(R.id.commodity_tv_price, 0xff999999);
        } else {
            helper.setTextColor(R.id.commodity_tv_price, ResourceUtils.getColor(mContext, R.color.clr_default_money))
                    .setTextColor(R.id.commodity_tv_vip_price, 0xff999999);
        }

        // The child click IDs decide what the owner can react to. The multi-number row exposes
        // plus and minus, the specification row only its button, and the default row only plus.
        // Any other type registers none.
        switch (item.getItemType()) {
            case BaseCommodityBean.COMMODY_STYLE_MORE_NUMBER:
                helper.setText(R.id.commodity_tv_number, item.getCommodityNumber());
                helper.addOnClickListener(R.id.commodity_iv_plus, R.id.commodity_iv_minus);
                break;
            case BaseCommodityBean.COMMODY_STYLE_MORE_SPECIFICATION:
                helper.addOnClickListener(R.id.commodity_tv_specification_btn);
                break;
            case BaseCommodityBean.COMMODY_STYLE_DEFAULT:
                helper.addOnClickListener(R.id.commodity_iv_plus);
                break;
        }
    }

    /**
     * 处理价格信息
     *
     * @param priceValue 价格信息
     * @return 处理结果
     */
    private CharSequence price(String priceValue) {
        // The formatted result is parsed as HTML, so markup in the resource string is rendered as
        // styling. priceValue is inserted into it unchanged.
        return Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), priceValue));
    }

    private String getStr(int resid) {
        return mContext.getResources().getString(resid);
    }
}
