/*
 * Drives the main activity under Robolectric against the shop server state: tab clicks and the
 * tabs that need login, the show-content extra at start and on a new intent, the first-run consent
 * and update dialogs, and the closed-shop alert. Each test builds the activity through main(),
 * which waits until start-up has selected a tab. dialog() finds dialog fragments by tag, and
 * callers wait for it to return non-null before touching the dialog.
 */
package com.milatec.smallsixbrother.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.products.ProductsAty;
import com.milatec.smallsixbrother.ui.vip.VipFgt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, its start-up dialogs and the way back out. */
public class MainAtyTest extends AppTestBase {

    private static MainAty main(Intent intent) {
        MainAty main = Robolectric.buildActivity(MainAty.class, intent).setup().get();
        // A selected home or vip tab is the sign that start-up has picked a tab, so callers assert
        // only after this.
        waitUntil(() -> main.findViewById(R.id.main_tv_index).isSelected() || main.findViewById(R.id.main_tv_vip).isSelected());
        return main;
    }

    /**
     * Returns null while no fragment has the tag, which is why callers wrap it in waitUntil before
     * using it.
     */
    private static DialogFragment dialog(MainAty main, String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void tabsNeedLoginWhereTheySayAndProductsOpensItsScreen() {
        MainAty main = main(null);
        click(main, R.id.main_tv_products);
        assertEquals(ProductsAty.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.main_tv_vip);
        // Before login the vip tab starts the login screen instead of switching, and the home tab
        // stays selected.
        assertEquals(LoginAty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.findViewById(R.id.main_tv_index).isSelected());

        login();
        click(main, R.id.main_tv_vip);
        assertTrue(main.findViewById(R.id.main_tv_vip).isSelected());
        Fragment shown = null;
        // The last visible fragment found wins, and the assertion needs it to be the vip page.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof VipFgt);

        // Back goes home first, then asks before leaving.
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.main_tv_index).isSelected());
        main.onBackPressed();
        waitUntil(() -> dialog(main, "exit") != null);
        Dialog exit = dialog(main, "exit").getDialog();
        assertEquals(main.getString(R.string.str_exit_app_hint), ((TextView) exit.findViewById(R.id.hint_tv_content)).getText().toString());
        exit.findViewById(R.id.hint_tv_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void showContentPicksTheTabAtStartAndOnANewIntent() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainAty.class);
        // Starting with the vip value selects the vip tab; the test logs in first because that tab
        // needs it.
        intent.putExtra(MainAty.KEY_SHOW_CONTENT, MainAty.DISPLAY_CONTENT.DISPLAY_CONTENT_VIP);
        MainAty main = main(intent);
        assertTrue(main.findViewById(R.id.main_tv_vip).isSelected());
        Intent order = new Intent(main, MainAty.class).putExtra(MainAty.KEY_SHOW_CONTENT, MainAty.DISPLAY_CONTENT.DISPLAY_CONTENT_ORDER);
        // onNewIntent is called directly, so the same instance must switch to the order tab
        // without being rebuilt.
        main.onNewIntent(order);
        assertTrue(main.findViewById(R.id.main_tv_order).isSelected());
    }

    /** The update dialog among those shown: it names the new version. */
    private static AlertDialog update() {
        // Matches on a title containing "1.1", the version being offered, and returns null until
        // that dialog has been shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) dialog).getTitle()).contains("1.1")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void firstRunAsksForConsentAndChecksForAnUpdate() {
        MainAty main = main(null);
        waitUntil(() -> update() != null);
        assertTrue(update().isShowing());

        DialogFragment consent = dialog(main, "protocols");
        assertNotNull(consent);
        // Confirming the protocols dialog stores the consent; building a second main screen then
        // checks that it is still stored.
        consent.getDialog().findViewById(R.id.protocols_tv_confirm).performClick();
        assertTrue(ProjectCache.isConsentAgreement());
        main(null);
        assertTrue(ProjectCache.isConsentAgreement());
    }

    @Test
    public void aClosedShopShowsItsOpeningHours() {
        // A range of 00:00-00:00 leaves no open time, so start-up shows the "alert" dialog with
        // the str_shop_proofing title.
        ShopState.data(server).getAsJsonObject("business_hours").addProperty("open_time", "00:00-00:00");
        try {
            MainAty main = main(null);
            waitUntil(() -> dialog(main, "alert") != null);
            Dialog alert = dialog(main, "alert").getDialog();
            assertEquals(main.getString(R.string.str_shop_proofing), ((TextView) alert.findViewById(R.id.alert_tv_title)).getText().toString());
        } finally {
            ShopState.data(server).getAsJsonObject("business_hours").addProperty("open_time", "00:00-23:59");
        }
    }
}
