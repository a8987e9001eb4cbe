/* Stand-in for the UMeng share SDK's SHARE_MEDIA (only the platforms this app names). */
package com.umeng.socialize.bean;

/**
 * Platforms a share can go to.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
