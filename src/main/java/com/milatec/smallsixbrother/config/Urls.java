package com.milatec.smallsixbrother.config;

import com.milatec.tab.toolkit.configs.IUrls;

/**
 * Single source of server addresses; all paths are built on getBaseUrl.
 */
public class Urls implements IUrls {

    private volatile static Urls instance;

    private Urls() {
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static Urls getInstance() {
        if (instance == null) {
            synchronized (Urls.class) {
                if (instance == null) {
                    instance = new Urls();
                }
            }
        }
        return instance;
    }

    @Override
    public String getUpdateUrl() {
        return getBaseUrl() + "System/checkVersion";
    }

    /**
     * Description: H5用户协议页面地址
     */
    public String getUserAgreementUrl() {
        // These pages use the index.php?s= route form, unlike the API paths.
        return getBaseUrl() + "index.php?s=/System/userAgreement";
    }

    /**
     * Description: H5隐私政策页面地址
     */
    public String getPrivacyPolicyUrl() {
        return getBaseUrl() + "index.php?s=/System/priAgreement";
    }

    /**
     * The system property "shop.baseUrl" points the app at another server (the start and the
     * tests point it at the shop's stand-in); the shop's own address is the default.
     */
    @Override
    public String getBaseUrl() {
         return System.getProperty("shop.baseUrl", "https://api.shop.example/");
    }

    public String getLotteryUrl() {
        // Separate host, not built on getBaseUrl.
        return "https://wap.lottery.example/Turntable/index";
    }
}
