/*
 * Binds shopping-cart rows for a list with two row types, where each item's type picks the default
 * layout or the edit layout. convert fills the fields both layouts share, then the type-specific
 * ones. The price shown depends on the logged-in user's super-member flag. Tap targets are
 * registered as child clicks, so the hosting screen's child-click listener handles select, minus
 * and plus.
 */
package com.milatec.smallsixbrother.ui.cart.adt;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.BaseCommodityBean;
import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * <pre>
 *     desc   : 购物车列表适配器.
 * </pre>
 */
public class CartAdt extends BaseMultiItemQuickAdapter<CartListBean.CartCommodityBean, BaseViewHolder> {

                private OnListRefreshListener listener;

                /**
                 * 刷新列表的回调.
                 */
                public interface OnListRefreshListener {

                        /**
                         * 刷新列表.
                         */
                        void onRefresh();
                }

                /**
                 * Each item's getItemType value selects one of the two layouts registered below.
                 */
                public CartAdt(List<CartListBean.CartCommodityBean> data) {
                        super(data);
                        // 1: 默认样式; 16: 编辑样式.
                        addItemType(BaseCommodityBean.COMMODY_STYLE_DEFAULT, R.layout.listitem_cart_default);
                        addItemType(BaseCommodityBean.COMMODY_STYLE_MORE_NUMBER, R.layout.listitem_cart_edit);
                }

                @Override
                protected void convert(BaseViewHolder helper, CartListBean.CartCommodityBean item) {
                        int itemViewType = item.getItemType();
                        // Mirrors the item's selected flag onto the row so that state-based
                        // drawables follow it.
                        helper.itemView.setSelected(item.isSelected());
                        // 超级会员显示会员价.
                        String isSuperMember = UserUtils.getUser().getIs_super_member();
                        // Only the string "1" picks the member price; any other value, including
                        // null, shows the ordinary cart price.
                        String price = "1".equals(isSuperMember) ? item.getCart_member_price() : item.getCart_price();
                        ImageLoader.loadUrl2Image(item.getCover_path(), helper.getView(R.id.cart_iv_cover), R.drawable.img_default);
                        // The select icon is reported as a child click instead of being handled
                        // here, which leaves the selection logic to the screen.
                        helper
                                .addOnClickListener(R.id.cart_iv_select)
                                .setText(R.id.cart_tv_name, item.getGoods_name())
                                .setText(R.id.cart_tv_specification, !TextUtils.isEmpty(item.getGoods_attr_desc()) ? item.getGoods_attr_desc() : "")
                                .setText(R.id.cart_tv_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_money_symbol_small), price)))
                        ;
                        // The default layout shows the quantity through a formatted hint string.
                        // The edit layout shows the raw quantity and also reports its minus and
                        // plus icons as child clicks.
                        switch (itemViewType) {
                                case BaseCommodityBean.COMMODY_STYLE_DEFAULT:
                                        helper
                                                .setText(R.id.cart_tv_number, String.format(ResourceUtils.getString(mContext, R.string.str_number_hint), item.getQuantity()))
                                        ;
                                        break;
                                case BaseCommodityBean.COMMODY_STYLE_MORE_NUMBER:
                                        helper
                                                .addOnClickListener(R.id.cart_iv_minus, R.id.cart_iv_plus)
                                                .setText(R.id.cart_tv_number, item.getQuantity())
                                        ;
                                        break;
                                default:
                                        break;
                        }
                }
}
