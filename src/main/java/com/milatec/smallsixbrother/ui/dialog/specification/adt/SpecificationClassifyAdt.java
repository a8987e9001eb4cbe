/*
 * Shows a goods specification as a list of attribute groups. Each row has a group name and a
 * three-column grid of that group's values, drawn by SpecificationAdt. Each row's ViewHolder
 * builds its own inner adapter once and rebinds it with setNewData. onBindViewHolder stores the
 * row position as a view tag, so a click in the inner grid can report both the group position and
 * the value position to the single OnAttrItemListener. setAttrList replaces the whole list and
 * redraws every row.
 */
package com.milatec.smallsixbrother.ui.dialog.specification.adt;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.goods.SpecGoodsAttrBean;
import com.milatec.smallsixbrother.utils.UnitConversionUtils;
import com.milatec.tab.toolkit.ListUtils;

import java.util.List;

public class SpecificationClassifyAdt extends RecyclerView.Adapter<SpecificationClassifyAdt.ViewHolder> {
    /**
     * getData returns this same list object. Edits made through it are not redrawn until a notify
     * call.
     */
    private List<SpecGoodsAttrBean.AttrListBean> attrList;
    private OnAttrItemListener listener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_specifictaion_classify, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // The tag must be refreshed on every bind because the holder, and the click listener built
        // in its constructor, are reused for other positions. The listener reads this tag instead
        // of a captured index.
        holder.itemView.setTag(R.id.tag_list_item, i);
        SpecGoodsAttrBean.AttrListBean classifyBean = attrList.get(i);
        holder.specificationTvTitle.setText(classifyBean.getAttr_name());
        // Replacing the inner data means a recycled row shows only the new group's values.
        holder.specificationAdt.setNewData(classifyBean.getAttr_values());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(attrList);
    }

    public void setAttrList(List<SpecGoodsAttrBean.AttrListBean> attrList) {
        this.attrList = attrList;
        // A full refresh rebinds every row, which also resets each row's tag and inner values.
        notifyDataSetChanged();
    }

    public List<SpecGoodsAttrBean.AttrListBean> getData() {
        return attrList;
    }

    public void setOnAttrItemListener(OnAttrItemListener listener) {
        this.listener = listener;
    }

    public interface OnAttrItemListener {
        /**
         * classifyPosition is the group's row position; attrPosition is the clicked value's
         * position within that group's grid.
         */
        void onAttrItem(int classifyPosition, int attrPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.specification_tv_title)
        TextView specificationTvTitle;
        @BindView(R.id.specification_rv_specification)
        RecyclerView specificationRvSpecification;
        SpecificationAdt specificationAdt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // With three columns, a group with seven values fills three grid lines: 3, 3 and 1.
            specificationRvSpecification.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            specificationRvSpecification.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The offsets are recomputed in pixels on each layout pass. Each cell gets
                    // 10dp above and 5dp on each side, so neighbouring cells sit 10dp apart
                    // horizontally.
                    outRect.top = UnitConversionUtils.dp2px(itemView.getContext(), 10);
                    outRect.left = UnitConversionUtils.dp2px(itemView.getContext(), 5);
                    outRect.right = UnitConversionUtils.dp2px(itemView.getContext(), 5);
                }
            });

            // The inner adapter starts empty; its data arrives only through setNewData in
            // onBindViewHolder.
            specificationAdt = new SpecificationAdt(null);
            specificationAdt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 选中属性
                    if (listener != null) {
                        // The row position is read from the tag at click time, so it reflects the
                        // row's latest bind, not the position when the holder was created.
                        listener.onAttrItem((int) itemView.getTag(R.id.tag_list_item), position);
                    }
                }
            });
            specificationRvSpecification.setAdapter(specificationAdt);
        }

    }
}
