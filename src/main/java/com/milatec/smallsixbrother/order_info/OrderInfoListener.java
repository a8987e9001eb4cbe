/*
 * Callback that receives the latest order information, or null to clear.
 */
package com.milatec.smallsixbrother.order_info;

import com.milatec.smallsixbrother.bean.system.LatelyBean;

/**
 * Description: 获取最新订单信息回调接口
 */
public interface OrderInfoListener {

    void onInfo(LatelyBean info);

}
