/*
 * Lets the user pick one value in each attribute group of a goods item, see the price and stock of
 * that combination, set a quantity and add it to the cart. onCreate reads the arguments stored by
 * setData, and they choose the normal or the seckill flow. requestData loads the attribute groups,
 * which get a default selection. Each whole-data change of the adapter triggers a lookup of the
 * selected combination, which sets currentAttrStock and updates the header. Confirm posts to the
 * matching cart endpoint, refreshes the shared cart info and closes.
 */
package com.milatec.smallsixbrother.ui.dialog.specification;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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

import com.lzy.okgo.model.HttpParams;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.GetAttrInfoBean;
import com.milatec.smallsixbrother.bean.goods.GetSeckillGoodsSkuBean;
import com.milatec.smallsixbrother.bean.goods.SpecGoodsAttrBean;
import com.milatec.smallsixbrother.cart_commodity_info.CartCommodityInfoPromulgator;
import com.milatec.smallsixbrother.ui.dialog.BaseDialog;
import com.milatec.smallsixbrother.ui.dialog.specification.adt.SpecificationClassifyAdt;
import com.milatec.smallsixbrother.utils.LoginStatusUtils;
import com.milatec.smallsixbrother.utils.ResourceUtils;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.imageloader.ImageLoader;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 规格 对话框
 */
public class SpecificationDialog extends BaseDialog<SpecificationDialog.SpecificationHolder> {

    public static final String KEY_COMMODITY_TYPE = "commodityType";
    public static final String KEY_GOODS_ID       = "goodsId";
    public static final String KEY_SECKILL_LIST_ID = "seckillListId";

    /*
     常规商品
     */
    public static final String VALUE_TYPE_NORMAL_COMMODITY  = "normalCommodity";
    /*
     秒杀商品
     */
    public static final String VALUE_TYPE_SECKILL_COMMODITY = "seckillCommodity";

    /**
     * Holds VALUE_TYPE_NORMAL_COMMODITY or VALUE_TYPE_SECKILL_COMMODITY. Any other value, null
     * included, takes the normal path, because every branch tests only for the seckill value.
     */
    private String commodityType;
    private String goodsId, seckillListId;

    /**
     * Stock of the selected combination as a decimal string from the server; empty or null counts
     * as no stock.
     */
    private String currentAttrStock;
    /**
     * Seckill SKU id from the latest getSeckillGoodsSku response, sent when a seckill item is
     * added to the cart.
     */
    private String skillGoodsId;

    /**
     * Reads the arguments stored by setData, so setData must run before the dialog is created. An
     * empty goods id, or an empty seckill list id for a seckill item, leads to dismiss.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        commodityType = args.getString(KEY_COMMODITY_TYPE);

        goodsId = args.getString(KEY_GOODS_ID);
        if (TextUtils.isEmpty(goodsId)) {
            dismiss();
        }

        if (VALUE_TYPE_SECKILL_COMMODITY.equals(commodityType)) {
            seckillListId = args.getString(KEY_SECKILL_LIST_ID);
            if (TextUtils.isEmpty(seckillListId)) {
                dismiss();
            }
        }
    }

    /**
     * Loads the attribute groups from the seckill or the normal endpoint according to
     * commodityType. Both responses end in showSpecificationData.
     */
    @Override
    protected void requestData() {
        if (VALUE_TYPE_SECKILL_COMMODITY.equals(commodityType)) {
            getSeckillGoodsAttr(goodsId, seckillListId);
        } else {
            getSpecGoodsAttr(goodsId);
        }
    }

    @Override
    protected void bindContent(SpecificationHolder holder) {
        holder.getView(R.id.specification_iv_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Stores the arguments, keyed by the KEY_ constants, for onCreate to read. Returns this for
     * chaining.
     */
    public SpecificationDialog setData(Bundle args) {
        setArguments(args);

        return this;
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected SpecificationHolder createDialogHolder(LayoutInflater inflater, ViewGroup container) {
        return new SpecificationHolder(inflater.inflate(R.layout.dialog_specification, container, false));
    }

    /**
     * Builds goods_attr_ids from the adapter data: the first selected value's id in each group,
     * joined with '|' in group order. Example: groups with selected ids 12 and 34 give 12|34. A
     * group with nothing selected adds nothing, and a missing holder or empty data gives an empty
     * string.
     */
    private String getSelectedSpecification() {
        StringBuffer specification = new StringBuffer();

        SpecificationHolder holder = getHolder();
        if (holder == null) {
            return specification.toString();
        }

        List<SpecGoodsAttrBean.AttrListBean> data = holder.specificationAdt.getData();
        int size = ListUtils.getSize(data);
        for (int i = 0; i < size; i++) {
            List<SpecGoodsAttrBean.AttrListBean.AttrValuesBean> attrValues = data.get(i).getAttr_values();
            int valuesSize = ListUtils.getSize(attrValues);
            for (int j = 0; j < valuesSize; j++) {
                SpecGoodsAttrBean.AttrListBean.AttrValuesBean item = attrValues.get(j);
                if (!item.isSelected()) continue;

                if (specification.length() > 0) {
                    specification.append("|");
                }
                specification.append(item.getGoods_attr_id());

                break;
            }
        }

        return specification.toString();
    }

    /**
     * Selects value attrPosition within group classifyPosition. Indices out of range, or a value
     * whose status is not "1" (unavailable), are ignored without any change.
     */
    private void changeSpecification(int classifyPosition, int attrPosition) {
        SpecificationHolder holder = getHolder();
        if (holder == null) {
            return;
        }

        List<SpecGoodsAttrBean.AttrListBean> data = holder.specificationAdt.getData();

        int size = ListUtils.getSize(data);
        if (classifyPosition < 0 || classifyPosition >= size) return;

        List<SpecGoodsAttrBean.AttrListBean.AttrValuesBean> attrValues = data.get(classifyPosition).getAttr_values();
        int valuesSize = ListUtils.getSize(attrValues);
        if (attrPosition < 0 || attrPosition >= valuesSize) return;

        SpecGoodsAttrBean.AttrListBean.AttrValuesBean target = attrValues.get(attrPosition);
        if (!"1".equals(target.getAttr_value_status())) {
            return;
        }

        // Single choice within the group: only attrPosition stays selected, and the other groups
        // keep their selections.
        for (int i = 0; i < valuesSize; i++) {
            attrValues.get(i).setSelected(i == attrPosition);
        }

        // Hands the changed list back to the adapter to refresh the rows. If the adapter reports
        // this as a whole-data change, the observer requests info for the new combination.
        holder.specificationAdt.setAttrList(data);
    }

    /**
     * Default selection: in each group, the first value with status 1 is marked. For example,
     * statuses 0, 1, 1 select the second value. A group with no status-1 value starts with nothing
     * selected. The marked list then goes to the adapter, if the holder exists.
     */
    private void showSpecificationData(List<SpecGoodsAttrBean.AttrListBean> attrList) {
        int size = ListUtils.getSize(attrList);
        for (int i = 0; i < size; i++) {
            SpecGoodsAttrBean.AttrListBean item = attrList.get(i);
            List<SpecGoodsAttrBean.AttrListBean.AttrValuesBean> attrValues = item.getAttr_values();
            int valuesSize = ListUtils.getSize(attrValues);
            for (int j = 0; j < valuesSize; j++) {
                SpecGoodsAttrBean.AttrListBean.AttrValuesBean target = attrValues.get(j);
                if ("1".equals(target.getAttr_value_status())) {
                    target.setSelected(true);
                    break;
                }
            }
        }

        SpecificationHolder holder = getHolder();
        if (holder != null) {
            holder.specificationAdt.setAttrList(attrList);
        }
    }

    /**
     * Fills the header from an info response. understock is true when the stock is empty or parses
     * to 0. It sets the quantity to 0 or 1 and sets the confirm view's selected state, which the
     * confirm click treats as its enabled flag. Example: stock 3 shows quantity 1 with confirm
     * selected; stock 0 shows 0 with confirm unselected.
     */
    private void showCommodityInfo(String cover, String name, CharSequence price, CharSequence vipPrice) {
        SpecificationHolder holder = getHolder();
        if (holder == null) {
            return;
        }

        ImageLoader.loadUrl2Image(cover, holder.getView(R.id.specification_iv_cover), R.drawable.img_default);

        boolean understock = TextUtils.isEmpty(currentAttrStock) || Integer.parseInt(currentAttrStock) == 0;

        holder.setText(R.id.specification_tv_name, name)
                .setText(R.id.specification_tv_price, price)
                .setText(R.id.specification_tv_vip_price, vipPrice)
                .setText(R.id.specification_tv_number, understock ? "0" : "1");

        holder.getView(R.id.specification_tv_confirm).setSelected(!understock);
    }

    /***
     * 改变购买数量
     *
     * @param current 当前数量
     * @param change  改变值
     */
    private int changeNumber(int current, int change) {
        // Missing stock is treated as 0, and that value is written back to the field.
        if (TextUtils.isEmpty(currentAttrStock)) {
            currentAttrStock = "0";
        }
        int currentAttrStock = Integer.parseInt(this.currentAttrStock);

        // No stock: shows the understock hint and forces the quantity to 0.
        if (currentAttrStock == 0) {
            Toast.makeText(getContext(), ResourceUtils.getString(getContext(), R.string.str_understock_hint), Toast.LENGTH_SHORT).show();
            return 0;
        }

        // Decreasing at 1 or below keeps the current value and shows it in the minimum hint; for
        // example, current 1 with change -1 returns 1.
        if (1 >= current && change < 0) {// 最小个数
            Toast.makeText(getContext(), String.format(ResourceUtils.getString(getContext(), R.string.str_current_number_hint), current), Toast.LENGTH_SHORT).show();

            return current;
        }

        // Increasing at or above the stock keeps the value: with stock 5, current 5 and change +1
        // returns 5, while current 4 returns 5.
        if (current >= currentAttrStock && change > 0) {// 最大个数
            Toast.makeText(getContext(), ResourceUtils.getString(getContext(), R.string.str_understock_hint), Toast.LENGTH_SHORT).show();

            return current;
        }

        // Otherwise the step is applied. Callers pass only -1 or +1, so a value inside 1..stock
        // stays inside it.
        return current + change;
    }

    /**
     * Asks for the price and stock of the chosen combination from the endpoint that matches
     * commodityType. An empty id string, as when no value is selected, sends no request.
     */
    private void commodityInfo(String goodsAttrIds) {
        if (TextUtils.isEmpty(goodsAttrIds)) {
            return;
        }

        if (VALUE_TYPE_SECKILL_COMMODITY.equals(commodityType)) {
            getSeckillGoodsSku(goodsId, seckillListId, goodsAttrIds);
        } else {
            getAttrInfo(goodsId, goodsAttrIds);
        }
    }

    /**
     * Posts goods_id and passes the returned attribute groups to showSpecificationData.
     */
    private void getSpecGoodsAttr(String goodsId) {
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);

        new ApiTool<>().postApi("Goods/getSpecGoodsAttr", params, new ApiListener<MilaTecResponse<SpecGoodsAttrBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SpecGoodsAttrBean> response, Call call, Response rawResponse) {
                SpecGoodsAttrBean data = response.getData();

                showSpecificationData(data.getAttr_list());
            }
        });
    }

    /**
     * Same as getSpecGoodsAttr, but for a seckill listing, so seckill_list_id is added.
     */
    private void getSeckillGoodsAttr(String goodsId, String seckillListId) {
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        params.put("seckill_list_id", seckillListId);

        new ApiTool<>().postApi("Goods/getSeckillGoodsAttr", params, new ApiListener<MilaTecResponse<SpecGoodsAttrBean>>() {
            @Override
            public void onComplete(MilaTecResponse<SpecGoodsAttrBean> response, Call call, Response rawResponse) {
                SpecGoodsAttrBean data = response.getData();

                showSpecificationData(data.getAttr_list());
            }
        });
    }

    /**
     * Sets currentAttrStock before calling showCommodityInfo, because that method reads the field
     * to set the quantity and confirm state. Missing prices show as 0.00. The price passes through
     * its string resource and Html.fromHtml, while the member price passes only through its
     * resource.
     */
    private void getAttrInfo(String goodsId, String attrIds) {
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        params.put("goods_attr_ids", attrIds);

        new ApiTool<>().postApi("Goods/getAttrInfo", params, new ApiListener<MilaTecResponse<GetAttrInfoBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetAttrInfoBean> response, Call call, Response rawResponse) {
                GetAttrInfoBean data = response.getData();
                if (data == null) return;

                currentAttrStock = data.getStock();

                CharSequence price = Html.fromHtml(String.format(ResourceUtils.getString(getContext(), R.string.str_money_symbol_small), !TextUtils.isEmpty(data.getPrice()) ? data.getPrice() : "0.00"));
                CharSequence vipPrice = String.format(ResourceUtils.getString(getContext(), R.string.str_vip_price), !TextUtils.isEmpty(data.getMember_price()) ? data.getMember_price() : "0.00");

                showCommodityInfo(data.getPicture(), data.getGoods_name(), price, vipPrice);
            }
        });
    }

    /**
     * Seckill variant: stores skillGoodsId for the later cart call. The regular price, formatted
     * with str_raw_price, fills the second price slot, next to the seckill price.
     */
    private void getSeckillGoodsSku(String goodsId, String seckillListId, String attrIds) {
        HttpParams params = new HttpParams();
        params.put("goods_id", goodsId);
        params.put("seckill_list_id", seckillListId);
        params.put("goods_attr_ids", attrIds);

        new ApiTool<>().postApi("Goods/getSeckillGoodsSku", params, new ApiListener<MilaTecResponse<GetSeckillGoodsSkuBean>>() {
            @Override
            public void onComplete(MilaTecResponse<GetSeckillGoodsSkuBean> response, Call call, Response rawResponse) {
                GetSeckillGoodsSkuBean data = response.getData();
                if (data == null) return;

                skillGoodsId = data.getSkill_goods_id();
                currentAttrStock = data.getStock();

                CharSequence price = Html.fromHtml(String.format(ResourceUtils.getString(getContext(), R.string.str_money_symbol_small), !TextUtils.isEmpty(data.getSkill_price()) ? data.getSkill_price() : "0.00"));
                CharSequence vipPrice = Html.fromHtml(String.format(ResourceUtils.getString(getContext(), R.string.str_raw_price), !TextUtils.isEmpty(data.getPrice()) ? data.getPrice() : "0.00"));

                showCommodityInfo(data.getCover(), data.getGoods_name(), price, vipPrice);
            }
        });
    }

    /**
     * On completion, asks CartCommodityInfoPromulgator to refresh and then closes the dialog.
     */
    private void addToCart(String mId, String goodsId, String quantity, String addType, String goodsAttrIds) {
        HttpParams params = new HttpParams();
        /*
        用户 ID
         */
        params.put("m_id", mId);
        /*
        商品 ID
         */
        params.put("goods_id", goodsId);
        /*
        数量
         */
        params.put("quantity", quantity);
        /*
        加入类型
        1为加入购物车
         */
        params.put("add_type", addType);
        /*
        商品属性ID,规格
         */
        params.put("goods_attr_ids", goodsAttrIds);

        new ApiTool<>().postApi("Goods/addToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {

                CartCommodityInfoPromulgator.getInstance().refresh();

                dismiss();
            }
        });
    }

    /**
     * Seckill add: identifies the item by the listing id and by skillGoodsId from the last SKU
     * lookup, not by goods_id. Completion is handled as in addToCart.
     */
    private void addSkillGoodsToCart(String mID, String skillListID, String skillGoodsID, String quantity, String addType, String goodsAttrIds) {
        HttpParams params = new HttpParams();
        params.put("m_id", mID);
        params.put("skill_list_id", skillListID);
        params.put("skill_goods_id", skillGoodsID);
        params.put("quantity", quantity);
        params.put("add_type", addType);
        params.put("goods_attr_ids", goodsAttrIds);

        new ApiTool<>().postApi("Goods/addSkillGoodsToCart", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {

                CartCommodityInfoPromulgator.getInstance().refresh();

                dismiss();
            }
        });
    }

    /**
     * Inner class, so its listeners can call the dialog's methods and read its fields. It wires
     * the quantity buttons, the confirm button and the attribute list.
     */
    public class SpecificationHolder extends DialogHolder {

        SpecificationClassifyAdt specificationAdt;

        public SpecificationHolder(View contentView) {
            super(contentView);


            // Quantity steppers: the shown number is parsed, passed through changeNumber with -1
            // or +1 and written back. The text view therefore holds the only copy of the quantity.
            getView(R.id.specification_tv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tvNumber = getView(R.id.specification_tv_number);
                    String textNumber = tvNumber.getText().toString();
                    tvNumber.setText(changeNumber(Integer.parseInt(textNumber), -1) + "");
                }
            });

            getView(R.id.specification_tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tvNumber = getView(R.id.specification_tv_number);
                    String textNumber = tvNumber.getText().toString();
                    tvNumber.setText(changeNumber(Integer.parseInt(textNumber), 1) + "");
                }
            });

            getView(R.id.specification_tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm is gated in order: the enabled flag set by showCommodityInfo, then
                    // the login check, then a non-zero quantity.
                    if (!v.isSelected()) {
                        return;
                    }

                    if (!LoginStatusUtils.checkLoginStatus(getActivity())) {
                        return;
                    }

                    TextView tvNumber = getView(R.id.specification_tv_number);
                    String textNumber = tvNumber.getText().toString();
                    if (TextUtils.isEmpty(textNumber) || Integer.parseInt(textNumber) == 0) {
                        return;
                    }

                    // Cart type 1 is sent in both branches, and the attribute ids are rebuilt from
                    // the selection at tap time.
                    if (VALUE_TYPE_SECKILL_COMMODITY.equals(commodityType)) {
                        addSkillGoodsToCart(UserUtils.getUserId(), seckillListId, skillGoodsId, textNumber, "1", getSelectedSpecification());
                    } else {
                        addToCart(UserUtils.getUserId(), goodsId, textNumber, "1", getSelectedSpecification());
                    }
                }
            });

            RecyclerView rvSpecification = getView(R.id.specification_rv_specification);
            rvSpecification.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            specificationAdt = new SpecificationClassifyAdt();
            // On each whole-data change of the adapter, the selection is read again and its info
            // requested, so price and stock follow every selection change reported this way.
            specificationAdt.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();

                    commodityInfo(getSelectedSpecification());
                }
            });

            // Taps on attribute values go through changeSpecification, which ignores values whose
            // status is not 1.
            specificationAdt.setOnAttrItemListener(new SpecificationClassifyAdt.OnAttrItemListener() {
                @Override
                public void onAttrItem(int classifyPosition, int attrPosition) {
                    changeSpecification(classifyPosition, attrPosition);
                }
            });
            rvSpecification.setAdapter(specificationAdt);
        }

        private int dp2px(int dp) {
            return AutoSizeUtils.dp2px(mContentView.getContext(), dp);
        }
    }
}
