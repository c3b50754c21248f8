package com.jalvanix.phonetracker;

import android.content.Intent;
import android.os.Bundle;

import com.jalvanix.phonetracker.config.Usuario;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Registers this phone's location key, with the token its notifications go to, where
 * CarregaActivity.enviaNotificacao looks it up; then starts sending the position.
 */
public class RegistrandoActivity extends ClasseBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrando);

        registraUsuario(acessaPlaca());

        estatusRegistrado(true);
        setaJaconfiguradoNoFirebase(true);

        Intent itTransmitindo = new Intent();
        itTransmitindo.setClass(this, TimerActivity.class);
        startActivity(itTransmitindo);
        finish();
    }

    public void registraUsuario(String placa) {

        // Users are filed under the first four characters of their key, which a shorter key lacks.
        if (placa.length() < 4) {
            return;
        }

        Usuario usuario = new Usuario();
        usuario.setNome(placa);
        usuario.setToken(acessaToken());

        FirebaseDatabase.getInstance().getReference().child("novos_usuarios")
                .child(placa.substring(0, 1)).child(placa.substring(1, 2))
                .child(placa.substring(2, 3)).child(placa.substring(3, 4))
                .push().setValue(usuario);
    }
}
