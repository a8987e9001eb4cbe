/*
 * Fills each row of the home page's seckill list from one KillBean.ListBean: the cover image, the
 * name, and the seckill and regular prices as formatted text.
 */
package com.milatec.smallsixbrother.ui.index.adt;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.index.IndexBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * The home page's horizontal seckill row: cover, name, seckill price and the struck raw price.
 */
public class IndexSeckillAdt extends BaseQuickAdapter<IndexBean.KillBean.ListBean, BaseViewHolder> {

    public IndexSeckillAdt(List<IndexBean.KillBean.ListBean> data) {
        super(R.layout.listitem_index_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.KillBean.ListBean item) {
        ImageLoader.loadUrl2Image(item.getCover(), helper.getView(R.id.index_seckill_iv_cover), R.drawable.img_default);
        // Both prices are formatted into string resources and then parsed with Html.fromHtml, so
        // the resources can carry markup for the small symbol and the struck raw price.
        // str_money_symbol_small takes the seckill price, and str_raw_price takes the regular
        // price.
        helper.setText(R.id.index_seckill_tv_name, item.getGoods_name())
                .setText(R.id.index_seckill_tv_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_money_symbol_small), item.getSeckill_price())))
                .setText(R.id.index_seckill_tv_raw_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_raw_price), item.getPrice())));
    }
}
