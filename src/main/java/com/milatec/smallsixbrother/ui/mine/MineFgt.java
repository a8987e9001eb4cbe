/*
 * Runs the "mine" tab: a four-column grid of shortcut entries under a header that shows the
 * signed-in user's avatar, nickname and super-member badge, plus a panel for the user's latest
 * order. onCreateFragment builds the header and the entry list, then registers with the shared
 * OrderInfoObserver, whose onInfo callbacks show or hide the order panel; onDestroyView
 * unregisters again. Each onStart first draws the header from the user cached in DataSet and, when
 * a user id is present, refreshes it through the Center/getInfo request, whose result is saved on
 * the application and drawn again. Tapping an entry that requires login opens LoginAty while no
 * user id is set.
 */
package com.milatec.smallsixbrother.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.LatelyBean;
import com.milatec.smallsixbrother.config.DataSet;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.order_info.OrderInfoListener;
import com.milatec.smallsixbrother.order_info.OrderInfoObserver;
import com.milatec.smallsixbrother.ui.BaseFgt;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.about_su.AboutUsAty;
import com.milatec.smallsixbrother.ui.mine.adt.MineAdt;
import com.milatec.smallsixbrother.ui.mine.my_account.MyAccountAty;
import com.milatec.smallsixbrother.ui.mine.my_address.MyAddressAty;
import com.milatec.smallsixbrother.ui.mine.my_collect.MyCollectAty;
import com.milatec.smallsixbrother.ui.mine.my_red_packet.MyRedPacketAty;
import com.milatec.smallsixbrother.ui.mine.personal_data.PersonalDataAty;
import com.milatec.smallsixbrother.ui.mine.recommend_awards.RecommendAwardsAty;
import com.milatec.smallsixbrother.ui.mine.setting.SettingAty;
import com.milatec.smallsixbrother.ui.mine.setting.faq.FAQAty;
import com.milatec.smallsixbrother.ui.mine.setting.feedback.FeedbackAty;
import com.milatec.smallsixbrother.ui.order.details.OrderDetailsAty;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MineFgt extends BaseFgt implements OrderInfoListener {
    @BindView(R.id.mine_iv_setting)
    ImageView mineIvSetting;
    @BindView(R.id.mine_rv_content)
    RecyclerView mineRvContent;
    @BindView(R.id.mine_include_lately)
    ConstraintLayout mineIncludeLately;
    @BindView(R.id.lately_tv_horseman_status)
    TextView latelyTvHorsemanStatus;
    @BindView(R.id.lately_tv_horseman_distance)
    TextView latelyTvHorsemanDistance;

    private final String fieldsIdentify = "";
    private View mHeadView;
    private ImageView mMineIvHeadBg;
    private CircleImageView mMineCivUserHead;
    private ImageView mMineIvUserVip;
    private TextView mMineTvAlias;

    private MineAdt mMineAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_mine;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; the only request this fragment makes is sent directly from
        // getInfo.
        return null;
    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        // With four columns, the nine entries from initializeRecommendTool lay out as rows of 4, 4
        // and 1.
        mineRvContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Must run before addHeaderView below, because mHeadView stays null until the header is
        // inflated here.
        initializeHead();
        mMineAdt = new MineAdt(null);
        mMineAdt.setNewData(initializeRecommendTool());
        mMineAdt.addHeaderView(mHeadView);
        mMineAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineToolBean item = mMineAdt.getItem(position);
                // Only the first six entries are built with the login flag set to true; About Us,
                // Feedback and FAQ open even when no user id is set.
                if (item.isCheckLoginStatus() && TextUtils.isEmpty(getUserId())) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                startActivity(item.getFunctionAty(), null);
            }
        });
        mineRvContent.setAdapter(mMineAdt);

        // The observer is a singleton that outlives this view, so the listener added here has to
        // be removed in onDestroyView.
        OrderInfoObserver.getInstance().addOrderInfoListener(this);
        OrderInfoObserver.getInstance().start();
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the view is destroyed, later observer updates no longer reach onInfo and its view
        // fields.
        OrderInfoObserver.getInstance().removeOrderInfoListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A logged-out user gets the blank header. A logged-in user sees the cached data at once,
        // then the header is redrawn a second time when the getInfo response arrives.
        if (TextUtils.isEmpty(getUserId())) {
            showUser(null);
        } else {
            showUser(DataSet.getInstance().getUser());
            getInfo(getUserId(), fieldsIdentify);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.mine_iv_setting)
    public void onViewClicked() {
        startActivity(SettingAty.class, null);
    }


    private void initializeHead() {
        // Passing the RecyclerView as parent with attachToRoot false gives the header the right
        // layout params without adding it; the adapter adds it as its header view.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.head_mine, mineRvContent, false);
        mMineIvHeadBg = mHeadView.findViewById(R.id.mine_iv_head_bg);
        // The header background acts only for logged-out users, sending them to login; for a
        // logged-in user the tap does nothing.
        mMineIvHeadBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getUserId())) {
                    startActivity(LoginAty.class, null);
                }
            }
        });
        mMineCivUserHead = mHeadView.findViewById(R.id.mine_civ_user_head);
        mMineIvUserVip = mHeadView.findViewById(R.id.mine_iv_user_vip);
        mMineTvAlias = mHeadView.findViewById(R.id.mine_tv_alias);
    }

    /**
     * List order is grid order. Entries built with the three-argument constructor default to no
     * login check.
     */
    private List<MineToolBean> initializeRecommendTool() {
        List<MineToolBean> mineToolBeanList = new ArrayList<>();
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_personal_data, getStr(R.string.str_personal_data), PersonalDataAty.class, true));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_my_account, getStr(R.string.str_my_account), MyAccountAty.class, true));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_my_collect, getStr(R.string.str_my_collect), MyCollectAty.class, true));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_my_address, getStr(R.string.str_my_address), MyAddressAty.class, true));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_red_packet, getStr(R.string.str_red_packet), MyRedPacketAty.class, true));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_recommend_awards, getStr(R.string.str_recommend_awards), RecommendAwardsAty.class, true));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_about_us, getStr(R.string.str_about_us), AboutUsAty.class));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_advise, getStr(R.string.str_complain_advise), FeedbackAty.class));
        mineToolBeanList.add(new MineToolBean(R.drawable.icon_mine_faq, getStr(R.string.str_faq), FAQAty.class));
        return mineToolBeanList;
    }

    @Override
    public void onInfo(final LatelyBean lately) {
        // A null bean or an empty order id hides the panel; the view is null-checked because the
        // field is null before binding and after unbind.
        if (lately == null || TextUtils.isEmpty(lately.getOrder_id())) {
            if (mineIncludeLately != null) {
                mineIncludeLately.setVisibility(View.GONE);
            }
            return;
        }
        mineIncludeLately.setVisibility(View.VISIBLE);
        // The listener is replaced on every update, so a tap opens the order id from the most
        // recent bean, passed under the key "orderId".
        mineIncludeLately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", lately.getOrder_id());
                startActivity(OrderDetailsAty.class, bundle);
            }
        });
        latelyTvHorsemanStatus.setText(lately.getStatus_str());
        String distance = lately.getDistance();
        // The distance line is hidden when empty; otherwise the string fills the placeholder of
        // str_order_distance_hint via String.format.
        if (!TextUtils.isEmpty(distance)) {
            latelyTvHorsemanDistance.setVisibility(View.VISIBLE);
            latelyTvHorsemanDistance.setText(String.format(ResourceUtils.getString(getContext(), R.string.str_order_distance_hint), distance));
        } else {
            latelyTvHorsemanDistance.setVisibility(View.GONE);
        }
    }


    /**
     * Posts the user id and field selector; only onComplete is handled here, so the header keeps
     * whatever showUser last drew when no response arrives.
     */
    private void getInfo(String m_id, String fields_identify) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("fields_identify", fields_identify);
        new ApiTool<User>().postApi("Center/getInfo", params, new ApiListener<MilaTecResponse<User>>() {
            @Override
            public void onComplete(MilaTecResponse<User> response, Call call, Response rawResponse) {
                User user = response.getData();
                // Saving the user on the application lets other screens read the refreshed data,
                // not just this header.
                application.setUserInfo(user);
                showUser(user);
            }
        });
    }

    private void showUser(User user) {
        // Every call first resets the badge, avatar and alias, so a null user leaves the default
        // head, an empty nickname and a hidden badge rather than stale values.
        mMineIvUserVip.setVisibility(View.GONE);
        ImageLoader.loadResId2Image(R.drawable.img_default_head, mMineCivUserHead, 0);
        mMineTvAlias.setText("");
        if (null == user) return;

        // The badge shows only when the flag equals the string "1"; "0", any other value or null
        // hides it, and the constant-first equals cannot throw on null.
        mMineIvUserVip.setVisibility("1".equals(user.getIs_super_member()) ? View.VISIBLE : View.GONE);
        ImageLoader.loadUrl2Image(user.getAvatar_path(), mMineCivUserHead, R.drawable.img_default_head);
        mMineTvAlias.setText(user.getNickname());
    }

    /**
     * One grid entry: icon resource, label, the activity a tap opens, and whether a user id is
     * needed before it opens.
     */
    public static class MineToolBean {
        private int iconResId;
        private String toolName;
        private boolean isCheckLoginStatus;
        private Class<? extends Activity> functionAty;

        /**
         * Shorthand for an entry with no login check.
         */
        public MineToolBean(int iconResId, String toolName, Class<? extends Activity> functionAty) {
            this(iconResId, toolName, functionAty, false);
        }

        public MineToolBean(int iconResId, String toolName, Class<? extends Activity> functionAty, boolean isCheckLoginStatus) {
            this.iconResId = iconResId;
            this.toolName = toolName;
            this.isCheckLoginStatus = isCheckLoginStatus;
            this.functionAty = functionAty;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public String getToolName() {
            return toolName;
        }

        public void setToolName(String toolName) {
            this.toolName = toolName;
        }

        public boolean isCheckLoginStatus() {
            return isCheckLoginStatus;
        }

        public void setCheckLoginStatus(boolean checkLoginStatus) {
            isCheckLoginStatus = checkLoginStatus;
        }

        public Class<? extends Activity> getFunctionAty() {
            return functionAty;
        }

        public void setFunctionAty(Class<? extends Activity> functionAty) {
            this.functionAty = functionAty;
        }
    }
}
