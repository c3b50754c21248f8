/*
 * Turns on the geofence alert mode. On creation it shows an explanatory dialog and schedules
 * AlarmManager broadcasts to six receivers that capture a starting position, capture the current
 * position, compare distance, record two times and compare them. The one-shot start alarm fires at
 * once, and the repeating ones are offset so that each comparison alarm fires one minute after the
 * capture alarm before it. Handles to the five repeating alarms are kept in static fields so
 * pararTransmissão can cancel them and stop the two detection services.
 */
package com.jalvanix.phonetracker;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvanix.phonetracker.receivers.AlarmReceiverComparaDistancia;
import com.jalvanix.phonetracker.receivers.AlarmReceiverComparaHora;
import com.jalvanix.phonetracker.receivers.AlarmReceiverHoraFinal;
import com.jalvanix.phonetracker.receivers.AlarmReceiverHoraInicial;
import com.jalvanix.phonetracker.receivers.AlarmReceiverLatitudeFinal;
import com.jalvanix.phonetracker.receivers.AlarmReceiverLatitudeInicial;

public class ModoAlertaActivity extends ClasseBase{

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //Implementação do alarm manager
    static AlarmManager alarmManagerCordFinal;
    /**
     * Static, so the handles outlive this activity instance and are shared by every instance; only
     * the scheduling methods set them, so pararTransmissão expects onCreate to have run earlier in
     * the same process.
     */
    static AlarmManager alarmManagerDetDesloc;
    static AlarmManager alarmManagerPrimeiraHora;
    static AlarmManager alarmManagerSegundaHora;
    static AlarmManager alarmManagerComparaHora;

    /**
     * Each PendingIntent uses request code 111 but targets a different receiver class, so they
     * stay distinct; with flag 0, getBroadcast returns an existing matching one, and setRepeating
     * with it replaces the earlier alarm rather than adding a second.
     */
    static PendingIntent pendingIntentCordFinal;
    static PendingIntent pendingIntentDetDesloc;
    static PendingIntent pendingIntentPrimeiraHora;
    static PendingIntent pendingIntentSegundaHora;
    static PendingIntent pendingIntentComparaHora;
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        alertaModoAlertaFurto(getCurrentFocus());

        //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        //Método para inicialização do modo alerta
        setContentView(R.layout.activity_modoalerta);

        //----------------------------------------------------------------- Agenda os alarmes do modo alerta -------------------------------
        pegaCoordenadaInicialAlarm(getCurrentFocus()); // Alarme que pega o ponto de partida da cerca
        pegaCoordenadaFinalAlarm(getCurrentFocus()); // Alarme que pega a localização do celular periodicamente
        detectaDeslocamentoAlarm(getCurrentFocus()); // Alarme que compara a distância percorrida periodicamente
        pegaPrimeiraHora(getCurrentFocus()); // Alarme da hora inicial
        pegaSegundaHora(getCurrentFocus()); // Alarme da hora final
        comparaHoras(getCurrentFocus()); // Alarme que compara as horas
        //-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    }
    //-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //Botão para executar o comando minimiza do usuário
    public void minimizar(View v){
        minimiza(getCurrentFocus());
    }

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// Botão PARAR ALERTAS
    public void pararTransmissão(View v){

        // Cancels the five repeating alarms through their stored PendingIntents; the one-shot
        // start alarm has no stored handle here.
        alarmManagerCordFinal.cancel( pendingIntentCordFinal );
        alarmManagerDetDesloc.cancel( pendingIntentDetDesloc );
        alarmManagerPrimeiraHora.cancel( pendingIntentPrimeiraHora );
        alarmManagerSegundaHora.cancel( pendingIntentSegundaHora );
        alarmManagerComparaHora.cancel( pendingIntentComparaHora );

        // stopService on a service that is not running does nothing, so pressing the button again
        // is harmless.
        Intent locationService = new Intent( this, ServiceDetectaDeslocamento.class );
        stopService(locationService);

        Intent locationService2 = new Intent( this, ServiceDetectaInatividade.class );
        stopService(locationService2);

        Toast.makeText(this, "Cerca Eletrônica Desativada", Toast.LENGTH_LONG).show();

    }
    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    //------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
// Botão VOLTAR
    public void voltarMenu(View v){
        voltaMenu(getCurrentFocus());
    }
    //----------------------------------------------------------------------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------------------------------------------------------------------
    public void alertaModoAlertaFurto(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cerca Eletrônica ativada");
        builder.setMessage("A partir deste momento o aplicativo começará a captar sinais de localização do seu celular a fim de detectar mudanças na posição "+
                "ou inatividade no envio da localização. \n" +
                "\nCaso seja detectado que seu celular está fora da cerca eletrônica ou inatividade, você ouvirá vários alertas sonoros. \n" +
                "\n Você pode minimizar o aplicativo se quiser utilizar o telefone para outras finalidades ou deixar ele em modo de espera, pois o Modo Cerca Eletrônica trabalha em background."
        );

        builder.setPositiveButton("Entendi", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.dismiss();
            }
        });

        builder.show();

    }

    /**
     * Schedules a one-shot broadcast to AlarmReceiverLatitudeInicial with request code 1 and
     * FLAG_UPDATE_CURRENT, then shows the start toast.
     */
    public void pegaCoordenadaInicialAlarm(View V)
    {
        int timeInicial = 1; // Horário já passado, o alarme dispara imediatamente
        Intent intentAlarmCordInicial = new Intent(ModoAlertaActivity.this, AlarmReceiverLatitudeInicial.class);
        AlarmManager alarmManagerCordInicial = (AlarmManager) getSystemService( ALARM_SERVICE );
        alarmManagerCordInicial.set( AlarmManager.RTC_WAKEUP, timeInicial, PendingIntent.getBroadcast( this, 1, intentAlarmCordInicial,
                PendingIntent.FLAG_UPDATE_CURRENT ) );

        Toast.makeText(this, "Iniciando Modo Cerca Eletrônica", Toast.LENGTH_LONG).show();
    }

    public void pegaCoordenadaFinalAlarm(View V)
    {
        int alarmId = 111; // Código de requisição do PendingIntent
        Intent intentCordFinal = new Intent(this, AlarmReceiverLatitudeFinal.class);
        pendingIntentCordFinal = PendingIntent.getBroadcast(this, alarmId, intentCordFinal, 0);
        alarmManagerCordFinal = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device. The first trigger comes 240,000 ms
        // (4 min) from now, then every 600,000 ms (10 min), giving captures at 4, 14 and 24 min;
        // since API 19, repeating alarms are inexact, so the system may shift these times.
        alarmManagerCordFinal.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 240000, 600000, pendingIntentCordFinal);
    }

    public void detectaDeslocamentoAlarm(View v)
    {
        int alarmId = 111; // Código de requisição do PendingIntent
        Intent intentDetectdesloc = new Intent(this, AlarmReceiverComparaDistancia.class);
        pendingIntentDetDesloc = PendingIntent.getBroadcast(this, alarmId, intentDetectdesloc, 0);
        alarmManagerDetDesloc = (AlarmManager) getSystemService(ALARM_SERVICE);
        // First trigger at 300,000 ms (5 min) with the same 10-minute period, so each distance
        // comparison lands one minute after a periodic capture.
        alarmManagerDetDesloc.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 300000, 600000, pendingIntentDetDesloc);
    }

    public void pegaPrimeiraHora(View v)
    {
        int alarmId = 111; // Código de requisição do PendingIntent
        Intent intentPrimeiraHora = new Intent(this, AlarmReceiverHoraInicial.class);
        pendingIntentPrimeiraHora = PendingIntent.getBroadcast(this, alarmId, intentPrimeiraHora, 0);
        alarmManagerPrimeiraHora = (AlarmManager) getSystemService(ALARM_SERVICE);
        // First trigger at 120,000 ms (2 min), then every 2,400,000 ms (40 min): 2, 42 and 82 min.
        alarmManagerPrimeiraHora.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 120000, 2400000, pendingIntentPrimeiraHora);
    }

    public void pegaSegundaHora(View v)
    {
        int alarmId = 111; // Código de requisição do PendingIntent
        Intent intentSegundaHora = new Intent(this, AlarmReceiverHoraFinal.class);
        pendingIntentSegundaHora = PendingIntent.getBroadcast(this, alarmId, intentSegundaHora, 0);
        alarmManagerSegundaHora = (AlarmManager) getSystemService(ALARM_SERVICE);
        // First trigger at 1,320,000 ms (22 min) with the same 40-minute period: 22, 62 and 102
        // min, 20 minutes after each first-time alarm.
        alarmManagerSegundaHora.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1320000, 2400000, pendingIntentSegundaHora);
    }

    public void comparaHoras(View v)
    {
        int alarmId = 111; // Código de requisição do PendingIntent
        Intent intentComparaHora = new Intent(this, AlarmReceiverComparaHora.class);
        pendingIntentComparaHora = PendingIntent.getBroadcast(this, alarmId, intentComparaHora, 0);
        alarmManagerComparaHora = (AlarmManager) getSystemService(ALARM_SERVICE);
        // First trigger at 1,380,000 ms (23 min) with a 40-minute period, one minute after each
        // second-time alarm.
        alarmManagerComparaHora.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1380000, 2400000, pendingIntentComparaHora);
    }
}
