/*
 * Keeps OrderInfoListeners in an ArrayList in registration order and calls each one's onInfo in
 * that order when notified.
 */
package com.milatec.smallsixbrother.order_info.manager;

import com.milatec.smallsixbrother.bean.system.LatelyBean;
import com.milatec.smallsixbrother.order_info.OrderInfoListener;
import com.milatec.tab.toolkit.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 使用ArrayList实现的OrderInfoListenerManager
 */
public class ListOrderInfoListenerManager implements OrderInfoListenerManager {

    private List<OrderInfoListener> listeners = new ArrayList<>();

    @Override
    public void addOrderInfoListener(OrderInfoListener listener) {
        if (null == listener) {
            return;
        }
        // There is no duplicate check, so a listener added twice is called twice per notification.
        listeners.add(listener);
    }

    @Override
    public void removeOrderInfoListener(OrderInfoListener listener) {
        if (null == listener) {
            return;
        }
        int index = listeners.indexOf(listener);
        if (index < 0) {
            return;
        }
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

    @Override
    public void notification(LatelyBean info) {
        // The count is taken once, before any listener is called.
        int size = ListUtils.getSize(listeners);
        for (int i = 0; i < size; i++) {
            listeners.get(i).onInfo(info);
        }
    }

}
