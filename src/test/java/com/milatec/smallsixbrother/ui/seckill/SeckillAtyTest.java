/*
 * Before the screen opens, rewrites the seckill data held by the server so the first round runs
 * all day and the second starts at its last instant, then checks rounds, goods rows, paging and
 * the jump to details. The goods list grows to ten after the first load and to twelve after the
 * second, and a third request adds nothing. Tapping the second round reloads the list with that
 * round's two goods.
 */
package com.milatec.smallsixbrother.ui.seckill;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.seckill.adt.SeckillContentAdt;
import com.milatec.smallsixbrother.ui.seckill.adt.SeckillRoundAdt;

import org.junit.Test;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seckill rounds and their goods, page by page. */
public class SeckillAtyTest extends AppTestBase {

    /**
     * Reads a view inside the given row, not the first match by id in the whole activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the list bind a holder for the position; otherwise an off-screen
        // row never gets one and the wait would not end.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void roundsListTheirGoodsPageByPage() {
        JsonArray rounds = ShopState.data(server).getAsJsonArray("seckill");
        JsonObject underWay = rounds.get(0).getAsJsonObject();
        underWay.addProperty("start", "00:00");
        // Nine decimal places keep the round running up to the last nanosecond of the day, and the
        // next round starts at that same instant.
        underWay.addProperty("end", "23:59:59.999999999");
        rounds.get(1).getAsJsonObject().addProperty("start", "23:59:59.999999999");
        JsonArray goods = underWay.getAsJsonArray("goods");
        goods.get(0).getAsJsonObject().addProperty("sold", "20");
        goods.get(1).getAsJsonObject().addProperty("sold", "1");
        // Ten deep copies of the second goods, with ids 110 to 119, bring the round to twelve
        // goods.
        for (int i = 0; i < 10; i++) {
            JsonObject more = goods.get(1).getAsJsonObject().deepCopy();
            more.addProperty("skill_goods_id", String.valueOf(110 + i));
            goods.add(more);
        }

        SeckillAty seckill = start(SeckillAty.class, null);
        RecyclerView roundList = seckill.findViewById(R.id.seckill_rv_round);
        RecyclerView goodsList = seckill.findViewById(R.id.seckill_rv_content);
        SeckillContentAdt content = (SeckillContentAdt) goodsList.getAdapter();
        waitUntil(() -> content.getData().size() == 10);
        assertTrue(((SeckillRoundAdt) roundList.getAdapter()).getData().get(0).isSelected());
        assertEquals("抢购中", text(row(roundList, 0), R.id.seckill_round_tv_status));
        assertEquals(seckill.getString(R.string.str_at_the_end_of_the_event), text(row(goodsList, 0), R.id.seckill_tv_round_hint));
        // Each shows how many the round offers; the first has sold them all, the second 1 of 10.
        assertEquals("20", text(row(goodsList, 1), R.id.seckill_tv_restriction));
        assertEquals(seckill.getString(R.string.str_has_gone), text(row(goodsList, 1), R.id.seckill_tv_shopping));
        assertEquals("10", text(row(goodsList, 2), R.id.seckill_tv_restriction));
        assertEquals(seckill.getString(R.string.str_to_snap_up), text(row(goodsList, 2), R.id.seckill_tv_shopping));
        // The end of the list asks for the next page, until one comes empty.
        row(goodsList, 11);
        // Binding the row at position 11 asks for the next page, which brings the list from ten to
        // twelve.
        waitUntil(() -> content.getData().size() == 12);
        row(goodsList, 13);
        // Scrolling past the twelfth goods asks for another page; it comes back empty, so the size
        // stays at twelve.
        settle();
        assertEquals(12, content.getData().size());

        row(goodsList, 1).performClick();
        // Idling the main looper runs the click's posted work, so the details start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = nextStarted();
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        assertEquals("3", details.getStringExtra(CommodityDetailsAty.KEY_GOODS_ID));
        assertEquals("1", details.getStringExtra(CommodityDetailsAty.KEY_SECKILL_LIST_ID));

        // The round to come.
        row(roundList, 1).performClick();
        waitUntil(() -> content.getData().size() == 2);
        assertTrue(((SeckillRoundAdt) roundList.getAdapter()).getData().get(1).isSelected());
        assertEquals(seckill.getString(R.string.str_there_is_still_time_before_the_event_begins), text(row(goodsList, 0), R.id.seckill_tv_round_hint));
    }
}
