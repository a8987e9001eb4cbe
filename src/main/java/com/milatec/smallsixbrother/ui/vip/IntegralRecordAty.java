/*
 * Shows the points record list screen. After the views are bound, onCreateActivity sets the title
 * and the refresh colour. It then builds a vertical list with a 1dp gap between rows and an
 * empty-view layout. The list is filled with six identical "a" entries. The screen uses no
 * presenter, and requestData and initialized do nothing.
 */
package com.milatec.smallsixbrother.ui.vip;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.vip.adt.IntegralRecordAdt;
import com.milatec.tab.toolkit.ListUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：积分记录
 */
public class IntegralRecordAty extends BaseAty {
    @BindView(R.id.integral_record_rv_content)
    RecyclerView integralRecordRvContent;
    @BindView(R.id.integral_record_srl_refresh)
    SwipeRefreshLayout integralRecordSrlRefresh;

    private IntegralRecordAdt mIntegralRecordAdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields below from this activity's views through ButterKnife.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        List<String> list = new ArrayList<>();
        list.add("a");
        list.add("a");
        list.add("a");
        list.add("a");
        list.add("a");
        list.add("a");

        setTitle(R.string.str_integral_record);

        integralRecordSrlRefresh.setColorSchemeColors(getClr(R.color.clr_main));
        integralRecordRvContent.setLayoutManager(new LinearLayoutManager(this));
        integralRecordRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The decoration reads mIntegralRecordAdt during layout. The adapter is created
                // before setAdapter is called, so the field is set by the time items are measured.
                // With no data, no top offset is added; otherwise each row gets 1dp of space above
                // it.
                if (ListUtils.isEmpty(mIntegralRecordAdt.getData())) return;
                outRect.top = dp2px(1.0F);
            }
        });
        mIntegralRecordAdt = new IntegralRecordAdt(list);
        // R.layout.layout_empty is the view the adapter shows when its data list is empty.
        mIntegralRecordAdt.setEmptyView(R.layout.layout_empty, integralRecordRvContent);
        integralRecordRvContent.setAdapter(mIntegralRecordAdt);


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_integral_record;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {

    }
}
