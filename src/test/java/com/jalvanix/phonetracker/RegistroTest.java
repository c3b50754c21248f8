/*
 * Registers this phone's key on first start. Start on an unconfigured phone opens a form; a blank
 * save warns, and a full save shows a toast and stores the joined name. AvisoActivity insists on a
 * key and trims and lower-cases it. RegistrandoActivity then finishes itself, sets both registered
 * flags and opens TimerActivity. Tracking the same key afterwards must send a notification
 * carrying this phone's token. The second test shows that a three-letter key still counts as
 * registered and still reaches the timer.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.abre;
import static com.jalvanix.phonetracker.Apoio.clica;
import static com.jalvanix.phonetracker.Apoio.dialogo;
import static com.jalvanix.phonetracker.Apoio.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 3: registering this phone's location key. */
@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

    @Test
    public void cadastroChaveERegistro() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.setaToken("token-do-registro");
        // Reads true before any data is saved.
        assertTrue(main.naoConfigurado());

        clica(main, "Start");
        AlertDialog cadastro = dialogo();
        cadastro.findViewById(R.id.salvaConfiguracao).performClick();
        assertEquals("Warning! Some fields were left blank. Please, fill out all fields. ",
                ((TextView) cadastro.findViewById(R.id.AvisoTv)).getText().toString());
        ((EditText) cadastro.findViewById(R.id.configEtRenavam)).setText("5551234");
        ((EditText) cadastro.findViewById(R.id.configEtMotorista)).setText("Ana");
        ((EditText) cadastro.findViewById(R.id.configEtMotorista2)).setText("Lima");
        ((EditText) cadastro.findViewById(R.id.configEtEmail)).setText("ana@example.com");
        cadastro.findViewById(R.id.salvaConfiguracao).performClick();
        assertEquals("Data saved!", ShadowToast.getTextOfLatestToast());
        assertFalse(cadastro.isShowing());
        // First and last name are stored joined with no space between them.
        assertEquals("AnaLima", main.acessaNome());

        AvisoActivity aviso = abre(main, AvisoActivity.class);
        clica(aviso, "Proceed");
        assertEquals("WARNING: Fill your location key to proceed.", texto(aviso, R.id.AvisoTv));
        ((EditText) aviso.findViewById(R.id.configEtPlacaLetra)).setText(" Registro1 ");
        clica(aviso, "Proceed");

        RegistrandoActivity registrando = abre(aviso, RegistrandoActivity.class);
        // RegistrandoActivity is already finishing by the time the test checks it, after
        // registering.
        assertTrue(registrando.isFinishing());
        assertTrue(registrando.acessaEstatusRegistrado());
        assertTrue(registrando.acessaJaconfiguradoNoFirebase());
        TimerActivity timer = abre(registrando, TimerActivity.class);
        assertEquals("registro1", texto(timer, R.id.tvTimerPlaca));

        // Another phone tracking this key finds it, and the notification goes to this phone's token.
        timer.salvarPlacaParaRastrear("registro1", "");
        Robolectric.setupActivity(CarregaActivity.class);
        // The expected text is the tracked key and this phone's token, separated by a tab.
        Apoio.esperaNotificacao("registro1\ttoken-do-registro");
    }

    @Test
    public void chaveCurtaSegueSemRegistroNoFirebase() {
        // A three-letter key; only the registered flag is checked, along with the timer opening.
        Robolectric.setupActivity(MainActivity.class).salvarPlaca("abc", "");
        RegistrandoActivity registrando = Robolectric.setupActivity(RegistrandoActivity.class);
        assertTrue(registrando.acessaEstatusRegistrado());
        abre(registrando, TimerActivity.class);
    }
}
