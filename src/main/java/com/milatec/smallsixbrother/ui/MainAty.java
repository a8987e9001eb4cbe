/*
 * Main screen that hosts a bottom navigation bar. The bar is built from the views referenced by a
 * ConstraintLayout Group. Clicking an item marks it selected, recolours and resizes the status-bar
 * strip, and adds the Fragment class mapped to it in DISPLAY_CONTENT; the products item opens
 * ProductsAty instead, and the VIP and order items first require a login check. The tab to show
 * comes from an intent extra, both when the activity is created and when it receives a new intent.
 * Creation also starts an update check and shows the protocols dialog until consent is stored;
 * requestData fetches business hours and may show an alert.
 */
package com.milatec.smallsixbrother.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.GetTimeBean;
import com.milatec.smallsixbrother.config.ProjectCache;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.dialog.ProtocolsDialog;
import com.milatec.smallsixbrother.ui.dialog.alert.AlertDialog;
import com.milatec.smallsixbrother.ui.dialog.hint.HintDialog;
import com.milatec.smallsixbrother.ui.index.IndexFgt;
import com.milatec.smallsixbrother.ui.mine.MineFgt;
import com.milatec.smallsixbrother.ui.order.OrderFgt;
import com.milatec.smallsixbrother.ui.products.ProductsAty;
import com.milatec.smallsixbrother.ui.vip.VipFgt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.tab.control.update.UpdateManager;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

public class MainAty extends BaseAty {

    /**
     * Intent extra key whose value is a DISPLAY_CONTENT constant, read as Serializable in
     * onCreateActivity and onNewIntent; when the extra is absent, both fall back to the index tab.
     */
    public static final String KEY_SHOW_CONTENT = "showContent";

    /**
     * Root layout used to find navigation item views by id through getViewById.
     */
    private ConstraintLayout mainConlayRoot;
    /**
     * Group whose referenced ids are the navigation items; onBackPressed treats the first id as
     * the home tab.
     */
    private Group mainGroupNavigation;
    /**
     * Strip behind the translucent status bar; setImmerseLayout recolours and resizes it whenever
     * a tab is chosen.
     */
    private View mainViewStatusBg;

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        mActionBar.hide();
        mainViewStatusBg = findViewById(R.id.main_view_status_bg);
        mainConlayRoot = (ConstraintLayout) findViewById(R.id.main_conlay_root);
        mainGroupNavigation = (Group) findViewById(R.id.main_group_navigation);
        // Runs after onCreateActivity returns, on the UI thread. Listeners must be attached before
        // performClick, or the click would do nothing.
        mainGroupNavigation.post(new Runnable() {
            @Override
            public void run() {
                initializeNavigation(mainConlayRoot, mainGroupNavigation);
                DISPLAY_CONTENT actual = (DISPLAY_CONTENT) getIntent().getSerializableExtra(KEY_SHOW_CONTENT);
                // Example: with no extra, actual is null and becomes DISPLAY_CONTENT_INDEX, so
                // main_tv_index is clicked through the listener set just above.
                actual = null == actual ? DISPLAY_CONTENT.DISPLAY_CONTENT_INDEX : actual;
                // 显示要显示的 Fragment
                mainConlayRoot.getViewById(actual.getNavigationItemId()).performClick();
            }
        });
        // 检测更新
        UpdateManager.checkUpdate();
        // 协议
        if (!ProjectCache.isConsentAgreement()) {
            // Shown only while consent is not stored. Cancelling exits the app; confirming stores
            // consent, so later launches skip the dialog.
            new ProtocolsDialog()
                    .setCallback(new ProtocolsDialog.Callback() {
                        @Override
                        public void onCancel() {
                            AppManager.getInstance().AppExit(MainAty.this);
                        }

                        @Override
                        public void onConfirm() {
                            ProjectCache.setConsentAgreement(true);
                        }
                    })
                    .show(getSupportFragmentManager(), "protocols");
        }
    }

    @Override
    public boolean isChangeStatusBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // 营业时间
        getTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared OrderInfoObserver instance when this activity is destroyed.
        OrderInfoObserver.getInstance().stop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resolved the same way as at creation. If the requested tab is already selected, its
        // click listener returns early and no fragment is added again.
        DISPLAY_CONTENT actual = (DISPLAY_CONTENT) intent.getSerializableExtra(KEY_SHOW_CONTENT);
        actual = null == actual ? DISPLAY_CONTENT.DISPLAY_CONTENT_INDEX : actual;
        // 显示要显示的 Fragment
        mainConlayRoot.getViewById(actual.getNavigationItemId()).performClick();
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_framelay_content;
    }

    @Override
    public void onBackPressed() {
        // If a tab other than the first is selected, the first is clicked, which makes it the
        // selected tab. Otherwise a confirm dialog is shown, and confirming exits the app.
        View firstView = mainConlayRoot.getViewById(mainGroupNavigation.getReferencedIds()[0]);
        if (!firstView.isSelected()) {
            firstView.performClick();
        } else {
            new HintDialog()
                    .setHintContent(getStr(R.string.str_exit_app_hint))
                    .setCallback(new HintDialog.Callback() {
                        @Override
                        public void onCancel(View view, String tag) {

                        }

                        @Override
                        public void onConfirm(View view, String tag) {
                            AppManager.getInstance().AppExit(MainAty.this);
                        }
                    })
                    .show(getSupportFragmentManager(), "exit");
        }
    }

    /**
     * 设置沉浸布局
     *
     * @param context 上下文
     * @param view    状态栏高度位置
     */
    public void setImmerseLayout(Context context, View view, int statusColor) {
        // With a null context or view, neither the colour nor the height is changed.
        if (null == context || null == view) {
            return;
        }
        // 设置背景色
        view.setBackgroundColor(statusColor);
        // 设置高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(context);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (null == params) {
                // Fallback params for a view that has none yet, so that the height can still be
                // set.
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = statusBarHeight;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 获取状态栏高度(像素)
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name. An id of 0 means it was not found, and the
        // method returns a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initializeNavigation(ConstraintLayout constraintLayoutRoot, Group referencedGroup) {
        if (null == constraintLayoutRoot || null == referencedGroup) {
            return;
        }
        final ConstraintLayout layoutRoot = constraintLayoutRoot;
        final Group groupItems = referencedGroup;
        // 向 Navigation 的子 item 响应点击
        for (int viewId : groupItems.getReferencedIds()) {
            View view = layoutRoot.getViewById(viewId);
            if (null != view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 已经是选中状态
                        if (view.isSelected()) {
                            return;
                        }
                        // 要应用的 Fragment
                        DISPLAY_CONTENT displayContent = getDisplayContent(mainGroupNavigation, view.getId());
                        // 需要登录判断
                        if (displayContent.isNeedLogin() && !LoginStatusUtils.checkLoginStatus(MainAty.this)) {
                            return;
                        }
                        // 跳转 Activity
                        switch (displayContent) {
                            // Products has no fragment (its class is null). It opens ProductsAty
                            // and returns before the selection change, so the previously selected
                            // tab stays highlighted.
                            case DISPLAY_CONTENT_PRODUCTS:
                                MainAty.this.startActivity(ProductsAty.class, null);
                                return;
                        }
                        // 更改选中状态
                        changeNavigationItemSelectedStatus(layoutRoot, groupItems, view.getId());
                        // 设置状态栏的显示
                        setImmerseLayout(MainAty.this, mainViewStatusBg, displayContent.getStatusColor());
                        // 显示 Fragment
                        addFragment(displayContent.getDisplayContent(), null);
                    }
                });
            }
        }
    }

    /**
     * 选中 Navigation Item 的样式变化
     *
     * @param referencedId Navigation Item ID
     */
    private void changeNavigationItemSelectedStatus(ConstraintLayout constraintLayoutRoot, Group referencedGroup, int referencedId) {
        // 判断是否是正确的 Navigation Item ID
        if (!isNavigationItemId(referencedGroup, referencedId)) {
            return;
        }
        // 更改 Selected 状态
        int[] referencedIds = referencedGroup.getReferencedIds();
        // After the loop, only the item whose id matches is selected and every other item is
        // cleared.
        for (int itemId : referencedIds) {
            View itemView = constraintLayoutRoot.getViewById(itemId);
            if (null != itemView) {
                itemView.setSelected(referencedId == itemId);
            }
        }
    }

    /**
     * 判断所传 id 是否是 {@link Group} 中的 id
     *
     * @param referencedGroup 待验证的 {@link Group}
     * @param referencedId    id
     * @return 是为 true 否为 false
     */
    private boolean isNavigationItemId(Group referencedGroup, int referencedId) {
        // Linear scan over the group's ids. A null group returns false.
        boolean isNavigationItem = false;
        if (null == referencedGroup) {
            return isNavigationItem;
        }
        int[] referencedIds = referencedGroup.getReferencedIds();
        for (int itemId : referencedIds) {
            if (referencedId == itemId) {
                isNavigationItem = true;
                break;
            }
        }
        return isNavigationItem;
    }

    /**
     * 返回 Navigation itemId 对应的枚举 {@link DISPLAY_CONTENT}
     */
    private DISPLAY_CONTENT getDisplayContent(Group referencedGroup, int referencedId) {
        // Returns null when the id is not in the group or matches no constant.
        DISPLAY_CONTENT result = null;
        // 判断 referencedId 是否是有效的 NavigationItemId
        if (!isNavigationItemId(referencedGroup, referencedId)) {
            return result;
        }
        // 寻找对应的枚举
        if (DISPLAY_CONTENT.DISPLAY_CONTENT_INDEX.getNavigationItemId() == referencedId) {
            result = DISPLAY_CONTENT.DISPLAY_CONTENT_INDEX;
        } else if (DISPLAY_CONTENT.DISPLAY_CONTENT_PRODUCTS.getNavigationItemId() == referencedId) {
            result = DISPLAY_CONTENT.DISPLAY_CONTENT_PRODUCTS;
        } else if (DISPLAY_CONTENT.DISPLAY_CONTENT_VIP.getNavigationItemId() == referencedId) {
            result = DISPLAY_CONTENT.DISPLAY_CONTENT_VIP;
        } else if (DISPLAY_CONTENT.DISPLAY_CONTENT_ORDER.getNavigationItemId() == referencedId) {
            result = DISPLAY_CONTENT.DISPLAY_CONTENT_ORDER;
        } else if (DISPLAY_CONTENT.DISPLAY_CONTENT_MINE.getNavigationItemId() == referencedId) {
            result = DISPLAY_CONTENT.DISPLAY_CONTENT_MINE;
        }
        return result;
    }

    /**
     * 弹出营业时间 Dialog
     */
    private void showAlert(GetTimeBean getTimeBean) {
        if (null == getTimeBean) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog();
        // is_open "1" builds an alert that lists the delivery times. That alert is shown only when
        // is_delivery is not "1". Any other is_open value shows the closed alert with the opening
        // time.
        if ("1".equals(getTimeBean.getIs_open())) {
            alertDialog.setIconResId(R.drawable.img_time)
                    .setTitle(getStr(R.string.str_order_item))
                    .setContent(getTimeBean.getDelivery_time().toArray(new String[ListUtils.getSize(getTimeBean.getDelivery_time())]));
            if (!"1".equals(getTimeBean.getIs_delivery())) {
                alertDialog.show(getSupportFragmentManager(), "alert");
            }
        } else {
            alertDialog.setIconResId(R.drawable.img_proofing)
                    .setTitle(getStr(R.string.str_shop_proofing))
                    .setContent(getStr(R.string.str_open_time_and_colon), getTimeBean.getOpen_time())
                    .show(getSupportFragmentManager(), "alert");
        }
    }

    /**
     * 获取营业时间
     */
    private void getTime() {
        // Posts to System/getTime with no parameters. On completion the data goes to showAlert,
        // which ignores null. Errors are dropped, and no dialog appears.
        new ApiTool<MilaTecResponse<GetTimeBean>>()
                .postApi("System/getTime", null, new ApiListener<MilaTecResponse<GetTimeBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<GetTimeBean> response, Call call, Response rawResponse) {
                        // Dialog 显示营业时间
                        showAlert(response.getData());
                    }

                    @Override
                    public void onError(String msg, Call call, Response response) {

                    }
                });
    }

    /**
     * Each constant ties a navigation item id, the opaque ARGB colour for the status strip, and
     * the Fragment class to show. Values are passed through the KEY_SHOW_CONTENT extra.
     */
    public enum DISPLAY_CONTENT implements Serializable {

        DISPLAY_CONTENT_INDEX(R.id.main_tv_index, 0xFFFF4200, IndexFgt.class),
        DISPLAY_CONTENT_PRODUCTS(R.id.main_tv_products, 0xFFFFFFFF, null),
        DISPLAY_CONTENT_VIP(R.id.main_tv_vip, 0xFF333333, VipFgt.class),
        DISPLAY_CONTENT_ORDER(R.id.main_tv_order, 0xFFFFFFFF, OrderFgt.class),
        DISPLAY_CONTENT_MINE(R.id.main_tv_mine, 0xFFFF4200, MineFgt.class);

        private int navigationItemId;
        private int statusColor;
        private Class<? extends Fragment> displayContent;

        DISPLAY_CONTENT(int navigationItemId, int statusColor, Class<? extends Fragment> displayContent) {
            this.navigationItemId = navigationItemId;
            this.statusColor = statusColor;
            this.displayContent = displayContent;
        }

        public int getNavigationItemId() {
            return navigationItemId;
        }

        public int getStatusColor() {
            return statusColor;
        }

        public Class<? extends Fragment> getDisplayContent() {
            return displayContent;
        }

        /**
         * Returns true only for DISPLAY_CONTENT_VIP and DISPLAY_CONTENT_ORDER; every other tab
         * opens without a login check.
         */
        public boolean isNeedLogin() {
            boolean isNeedLogin = false;
            switch (this) {
                case DISPLAY_CONTENT_VIP:
                case DISPLAY_CONTENT_ORDER:
                    isNeedLogin = true;
                    break;
            }
            return isNeedLogin;
        }

    }

}
