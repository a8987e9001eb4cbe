/*
 * Drives the about-us screen against the test shop server. It waits for the shop name to load,
 * then checks the address and the two licence rows. Last, it taps the phone number and inspects
 * the dial intent the screen starts.
 */
package com.milatec.smallsixbrother.ui.mine.about_su;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The shop's details, its licences, and dialling its phone. */
public class AboutUsTest extends MineTestBase {

    @Test
    public void shopDetailsShowAndThePhoneDials() {
        AboutUsAty about = start(AboutUsAty.class, null);
        waitUntil(() -> text(about, R.id.about_us_tv_shop_name).equals("小六哥快餐"));
        assertEquals("广州市天河区体育西路100号", text(about, R.id.about_us_shop_address));
        assertEquals(2, ((RecyclerView) about.findViewById(R.id.about_us_rv_business_aptitude)).getAdapter().getItemCount());

        // ACTION_DIAL only opens the dialler with the number filled in, so the screen needs no
        // call permission and the test only has to read the intent's action and data.
        click(about, R.id.about_us_tv_phone);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88880000", dial.getDataString());
    }
}
