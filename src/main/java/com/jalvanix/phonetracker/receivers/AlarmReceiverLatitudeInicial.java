package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.phonetracker.services.ServiceLatitudeInicial;

/**
 * Electric fence alarm: ServiceLatitudeInicial reads the tracked phone's position when the
 * electric fence starts (its starting point).
 */
public class AlarmReceiverLatitudeInicial extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service does its work when it is created, so it is stopped first for a new reading.
        Intent servico = new Intent(context, ServiceLatitudeInicial.class);
        context.stopService(servico);
        context.startService(servico);
    }
}
