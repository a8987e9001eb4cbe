/*
 * Builds the placeholder view shown when a list or page has no content. The view is inflated
 * against a parent but not attached to it. The shorter overloads pass a null hint and the -1
 * no-icon marker, so every call ends in the three-argument version.
 */
package com.milatec.smallsixbrother.utils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.milatec.smallsixbrother.R;
import com.milatec.tab.imageloader.ImageLoader;

public class EmptyView {

    public static View Empty(ViewGroup parent) {
        return Empty(parent, null);
    }

    public static View Empty(ViewGroup parent, CharSequence emptyHint) {
        return Empty(parent, emptyHint, -1);
    }

    /**
     * An emptyIcon of -1 selects the text-only layout. Any other value selects the icon layout and
     * loads that drawable, passing img_default along to the loader. A null or empty hint is
     * replaced by the default hint string resource.
     */
    public static View Empty(ViewGroup parent, CharSequence emptyHint, @DrawableRes int emptyIcon) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view;
        if (-1 == emptyIcon) {
            // Passing false for attachToRoot leaves adding the view to the caller, while the
            // parent still supplies the layout params.
            view = layoutInflater.inflate(R.layout.layout_empty, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.layout_icon_empty, parent, false);
            ImageLoader.loadResId2Image(emptyIcon, (ImageView) view.findViewById(R.id.empty_iv_icon), R.drawable.img_default);
        }
        ((TextView) view.findViewById(R.id.empty_tv_hint)).setText(TextUtils.isEmpty(emptyHint) ? getStr(parent, R.string.str_default_empty_hint) : emptyHint);
        return view;
    }


    private static String getStr(View view, @StringRes int id) {
        return view.getContext().getResources().getString(id);
    }

}
