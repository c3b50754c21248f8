package com.jalvanix.phonetracker;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.widget.Toast;

/**
 * Electric fence: sounds alerts when the tracked phone's latest position (preferencias_16 and 17)
 * lies farther from its starting point (preferencias_14 and 15) than the limit in preferencias_13,
 * in kilometres.
 */
public class ServiceDetectaDeslocamento extends Service {

    private final AlertaSonoro alertaSonoro = new AlertaSonoro();

    @Override
    public void onCreate() {
        String latitudeInicial = getSharedPreferences("preferencias_14", MODE_PRIVATE).getString("LatituteInicial", "0");
        String longitudeInicial = getSharedPreferences("preferencias_15", MODE_PRIVATE).getString("LongitudeInicial", "0");
        String latitudeFinal = getSharedPreferences("preferencias_16", MODE_PRIVATE).getString("LatituteFinal", "0");
        String longitudeFinal = getSharedPreferences("preferencias_17", MODE_PRIVATE).getString("LongitudeFinal", "0");
        int limite = getSharedPreferences("preferencias_13", MODE_PRIVATE).getInt("DISTANCIA", 1);

        // "0" is what the getters give while no position was read.
        if ("0".equals(latitudeInicial) || "0".equals(latitudeFinal)) {
            return;
        }

        float[] distancia = new float[1];
        Location.distanceBetween(Double.parseDouble(latitudeInicial), Double.parseDouble(longitudeInicial),
                Double.parseDouble(latitudeFinal), Double.parseDouble(longitudeFinal), distancia);

        if (distancia[0] > limite * 1000) {
            Toast.makeText(this, "ALERTA: o celular rastreado saiu da Cerca Eletrônica!", Toast.LENGTH_LONG).show();
            alertaSonoro.toca();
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
