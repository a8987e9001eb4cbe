/* Stand-in for the UMeng push SDK's UmengMessageService (only the members this app uses): the
 * service an app names through PushAgent.setPushIntentServiceClass to receive every push itself. */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Each push reaches onMessage on the service's worker thread, with the message JSON in the Intent
 * extra {@link #EXTRA_BODY}.
 */
public abstract class UmengMessageService extends IntentService {

    public static final String EXTRA_BODY = "body";

    public UmengMessageService() {
        super("UmengMessageService");
    }

    /**
     * Called for each push; the message JSON is the Intent extra "body".
     */
    public abstract void onMessage(Context context, Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    /**
     * Gives a service created outside the system (see PushAgent.deliver) its context.
     */
    void attach(Context base) {
        attachBaseContext(base);
    }
}
