/*
 * Polls the server for the latest order information of the logged-in user and passes each result
 * to the registered listeners through an OrderInfoListenerManager. start() sends a request at
 * once. When each request finishes, successful or not, a 30-second countdown is scheduled, and its
 * end sends the next request. stop() clears the polling flag, cancels the countdown and notifies
 * listeners with null, and replies that arrive after that are dropped. A null notification means
 * there is nothing to show: there is no user, the reply was not a success, or polling has stopped.
 */
package com.milatec.smallsixbrother.order_info;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.milatec.smallsixbrother.bean.system.GetLatelyBean;
import com.milatec.smallsixbrother.bean.system.LatelyBean;
import com.milatec.smallsixbrother.config.Urls;
import com.milatec.smallsixbrother.order_info.manager.ListOrderInfoListenerManager;
import com.milatec.smallsixbrother.order_info.manager.OrderInfoListenerManager;
import com.milatec.smallsixbrother.utils.UserUtils;
import com.milatec.tab.toolkit.GSONUtils;

/**
 * Description: 最新订单信息观察者
 */
public class OrderInfoObserver {

    private static final String TAG = OrderInfoObserver.class.getSimpleName();

    private volatile static OrderInfoObserver instance;

    /**
     * Holds the listeners; every notification goes through it.
     */
    private OrderInfoListenerManager manager = new ListOrderInfoListenerManager();
    private Timer timer;
    /** Whether polling is on: between start() for a logged-in user and stop(). */
    private boolean polling;

    private OrderInfoObserver() {
    }

    public static OrderInfoObserver getInstance() {
        if (null == instance) {
            synchronized (OrderInfoObserver.class) {
                if (null == instance) {
                    instance = new OrderInfoObserver();
                }
            }
        }
        return instance;
    }

    public void addOrderInfoListener(OrderInfoListener listener) {
        manager.addOrderInfoListener(listener);
    }

    public void removeOrderInfoListener(OrderInfoListener listener) {
        manager.removeOrderInfoListener(listener);
    }

    public void start() {
        // With no logged-in user, no request is made and listeners are told to clear.
        if (TextUtils.isEmpty(UserUtils.getUserId())) {
            notification(null);
        } else {
            // Set before the request so that its callbacks keep the result and schedule the next
            // round.
            polling = true;
            getLately(UserUtils.getUserId());
        }
    }

    /**
     * Cancels the pending poll and tells listeners to clear. A request already in flight is
     * ignored when it finishes.
     */
    public void stop() {
        polling = false;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        notification(null);
    }

    private void notification(LatelyBean info) {
        manager.notification(info);
    }

    private void recycle() {
        // Cancelling the old countdown first keeps a single one alive even when requests overlap.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timer.setOnFinishListener(new Timer.OnFinishListener() {
            @Override
            public void onFinish() {
                // The user ID is read again each round, so polling follows the current login.
                getLately(UserUtils.getUserId());
            }
        });
        timer.start();
    }

    /**
     * 获取最新订单信息
     */
    private void getLately(String m_id) {
        HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        OkGo.<String>post(Urls.getInstance().getBaseUrl() + "System/getLately")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply that lands after stop() is discarded, so it cannot fill
                        // listeners again after they were cleared.
                        if (!polling) return;
                        GetLatelyBean getLatelyBean = GSONUtils.fromJson(response.body(), GetLatelyBean.class);
                        // Only a flag of "success" passes the data on; any other flag clears
                        // listeners with null.
                        if ("success".equals(getLatelyBean.getFlag())) {
                            notification(getLatelyBean.getData());
                        } else {
                            notification(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure, so polling carries on after errors,
                        // every 30 seconds, until stop().
                        if (polling) recycle();
                    }
                });
    }

    private static class Timer extends CountDownTimer {

        private OnFinishListener listener;

        public Timer() {
            // Counts down 30,000 ms with 500 ms ticks; only the end matters, since onTick does
            // nothing.
            super(30 * 1000, 500);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (null != listener) {
                listener.onFinish();
            }
        }

        public void setOnFinishListener(OnFinishListener listener) {
            this.listener = listener;
        }

        public interface OnFinishListener {

            void onFinish();

        }
    }
}
