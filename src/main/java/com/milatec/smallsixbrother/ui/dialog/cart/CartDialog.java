/*
 * Shows the cart as a full-width dialog at the bottom of the screen, with the item list, the
 * totals and buttons to change quantities, clear the cart or settle. Cart items and totals come
 * from the CartCommodityInfoPromulgator singleton. The dialog registers with it while its view
 * exists and receives its callbacks through CartCommodityInfo. Each callback stores what it gets
 * and calls notifyDataSetChanged. bindContent then reads the list from the singleton and the
 * totals from the stored field. Each server call posts a request, toasts the reply and asks the
 * singleton to refresh, so the screen follows the server's state rather than local edits.
 */
package com.milatec.smallsixbrother.ui.dialog.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfo;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.config.User;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;
import com.milatec.smallsixbrother.ui.dec.DpLinearLayoutDecoration;
import com.milatec.smallsixbrother.ui.dialog.BaseDialog;
import com.milatec.smallsixbrother.ui.dialog.cart.adt.CartAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CartDialog extends BaseDialog<CartDialog.Holder> implements CartCommodityInfo {

    /**
     * Latest totals pushed through cartTotal; stays null until the first push, and bindContent
     * then shows zero amounts.
     */
    private GetCartTotalBean totalBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so the singleton only calls back while this
        // dialog has a view.
        CartCommodityInfoPromulgator.getInstance().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CartCommodityInfoPromulgator.getInstance().unregister(this);
    }

    @Override
    protected void requestData() {
        CartCommodityInfoPromulgator.getInstance().refresh();
    }

    @Override
    protected void bindContent(Holder holder) {
        List<CartListBean.CartCommodityBean> cartList = CartCommodityInfoPromulgator.getInstance().getCartList();
        // An empty or absent list closes the dialog, if it is showing, and skips all binding
        // below.
        if (ListUtils.isEmpty(cartList)) {
            if (getDialog().isShowing()) {
                dismiss();
            }
            return;
        }

        // 结算按钮
        holder.cartTvSettleAccounts.setOnClickListener(v -> {
            if (!LoginStatusUtils.checkLoginStatus(getActivity()))
                return;
            // The button's selected state is set further down from the totals; while it is
            // unselected, taps do nothing.
            if (!v.isSelected())
                return;

            startActivity(new Intent(getContext(), ConfirmOrderAty.class));
        });

        // setting data
        CartAdt adt = holder.cartAdt;
        // The adapter gets the singleton's list itself, so the clear button below reads this same
        // list back through getData.
        adt.setNewData(cartList);

        // 加减事件
        adt.setOnItemChildClickListener((adapter, view, position) -> {
            if (!LoginStatusUtils.checkLoginStatus(getActivity()))
                return;
            switch (view.getId()) {
                case R.id.cart_iv_minus:
                    // "2" asks the server to decrease the item and "1" to increase it, as
                    // changeCommodity passes it on unchanged.
                    changeCommodity(holder.cartAdt.getItem(position), "2");
                    break;
                case R.id.cart_iv_plus:
                    changeCommodity(holder.cartAdt.getItem(position), "1");
                    break;
            }
        });

        // 清空购物车
        holder.cartTvClearCart.setOnClickListener(v -> {
            if (!LoginStatusUtils.checkLoginStatus(getActivity()))
                return;
            clearCart(holder.cartAdt.getData());
        });

        // No totals have arrived yet: the badge is hidden, all amounts read 0.00 and settling is
        // disabled.
        if (totalBean == null) {
            holder.cartTvCommodityNumber.setVisibility(View.GONE);
            // The formatted string is parsed as HTML, so the money resource may carry markup.
            holder.cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), "0.00")));
            holder.cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), "0.00"));

            holder.cartTvSettleAccounts.setSelected(false);

            holder.cartTvTitle.setText(String.format(getStr(R.string.str_dialog_cart_title), "0.00"));
        } else {
            String quantityTotal = totalBean.getQuantity_total();

            // Settling is allowed only when can_order is "1", and the check below turns it off
            // again when the quantity is empty or not positive. For example, "3" shows the badge
            // and keeps the can_order result, while "0" hides the badge and deselects the button.
            holder.cartTvSettleAccounts.setSelected("1".equals(totalBean.getCan_order()));
            // Integer.parseInt throws NumberFormatException if quantity_total is not a plain
            // integer string, such as "2.5".
            if (!TextUtils.isEmpty(quantityTotal) && Integer.parseInt(quantityTotal) > 0) {
                holder.cartTvCommodityNumber.setVisibility(View.VISIBLE);
            } else {
                holder.cartTvCommodityNumber.setVisibility(View.GONE);
                holder.cartTvSettleAccounts.setSelected(false);
            }
            // The text is set even when the badge is hidden.
            holder.cartTvCommodityNumber.setText(quantityTotal);

            String priceTotal = totalBean.getPrice_total();
            String lunchBoxFee = totalBean.getLunch_box_fee();
            String memberPriceTotal = totalBean.getMember_price_total();
            String deliveryAmounts = totalBean.getDelivery_amounts();
            // TextUtils.isEmpty is true for null as well as "", so a missing amount is shown as
            // 0.00 rather than "null".
            if (TextUtils.isEmpty(lunchBoxFee)) lunchBoxFee = "0.00";
            if (TextUtils.isEmpty(priceTotal)) priceTotal = "0.00";
            if (TextUtils.isEmpty(memberPriceTotal)) memberPriceTotal = "0.00";
            if (TextUtils.isEmpty(deliveryAmounts)) deliveryAmounts = "0.00";
            // The title is filled with the lunch box fee, like the "0.00" used when there are no
            // totals.
            holder.cartTvTitle.setText(String.format(getStr(R.string.str_dialog_cart_title), lunchBoxFee));

            // The regular price total is shown first and replaced by the member total only for a
            // logged-in user whose is_super_member is "1".
            holder.cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), priceTotal)));
            User user = UserUtils.getUser();
            if (user != null && "1".equals(user.getIs_super_member()))
                holder.cartTvTotalSum.setText(Html.fromHtml(String.format(getStr(R.string.str_money_symbol_small), memberPriceTotal)));
            holder.cartTvShippingFee.setText(String.format(getStr(R.string.str_shipping_fee_sum), deliveryAmounts));
        }
    }

    @Override
    protected Holder createDialogHolder(LayoutInflater inflater, ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.dialog_cart, parent, false));
    }

    @Override
    public void cartTotal(GetCartTotalBean bean) {
        // The totals are stored before the refresh so that bindContent reads the new values.
        totalBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public void cartListRefresh() {
        // Only the list changed; bindContent takes it again from the singleton.
        notifyDataSetChanged();
    }

    /**
     * 清空购物车
     *
     * @param cartList 购物车列表
     */
    private void clearCart(List<CartListBean.CartCommodityBean> cartList) {
        // Joins every cart_id with commas, for example ids 5, 8 and 13 give "5,8,13", and removes
        // them all with one delete request.
        if (ListUtils.isEmpty(cartList)) return;

        StringBuffer cartIds = new StringBuffer();
        int size = ListUtils.getSize(cartList);
        for (int i = 0; i < size; i++) {
            if (cartIds.length() > 0) cartIds.append(",");
            cartIds.append(cartList.get(i).getCart_id());
        }

        // Guards against sending an empty id string.
        if (cartIds.length() > 0) delFromCart(UserUtils.getUserId(), cartIds.toString());
    }

    /**
     * 商品变动
     *
     * @param bean    商品Bean
     * @param addType 类型；1增加2减少
     */
    private void changeCommodity(CartListBean.CartCommodityBean bean, String addType) {
        // An item whose status is not "1" is deleted, whichever of plus or minus was tapped.
        if (!"1".equals(bean.getStatus())) {
            delFromCart(UserUtils.getUserId(), bean.getCart_id());
            return;
        }
        // Items with is_skill "1" go to their own endpoint keyed by skill list and skill goods ids
        // instead of goods_id.
        if ("1".equals(bean.getIs_skill())) {
            // The quantity is always "1", so each tap moves the count by one in the direction
            // add_type gives.
            addSkillGoodsToCart(UserUtils.getUserId(), bean.getSkill_list_id(), bean.getSkill_goods_id(), "1", addType, bean.getGoods_attr_ids());
        } else {
            addToCart(UserUtils.getUserId(), bean.getGoods_id(), "1", addType, bean.getGoods_attr_ids());
        }
    }

    /**
     * 添加购物车
     *
     * @param m_id            用户id
     * @param goods_id        商品id
     * @param quantity        数量
     * @param add_type        类型；1增加2减少
     * @param goods_attr_ids  商品规格
     */
    public void addToCart(String m_id, String goods_id, String quantity, String add_type, String goods_attr_ids) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        // 商品id
        params.put("goods_id", goods_id);
        // 数量
        params.put("quantity", quantity);
        // 类型；1增加2减少
        params.put("add_type", add_type);
        // 商品规格
        params.put("goods_attr_ids", goods_attr_ids);

        // The reply's message is toasted and the cart refreshed, which calls back cartTotal or
        // cartListRefresh and rebinds the dialog.
        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response r) {
                showMessage(response.getMessage());
                CartCommodityInfoPromulgator.getInstance().refresh();
            }
        });
    }

    /**
     * 添加秒杀/抢购购物车
     *
     * @param m_id           用户id
     * @param skill_list_id  秒杀/抢购id
     * @param skill_goods_id 秒杀/抢购商品id
     * @param quantity       数量
     * @param add_type       类型；1增加2减少
     * @param goods_attr_ids 商品规格
     */
    public void addSkillGoodsToCart(String m_id, String skill_list_id, String skill_goods_id, String quantity, String add_type, String goods_attr_ids) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("skill_list_id", skill_list_id);
        params.put("skill_goods_id", skill_goods_id);
        params.put("quantity", quantity);
        params.put("add_type", add_type);
        params.put("goods_attr_ids", goods_attr_ids);

        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/addSkillGoodsToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response r) {
                // Same completion steps as addToCart: toast, then refresh from the server.
                showMessage(response.getMessage());
                CartCommodityInfoPromulgator.getInstance().refresh();
            }
        });
    }

    /**
     * 从购物车删除
     *
     * @param m_id     用户id
     * @param cart_ids 购物车id
     */
    private void delFromCart(String m_id, String cart_ids) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("cart_ids", cart_ids);

        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/delFromCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response r) {
                showMessage(response.getMessage());
                CartCommodityInfoPromulgator.getInstance().refresh();

                // Unlike the add calls, a delete closes the dialog once the server replies, both
                // for one removed item and for a cleared cart.
                dismiss();
            }
        });
    }

    /**
     * Shows the server's message, unless the dialog has closed before its reply came.
     */
    private void showMessage(String message) {
        // The reply can come after the dialog is detached, when getContext returns null and no
        // toast can be shown.
        if (null != getContext())
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Holds the dialog's views and the item adapter; the annotated fields are filled by the
     * generated binding class.
     */
    public static class Holder extends BaseDialog.DialogHolder {
        CartAdt cartAdt;

        @BindView(R.id.cart_tv_title)
        TextView cartTvTitle;
        @BindView(R.id.cart_tv_clear_cart)
        TextView cartTvClearCart;
        @BindView(R.id.cart_rv_content)
        RecyclerView cartRvContent;
        @BindView(R.id.cart_iv_box)
        ImageView cartIvBox;
        @BindView(R.id.cart_tv_commodity_number)
        TextView cartTvCommodityNumber;
        @BindView(R.id.cart_tv_total_sum)
        TextView cartTvTotalSum;
        @BindView(R.id.cart_tv_shipping_fee)
        TextView cartTvShippingFee;
        @BindView(R.id.cart_tv_settle_accounts)
        TextView cartTvSettleAccounts;

        public Holder(View itemView) {
            super(itemView);
            // Must come before the RecyclerView setup below, because it is what assigns
            // cartRvContent.
            ButterKnife.bind(this, itemView);

            cartRvContent.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            cartRvContent.addItemDecoration(new DpLinearLayoutDecoration(itemView.getContext(), 1, 1));
            // The adapter starts with no data and is filled by setNewData in bindContent; cartAdt
            // is set here, not by ButterKnife.
            cartRvContent.setAdapter(cartAdt = new CartAdt(null));
        }
    }
}
