/* Stand-in for PictureSelector 2.x's listener.OnResultCallbackListener (only the members this app
 * calls): the picker's answer. */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
