package zendesk.core;

import android.content.Context;

/**
 * Stand-in for the Zendesk SDK's core entry point. There is no support service here: the calls
 * are taken and nothing is sent.
 */
public enum Zendesk {
    INSTANCE;

    public void init(Context context, String url, String appId, String clientId) {
    }

    public void setIdentity(Identity identity) {
    }
}
