/*
 * Drives the home screen, in which a SwipeRefreshLayout wraps one RecyclerView. That list shows
 * recommended goods below a single inflated header, and the header holds the advert banner, the
 * navigation strip, a notice line, a seckill countdown with its own horizontal list, and a list of
 * section modules. The presenter loads the data and hands each part back through the IndexView
 * show methods, while taps are passed to presenter methods as adapter positions. The header must
 * be built in onCreateFragment before the goods adapter and the countdown helper, because both
 * take views from it. Two singletons feed the cart badge and the latest-order card through the
 * CartCommodityInfo and OrderInfoListener callbacks; the fragment registers with them on creation
 * and leaves them in onDestroyView.
 */
package com.milatec.smallsixbrother.ui.index;

import android.Manifest;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.map.location.LocationListener;
import com.milatec.map.location.MilaTecLocationApi;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;
import com.milatec.smallsixbrother.bean.index.IndexBean;
import com.milatec.smallsixbrother.bean.system.LatelyBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfo;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.order_info.OrderInfoListener;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseFgt;
import com.milatec.smallsixbrother.ui.cart.CartAty;
import com.milatec.smallsixbrother.ui.dialog.specification.SpecificationDialog;
import com.milatec.smallsixbrother.ui.index.adt.IndexCommodityAdt;
import com.milatec.smallsixbrother.ui.index.adt.IndexModuleAdt;
import com.milatec.smallsixbrother.ui.index.adt.IndexSeckillAdt;
import com.milatec.smallsixbrother.ui.location.LocationAty;
import com.milatec.smallsixbrother.ui.mine.message.MessageAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.ui.search.SearchAty;
import com.milatec.smallsixbrother.ui.seckill.SeckillAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.TimeUtils;
import com.milatec.smallsixbrother.view.MarqueeTextVew;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnItemClickListener;
import com.milatec.tab.control.navigation.FlipNavigationView;
import com.milatec.tab.control.navigation.OnNavigationClickListener;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.toolkit.permission.PermissionFail;
import com.milatec.tab.toolkit.permission.PermissionSuccess;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for IndexPresenterImpl and as a listener for cart totals and latest-order
 * info. The presenter field used throughout comes from BaseFgt, which builds it with getPresenter.
 */
public class IndexFgt extends BaseFgt<IndexView, IndexPresenterImpl> implements IndexView, CartCommodityInfo, OrderInfoListener {

    @BindView(R.id.index_tv_location)
    TextView indexTvLocation;
    @BindView(R.id.index_tv_newest_message)
    TextView indexTvNewestMessage;
    @BindView(R.id.index_tv_message)
    ImageView indexTvMessage;
    @BindView(R.id.index_tv_search)
    TextView indexTvSearch;
    @BindView(R.id.index_rv_content)
    RecyclerView indexRvContent;
    @BindView(R.id.index_srl_refresh)
    SwipeRefreshLayout indexSrlRefresh;

    private ConvenientBanner mIndexCbAdvert;
    private View mHeadView;
    private TextView indexTvSeckillScareBuying;
    private View indexViewSeckillLeftBg;
    private TextView countTimeTvHour;
    private TextView countTimeTvMinute;
    private TextView countTimeTvSecond;
    private RecyclerView indexRvSeckillCommodity;
    private RecyclerView mIndexRvModule;
    private IndexModuleAdt mIndexModuleAdt;

    /**
     * Backing list given to the banner once in initializeHeadView. showAdverts edits this same
     * list in place and then notifies, so the field must keep pointing at the object the banner
     * holds.
     */
    private List<IndexBean.AdvertsBean> advertsBeans = new ArrayList<>();
    private IndexCommodityAdt mIndexCommodityAdt;
    private Group indexGroupSeckill;
    private FlipNavigationView mIndexFnvNavigation;
    private MarqueeTextVew mIndexTvNotice;
    @BindView(R.id.index_include_lately)
    ConstraintLayout indexIncludeLately;
    @BindView(R.id.lately_tv_horseman_status)
    TextView latelyTvHorsemanStatus;
    @BindView(R.id.lately_tv_horseman_distance)
    TextView latelyTvHorsemanDistance;
    @BindView(R.id.cart_tv_number)
    TextView cartTvNumber;
    private IndexSeckillAdt indexSeckillAdt;
    /**
     * Countdown shown on the header's hour, minute and second views. It is created after the
     * header exists and cancelled in onDestroyView.
     */
    private TimeUtils timeUtils;


    /**
     * 布局id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_index;
    }

    /**
     * 初始化处理
     */
    @Override
    protected void initialized() {

    }

    /**
     * Order matters here: initializeHeadView assigns the countdown views and mHeadView, and only
     * then are the goods adapter and the TimeUtils built from them.
     */
    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        indexSrlRefresh.setColorSchemeColors(getClr(R.color.clr_refresh_progress));
        // A pull-to-refresh reloads with false, unlike the first load in requestData, which passes
        // true.
        indexSrlRefresh.setOnRefreshListener(() -> {
            presenter.requestIndexData(false);
        });


        indexRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a 1dp top gap above each goods row but not above the header. With one header,
        // getHeaderLayoutCount() is 1, so position 0 gets no offset and positions 1, 2 and so on
        // get dp2px(1).
        indexRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // While no goods are loaded, no gap is added at all, so the header sits alone
                // without an offset.
                if (ListUtils.isEmpty(mIndexCommodityAdt.getData())) {
                    return;
                }
                if (mIndexCommodityAdt.getHeaderLayoutCount() <= parent.getChildAdapterPosition(view)) {
                    outRect.top = dp2px(1);
                }
            }
        });

        // Must run before the lines below: it creates mHeadView for addHeaderView and assigns the
        // count_time views that TimeUtils is given.
        initializeHeadView();
        // Starts with no data; the rows arrive later through showRecommendGoods.
        mIndexCommodityAdt = new IndexCommodityAdt(null);
        mIndexCommodityAdt.addHeaderView(mHeadView);
        mIndexCommodityAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.clickRecommendCommodity(position);
            }
        });
        mIndexCommodityAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The plus icon and the specification button share one path into the
                    // presenter, while the minus icon has its own call. Taps on other child views
                    // are ignored.
                    case R.id.commodity_iv_plus:
                    case R.id.commodity_tv_specification_btn:
                        presenter.addRecommendCommodityToCart(position);
                        break;
                    case R.id.commodity_iv_minus:
                        presenter.minusRecommendCommodityToCart(position);
                        break;
                    default:
                        break;
                }
            }
        });
        indexRvContent.setAdapter(mIndexCommodityAdt);

        // When the countdown finishes, the home data is requested again with false, the same as a
        // manual refresh.
        timeUtils = new TimeUtils(countTimeTvHour, countTimeTvMinute, countTimeTvSecond);
        timeUtils.setOnFinishListener(new TimeUtils.OnFinishListener() {
            @Override
            public void onFinished() {
                presenter.requestIndexData(false);
            }
        });

        /*
            定位权限处理
         */
        requestPermissions(Constants.AMAP_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );

        /*
            购物车添加商品通知
         */
        CartCommodityInfoPromulgator.getInstance().register(this);
        /*
            订单信息观察者
         */
        OrderInfoObserver.getInstance().addOrderInfoListener(this);
        // The listener is added before start() is called on the observer. Both this registration
        // and the cart registration above are undone in onDestroyView.
        OrderInfoObserver.getInstance().start();
    }

    /**
     * 创建 presenter 的方法
     * 若子类有自定义的 presenter 则子类重写该方法返回自定义 presenter
     */
    @Override
    protected IndexPresenterImpl getPresenter() {
        return new IndexPresenterImpl();
    }

    /**
     * 请求在线初始化数据时，会调用该方法
     */
    @Override
    protected void requestData() {
        // The first load passes true. The swipe refresh and the countdown finish both pass false.
        presenter.requestIndexData(true);
    }

    /**
     * Location and search open at once. Messages need a logged-in user. The cart needs a login and
     * a non-empty cart list held by the promulgator singleton; otherwise the tap does nothing.
     */
    @OnClick({R.id.index_tv_location, R.id.index_tv_message, R.id.index_tv_search, R.id.index_include_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_tv_location:
                startActivity(LocationAty.class, null);
                break;
            case R.id.index_tv_message:
                if (LoginStatusUtils.checkLoginStatus(getActivity())) {
                    startActivity(MessageAty.class, null);
                }
                break;
            case R.id.index_tv_search:
                startActivity(SearchAty.class, null);
                break;
            case R.id.index_include_cart:
                if (!LoginStatusUtils.checkLoginStatus(getActivity())) {
                    return;
                }
                if (ListUtils.isEmpty(CartCommodityInfoPromulgator.getInstance().getCartList())) {
                    return;
                }
                startActivity(CartAty.class, null);
                break;
            default:
                break;
        }
    }

    private void initializeHeadView() {
        // The header is inflated against indexRvContent only for its layout params. It is not
        // attached, because the goods adapter adds it as a header.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_index, indexRvContent, false);

        /*
            Banner
         */
        mIndexCbAdvert = mHeadView.findViewById(R.id.index_cb_advert);
        // The banner reads advertsBeans by reference and rotates every 5000 ms, that is 5 seconds.
        // A click passes the page position to presenter.clickAdverts, and the indicator dots
        // switch between the default and selected drawables.
        mIndexCbAdvert.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new CHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, advertsBeans).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.clickAdverts(position);
            }
        }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.dot_default, R.drawable.dot_selected})
                //设置自动切换（同时设置了切换时间间隔）
                .startTurning(5000);

        /*
            导航模块
         */
        mIndexFnvNavigation = mHeadView.findViewById(R.id.index_fnv_navigation);

        /*
            公告
         */
        mIndexTvNotice = mHeadView.findViewById(R.id.index_tv_notice);

        /*
            秒杀
         */
        indexGroupSeckill = mHeadView.findViewById(R.id.index_group_seckill);
        countTimeTvHour = mHeadView.findViewById(R.id.count_time_tv_hour);
        countTimeTvMinute = mHeadView.findViewById(R.id.count_time_tv_minute);
        countTimeTvSecond = mHeadView.findViewById(R.id.count_time_tv_second);
        indexTvSeckillScareBuying = mHeadView.findViewById(R.id.index_tv_seckill_scare_buying);
        indexViewSeckillLeftBg = mHeadView.findViewById(R.id.index_view_seckill_left_bg);
        indexRvSeckillCommodity = mHeadView.findViewById(R.id.index_rv_seckill_commodity);

        // The seckill goods scroll sideways. The PagerSnapHelper attached below makes a fling
        // settle on one item.
        indexRvSeckillCommodity.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        indexSeckillAdt = new IndexSeckillAdt(null);
        indexSeckillAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.clickSeckillCommodity(position);
            }
        });
        indexRvSeckillCommodity.setAdapter(indexSeckillAdt);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(indexRvSeckillCommodity);
        // Tapping the left background area of the seckill strip opens the full seckill screen,
        // separate from taps on single items.
        indexViewSeckillLeftBg.setOnClickListener((view) -> {
            startActivity(SeckillAty.class, null);
        });

        /*
            模块
         */
        mIndexRvModule = mHeadView.findViewById(R.id.index_rv_module);

        // Vertical scrolling is turned off so this module list, which is nested in the outer
        // list's header, leaves all vertical scrolling to indexRvContent.
        mIndexRvModule.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mIndexModuleAdt = new IndexModuleAdt(null);
        mIndexModuleAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 图片序号由 case 贯穿递减得出：image0 → 0 … image3 → 3
                int index = 4;
                // Each image case drops through the cases below it. For example, image1 enters
                // second and decrements three times, 4→3→2→1. A child id outside the four image
                // views goes to default and never calls clickSection.
                switch (view.getId()) {
                    case R.id.index_module_iv_image0:
                        index--;
                    case R.id.index_module_iv_image1:
                        index--;
                    case R.id.index_module_iv_image2:
                        index--;
                    case R.id.index_module_iv_image3:
                        index--;
                        presenter.clickSection(position, index);
                        break;
                    default:
                        break;
                }
            }
        });
        mIndexRvModule.setAdapter(mIndexModuleAdt);
    }

    @Override
    public void stopRefresh() {
        // The null check lets this run even when the refresh view is not bound. The call only
        // stops an animation that is already running.
        if (null != indexSrlRefresh && indexSrlRefresh.isRefreshing()) {
            indexSrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showAdverts(List<IndexBean.AdvertsBean> adverts) {
        // Clears and refills the shared list rather than replacing it, so the banner created in
        // initializeHeadView sees the new adverts after notifyDataSetChanged. adverts must not be
        // null, because addAll would throw.
        advertsBeans.clear();
        advertsBeans.addAll(adverts);
        mIndexCbAdvert.notifyDataSetChanged();
    }

    @Override
    public void showNavigation(List<IndexBean.NavigationBean> navigation) {
        // Passes the beans with the key strings "icon_path" and "name" to the navigation view. A
        // tap there reports its position to presenter.clickNavigation.
        mIndexFnvNavigation.setData(navigation, new String[]{
                "icon_path",
                "name"
        }, new OnNavigationClickListener() {
            @Override
            public void onNavigationClick(int position) {
                presenter.clickNavigation(position);
            }
        });
    }

    @Override
    public void showSeckill(IndexBean.KillBean seckill) {
        // A null bean or a status of -1 hides the whole seckill group. Any other status shows it
        // and restarts the countdown.
        if (null == seckill || -1 == seckill.getStatus()) {
            indexGroupSeckill.setVisibility(View.GONE);
        } else {
            indexGroupSeckill.setVisibility(View.VISIBLE);
            // Appending "000" multiplies the count by 1000 as text. For example, "3600" becomes
            // "3600000", and parseLong gives 3,600,000. A count_down that does not print as
            // digits, such as null giving "null000", makes parseLong throw.
            String countTime = seckill.getCount_down() + "000";
            timeUtils.setTime(Long.parseLong(countTime), true);


            // Replaces the seckill rows with the new list each time the group is shown.
            indexSeckillAdt.setNewData(seckill.getList());


        }
    }

    @Override
    public void showSection(List<IndexBean.SectionBean> section) {
        mIndexModuleAdt.setNewData(section);
    }

    @Override
    public void showRecommendGoods(List<IndexBean.RecommendGoodsBean> commodity) {
        mIndexCommodityAdt.setNewData(commodity);
    }

    @Override
    public void showPublicNotice(String content) {
        mIndexTvNotice.setText(content);
        // The notice line is hidden for null or empty text and shown otherwise.
        mIndexTvNotice.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNewestMessage(String count) {
        // Null or empty counts are treated as "0", so the badge hides. Any other value must be a
        // decimal integer, or parseInt throws. For example, "5" shows the badge and "0" hides it.
        if (TextUtils.isEmpty(count)) {
            count = "0";
        }
        indexTvNewestMessage.setText(count);
        indexTvNewestMessage.setVisibility(Integer.parseInt(count) > 0 ? View.VISIBLE : View.GONE);
        Log.e("IndexFgt", "count:" + count);
    }

    @Override
    public void startAty(Class<? extends AppCompatActivity> aty, Bundle bundle) {
        startActivity(aty, bundle);
    }

    @Override
    public void showSpecificationDialog(String goodsId) {
        // The dialog is given the goods id with a commodityType fixed to "normalCommodity", and is
        // shown on the child fragment manager under the tag "specification".
        Bundle specificationBundle = new Bundle();
        specificationBundle.putString("commodityType", "normalCommodity");
        specificationBundle.putString("goodsId", goodsId);
        new SpecificationDialog().setData(specificationBundle).show(getChildFragmentManager(), "specification");
    }

    /**
     * Runs each time the screen comes back: it refreshes the message count and restarts navigation
     * turning. It then shows the cached city name, which requestSuccess may have saved, or a hint,
     * and redraws the goods rows from their current data.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.refreshNewestMessageCount();
        if (null != mIndexFnvNavigation && !mIndexFnvNavigation.isTurning()) {
            mIndexFnvNavigation.startTurning();
        }


        String cityName = ProjectCache.getCityName();
        if (!TextUtils.isEmpty(cityName)) {
            indexTvLocation.setText(cityName);
        } else {
            indexTvLocation.setText(R.string.str_no_select_location_hint);
        }

        if (null != mIndexCommodityAdt) {
            mIndexCommodityAdt.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Navigation turning is stopped while paused and restarted in onResume. The isTurning
        // checks keep the start and stop calls from repeating.
        if (null != mIndexFnvNavigation && mIndexFnvNavigation.isTurning()) {
            mIndexFnvNavigation.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A running countdown would otherwise reload the home data for released views.
        timeUtils.cancel();
        // Leaves both singletons registered in onCreateFragment, so they stop calling into this
        // fragment's views.
        CartCommodityInfoPromulgator.getInstance().unregister(this);
        OrderInfoObserver.getInstance().removeOrderInfoListener(this);
    }

    @Override
    public void cartTotal(GetCartTotalBean getCartTotalBean) {
        // The badge hides for a null bean, an empty total, or a total of zero or less. For
        // example, "3" shows "3". A total that is not a decimal integer makes parseInt throw.
        if (null == getCartTotalBean || TextUtils.isEmpty(getCartTotalBean.getQuantity_total())) {
            cartTvNumber.setVisibility(View.GONE);
            return;
        }
        if (Integer.parseInt(getCartTotalBean.getQuantity_total()) <= 0) {
            cartTvNumber.setVisibility(View.GONE);
        } else {
            cartTvNumber.setVisibility(View.VISIBLE);
            cartTvNumber.setText(getCartTotalBean.getQuantity_total());
        }
    }

    @Override
    public void cartListRefresh() {
        // Redraws the goods rows so their cart quantities follow a cart change, without reloading
        // data.
        mIndexCommodityAdt.notifyDataSetChanged();
    }

    @Override
    public void onInfo(LatelyBean lately) {
        // The card shows only when there is a non-empty order id. Tapping it opens order details
        // with that id under "orderId". The distance is formatted into str_order_distance_hint
        // when present and hidden when absent.
        if (null != lately && !TextUtils.isEmpty(lately.getOrder_id())) {
            indexIncludeLately.setVisibility(View.VISIBLE);
            indexIncludeLately.setOnClickListener((view) -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", lately.getOrder_id());
                startActivity(OrderDetailsAty.class, bundle);
            });
            latelyTvHorsemanStatus.setText(lately.getStatus_str());
            String distance = lately.getDistance();
            if (!TextUtils.isEmpty(distance)) {
                latelyTvHorsemanDistance.setVisibility(View.VISIBLE);
                latelyTvHorsemanDistance.setText(String.format(ResourceUtils.getString(getContext(), R.string.str_order_distance_hint), distance));
            } else {
                latelyTvHorsemanDistance.setVisibility(View.GONE);
            }
        } else {
            // Only this hide branch checks the card for null. The show branch above uses the bound
            // views directly.
            if (null != indexIncludeLately) {
                indexIncludeLately.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when the location permissions asked for in onCreateFragment are granted under
     * Constants.AMAP_LOCATION. The locator is stopped on the first success or failure, so one fix
     * is taken per grant.
     */
    @PermissionSuccess(requestCode = Constants.AMAP_LOCATION)
    public void requestSuccess() {
        MilaTecLocationApi.getInstance(getContext()).setLocationListener(new LocationListener() {

            @Override
            public void onLocationSuccess(AMapLocation location) {
                MilaTecLocationApi.getInstance(getContext()).stop();
                // The AOI name is cached when it is not empty, and the POI name otherwise.
                // Latitude and longitude are saved as strings by adding "". onResume later reads
                // this name from the cache.
                ProjectCache.saveCityName(TextUtils.isEmpty(location.getAoiName()) ? location.getPoiName() : location.getAoiName());
                ProjectCache.saveLatLng(location.getLatitude() + "", location.getLongitude() + "");

                //显示数据更新到界面
                String aoiName = location.getAoiName();
                if (!TextUtils.isEmpty(aoiName)) {
                    indexTvLocation.setText(aoiName);
                } else {
                    indexTvLocation.setText(location.getPoiName());
                }
            }

            @Override
            public void onLocationFail() {
                MilaTecLocationApi.getInstance(getContext()).stop();
            }
        }).start();
    }

    /**
     * Runs when the location permission request is denied, and only shows a toast. Location is not
     * started.
     */
    @PermissionFail(requestCode = Constants.AMAP_LOCATION)
    public void requestFailure() {
        showToast(R.string.str_location_permission_open_error);
    }

    /**
     * Banner page holder. initView finds the page's image view and sets it to center-crop.
     * updateUI loads each advert's abs_url into it, with img_default as the placeholder.
     */
    private static class CHolder extends Holder<IndexBean.AdvertsBean> {

        private ImageView itemView;


        public CHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            this.itemView = itemView.findViewById(R.id.item_banner_imageview);
            this.itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }

        @Override
        public void updateUI(IndexBean.AdvertsBean data) {
            ImageLoader.loadUrl2Image(data.getAbs_url(), itemView, R.drawable.img_default);
        }

    }
}
