/*
 * Drives the launch screens under Robolectric. The first test calls AppStart.launch twice, and the
 * order matters: the guide shown on the first call writes the "isFirst" preference, so the second
 * call lands on MainAty with the home tab selected. The second test runs AdvertAty three ways:
 * left to count down, tapped after the countdown shows, and tapped when only created.
 */
package com.milatec.smallsixbrother.ui.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.AppStart;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.index.IndexFgt;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.toolkit.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher routes a first launch to the guide and a later one to the main screen. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchShowsTheGuideAndALaterOneTheHomeTab() {
        // With the default "isFirst" still unset, the launcher picks the guide.
        Activity guide = AppStart.launch();
        assertTrue(guide instanceof GuideAty);
        // The flag is already false once the guide is up, so it is written on entry rather than on
        // leaving, which is why the later launch at the end of this test skips the guide.
        assertFalse(PreferencesUtils.getBoolean(guide, "isFirst", true));
        View enter = guide.findViewById(R.id.guide_view_btn);
        assertEquals(View.GONE, enter.getVisibility());

        // Swiping to the last page shows the enter button, which opens the main screen.
        RecyclerView pages = (RecyclerView) ((ConvenientBanner<?>) guide.findViewById(R.id.guide_cb_content)).getChildAt(0);
        // Page index 2 is taken as the last guide page; the enter button was GONE until then.
        pages.smoothScrollToPosition(2);
        // A smooth scroll advances on posted animation frames, so the paused main looper is run
        // through two virtual seconds to let the scroll and the page-change callback finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(guide, R.id.guide_view_btn);
        // The enter button starts MainAty rather than the guide opening it in place.
        assertEquals(MainAty.class.getName(), nextStarted().getComponent().getClassName());

        // Same launcher call as above, now with "isFirst" false.
        Activity main = AppStart.launch();
        assertTrue(main instanceof MainAty);
        // The home tab label's selected state and the fragment in the content frame both show the
        // index tab.
        assertTrue(main.findViewById(R.id.main_tv_index).isSelected());
        assertTrue(((MainAty) main).getSupportFragmentManager().findFragmentById(R.id.main_framelay_content) instanceof IndexFgt);
    }

    @Test
    public void advertCountsDownToTheMainScreenAndATapFollowsItsRule() {
        // The countdown label only becomes visible once the advert has loaded, hence the wait.
        AdvertAty advert = start(AdvertAty.class, null);
        waitUntil(() -> advert.findViewById(R.id.advert_tv_time).getVisibility() == View.VISIBLE);
        // The countdown starts from three seconds.
        assertEquals("3s跳过", text(advert, R.id.advert_tv_time));
        // Four virtual seconds cover the three-second countdown with a margin, after which the
        // main screen is started and the advert screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainAty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(advert.isFinishing());

        AdvertAty tapped = start(AdvertAty.class, null);
        waitUntil(() -> tapped.findViewById(R.id.advert_tv_time).getVisibility() == View.VISIBLE);
        // A tap during the countdown follows the advert's rule instead of waiting it out.
        click(tapped, R.id.advert_iv_content);
        // The rule's screen opens over the main screen.
        Intent details = nextStarted();
        assertEquals(CommodityDetailsAty.class.getName(), details.getComponent().getClassName());
        // Two intents follow in order: the details screen with goodsId "1", then the main screen.
        assertEquals("1", details.getStringExtra("goodsId"));
        assertEquals(MainAty.class.getName(), nextStarted().getComponent().getClassName());

        // A tap before the advert has come still leads on.
        AdvertAty early = Robolectric.buildActivity(AdvertAty.class).create().get();
        // Only create() has run, so the screen is neither resumed nor counting down when the image
        // is tapped.
        early.findViewById(R.id.advert_iv_content).performClick();
        assertEquals(MainAty.class.getName(), nextStarted().getComponent().getClassName());
    }
}
