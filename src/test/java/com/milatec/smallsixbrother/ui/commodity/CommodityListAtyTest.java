/*
 * Starts the commodity list with a keyword or special id extra and checks what loads, how each
 * sort tab orders it, and that tapping a row opens the details screen. sortBy() empties the
 * adapter before tapping a tab, so its wait for non-empty data passes only once the reload caused
 * by that tap has arrived.
 */
package com.milatec.smallsixbrother.ui.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.ListCommodityBean;
import com.milatec.smallsixbrother.ui.commodity.adt.CommodityListAdt;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The commodity list of a keyword or a special, and its sort tabs. */
public class CommodityListAtyTest extends AppTestBase {

    /**
     * Wraps one key and value into the extras the list screen is started with.
     */
    private static CommodityListAty list(String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        return start(CommodityListAty.class, extras);
    }

    /** The goods ids shown, once the list has been reloaded by the tap on the tab. */
    private static List<String> sortBy(CommodityListAty list, int tab) {
        CommodityListAdt<?> adapter = (CommodityListAdt<?>) ((RecyclerView) list.findViewById(R.id.commodity_list_rv_content)).getAdapter();
        adapter.setNewData(null);
        click(list, tab);
        waitUntil(() -> !adapter.getData().isEmpty());
        List<String> ids = new ArrayList<>();
        for (ListCommodityBean goods : adapter.getData()) {
            ids.add(goods.getGoods_id());
        }
        return ids;
    }

    @Test
    public void keywordListSortsBySalesAndByPriceBothWays() {
        CommodityListAty list = list(CommodityListAty.KEY_KEYWORD, "饭");
        assertEquals("饭", text(list, R.id.commodity_list_tv_search));
        RecyclerView rows = list.findViewById(R.id.commodity_list_rv_content);
        // The keyword matches two goods.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(list.findViewById(R.id.commodity_list_tv_synthesize).isSelected());

        // The user taps the price text, then again for the other direction.
        assertEquals(List.of("2", "1"), sortBy(list, R.id.commodity_list_tv_price));
        assertEquals(List.of("1", "2"), sortBy(list, R.id.commodity_list_tv_price));
        assertEquals(List.of("1", "2"), sortBy(list, R.id.commodity_list_tv_sales));
        // Back on price, it starts from the low prices again.
        assertEquals(List.of("2", "1"), sortBy(list, R.id.commodity_list_iv_price_icon));

        // After the last sort, row 0 holds goods 2, so the details intent must carry goods id 2.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = nextStarted();
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra(CommodityDetailsAty.KEY_GOODS_ID));
    }

    @Test
    public void everyMatchReachesTheListInEachOrder() {
        // Twelve copies of the first goods get ids 100 to 111 and names containing the keyword, so
        // the search should match exactly those twelve.
        JsonArray goods = ShopState.data(server).getAsJsonArray("goods");
        for (int i = 0; i < 12; i++) {
            JsonObject copy = goods.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("goods_id", String.valueOf(100 + i));
            copy.addProperty("cate_id", "9");
            copy.addProperty("goods_name", "家常小炒" + i);
            copy.addProperty("main_material", "时蔬");
            goods.add(copy);
        }
        CommodityListAty list = list(CommodityListAty.KEY_KEYWORD, "小炒");
        RecyclerView rows = list.findViewById(R.id.commodity_list_rv_content);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // The count must stay 12 under each sort, so no tab loses or repeats a match.
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals(12, sortBy(list, R.id.commodity_list_tv_sales).size());
        assertEquals(12, sortBy(list, R.id.commodity_list_tv_price).size());
        assertEquals(12, sortBy(list, R.id.commodity_list_tv_synthesize).size());
    }

    @Test
    public void specialListsItsCategoryAndNothingClosesTheScreen() {
        CommodityListAty list = list(CommodityListAty.KEY_SPE_ID, "3");
        RecyclerView rows = list.findViewById(R.id.commodity_list_rv_content);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // Special 3 lists goods 5 and 6, in that order by sales.
        assertEquals(List.of("5", "6"), sortBy(list, R.id.commodity_list_tv_sales));
        // Without any extras, the screen finishes as soon as it starts.
        assertTrue(start(CommodityListAty.class, null).isFinishing());
    }
}
