package com.milatec.smallsixbrother.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.config.DataSet;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.smallsixbrother.ui.login.LoginAty;
import com.milatec.smallsixbrother.ui.mine.personal_data.PersonalDataAty;
import com.milatec.smallsixbrother.ui.mine.setting.SettingAty;
import com.milatec.smallsixbrother.ui.mine.setting.faq.FAQAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopState;

import static org.junit.Assert.assertEquals;

/** H1: the mine tab's header, tool grid and settings entry. */
public class MineFgtTest extends MineTestBase {

    @Test
    public void headerFollowsTheMemberAndToolsAskForLoginWhereNeeded() {
        ActivityController<MainAty> controller = Robolectric.buildActivity(MainAty.class).setup();
        MainAty main = controller.get();
        click(main, R.id.main_tv_mine);
        View mine = main.getSupportFragmentManager().findFragmentByTag(MineFgt.class.getName()).getView();
        RecyclerView grid = mine.findViewById(R.id.mine_rv_content);
        TextView alias = mine.findViewById(R.id.mine_tv_alias);
        assertEquals("", alias.getText().toString());
        clickRow(grid, 1);
        assertEquals(LoginAty.class.getName(), started());
        clickRow(grid, 9);
        assertEquals(FAQAty.class.getName(), started());

        login();
        ShopState.member(server, "1").addProperty("nickname", "小明明");
        ShopState.member(server, "1").addProperty("is_super_member", "1");
        controller.pause().stop().restart().resume();
        waitUntil(() -> "小明明".equals(alias.getText().toString()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.mine_iv_user_vip).getVisibility());
        assertEquals("小明明", DataSet.getInstance().getUser().getNickname());
        clickRow(grid, 1);
        assertEquals(PersonalDataAty.class.getName(), started());
        mine.findViewById(R.id.mine_iv_setting).performClick();
        assertEquals(SettingAty.class.getName(), started());
    }
}
