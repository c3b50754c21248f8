package com.jalvanix.phonetracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvanix.phonetracker.receivers.AlarmReceiverBoot;
import com.jalvanix.phonetracker.receivers.AlarmReceiverSincronizaGPS;
import com.jalvanix.phonetracker.receivers.AlarmReceiverTransmite;

/** Screen that starts sending this phone's position under its location key. */
public class TimerActivity extends ClasseBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);

        ((TextView) findViewById(R.id.tvTimerPlaca)).setText(acessaPlaca());

        setaAutorizaExecucao(1);
        verificaGPSativado();
        armaAlarmes(this, acessaTempoIntervaloDeTransmissão());

        // Lets AlarmReceiverBoot arm the alarms again after a reboot; paraTransmissão disables it.
        receiver = new ComponentName(this, AlarmReceiverBoot.class);
        getPackageManager().setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Arms the two repeating alarms, every given number of minutes: the position is looked for
     * first and sent a minute later. The intents and request code 111 are the ones paraTransmissão
     * cancels.
     */
    public static void armaAlarmes(Context context, int minutos) {
        long intervalo = minutos * 60000L;
        long agora = System.currentTimeMillis();

        pendingIntentSincronizaGPS = PendingIntent.getBroadcast(context, 111, new Intent(context, AlarmReceiverSincronizaGPS.class), 0);
        alarmManagerSincronizaGPS = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        alarmManagerSincronizaGPS.setRepeating(AlarmManager.RTC_WAKEUP, agora, intervalo, pendingIntentSincronizaGPS);

        pendingIntentTransmite = PendingIntent.getBroadcast(context, 111, new Intent(context, AlarmReceiverTransmite.class), 0);
        alarmManagerTransmite = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        alarmManagerTransmite.setRepeating(AlarmManager.RTC_WAKEUP, agora + 60000, intervalo, pendingIntentTransmite);
    }
}
