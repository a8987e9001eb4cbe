package com.milatec.smallsixbrother.bean.system;

import com.milatec.smallsixbrother.bean.ImageBean;

import java.util.List;

/**
 * The files just uploaded, one entry each, in the order they were sent.
 */
public class UploadBean {

    private List<ImageBean> list;

    public List<ImageBean> getList() {
        return list;
    }

    public void setList(List<ImageBean> list) {
        this.list = list;
    }
}
