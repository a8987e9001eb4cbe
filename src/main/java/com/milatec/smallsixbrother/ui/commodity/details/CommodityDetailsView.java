/*
 * Lists the calls the commodity details presenter makes back into its screen: showing the details,
 * opening the specification picker, and updating the collect state and cart count.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import com.milatec.smallsixbrother.bean.goods.CommodityDetailsBean;
import com.milatec.tab.ui.BaseView;

/**
 * 商品详情视图回调。
 *
 */
public interface CommodityDetailsView extends BaseView {

    void showCommoditySpecification(String commodityType, String goodsId, String seckillListId);

    void showCommodityDetails(CommodityDetailsBean commodityDetailsBean);

    void changeCollectStatus(String isColl);

    void changCartNumber(String cartNumber);
}
