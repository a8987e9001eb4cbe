/*
 * Opens the commodity details screen for a normal or a seckill goods. It checks the name and
 * prices shown, the cart count that follows plus and minus, the per-member seckill limit,
 * collecting, and taps on a goods that doesn't exist. Setup empties member 1's cart and makes the
 * first seckill round span the whole day, so the seckill goods is on sale.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;

import org.junit.Before;
import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A commodity's details, normal and seckill: add, remove and collect. */
public class CommodityDetailsAtyTest extends AppTestBase {

    @Before
    public void emptyCartAndRoundUnderWay() {
        ShopState.member(server, "1").add("cart", new JsonArray());
        JsonObject round = ShopState.data(server).getAsJsonArray("seckill").get(0).getAsJsonObject();
        round.addProperty("start", "00:00");
        round.addProperty("end", "23:59:59.999999999");
    }

    /**
     * Every call sets all three extras; for normal goods the seckill id is put as null.
     */
    private static CommodityDetailsAty details(String type, String goodsId, String seckillListId) {
        Bundle extras = new Bundle();
        extras.putString(CommodityDetailsAty.KEY_COMMODITY_TYPE, type);
        extras.putString(CommodityDetailsAty.KEY_GOODS_ID, goodsId);
        extras.putString(CommodityDetailsAty.KEY_SECKILL_LIST_ID, seckillListId);
        return start(CommodityDetailsAty.class, extras);
    }

    private static void waitForNumber(CommodityDetailsAty details, String number) {
        // A null number means the count label must be GONE, as it is once the last unit is
        // removed.
        waitUntil(() -> number == null ? details.findViewById(R.id.commodity_details_tv_number).getVisibility() == View.GONE
                : number.equals(text(details, R.id.commodity_details_tv_number)));
    }

    @Test
    public void normalCommodityIsAddedRemovedAndCollected() {
        login();
        CommodityDetailsAty details = details(CommodityDetailsAty.VALUE_TYPE_NORMAL_COMMODITY, "1", null);
        waitUntil(() -> "招牌烧鹅饭".equals(text(details, R.id.commodity_details_tv_name)));
        assertEquals("月售320", text(details, R.id.commodity_details_tv_sales));
        assertEquals("¥26.00", text(details, R.id.commodity_details_tv_price));
        assertEquals("会员价 ¥23.00", text(details, R.id.commodity_details_tv_vip_price));
        assertEquals(View.GONE, details.findViewById(R.id.commodity_details_tv_select_specification).getVisibility());

        click(details, R.id.commodity_details_iv_plus);
        waitForToast("已加入购物车");
        waitForNumber(details, "1");
        // The cart bar's count has to follow the add too, not just the details label.
        waitUntil(() -> "1".equals(text(details, R.id.cart_tv_commodity_number)));
        click(details, R.id.commodity_details_iv_minus);
        waitForToast("已移出购物车");
        // Removing the only unit hides the count again.
        waitForNumber(details, null);

        View collect = details.findViewById(R.id.commodity_details_tv_collect);
        assertFalse(collect.isSelected());
        click(details, R.id.commodity_details_tv_collect);
        waitForToast("收藏成功");
        assertTrue(collect.isSelected());
        // The server's collect list for member 1 must now hold goods 1 alone.
        assertEquals("[\"1\"]", ShopState.member(server, "1").get("collect").toString());
        click(details, R.id.commodity_details_tv_collect);
        waitForToast("已取消收藏");
        assertFalse(collect.isSelected());
    }

    @Test
    public void seckillCommodityKeepsToTheLimitPerMember() {
        login();
        CommodityDetailsAty details = details(CommodityDetailsAty.VALUE_TYPE_SECKILL_COMMODITY, "3", "1");
        waitUntil(() -> "鲜虾云吞面".equals(text(details, R.id.commodity_details_tv_name)));
        assertEquals("¥9.90", text(details, R.id.commodity_details_tv_price));
        assertEquals("¥18.00", text(details, R.id.commodity_details_tv_vip_price));
        // Lets the start-up requests land before the first tap.
        settle();
        click(details, R.id.commodity_details_iv_plus);
        waitForNumber(details, "1");
        click(details, R.id.commodity_details_iv_plus);
        waitForNumber(details, "2");
        click(details, R.id.commodity_details_iv_plus);
        // The third plus gets the limit toast instead of adding a unit.
        waitForToast("每人限购2件");
        // ¥19.80 is 2 × 9.90, so the refused tap added nothing.
        waitUntil(() -> "¥19.80".equals(text(details, R.id.cart_tv_total_sum)));
        click(details, R.id.commodity_details_iv_minus);
        waitForNumber(details, "1");
    }

    @Test
    public void tapsWithoutDetailsAreIgnored() {
        login();
        // Goods 99 isn't in the server data, so loading ends with the not-found toast.
        CommodityDetailsAty details = details(CommodityDetailsAty.VALUE_TYPE_NORMAL_COMMODITY, "99", null);
        waitForToast("商品不存在");
        click(details, R.id.commodity_details_tv_collect);
        click(details, R.id.commodity_details_iv_plus);
        settle();
        // Collect stays unselected, so the taps changed nothing while no details were loaded.
        assertFalse(details.findViewById(R.id.commodity_details_tv_collect).isSelected());
    }
}
