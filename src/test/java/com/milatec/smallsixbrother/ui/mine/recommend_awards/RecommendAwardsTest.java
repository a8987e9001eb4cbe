/*
 * Opens the invitation page after login and checks that its rules load into a WebView as HTML
 * data. It then taps the moments share and reads the last recorded share: its platform constant,
 * its link carrying the member's id, its title, and a thumbnail on the server.
 */
package com.milatec.smallsixbrother.ui.mine.recommend_awards;

import android.webkit.WebView;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.mine.MineTestBase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invitation page and its share card, carrying the member's invitation link. */
public class RecommendAwardsTest extends MineTestBase {

    @Test
    public void invitationIsSharedWithTheMembersLink() {
        login();
        RecommendAwardsAty recommend = start(RecommendAwardsAty.class, null);
        WebView rules = recommend.findViewById(R.id.recommend_awards_mwv_regulation);
        // The rules come in through loadDataWithBaseURL, so the wait is on Robolectric's record of
        // that call.
        waitUntil(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("10元红包"));

        click(recommend, R.id.recommend_awards_tv_moments);
        List<ShareAction> shares = ShareAction.getShares();
        // Only the last entry is taken, so shares recorded earlier in the run do not matter.
        ShareAction share = shares.get(shares.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        UMWeb card = share.getMedia();
        // The inviter parameter is the logged-in member's id, 1.
        assertEquals("https://shop.example/invite?inviter=1", card.getUrl());
        assertEquals("邀请好友一起吃", card.getTitle());
        // The thumbnail address is built from the server's base URL, not a fixed host.
        assertEquals(server.baseUrl() + "img/logo.png", card.getThumbImage().getUrl());
    }
}
