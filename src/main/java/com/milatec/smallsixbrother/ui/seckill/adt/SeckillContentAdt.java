/*
 * Binds each flash-sale goods item into one row of R.layout.listitem_seckill. Each row gets the
 * cover image, name, purchase limit, sale price and original price. It then switches between an
 * open and a sold-out look by comparing the sales count with the limit.
 */
package com.milatec.smallsixbrother.ui.seckill.adt;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.GetSeckillGoodsBean;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * Description：秒杀页Adapter
 */
public class SeckillContentAdt extends BaseQuickAdapter<GetSeckillGoodsBean.ListBean, BaseViewHolder> {

    public SeckillContentAdt(List<GetSeckillGoodsBean.ListBean> data) {
        super(R.layout.listitem_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetSeckillGoodsBean.ListBean item) {

        String cover = item.getCover();
        // R.drawable.img_default is handed to the image loader as the default image for the cover
        // view.
        ImageLoader.loadUrl2Image(cover, holder.getView(R.id.seckill_iv_cover), R.drawable.img_default);

        // Both price strings are resource patterns filled by String.format with the price text and
        // then parsed with Html.fromHtml, so markup inside the resource styles the shown price.
        holder.setText(R.id.seckill_tv_mane, item.getGoods_name())
                .setText(R.id.seckill_tv_restriction, item.getNumber_limit())
                .setText(R.id.seckill_tv_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_money_symbol_small), item.getSeckill_price())))
                .setText(R.id.seckill_tv_raw_price, Html.fromHtml(String.format(ResourceUtils.getString(mContext, R.string.str_raw_price), item.getPrice())));
        
        String numberLimitStr = item.getNumber_limit();
        String goodsSalesNumberStr = item.getSales_num();
        // Empty or null counts are replaced by "0" so Integer.parseInt gets a digit string; any
        // other non-numeric text still reaches parseInt unchanged.
        if (TextUtils.isEmpty(numberLimitStr)) {
            numberLimitStr = "0";
        }
        if (TextUtils.isEmpty(goodsSalesNumberStr)) {
            goodsSalesNumberStr = "0";
        }
        
        // 售完状态显示
        if (Integer.parseInt(goodsSalesNumberStr) < Integer.parseInt(numberLimitStr)) {
            // Sales below the limit keep the item open. For example, sales "3" and limit "10" give
            // 3 < 10, so the badge is hidden and the button is selected. Limit empty and sales
            // empty give 0 < 0, which is false, so the row shows as sold out.
            holder.setVisible(R.id.seckill_iv_sell_out, false)
                    .setText(R.id.seckill_tv_shopping, ResourceUtils.getString(mContext, R.string.str_to_snap_up));
            holder.getView(R.id.seckill_tv_shopping).setSelected(true);
        } else {
            holder.setVisible(R.id.seckill_iv_sell_out, true)
                    .setText(R.id.seckill_tv_shopping, ResourceUtils.getString(mContext, R.string.str_has_gone));
            holder.getView(R.id.seckill_tv_shopping).setSelected(false);
        }
    }

}
