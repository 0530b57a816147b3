// Stand-in for Facebook Audience Network's AdSettings: keeps the integration error mode locally.
package com.facebook.ads;

public final class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CALLBACK_MODE }

    private static IntegrationErrorMode errorMode;

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        errorMode = mode;
    }
}
