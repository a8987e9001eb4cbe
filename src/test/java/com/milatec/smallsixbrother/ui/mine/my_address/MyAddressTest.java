/*
 * Opens the member's address list after login and checks the first row's address, the title taken
 * from the sex field, and that only the first address shows the default mark.
 */
package com.milatec.smallsixbrother.ui.mine.my_address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The member's addresses, the default one marked. */
public class MyAddressTest extends MineTestBase {

    @Test
    public void addressesAreListedWithTheDefaultMarked() {
        login();
        MyAddressAty addresses = start(MyAddressAty.class, null);
        RecyclerView list = addresses.findViewById(R.id.my_address_rv_content);
        // The wait is on adapter data, which arrives with the server reply, so the rows exist
        // before they are read.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        View first = row(list, 0);
        assertEquals("桂东县沤江镇解放路32号", text(first, R.id.my_address_tv_address));
        // The test compares with the string resource, so it follows whatever text that resource
        // holds.
        assertEquals(addresses.getString(R.string.str_sir), text(first, R.id.my_address_tv_sex));
        assertEquals(View.VISIBLE, first.findViewById(R.id.my_address_tv_is_default).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.my_address_tv_is_default).getVisibility());
    }
}
