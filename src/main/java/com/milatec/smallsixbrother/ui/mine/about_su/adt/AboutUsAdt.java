/*
 * Adapter that shows each string of the qualification list as one image cell of listitem_about_us.
 * Each string is passed to ImageLoader as an image URL, with img_default as the default image.
 */
package com.milatec.smallsixbrother.ui.mine.about_su.adt;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

public class AboutUsAdt extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Accepts null; AboutUsAty passes null and fills the data later with setNewData.
     */
    public AboutUsAdt(@Nullable List<String> data) {
        super(R.layout.listitem_about_us, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.loadUrl2Image(item, helper.getView(R.id.about_us_iv_business_aptitude), R.drawable.img_default);
    }
}
