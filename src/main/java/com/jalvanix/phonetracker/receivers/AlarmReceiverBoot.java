package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvanix.phonetracker.TimerActivity;

/**
 * Arms the sending alarms again after a reboot, which clears them. TimerActivity enables this
 * receiver and paraTransmissão disables it, so it only runs while this phone is sending.
 */
public class AlarmReceiverBoot extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            int minutos = context.getSharedPreferences("preferencias_26", Context.MODE_PRIVATE).getInt("TEMPO", 5);
            TimerActivity.armaAlarmes(context, minutos);
        }
    }
}
