/*
 * Runs the commodity details screen for either a normal or a seckill commodity, chosen once by
 * commodityType. requestDetailsData loads the details into detailsBean; clickCollect, addCart and
 * cartListNumberRefresh return early until that bean exists. For a seckill commodity without
 * attributes, the details reply triggers a SKU request that fills seckillGoodsId, which the
 * seckill cart calls need. Loads and cart changes refresh the shared cart info, and
 * cartListNumberRefresh reads that cart list back to show this commodity's quantity.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import android.text.TextUtils;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.bean.goods.CommodityDetailsBean;
import com.milatec.smallsixbrother.bean.goods.GetSeckillGoodsSkuBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.toolkit.AppManager;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

/**
 * 商品详情业务逻辑。
 *
 */
public class CommodityDetailsPresenterImpl extends CommodityDetailsPresenter<CommodityDetailsView> implements CommodityDetailsInteractor.OnFinishedListener {

    /**
     * Any commodityType other than "normalCommodity" takes the seckill branch in the request and
     * cart methods; onDetailsSucceed alone checks for "seckillCommodity" by name.
     */
    private String commodityType, goodsId, seckillListId;
    private CommodityDetailsBean detailsBean;
    private CommodityDetailsInteractor commodityDetailsInteractor = new CommodityDetailsInteractorImpl();
    /**
     * Null until onSeckillGoodsSkuSucceed stores it. The seckill cart calls show a hint toast
     * instead of calling the server while it is empty.
     */
    private String seckillGoodsId;

    public CommodityDetailsPresenterImpl(String commodityType, String goodsId, String seckillListId) {
        this.commodityType = commodityType;
        this.goodsId = goodsId;
        this.seckillListId = seckillListId;
    }

    @Override
    void requestDetailsData(boolean showProgress) {
        // Callers pass false to reload without showing the progress indicator.
        if (showProgress)
            view.showProgress();

        if ("normalCommodity".equals(commodityType))
            commodityDetailsInteractor.goodsDetail(UserUtils.getUserId(), goodsId, this);
        else
            commodityDetailsInteractor.getSeckillGoodsDetails(UserUtils.getUserId(), seckillListId, goodsId, this);
    }

    @Override
    void clickCollect() {
        // Nothing to collect until onDetailsSucceed has given the details.
        if (null == detailsBean || !LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity()))
            return;

        commodityDetailsInteractor.doCollect(UserUtils.getUserId(), goodsId, detailsBean.getIs_coll(), this);
    }

    @Override
    void clickAdvert(int position) {

    }

    @Override
    void addCart() {
        if (null == detailsBean || !LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity()))
            return;

        // Goods whose is_attr is "1" need a specification choice first, so the view opens the
        // specification picker with the ids instead of adding the goods directly.
        if ("1".equals(detailsBean.getIs_attr()))
            view.showCommoditySpecification(commodityType, goodsId, seckillListId);
        else
            addToCart();
    }

    @Override
    void removeCart() {
        // Unlike addCart, this does not wait for detailsBean; it only needs a logged-in user.
        if (!LoginStatusUtils.checkLoginStatus(AppManager.getInstance().getTopActivity()))
            return;

        // Sends quantity "1" with add_type "2"; addToCart sends add_type "1" and is otherwise the
        // same request.
        if ("normalCommodity".equals(commodityType))
            commodityDetailsInteractor.addToCart(UserUtils.getUserId(), goodsId, "1", "2", "", this);
        else {
            // Without seckillGoodsId the seckill request has no goods id to send, so the user gets
            // the hint toast instead.
            if (TextUtils.isEmpty(seckillGoodsId)) {
                view.showToast(ResourceUtils.getString(AppManager.getInstance().getTopActivity(), R.string.str_goods_id_hint));
                return;
            }

            commodityDetailsInteractor.addSkillGoodsToCart(UserUtils.getUserId(), seckillListId, seckillGoodsId, "1", "2", "", this);
        }
    }

    @Override
    void cartListNumberRefresh() {
        if (null == detailsBean)
            return;

        // For goods with attributes the quantity is not looked up: the count is cleared and the
        // view gets an empty value.
        if ("1".equals(detailsBean.getIs_attr())) {
            detailsBean.setCartNumber("");
            view.changCartNumber(detailsBean.getCartNumber());
        } else {
            List<CartListBean.CartCommodityBean> cartList = CartCommodityInfoPromulgator.getInstance().getCartList();
            int size = ListUtils.getSize(cartList);
            // Cleared first, so a commodity that is not in the cart shows an empty count instead
            // of a stale one.
            detailsBean.setCartNumber("");
            // If several entries match, the last one's quantity wins. Example: the cart holds
            // goods "7" with quantity "2" and is_skill "0", and goods "7" with quantity "3" and
            // is_skill "1". A normal screen with goodsId "7" skips the second entry and shows "2".
            for (int i = 0; i < size; i++) {
                CartListBean.CartCommodityBean cartCommodityBean = cartList.get(i);
                if ("normalCommodity".equals(commodityType)) {
                    if (goodsId.equals(cartCommodityBean.getGoods_id())) {
                        if ("1".equals(cartCommodityBean.getIs_skill()))
                            continue;

                        detailsBean.setCartNumber(cartCommodityBean.getQuantity());
                    }
                } else {
                    // Seckill screens count only seckill entries, matched by skill_goods_id
                    // instead of goods_id.
                    if (!"1".equals(cartCommodityBean.getIs_skill()))
                        continue;

                    if (cartCommodityBean.getSkill_goods_id().equals(seckillGoodsId))
                        detailsBean.setCartNumber(cartCommodityBean.getQuantity());
                }
            }

            view.changCartNumber(detailsBean.getCartNumber());
        }
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {
        // Uses add_type "1", where removeCart uses "2".
        if ("normalCommodity".equals(commodityType))
            commodityDetailsInteractor.addToCart(UserUtils.getUserId(), goodsId, "1", "1", "", this);
        else {
            if (TextUtils.isEmpty(seckillGoodsId)) {
                view.showToast(ResourceUtils.getString(AppManager.getInstance().getTopActivity(), R.string.str_goods_id_hint));
                return;
            }

            commodityDetailsInteractor.addSkillGoodsToCart(UserUtils.getUserId(), seckillListId, seckillGoodsId, "1", "1", "", this);
        }
    }

    @Override
    public void onDetailsSucceed(CommodityDetailsBean commodityDetailsBean) {
        detailsBean = commodityDetailsBean;
        // Seckill goods with attributes skip the SKU request here, so this path leaves their
        // seckillGoodsId unset.
        if ("seckillCommodity".equals(commodityType) && !"1".equals(detailsBean.getIs_attr()))
            commodityDetailsInteractor.getSeckillGoodsSku(goodsId, seckillListId, "", this);

        // Asks the shared cart info to refresh after each details load, before the details are
        // shown.
        CartCommodityInfoPromulgator.getInstance().refresh();
        view.showCommodityDetails(detailsBean);
    }

    @Override
    public void onCollectSucceed(String message) {
        view.showToast(message);
        // Flips the local flag only after the server has accepted the change: "1" becomes "0", and
        // any other value becomes "1".
        detailsBean.setIs_coll("1".equals(detailsBean.getIs_coll()) ? "0" : "1");
        view.changeCollectStatus(detailsBean.getIs_coll());
    }

    @Override
    public void onAddToCartSucceed(String message) {
        view.showToast(message);
        CartCommodityInfoPromulgator.getInstance().refresh();
    }

    @Override
    public void onSeckillGoodsSkuSucceed(GetSeckillGoodsSkuBean getSeckillGoodsSkuBean) {
        // A null SKU reply leaves seckillGoodsId as it was and skips the cart refresh.
        if (null == getSeckillGoodsSkuBean)
            return;

        seckillGoodsId = getSeckillGoodsSkuBean.getSkill_goods_id();
        CartCommodityInfoPromulgator.getInstance().refresh();
    }

    @Override
    public void onDefaultError(boolean isToastHint, String message) {
        // Each interactor call passes true, so every error that reaches this method becomes a
        // toast.
        if (isToastHint)
            view.showToast(message);
    }
}
