/*
 * Starts MainActivity and prints its title, then walks the window's views depth-first and prints
 * their visible text, then does the same for each shown dialog.
 */
package com.jalvanix.phonetracker;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start, as README runs it: launches MainActivity and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ExemploInicio {

    @Test
    public void inicia() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("== " + activity.getTitle() + " ==");
        imprime(activity.getWindow().getDecorView());
        // Dialogs print after the main screen, in the order Robolectric recorded them.
        for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
            System.out.println("-- dialog --");
            imprime(dialogo.getWindow().getDecorView());
        }
    }

    /**
     * A view that is not VISIBLE is skipped with all its children. Empty text prints nothing.
     * Button extends TextView, so buttons reach the text branch and print in brackets, for example
     * "[Start]".
     */
    private static void imprime(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            CharSequence texto = ((TextView) view).getText();
            System.out.println(view instanceof Button ? "[" + texto + "]" : texto);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                imprime(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
