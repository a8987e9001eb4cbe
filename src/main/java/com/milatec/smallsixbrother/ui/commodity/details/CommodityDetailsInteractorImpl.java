/*
 * Implements the commodity details calls as HTTP POSTs through ApiTool. Each method packs its
 * arguments into HttpParams, posts them to a Goods/ endpoint, and turns the reply into one
 * OnFinishedListener callback. Details and SKU requests hand on the reply's data object; collect
 * and cart requests hand on the server message. Every failure goes to onDefaultError with the
 * toast flag set to true, so the view shows each error message.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.bean.goods.CommodityDetailsBean;
import com.milatec.smallsixbrother.bean.goods.GetSeckillGoodsSkuBean;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商品详情触发事件。
 *
 */
public class CommodityDetailsInteractorImpl implements CommodityDetailsInteractor {

    @Override
    public void goodsDetail(String m_id, String goods_id, OnFinishedListener listener) {
        // A fresh HttpParams and ApiTool are built for each call, so requests share no state.
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("goods_id", goods_id);

        ApiTool<MilaTecResponse<CommodityDetailsBean>> apiTool = new ApiTool<>();
        // The listener gets only the data part of the reply; the call and the raw response are not
        // used.
        apiTool.postApi("Goods/goodsDetail", httpParams, new ApiListener<MilaTecResponse<CommodityDetailsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CommodityDetailsBean> response, Call call, Response rawResponse) {
                listener.onDetailsSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onDefaultError(true, message);
            }
        });
    }

    @Override
    public void addToCart(String m_id, String goods_id, String quantity, String add_type, String goods_attr_ids, OnFinishedListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("goods_id", goods_id);
        httpParams.put("quantity", quantity);
        httpParams.put("add_type", add_type);
        httpParams.put("goods_attr_ids", goods_attr_ids);

        // Void as the data type: only the reply's message is read.
        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("Goods/addToCart", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // The server's message, not a local string, becomes the success toast that the
                // presenter shows.
                listener.onAddToCartSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onDefaultError(true, message);
            }
        });
    }

    @Override
    public void doCollect(String m_id, String goods_id, String is_coll, OnFinishedListener listener) {
        // is_coll is sent as given; the presenter flips its own copy only after this call
        // succeeds.
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("goods_id", goods_id);
        httpParams.put("is_coll", is_coll);

        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("Goods/doCollect", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                listener.onCollectSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onDefaultError(true, message);
            }
        });
    }

    @Override
    public void getSeckillGoodsDetails(String m_id, String seckill_list_id, String goods_id, OnFinishedListener listener) {
        // The signature takes seckill_list_id before goods_id. The map keys, not the argument
        // order, decide which value is sent under which name.
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("goods_id", goods_id);
        httpParams.put("seckill_list_id", seckill_list_id);

        ApiTool<MilaTecResponse<CommodityDetailsBean>> apiTool = new ApiTool<>();
        apiTool.postApi("Goods/getSeckillGoodsDetails", httpParams, new ApiListener<MilaTecResponse<CommodityDetailsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CommodityDetailsBean> response, Call call, Response rawResponse) {
                // Seckill details arrive in the same onDetailsSucceed as normal details, so the
                // callback alone does not show which request answered.
                listener.onDetailsSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onDefaultError(true, message);
            }
        });
    }

    @Override
    public void addSkillGoodsToCart(String m_id, String skill_list_id, String skill_goods_id, String quantity, String add_type, String goods_attr_ids, OnFinishedListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        // The cart call sends its ids under skill_ keys, while the details and SKU calls use
        // seckill_list_id.
        httpParams.put("skill_list_id", skill_list_id);
        httpParams.put("skill_goods_id", skill_goods_id);
        httpParams.put("quantity", quantity);
        httpParams.put("add_type", add_type);
        httpParams.put("goods_attr_ids", goods_attr_ids);

        ApiTool<MilaTecResponse<Void>> apiTool = new ApiTool<>();
        apiTool.postApi("Goods/addSkillGoodsToCart", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // Reports through onAddToCartSucceed, the same callback addToCart uses.
                listener.onAddToCartSucceed(response.getMessage());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onDefaultError(true, message);
            }
        });
    }

    @Override
    public void getSeckillGoodsSku(String goods_id, String seckill_list_id, String goods_attr_ids, OnFinishedListener listener) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("goods_id", goods_id);
        httpParams.put("seckill_list_id", seckill_list_id);
        httpParams.put("goods_attr_ids", goods_attr_ids);

        ApiTool<MilaTecResponse<GetSeckillGoodsSkuBean>> apiTool = new ApiTool<>();
        apiTool.postApi("Goods/getSeckillGoodsSku", httpParams, new ApiListener<MilaTecResponse<GetSeckillGoodsSkuBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSeckillGoodsSkuBean> response, Call call, Response rawResponse) {
                // The presenter reads skill_goods_id from this bean; the seckill cart calls need
                // it.
                listener.onSeckillGoodsSkuSucceed(response.getData());
            }

            @Override
            public void onError(String message, Call call, Response response) {
                listener.onDefaultError(true, message);
            }
        });
    }
}
