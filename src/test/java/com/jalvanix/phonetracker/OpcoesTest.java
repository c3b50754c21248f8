/*
 * Runs the same option checks on MenuActivity and MapaActivity. Each must offer four items with
 * Tips first. Tips, Help and About open titled dialogs that close with their own button. About's
 * page link and the rating item each start an ACTION_VIEW intent for the same store address.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.dialogo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Job 2: the options menu, on the screens built on ClasseBase and on the map. */
@RunWith(RobolectricTestRunner.class)
public class OpcoesTest {

    /**
     * The exact address both store intents must carry.
     */
    private static final String LOJA = "https://play.google.com/store/apps/details?id=com.jalvanix.phonetracker";

    @Test
    public void opcoesNaTelaBaseENoMapa() {
        confereOpcoes(Robolectric.setupActivity(MenuActivity.class));
        confereOpcoes(Robolectric.setupActivity(MapaActivity.class));
    }

    private static void confereOpcoes(Activity tela) {
        // RoboMenu gives the activity a real Menu to fill without showing a window.
        Menu menu = new RoboMenu(tela);
        assertTrue(tela.onCreateOptionsMenu(menu));
        assertEquals("Tips", menu.getItem(0).getTitle());
        assertEquals(4, menu.size());

        fechaDialogo(tela, R.id.menuDicas, "Tips", R.id.dicasFechaTela);
        fechaDialogo(tela, R.id.menuAjuda, "Help", R.id.ajudaFechaTela);

        // About is opened once to follow its page link, then again by fechaDialogo to check its
        // title and close button.
        shadowOf(tela).clickMenuItem(R.id.menuSobre);
        dialogo().findViewById(R.id.sobreIrPagina).performClick();
        confereLoja(tela);
        fechaDialogo(tela, R.id.menuSobre, "About", R.id.sobreFechaTela);

        shadowOf(tela).clickMenuItem(R.id.menuAvalie);
        confereLoja(tela);
    }

    /**
     * Clicks the item and expects the newest dialog to carry the title. Clicking the given close
     * view must hide it.
     */
    private static void fechaDialogo(Activity tela, int item, String titulo, int fechar) {
        shadowOf(tela).clickMenuItem(item);
        AlertDialog dialogo = dialogo();
        assertEquals(titulo, shadowOf(dialogo).getTitle());
        dialogo.findViewById(fechar).performClick();
        assertFalse(dialogo.isShowing());
    }

    private static void confereLoja(Activity tela) {
        // Consumes the next started intent, so each call checks a separate launch.
        Intent intent = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(LOJA, intent.getDataString());
    }
}
