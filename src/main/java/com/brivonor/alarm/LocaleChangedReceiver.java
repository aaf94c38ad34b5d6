package com.brivonor.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.shared.alarm.data.LocaleHelper;

/**
 * This receiver will be called on locale changed.
 */
public class LocaleChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Applies the locale through the same call made at app start.
        LocaleHelper.applyLocale(context);
    }

}
