/* Stand-in for PictureSelector 2.x's PictureSelector (only the members this app calls): entry
 * point of the gallery picker, see PictureSelectionModel. */
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private PictureSelector() {
    }

    /**
     * The stand-in shows no screen, so the activity is not kept.
     */
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    /**
     * @param chooseMode e.g. {@link com.luck.picture.lib.config.PictureMimeType#ofImage()}; the
     *                   stand-in only ever answers with images.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel();
    }
}
