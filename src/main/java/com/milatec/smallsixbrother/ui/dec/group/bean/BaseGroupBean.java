/*
 * Holds an int id that is fixed at construction and read back through getGroupLayoutId.
 */
package com.milatec.smallsixbrother.ui.dec.group.bean;

public class BaseGroupBean {
    private final int groupLayoutId;

    public BaseGroupBean(int groupLayoutId) {
        this.groupLayoutId = groupLayoutId;
    }

    public int getGroupLayoutId() {
        return groupLayoutId;
    }
}
