/*
 * Contract for registering and removing OrderInfoListeners and passing one order info value,
 * possibly null, to all of them.
 */
package com.milatec.smallsixbrother.order_info.manager;

import com.milatec.smallsixbrother.bean.system.LatelyBean;
import com.milatec.smallsixbrother.order_info.OrderInfoListener;

public interface OrderInfoListenerManager {

    void addOrderInfoListener(OrderInfoListener listener);

    void removeOrderInfoListener(OrderInfoListener listener);

    void notification(LatelyBean info);

}
