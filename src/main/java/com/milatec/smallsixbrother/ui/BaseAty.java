/*
 * Base activity for the app's screens, built on BaseActivity. At creation it reports app start to
 * the push service, tints the status bar and sets the action bar's back arrow. It also offers
 * helpers for resources, unit conversion and the logged-in member ID. The status bar color is
 * picked by manufacturer and API level, and dark icons are then switched on through vendor flags
 * found by reflection on Xiaomi and Meizu devices. Any reflection failure is printed and ignored,
 * and subclasses can override isChangeStatusBar to skip the status bar change.
 */
package com.milatec.smallsixbrother.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.DataSet;
import com.milatec.smallsixbrother.config.User;
import com.milatec.tab.toolkit.StatusBarUtil;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BaseActivity;
import com.milatec.tab.ui.BasePresenter;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseAty<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported for every screen that extends this class, before any status bar or action bar
        // setup.
        PushAgent.getInstance(this).onAppStart();
        // A subclass that returns false keeps its own status bar.
        if (isChangeStatusBar()) {
            changeStatusBar();
        }
        ActionBar supportActionBar = getSupportActionBar();
        if(null != supportActionBar){
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_default_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * @Description: 隐藏toolbar的分割线
     */
    protected void hideDivider() {
        try {
            // getDeclaredField looks only at the concrete subclass, so the divider field must be
            // declared there; if it is missing, the trace is printed and nothing changes.
            Field mDivider = getClass().getDeclaredField("divider");
            mDivider.setAccessible(true);
                ((View) mDivider.get(this)).setVisibility(View.GONE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void changeStatusBar() {
        // android 6.0以上MIUI新版本
        if (Build.MANUFACTURER.equals("Xiaomi") || Build.MANUFACTURER.equals("Meizu") || android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.action_bg), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 255);
        }

        if (Build.MANUFACTURER.equals("Xiaomi")) {
            setMiuiStatusBarDarkMode(true);
        }

        if (Build.MANUFACTURER.equals("Meizu")) {
            setMeizuStatusBarDarkIcon(true);
        }
    }

    private boolean setMiuiStatusBarDarkMode(boolean darkmode) {
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            int darkModeFlag = 0;
            // The flag value comes from MIUI's own LayoutParams class; where that class is
            // missing, the exception is caught and false is returned.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The mask is the same flag, so only that bit is set (dark) or cleared (light) and
            // other extra flags keep their values.
            extraFlagField.invoke(getWindow(),darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setMeizuStatusBarDarkIcon(boolean dark) {
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // If the bit were 0x200, flags of 0x1 would become 0x201 for dark, and 0x201 would go
            // back to 0x1 for light.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The changed flags take effect only once the attributes are set back on the window.
            getWindow().setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * <br>描述：获取m_id
     *
     * @return m_id
     */
    protected String getMemberId() {
        String m_id = "";
        User user = null;
        // Returns "" when logged out or when no user is stored.
        if (LoginStatus.isLogin()) {
            user = DataSet.getInstance().getUser();
        }
        if (null != user) {
            m_id = user.getM_id();
        }
        return m_id;
    }

    /**
     * Return the string value associated with a particular resource ID. It
     * will be stripped of any styled text information.
     */
    protected String getStr(int id) {
        return getResources().getString(id);
    }

    /**
     * Return a color integer associated with a particular resource ID. If the
     * resource holds a complex {@link android.content.res.ColorStateList}, then the default color
     * from the set is returned.
     */
    protected int getClr(int id) {
        // From API 23 the color is resolved against the activity's theme.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(id, getTheme()) : getResources().getColor(id);
    }

    protected int dp2px(float dp) {
        return AutoSizeUtils.dp2px(this, dp);
    }

    protected int sp2px(float sp) {
        return AutoSizeUtils.sp2px(this, sp);
    }

    /**
     * Defaults to true, so every screen tints its status bar unless it overrides this.
     */
    public boolean isChangeStatusBar() {
        return true;
    }

    @Override
    protected boolean isStatusBarDark() {
        return true;
    }
}
