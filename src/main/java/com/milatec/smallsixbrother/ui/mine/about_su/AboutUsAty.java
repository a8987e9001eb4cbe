/*
 * Shows the shop's "about us" page, with its name, address, phone, business hours and a two-column
 * grid of qualification images. onCreateActivity sets up the grid, its spacing rules and an
 * adapter with no data. requestData shows progress and posts "System/about". The response handler
 * passes the returned bean to showData, which writes each text view and replaces the grid data.
 * Tapping the phone text opens the dialer with that number already entered.
 */
package com.milatec.smallsixbrother.ui.mine.about_su;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.system.AboutBean;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.mine.about_su.adt.AboutUsAdt;
import com.milatec.tab.network.ApiListener;
import com.milatec.tab.network.ApiTool;
import com.milatec.tab.network.modle.MilaTecResponse;
import com.milatec.tab.ui.BasePresenter;

import okhttp3.Call;
import okhttp3.Response;

public class AboutUsAty extends BaseAty {

    @BindView(R.id.about_us_tv_shop_name)
    TextView aboutUsTvShopName;
    @BindView(R.id.about_us_group_shop_address)
    Group aboutUsGroupShopAddress;
    @BindView(R.id.about_us_shop_address)
    TextView aboutUsShopAddress;
    @BindView(R.id.about_us_tv_phone)
    TextView aboutUsTvPhone;
    @BindView(R.id.about_us_tv_business_time)
    TextView aboutUsTvBusinessTime;
    @BindView(R.id.about_us_rv_business_aptitude)
    RecyclerView aboutUsRvBusinessAptitude;

    private AboutUsAdt mAboutUsAdt;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_about_us;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        setTitle(R.string.str_about_us);

        // Two columns per row, and vertical scrolling is turned off, so the grid never scrolls on
        // its own.
        aboutUsRvBusinessAptitude.setLayoutManager(new GridLayoutManager(this,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Sets the spacing for each cell from its adapter position and the total count. Rows after
        // the first get a 10dp gap above them, and cells in the final row get 20dp below them.
        aboutUsRvBusinessAptitude.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The adapter is set a few lines below, before any layout pass runs, so getAdapter
                // is non-null by the time offsets are asked for.
                int totalItemCount = parent.getAdapter().getItemCount();
                // 索引从0 开始
                int itemPosition = parent.getChildAdapterPosition(view);

                // Positions 0 and 1 make up the first row of the two-column grid, so only later
                // rows get the top gap.
                if (2 <= itemPosition) {
                    outRect.top = dp2px(10);
                }

                // lastLine is 1 for the last item and 2 for the one before it. With an odd count
                // the last row holds a single item, so the item at lastLine 2 sits in the row
                // above and gets no bottom margin. For example, with 5 items, position 3 gives
                // lastLine 2 and gets no margin, while position 4 gets 20dp. With 4 items,
                // positions 2 and 3 both get 20dp.
                int lastLine = totalItemCount - itemPosition;
                if (2 >= lastLine) {
                    if (2 == lastLine && 1 == totalItemCount % 2) {

                    } else {
                        outRect.bottom = dp2px(20);
                    }
                }
            }
        });
        // Starts with no data; showData fills it with setNewData once the response arrives.
        mAboutUsAdt = new AboutUsAdt(null);
        aboutUsRvBusinessAptitude.setAdapter(mAboutUsAdt);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        showProgress();
        about();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click handlers through
        // AboutUsAty_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.about_us_group_shop_address, R.id.about_us_tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us_tv_phone:
                // The number is read from the tapped view's current text, not from the bean, so it
                // is whatever showData last wrote.
                String number = ((TextView) view).getText().toString().trim();
                // Before data arrives, or if the server sent no number, the text is empty and a
                // tap does nothing.
                if (TextUtils.isEmpty(number)) {
                    return;
                } else {
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + number));
                    startActivity(intent);
                }
                break;
        }
    }

    private void showData(AboutBean aboutBean) {
        // A response with no data leaves every view as it was.
        if (null == aboutBean) {
            return;
        }
        aboutUsTvShopName.setText(aboutBean.getShop_name());
        aboutUsShopAddress.setText(aboutBean.getShop_address());
        aboutUsTvPhone.setText(aboutBean.getShop_mobile());
        aboutUsTvBusinessTime.setText(aboutBean.getOpen_name());
        // setNewData replaces the whole list, so the grid is rebuilt and the spacing is worked out
        // again for the new count.
        mAboutUsAdt.setNewData(aboutBean.getShop_qualification_path());
    }

    private void about() {
        // No parameters are sent with this request.
        new ApiTool<MilaTecResponse<AboutBean>>().postApi("System/about"
                , null
                , new ApiListener<MilaTecResponse<AboutBean>>() {

                    @Override
                    public void onComplete(MilaTecResponse<AboutBean> response, Call call, Response rawResponse) {
                        showData(response.getData());
                    }
                });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
