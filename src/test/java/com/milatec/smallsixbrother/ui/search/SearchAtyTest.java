/*
 * Drives the search screen end to end. An empty search only shows a toast, while a hot word or a
 * typed word each start the commodity list with that keyword. A tap on a history row repeats its
 * search and moves it to the front, and the footer clears both the stored history and the shown
 * list.
 */
package com.milatec.smallsixbrother.ui.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.ui.commodity.CommodityListAty;
import com.milatec.smallsixbrother.ui.search.adt.SearchHistoryAdt;
import com.milatec.tab.control.flowlayout.TagFlowLayout;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hot words and the search history lead to the commodity list. */
public class SearchAtyTest extends AppTestBase {

    /**
     * Takes the next started intent, asserts it targets the commodity list and returns its keyword
     * extra; each call consumes one start, so calls must match searches one to one.
     */
    private static String searched() {
        Intent list = nextStarted();
        assertEquals(CommodityListAty.class.getName(), list.getComponent().getClassName());
        return list.getStringExtra(CommodityListAty.KEY_KEYWORD);
    }

    @Test
    public void hotWordsInputAndHistorySearchNewestFirstUntilCleared() {
        SearchAty search = start(SearchAty.class, null);
        // The hot-word layout is looked up again on each poll, and the wait holds until it has
        // five tags.
        waitUntil(() -> search.findViewById(R.id.search_tfl_hot) != null
                && ((TagFlowLayout) search.findViewById(R.id.search_tfl_hot)).getChildCount() == 5);
        click(search, R.id.search_tv_search);
        waitForToast(search.getString(R.string.str_no_input_search_content_hint));

        ((TagFlowLayout) search.findViewById(R.id.search_tfl_hot)).getChildAt(1).performClick();
        assertEquals("叉烧", searched());
        type(search, R.id.search_edt_input, "奶茶");
        click(search, R.id.search_tv_search);
        assertEquals("奶茶", searched());
        // A history row searches again and comes back to the top.
        RecyclerView list = search.findViewById(R.id.search_rv_shortcut);
        SearchHistoryAdt history = (SearchHistoryAdt) list.getAdapter();
        assertEquals(Arrays.asList("奶茶", "叉烧"), history.getData());
        // The data is ["奶茶", "叉烧"], yet position 2 searches "叉烧", so adapter positions sit one
        // ahead of the data list.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("叉烧", searched());
        assertEquals(Arrays.asList("叉烧", "奶茶"), ProjectCache.getHistory());

        // The footer clears it.
        View clear = search.findViewById(R.id.search_tv_clear_search_hint);
        assertEquals(View.VISIBLE, clear.getVisibility());
        ((View) clear.getParent()).performClick();
        waitUntil(() -> search.findViewById(R.id.search_tv_no_search_hint).getVisibility() == View.VISIBLE);
        assertTrue(ProjectCache.getHistory().isEmpty());
        assertEquals(0, history.getData().size());
    }
}
