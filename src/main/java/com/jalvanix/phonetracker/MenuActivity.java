/*
 * Each public method takes the tapped View and opens another screen, as a button handler would.
 * enviarPosicao picks its target from the saved registration status. rastrear builds a dialog that
 * asks for a key to track, saves that key and opens CarregaActivity. ativarCerca opens
 * ModoAlertaActivity.
 */
package com.jalvanix.phonetracker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

/** The app's menu: send this phone's position, track a phone, or arm the electric fence. */
public class MenuActivity extends ClasseBase {

    /**
     * The OK listener is built before the dialog exists, so it reaches the dialog through this
     * field; each rastrear call replaces it.
     */
    private AlertDialog alertaRastrear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    public void enviarPosicao(View v) {
        Intent itEnviar = new Intent();
        // A registered phone starts sending at once; otherwise AvisoActivity is shown first.
        if (acessaEstatusRegistrado()) {
            itEnviar.setClass(this, TimerActivity.class);
        }
        else {
            itEnviar.setClass(this, AvisoActivity.class);
        }
        startActivity(itEnviar);
    }

    public void rastrear(View v) {

        View view = getLayoutInflater().inflate(R.layout.alerta_rastrear, null);

        final EditText placaEt = (EditText) view.findViewById(R.id.rastrearEtPlaca);
        final TextView avisoTv = (TextView) view.findViewById(R.id.AvisoTv);

        view.findViewById(R.id.rastrearOk).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Keys are saved in lower case (AvisoActivity), so they are looked up that way.
                String placa = placaEt.getText().toString().trim().toLowerCase(Locale.getDefault());

                // The check runs after trimming, so a key of only spaces such as "   " also gets
                // the warning, and the dialog stays open for another try.
                if (placa.equals("")) {
                    avisoTv.setText("WARNING: Fill the location key of the phone to track.");
                }
                else {
                    // The dialog is closed before the key is saved and the next screen starts, so
                    // it isn't left behind under CarregaActivity.
                    alertaRastrear.dismiss();
                    salvarPlacaParaRastrear(placa, "");

                    Intent itCarrega = new Intent();
                    itCarrega.setClass(MenuActivity.this, CarregaActivity.class);
                    startActivity(itCarrega);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Track a phone");
        builder.setView(view);
        alertaRastrear = builder.create();
        alertaRastrear.show();
    }

    public void ativarCerca(View v) {
        Intent itCerca = new Intent();
        itCerca.setClass(this, ModoAlertaActivity.class);
        startActivity(itCerca);
    }
}
