package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.phonetracker.services.ServiceLatitudeFinal;

/** Electric fence alarm: ServiceLatitudeFinal reads the tracked phone's latest position. */
public class AlarmReceiverLatitudeFinal extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service does its work when it is created, so it is stopped first for a new reading.
        Intent servico = new Intent(context, ServiceLatitudeFinal.class);
        context.stopService(servico);
        context.startService(servico);
    }
}
