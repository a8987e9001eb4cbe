/*
 * Callbacks through which IndexPresenterImpl hands the home page its data blocks and unread count
 * and opens other screens; the presenter calls them from its network callbacks and click handlers.
 */
package com.milatec.smallsixbrother.ui.index;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milatec.smallsixbrother.bean.index.IndexBean;
import com.milatec.tab.ui.BaseView;

import java.util.List;

/**
 * 首页视图回调。
 */
public interface IndexView extends BaseView {

    void stopRefresh();

    void showAdverts(List<IndexBean.AdvertsBean> adverts);

    void showNavigation(List<IndexBean.NavigationBean> navigation);

    /**
     * A null seckill, or one with status -1, hides the seckill block.
     */
    void showSeckill(IndexBean.KillBean seckill);

    void showSection(List<IndexBean.SectionBean> section);

    void showRecommendGoods(List<IndexBean.RecommendGoodsBean> commodity);

    void showPublicNotice(String content);

    void showNewestMessage(String count);

    void startAty(Class<? extends AppCompatActivity> aty, Bundle bundle);

    /**
     * Called instead of a direct cart add when the recommended commodity has specifications.
     */
    void showSpecificationDialog(String goodsId);
}
