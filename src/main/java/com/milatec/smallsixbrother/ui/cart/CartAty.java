/*
 * Shopping-cart screen: it lists cart items from the shared CartCommodityInfoPromulgator and lets
 * the user select items, change quantities, delete items or go on to order confirmation, with a
 * server-computed total and freight. The activity registers as a promulgator listener on creation
 * and unregisters on destroy; cartListRefresh receives the new list and cartTotal receives totals.
 * Every local change to selection, edit mode or list content re-runs the same trio: isAllSelected,
 * changeFunctionBtn and total(), which posts the selected cart ids to fetch the amount. Edit mode
 * is not kept in a field; it is read from whether the finish menu item is visible.
 */
package com.milatec.smallsixbrother.ui.cart;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.CartGoodsAmountsBean;
import com.milatec.smallsixbrother.bean.goods.CartListBean;
import com.milatec.smallsixbrother.bean.goods.GetCartTotalBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfo;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.cart.adt.CartAdt;
import com.milatec.smallsixbrother.ui.confirm_order.ConfirmOrderAty;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CartAty extends BaseAty implements CartCommodityInfo {

    @BindView(R.id.cart_rv_content)
    RecyclerView cartRvContent;
    @BindView(R.id.cart_group_console)
    Group        cartGroupConsole;
    @BindView(R.id.cart_tv_all_select)
    TextView     cartTvAllSelect;
    @BindView(R.id.cart_tv_total)
    TextView     cartTvTotal;
    @BindView(R.id.cart_tv_freight)
    TextView     cartTvFreight;
    @BindView(R.id.cart_tv_function_btn)
    TextView     cartTvFunctionBtn;

    /**
     * Kept from onCreateOptionsMenu because isEdit reads edit mode from it; until the menu exists
     * the screen is treated as not editing.
     */
    private Menu             menu;
    private CartAdt          mCartAdt;
    /**
     * Last totals passed to cartTotal; null until the first callback, in which case settlement and
     * button styling depend only on whether the list is empty.
     */
    private GetCartTotalBean totalBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_cart;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_cart);
        cartRvContent.setLayoutManager(new LinearLayoutManager(this));
        ((DefaultItemAnimator) cartRvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        cartRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 1dp gap above every row, the first one included.
                outRect.top = dp2px(1.0f);
            }
        });
        // The adapter starts with no data; items arrive only through cartListRefresh.
        mCartAdt = new CartAdt(null);
        mCartAdt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CartListBean.CartCommodityBean cartCommodity = mCartAdt.getItem(position);
                switch (view.getId()) {
                    case R.id.cart_iv_select:
                        // Goes through changeCommoditySelectStatus, so outside edit mode a tap on
                        // an item whose status is not "1" leaves it unselected.
                        changeCommoditySelectStatus(cartCommodity, !cartCommodity.isSelected());
                        mCartAdt.notifyItemChanged(position);
                        break;
                    case R.id.cart_iv_plus:
                        // Plus and minus go to the server as add_type "1" and "2"; the rows change
                        // only after that request completes and the promulgator refreshes.
                        changeCommodityNumber(cartCommodity, "1");
                        break;
                    case R.id.cart_iv_minus:
                        changeCommodityNumber(cartCommodity, "2");
                        break;
                }
                // Runs after every child click, straight away rather than after any server reply,
                // so the all-select box, button and total follow the current selection.
                isAllSelected();
                changeFunctionBtn();
                total();
            }
        });
        mCartAdt.setEmptyView(R.layout.layout_empty, cartRvContent);
        mCartAdt.setNewData(null);
        cartRvContent.setAdapter(mCartAdt);
        // Shows a zero total until the first amount request returns.
        cartTvTotal.setText(total("0.00"));
        // Registering before refresh means this screen is already listening when the refreshed
        // list is delivered.
        CartCommodityInfoPromulgator.getInstance().register(this);
        CartCommodityInfoPromulgator.getInstance().refresh();
    }

    @Override
    protected void initialized() {
        // Closes the screen when the login check fails.
        if (!LoginStatusUtils.checkLoginStatus(this))
            finish();
    }

    @Override
    protected void requestData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit:
                // Swapping the edit and finish items is what switches edit mode, so it must happen
                // before changeList and changeLayout call isEdit.
                item.setVisible(false);
                menu.findItem(R.id.menu_finish).setVisible(true);
                // 改变列表
                changeList();
                // 切换总价和运费的显示
                changeLayout();
                break;
            case R.id.menu_finish:
                // Edit mode lets any item be selected, so leaving it runs
                // checkDisableCommoditySelectStatus to drop selections on items whose status is
                // not "1".
                item.setVisible(false);
                menu.findItem(R.id.menu_edit).setVisible(true);
                // 列表改变
                changeList();
                // 切换总价和运费的显示
                changeLayout();
                // 检测购物车商品是否全部能进行购买
                checkDisableCommoditySelectStatus();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CartCommodityInfoPromulgator.getInstance().unregister(this);
    }

    @OnClick({R.id.cart_tv_all_select, R.id.cart_tv_function_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_tv_all_select:
                // The view's selected state mirrors the last isAllSelected result, so a tap asks
                // for the opposite of the current all-selected state.
                changeAllCommoditySelectStatus(!view.isSelected());
                break;
            case R.id.cart_tv_function_btn:
                String cartIds = selectedCartIds();
                // In edit mode the button deletes the selected items; otherwise it starts
                // settlement with them, e.g. selected ids 12 and 15 are sent as "12,15".
                if (isEdit()) {
                    if (TextUtils.isEmpty(cartIds))
                        showToast(R.string.str_no_select_cart_commodity_hint);
                    else {
                        showProgress();
                        delFromCart(getMemberId(), cartIds);
                    }
                } else {
                    // Returns without a message when settlement is blocked; the style set by
                    // changeFunctionBtn is the only hint.
                    if (!isCanSettlement())
                        return;
                    if (TextUtils.isEmpty(cartIds))
                        showToast(R.string.str_no_select_cart_commodity_hint);
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putString("cartIds", cartIds);
                        // ConfirmOrderAty receives the comma-joined ids under the key "cartIds".
                        startActivity(ConfirmOrderAty.class, bundle);
                    }
                }
                break;
        }
    }

    /**
     * Fills the amount into the HTML total hint; a null or empty amount is shown as "0.00".
     */
    private CharSequence total(String amounts) {
        if (TextUtils.isEmpty(amounts))
            amounts = "0.00";
        return Html.fromHtml(String.format(getStr(R.string.str_total_hint), amounts));
    }

    private boolean isEdit() {
        if (menu != null)
            return menu.findItem(R.id.menu_finish).isVisible();
        else
            return false;
    }

    /**
     * True only when the list is non-empty and every item is selected, so an empty cart leaves the
     * box unselected; it also sets the all-select view, which is why callers often ignore the
     * return value.
     */
    private boolean isAllSelected() {
        boolean allSelect = true;
        List<CartListBean.CartCommodityBean> data = mCartAdt.getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            if (!data.get(i).isSelected()) {
                allSelect = false;
                break;
            }
        }
        allSelect = allSelect && !ListUtils.isEmpty(data);
        cartTvAllSelect.setSelected(allSelect);
        return allSelect;
    }

    /**
     * With no totals yet only a non-empty list is required; once totals exist, is_place and
     * can_order must both be "1" as well.
     */
    private boolean isCanSettlement() {
        boolean settlement = true;
        if (totalBean != null) {
            if ("1".equals(totalBean.getIs_place()) && "1".equals(totalBean.getCan_order())) {
                settlement = true;
            } else
                settlement = false;
        }
        settlement = settlement && !ListUtils.isEmpty(mCartAdt.getData());
        return settlement;
    }

    /**
     * Copies the current edit mode onto every item and resets the adapter data so every row
     * redraws in the new mode.
     */
    private void changeList() {
        List<CartListBean.CartCommodityBean> data = mCartAdt.getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++)
            data.get(i).setEdit(isEdit());
        mCartAdt.setNewData(data);

        // The total, button and all-select state are refreshed only when leaving edit mode, since
        // edit mode hides the total.
        if (!isEdit()) {
            // 刷新是否全选
            isAllSelected();
            // 刷新结算
            changeFunctionBtn();
            // 刷新总价
            total();
        }

    }

    /**
     * 改变界面
     */
    private void changeLayout() {
        // In edit mode the total and freight lines are hidden and the button becomes delete.
        cartTvTotal.setVisibility(isEdit() ? View.GONE : View.VISIBLE);
        cartTvFreight.setVisibility(isEdit() ? View.GONE : View.VISIBLE);
        changeFunctionBtn();
    }

    /**
     * Three states: edit mode shows delete; is_place other than "1" shows str_have_proofing in
     * grey; otherwise it shows settle, greyed when the list is empty or can_order is not "1". The
     * greying does not disable clicks; onViewClicked checks isCanSettlement itself.
     */
    private void changeFunctionBtn() {
        if (isEdit()) {
            cartTvFunctionBtn.setSelected(true);
            cartTvFunctionBtn.setText(R.string.str_delete);
            cartTvFunctionBtn.setBackgroundColor(0xFFF02B2B);
        } else {
            cartTvFunctionBtn.setSelected(false);
            if (totalBean != null && !"1".equals(totalBean.getIs_place())) {
                cartTvFunctionBtn.setBackgroundColor(0xFF999999);
                cartTvFunctionBtn.setText(R.string.str_have_proofing);
            } else {
                if (ListUtils.isEmpty(mCartAdt.getData()) || (totalBean != null && !"1".equals(totalBean.getCan_order()))) {
                    cartTvFunctionBtn.setBackgroundColor(0xFF999999);
                } else {
                    cartTvFunctionBtn.setBackgroundColor(getClr(R.color.clr_main));
                }
                cartTvFunctionBtn.setText(R.string.str_go_settle_accounts);
            }
        }
    }

    private String selectedCartIds() {
        // Joins the cart ids of selected items in list order, e.g. selected ids 3 and 7 give
        // "3,7"; the result is an empty string when nothing is selected.
        StringBuffer cartId = new StringBuffer();
        List<CartListBean.CartCommodityBean> data = mCartAdt.getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            CartListBean.CartCommodityBean cartCommodity = data.get(i);
            if (cartCommodity.isSelected()) {
                if (cartId.length() > 0)
                    cartId.append(",");
                cartId.append(cartCommodity.getCart_id());
            }
        }
        return cartId.toString();
    }

    private void checkDisableCommoditySelectStatus() {
        List<CartListBean.CartCommodityBean> data = mCartAdt.getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            CartListBean.CartCommodityBean cartCommodity = data.get(i);
            // Only selected items whose status is not "1" are cleared, each row redrawn on its
            // own.
            if (cartCommodity.isSelected() && !"1".equals(cartCommodity.getStatus())) {
                cartCommodity.setSelected(false);
                mCartAdt.notifyItemChanged(i);
            }
        }
        // 刷新是否全选
        isAllSelected();
        // 刷新结算
        changeFunctionBtn();
        // 刷新总价
        total();
    }

    /**
     * Outside edit mode, selecting all skips items whose status is not "1", so isAllSelected may
     * still report false afterwards and leave the box unselected.
     */
    private void changeAllCommoditySelectStatus(boolean isSelect) {
        List<CartListBean.CartCommodityBean> data = mCartAdt.getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            CartListBean.CartCommodityBean cartCommodity = data.get(i);
            changeCommoditySelectStatus(cartCommodity, isSelect);
        }
        mCartAdt.notifyDataSetChanged();
        // 刷新是否全选
        isAllSelected();
        // 刷新结算
        changeFunctionBtn();
        // 刷新总价
        total();
    }

    /**
     * Deselecting always succeeds; selecting succeeds for any item in edit mode, but outside it
     * only for items with status "1".
     */
    private void changeCommoditySelectStatus(CartListBean.CartCommodityBean cartCommodity, boolean isSelect) {
        if (cartCommodity == null)
            return;
        if (!isSelect) cartCommodity.setSelected(false);
        else cartCommodity.setSelected(isEdit() ? true : "1".equals(cartCommodity.getStatus()));
    }

    @Override
    public void cartTotal(GetCartTotalBean totalBean) {
        // Stored before the null check, so a null bean also clears earlier totals and makes
        // settlement depend on the list alone.
        CartAty.this.totalBean = totalBean;

        if (totalBean == null) {
            // With no totals the freight line shows "0.00"; the total price line is filled
            // separately by cartGoodsAmounts.
            cartTvFreight.setText(String.format(getStr(R.string.str_shipping_fee_sum), "0.00"));
            return;
        }

        String isSuperMember = UserUtils.getUser().getIs_super_member();
        String totalPriceAmounts = totalBean.getPrice_total();
        if ("1".equals(isSuperMember)) {
            totalPriceAmounts = totalBean.getMember_price_total();
        }
        cartTvFreight.setText(String.format(getStr(R.string.str_shipping_fee_sum), totalBean.getDelivery_amounts()));

        // Re-styles the button because is_place and can_order may have changed.
        changeFunctionBtn();
    }

    @Override
    public void cartListRefresh() {
        // The list object is taken from the promulgator and each item is stamped with the current
        // edit mode before display, so rows refreshed during edit mode keep their edit layout; a
        // line still listed keeps its tick, found by its cart id.
        List<CartListBean.CartCommodityBean> cartList = CartCommodityInfoPromulgator.getInstance().getCartList();
        int size = ListUtils.getSize(cartList);
        for (int i = 0; i < size; i++) {
            cartList.get(i).setEdit(isEdit());
            for (CartListBean.CartCommodityBean shown : mCartAdt.getData())
                if (shown.isSelected() && shown.getCart_id().equals(cartList.get(i).getCart_id()))
                    changeCommoditySelectStatus(cartList.get(i), true);
        }

        changeFunctionBtn();

        mCartAdt.setNewData(cartList);

        // 刷新是否全选
        isAllSelected();
        // 刷新结算状态
        changeFunctionBtn();
        // 刷新总价
        total();
    }

    /**
     * 改变商品数量
     *
     * @param cartCommodity 商品
     * @param type          1：增加，2：减少
     */
    private void changeCommodityNumber(CartListBean.CartCommodityBean cartCommodity, String type) {
        // Returns early when the login check fails, so no request is sent.
        if (!LoginStatusUtils.checkLoginStatus(this))
            return;

        if (cartCommodity == null || TextUtils.isEmpty(type))
            return;

        // 购物车商品不能进行购买，购物车删除该商品
        if (!"1".equals(cartCommodity.getStatus())) {
            delFromCart(getMemberId(), cartCommodity.getCart_id());
            return;
        }

        // Items with is_skill "1" use the separate endpoint with their skill ids; both paths send
        // a quantity of "1" and pass type as add_type.
        if ("1".equals(cartCommodity.getIs_skill())) {
            addSkillGoodsToCart(getMemberId(), cartCommodity.getSkill_list_id(), cartCommodity.getSkill_goods_id(), "1", type, cartCommodity.getGoods_attr_ids());
        } else {
            addToCart(getMemberId(), cartCommodity.getGoods_id(), "1", type, cartCommodity.getGoods_attr_ids());
        }
    }

    /**
     * 请求总价
     */
    private void total() {
        // Each call posts the current selection, possibly an empty id string, and the reply
        // replaces the total text.
        Log.e("CartAty", "请求总价");
        cartGoodsAmounts(getMemberId(), selectedCartIds());
    }

    /**
     * Posts one quantity change; on completion it shows the server message and asks the shared
     * promulgator to refresh the cart.
     */
    public void addToCart(String m_id, String goods_id, String quantity, String add_type, String goods_attr_ids) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("goods_id", goods_id);
        httpParams.put("quantity", quantity);
        httpParams.put("add_type", add_type);
        httpParams.put("goods_attr_ids", goods_attr_ids);
        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/addToCart", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                CartCommodityInfoPromulgator.getInstance().refresh();
            }
        });
    }

    public void addSkillGoodsToCart(String m_id, String skill_list_id, String skill_goods_id, String quantity, String add_type, String goods_attr_ids) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", m_id);
        httpParams.put("skill_list_id", skill_list_id);
        httpParams.put("skill_goods_id", skill_goods_id);
        httpParams.put("quantity", quantity);
        httpParams.put("add_type", add_type);
        httpParams.put("goods_attr_ids", goods_attr_ids);
        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/addSkillGoodsToCart", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                CartCommodityInfoPromulgator.getInstance().refresh();
            }
        });
    }

    /**
     * Serves both the bulk delete, with comma-joined ids after showProgress, and the single
     * removal of an item whose status is not "1".
     */
    private void delFromCart(String mId, String cartIds) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", mId);
        httpParams.put("cart_ids", cartIds);
        new ApiTool<MilaTecResponse<Void>>().postApi("Goods/delFromCart", httpParams, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                CartCommodityInfoPromulgator.getInstance().refresh();
            }
        });
    }

    private void cartGoodsAmounts(String mId, String cartIds) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m_id", mId);
        httpParams.put("cart_ids", cartIds);
        new ApiTool<MilaTecResponse<CartGoodsAmountsBean>>().postApi("Goods/cartGoodsAmounts", httpParams, new ApiListener<MilaTecResponse<CartGoodsAmountsBean>>() {
            @Override
            public void onComplete(MilaTecResponse<CartGoodsAmountsBean> response, Call call, Response rawResponse) {
                // The amount goes through total(String), so an empty amount still shows "0.00".
                // A screen left meanwhile has no views any more.
                if (cartTvTotal != null)
                    cartTvTotal.setText(total(response.getData().getAmounts()));
            }
        });
    }
}
