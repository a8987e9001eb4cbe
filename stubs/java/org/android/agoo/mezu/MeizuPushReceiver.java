/* Stand-in for the UMeng Meizu push channel's MeizuPushReceiver (the receiver the app's
 * MeizuReceiver extends): there is no Meizu push service here, so its broadcasts carry nothing to
 * pass on and are ignored. */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
