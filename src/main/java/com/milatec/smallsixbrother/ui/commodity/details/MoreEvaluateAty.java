/*
 * Sets up an evaluations screen that shows a list with pull-to-refresh turned off. onCreate calls
 * ButterKnife.bind after the base class, and onCreateActivity gives the list a layout manager.
 * There is no presenter and no adapter, and requestData sends nothing, so the list never gets
 * rows.
 */
package com.milatec.smallsixbrother.ui.commodity.details;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.tab.ui.BasePresenter;

import butterknife.ButterKnife;

/**
 * The evaluations of a commodity. Nothing gives it data, so it shows its empty list.
 */
public class MoreEvaluateAty extends BaseAty {

    RecyclerView moreEvaluateRvContent;
    SwipeRefreshLayout moreEvaluateSrlRefresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_more_evaluate;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        // A LinearLayoutManager built this way lays its rows out vertically.
        moreEvaluateRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Refresh is off, so a pull does nothing; nothing here would load data or stop a spinner.
        moreEvaluateSrlRefresh.setEnabled(false);
    }

    @Override
    protected void requestData() {

    }
}
