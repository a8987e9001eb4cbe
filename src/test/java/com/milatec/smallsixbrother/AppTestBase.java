package com.milatec.smallsixbrother;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.configs.LoginStatus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on Robolectric against the shop's stand-in, started anew for each test class on a
 * free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String ACCOUNT = "13800000001";
    protected static final String PASSWORD = "123456";

    protected static ShopServer server;

    @BeforeClass
    public static void startShop() throws IOException {
        server = ShopServer.start(0);
        System.setProperty("shop.baseUrl", server.baseUrl());
    }

    /**
     * The app's activity stack outlives a test's application: empty it. Bound clicks stay
     * blocked after a tap until the main looper has run: let it run.
     */
    @After
    public void finishActivities() {
        shadowOf(Looper.getMainLooper()).idle();
        AppManager.getInstance().AppExit(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void stopShop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: the stand-in answers on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets replies in flight arrive, where nothing on the screen tells when they have. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Bound click listeners ignore a second tap until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs the seed member in through the login screen, by password. */
    protected static void login() {
        LoginAty login = start(LoginAty.class, null);
        click(login, R.id.login_tv_switchover_login_way);
        type(login, R.id.login_edt_account, ACCOUNT);
        type(login, R.id.login_edt_password, PASSWORD);
        click(login, R.id.login_fbtn_login);
        waitUntil(login::isFinishing);
        waitUntil(LoginStatus::isLogin);
    }
}
