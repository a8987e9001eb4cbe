/*
 * Drives the home page for an IndexView. requestIndexData posts the member id to Index/index,
 * keeps the returned IndexBean in indexBean and hands each of its blocks to the view, while
 * refreshNewestMessageCount fetches the unread-message count. The click and cart methods index
 * into the lists of that stored IndexBean, so they need requestIndexData to have completed at
 * least once; before that indexBean is null. Adverts, navigation and section images jump through
 * RuleSkipUtils with the item's target rule and parameter, commodities open CommodityDetailsAty,
 * and cart changes post to Goods/addToCart and then refresh the shared cart information.
 */
package com.milatec.smallsixbrother.ui.index;

import android.os.Bundle;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.bean.index.GetMsgCountBean;
import com.milatec.smallsixbrother.bean.index.IndexBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.RuleSkipUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页业务逻辑：首页数据、未读消息数、推荐商品加减购物车和各处点击的跳转。
 */
public class IndexPresenterImpl extends BasePresenter<IndexView> {

    /**
     * The last index data shown; clicks read their targets from it.
     */
    private IndexBean indexBean;

    /**
     * A pull-to-refresh can pass false so only the refresh indicator shows; stopRefresh is called
     * from onFinish, not onComplete.
     */
    void requestIndexData(boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }
        HttpParams params = new HttpParams();
        params.put("m_id", UserUtils.getUserId());
        new ApiTool<MilaTecResponse<IndexBean>>().postApi("Index/index", params, new ApiListener<MilaTecResponse<IndexBean>>() {
            @Override
            public void onComplete(MilaTecResponse<IndexBean> response, Call call, Response httpResponse) {
                // Each response replaces indexBean, so the positions the view later passes to the
                // click methods must come from the lists shown below.
                indexBean = response.getData();
                view.showAdverts(indexBean.getAdverts());
                view.showNavigation(indexBean.getNavigation());
                view.showPublicNotice(indexBean.getNotice());
                view.showSeckill(indexBean.getKill());
                view.showSection(indexBean.getSection());
                view.showRecommendGoods(indexBean.getRecommend_goods());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.stopRefresh();
            }
        });
        // The cart badge and the in-cart quantities of the rows follow the cart.
        CartCommodityInfoPromulgator.getInstance().refresh();
    }

    /**
     * A logged-out member sees "0" and no request is sent; otherwise the count string from
     * Index/getMsgCount goes to the view as it is.
     */
    void refreshNewestMessageCount() {
        if (!LoginStatusUtils.isLogin()) {
            view.showNewestMessage("0");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("m_id", UserUtils.getUserId());
        new ApiTool<MilaTecResponse<GetMsgCountBean>>().postApi("Index/getMsgCount", params, new ApiListener<MilaTecResponse<GetMsgCountBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetMsgCountBean> response, Call call, Response httpResponse) {
                view.showNewestMessage(response.getData().getMsg_count());
            }
        });
    }

    /**
     * position indexes the adverts of the last loaded indexBean; the advert's target rule and
     * parameter decide where RuleSkipUtils goes.
     */
    void clickAdverts(int position) {
        IndexBean.AdvertsBean advert = indexBean.getAdverts().get(position);
        RuleSkipUtils.skip(advert.getTarget_rule(), advert.getParam());
    }

    void clickNavigation(int position) {
        IndexBean.NavigationBean navigation = indexBean.getNavigation().get(position);
        RuleSkipUtils.skip(navigation.getTarget_rule(), navigation.getParam());
    }

    /**
     * position picks the section module and index the image within that module's list; for example
     * position 1 with index 2 is the third image of the second module.
     */
    void clickSection(int position, int index) {
        IndexBean.SectionBean.ListBean image = indexBean.getSection().get(position).getList().get(index);
        RuleSkipUtils.skip(image.getTarget_rule(), image.getParam());
    }

    /**
     * The bundle marks the commodity with commodityType "seckillCommodity" and carries the seckill
     * list id beside the goods id.
     */
    void clickSeckillCommodity(int position) {
        IndexBean.KillBean.ListBean commodity = indexBean.getKill().getList().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("commodityType", "seckillCommodity");
        bundle.putString("goodsId", commodity.getGoods_id());
        bundle.putString("seckillListId", commodity.getSeckill_list_id());
        view.startAty(CommodityDetailsAty.class, bundle);
    }

    /**
     * Recommended goods open as "normalCommodity" with only the goods id.
     */
    void clickRecommendCommodity(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("commodityType", "normalCommodity");
        bundle.putString("goodsId", indexBean.getRecommend_goods().get(position).getGoods_id());
        view.startAty(CommodityDetailsAty.class, bundle);
    }

    /**
     * The login check runs against the top activity; a logged-out tap returns here with no cart
     * change.
     */
    void addRecommendCommodityToCart(int position) {
        if (!LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity())) {
            return;
        }
        IndexBean.RecommendGoodsBean commodity = indexBean.getRecommend_goods().get(position);
        // A commodity with specifications is added through the specification dialog.
        if (Constants.COMMODITY_TYPE_MULTI_ATTR.equals(commodity.getIs_attr())) {
            view.showSpecificationDialog(commodity.getGoods_id());
        } else {
            addToCart(commodity.getGoods_id(), Constants.ADDITION_CART_TYPE_ADD);
        }
    }

    /**
     * Reduces by one with ADDITION_CART_TYPE_REDUCE; unlike adding, it never opens the
     * specification dialog.
     */
    void minusRecommendCommodityToCart(int position) {
        if (!LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity())) {
            return;
        }
        addToCart(indexBean.getRecommend_goods().get(position).getGoods_id(), Constants.ADDITION_CART_TYPE_REDUCE);
    }

    /**
     * @param add_type 1：增，2：减
     */
    private void addToCart(String goods_id, String add_type) {
        // Changes the cart by quantity 1 in the direction of add_type with empty goods_attr_ids.
        // The server's message is shown as a toast, and the cart information is refreshed so the
        // badge and row counts follow.
        HttpParams params = new HttpParams();
        params.put("m_id", UserUtils.getUserId());
        params.put("goods_id", goods_id);
        params.put("quantity", "1");
        params.put("add_type", add_type);
        params.put("goods_attr_ids", "");
        new ApiTool<>().postApi("Goods/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response httpResponse) {
                view.showToast(response.getMessage());
                CartCommodityInfoPromulgator.getInstance().refresh();
            }
        });
    }
}
