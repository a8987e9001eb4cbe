/*
 * Shows one commodity's details and a cart summary bar, for either a normal or a seckill commodity
 * as chosen by intent extras. initialized() reads the type, the goods ID and, for seckill, the
 * list ID. getPresenter() passes these to the presenter, and requestData() asks it to load the
 * details, which come back through showCommodityDetails. The activity registers with the cart-info
 * promulgator singleton in onCreateActivity and unregisters in onDestroy. Taps go through
 * onViewClicked, which gates cart actions on login and forwards the rest to the presenter.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.CommodityDetailsBean;
import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfo;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;
import com.milatec.smallsixbrother.ui.dialog.cart.CartDialog;
import com.milatec.smallsixbrother.ui.dialog.specification.SpecificationDialog;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.smallsixbrother.view.MeasureWebView;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnItemClickListener;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class CommodityDetailsAty extends BaseAty<CommodityDetailsView, CommodityDetailsPresenterImpl> implements CommodityDetailsView, CartCommodityInfo {

    /**
     * 商品类型键值
     */
    public static final String KEY_COMMODITY_TYPE = "commodityType";
    /**
     * 普通商品
     */
    public static final String VALUE_TYPE_NORMAL_COMMODITY = "normalCommodity";
    /**
     * 秒杀商品
     */
    public static final String VALUE_TYPE_SECKILL_COMMODITY = "seckillCommodity";
    /**
     * 无商品标识时，无法判断如何请求商品数据
     */
    public static final String KEY_GOODS_ID = "goodsId";
    /**
     * 秒杀商品专有键值
     */
    public static final String KEY_SECKILL_LIST_ID = "seckillListId";
    @BindView(R.id.commodity_details_iv_cover)
    ConvenientBanner commodityDetailsIvCover;
    @BindView(R.id.commodity_details_tv_collect)
    TextView commodityDetailsTvCollect;
    @BindView(R.id.commodity_details_tv_name)
    TextView commodityDetailsTvName;
    @BindView(R.id.commodity_details_tv_sales)
    TextView commodityDetailsTvSales;
    @BindView(R.id.commodity_details_tv_price)
    TextView commodityDetailsTvPrice;
    @BindView(R.id.commodity_details_tv_vip_price)
    TextView commodityDetailsTvVipPrice;
    @BindView(R.id.commodity_details_tv_select_specification)
    TextView commodityDetailsTvSelectSpecification;
    @BindView(R.id.commodity_details_iv_minus)
    ImageView commodityDetailsIvMinus;
    @BindView(R.id.commodity_details_tv_number)
    TextView commodityDetailsTvNumber;
    @BindView(R.id.commodity_details_iv_plus)
    ImageView commodityDetailsIvPlus;
    @BindView(R.id.commodity_details_mwv_details)
    MeasureWebView commodityDetailsMwvDetails;
    @BindView(R.id.cart_iv_box)
    ImageView cartIvBox;
    @BindView(R.id.cart_tv_commodity_number)
    TextView cartTvCommodityNumber;
    @BindView(R.id.cart_tv_total_sum)
    TextView cartTvTotalSum;
    @BindView(R.id.cart_tv_shipping_fee)
    TextView cartTvShippingFee;
    @BindView(R.id.cart_tv_settle_accounts)
    TextView cartTvSettleAccounts;
    /**
     * 顶部广告信息
     */
    private List<CommodityDetailsBean.PicturesBean> advertList = new ArrayList<>();

    /**
     * Read from the intent. Only VALUE_TYPE_NORMAL_COMMODITY is tested for in
     * showCommodityDetails, so any other value, null included, is shown through the seckill
     * branch.
     */
    private String commodityType;
    private String goodsId;
    /**
     * Read only for seckill commodities; it stays null otherwise.
     */
    private String seckillListId;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_menus_details);

        // The banner is given advertList itself, so clearing and refilling that list and calling
        // notifyDataSetChanged() refreshes the pages without calling setPages again.
        commodityDetailsIvCover.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new CHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, advertList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the page position is forwarded; mapping it to a picture is left to the
                // presenter.
                presenter.clickAdvert(position);
            }
        }).setPageIndicator(new int[]{R.drawable.dot_default, R.drawable.dot_selected}).startTurning(5000L);
        // Paired with the unregister call in onDestroy. Both calls must stay so the activity is
        // not left registered after it is destroyed.
        CartCommodityInfoPromulgator.getInstance().register(this);
    }

    @Override
    protected void initialized() {
        Intent intent = getIntent();
        commodityType = intent.getStringExtra(KEY_COMMODITY_TYPE);
        goodsId = intent.getStringExtra(KEY_GOODS_ID);
        // An empty goods ID closes the screen. finish() returns normally, so the checks below
        // still run.
        if (TextUtils.isEmpty(goodsId)) {
            finish();
        }
        // The seckill list ID is required only for seckill commodities; for a normal commodity
        // that extra is ignored.
        if (VALUE_TYPE_SECKILL_COMMODITY.equals(commodityType)) {
            seckillListId = intent.getStringExtra(KEY_SECKILL_LIST_ID);
            if (TextUtils.isEmpty(seckillListId)) {
                finish();
            }
        }
    }

    @Override
    protected CommodityDetailsPresenterImpl getPresenter() {
        // Built from the values read in initialized(), so that method must run first or the
        // presenter receives nulls.
        return new CommodityDetailsPresenterImpl(commodityType, goodsId, seckillListId);
    }

    @Override
    protected void requestData() {
        presenter.requestDetailsData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CartCommodityInfoPromulgator.getInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the activity's content, so the layout must already be
        // set when super.onCreate returns. Until this call, every @BindView field is null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cart_iv_box, R.id.cart_tv_settle_accounts, R.id.commodity_details_iv_minus,
            R.id.commodity_details_iv_plus, R.id.commodity_details_tv_collect, R.id.commodity_details_tv_select_specification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_iv_box:
                // Both cart actions return early when checkLoginStatus reports that the user is
                // not logged in.
                if (!LoginStatusUtils.checkLoginStatus(this)) {
                    return;
                }
                // The cart dialog opens only when the promulgator's cart list is non-empty; with
                // an empty list the tap does nothing.
                if (ListUtils.isEmpty(CartCommodityInfoPromulgator.getInstance().getCartList())) {
                    return;
                }
                new CartDialog().show(getSupportFragmentManager(), "cart");
                break;
            case R.id.cart_tv_settle_accounts:
                if (!LoginStatusUtils.checkLoginStatus(this)) {
                    return;
                }
                // The selected state, set in cartTotal from can_order and the quantity, marks
                // whether ordering is allowed. An unselected button ignores the tap.
                if (!view.isSelected()) {
                    return;
                }
                startActivity(ConfirmOrderAty.class, null);
                break;
            case R.id.commodity_details_iv_minus:
                presenter.removeCart();
                break;
            // Only one of these two views is visible, as chosen by is_attr in
            // showCommodityDetails, and both call addCart.
            case R.id.commodity_details_iv_plus:
            case R.id.commodity_details_tv_select_specification:
                presenter.addCart();
                break;
            case R.id.commodity_details_tv_collect:
                presenter.clickCollect();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_commodity_details;
    }

    @Override
    public void showCommodityDetails(CommodityDetailsBean commodityDetailsBean) {
        // The list is cleared and refilled in place because the banner holds this same instance. A
        // null or empty pictures list leaves the banner with no pages.
        advertList.clear();
        if (!ListUtils.isEmpty(commodityDetailsBean.getPictures())) {
            advertList.addAll(commodityDetailsBean.getPictures());
        }
        commodityDetailsIvCover.notifyDataSetChanged();

        changeCollectStatus(commodityDetailsBean.getIs_coll());
        commodityDetailsTvName.setText(commodityDetailsBean.getGoods_name());
        // goods_desc is rendered as HTML markup with UTF-8 encoding, not shown as plain text.
        commodityDetailsMwvDetails.loadDataWithBaseURL("", commodityDetailsBean.getGoods_desc(), "text/html", "UTF-8", null);
        // Normal commodities show sales, the price and the member price. Any other type shows
        // sales_num and the seckill price, and puts the regular price in the second slot,
        // formatted with str_raw_price.
        if (VALUE_TYPE_NORMAL_COMMODITY.equals(commodityType)) {
            commodityDetailsTvSales.setText(String.format(getStr(R.string.str_sale_value), commodityDetailsBean.getSales()));
            commodityDetailsTvPrice.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), commodityDetailsBean.getPrice())));
            // The member price view is hidden when there is no member price, but its text is still
            // set.
            commodityDetailsTvVipPrice.setVisibility(TextUtils.isEmpty(commodityDetailsBean.getMember_price()) ? View.GONE : View.VISIBLE);
            commodityDetailsTvVipPrice.setText(String.format(getStr(R.string.str_vip_price), commodityDetailsBean.getMember_price()));
            User user = UserUtils.getUser();
            // Exactly "1" marks a super member: the member price is highlighted and the regular
            // price greyed. Any other value, or no user, does the reverse.
            if (user != null && "1".equals(user.getIs_super_member())) {
                commodityDetailsTvVipPrice.setTextColor(ResourceUtils.getColor(this, R.color.clr_default_money));
                commodityDetailsTvPrice.setTextColor(0xff999999);
            } else {
                commodityDetailsTvPrice.setTextColor(ResourceUtils.getColor(this, R.color.clr_default_money));
                commodityDetailsTvVipPrice.setTextColor(0xff999999);
            }
        } else {
            commodityDetailsTvSales.setText(String.format(getStr(R.string.str_sale_value), commodityDetailsBean.getSales_num()));
            commodityDetailsTvPrice.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), commodityDetailsBean.getSeckill_price())));
            commodityDetailsTvVipPrice.setText(Html.fromHtml(String.format(getStr(R.string.str_raw_price), commodityDetailsBean.getPrice())));
        }

        // The quantity controls start hidden; changCartNumber shows them once a positive count
        // arrives.
        commodityDetailsIvMinus.setVisibility(View.GONE);
        commodityDetailsTvNumber.setVisibility(View.GONE);
        // An is_attr of exactly "1" swaps the plus button for the select-specification button; any
        // other value shows plus instead.
        if ("1".equals(commodityDetailsBean.getIs_attr())) {
            commodityDetailsIvPlus.setVisibility(View.GONE);
            commodityDetailsTvSelectSpecification.setVisibility(View.VISIBLE);
        } else {
            commodityDetailsIvPlus.setVisibility(View.VISIBLE);
            commodityDetailsTvSelectSpecification.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommoditySpecification(String commodityType, String goodsId, String seckillListId) {
        Bundle bundle = new Bundle();
        bundle.putString(CommodityDetailsAty.KEY_COMMODITY_TYPE, commodityType);
        // These literal keys have the same values as KEY_GOODS_ID and KEY_SECKILL_LIST_ID.
        bundle.putString("goodsId", goodsId);
        // The seckill list ID is added only for seckill commodities.
        if (VALUE_TYPE_SECKILL_COMMODITY.equals(commodityType)) {
            bundle.putString("seckillListId", seckillListId);
        }
        new SpecificationDialog().setData(bundle).show(getSupportFragmentManager(), "specification");
    }

    @Override
    public void changeCollectStatus(String isColl) {
        // Only "1" marks the collect button as selected; any other value, null included, clears
        // it.
        commodityDetailsTvCollect.setSelected("1".equals(isColl));
    }

    @Override
    public void changCartNumber(String number) {
        // An empty or non-positive count hides the minus button and the number. For example, "0"
        // hides both, while "3" shows both with the text 3. The string must otherwise be an
        // integer, or parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(number) || Integer.parseInt(number) <= 0) {
            commodityDetailsIvMinus.setVisibility(View.GONE);
            commodityDetailsTvNumber.setVisibility(View.GONE);
        } else {
            commodityDetailsIvMinus.setVisibility(View.VISIBLE);
            commodityDetailsTvNumber.setVisibility(View.VISIBLE);
            commodityDetailsTvNumber.setText(number);
        }
    }

    @Override
    public void cartTotal(GetCartTotalBean getCartTotalBean) {
        // A null total resets the bar: the count is hidden, both amounts show 0.00 and settlement
        // is disabled.
        if (getCartTotalBean == null) {
            cartTvCommodityNumber.setVisibility(View.GONE);
            cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), "0.00")));
            cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), "0.00"));
            cartTvSettleAccounts.setSelected(false);
        } else {
            String quantity_total = getCartTotalBean.getQuantity_total();
            // Settlement is enabled only if can_order is "1" and quantity_total parses to a
            // positive number. For example, can_order "1" with quantity "0" ends up unselected,
            // because the check below overrides this first assignment.
            cartTvSettleAccounts.setSelected("1".equals(getCartTotalBean.getCan_order()));
            if (TextUtils.isEmpty(quantity_total) || Integer.parseInt(quantity_total) <= 0) {
                cartTvCommodityNumber.setVisibility(View.GONE);
                cartTvSettleAccounts.setSelected(false);
            } else {
                cartTvCommodityNumber.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so it may be empty.
            cartTvCommodityNumber.setText(quantity_total);
            // 购物车总价格
            String price_total = getCartTotalBean.getPrice_total();
            // 超级会员总价格
            String member_price_total = getCartTotalBean.getMember_price_total();
            // 运费总价格
            String delivery_amounts = getCartTotalBean.getDelivery_amounts();
            // Each missing amount falls back to "0.00", so none of the three formatted strings is
            // built from an empty value.
            if (TextUtils.isEmpty(price_total)) {
                price_total = "0.00";
            }
            if (TextUtils.isEmpty(member_price_total)) {
                member_price_total = "0.00";
            }
            if (TextUtils.isEmpty(delivery_amounts)) {
                delivery_amounts = "0.00";
            }
            // The regular total is set first and replaced by the member total for super members.
            // For example, with price_total 20.00 and member_price_total 18.00, a super member
            // sees 18.00 and everyone else sees 20.00.
            cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), price_total)));
            User user = UserUtils.getUser();
            if (user != null && "1".equals(user.getIs_super_member())) {
                cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), member_price_total)));
            }
            cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), delivery_amounts));
        }
    }

    @Override
    public void cartListRefresh() {
        // Forwards the refresh to the presenter without touching any views here.
        presenter.cartListNumberRefresh();
    }

    /**
     * Builds each banner page: initView finds the page's ImageView once, and updateUI loads each
     * picture's abs_url into it, passing img_default as the default drawable.
     */
    public static class CHolder extends Holder<CommodityDetailsBean.PicturesBean> {
        private ImageView itemView;

        public CHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            this.itemView = itemView.findViewById(R.id.item_banner_imageview);
            // CENTER_CROP fills the whole page and crops any overflow instead of leaving empty
            // margins.
            this.itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(CommodityDetailsBean.PicturesBean data) {
            ImageLoader.loadUrl2Image(data.getAbs_url(), itemView, R.drawable.img_default);
        }
    }
}
