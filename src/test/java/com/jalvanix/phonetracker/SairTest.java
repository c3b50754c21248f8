/*
 * Checks how the app is left. Exit starts MainActivity with clear-top, and that launch finishes
 * itself, while a plain launch does not. Minimize sends a home intent and keeps the menu. Back
 * finishes the menu. The timer's Menu button returns to MenuActivity with clear-top and finishes
 * the timer.
 */
package com.jalvanix.phonetracker;

import static com.jalvanix.phonetracker.Apoio.clica;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: leaving the app, minimizing it, and going back. */
@RunWith(RobolectricTestRunner.class)
public class SairTest {

    @Test
    public void sairMinimizarEVoltar() {
        MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
        clica(menu, "Exit");
        Intent sair = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), sair.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, sair.getFlags());
        // Launching MainActivity with the Exit intent must finish it, and the plain launch below
        // must not.
        assertTrue(Robolectric.buildActivity(MainActivity.class, sair).setup().get().isFinishing());
        assertFalse(Robolectric.setupActivity(MainActivity.class).isFinishing());

        clica(menu, "Minimize");
        Intent inicio = shadowOf(menu).getNextStartedActivity();
        assertTrue(inicio.hasCategory(Intent.CATEGORY_HOME));
        // Minimizing only sends the home intent; the menu stays alive.
        assertFalse(menu.isFinishing());

        clica(menu, "Back");
        assertTrue(menu.isFinishing());

        TimerActivity timer = Robolectric.setupActivity(TimerActivity.class);
        clica(timer, "Menu");
        Intent voltaMenu = shadowOf(timer).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), voltaMenu.getComponent().getClassName());
        // The flags must be exactly clear-top here too.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, voltaMenu.getFlags());
        assertTrue(timer.isFinishing());
    }
}
