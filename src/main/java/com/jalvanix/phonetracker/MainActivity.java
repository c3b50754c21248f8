/*
 * Entry screen. onCreate requests runtime permissions on API 23 and up, shows the license dialog
 * until it has been accepted, and shows a one-time update notice. iniciar routes an unconfigured
 * install to the cadastrar dialog, which saves renavam, name and email and moves on to
 * AvisoActivity. A configured install gets its usage counter incremented and opens MenuActivity,
 * or IntersticialActivity the first time after each creation of this activity. Any denied
 * permission brings up a dialog that closes the screen.
 */
package com.jalvanix.phonetracker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvanix.phonetracker.atributos.Atributos;
import com.jalvanix.phonetracker.atributos.PermissionUtils;
import com.jalvanix.phonetracker.config.Usuario;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends ClasseBase {

    private Atributos atributos;
    private Usuario usuario;

    private AlertDialog alerta;
    private AlertDialog alertaMenu;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        atributos = new Atributos();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and above, where permissions are
        // granted at run time.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            String[] permissoes = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.GET_ACCOUNTS,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE};

            // Request code 0. Grant results for this request come back through
            // onRequestPermissionsResult.
            PermissionUtils.validate(this, 0, permissoes);
        }


        // finish() does not return from onCreate, so the steps below still run before the activity
        // closes.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
        }

        // The flag is reset each time this activity is created, which allows one interstitial per
        // creation; iniciar consumes it.
        setaPermiteIntersticial(true);

        // The politicaPrivacidade buttons store 2 for accept and 1 for refuse. Any value other
        // than 2, including whatever is stored before the first choice, shows the dialog again.
        if (acessaAceitePolitica() != 2) {
            politicaPrivacidade();
        }
        if (!acessaEstatusMensagemAtualiza()) {
            exibeMensagemAtualiza();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied entry is enough to end the screen. An empty result array, as from a
        // cancelled request, passes without any action.
        for (int resultado : grantResults) {
            if (resultado != PackageManager.PERMISSION_GRANTED) {
                alertAndFinish();
                return;
            }
        }
    }


    public void iniciar(View v) {

        if (naoConfigurado()) { //não configurado, segue para o layout de configuração
            cadastrar(getCurrentFocus());
        }
        else {
            //já configurado, segue para o menu
            setaContadorDeUtilizacao(acessaContadorDeUtilizacao() + 1);

            Intent itmenu =  new Intent();
            itmenu.setClass(this, MenuActivity.class);
            // The flag is cleared before the interstitial starts, so the next tap goes straight to
            // MenuActivity.
            if (acessaPermiteIntersticial()) {
                setaPermiteIntersticial(false);
                itmenu.setClass(this, IntersticialActivity.class);
            }
            startActivity(itmenu);
        }

    }


    /**
     * OK leads to acessoComprar and "Não" closes this screen; both buttons dismiss the dialog
     * first.
     */
    public void travaUso(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("O aplicativo expirou");

        builder
                .setMessage("Seu aplicativo expirou.\n" +
                        "\n" +
                        " Para continuar usando, adquira agora a versão completa do Rastreador de Carro.  \n" +
                        "\n" +
                        "Deseja adquirira agora a versão completa do Rastreaddor de Carro?\n");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                acessoComprar(getCurrentFocus());
            }
        });

        builder.setNegativeButton("Não", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.show();

    }

    public void politicaPrivacidade() {

        View viewSobre = getLayoutInflater().inflate(R.layout.alerta_politica, null);

        // alertaMenu is assigned below before the dialog is shown, so it is set by the time this
        // button can be tapped.
        viewSobre.findViewById(R.id.politicaAceito).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertaMenu.dismiss();

                setaAceitePolitica(2);
            }
        });

        viewSobre.findViewById(R.id.politicaNaoAceito).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing stores 1 and finishes the activity without dismissing the dialog.
                setaAceitePolitica(1);
                finish();
            }
        });

        final AlertDialog.Builder builderSobre = new AlertDialog.Builder(this);
        final EditText inputSobre = new EditText(this);
        builderSobre.setView(inputSobre);
        builderSobre.setTitle("Licença de Uso");
        // This second setView replaces the EditText set above, so only the inflated license layout
        // is displayed.
        builderSobre.setView(viewSobre);
        alertaMenu = builderSobre.create();
        alertaMenu.show();
    }

    public void exibeMensagemAtualiza() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Aviso importante");

        builder.setMessage("Recientemente atualizamos el servidor de la base de datos del app Rastreador de Celular.\n" +
                "\n" +
                "Si usted monitorea otros celulares, atualize todos ellos para la nueva versión para continuar monitoreando.\n" +
                "\n" +
                "Cualquier problema o duda, envía un e-mail para: contato@tracker.example");

        // The flag is set only by this button. If the dialog is dismissed with Back, which
        // AlertDialog allows by default, the notice returns on the next launch.
        builder.setPositiveButton("Entendi", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
            setaEstatusMensagemAtualiza(true);
                dialog.dismiss();
            }
        });

        builder.show();

    }


    /**
     * Builds the registration dialog. Saving requires non-empty renavam, name and email; it then
     * stores them, closes the dialog and opens AvisoActivity.
     */
    public void cadastrar(View v) {

        View view = getLayoutInflater().inflate(R.layout.alerta_configuracao, null);

        final EditText configRenavaEt = (EditText) view.findViewById(R.id.configEtRenavam);
        final EditText configMotoristaEt = (EditText) view.findViewById(R.id.configEtMotorista);
        final EditText configMotoristaEt2 = (EditText) view.findViewById(R.id.configEtMotorista2);
        final EditText configEmailEt = (EditText) view.findViewById(R.id.configEtEmail);
        final TextView avisoTv = (TextView) view.findViewById(R.id.AvisoTv);

        view.findViewById(R.id.salvaConfiguracao).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                boolean registrado = false;

                atributos.setRenavam(configRenavaEt.getText().toString().trim());
                // The two name fields are joined with no separator, so "Ana" and "Silva" give
                // "AnaSilva". Only renavam is trimmed, so a name or email made only of spaces
                // passes the blank check.
                atributos.setNome(configMotoristaEt.getText().toString() + configMotoristaEt2.getText().toString());
                atributos.setEmail(configEmailEt.getText().toString());

                if (atributos.getRenavam().equals("") || atributos.getNome().equals("") || atributos.getEmail().equals("") ) {
                    avisoTv.setText("Warning! Some fields were left blank. Please, fill out all fields. ");
                }
                else {
                    salvarRenavam(atributos.getRenavam());
                    salvarNome(atributos.getNome());
                    salvarEmail(atributos.getEmail());

                    Toast.makeText(MainActivity.this, "Data saved!", Toast.LENGTH_SHORT).show();

                    // alerta is assigned at the end of cadastrar, before the dialog can be
                    // clicked.
                    alerta.dismiss();
                    // registrado is never changed after its declaration, so estatusRegistrado
                    // always receives false here.
                    estatusRegistrado(registrado);

                    avançarTelaRegistroSenha(getCurrentFocus());
                }
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText input = new EditText(this);
        builder.setView(input);
        builder.setTitle("Register Screen");
        builder.setView(view);
        alerta = builder.create();
        alerta.show();

    }


    public void avançarTelaRegistroSenha(View v){

        Intent itAviso = new Intent();
        itAviso.setClass(this, AvisoActivity.class);
        startActivity(itAviso);

    }

    /**
     * Closes the activity once OK is pressed; it is shown whenever a requested permission was
     * denied.
     */
    private void alertAndFinish() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name).setMessage("To use this application, you must accept all permissions.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
