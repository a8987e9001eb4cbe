/*
 * Shows a goods list filtered by a keyword or a category id taken from the launching Intent,
 * sorted by one of three rank controls, with a cart bar at the bottom. Tapping a rank control
 * updates its selected look and tag, maps the tag to sort field and direction strings, and reloads
 * the list through goodsList; only the first load shows a progress dialog. Adding goods plays a
 * fly-to-cart animation, posts to the cart API, and then refreshes the shared cart publisher this
 * screen registers with. The screen redraws its cart bar in cartTotal and its list in
 * cartListRefresh.
 */
package com.milatec.smallsixbrother.ui.commodity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;
import com.milatec.smallsixbrother.bean.goods.GoodsListBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfo;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.commodity.adt.CommodityListAdt;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;
import com.milatec.smallsixbrother.ui.dialog.cart.CartDialog;
import com.milatec.smallsixbrother.ui.dialog.specification.SpecificationDialog;
import com.milatec.smallsixbrother.ui.search.SearchAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UnitConversionUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.smallsixbrother.view.IndexView;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class CommodityListAty extends BaseAty implements CartCommodityInfo {

        /**
         * These values are stored in the rank views' tags, and onViewClicked reads a tag back to
         * choose the sort strings. The price group's tag toggles between the last two.
         */
        private static final String RANK_SYNTHESIZE = "1";
        private static final String RANK_SALES = "2";
        private static final String RANK_PRICE_DOWN = "3";
        private static final String RANK_PRICE_UP = "4";

        /**
         * Intent extra names; initialized closes the screen when both extras are empty.
         */
        public static final String KEY_KEYWORD = "keyword";
        public static final String KEY_SPE_ID = "speId";
        private String keyword;
        private String speId;
        @BindView(R.id.commodity_list_iv_back)
        ImageView commodityListIvBack;
        @BindView(R.id.commodity_list_tv_search)
        TextView commodityListTvSearch;
        @BindView(R.id.commodity_list_tv_synthesize)
        TextView commodityListTvSynthesize;
        @BindView(R.id.commodity_list_tv_sales)
        TextView commodityListTvSales;
        @BindView(R.id.commodity_list_tv_price)
        TextView commodityListTvPrice;
        @BindView(R.id.commodity_list_iv_price_icon)
        ImageView commodityListIvPriceIcon;
        @BindView(R.id.commodity_list_rv_content)
        RecyclerView commodityListRvContent;
        @BindView(R.id.commodity_list_srl_refresh)
        SwipeRefreshLayout commodityListSrlRefresh;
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
        @BindView(R.id.commodity_list_conlay_root)
        ConstraintLayout commodityListConlayRoot;
        @BindView(R.id.commodity_list_group_rank)
        Group commodityListGroupRank;
        @BindView(R.id.commodity_list_group_price)
        Group commodityListGroupPrice;

        private CommodityListAdt<GoodsListBean.ListBean> mCommodityListAdt;
        /**
         * Sort field and direction sent with every goodsList call. On each rank tap both are reset
         * to empty and then set from currentRank.
         */
        private String sortFiled;
        private String sort;
        private String currentRank;
        /**
         * Stays true until the first goodsList request finishes, so that only the initial load
         * shows the progress dialog.
         */
        private boolean isOpenRequest = true;

        @Override
        protected int getLayoutResId() {
                return R.layout.aty_commodity_list;
        }

        @Override
        protected BasePresenter getPresenter() {
                return null;
        }

        @Override
        protected void requestData() {

        }

        /**
         * Adds 50dp below the last item only. For example, with 10 items the view at position 9
         * gives 10 - 9 = 1 and gets the extra bottom space.
         */
        private RecyclerView.ItemDecoration footerOffset = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int itemPosition = parent.getChildLayoutPosition(view);
                        if (1 == parent.getAdapter().getItemCount() - itemPosition) {
                                outRect.bottom = UnitConversionUtils.dp2px(parent.getContext(), 50);
                        }
                }
        };

        @Override
        protected void onCreateActivity(Bundle savedInstanceState) {
                mActionBar.hide();

                if (!TextUtils.isEmpty(keyword)) commodityListTvSearch.setText(keyword);

                // Registration is paired with the unregister in onDestroy. Registering before
                // refresh means this screen is already listed when the refresh is requested.
                CartCommodityInfoPromulgator.getInstance().register(this);
                CartCommodityInfoPromulgator.getInstance().refresh();

                initializeRank();

                commodityListSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
                // A pull-to-refresh reload passes false, so the swipe spinner is its only
                // indicator and no progress dialog appears.
                commodityListSrlRefresh.setOnRefreshListener(() -> refresh(false));

                commodityListRvContent.setLayoutManager(new LinearLayoutManager(this));
                // Gives every row a 1dp top gap; the footer decoration adds further space below
                // the last row.
                commodityListRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {

                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                                   @NonNull RecyclerView parent,
                                                   @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                outRect.top = dp2px(1);
                        }
                });
                commodityListRvContent.addItemDecoration(footerOffset);
                // Starts with no data; the first goodsList response fills it through setNewData.
                mCommodityListAdt = new CommodityListAdt<>(null);
                // Opens the details screen for the tapped goods, flagged as a normal commodity.
                mCommodityListAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("commodityType", "normalCommodity");
                                bundle.putString("goodsId", mCommodityListAdt.getItem(position).getGoods_id());
                                startActivity(CommodityDetailsAty.class, bundle);
                        }
                });
                mCommodityListAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // Every child action needs a logged-in user, so a false result
                                // from checkLoginStatus stops here.
                                if (!LoginStatusUtils.checkLoginStatus(CommodityListAty.this)) return;
                                GoodsListBean.ListBean item = mCommodityListAdt.getItem(position);
                                switch (view.getId()) {
                                        // Plus and the specification button share addCart, which
                                        // either opens the specification dialog or animates and
                                        // adds one item. Minus skips the animation and sends
                                        // quantity "1" with add_type "2" directly.
                                        case R.id.commodity_iv_plus:
                                        case R.id.commodity_tv_specification_btn:
                                                addCart(view, item);
                                                break;
                                        case R.id.commodity_iv_minus:
                                                addToCart(getMemberId(), item.getGoods_id(), "1", "2", "");
                                                break;
                                        default:
                                                break;
                                }
                        }
                });
                commodityListRvContent.setAdapter(mCommodityListAdt);
        }

        @Override
        protected void initialized() {

                Intent intent = getIntent();
                keyword = intent.getStringExtra(KEY_KEYWORD);
                speId = intent.getStringExtra(KEY_SPE_ID);
                // When there is neither a keyword nor a category id, the screen finishes itself at
                // once.
                if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(speId)) finish();
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Matches the register in onCreateActivity, so the publisher stops calling back
                // into this activity once it is destroyed.
                CartCommodityInfoPromulgator.getInstance().unregister(this);
        }

        @Override
        protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Binding must come before the loop and the performClick below, because both use
                // the bound views and rely on the @OnClick handler being attached.
                ButterKnife.bind(CommodityListAty.this);
                // A Group takes no touches, so the views it groups pass their taps on to it.
                for (int id : commodityListGroupPrice.getReferencedIds()) commodityListConlayRoot.getViewById(id).setOnClickListener(v -> commodityListGroupPrice.performClick());

                // Simulates a tap on the synthesize control. This selects it and runs the first
                // load, which shows the progress dialog.
                commodityListTvSynthesize.performClick();
        }

        @OnClick({R.id.commodity_list_iv_back, R.id.cart_iv_box, R.id.cart_tv_settle_accounts,
                R.id.commodity_list_tv_synthesize, R.id.commodity_list_tv_sales,
                R.id.commodity_list_group_price, R.id.commodity_list_tv_search,
                R.id.commodity_list_conlay_root})
        public void onViewClicked(View view) {
                switch (view.getId()) {
                        case R.id.commodity_list_iv_back:
                                // 返回上一页.
                                finish();
                                break;
                        case R.id.commodity_list_tv_search:
                                // 跳转至搜索页.
                                startActivity(SearchAty.class, null);
                                break;
                        case R.id.commodity_list_tv_synthesize:
                        case R.id.commodity_list_tv_sales:
                        case R.id.commodity_list_group_price:
                                // 排行.
                                if (!isPerformRank(view)) return;
                                changeSelectedRank(view);
                                // The tag is read after changeSelectedRank because that call may
                                // have flipped the price group's tag. For example, a second price
                                // tap turns RANK_PRICE_UP into RANK_PRICE_DOWN, so sortFiled
                                // becomes "3" and sort becomes "2".
                                currentRank = ((String) view.getTag());
                                // Cleared first, so an unknown tag sends empty sort values instead
                                // of those of the previous rank.
                                sortFiled = sort = "";
                                switch (currentRank) {
                                        case RANK_SYNTHESIZE:
                                                sortFiled = "1";
                                                sort = "2";
                                                break;
                                        case RANK_SALES:
                                                sortFiled = "2";
                                                sort = "2";
                                                break;
                                        case RANK_PRICE_DOWN:
                                                sortFiled = "3";
                                                sort = "2";
                                                break;
                                        case RANK_PRICE_UP:
                                                sortFiled = "3";
                                                sort = "1";
                                                break;
                                        default:
                                                break;
                                }
                                refresh(isOpenRequest);
                                break;
                        case R.id.cart_iv_box:
                                // 购物车.
                                if (!LoginStatusUtils.checkLoginStatus(this)) return;
                                // The cart dialog opens only when the shared cart list has
                                // entries.
                                if (ListUtils.isEmpty(CartCommodityInfoPromulgator.getInstance().getCartList()))
                                        return;
                                new CartDialog().show(getSupportFragmentManager(), "cart");
                                break;
                        case R.id.cart_tv_settle_accounts:
                                // 结算.
                                if (!LoginStatusUtils.checkLoginStatus(this)) return;
                                // The settle button's selected state, set in cartTotal, gates
                                // checkout; an unselected button ignores taps.
                                if (!view.isSelected()) return;
                                startActivity(ConfirmOrderAty.class, null);
                                break;
                        default:
                                break;
                }
        }

        private void initializeRank() {
                // The price group starts with RANK_PRICE_UP, and changeSelectedRank rewrites this
                // tag on later taps.
                commodityListTvSynthesize.setTag(RANK_SYNTHESIZE);
                commodityListTvSales.setTag(RANK_SALES);
                commodityListGroupPrice.setTag(RANK_PRICE_UP);
        }

        /**
         * 是否执行排列.
         * @param view 点击的组件.
         * @return true 执行排列; false 不执行排列.
         */
        private boolean isPerformRank(View view) {
                // A Group always qualifies, because repeated taps on it are how the price
                // direction flips. Synthesize and sales qualify only when not already selected, so
                // tapping the active one does nothing.
                return view instanceof Group || !view.isSelected();
        }

        /**
         * 改变所选的排列.
         * @param view 点击的组件.
         */
        private void changeSelectedRank(View view) {
                // Synthesize and sales are always cleared here. A non-price tap reselects the
                // clicked view below, while a price tap leaves both unselected.
                commodityListTvSynthesize.setSelected(false);
                commodityListTvSales.setSelected(false);
                // Any non-price rank also resets the price text, the group and the arrow to their
                // default look.
                if (view.getId() != commodityListGroupPrice.getId()) {
                        commodityListGroupPrice.setSelected(false);
                        commodityListTvPrice.setSelected(false);
                        commodityListIvPriceIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_rank_arrow_default));
                        view.setSelected(true);
                } else {
                        // A first selection of the price group starts from the low prices;
                        // later taps while it is selected flip the direction.
                        if (!view.isSelected()) {
                                commodityListGroupPrice.setSelected(true);
                                commodityListGroupPrice.setTag(RANK_PRICE_UP);
                                commodityListTvPrice.setSelected(true);
                                commodityListIvPriceIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_rank_arrow_down));
                        } else {
                                // On repeated taps the tag alternates UP, DOWN, UP, and the arrow
                                // icon switches to match. A tag that is neither value leaves the
                                // group as it is.
                                if (RANK_PRICE_UP.equals(commodityListGroupPrice.getTag())) {
                                        commodityListGroupPrice.setTag(RANK_PRICE_DOWN);
                                        commodityListIvPriceIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_rank_arrow_up));
                                } else if (RANK_PRICE_DOWN.equals(commodityListGroupPrice.getTag())) {
                                        commodityListGroupPrice.setTag(RANK_PRICE_UP);
                                        commodityListIvPriceIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_rank_arrow_down));
                                }
                        }
                }
        }

        @Override
        public void cartTotal(GetCartTotalBean totalBean) {
                // A null total resets the cart bar to zero amounts, hides the count badge and
                // deselects the settle button, which blocks checkout.
                if (totalBean == null) {
                        cartTvCommodityNumber.setVisibility(View.GONE);
                        cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), "0.00")));
                        cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), "0.00"));
                        cartTvSettleAccounts.setSelected(false);
                        return;
                }
                String quantity_total = totalBean.getQuantity_total();
                // Checkout is allowed when can_order is "1", but an empty or non-positive quantity
                // overrides that just below.
                cartTvSettleAccounts.setSelected("1".equals(totalBean.getCan_order()));
                // Example: quantity_total "0" hides the badge and deselects settle even when
                // can_order was "1", while "3" shows a badge reading 3.
                if (TextUtils.isEmpty(quantity_total) || Integer.parseInt(quantity_total) <= 0) {
                        cartTvCommodityNumber.setVisibility(View.GONE);
                        cartTvSettleAccounts.setSelected(false);
                } else cartTvCommodityNumber.setVisibility(View.VISIBLE);
                cartTvCommodityNumber.setText(quantity_total);
                String priceTotal = totalBean.getPrice_total();
                String memberPriceTotal = totalBean.getMember_price_total();
                String shipping_fee = totalBean.getDelivery_amounts();
                // Missing amounts fall back to "0.00" so that the format strings never receive an
                // empty value.
                if (TextUtils.isEmpty(priceTotal)) priceTotal = "0.00";
                if (TextUtils.isEmpty(memberPriceTotal)) memberPriceTotal = "0.00";
                if (TextUtils.isEmpty(shipping_fee)) shipping_fee = "0.00";
                // The ordinary total is set first and is replaced by the member total only when a
                // logged-in user's flag is "1". For example, price_total "12.50" and
                // member_price_total "11.00" show 11.00 for such a user and 12.50 otherwise.
                cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), priceTotal)));
                User user = UserUtils.getUser();
                if (user != null) {
                        if ("1".equals(user.getIs_super_member())) {
                                cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), memberPriceTotal)));
                        }
                }
                cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), shipping_fee));
        }

        @Override
        protected void onRestart() {
                super.onRestart();
                // Rebinds every row on returning to this screen, so rows are redrawn from the
                // current state after changes made elsewhere.
                if (mCommodityListAdt != null) mCommodityListAdt.notifyDataSetChanged();
        }

        @Override
        public void cartListRefresh() {
                // Called through the cart info interface; it redraws all rows after a cart change
                // is published.
                if (mCommodityListAdt != null) mCommodityListAdt.notifyDataSetChanged();
        }

        // --------------------------------------------- Request Method. ------------------------------------------------------------------------------------

        /**
         * 加载数据.
         * @param isShowProgress 是否显示页面加载中 ProgressDialog.
         */
        private void refresh(boolean isShowProgress) {
                if (isShowProgress) showProgress();
                goodsList(getMemberId(), speId, keyword, sortFiled, sort);
        }

        /**
         * 加入购物车.
         * @param originButton 点击的按钮.
         * @param item 商品.
         */
        private void addCart(View originButton, GoodsListBean.ListBean item) {
                if (null == item) return;
                String goodsId = item.getGoods_id();
                // Goods flagged with is_attr "1" need a choice of attributes, so the specification
                // dialog handles the add. Neither the animation nor addToCart runs here for them.
                if ("1".equals(item.getIs_attr())) {
                        // 根据 is_attr 判断商品是否有 规格属性 && 其他属性.
                        Bundle bundle = new Bundle();
                        bundle.putString("commodityType", "normalCommodity");
                        bundle.putString("goodsId", goodsId);
                        SpecificationDialog specificationDialog = new SpecificationDialog();
                        specificationDialog.setData(bundle)
                                .show(getSupportFragmentManager(), "specification");
                        return;
                }
                // The animation starts before the request is sent and does not depend on its
                // result.
                commodityAddCartAnimator(originButton, cartIvBox);
                addToCart(getMemberId(), goodsId, "1", "1", "");
        }

        private void commodityAddCartAnimator(View animatorView, View targetView) {
                // A temporary view the size of the tapped button flies from the button to the cart
                // icon. It is added to the root when the animation starts and removed when it ends
                // or is cancelled.
                IndexView indexView = new IndexView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(animatorView.getWidth(), animatorView.getHeight());
                indexView.setLayoutParams(layoutParams);
                indexView.setBackground(ResourceUtils.getDrawable(this, R.drawable.shape_sol_clr_main_cor_25dp));
                int[] start = new int[2];
                int[] end = new int[2];
                // Both positions are window coordinates, and they are applied below as
                // translations inside the root layout.
                animatorView.getLocationInWindow(start);
                targetView.getLocationInWindow(end);

                ValueAnimator valueAnimator = new ValueAnimator();
                // The start sits one button-width above the button. The end centres the flying
                // view horizontally on the cart icon and offsets it vertically. Example: a 30x30
                // button and a 60x60 cart icon at (40, 1700) give end x = 40 + 30 - 15 = 55 and y
                // = 1700 - 30 + 15 = 1685.
                valueAnimator.setObjectValues(
                        new PointF(start[0], start[1] - animatorView.getWidth()),
                        new PointF(end[0] + targetView.getWidth() / 2 - animatorView.getWidth() / 2,
                                end[1] - targetView.getHeight() / 2 + animatorView.getHeight() / 2)
                );
                valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
                        @Override
                        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                                float xDiff = endValue.x - startValue.x;
                                // x moves linearly, while y follows (dy * 2) * fraction * fraction
                                // / 2 = dy * fraction * fraction, an accelerating curve that ends
                                // exactly on the target at fraction = 1. For example, from
                                // (100, 800) to (300, 200) at fraction = 0.5, x = 200 and
                                // y = 800 - 600 * 0.25 = 650.
                                float yDiff = (endValue.y - startValue.y) * 2;
                                return new PointF(
                                        startValue.x + xDiff * fraction,
                                        startValue.y + yDiff * fraction * fraction / 2);
                        }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                                commodityListConlayRoot.addView(indexView);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                                commodityListConlayRoot.removeView(indexView);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                                commodityListConlayRoot.removeView(indexView);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                });
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                PointF animatorValue = (PointF) valueAnimator.getAnimatedValue();
                                Log.e("ProductsAty", "x:" + animatorValue.x + "\n" + "y:" + animatorValue.y);
                                indexView.setTranslationX(animatorValue.x);
                                indexView.setTranslationY(animatorValue.y);

                        }
                });
                // The 500ms duration applies to the path and to both scale animators, so the view
                // shrinks to half size as it travels.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(500);
                animatorSet
                        .play(valueAnimator)
                        .with(ObjectAnimator.ofFloat(indexView, "scaleX", 1, 0.5f))
                        .with(ObjectAnimator.ofFloat(indexView, "scaleY", 1, 0.5f))
                ;
                animatorSet.start();
        }


        // --------------------------------------------- Api Method. ------------------------------------------------------------------------------------
        private void goodsList(String m_id, String spe_id, String keywords, String sort_filed, String sort) {
                // Sends whichever of keyword and category id came from the Intent, together with
                // the current sort strings.
                HttpParams params = new HttpParams();
                params.put("m_id", m_id);
                params.put("spe_id", spe_id);
                params.put("keywords", keywords);
                params.put("sort_filed", sort_filed);
                params.put("sort", sort);
                new ApiTool<GoodsListBean>()
                        .postApi("Goods/goodsList", params, new ApiListener<MilaTecResponse<GoodsListBean>>() {
                                @Override
                                public void onComplete(MilaTecResponse<GoodsListBean> response, Call call, okhttp3.Response rawResponse) {
                                        // Replaces the whole list with the response data; this
                                        // screen does no paging.
                                        mCommodityListAdt.setNewData(response.getData().getList());
                                }

                                @Override
                                public void onFinish() {
                                        super.onFinish();
                                        if (commodityListSrlRefresh != null && commodityListSrlRefresh.isRefreshing()) {
                                                commodityListSrlRefresh.setRefreshing(false);
                                        }
                                        isOpenRequest = false;
                                }
                        });
        }

        /**
         * 加入购物车.
         * <pre>
         *     params  :   m_id                用户ID
         *                 goods_id            商品ID
         *                 quantity            数量
         *                 add_type            类型
         *                 goods_attr_ids      规格属性ID数组
         * </pre>
         * @param m_id
         * @param goods_id
         * @param quantity
         * @param add_type
         * @param goods_attr_ids
         */
        private void addToCart(String m_id, String goods_id, String quantity, String add_type, String goods_attr_ids) {
                // Used both for adding (add_type "1" from addCart) and by the minus icon (add_type
                // "2"); from this screen it always sends quantity "1" and empty attribute ids.
                HttpParams params = new HttpParams();
                params.put("m_id", m_id);
                params.put("goods_id", goods_id);
                params.put("quantity", quantity);
                params.put("add_type", add_type);
                params.put("goods_attr_ids", goods_attr_ids);
                new ApiTool<Void>().postApi("Goods/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
                        @Override
                        public void onComplete(MilaTecResponse<Void> response, Call call, okhttp3.Response rawResponse) {
                                // Shows the server message, then refreshes the shared cart info so
                                // that the cart bar and rows can update.
                                showToast(response.getMessage());
                                CartCommodityInfoPromulgator.getInstance().refresh();
                        }
                });
        }
}
