/*
 * Receives WeChat callbacks, with all behavior inherited from Umeng's WXCallbackActivity.
 */
package com.milatec.share.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WechatHandlerActivity extends WXCallbackActivity {
}
