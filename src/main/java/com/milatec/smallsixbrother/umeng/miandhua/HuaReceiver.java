/*
 * Huawei push receiver whose token and message callbacks are overridden with empty bodies, so both
 * events are ignored here.
 */
package com.milatec.smallsixbrother.umeng.miandhua;

import android.content.Context;

import com.huawei.android.pushagent.PushReceiver;

public class HuaReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        // 获取token成功
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String extras) {
    }
}
