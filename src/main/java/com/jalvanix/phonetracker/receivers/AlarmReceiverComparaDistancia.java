package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.phonetracker.ServiceDetectaDeslocamento;

/**
 * Electric fence alarm: ServiceDetectaDeslocamento checks whether the tracked phone moved past the
 * fence's limit.
 */
public class AlarmReceiverComparaDistancia extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The service does its work when it is created, so it is stopped first for a new reading.
        Intent servico = new Intent(context, ServiceDetectaDeslocamento.class);
        context.stopService(servico);
        context.startService(servico);
    }
}
