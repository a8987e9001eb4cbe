/*
 * An Android screen shows a two-pane product catalogue: categories on the left and, on the right,
 * one flat list of goods with a header drawn above each category's first row, all loaded from a
 * single "Goods/getCateGoods" request. Tapping a category scrolls the goods list to that
 * category's first row. Scrolling the goods list by hand highlights the category that owns the
 * first visible row. autoScrollTargetPosition links recyclerViewScroll and the scroll listener, so
 * a jump that smoothScrollToPosition leaves short is finished over later frames. Plus and minus
 * buttons post to "Goods/addToCart" and then refresh the shared cart info, whose callbacks
 * cartTotal and cartListRefresh update the cart bar and rows between register in onCreateActivity
 * and unregister in onDestroy.
 */
package com.milatec.smallsixbrother.ui.products;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;
import com.milatec.smallsixbrother.bean.goods.GetCateGoodsBean;
import com.milatec.smallsixbrother.bean.goods.ProductsBigClassifyBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfo;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;
import com.milatec.smallsixbrother.ui.dec.group.GroupDecoration;
import com.milatec.smallsixbrother.ui.dec.group.bean.BaseGroupBean;
import com.milatec.smallsixbrother.ui.dialog.cart.CartDialog;
import com.milatec.smallsixbrother.ui.dialog.specification.SpecificationDialog;
import com.milatec.smallsixbrother.ui.products.adt.BigClassifyAdt;
import com.milatec.smallsixbrother.ui.products.adt.ProductsCommodityAdt;
import com.milatec.smallsixbrother.ui.search.SearchAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.RuleSkipUtils;
import com.milatec.smallsixbrother.utils.UnitConversionUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.smallsixbrother.view.IndexView;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements CartCommodityInfo so the cart promulgator singleton can push totals and row refreshes
 * into this screen.
 */
public class ProductsAty extends BaseAty implements CartCommodityInfo {

    /**
     * Holds one entry per category that has goods, and each entry stores the goods-adapter
     * position of that category's first row, counting the advert header.
     */
    private BigClassifyAdt mBigClassifyAdt;
    /**
     * Holds the goods of every category that has any, concatenated in server order, optionally
     * preceded by the advert header view.
     */
    private ProductsCommodityAdt mProductsCommodityAdt;

    /**
     * 切换大分类时,SmallClassify列表的自动滚动目标位置
     */
    private int autoScrollTargetPosition = -1;

    @BindView(R.id.products_rv_big_classify)
    RecyclerView productsRvBigClassify;
    @BindView(R.id.products_rv_small_classify)
    RecyclerView productsRvSmallClassify;
    @BindView(R.id.products_tv_search)
    TextView productsTvSearch;
    @BindView(R.id.products_conlay_root)
    ConstraintLayout productsConlayRoot;
    /**
     * Besides opening the cart dialog, this icon is where the add-to-cart animation lands.
     */
    @BindView(R.id.cart_iv_box)
    ImageView cartIvBox;
    @BindView(R.id.cart_tv_commodity_number)
    TextView cartTvCommodityNumber;
    @BindView(R.id.cart_tv_total_sum)
    TextView cartTvTotalSum;
    @BindView(R.id.cart_tv_shipping_fee)
    TextView cartTvShippingFee;
    /**
     * Its selected state gates checkout: cartTotal sets it, and onViewClicked refuses to open the
     * order screen while it is not selected.
     */
    @BindView(R.id.cart_tv_settle_accounts)
    TextView cartTvSettleAccounts;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_products;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; both requests are issued directly through ApiTool in this class.
        return null;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();

        productsRvBigClassify.setLayoutManager(new LinearLayoutManager(this));
        // Both lists share footerOffset, which pads only the last row so it can scroll clear of
        // the cart bar.
        productsRvBigClassify.addItemDecoration(footerOffset);
        mBigClassifyAdt = new BigClassifyAdt(null);
        mBigClassifyAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mBigClassifyAdt.setSelectedItem(position);
                // The stored position already includes the header count, so it can be passed
                // straight to the goods list as an adapter position.
                recyclerViewScroll(productsRvSmallClassify, mBigClassifyAdt.getItem(position).getSmallClassifyItemPosition());
            }
        });
        productsRvBigClassify.setAdapter(mBigClassifyAdt);

        productsRvSmallClassify.setLayoutManager(new LinearLayoutManager(this));
        productsRvSmallClassify.addItemDecoration(footerOffset);
        productsRvSmallClassify.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Stays false until the list has been idle once; onScrolled only acts while it is
            // true, and it is cleared when a jump finishes or the list bottoms out.
            private boolean isCallBack = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the idle state arms the flag; nothing here clears it, so it stays armed
                    // through later drags and settles until onScrolled clears it.
                    isCallBack = true;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag by the user drops a jump that has not reached its target yet.
                    autoScrollTargetPosition = -1;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    isCallBack = false;
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // A pending jump takes priority and suppresses category tracking. While the target
                // is not yet the first fully visible row, each frame re-issues recyclerViewScroll,
                // so once the target enters the window the request becomes a smoothScrollBy that
                // lifts it to the top.
                if (autoScrollTargetPosition >= 0 && isCallBack) {
                    int firstCompletelyItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // With 20 rows and row 19 the last visible, 20 - 19 = 1 means the list is at
                    // its end; the target can no longer reach the top, so waiting would repeat the
                    // scroll forever.
                    if (1 == recyclerView.getAdapter().getItemCount() - lastVisibleItemPosition) {
                        // 最后一项已显示，置为-1，不再进行定位
                        autoScrollTargetPosition = -1;
                        isCallBack = false;
                    } else if (firstCompletelyItemPosition != autoScrollTargetPosition) {
                        recyclerViewScroll(productsRvSmallClassify, autoScrollTargetPosition);
                    } else {
                        // The target row is now the first fully visible one, so the jump is
                        // complete and tracking is disarmed until the next idle state.
                        isCallBack = false;
                        autoScrollTargetPosition = -1;
                    }
                } else if (isCallBack) {
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Uses the first row that is even partly visible, so a category stays
                    // highlighted until its last row has scrolled off.
                    selectBigClassify(firstVisibleItemPosition);
                }
            }
        });
        // The header is inflated once and reused; showAdvert decides whether it is attached.
        initializeHeadView();
        // The decoration inflates a Group's layout for each registered start position and fills
        // its text with the category name from the Group.
        groupDecoration = new GroupDecoration<>(this, new GroupDecoration.Helper<Group>() {
            @Override
            public void callback(View view, Group group) {
                TextView textView = view.findViewById(R.id.products_tv_commodity_group);
                textView.setText(group.getHint());
            }
        });
        groupDecoration.setPasteTop(true);
        productsRvSmallClassify.addItemDecoration(groupDecoration);
        mProductsCommodityAdt = new ProductsCommodityAdt(null);
        mProductsCommodityAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The details screen receives the same two extras that addCart passes to the
                // specification dialog.
                bundle.putString("commodityType", "normalCommodity");
                bundle.putString("goodsId", mProductsCommodityAdt.getItem(position).getGoods_id());
                startActivity(CommodityDetailsAty.class, bundle);
            }
        });
        mProductsCommodityAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row button requires login; when checkLoginStatus returns false the tap is
                // ignored.
                if (!LoginStatusUtils.checkLoginStatus(ProductsAty.this)) {
                    return;
                }
                GetCateGoodsBean.GoodsCateListBean.GoodsListBean goodsListBean = mProductsCommodityAdt.getItem(position);
                switch (view.getId()) {
                    case R.id.products_iv_plus:
                    case R.id.products_tv_specification_btn:
                        // Plus and the specification button share addCart, which chooses between
                        // the specification dialog and a direct add.
                        addCart(view, goodsListBean);
                        break;
                    case R.id.products_iv_minus:
                        // Minus sends quantity "1" with add_type "2", which decreases by one
                        // according to addToCart's parameter notes, with no animation and no
                        // specification ids.
                        addToCart(getMemberId(), goodsListBean.getGoods_id(), "1", "2", "");
                        break;
                    default:
                        break;
                }
            }
        });
        productsRvSmallClassify.setAdapter(mProductsCommodityAdt);
        // Registration comes before refresh so this screen is already a listener when the
        // refreshed cart info is reported.
        CartCommodityInfoPromulgator.getInstance().register(this);
        CartCommodityInfoPromulgator.getInstance().refresh();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateActivity, so the singleton stops calling into
        // this activity once it is destroyed.
        CartCommodityInfoPromulgator.getInstance().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mProductsCommodityAdt != null) {
            // Rebinds all goods rows when the screen returns to view, so they reflect cart changes
            // made on other screens.
            mProductsCommodityAdt.notifyDataSetChanged();
        }
    }

    @Override
    protected void requestData() {
        showProgress();
        // The catalogue is fetched in a single request; its callback fills the advert header first
        // and then both lists.
        getCateGoods();
    }

    private View mHeadView;
    private ImageView mProductsIvAdvert;

    private void initializeHeadView() {
        // Passing the list as parent while not attaching gives the header proper layout params; it
        // is only added to the adapter when an advert exists.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.head_products_small_classify, productsRvSmallClassify, false);
        mProductsIvAdvert = mHeadView.findViewById(R.id.products_iv_advert);
    }

    @OnClick({R.id.products_iv_back, R.id.products_tv_search, R.id.cart_iv_box, R.id.cart_tv_settle_accounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.products_iv_back:
                finish();
                break;
            case R.id.products_tv_search:
                startActivity(SearchAty.class, null);
                break;
            case R.id.cart_iv_box:
                if (!LoginStatusUtils.checkLoginStatus(this)) {
                    return;
                }
                // The cart dialog opens only when the promulgator's cart list holds at least one
                // item.
                if (ListUtils.isEmpty(CartCommodityInfoPromulgator.getInstance().getCartList())) {
                    return;
                }
                new CartDialog().show(getSupportFragmentManager(), "cart");
                break;
            case R.id.cart_tv_settle_accounts:
                if (!LoginStatusUtils.checkLoginStatus(this)) {
                    return;
                }
                // The selected state is true only when cartTotal saw can_order "1" and a quantity
                // above zero.
                if (!view.isSelected()) {
                    return;
                }
                startActivity(ConfirmOrderAty.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the category with the largest start position not greater than the given row. With
     * starts 1, 4, 9 and row 6, starts 1 and 4 qualify and index 1 is chosen; for row 0 (the
     * header) none qualify and index 0 stays selected.
     */
    private void selectBigClassify(int smallClassifyItemPosition) {
        List<ProductsBigClassifyBean> data = mBigClassifyAdt.getData();
        int size = ListUtils.getSize(data);
        ProductsBigClassifyBean lastBean = null;
        int selectorPosition = 0;
        // 遍历大分类，查找箭头所指position所属的分类
        for (int i = 0; i < size; i++) {
            ProductsBigClassifyBean bigClassifyBean = data.get(i);
            if (bigClassifyBean.getSmallClassifyItemPosition() - smallClassifyItemPosition <= 0) {
                // 当前项的定位，小于等于箭头所指position
                if (null == lastBean
                        || (null != lastBean && lastBean.getSmallClassifyItemPosition() < bigClassifyBean.getSmallClassifyItemPosition())) {
                    lastBean = bigClassifyBean;
                    selectorPosition = i;
                }
            }
        }
        mBigClassifyAdt.setSelectedItem(selectorPosition);
        // Scrolls the category list so the highlighted entry stays on screen.
        productsRvBigClassify.smoothScrollToPosition(selectorPosition);
    }

    /**
     * 将SmallClassify列表滚动到指定项
     *
     * @param recyclerView        要滚动的列表
     * @param destinationPosition 点击的项索引
     */
    private void recyclerViewScroll(RecyclerView recyclerView, int destinationPosition) {
        // Chooses one of three strategies depending on where the target lies relative to the
        // visible window.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Targets at or above the first visible row are reached by scrolling up, which brings the
        // target to the top, so no follow-up is recorded.
        if (destinationPosition <= firstVisibleItemPosition) {
            this.autoScrollTargetPosition = -1;
            recyclerView.smoothScrollToPosition(destinationPosition);
        } else if (destinationPosition <= lastVisibleItemPosition) {
            // 中间位置
            this.autoScrollTargetPosition = destinationPosition;
            View view = linearLayoutManager.findViewByPosition(destinationPosition);
            int top = linearLayoutManager.getDecoratedTop(view);
            // The decorated top includes the space reserved above the row by decorations such as
            // the group header, so the smaller of the two tops is used. With a decorated top of
            // 300 and a view top of 340, the list scrolls by 300 and the header band reaches the
            // top too.
            recyclerView.smoothScrollBy(0, Math.abs(((top > view.getTop()) ? view.getTop() : top)));
        } else {
            // 靠后位置
            this.autoScrollTargetPosition = destinationPosition;
            // Scrolling down to an off-screen row stops once it becomes visible near the bottom;
            // the stored target lets the scroll listener carry it the rest of the way.
            recyclerView.smoothScrollToPosition(destinationPosition);
        }
    }

    private GroupDecoration<Group> groupDecoration;

    private void showCommodityList(List<GetCateGoodsBean.GoodsCateListBean> goodsCateList) {
        List<ProductsBigClassifyBean> bigClassifyList = new ArrayList<>();
        List<GetCateGoodsBean.GoodsCateListBean.GoodsListBean> smallClassifyList = new ArrayList<>();
        int size = ListUtils.getSize(goodsCateList);
        for (int i = 0; i < size; i++) {
            GetCateGoodsBean.GoodsCateListBean goodsCateListBean = goodsCateList.get(i);
            if (!ListUtils.isEmpty(goodsCateListBean.getGoods_list())) {
                // Both the group header and the category entry use the index of the category's
                // first goods row. With a header present and a first category of 3 goods, the
                // starts are 1 and then 4; empty categories are skipped in both lists.
                groupDecoration.addGroup(mProductsCommodityAdt.getHeaderLayoutCount() + ListUtils.getSize(smallClassifyList), new Group(R.layout.group_products_commodity, goodsCateListBean.getGoods_cate_name()));
                bigClassifyList.add(new ProductsBigClassifyBean(goodsCateListBean.getGoods_cate_name(), mProductsCommodityAdt.getHeaderLayoutCount() + ListUtils.getSize(smallClassifyList)));
                smallClassifyList.addAll(goodsCateListBean.getGoods_list());
            }
        }
        mBigClassifyAdt.setNewData(bigClassifyList);
        // Each new data set resets the highlight to the first category.
        mBigClassifyAdt.setSelectedItem(0);
        mProductsCommodityAdt.setNewData(smallClassifyList);
    }

    private void showAdvert(GetCateGoodsBean.AdvertsBean advert) {
        // An advert counts only when it is non-null and has a non-empty ad_id.
        if (null != advert && !TextUtils.isEmpty(advert.getAd_id())) {
            LinearLayout headerLayout = mProductsCommodityAdt.getHeaderLayout();
            // Adds the header only when the header layout is missing or empty, so repeated loads
            // do not stack copies.
            if (null == headerLayout || headerLayout.getChildCount() == 0) {
                mProductsCommodityAdt.addHeaderView(mHeadView);
            }
            ImageLoader.loadUrl2Image(advert.getAbs_url(), mProductsIvAdvert, R.drawable.img_default);
            mProductsIvAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click forwards the advert's target rule and parameter unchanged to
                    // RuleSkipUtils.
                    RuleSkipUtils.skip(advert.getTarget_rule(), advert.getParam());
                }
            });
        } else {
            if (null != mHeadView) {
                // Without an advert the header is removed, so goods rows start at position 0.
                mProductsCommodityAdt.removeHeaderView(mHeadView);
            }
        }
    }

    private void addCart(View sourceView, GetCateGoodsBean.GoodsCateListBean.GoodsListBean goodsListBean) {
        if (null == goodsListBean) {
            return;
        }
        String goodsId = goodsListBean.getGoods_id();
        // When is_attr is "1" the goods have specifications, so the dialog lets the user choose
        // them before adding; any other value adds one unit directly.
        if ("1".equals(goodsListBean.getIs_attr())) {
            // 有规格
            Bundle bundle = new Bundle();
            bundle.putString("commodityType", "normalCommodity");
            bundle.putString("goodsId", goodsListBean.getGoods_id());
            new SpecificationDialog().setData(bundle).show(getSupportFragmentManager(), "specification");
        } else {
            // 无规格
            commodityAddCartAnimator(sourceView, cartIvBox);
            addToCart(getMemberId(), goodsId, "1", "1", "");
        }
    }

    /**
     * Header data for the group decoration: the layout to inflate and the category name shown in
     * it.
     */
    public static class Group extends BaseGroupBean {

        private String hint;

        public Group(int layoutResID, String hint) {
            super(layoutResID);
            this.hint = hint;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }

    /**
     * Pads only the last row of whichever list it decorates. With 10 rows, position 9 gives 10 - 9
     * = 1 and a 50dp bottom inset.
     */
    private RecyclerView.ItemDecoration footerOffset = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int currentPosition = parent.getChildLayoutPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (1 == adapter.getItemCount() - currentPosition) {
                outRect.bottom = UnitConversionUtils.dp2px(parent.getContext(), 50);
            }
        }
    };

    private void commodityAddCartAnimator(View sourceView, View distView) {
        final IndexView indexView = new IndexView(this);
        final int width = sourceView.getWidth();
        final int height = sourceView.getHeight();
        // The moving dot takes the tapped button's size.
        indexView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        indexView.setBackground(ResourceUtils.getDrawable(this, R.drawable.shape_sol_clr_main_cor_25dp));

        // 获取出发位置与目标位置
        int[] sourceLocation = new int[2];
        int[] distLocation = new int[2];
        sourceView.getLocationInWindow(sourceLocation);
        distView.getLocationInWindow(distLocation);

        // 分别计算动画的起点以及终点
        PointF startPointF = new PointF(sourceLocation[0], sourceLocation[1] - width);
        PointF endPointF = new PointF(distLocation[0] + distView.getWidth() / 2 - width / 2, distLocation[1] - distView.getHeight() / 2 + height / 2);

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(startPointF, endPointF);
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
                // x moves linearly, while y follows start + (end - start) * fraction squared,
                // since the doubled distance is halved again. At fraction 0.5 the dot has covered
                // half the width but a quarter of the height, which gives a falling arc that still
                // ends exactly at the end point.
                float x = endValue.x - startValue.x;
                float y = (endValue.y - startValue.y) * 2;

                return new PointF(startValue.x + x * fraction, startValue.y + y * fraction * fraction / 2);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The dot exists in the layout only while the animation runs; it is removed on
                // both end and cancel.
                productsConlayRoot.addView(indexView);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                productsConlayRoot.removeView(indexView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                productsConlayRoot.removeView(indexView);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF curPointF = (PointF) valueAnimator.getAnimatedValue();
                Log.e("ProductsAty", "x:" + curPointF.x + "\n" + "y:" + curPointF.y);
                indexView.setTranslationX(curPointF.x);
                indexView.setTranslationY(curPointF.y);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration applies to the path and to both scale animators, so the dot shrinks
        // to half size as it travels.
        animatorSet.setDuration(500);
        animatorSet
                .play(valueAnimator)
                .with(ObjectAnimator.ofFloat(indexView, "scaleX", 1, 0.5f))
                .with(ObjectAnimator.ofFloat(indexView, "scaleY", 1, 0.5f));
        animatorSet.start();
    }

    @Override
    public void cartTotal(GetCartTotalBean getCartTotalBean) {
        // A null total resets the bar to zero amounts, hides the badge and disables checkout.
        if (null == getCartTotalBean) {
            cartTvCommodityNumber.setVisibility(View.GONE);
            String total = "0.00";
            cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), total)));
            cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), total));
            cartTvSettleAccounts.setSelected(false);
        } else {
            String quantityTotal = getCartTotalBean.getQuantity_total();
            // can_order is applied first; an empty or zero quantity then overrides it to not
            // selected.
            cartTvSettleAccounts.setSelected("1".equals(getCartTotalBean.getCan_order()));
            if (!TextUtils.isEmpty(quantityTotal) && Integer.parseInt(quantityTotal) > 0) {
                cartTvCommodityNumber.setVisibility(View.VISIBLE);
            } else {
                cartTvCommodityNumber.setVisibility(View.GONE);
                cartTvSettleAccounts.setSelected(false);
            }
            // The badge text is updated even while it is hidden.
            cartTvCommodityNumber.setText(quantityTotal);
            String priceTotal = getCartTotalBean.getPrice_total();
            String memberPriceTotal = getCartTotalBean.getMember_price_total();
            String deliveryAmounts = getCartTotalBean.getDelivery_amounts();
            // Empty amounts from the server are shown as "0.00".
            priceTotal = TextUtils.isEmpty(priceTotal) ? "0.00" : priceTotal;
            memberPriceTotal = TextUtils.isEmpty(memberPriceTotal) ? "0.00" : memberPriceTotal;
            deliveryAmounts = TextUtils.isEmpty(deliveryAmounts) ? "0.00" : deliveryAmounts;
            // The regular total is shown first and is overwritten with the member total only when
            // the stored user has is_super_member "1".
            cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), priceTotal)));
            User user = UserUtils.getUser();
            if (null != user) {
                if ("1".equals(user.getIs_super_member())) {
                    cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), memberPriceTotal)));
                }
            }
            cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), deliveryAmounts));
        }
    }

    @Override
    public void cartListRefresh() {
        // Rebinds every goods row when the shared cart list changes.
        mProductsCommodityAdt.notifyDataSetChanged();
    }

    private void getCateGoods() {
        // The request is posted with no parameters; the callback reads the data directly.
        new ApiTool<>().postApi("Goods/getCateGoods", null, new ApiListener<MilaTecResponse<GetCateGoodsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetCateGoodsBean> response, Call call, Response rawResponse) {
                GetCateGoodsBean getCateGoodsBean = response.getData();
                // The advert must be handled first, because showCommodityList reads the header
                // count into every category start position.
                showAdvert(getCateGoodsBean.getAdverts());
                showCommodityList(getCateGoodsBean.getGoods_cate_list());
            }
        });
    }

    /**
     * 加入购物车
     *
     * @param m_id           用户id
     * @param goods_id       商品id
     * @param quantity       购买数量
     * @param add_type       数量：1：增，2：减
     * @param goods_attr_ids 规格数据
     */
    private void addToCart(String m_id, String goods_id, String quantity, String add_type, String goods_attr_ids) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("goods_id", goods_id);
        params.put("quantity", quantity);
        params.put("add_type", add_type);
        // Both callers in this class pass an empty string for the specification ids.
        params.put("goods_attr_ids", goods_attr_ids);
        new ApiTool<>().postApi("Goods/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                // Shows the server message, then refreshes the shared cart info that this screen
                // listens to.
                CartCommodityInfoPromulgator.getInstance().refresh();
            }
        });
    }
}
