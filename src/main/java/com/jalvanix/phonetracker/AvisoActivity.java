/*
 * Takes a location key typed by the user, lowercases it and passes it to the inherited salvarPlaca
 * with an empty second value. It then opens TimerActivity or RegistrandoActivity depending on
 * acessaEstatusRegistrado. onCreate must run before prosseguir, because it builds the Atributos
 * holder and looks up the two views that prosseguir reads and writes.
 */
package com.jalvanix.phonetracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvanix.phonetracker.atributos.Atributos;

import java.util.Locale;

public class AvisoActivity extends ClasseBase {

    private Atributos atributos;
    private EditText configPlcaLetraEt;
    private TextView avisoTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aviso);

        atributos = new Atributos();

        iniciarTextviews();



    }


    /**
     * Button handler. The key is trimmed and lowercased with the device locale before the empty
     * check, so " AB12 " is stored as "ab12", and input of only spaces shows the warning instead
     * of being saved.
     */
    public void prosseguir(View v) {

        // Always passed as the second argument of salvarPlaca; nothing in this method sets it.
        String placaNumeroNulo = "";

        atributos.setPlacaLetra(configPlcaLetraEt.getText().toString().trim().toLowerCase(Locale.getDefault()));


        if (atributos.getPlacaLetra().equals("")) {
            avisoTv.setText("WARNING: Fill your location key to proceed.");
        }
        else {
            salvarPlaca(atributos.getPlacaLetra(), placaNumeroNulo);


            if (acessaEstatusRegistrado()) {
                Intent itTransmitindo = new Intent();
                itTransmitindo.setClass(this, TimerActivity.class);
                startActivity(itTransmitindo);
            }
            else {
                Intent itRegistrando  = new Intent();
                itRegistrando.setClass(this, RegistrandoActivity.class);
                startActivity(itRegistrando);
            }
        }
    }
    public void ativarAgora(View v){
        finish();
    }

    public void iniciarTextviews() {

        configPlcaLetraEt = (EditText) findViewById(R.id.configEtPlacaLetra);
        avisoTv = (TextView) findViewById(R.id.AvisoTv);



    }
}
