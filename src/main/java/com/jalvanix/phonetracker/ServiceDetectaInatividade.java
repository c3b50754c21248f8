package com.jalvanix.phonetracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Electric fence: the server's hour for the tracked phone was read twice, twenty minutes apart
 * (preferencias_18 and 19). The same hour both times means the phone sent nothing in between:
 * alerts sound and DesligaAlertaInatividadeActivity tells the user.
 */
public class ServiceDetectaInatividade extends Service {

    private final AlertaSonoro alertaSonoro = new AlertaSonoro();

    @Override
    public void onCreate() {
        String horaInicial = getSharedPreferences("preferencias_18", MODE_PRIVATE).getString("horaInicial", "0");
        String horaFinal = getSharedPreferences("preferencias_19", MODE_PRIVATE).getString("horafinal", "0");

        // "0" is what the getters give while no hour was read.
        if (!"0".equals(horaInicial) && horaInicial.equals(horaFinal)) {
            alertaSonoro.toca();

            Intent itAlerta = new Intent(this, DesligaAlertaInatividadeActivity.class);
            itAlerta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(itAlerta);
        }
    }

    @Override
    public void onDestroy() {
        alertaSonoro.para();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
