package com.milatec.tab.toolkit.configs;

/**
 * Server addresses, named in the manifest by the meta-data {@code com.milatec.tab.URLS} and found
 * by WeApplication through a static getInstance().
 */
public interface IUrls {

    /**
     * Address of the version check.
     */
    String getUpdateUrl();

    /**
     * Prefix of every API path, ending with "/".
     */
    String getBaseUrl();
}
