package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.phonetracker.ServiceDetectaInatividade;

/**
 * Electric fence alarm: ServiceDetectaInatividade checks whether the tracked phone sent nothing
 * between the two hour readings.
 */
public class AlarmReceiverComparaHora extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service does its work when it is created, so it is stopped first for a new reading.
        Intent servico = new Intent(context, ServiceDetectaInatividade.class);
        context.stopService(servico);
        context.startService(servico);
    }
}
