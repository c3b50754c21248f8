package com.jalvanix.phonetracker;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Listens to the GPS and network providers and keeps the most accurate fix under ClasseBase's
 * "melhor" keys (preferencias_41 to 43), which AlarmReceiverTransmite sends. Each start, one an
 * interval, begins a new round: its first fix is kept, then only more accurate ones.
 */
public class ServiceSemSinal extends Service implements LocationListener {

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        salva("preferencias_41", "precisao", "0");

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                locationManager.requestLocationUpdates(provider, 0, 0, this);
            } catch (Exception e) {
                // No permission, or no such provider on this phone: the other one still listens.
            }
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        float melhorPrecisao = Float.parseFloat(getSharedPreferences("preferencias_41", MODE_PRIVATE).getString("precisao", "0"));

        if (melhorPrecisao == 0 || location.getAccuracy() < melhorPrecisao) {
            salva("preferencias_42", "latitude", String.valueOf(location.getLatitude()));
            salva("preferencias_43", "longitude", String.valueOf(location.getLongitude()));
            salva("preferencias_41", "precisao", String.valueOf(location.getAccuracy()));
        }
    }

    private void salva(String arquivo, String chave, String texto) {
        SharedPreferences.Editor ed = getSharedPreferences(arquivo, MODE_PRIVATE).edit();
        ed.putString(chave, texto);
        ed.commit();
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
