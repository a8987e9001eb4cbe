package com.milatec.smallsixbrother.bean.goods;

/**
 * A category tab of the category page (client-only): its title and the adapter position where
 * its goods start in the goods list.
 */
public class ProductsBigClassifyBean {
    private String title;
    private int smallClassifyItemPosition;
    private boolean isSelected;

    public ProductsBigClassifyBean(String title, int smallClassifyItemPosition) {
        this.title = title;
        this.smallClassifyItemPosition = smallClassifyItemPosition;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSmallClassifyItemPosition() {
        return smallClassifyItemPosition;
    }

    public void setSmallClassifyItemPosition(int smallClassifyItemPosition) {
        this.smallClassifyItemPosition = smallClassifyItemPosition;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
