/*
 * Robolectric tests of MainAty's home tab, which loads its feed from the shop server. They check
 * that the notice, navigation, banner, modules, seckill countdown, recommended rows, badges,
 * location label and latest-order bar show correctly and open the right screens. The before-hook
 * deep-copies the shop data and member 1, and the after-hook writes the copies back into the live
 * objects and clears "amap.location", so each test may change the server state freely. home()
 * builds the screen, waits for the first recommended row and drains the intents started so far, so
 * opened() only sees what the test's own taps start. post() calls the server over HTTP as another
 * client would, for changes the app must discover by itself.
 */
package com.milatec.smallsixbrother.ui.index;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milatec.smallsixbrother.AppTestBase;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.cart.CartAty;
import com.milatec.smallsixbrother.ui.commodity.CommodityListAty;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.location.LocationAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.message.MessageAty;
import com.milatec.smallsixbrother.ui.mine.recommend_awards.RecommendAwardsAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.ui.red_packet.RedPacketAty;
import com.milatec.smallsixbrother.ui.search.SearchAty;
import com.milatec.smallsixbrother.ui.seckill.SeckillAty;
import com.milatec.smallsixbrother.ui.web.WebAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Map;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the main screen against the stand-in. */
public class IndexTest extends AppTestBase {

    /**
     * The permissions the home screen asks for; granting or refusing all three stands for the
     * user's answer to its request.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Controller of the last screen home() built; pause().resume() on it replays the screen's
     * resume handling.
     */
    private ActivityController<MainAty> controller;
    /**
     * Copies taken before each test and written back after it.
     */
    private JsonObject seed;
    private JsonObject member;

    @Before
    public void keepTheShop() {
        seed = ShopState.data(server).deepCopy();
        member = ShopState.member(server, "1").deepCopy();
    }

    @After
    public void restoreTheShop() {
        restore(ShopState.data(server), seed);
        restore(ShopState.member(server, "1"), member);
        System.clearProperty("amap.location");
    }

    /**
     * Works in place: the live object's keys are removed and the saved entries added, so anything
     * holding that object sees the restored state; the keys are copied into a list first so the
     * removal does not alter the set being iterated.
     */
    private static void restore(JsonObject live, JsonObject saved) {
        for (String key : new ArrayList<>(live.keySet())) {
            live.remove(key);
        }
        for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
            live.add(entry.getKey(), entry.getValue());
        }
    }

    /** The main screen on its home tab, as the app opens, once the feed has arrived. */
    private MainAty home() {
        // setup() takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = controller.get();
        // Position 1 is the first row after the header, so a holder there means the feed has been
        // bound.
        waitUntil(() -> row(main, 1) != null);
        // Nothing started so far counts, the permission request included.
        while (nextStarted() != null) {
            continue;
        }
        return main;
    }

    /** The home list's row at the adapter position (0: the header), the list laid out whole. */
    private static View row(MainAty main, int position) {
        RecyclerView list = main.findViewById(R.id.index_rv_content);
        // Measuring and laying the list out at 1080 × 20000 px makes RecyclerView bind every row,
        // so rows far down have holders as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The in-cart number a recommended row shows, null when it shows none. */
    private static String number(MainAty main, int position) {
        // findViewById gives null when the row has no such view, which is how a row showing no
        // in-cart number reads.
        TextView number = row(main, position).findViewById(R.id.commodity_tv_number);
        return number == null ? null : number.getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(MainAty main, int position, int id) {
        tap(row(main, position).findViewById(id));
    }

    /** The navigation entry with the name. */
    private static View navigation(MainAty main, String name) {
        // The label is found by its text, and its parent view is taken as the entry that gets the
        // tap.
        return (View) find(main.findViewById(R.id.index_fnv_navigation), name).getParent();
    }

    /**
     * Depth-first over the view tree; returns the first TextView whose text matches exactly, or
     * null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the app started last, which must be of the class. */
    private static Intent opened(Class<?> cls) {
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int visibility(MainAty main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** One seckill round under way, ending at the time (skips the test when it is past). */
    private static void seckillUntil(LocalTime end) {
        // assumeTrue marks the test as skipped rather than failed when the end has already passed
        // today, for example after 23:59:59.
        assumeTrue(end.isAfter(LocalTime.now()));
        JsonArray rounds = ShopState.data(server).getAsJsonArray("seckill");
        // Ending the first round at "00:00" takes it out of play; the second then runs from
        // midnight to end, cut to whole seconds so its string carries no fraction.
        rounds.get(0).getAsJsonObject().addProperty("end", "00:00");
        rounds.get(1).getAsJsonObject().addProperty("start", "00:00");
        rounds.get(1).getAsJsonObject().addProperty("end", end.truncatedTo(ChronoUnit.SECONDS).toString());
    }

    /** A call of the stand-in by another client of the shop (its staff, the member's other phone). */
    private static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // fields are name–value pairs and only the values are URL-encoded, so ("m_id", "1",
        // "quantity", "2") gives "m_id=1&quantity=2".
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // The reply's flag must be "success"; the whole reply is the assertion message, so a
        // refused call shows why.
        assertEquals(reply.toString(), "success", reply.get("flag").getAsString());
        return reply;
    }

    @Test
    public void feedShowsItsPartsAndEachTapOpensItsScreen() {
        LocalTime end = LocalTime.of(23, 59, 59);
        seckillUntil(end);
        // before and after bracket the moment the countdown was drawn; the seconds shown may not
        // exceed before and may trail after by up to 2.
        long before = Duration.between(LocalTime.now(), end).getSeconds();
        MainAty main = home();
        long after = Duration.between(LocalTime.now(), end).getSeconds();
        assertEquals("满30元免配送费，每日9:00-21:00配送", text(main, R.id.index_tv_notice));
        assertEquals(View.VISIBLE, visibility(main, R.id.index_group_seckill));
        // For example 01:02:03 reads as 3600 + 120 + 3 = 3723 seconds.
        long shown = Integer.parseInt(text(main, R.id.count_time_tv_hour)) * 3600L
                + Integer.parseInt(text(main, R.id.count_time_tv_minute)) * 60 + Integer.parseInt(text(main, R.id.count_time_tv_second));
        assertTrue(shown <= before && shown >= after - 2);
        assertEquals("叉烧双拼饭", ((TextView) row(main, 2).findViewById(R.id.commodity_tv_name)).getText().toString());

        // The banner's page shown: the first advert, rule 2, goods 1.
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.index_cb_advert)).getChildAt(0)).getChildAt(0));
        Intent details = opened(CommodityDetailsAty.class);
        assertEquals("1", details.getStringExtra(CommodityDetailsAty.KEY_GOODS_ID));
        assertEquals("normalCommodity", details.getStringExtra(CommodityDetailsAty.KEY_COMMODITY_TYPE));
        tap(navigation(main, "饮品"));
        assertEquals("3", opened(CommodityListAty.class).getStringExtra(CommodityListAty.KEY_SPE_ID));
        // The second module's images: image1 follows rule 2 to goods 4, image2 rule 4.
        View module = ((RecyclerView) main.findViewById(R.id.index_rv_module)).findViewHolderForAdapterPosition(1).itemView;
        tap(module.findViewById(R.id.index_module_iv_image1));
        assertEquals("4", opened(CommodityDetailsAty.class).getStringExtra(CommodityDetailsAty.KEY_GOODS_ID));
        tap(module.findViewById(R.id.index_module_iv_image2));
        opened(RedPacketAty.class);
        RecyclerView seckill = main.findViewById(R.id.index_rv_seckill_commodity);
        // Position 1 of the seckill list is goods 5 in seckill list 2.
        tap(seckill.findViewHolderForAdapterPosition(1).itemView);
        Intent seckillDetails = opened(CommodityDetailsAty.class);
        assertEquals("seckillCommodity", seckillDetails.getStringExtra(CommodityDetailsAty.KEY_COMMODITY_TYPE));
        assertEquals("5", seckillDetails.getStringExtra(CommodityDetailsAty.KEY_GOODS_ID));
        assertEquals("2", seckillDetails.getStringExtra(CommodityDetailsAty.KEY_SECKILL_LIST_ID));
        tap(main.findViewById(R.id.index_view_seckill_left_bg));
        opened(SeckillAty.class);
        // Row 3 is goods 3, and a tap on the row opens its details.
        tap(row(main, 3));
        assertEquals("3", opened(CommodityDetailsAty.class).getStringExtra(CommodityDetailsAty.KEY_GOODS_ID));
        click(main, R.id.index_tv_search);
        opened(SearchAty.class);
    }

    @Test
    public void rulesOneToSevenOpenTheirScreens() {
        // The first navigation entry is made a rule-1 link before the feed loads, so its tap opens
        // WebAty on the param.
        JsonObject first = ShopState.data(server).getAsJsonArray("navigation").get(0).getAsJsonObject();
        first.addProperty("target_rule", "1");
        first.addProperty("param", "https://shop.example/notice");
        MainAty main = home();
        tap(navigation(main, "热销"));
        assertEquals("https://shop.example/notice", opened(WebAty.class).getStringExtra(WebAty.KEY_URL));
        tap(navigation(main, "详情"));
        assertEquals("2", opened(CommodityDetailsAty.class).getStringExtra(CommodityDetailsAty.KEY_GOODS_ID));
        tap(navigation(main, "主食"));
        assertEquals("2", opened(CommodityListAty.class).getStringExtra(CommodityListAty.KEY_SPE_ID));
        tap(navigation(main, "领券"));
        opened(RedPacketAty.class);
        tap(navigation(main, "会员"));
        // This entry reopens MainAty with the VIP content selected.
        assertEquals(MainAty.DISPLAY_CONTENT.DISPLAY_CONTENT_VIP, opened(MainAty.class).getSerializableExtra(MainAty.KEY_SHOW_CONTENT));
        tap(navigation(main, "邀请"));
        opened(RecommendAwardsAty.class);
        // Rule 5, the lucky draw: the login first, then its address for the member.
        tap(navigation(main, "抽奖"));
        opened(LoginAty.class);
        login();
        tap(navigation(main, "抽奖"));
        // A one-element array lets the lambda keep the intent; the draw's screen is waited for,
        // since it is not started at once.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(WebAty.class.getName(), started[0].getComponent().getClassName());
        // m_id=1, the logged-in member, is appended to the draw's address.
        assertEquals("https://shop.example/turntable?m_id=1", started[0].getStringExtra(WebAty.KEY_URL));
    }

    @Test
    public void theSeckillCountdownEndingReloadsTheFeed() {
        // The round ends 30 s from now. The notice is changed on the server only after the feed
        // has loaded, so the old notice still showing after 5 s of looper time means no early
        // reload; 26 s more passes the end and brings in the new notice.
        seckillUntil(LocalTime.now().plusSeconds(30));
        MainAty main = home();
        ShopState.data(server).addProperty("notice", "下一场秒杀即将开始");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        assertEquals("满30元免配送费，每日9:00-21:00配送", text(main, R.id.index_tv_notice));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        waitUntil(() -> "下一场秒杀即将开始".equals(text(main, R.id.index_tv_notice)));
    }

    @Test
    public void addAndRemoveARecommendedItem() {
        login();
        MainAty main = home();
        // Row 1 has no specifications, so plus and minus change the cart directly: 1, then 2, then
        // back to 1 with "已减少数量", then removed with "已移出购物车", after which the row shows no number.
        tapRow(main, 1, R.id.commodity_iv_plus);
        waitForToast("已加入购物车");
        waitUntil(() -> "1".equals(number(main, 1)));
        tapRow(main, 1, R.id.commodity_iv_plus);
        waitUntil(() -> "2".equals(number(main, 1)));
        tapRow(main, 1, R.id.commodity_iv_minus);
        waitForToast("已减少数量");
        waitUntil(() -> "1".equals(number(main, 1)));
        tapRow(main, 1, R.id.commodity_iv_minus);
        waitForToast("已移出购物车");
        waitUntil(() -> number(main, 1) == null);
        // A commodity with specifications is chosen in the specification dialog.
        tapRow(main, 2, R.id.commodity_tv_specification_btn);
        // The specification dialog is shown in IndexFgt's child fragment manager, whose pending
        // transactions must run before the tag lookup.
        IndexFgt index = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFgt) {
                index = (IndexFgt) fragment;
            }
        }
        index.getChildFragmentManager().executePendingTransactions();
        assertNotNull(index.getChildFragmentManager().findFragmentByTag("specification"));
    }

    @Test
    public void addingNeedsTheLoginAndStopsAtTheStock() {
        MainAty main = home();
        // Logged out, plus opens the login instead of adding.
        tapRow(main, 1, R.id.commodity_iv_plus);
        opened(LoginAty.class);
        login();
        // With a stock of 1 on the server, the first add succeeds and the second is refused; after
        // settling the row still shows 1.
        ShopState.data(server).getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("stock", "1");
        tapRow(main, 1, R.id.commodity_iv_plus);
        waitUntil(() -> "1".equals(number(main, 1)));
        tapRow(main, 1, R.id.commodity_iv_plus);
        waitForToast("库存不足");
        settle();
        assertEquals("1", number(main, 1));
    }

    @Test
    public void unreadCountShowsOnResumeAndOpensTheMessages() {
        login();
        MainAty main = home();
        // Member 1 starts with 2 unread messages; once ids 1 and 2 are marked read, the resume
        // alone hides the badge.
        waitUntil(() -> "2".equals(text(main, R.id.index_tv_newest_message)));
        assertEquals(View.VISIBLE, visibility(main, R.id.index_tv_newest_message));
        JsonArray read = new JsonArray();
        read.add("1");
        read.add("2");
        ShopState.member(server, "1").add("read", read);
        controller.pause().resume();
        waitUntil(() -> visibility(main, R.id.index_tv_newest_message) == View.GONE);
        click(main, R.id.index_tv_message);
        opened(MessageAty.class);
    }

    @Test
    public void loggedOutTheHomeShowsNoCountsAndAsksForTheLogin() {
        MainAty main = home();
        // Lets any pending replies land, so "nothing shown" is not just "not loaded yet".
        settle();
        assertEquals(View.GONE, visibility(main, R.id.index_tv_newest_message));
        assertEquals(View.GONE, visibility(main, R.id.cart_tv_number));
        assertEquals(View.GONE, visibility(main, R.id.index_include_lately));
        click(main, R.id.index_tv_message);
        opened(LoginAty.class);
        click(main, R.id.index_include_cart);
        opened(LoginAty.class);
    }

    @Test
    public void locationLabelFromTheFixAndFromLocationAty() {
        // Sets the fix for the location lookup; the after-hook clears it.
        System.setProperty("amap.location", "26.077810,113.944630");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        login();
        MainAty main = home();
        waitUntil(() -> "桂东县人民政府".equals(text(main, R.id.index_tv_location)));
        // The label from the fix is also kept as the cached city name.
        assertEquals("桂东县人民政府", ProjectCache.getCityName());

        click(main, R.id.index_tv_location);
        // Built from the intent the tap started, since Robolectric records started activities
        // rather than running them.
        LocationAty location = Robolectric.buildActivity(LocationAty.class, opened(LocationAty.class)).setup().get();
        RecyclerView addresses = location.findViewById(R.id.location_rv_content);
        waitUntil(() -> addresses.getAdapter().getItemCount() > 2);
        // Laid out whole, as in row(), so position 1 has a holder.
        addresses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        addresses.layout(0, 0, 1080, 20000);
        tap(addresses.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(location.isFinishing());
        // Choosing an address finishes LocationAty; on resume the home screen shows the chosen
        // address as its label.
        controller.pause().resume();
        assertEquals("桂东县沤江镇解放路32号", text(main, R.id.index_tv_location));
    }

    @Test
    public void aRefusedPermissionToastsAndAFixAwayFromPlacesKeepsItsName() {
        MainAty main = home();
        // The request stays recorded by the shadow even though home() drained the started intents;
        // refusing all three gives the error toast and the no-location hint.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        waitForToast(main.getString(R.string.str_location_permission_open_error));
        assertEquals(main.getString(R.string.str_no_select_location_hint), text(main, R.id.index_tv_location));

        // Granted on the next start; the fix lies 440 m from the nearest place, so it has no AOI name.
        System.setProperty("amap.location", "26.0800,113.9400");
        // A second MainAty; controller now refers to it, so the later pause and resume act on
        // again.
        MainAty again = home();
        request = shadowOf(again).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        again.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        waitUntil(() -> "沤江农贸市场".equals(text(again, R.id.index_tv_location)));
        // The resume leaves the label as it is instead of bringing the hint back.
        controller.pause().resume();
        assertEquals("沤江农贸市场", text(again, R.id.index_tv_location));
    }

    @Test
    public void latestOrderBarShowsTheOpenOrderUntilItIsCancelled() throws IOException {
        login();
        // The cart line and the order are created by another client over HTTP, so the app learns
        // of them only through its own requests.
        post("Goods/addToCart", "m_id", "1", "goods_id", "1", "quantity", "1", "add_type", "1", "goods_attr_ids", "");
        String orderId = post("Flow/submitOrder", "m_id", "1", "cart_ids", "", "address_id", "1", "dlv_time", "", "coupons", "", "remark", "")
                .getAsJsonObject("data").get("order_id").getAsString();
        MainAty main = home();
        waitUntil(() -> visibility(main, R.id.index_include_lately) == View.VISIBLE);
        assertEquals("订单待支付，请尽快完成支付", text(main, R.id.lately_tv_horseman_status));
        // An unpaid order shows its status text without any rider distance, and a tap opens its
        // details under "orderId".
        assertEquals(View.GONE, visibility(main, R.id.lately_tv_horseman_distance));
        click(main, R.id.index_include_lately);
        assertEquals(orderId, opened(OrderDetailsAty.class).getStringExtra("orderId"));

        post("OrderInfo/cancelOrder", "m_id", "1", "order_id", orderId, "reason_id", "1");
        // Cancelled from outside; 30 s of looper time is what lets the home screen find out and
        // hide the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitUntil(() -> visibility(main, R.id.index_include_lately) == View.GONE);
    }

    @Test
    public void cartBadgeFollowsTheCartAndOpensIt() throws IOException {
        login();
        // Two of goods 3 are added from outside, so the badge reads 2 and row 3, goods 3, shows 2.
        post("Goods/addToCart", "m_id", "1", "goods_id", "3", "quantity", "2", "add_type", "1", "goods_attr_ids", "");
        MainAty main = home();
        waitUntil(() -> "2".equals(text(main, R.id.cart_tv_number)));
        assertEquals(View.VISIBLE, visibility(main, R.id.cart_tv_number));
        assertEquals("2", number(main, 3));
        click(main, R.id.index_include_cart);
        opened(CartAty.class);

        // Emptied on another screen, which tells the cart's listeners.
        ShopState.member(server, "1").remove("cart");
        CartCommodityInfoPromulgator.getInstance().refresh();
        // The badge and the rows follow two replies: both are waited for.
        waitUntil(() -> visibility(main, R.id.cart_tv_number) == View.GONE && number(main, 3) == null);
        click(main, R.id.index_include_cart);
        // With the cart empty, a tap on the cart bar starts nothing.
        assertNull(nextStarted());
    }
}
