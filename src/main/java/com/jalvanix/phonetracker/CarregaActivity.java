/*
 * Fetches the stored position for a location key and opens a map with it. onCreate reads the key
 * through acessaPlacaRastreada, shows it and starts a worker thread running run(). The worker
 * first starts a Firebase lookup that sends a notification to the device registered under that
 * key. It then queries a MySQL table over JDBC and copies latitude, longitude, date and time into
 * the shared Atributos object. Its outcome goes as a Message code (1 done, 2 query error, 3
 * connection error) to the main-thread handler, whose updateUI either saves the values and opens
 * MapaActivity or shows the error text.
 */
package com.jalvanix.phonetracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.jalvanix.phonetracker.atributos.Atributos;
import com.jalvanix.phonetracker.config.Usuario;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CarregaActivity extends ClasseBase implements Runnable{

    private Atributos atributos;
    private Usuario usuario;

    private String identificadorUsuarioLogado;
    private TextView placadoCarro;

    private FirebaseAuth mAuth;
    private FirebaseAuth autenticacao;
    private DatabaseReference firebase;
    private ValueEventListener valueEventListenerUsuario;
    private Thread threadEnviaNotificacao;
    private String tokenDest;


    @Override
    public void run() {
        // enviaNotificacao only registers an asynchronous listener and returns, so the database
        // query below does not wait for the notification.
        enviaNotificacao(atributos.getPlacaRastreada());

        Message message = new Message();

        try {
            Class.forName("com.mysql.jdbc.Driver");
            Connection con = DriverManager.getConnection("jdbc:mysql://mysql.tracker.example/trackerdb", "trackeruser", "DB_PASSWORD_PLACEHOLDER");
            try {
                // The key is bound as a parameter rather than concatenated into the SQL text.
                PreparedStatement stmt = con.prepareStatement("select latitude, longitude, data, hora from rastreadorpessoal where placa=?");
                stmt.setString(1, atributos.getPlacaRastreada());

                ResultSet rs = stmt.executeQuery();

                // When several rows match, each one overwrites the previous, so the last row
                // returned wins. When none match, the fields stay null.
                while (rs.next()) {
                    atributos.setLatitudeStr(rs.getString("latitude"));

                    atributos.setLongitudeStr(rs.getString("longitude"));

                    atributos.setDataBancoStr(rs.getString("data"));

                    atributos.setHoraBancoStr(rs.getString("hora"));
                }
                stmt.close();
                con.close();

                // Code 1 is sent even when no row matched; updateUI tells that case apart by
                // checking for a null latitude.
                message.what = 1;
                message.obj = "The application is opening the map with location...";
                handler.sendMessage(message);
            }
            catch (SQLException e) {
                System.out.println("SQL statement is not executed!");

                message.what = 2;
                message.obj = "Internal database error. Try again later.";
                handler.sendMessage(message);
            }
            finally {
                con.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            System.out.println("Database not conected");

            message.what = 3;
            message.obj = "The application could not connect to the server. Verify the internet connection and try again.";
            handler.sendMessage(message);
        }
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage and updateUI run on the UI thread, where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateUI(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrega);

        atributos = new Atributos();

        atributos.setPlacaRastreada(acessaPlacaRastreada());

        placadoCarro = (TextView) findViewById(R.id.tvCarregandoMotorista);
        placadoCarro.setText(acessaPlacaRastreada());

        // The JDBC and notification work runs off the main thread, because Android rejects network
        // access on the main thread.
        Thread thread = new Thread(this);
        thread.start();

    }

    private void updateUI(Message msg) {
        if (msg.what == 1) {
            // A null latitude means the query matched no row for the key.
            if (atributos.getLatitudeStr() == null) {
                ((TextView)findViewById(R.id.tvStatusConexao)).setText("Location Key not found. Check the Location Key you have entered and try again.");
            }
            else {
                salvarLatitude(atributos.getLatitudeStr());
                salvarLongitude(atributos.getLongitudeStr());
                salvarData(atributos.getDataBancoStr());
                salvarHora(atributos.getHoraBancoStr());
                // abreMapa ignores its View argument, so a null result from getCurrentFocus does
                // not matter here.
                abreMapa(getCurrentFocus());
            }

        }
        else if (msg.what == 2) {
            String texto = (String) msg.obj;
            TextView textView = (TextView) findViewById(R.id.tvStatusConexao);
            textView.setText(texto);

        }
        else if (msg.what == 3) {
            String texto = (String) msg.obj;
            TextView textView = (TextView) findViewById(R.id.tvStatusConexao);
            textView.setText(texto);

        }
    }

    public void abreMapa(View v) {

        Intent itMapa = new Intent();
        itMapa.setClass(this, MapaActivity.class);
        startActivity(itMapa);

    }

    public void voltar (View v) {
        finish();
    }


    /**
     * Splits the key into single characters to query novos_usuarios/c1/c2/c3/c4 for a child whose
     * nome equals the whole key. For example, "ab12x" queries novos_usuarios/a/b/1/2 for nome ==
     * "ab12x". The token of the match is stored and used to send the notification.
     */
    public void enviaNotificacao(String idDestinatario) {

        // the key is split into its first four characters to build the lookup path
        if (idDestinatario == null || idDestinatario.length() < 4) {
            // Keys shorter than four characters return here, because substring(3, 4) would throw
            // for them.
            return;
        }

        DatabaseReference raiz = FirebaseDatabase.getInstance().getReference();

        String indice1 = idDestinatario.substring(0, 1);
        String indice2 = idDestinatario.substring(1, 2);
        String indice3 = idDestinatario.substring(2, 3);
        String indice4 = idDestinatario.substring(3, 4);

        Query query1 = raiz.child("novos_usuarios").child(indice1).child(indice2).child(indice3).child(indice4)
                .orderByChild("nome").equalTo(idDestinatario).limitToFirst(1);

        // A single-value listener fires once. limitToFirst(1) means the loop below handles at most
        // one child.
        query1.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    String name = (String) ds.child("token").getValue();

                    associaToken(name);

                    try {
                        // Exceptions are swallowed, so a failed notification does not stop the map
                        // lookup running in run().
                        criaNotificacaoMensagem(name, acessaPlaca());
                    }
                    catch (Exception e) {
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    public void associaToken(String token) {
        tokenDest = token;
    }

    /**
     * Both values are URL-encoded as UTF-8 into the query string; String.valueOf turns a null
     * token into the text "null". The request runs on its own thread with a 15 s connect timeout
     * and a 10 s read timeout.
     */
    public void criaNotificacaoMensagem(String token, final String quemRastreou) throws Exception {

        final String URL_STRING = "http://www.tracker.example/localizadordecelularenglish/enviamsgfirebasephonetracker.php?mensagemrecebida="
                + URLEncoder.encode(String.valueOf(quemRastreou), "UTF-8")
                + "&idrecebido=" + URLEncoder.encode(String.valueOf(token), "UTF-8");


        threadEnviaNotificacao = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final URL url = new URL(URL_STRING);

                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(10000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);

                    conn.connect();

                    // Reading the response code makes the request actually go out and waits for
                    // the status. The response body is never read.
                    conn.getResponseCode();
                    conn.disconnect();

                }
                catch (Exception e) {
                }
            }
        });
        threadEnviaNotificacao.start();
    }

}
