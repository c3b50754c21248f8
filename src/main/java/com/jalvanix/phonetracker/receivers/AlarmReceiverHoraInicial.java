package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.phonetracker.services.ServiceHoraInicial;

/**
 * Electric fence alarm: ServiceHoraInicial reads the hour the tracked phone last sent its
 * position, at the start of a check.
 */
public class AlarmReceiverHoraInicial extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service does its work when it is created, so it is stopped first for a new reading.
        Intent servico = new Intent(context, ServiceHoraInicial.class);
        context.stopService(servico);
        context.startService(servico);
    }
}
