/* Stand-in for PictureSelector 2.x's entity.LocalMedia (only the members this app calls): one
 * picked file; this stand-in never crops, so isCut() is false and getCutPath() null. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String cutPath;
    private boolean isCut;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return isCut;
    }
}
