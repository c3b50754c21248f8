/*
 * Checks MapaActivity for a key with no stored position. It expects a message dialog, my-location
 * enabled and no marker at first, then, once the refresh timer runs, a marker and camera on the
 * simulated device location. The second test checks Reload, which finishes the map and starts
 * CarregaActivity, and Back, which returns to MenuActivity with clear-top and also finishes.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.clica;
import static com.jalvanix.phonetracker.Apoio.contexto;
import static com.jalvanix.phonetracker.Apoio.dialogo;
import static com.jalvanix.phonetracker.Apoio.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the map without a position, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MapaTest {

    @Test
    public void semPosicaoMostraAPropriaLocalizacaoEAtualiza() throws Exception {
        // Tracks a key for which the test stores no position row.
        Robolectric.setupActivity(MenuActivity.class).salvarPlacaParaRastrear("semposicao1", "");
        Location aqui = new Location(LocationManager.GPS_PROVIDER);
        aqui.setLatitude(-15.7939);
        aqui.setLongitude(-47.8828);
        aqui.setAccuracy(30);
        aqui.setTime(System.currentTimeMillis());
        // The fix is simulated before the map opens, so the device position is ready when the
        // refresh timer asks for it.
        shadowOf((LocationManager) contexto().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(aqui);

        MapaActivity mapa = Robolectric.setupActivity(MapaActivity.class);
        assertEquals("This user has not sent any coordinated valid at this time. \n\nWait some minutes and try again.",
                shadowOf(dialogo()).getMessage());
        GoogleMap map = RastreioTest.mapa(mapa);
        assertTrue(map.isMyLocationEnabled());
        assertTrue(map.getMarkers().isEmpty());

        // The refresh timer draws the own position, first after five seconds.
        espera("the own position", () -> !map.getMarkers().isEmpty());
        // A delta of 0 requires the marker and camera to match the simulated coordinates exactly.
        assertEquals(-15.7939, map.getMarkers().get(0).getPosition().latitude, 0);
        assertEquals(-47.8828, map.getCameraPosition().target.longitude, 0);
    }

    @Test
    public void recarregarEVoltar() {
        MapaActivity mapa = Robolectric.setupActivity(MapaActivity.class);
        clica(mapa, "Reload");
        assertTrue(mapa.isFinishing());
        assertEquals(CarregaActivity.class.getName(), shadowOf(mapa).getNextStartedActivity().getComponent().getClassName());

        mapa = Robolectric.setupActivity(MapaActivity.class);
        clica(mapa, "Back");
        Intent menu = shadowOf(mapa).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so adding any other flag fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());
        assertTrue(mapa.isFinishing());
    }
}
