/*
 * The first test sets up the tracked phone, with key outro1, a stored row and a token, then tracks
 * it from the menu of meu1. It checks the empty-key warning and that the typed key is lower-cased,
 * then the loading screen, the map's marker, zoom and text fields, and finally the notification.
 * The second test forces three failure messages: a missing row, a renamed table, and no JDBC
 * drivers. It restores the table and drivers in finally blocks. The static mapa helper is shared
 * with MapaTest.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.abre;
import static com.jalvanix.phonetracker.Apoio.abreMenu;
import static com.jalvanix.phonetracker.Apoio.clica;
import static com.jalvanix.phonetracker.Apoio.dialogo;
import static com.jalvanix.phonetracker.Apoio.espera;
import static com.jalvanix.phonetracker.Apoio.esperaAbrir;
import static com.jalvanix.phonetracker.Apoio.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.List;

/** Job 6: tracking a phone by its key, and the map of its position. */
@RunWith(RobolectricTestRunner.class)
public class RastreioTest {

    @Test
    public void rastreiaUmaChaveEnviada() throws Exception {
        Apoio.gravaLinha("outro1", "-22.9068", "-43.1729", "12-01-2026", "10:20:30");
        // Plays the tracked phone: its key and token are saved through a MainActivity before
        // RegistrandoActivity runs.
        ClasseBase outroCelular = Robolectric.setupActivity(MainActivity.class);
        outroCelular.salvarPlaca("outro1", "");
        outroCelular.setaToken("token-outro1");
        Robolectric.setupActivity(RegistrandoActivity.class);

        MenuActivity menu = abreMenu("meu1");
        clica(menu, "Track a phone");
        AlertDialog pergunta = dialogo();
        pergunta.findViewById(R.id.rastrearOk).performClick();
        assertEquals("WARNING: Fill the location key of the phone to track.",
                ((TextView) pergunta.findViewById(R.id.AvisoTv)).getText().toString());
        ((EditText) pergunta.findViewById(R.id.rastrearEtPlaca)).setText("Outro1");
        pergunta.findViewById(R.id.rastrearOk).performClick();
        assertFalse(pergunta.isShowing());

        CarregaActivity carrega = abre(menu, CarregaActivity.class);
        assertEquals("outro1", texto(carrega, R.id.tvCarregandoMotorista));
        esperaAbrir(carrega, MapaActivity.class);
        MapaActivity mapa = abre(carrega, MapaActivity.class);

        GoogleMap map = mapa(mapa);
        Marker marcador = map.getMarkers().get(0);
        assertEquals(-22.9068, marcador.getPosition().latitude, 0);
        assertEquals(-43.1729, marcador.getPosition().longitude, 0);
        // The camera must sit at zoom 13, centred exactly on the marker.
        assertEquals(13, map.getCameraPosition().zoom, 0);
        assertEquals(marcador.getPosition(), map.getCameraPosition().target);
        assertEquals("outro1", texto(mapa, R.id.tvMapaPlacaRastreadaLocalizada));
        assertEquals("12-01-2026", texto(mapa, R.id.tvMapaData));
        assertEquals("10:20:30", texto(mapa, R.id.tvMapaHora));

        // The expected notification text is the tracker's key and the tracked phone's token,
        // separated by a tab.
        Apoio.esperaNotificacao("meu1\ttoken-outro1");
    }

    @Test
    public void chaveDesconhecidaErroSqlESemServidor() throws Exception {
        Apoio.executa("delete from rastreadorpessoal where placa = ?", "ninguem1");
        // With the row deleted, the loading screen must report the key as not found.
        assertEquals("Location Key not found. Check the Location Key you have entered and try again.", status("ninguem1"));

        // Renaming the table makes the lookup fail with an SQL error. The finally block renames it
        // back even when the assertion fails, so other tests still find it.
        Apoio.executa("rename table rastreadorpessoal to rastreadorpessoal_fora");
        try {
            assertEquals("Internal database error. Try again later.", status("ninguem1"));
        } finally {
            Apoio.executa("rename table rastreadorpessoal_fora to rastreadorpessoal");
        }

        // Every registered JDBC driver is removed so no connection can open. Collections.list
        // keeps a copy so the finally block can register them all again.
        List<Driver> drivers = Collections.list(DriverManager.getDrivers());
        for (Driver driver : drivers) {
            DriverManager.deregisterDriver(driver);
        }
        try {
            assertEquals("The application could not connect to the server. Verify the internet connection and try again.",
                    status("ninguem1"));
        } finally {
            for (Driver driver : drivers) {
                DriverManager.registerDriver(driver);
            }
        }
    }

    /**
     * Relies on getMapAsync calling back before it returns, so the one-element array is filled. If
     * the callback came later, null would be returned. The array is used because a lambda cannot
     * assign a local variable.
     */
    static GoogleMap mapa(MapaActivity mapa) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /**
     * Saves the key to track, starts CarregaActivity, waits until its status text is non-empty,
     * and returns that text.
     */
    private static String status(String placa) throws Exception {
        ClasseBase tela = Robolectric.setupActivity(MenuActivity.class);
        tela.salvarPlacaParaRastrear(placa, "");
        CarregaActivity carrega = Robolectric.setupActivity(CarregaActivity.class);
        espera("an answer", () -> texto(carrega, R.id.tvStatusConexao).length() > 0);
        return texto(carrega, R.id.tvStatusConexao);
    }
}
