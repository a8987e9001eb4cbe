package com.milatec.smallsixbrother.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 用于微信平台配置的类
 */
public class WXEntryActivity extends WXCallbackActivity {
}
