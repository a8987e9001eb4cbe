/* Stand-in for the UMeng push SDK's UTrack (only the members this app uses). */
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    /**
     * Answer to PushAgent.addAlias / deleteAlias.
     */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
