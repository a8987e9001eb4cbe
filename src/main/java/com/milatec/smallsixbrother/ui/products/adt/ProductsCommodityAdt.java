/*
 * Renders product rows in three layouts chosen by each item's type: a plain row, a row with a
 * quantity counter, and a row that offers a specification choice. Every row shows the price,
 * sales, name, member price, main ingredient and cover image. Which of the two prices is
 * highlighted depends on whether the current user is a super member. Child views that can be
 * tapped are registered per type, so the owner handles them through the adapter's item-child click
 * listener.
 */
package com.milatec.smallsixbrother.ui.products.adt;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.BaseCommodityBean;
import com.milatec.smallsixbrother.bean.goods.GetCateGoodsBean;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * 商品 适配器
 */
public class ProductsCommodityAdt extends BaseMultiItemQuickAdapter<GetCateGoodsBean.GoodsCateListBean.GoodsListBean, BaseViewHolder> {

    public ProductsCommodityAdt(List<GetCateGoodsBean.GoodsCateListBean.GoodsListBean> data) {
        super(data);
        // Each item's getItemType must return one of these three constants, because the adapter
        // uses it to pick the row layout.
        addItemType(BaseCommodityBean.COMMODY_STYLE_DEFAULT, R.layout.listitem_products_commodity_default);
        addItemType(BaseCommodityBean.COMMODY_STYLE_MORE_NUMBER, R.layout.listitem_products_commodity_more_number);
        addItemType(BaseCommodityBean.COMMODY_STYLE_MORE_SPECIFICATION, R.layout.listitem_products_commodity_more_specification);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCateGoodsBean.GoodsCateListBean.GoodsListBean item) {
        // The sales and member-price strings are format patterns, so each resource needs a
        // placeholder that matches its argument.
        helper.setText(R.id.products_tv_price, price(item.getPrice()))
                .setText(R.id.products_tv_specification, String.format(ResourceUtils.getString(mContext, R.string.str_sale_value), item.getSales()))
                .setText(R.id.products_tv_name, item.getGoods_name())
                .setText(R.id.products_tv_vip_price, String.format(ResourceUtils.getString(mContext, R.string.str_vip_price), item.getMember_price()))
                .setText(R.id.products_tv_main_ingredient, ResourceUtils.getString(mContext, R.string.str_main_ingredient_and_colon) + item.getMain_material());
        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.products_iv_cover), R.drawable.img_default);

        User user = UserUtils.getUser();

        // Only the value "1" counts as a super member, and no logged-in user is treated as a
        // regular one. In that case the member price takes the money colour and the normal price
        // is greyed with opaque 0xFF999999; otherwise the colours swap.
        if (null != user && "1".equals(user.getIs_super_member())) {
            helper.setTextColor(R.id.products_tv_vip_price, ResourceUtils.getColor(mContext, R.color.clr_default_money))
                    .setTextColor(R.id.products_tv_price, 0xFF999999);
        } else {
            helper.setTextColor(R.id.products_tv_price, ResourceUtils.getColor(mContext, R.color.clr_default_money))
                    .setTextColor(R.id.products_tv_vip_price, 0xFF999999);
        }

        // The registered ids depend on the layout, so the click handler only sees ids that exist
        // in that row. The quantity row exposes both plus and minus, while the plain row exposes
        // only plus.
        switch (item.getItemType()) {
            case BaseCommodityBean.COMMODY_STYLE_DEFAULT:
                helper.addOnClickListener(R.id.products_iv_plus);
                break;

            case BaseCommodityBean.COMMODY_STYLE_MORE_NUMBER:
                // setText with a non-CharSequence argument would be read as a string resource id,
                // so getCommodityNumber's return type matters here.
                helper.setText(R.id.products_tv_number, item.getCommodityNumber());
                helper.addOnClickListener(R.id.products_iv_plus, R.id.products_iv_minus);
                break;

            case BaseCommodityBean.COMMODY_STYLE_MORE_SPECIFICATION:
                helper.addOnClickListener(R.id.products_tv_specification_btn);
                break;

        }
    }

    /**
     * The money-symbol resource is formatted with the price and parsed as HTML, so markup in the
     * resource can style the symbol. For example, a price of "12.50" is inserted into the pattern
     * before parsing.
     */
    private CharSequence price(String price) {
        return Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), price));
    }

    private String getStr(int id) {
        return mContext.getResources().getString(id);
    }

}
