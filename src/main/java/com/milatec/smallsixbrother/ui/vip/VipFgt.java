/*
 * Drives the VIP member page. When the user is logged in, requestData posts Center/superMember.
 * The response is then split across the show* methods: user info, member rules, recharge rules, an
 * HTML rights section, the rights list and an optional poster header. The two horizontal option
 * lists share one selection: picking in either list clears both first. Tapping the payment card
 * turns that selection into orderType and orderId, posts Center/openSuperMember, and opens
 * PaymentAty with the returned order. Once a superMember request finishes, isRefresh lets later
 * onResume calls reload the page.
 */
package com.milatec.smallsixbrother.ui.vip;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.Constants;
import com.milatec.smallsixbrother.bean.center.OpenSuperMemberBean;
import com.milatec.smallsixbrother.bean.center.SuperMemberBean;
import com.milatec.smallsixbrother.ui.BaseFgt;
import com.milatec.smallsixbrother.ui.mine.my_account.MyAccountAty;
import com.milatec.smallsixbrother.ui.payment.PaymentAty;
import com.milatec.smallsixbrother.ui.vip.adt.VipAdt;
import com.milatec.smallsixbrother.ui.vip.adt.VipPaymentAdt;
import com.milatec.smallsixbrother.ui.vip.adt.VipRechargeAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.UnitConversionUtils;
import com.milatec.smallsixbrother.view.MeasureWebView;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description：VIP会员
 */
public class VipFgt extends BaseFgt {
    @BindView(R.id.vip_civ_head)
    CircleImageView vipCivHead;
    @BindView(R.id.vip_tv_alias)
    TextView vipTvAlias;
    @BindView(R.id.vip_tv_indate)
    TextView vipTvIndate;
    @BindView(R.id.vip_iv_icon)
    ImageView vipIvIcon;
    @BindView(R.id.vip_tv_recharge_title)
    TextView vipTvRechargeTitle;
    @BindView(R.id.vip_rv_recharge_option)
    RecyclerView vipRvRechargeOption;
    @BindView(R.id.vip_tv_payment_title)
    TextView vipTvPaymentTitle;
    @BindView(R.id.vip_rv_payment_option)
    RecyclerView vipRvPaymentOption;
    @BindView(R.id.vip_cv_payment)
    CardView vipCvPayment;
    @BindView(R.id.vip_tv_payment_hint)
    TextView vipTvPaymentHint;
    @BindView(R.id.vip_rv_rights_and_interests)
    RecyclerView vipRvRightsAndInterests;
    @BindView(R.id.vip_tv_recharge_hint)
    TextView vipTvRechargeHint;
    @BindView(R.id.vip_mwv_rights_and_interests)
    MeasureWebView vipMwvRightsAndInterests;

    /**
     * Adapter for the rights list; created with null data, its header layout holds the poster view
     * built in showPoster.
     */
    private VipAdt mVipAdt;

    /**
     * Written only by getPaymentParam and read right after it in the payment click, together with
     * orderId.
     */
    private String orderType;
    private String orderId;
    private VipRechargeAdt mVipRechargeAdt;
    private VipPaymentAdt mVipPaymentAdt;

    /**
     * 是否需要在页面回显后刷新界面
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fgt_vip;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateFragment(Bundle savedInstanceState) {
        // Vertical scrolling is turned off in this layout manager, so the rights list does not
        // scroll on its own.
        vipRvRightsAndInterests.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        vipRvRightsAndInterests.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The last position gets the extra 20dp bottom gap. With itemCount 5, position 4
                // gives 5 - 4 = 1, so only that item gets it. Every item gets 15dp sides and 10dp
                // on top.
                final int itemCount = parent.getAdapter().getItemCount();
                final int childAdapterPosition = parent.getChildAdapterPosition(view);

                outRect.left = dp2px(15);
                outRect.top = dp2px(10);
                outRect.right = dp2px(15);
                if (1 == (itemCount - childAdapterPosition))
                    outRect.bottom = dp2px(20);
            }
        });
        mVipAdt = new VipAdt(null);
        vipRvRightsAndInterests.setAdapter(mVipAdt);

        vipRvRechargeOption.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // One decoration is shared by both horizontal option lists: 20dp above and below each
        // item, 15dp left on the first, 10dp left on the rest, and 15dp right on the last. For
        // three items, the left insets are 15, 10, 10 and only position 2 gets the right inset.
        final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = dp2px(20);
                outRect.bottom = dp2px(20);
                final int childAdapterPosition = parent.getChildAdapterPosition(view);
                final int itemCount = parent.getAdapter().getItemCount();
                if (childAdapterPosition == 0) {
                    outRect.left = dp2px(15);
                } else {
                    outRect.left = dp2px(10);
                }
                if (1 == (itemCount - childAdapterPosition))
                    outRect.right = dp2px(15);
            }
        };
        vipRvRechargeOption.addItemDecoration(itemDecoration);
        mVipRechargeAdt = new VipRechargeAdt(null);
        mVipRechargeAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both adapters are cleared before the new position is selected, so across the
                // recharge and member lists at most one option is selected at a time.
                clearSelectStatus();
                mVipRechargeAdt.setSelectedItem(position);
            }
        });
        vipRvRechargeOption.setAdapter(mVipRechargeAdt);

        // 会员规则列表
        vipRvPaymentOption.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        vipRvPaymentOption.addItemDecoration(itemDecoration);
        mVipPaymentAdt = new VipPaymentAdt(null);
        mVipPaymentAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clearSelectStatus();
                mVipPaymentAdt.setSelectedItem(position);
            }
        });
        vipRvPaymentOption.setAdapter(mVipPaymentAdt);

        // 初始化WebView
        initializeWebView(vipMwvRightsAndInterests);
    }

    @Override
    protected void requestData() {
        // The page is loaded only when the login check passes.
        if (LoginStatusUtils.checkLoginStatus(getActivity())) {
            superMember(getUserId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing reloads while the fragment is not visible.
        if (!isVisible()) return;

        // isRefresh turns true only after a superMember request finishes. The first resume, before
        // that load has ended, therefore does not start a second request.
        if (isRefresh) {
            if (LoginStatusUtils.checkLoginStatus(getActivity())) {
                superMember(getUserId());
            }
        }
    }

    @OnClick({R.id.vip_tv_my_account, R.id.vip_cv_payment})
    public void onViewClicked(View view) {
        // Both the account link and the payment card require the login check to pass first.
        if (!LoginStatusUtils.checkLoginStatus(getActivity())) return;
        switch (view.getId()) {
            case R.id.vip_tv_my_account: //我的账户
                startActivity(MyAccountAty.class, null);
                break;
            case R.id.vip_cv_payment: // 支付
                // The selection must be read into orderType and orderId before the check. With no
                // option selected, both stay null and the hint toast is shown.
                getPaymentParam();
                if (TextUtils.isEmpty(orderType) || TextUtils.isEmpty(orderId)) {
                    showToast(R.string.str_on_select_open_up_hint);
                    return;
                }
                // Both ids are always sent: the open-VIP type puts orderId in openUp, and any
                // other type puts it in recharge, leaving the other as "".
                String openUp = "";
                String recharge = "";
                if (Constants.ORDER_TYPE_OPEN_VIP.equals(orderType)) {
                    openUp = orderId;
                } else {
                    recharge = orderId;
                }
                showProgress();
                openSuperMember(getUserId(), orderType, recharge, openUp);
                break;
        }
    }

    /**
     * 清除本地非同一时刻选中的选项。
     */
    private void clearSelectStatus() {
        mVipRechargeAdt.clearSelectStatus();
        mVipPaymentAdt.clearSelectStatus();
    }

    /**
     * 显示用户信息
     *
     * @param memberInfo 用户信息Bean
     */
    private void showUserInfo(SuperMemberBean.MemberInfoBean memberInfo) {
        // A null member info leaves the header views as they were.
        if (null == memberInfo) return;
        ImageLoader.loadUrl2Image(memberInfo.getAvatar_path(), vipCivHead, R.drawable.img_default_head);
        vipTvAlias.setText(memberInfo.getNickname());
        // Only the string "1" counts as a super member; any other value, including null, shows the
        // not-opened texts.
        if ("1".equals(memberInfo.getIs_super_member())) {
            // The str_vip_indate_hint pattern is filled with the main colour value and the expiry
            // date, then rendered as HTML.
            vipTvIndate.setText(Html.fromHtml(String.format(getStr(R.string.str_vip_indate_hint), getClr(R.color.clr_main), memberInfo.getMember_expiration_date())));
            vipIvIcon.setVisibility(View.VISIBLE);
            vipTvRechargeTitle.setText(R.string.str_recharge_vip);
            vipTvPaymentTitle.setText(R.string.str_payment_vip);
            vipTvPaymentHint.setText(R.string.str_go_renew);
        } else {
            vipTvIndate.setText(R.string.str_no_open_vip_hint);
            vipIvIcon.setVisibility(View.GONE);
            vipTvRechargeTitle.setText(R.string.str_recharge_opan_up);
            vipTvPaymentTitle.setText(R.string.str_payment_open_up);
            vipTvPaymentHint.setText(R.string.str_go_open_up);
        }
    }

    /**
     * A null view is ignored. Setting a WebViewClient makes page loads inside the rights HTML stay
     * in this WebView.
     */
    private void initializeWebView(WebView webView) {
        if (null == webView) return;
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有JavaScript，则webView必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持变焦
        webSettings.setSupportZoom(false);
        //设置是否启用 DOM 存储 API
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient());
    }

    private void showSuperMemberRule(List<SuperMemberBean.SuperMemberRuleBean> memberRuleBeanList) {
        mVipPaymentAdt.setNewData(memberRuleBeanList);
    }

    private void showRechargeRule(List<SuperMemberBean.RechargeRuleBean> rechargeRuleBeanList) {
        mVipRechargeAdt.setNewData(rechargeRuleBeanList);
    }

    /**
     * Both fields are reset to null first, so a stale choice never survives. If both lists had a
     * selection, the member rule wins because it is checked last; clearSelectStatus normally
     * prevents that.
     */
    private void getPaymentParam() {
        final SuperMemberBean.RechargeRuleBean rechargeRuleBean = mVipRechargeAdt.getSelectedItem();
        final SuperMemberBean.SuperMemberRuleBean superMemberRuleBean = mVipPaymentAdt.getSelectedItem();
        orderType = null;
        orderId = null;
        if (null != rechargeRuleBean) {
            orderType = Constants.ORDER_TYPE_RECHARGE;
            orderId = rechargeRuleBean.getRecharge_id();
        }
        if (null != superMemberRuleBean) {
            orderType = Constants.ORDER_TYPE_OPEN_VIP;
            orderId = superMemberRuleBean.getSuper_member_rule_id();
        }
    }

    /**
     * Both poster fields start null and are created once, on the first showPoster call, then
     * reused.
     */
    private ImageView mVipIvPoster; // VIP 权益海报图片
    private View mRightsAndInterestsHead;

    /**
     * 显示权益海报
     *
     * @param imagePath 诲报地址
     */
    private void showPoster(String imagePath) {
        // The header is inflated with the rights list as parent but not attached, so it can be
        // added to the adapter later.
        if (null == mRightsAndInterestsHead) {
            mRightsAndInterestsHead = LayoutInflater.from(getContext()).inflate(R.layout.head_vip_rights_and_interests, vipRvRightsAndInterests, false);
            mVipIvPoster = mRightsAndInterestsHead.findViewById(R.id.vip_iv_poster);
        }
        // The header layout may be null before any header has been added, so the count then stays
        // 0.
        final LinearLayout headerLayout = mVipAdt.getHeaderLayout();
        int count = 0;
        if (null != headerLayout) {
            count = headerLayout.getChildCount();
        }
        // An empty path removes the header if one is shown; otherwise the header is added once
        // and the image loads.
        if (TextUtils.isEmpty(imagePath)) {
            mVipAdt.removeAllHeaderView();
        } else {
            if ( count == 0)
                mVipAdt.addHeaderView(mRightsAndInterestsHead);
            // The corner radius of 5dp is converted to pixels for the rounded poster image.
            ImageLoader.loadUrl2RoundImage(imagePath, mVipIvPoster, R.drawable.img_default, UnitConversionUtils.dp2px(getContext(), 5));
        }
    }

    // <editor-fold defaultstate="collapsed" desc="接口请求">

    /**
     * 会员首页
     */
    private void superMember(String memberId) {
        HttpParams params = new HttpParams();
        params.put("m_id", memberId);
        // The member id is sent as m_id. The page is updated only when the response carries data;
        // the show calls then run in a fixed order.
        new ApiTool<>().postApi("Center/superMember", params, new ApiListener<MilaTecResponse<SuperMemberBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SuperMemberBean> response, Call call, Response rawResponse) {
                final SuperMemberBean superMemberBean = response.getData();
                if (null != superMemberBean) {
                    showUserInfo(superMemberBean.getMember_info());
                    showSuperMemberRule(superMemberBean.getSuper_member_rule());
                    showRechargeRule(superMemberBean.getRecharge_rule());
                    showMemberEquityHtml(superMemberBean.getMember_equity1());
                    showMemberEquity(superMemberBean.getMember_equity());
                    showPoster(superMemberBean.getBanner());

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // isRefresh is set in onFinish rather than onComplete, so it turns true once a
                // request finishes, not only when data arrives.
                isRefresh = true;
            }
        });
    }

    /**
     * 权益列表
     *
     * @param equityBeans 权益列表Bean
     */
    private void showMemberEquity(List<SuperMemberBean.MemberEquityBean> equityBeans) {
        mVipAdt.setNewData(equityBeans);
    }

    private void showMemberEquityHtml(String html) {
        // The HTML is loaded as UTF-8 text with an empty base URL and no history URL.
        vipMwvRightsAndInterests.loadDataWithBaseURL("", html, "text/html","utf-8", null);
    }

    /**
     * 开通会员
     */
    private void openSuperMember(String memberId, final String type, String rechargeId, final String superMemberRuleId) {
        HttpParams params = new HttpParams();
        params.put("m_id", memberId);
        params.put("type", type);
        params.put("recharge_id", rechargeId);
        params.put("super_member_rule_id", superMemberRuleId);
        new ApiTool<>().postApi("Center/openSuperMember", params, new ApiListener<MilaTecResponse<OpenSuperMemberBean>>() {
            @Override
            public void onComplete(MilaTecResponse<OpenSuperMemberBean> response, Call call, Response rawResponse) {
                final OpenSuperMemberBean openSuperMemberBean = response.getData();
                if (null == openSuperMemberBean) return;
                // The open-VIP type takes the open order id from the response; every other type
                // takes the recharge order id.
                final String orderId = Constants.ORDER_TYPE_OPEN_VIP.equals(type) ? openSuperMemberBean.getOpen_order_id() : openSuperMemberBean.getRecharge_order_id();

                // PaymentAty receives the order type, the chosen order id, and the amount to pay
                // under the keys orderType, orderId and paymentSum.
                final Bundle bundle = new Bundle();
                bundle.putString("orderType", type);
                bundle.putString("orderId", orderId);
                bundle.putString("paymentSum", openSuperMemberBean.getPay_amounts());
                startActivity(PaymentAty.class, bundle);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    // </editor-fold>
}
