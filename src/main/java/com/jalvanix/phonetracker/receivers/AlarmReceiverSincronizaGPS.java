package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.phonetracker.ServiceSemSinal;

/** Alarm that has ServiceSemSinal look for this phone's position before each transmission. */
public class AlarmReceiverSincronizaGPS extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, ServiceSemSinal.class));
    }
}
