/* Stand-in for PictureSelector 2.x's config.PictureMimeType (only the members this app calls). */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * Choose images only.
     */
    public static int ofImage() {
        return 1;
    }
}
