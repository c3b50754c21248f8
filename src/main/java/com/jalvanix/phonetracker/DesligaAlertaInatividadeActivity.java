/*
 * Shows a screen with two button handlers: one opens the system Settings app, and the other closes
 * this screen.
 */
package com.jalvanix.phonetracker;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

public class DesligaAlertaInatividadeActivity extends ClasseBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desliga_alerta_inatividade);
    }

    public void acessarConfigurcoes(View v) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));

    }

    public void fechar(View v) {
        finish();
    }
}
