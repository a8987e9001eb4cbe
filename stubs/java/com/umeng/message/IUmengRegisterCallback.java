/* Stand-in for the UMeng push SDK's IUmengRegisterCallback (only the members this app uses). */
package com.umeng.message;

/**
 * Answer to PushAgent.register.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
