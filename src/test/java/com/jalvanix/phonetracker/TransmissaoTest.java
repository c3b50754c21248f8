/*
 * Sends this phone's position under its key. Opening the timer from a registered menu arms the
 * GPS-sync and transmit alarms and enables the boot receiver. The sync alarm starts
 * ServiceSemSinal, a simulated fix is kept, and the transmit alarm writes a row that tracking
 * reads back. Stop cancels both alarms, disables the boot receiver and stops the service, after
 * which the transmit receiver writes nothing. Other tests cover re-arming at boot, the prompt when
 * GPS is off, and how the most precise fix of a round is kept.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.abre;
import static com.jalvanix.phonetracker.Apoio.abreMenu;
import static com.jalvanix.phonetracker.Apoio.alarmesPara;
import static com.jalvanix.phonetracker.Apoio.clica;
import static com.jalvanix.phonetracker.Apoio.contexto;
import static com.jalvanix.phonetracker.Apoio.disparaAlarme;
import static com.jalvanix.phonetracker.Apoio.espera;
import static com.jalvanix.phonetracker.Apoio.esperaAbrir;
import static com.jalvanix.phonetracker.Apoio.iniciaServico;
import static com.jalvanix.phonetracker.Apoio.linha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.jalvanix.phonetracker.receivers.AlarmReceiverBoot;
import com.jalvanix.phonetracker.receivers.AlarmReceiverSincronizaGPS;
import com.jalvanix.phonetracker.receivers.AlarmReceiverTransmite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: this phone sends its position under its key until stopped. */
@RunWith(RobolectricTestRunner.class)
public class TransmissaoTest {

    /**
     * The boot receiver's component, whose enabled state flips with sending.
     */
    private static final ComponentName BOOT = new ComponentName("com.jalvanix.phonetracker", AlarmReceiverBoot.class.getName());

    @Test
    public void enviaAPosicaoAteParar() throws Exception {
        // Deletes any old row so the wait below can only succeed on a fresh write.
        Apoio.executa("delete from rastreadorpessoal where placa = ?", "transmite1");
        MenuActivity menu = abreMenu("transmite1");
        // Marks the key as registered before asking to send.
        menu.estatusRegistrado(true);
        clica(menu, "Send this phone's location");
        TimerActivity timer = abre(menu, TimerActivity.class);
        // The authorization flag reads 1 while sending is on.
        assertEquals(1, timer.acessaAutorizaExecucao());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, contexto().getPackageManager().getComponentEnabledSetting(BOOT));
        assertEquals(2, alarmesPara(AlarmReceiverSincronizaGPS.class, AlarmReceiverTransmite.class));

        disparaAlarme(AlarmReceiverSincronizaGPS.class);
        iniciaServico(ServiceSemSinal.class);
        simula(fix(-23.55052, -46.633308, 12));
        disparaAlarme(AlarmReceiverTransmite.class);
        espera("the row", () -> linha("transmite1") != null);
        // The row splits on spaces into latitude, longitude, today's date from nowData and an
        // eight-character time, as in "10:20:30".
        String[] enviada = linha("transmite1").split(" ");
        assertEquals("-23.55052 -46.633308", enviada[0] + " " + enviada[1]);
        assertEquals(ClasseBase.nowData(), enviada[2]);
        assertEquals(8, enviada[3].length());

        timer.salvarPlacaParaRastrear("transmite1", "");
        CarregaActivity carrega = Robolectric.setupActivity(CarregaActivity.class);
        esperaAbrir(carrega, MapaActivity.class);
        // The loading screen returns the latitude as the same text that was sent, and the row's
        // time unchanged.
        assertEquals("-23.55052", carrega.carregaLatitude());
        assertEquals(enviada[3], carrega.carregaHora());

        clica(timer, "Stop sending");
        assertEquals(0, alarmesPara(AlarmReceiverSincronizaGPS.class, AlarmReceiverTransmite.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, contexto().getPackageManager().getComponentEnabledSetting(BOOT));
        assertEquals(ServiceSemSinal.class.getName(), shadowOf(contexto()).getNextStoppedService().getComponent().getClassName());

        // After stopping, the row is deleted and the receiver is called directly. A fixed
        // one-second sleep is used because an absent write gives no event to wait for.
        Apoio.executa("delete from rastreadorpessoal where placa = ?", "transmite1");
        new AlarmReceiverTransmite().onReceive(contexto(), new Intent());
        Thread.sleep(1000);
        assertNull("stopped, nothing is sent", linha("transmite1"));
    }

    @Test
    public void bootArmaOsAlarmesDeNovo() {
        // Stores 10 under TEMPO in preferencias_26 before the boot receiver is called.
        contexto().getSharedPreferences("preferencias_26", Context.MODE_PRIVATE).edit().putInt("TEMPO", 10).commit();

        // A time-change broadcast must arm nothing; only BOOT_COMPLETED below arms both alarms.
        new AlarmReceiverBoot().onReceive(contexto(), new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(0, alarmesPara(AlarmReceiverSincronizaGPS.class, AlarmReceiverTransmite.class));

        new AlarmReceiverBoot().onReceive(contexto(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(2, alarmesPara(AlarmReceiverSincronizaGPS.class, AlarmReceiverTransmite.class));
        disparaAlarme(AlarmReceiverSincronizaGPS.class);
        iniciaServico(ServiceSemSinal.class);
    }

    @Test
    public void pedeParaLigarOGpsDesligado() {
        // With the GPS provider off, the timer must open the "Important note:" dialog.
        shadowOf((LocationManager) contexto().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.setupActivity(TimerActivity.class);
        assertEquals("Important note:", shadowOf(Apoio.dialogo()).getTitle());
    }

    @Test
    public void guardaOFixMaisPreciso() {
        // Starts the service's first round, with start id 1.
        ServiceSemSinal servico = Robolectric.buildService(ServiceSemSinal.class).create().startCommand(0, 1).get();

        // Android accuracy is a radius, so a smaller value is better. A fix of 50 stays ahead of a
        // later 80, and a later 20 replaces it.
        simula(fix(1, 1, 50));
        simula(fix(2, 2, 80));
        assertEquals("1.0 1.0 50.0", melhor());
        simula(fix(3, 3, 20));
        assertEquals("3.0 3.0 20.0", melhor());

        // A new round, at the next alarm, takes its first fix whatever its accuracy.
        servico.onStartCommand(new Intent(), 0, 2);
        simula(fix(4, 4, 80));
        assertEquals("4.0 4.0 80.0", melhor());
    }

    private static void simula(Location fix) {
        // Delivers the fix to the location listeners, then lets queued main-thread work run before
        // the caller reads preferences.
        shadowOf((LocationManager) contexto().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Apoio.idle();
    }

    /**
     * Builds a GPS-provider fix stamped with the current time.
     */
    private static Location fix(double latitude, double longitude, float precisao) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(precisao);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Joins the stored latitude, longitude and accuracy with spaces, using "0" for any missing
     * one. For example, a kept fix of (1, 1, 50) reads "1.0 1.0 50.0".
     */
    private static String melhor() {
        return contexto().getSharedPreferences("preferencias_42", Context.MODE_PRIVATE).getString("latitude", "0") + " "
                + contexto().getSharedPreferences("preferencias_43", Context.MODE_PRIVATE).getString("longitude", "0") + " "
                + contexto().getSharedPreferences("preferencias_41", Context.MODE_PRIVATE).getString("precisao", "0");
    }
}
