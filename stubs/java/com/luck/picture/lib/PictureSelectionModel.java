/* Stand-in for PictureSelector 2.x's PictureSelectionModel (only the members this app calls):
 * instead of the device's gallery it answers with the image files found in the folder named by
 * the system property "picture.dir" (sorted by name, at most maxSelectNum); onCancel when the
 * property is unset or the folder holds no image. No crop screen: crop settings are accepted and
 * ignored. */
package com.luck.picture.lib;

import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PictureSelectionModel {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};

    private int maxSelectNum = 9;

    PictureSelectionModel() {
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = Math.max(1, maxSelectNum);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    /**
     * Answers later on the main thread, as the real picker does after its screen closes.
     */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<LocalMedia> result = pick();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isEmpty()) {
                    listener.onCancel();
                } else {
                    listener.onResult(result);
                }
            }
        });
    }

    private List<LocalMedia> pick() {
        List<LocalMedia> result = new ArrayList<>();
        String dir = System.getProperty("picture.dir");
        if (null == dir || dir.isEmpty()) {
            return result;
        }
        File[] files = new File(dir).listFiles();
        if (null == files) {
            return result;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (result.size() >= maxSelectNum) {
                break;
            }
            if (file.isFile() && isImage(file.getName())) {
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                result.add(media);
            }
        }
        return result;
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
