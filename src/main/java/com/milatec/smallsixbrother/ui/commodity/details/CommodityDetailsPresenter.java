/*
 * Declares the actions a commodity details screen asks of its presenter. The view field that
 * implementations use comes from BasePresenter.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import com.milatec.tab.ui.BasePresenter;

/**
 * 商品详情业务逻辑。
 *
 */
public abstract class CommodityDetailsPresenter<T> extends BasePresenter<T> {

    abstract void requestDetailsData(boolean showProgress);

    abstract void clickCollect();

    abstract void addCart();

    abstract void removeCart();

    abstract void clickAdvert(int position);

    abstract void cartListNumberRefresh();
}
