/*
 * Collects two goods from their details screens, then checks the collection list. Goods 1 and then
 * goods 3 are collected, each time waiting until the server's member record lists the id. The list
 * must show the later one first, and tapping a row must open that goods' details with its id.
 */
package com.milatec.smallsixbrother.ui.mine.my_collect;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;

/** Goods collected on their details screens are listed, latest first, and open again. */
public class MyCollectTest extends MineTestBase {

    @Test
    public void collectedGoodsAreListedLatestFirstAndOpenTheirDetails() {
        login();
        // Goods 3 is collected last, so it should be row 0, and goods 1 should be row 1, as
        // checked at the end.
        for (String goodsId : new String[]{"1", "3"}) {
            Bundle extras = new Bundle();
            extras.putString("commodityType", "normalCommodity");
            extras.putString("goodsId", goodsId);
            CommodityDetailsAty details = start(CommodityDetailsAty.class, extras);
            // Collecting only starts once the name has loaded, so the button acts on a fully
            // loaded goods record.
            waitUntil(() -> !text(details, R.id.commodity_details_tv_name).isEmpty());
            click(details, R.id.commodity_details_tv_collect);
            // Matching the id in quotes stops "1" from matching inside a longer id such as "13".
            waitUntil(() -> String.valueOf(ShopState.member(server, "1").get("collect")).contains("\"" + goodsId + "\""));
        }

        MyCollectAty collect = start(MyCollectAty.class, null);
        RecyclerView list = collect.findViewById(R.id.my_collect_rv_content);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("鲜虾云吞面", text(row(list, 0), R.id.my_collect_tv_name));
        assertEquals("会员价 ¥16.00", text(row(list, 0), R.id.my_collect_tv_vip_price));
        clickRow(list, 1);
        Intent details = nextStarted();
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        // Row 1 is goods 1, the first collected, which confirms latest-first order.
        assertEquals("1", details.getStringExtra("goodsId"));
    }
}
