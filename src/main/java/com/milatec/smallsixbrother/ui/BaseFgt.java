package com.milatec.smallsixbrother.ui;

import android.os.Build;

import com.milatec.smallsixbrother.config.DataSet;
import com.milatec.smallsixbrother.config.User;
import com.milatec.tab.toolkit.configs.LoginStatus;
import com.milatec.tab.ui.BaseFragment;
import com.milatec.tab.ui.BasePresenter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseFgt<V, T extends BasePresenter<V>> extends BaseFragment<V, T> {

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
        // getActivity() is null when the fragment is detached, so this is only valid while
        // attached.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(id, getActivity().getTheme()) : getResources().getColor(id);
    }

    /**
     * Returns "" when logged out or when no user is stored, the same as getMemberId in BaseAty.
     */
    protected String getUserId() {
        String m_id = "";
        User user = null;
        if (LoginStatus.isLogin()) {
            user = DataSet.getInstance().getUser();
        }
        if (null != user) {
            m_id = user.getM_id();
        }
        return m_id;
    }

    protected int dp2px(int dp) {
        return AutoSizeUtils.dp2px(getContext(), dp);
    }
}
