/*
 * Shows the first-run guide as a non-looping pager of three drawable pages and then opens MainAty.
 * initialized fills imagesIds. onCreateActivity hands that list to the banner, marks the guide as
 * seen in preferences so LoadingAty skips it next time, and shows the enter button only on the
 * last page. A tap on the button starts MainAty and finishes this screen.
 */
package com.milatec.smallsixbrother.ui.loading;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.ui.BaseAty;
import com.milatec.smallsixbrother.ui.MainAty;
import com.milatec.tab.control.banner.ConvenientBanner;
import com.milatec.tab.control.banner.holder.CBViewHolderCreator;
import com.milatec.tab.control.banner.holder.Holder;
import com.milatec.tab.control.banner.listener.OnPageChangeListener;
import com.milatec.tab.toolkit.PreferencesUtils;
import com.milatec.tab.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GuideAty extends BaseAty {
    @BindView(R.id.guide_cb_content)
    ConvenientBanner guideCbContent;
    @BindView(R.id.guide_view_btn)
    View guideViewBtn;

    /**
     * Drawable resource ids, one per page; the page listener reads its size to find the last page.
     */
    private List<Integer> imagesIds;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActionBar.hide();
        // Writing false right away means the guide is not shown again even if the user leaves
        // before reaching the last page.
        PreferencesUtils.putBoolean(this, "isFirst", false);
        // imagesIds must already hold the page ids here, and initialized() is where they are
        // added.
        guideCbContent.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, imagesIds);
        // Looping is turned off so swiping stops at the last page instead of wrapping back to the
        // first.
        guideCbContent.setCanLoop(false);
        guideCbContent.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onPageSelected(int position) {
                // Visible only when position is the last index: with three pages, position 2 gives
                // 3 - 2 = 1.
                guideViewBtn.setVisibility(1 == imagesIds.size() - position ? View.VISIBLE : View.GONE);
            }
        });

        guideViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainAty.class, null);
                finish();
            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initialized() {
        imagesIds = new ArrayList<>();
        imagesIds.add(R.drawable.img_guide_one);
        imagesIds.add(R.drawable.img_guide_two);
        imagesIds.add(R.drawable.img_guide_three);
    }

    @Override
    protected BasePresenter getPresenter() {

        return null;
    }

    /**
     * Binds one page: initView finds the item image once and stretches it with FIT_XY, and
     * updateUI sets the drawable id for that position.
     */
    class ViewHolder extends Holder<Integer> {
        private ImageView itemImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            itemImageView = itemView.findViewById(R.id.item_banner_imageview);
            itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            itemImageView.setImageResource(data);
        }
    }
}
