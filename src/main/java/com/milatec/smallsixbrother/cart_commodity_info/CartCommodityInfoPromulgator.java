/*
 * Singleton that owns cart state: it fetches the logged-in user's cart total and item list over
 * HTTP, caches the list, and notifies registered listeners through its manager. refresh is the
 * single entry point. Listeners get the total through cartTotal, and after cartListRefresh they
 * read the cached items with getCartList. With no stored user id, no request is sent, and
 * listeners get a null total and an empty list.
 */
package com.milatec.smallsixbrother.cart_commodity_info;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.bean.goods.CartListResultBean;
import com.milatec.smallsixbrother.bean.goods.GetCartTotalResultBean;
import com.milatec.smallsixbrother.config.Urls;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.toolkit.GSONUtils;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品信息颁布者
 */
public class CartCommodityInfoPromulgator {

    private static volatile CartCommodityInfoPromulgator promulgator;

    private CartCommodityInfoManager manager;
    private List<CartListBean.CartCommodityBean> cartListBeans;

    private CartCommodityInfoPromulgator() {
        manager = new CartCommodityInfoManagerImpl();
        cartListBeans = new ArrayList<>();
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still share one
     * instance.
     */
    public static CartCommodityInfoPromulgator getInstance() {
        if (promulgator == null) {
            synchronized (CartCommodityInfoPromulgator.class) {
                if (promulgator == null)
                    promulgator = new CartCommodityInfoPromulgator();
            }
        }
        return promulgator;
    }

    public void register(CartCommodityInfo info) {
        manager.add(info);
    }

    public void unregister(CartCommodityInfo info) {
        manager.remove(info);
    }

    public void refresh() {
        if (TextUtils.isEmpty(UserUtils.getUserId())) {//未登录的情况
            manager.notificationCartTotalRefresh(null);
            cartListBeans.clear();
            manager.notificationCartRefresh();
        } else {
            // Starts two independent asynchronous requests, so the total and the list replies may
            // arrive in either order.
            refreshCartNumber();

            refreshCartList();
        }
    }

    /**
     * 刷新购物车数量
     */
    private void refreshCartNumber() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", UserUtils.getUserId());
        PostRequest<String> request = OkGo.<String>post(Urls.getInstance()
                .getBaseUrl() + "Goods/getCartTotal")
                .params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that fails to parse leaves resultBean null, which counts as no total.
                GetCartTotalResultBean resultBean = GSONUtils.fromJson(response.body(), GetCartTotalResultBean.class);
                // Any other flag is reported to listeners as a null total, the same as the
                // logged-out case.
                if (null != resultBean && "success".equals(resultBean.getFlag())) {
                    try {
                        manager.notificationCartTotalRefresh(resultBean.getData().clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                } else {
                    manager.notificationCartTotalRefresh(null);
                }
            }
        });
    }

    /**
     * 刷购物车列表
     */
    private void refreshCartList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", UserUtils.getUserId());
        PostRequest<String> request = OkGo.<String>post(Urls.getInstance()
                .getBaseUrl() + "Goods/cartList")
                .params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CartListResultBean resultBean = GSONUtils.fromJson(response.body(), CartListResultBean.class);
                if (null != resultBean && "success".equals(resultBean.getFlag())) {
                    // The cache is cleared before refilling, so each reply replaces the list
                    // instead of appending to it. A missing or empty list leaves the cache empty,
                    // and listeners are still notified.
                    cartListBeans.clear();
                    List<CartListBean.CartCommodityBean> list = resultBean.getData().getList();
                    if (!ListUtils.isEmpty(list))
                        cartListBeans.addAll(list);
                    manager.notificationCartRefresh();
                } else {
                    // A failed reply also empties the cache, so listeners reading after this see
                    // an empty cart.
                    cartListBeans.clear();
                    manager.notificationCartRefresh();
                }
            }
        });
    }

    /**
     * 获取购物车中的商品
     */
    public List<CartListBean.CartCommodityBean> getCartList() {
        // Returns a shallow copy: callers may add or remove entries without touching the cache,
        // but the item objects are shared. The cast holds because the constructor assigns an
        // ArrayList.
        return (List<CartListBean.CartCommodityBean>) ((ArrayList) cartListBeans).clone();
    }
}
