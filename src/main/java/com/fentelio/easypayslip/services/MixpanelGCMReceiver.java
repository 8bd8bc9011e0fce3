package com.fentelio.easypayslip.services;

import android.content.Context;
import android.content.Intent;

import com.fentelio.easypayslip.R;
import com.mixpanel.android.mpmetrics.GCMReceiver;

public class MixpanelGCMReceiver extends GCMReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The icon extra must be on the intent before super handles it, so the Mixpanel
        // notification uses the round launcher icon; Mixpanel reads the extra as the drawable's name.
        intent.putExtra("mp_icnm", context.getResources().getResourceEntryName(R.drawable.ic_launcher_round));
        super.onReceive(context, intent);
    }
}
