package com.milatec.smallsixbrother.bean.center;

import java.util.List;

/**
 * The member's saved addresses. The list is null if the server omits it.
 */
public class AddressesBean {

    private List<AddressBean> list;

    public List<AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressBean> list) {
        this.list = list;
    }
}
