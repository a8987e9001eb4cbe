/*
 * Maps a rule code from "1" to "7" to a screen and opens it from the top activity tracked by
 * AppManager, passing optional data in a Bundle. Rule "5" works differently for a logged-in user:
 * it posts to the System/getTurntableUrl API and opens the web screen with the returned URL once
 * the response arrives. A logged-out user gets the login screen instead. Unknown codes do nothing.
 */
package com.milatec.smallsixbrother.utils;

import android.os.Bundle;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.bean.system.GetTurntableUrlBean;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.commodity.CommodityListAty;
import com.milatec.smallsixbrother.ui.commodity.details.CommodityDetailsAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.recommend_awards.RecommendAwardsAty;
import com.milatec.smallsixbrother.ui.red_packet.RedPacketAty;
import com.milatec.smallsixbrother.ui.web.WebAty;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.ui.BaseActivity;

import okhttp3.Call;
import okhttp3.Response;

public class RuleSkipUtils {

    /**
     * 规则跳转
     *
     * @param rule : rule
     * @param data : data
     */
    public static void skip(String rule, String... data) {
        // cls stays null for unknown rules, and that makes the method return without navigating.
        Class<?> cls = null;
        Bundle bundle = new Bundle();
        switch (rule) {
            case "1":
                cls = WebAty.class;
                // data is optional and only data[0] is ever read. With no values the target opens
                // with an empty bundle.
                if (data.length > 0) {
                    bundle.putString(WebAty.KEY_URL, data[0]);
                }
                break;
            case "2":
                cls = CommodityDetailsAty.class;
                if (data.length > 0) {
                    // Both keys are set only when an id is given, and commodityType is always
                    // normalCommodity here.
                    bundle.putString("commodityType", "normalCommodity");
                    bundle.putString("goodsId", data[0]);
                }
                break;
            case "3":
                cls = CommodityListAty.class;
                if (data.length > 0) {
                    bundle.putString("speId", data[0]);
                }
                break;
            case "4":
                cls = RedPacketAty.class;
                break;
            case "5":
                if (LoginStatusUtils.isLogin()) {
                    getTurntableUrl(UserUtils.getUserId());
                    // Returns early because navigation happens later in the API callback, not
                    // through the shared start call below the switch.
                    return;
                }
                cls = LoginAty.class;
                break;
            case "6":
                cls = MainAty.class;
                // Opens the main screen with its VIP content selected through the serializable
                // enum value.
                bundle.putSerializable("showContent", MainAty.DISPLAY_CONTENT.DISPLAY_CONTENT_VIP);
                break;
            case "7":
                cls = RecommendAwardsAty.class;
                break;
            default:
                break;
        }
        if (cls == null) {
            return;
        }
        ((BaseActivity) AppManager.getInstance().getTopActivity()).startActivity(cls, bundle);
    }


    /**
     * m_id goes out as a form parameter. Callers reach this only after LoginStatusUtils.isLogin
     * returned true.
     */
    private static void getTurntableUrl(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        new ApiTool<>().postApi("System/getTurntableUrl", params, new ApiListener<MilaTecResponse<GetTurntableUrlBean>>() {
            // The top activity is looked up when the response completes, so it can differ from the
            // one that was on top when skip was called.
            @Override
            public void onComplete(MilaTecResponse<GetTurntableUrlBean> response, Call call, Response rawResponse) {
                Bundle bundle = new Bundle();
                bundle.putString(WebAty.KEY_URL, response.getData().getUrl());
                ((BaseActivity) AppManager.getInstance().getTopActivity()).startActivity(WebAty.class, bundle);
            }
        });
    }


}
