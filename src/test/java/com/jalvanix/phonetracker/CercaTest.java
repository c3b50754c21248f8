/*
 * Drives the electric fence end to end under Robolectric. Opening the alert mode arms five alarms.
 * Each receiver and service pair is then fired to load a stored value into a preference file, and
 * the comparison services raise either the "left the fence" toast or the inactivity activity, with
 * their tones counted after one idled minute. A second test writes the preference files by hand to
 * show that a small move or a five-minute gap raises nothing, and a third stops the fence from the
 * menu. The helpers share the application context and Robolectric's toast, tone and
 * stopped-service records, so the order of calls inside a test matters.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.abre;
import static com.jalvanix.phonetracker.Apoio.abreMenu;
import static com.jalvanix.phonetracker.Apoio.alarmesPara;
import static com.jalvanix.phonetracker.Apoio.clica;
import static com.jalvanix.phonetracker.Apoio.contexto;
import static com.jalvanix.phonetracker.Apoio.disparaAlarme;
import static com.jalvanix.phonetracker.Apoio.espera;
import static com.jalvanix.phonetracker.Apoio.iniciaServico;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvanix.phonetracker.receivers.AlarmReceiverComparaDistancia;
import com.jalvanix.phonetracker.receivers.AlarmReceiverComparaHora;
import com.jalvanix.phonetracker.receivers.AlarmReceiverHoraFinal;
import com.jalvanix.phonetracker.receivers.AlarmReceiverHoraInicial;
import com.jalvanix.phonetracker.receivers.AlarmReceiverLatitudeFinal;
import com.jalvanix.phonetracker.receivers.AlarmReceiverLatitudeInicial;
import com.jalvanix.phonetracker.services.ServiceHoraFinal;
import com.jalvanix.phonetracker.services.ServiceHoraInicial;
import com.jalvanix.phonetracker.services.ServiceLatitudeFinal;
import com.jalvanix.phonetracker.services.ServiceLatitudeInicial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

/** Job 8: the electric fence on the tracked phone. */
@RunWith(RobolectricTestRunner.class)
public class CercaTest {

    /**
     * These are the receivers whose pending alarms are counted: five after the fence opens and
     * zero after it stops. AlarmReceiverLatitudeInicial is not in the list, so it never adds to
     * that count.
     */
    private static final Class<?>[] ALARMES = {AlarmReceiverLatitudeFinal.class, AlarmReceiverComparaDistancia.class,
            AlarmReceiverHoraInicial.class, AlarmReceiverHoraFinal.class, AlarmReceiverComparaHora.class};

    @Test
    public void alertaDeslocamentoEInatividade() throws Exception {
        // Stores the first position for key cerca1. The initial-latitude read below expects to
        // find this latitude.
        Apoio.gravaLinha("cerca1", "-23.0", "-46.0", "12-01-2026", "08:00:00");
        MenuActivity menu = abreMenu("cerca1");
        // Makes cerca1 the key the fence watches, before the fence is opened.
        menu.salvarPlacaParaRastrear("cerca1", "");

        clica(menu, "Electric fence");
        ModoAlertaActivity cerca = abre(menu, ModoAlertaActivity.class);
        assertEquals(5, alarmesPara(ALARMES));

        leDoServidor(AlarmReceiverLatitudeInicial.class, ServiceLatitudeInicial.class, "preferencias_14", "LatituteInicial", "-23.0");
        // The row moves 0.05 degrees south before the final read, about 5.5 km at roughly 111 km
        // per degree. The test expects this move to alert, while the 0.005-degree move in the next
        // test does not.
        Apoio.gravaLinha("cerca1", "-23.05", "-46.0", "12-01-2026", "08:00:00");
        leDoServidor(AlarmReceiverLatitudeFinal.class, ServiceLatitudeFinal.class, "preferencias_16", "LatituteFinal", "-23.05");
        disparaAlarme(AlarmReceiverComparaDistancia.class);
        iniciaServico(ServiceDetectaDeslocamento.class);
        assertEquals("ALERTA: o celular rastreado saiu da Cerca Eletrônica!", ShadowToast.getTextOfLatestToast());
        // Fifteen tones are expected within one minute of looper time.
        assertEquals(15, alertasTocados());

        // Both hours read as 08:00:00, so no time has passed between the two reads, and the
        // comparison below must start the inactivity screen.
        leDoServidor(AlarmReceiverHoraInicial.class, ServiceHoraInicial.class, "preferencias_18", "horaInicial", "08:00:00");
        leDoServidor(AlarmReceiverHoraFinal.class, ServiceHoraFinal.class, "preferencias_19", "horafinal", "08:00:00");
        // Clears the tones from the displacement alert, so the second count of fifteen covers the
        // inactivity alert alone.
        ShadowToneGenerator.reset();
        disparaAlarme(AlarmReceiverComparaHora.class);
        iniciaServico(ServiceDetectaInatividade.class);
        assertEquals(DesligaAlertaInatividadeActivity.class.getName(),
                shadowOf(contexto()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(15, alertasTocados());

        // Drains stopped-service records left by earlier steps, so the final check sees only what
        // "Stop alerts" stopped.
        servicosParados();
        clica(cerca, "Stop alerts");
        assertEquals(0, alarmesPara(ALARMES));
        // Both detection services must be stopped, in exactly this order.
        assertEquals(ServiceDetectaDeslocamento.class.getName() + " " + ServiceDetectaInatividade.class.getName(), servicosParados());
    }

    @Test
    public void semAlertaParaPequenoDeslocamentoHoraNovaOuNadaLido() {
        guarda("preferencias_14", "LatituteInicial", "-23.0");
        guarda("preferencias_15", "LongitudeInicial", "-46.0");
        // The first creation sees only the initial point. The second sees both points, 0.005
        // degrees apart, about 0.55 km, and must still raise no toast.
        Robolectric.buildService(ServiceDetectaDeslocamento.class).create();
        guarda("preferencias_16", "LatituteFinal", "-23.005");
        guarda("preferencias_17", "LongitudeFinal", "-46.0");
        Robolectric.buildService(ServiceDetectaDeslocamento.class).create();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Created once before any hour is stored and again with hours five minutes apart; neither
        // creation may start an activity.
        Robolectric.buildService(ServiceDetectaInatividade.class).create();
        guarda("preferencias_18", "horaInicial", "08:00:00");
        guarda("preferencias_19", "horafinal", "08:05:00");
        Robolectric.buildService(ServiceDetectaInatividade.class).create();
        assertNull(shadowOf(contexto()).getNextStartedActivity());

        // Zero tones after idling a minute shows that neither service scheduled an alert.
        assertEquals(0, alertasTocados());
    }

    @Test
    public void paraModoAlertaDoMenuCancelaTudo() {
        MenuActivity menu = abreMenu("cerca1");
        clica(menu, "Electric fence");
        abre(menu, ModoAlertaActivity.class);
        assertEquals(5, alarmesPara(ALARMES));

        clica(menu, "Stop the electric fence");
        assertEquals(0, alarmesPara(ALARMES));
        assertEquals("The Electric Fence has been disabled", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fires the receiver's alarm, starts its service, then polls until the preference file holds
     * the expected value under the key. "0" is the default read while the key is absent.
     */
    private static <T extends Service> void leDoServidor(Class<?> receptor, Class<T> servico, String arquivo, String chave,
                                                         String esperado) throws Exception {
        disparaAlarme(receptor);
        iniciaServico(servico);
        espera(chave, () -> esperado.equals(contexto().getSharedPreferences(arquivo, Context.MODE_PRIVATE).getString(chave, "0")));
    }

    private static void guarda(String arquivo, String chave, String valor) {
        // Uses commit rather than apply, so the value is written before the next service is
        // created and can read it.
        contexto().getSharedPreferences(arquivo, Context.MODE_PRIVATE).edit().putString(chave, valor).commit();
    }

    /**
     * Empties the stopped-service queue and joins the class names with single spaces. It returns
     * an empty string when nothing stopped, and each call consumes what it reads.
     */
    private static String servicosParados() {
        StringBuilder parados = new StringBuilder();
        for (Intent parado; (parado = shadowOf(contexto()).getNextStoppedService()) != null; ) {
            parados.append(parados.length() == 0 ? "" : " ").append(parado.getComponent().getClassName());
        }
        return parados.toString();
    }

    /**
     * Advances the main looper one minute of virtual time so scheduled tones play. It then counts
     * every tone since the last reset, so the result is cumulative across calls.
     */
    private static int alertasTocados() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        return ShadowToneGenerator.getPlayedTones().size();
    }
}
