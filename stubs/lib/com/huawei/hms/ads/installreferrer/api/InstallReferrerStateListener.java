package com.huawei.hms.ads.installreferrer.api;

/**
 * Stand-in for the listener type of Huawei's install-referrer library, which no registry here
 * serves. Branch names it in a class that the JVM verifies eagerly (Android does so lazily); Branch
 * uses it only when Huawei's client class is present, which it is not.
 */
public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
