package com.milatec.smallsixbrother.ui.index.adt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milatec.smallsixbrother.R;
import com.milatec.smallsixbrother.bean.ModuleBean;
import com.milatec.smallsixbrother.bean.index.IndexBean;
import com.milatec.tab.imageloader.ImageLoader;

import java.util.List;

/**
 * The home page's image modules; the module type decides the layout, which holds as many of the
 * images index_module_iv_image0..3 as the type shows.
 */
public class IndexModuleAdt extends BaseMultiItemQuickAdapter<IndexBean.SectionBean, BaseViewHolder> {

    private static final int[] IMAGE_IDS = {R.id.index_module_iv_image0, R.id.index_module_iv_image1, R.id.index_module_iv_image2, R.id.index_module_iv_image3};

    public IndexModuleAdt(List<IndexBean.SectionBean> data) {
        super(data);
        addItemType(ModuleBean.MODULE_TYPE_SINGLE_IMAGE, R.layout.listitem_index_module_one);
        addItemType(ModuleBean.MODULE_TYPE_LEFT_TWO_RIGHT_TWO, R.layout.listitem_index_module_four);
        addItemType(ModuleBean.MODULE_TYPE_LEFT_ONE_RIGHT_TWO, R.layout.listitem_index_module_three);
        addItemType(ModuleBean.MODULE_TYPE_LEFT_TWO_RIGHT_ONE, R.layout.listitem_index_module_three);
        addItemType(ModuleBean.MODULE_TYPE_LEFT_ONE_RIGHT_THREE, R.layout.listitem_index_module_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean.SectionBean item) {
        List<IndexBean.SectionBean.ListBean> images = item.getList();
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView image = helper.getView(IMAGE_IDS[i]);
            // A layout holds only the images of its type, and the data may hold fewer.
            if (null == image || null == images || i >= images.size()) {
                continue;
            }
            ImageLoader.loadUrl2Image(images.get(i).getAbs_url(), image, R.drawable.img_default);
            helper.addOnClickListener(IMAGE_IDS[i]);
        }
    }
}
