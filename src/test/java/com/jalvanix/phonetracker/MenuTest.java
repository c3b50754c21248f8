/*
 * On a configured phone, the first Start passes through IntersticialActivity. The ad fails to load
 * there, and the menu opens with usage count 1. The second Start goes straight to the menu, and
 * the count becomes 2. A new MainActivity allows the interstitial again, read through the earlier
 * instance, so that flag and the counter live outside any one activity.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.abre;
import static com.jalvanix.phonetracker.Apoio.clica;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the menu of a configured phone, through the interstitial once a start. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void intersticialUmaVezPorInicioEContaOsUsos() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Apoio.configura(main, "menu1");
        assertFalse(main.naoConfigurado());

        clica(main, "Start");
        IntersticialActivity intersticial = abre(main, IntersticialActivity.class);
        // The ad fails to load; the loading dialog closes and the menu opens.
        ProgressDialog carregando = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(carregando.isShowing());
        MenuActivity menu = abre(intersticial, MenuActivity.class);
        // The counter reads 1 through the menu and then 2 through main, so both activities see the
        // same count.
        assertEquals(1, menu.acessaContadorDeUtilizacao());

        clica(main, "Start");
        abre(main, MenuActivity.class);
        assertEquals(2, main.acessaContadorDeUtilizacao());

        Robolectric.setupActivity(MainActivity.class);
        assertTrue("a new start allows it again", main.acessaPermiteIntersticial());

        // A configured menu's "Send" button leads to AvisoActivity.
        clica(menu, "Send this phone's location");
        abre(menu, AvisoActivity.class);
    }
}
