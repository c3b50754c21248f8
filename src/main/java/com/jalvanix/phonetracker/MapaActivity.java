/*
 * Shows on a map where the tracked phone was last reported or, when no usable position is stored,
 * follows this device's own position instead. onCreate reads the stored coordinate, tracked
 * identifier, date and time from separate SharedPreferences files and fills the header text views.
 * It then asks the map fragment for its map and sets exibirMinhaLocalizacao, which decides what
 * onMapReady does. With a stored coordinate, onMapReady just drops one marker. Without one, it
 * turns on the my-location layer and starts a Timer whose ticks move to the main thread through
 * handler and call pegaPosicaoAtual, which polls the network and GPS providers, draws the first
 * fix and redraws only when a later fix reports a smaller accuracy radius.
 */
package com.jalvanix.phonetracker;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvanix.phonetracker.atributos.Atributos;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class MapaActivity extends FragmentActivity implements OnMapReadyCallback,
        LocationListener {
    /**
     * Assigned only in onMapReady, which is also where the polling timer starts, so every
     * pegaPosicaoAtual run finds it already set.
     */
    private GoogleMap map;
    private SupportMapFragment mapFragment=null;
    /**
     * Written in onCreate before the map callback and read in onMapReady: true means no stored
     * coordinate, so the map follows this device; false means the stored point is drawn once.
     */
    private boolean exibirMinhaLocalizacao = false;
    private Atributos atributos;

    private String nomeStr;
    private String dataStr;
    private String horarioStr;
    private TextView placadoCarro;
    private TextView data;
    private TextView horario;
    /**
     * Latest fixes returned by getLastKnownLocation for GPS (locToast) and network
     * (locToastNetwork); if a later poll throws before the assignment, the previous fix stays here
     * and is processed again.
     */
    public Location locToast;
    public Location locToastNetwork;

    /**
     * 1 until pegaPosicaoAtual has drawn its first fix, then 2 for the rest of this activity's
     * life; the network and GPS passes share it, so whichever provider yields a fix first is drawn
     * unconditionally.
     */
    private int contadorDaPrimeiraLocalizacao = 1;

    /**
     * Este é o banner.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapa);

        // Carrega o banner
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);

        // Encontrar o Layout
        LinearLayout layout = (LinearLayout)findViewById(R.id.tela_mapa);

        // Adicione o AdView
        layout.addView(adView, 0);

        // Iniciar uma requisição genérica.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Carregar o adView com o pedido de anúncio.
        adView.loadAd(adRequest);
        //-------------------------------------
        this.atributos = new Atributos();
        this.atributos.setLatidudeDb(0.0);

        this.atributos.setLatitudeStr(carregaLatitude());
        this.atributos.setLongitudeStr(carregaLongitude());

        // The stored strings default to "0", which parses to 0.0 and selects own-location mode
        // below; stored text that is not a number makes Double.valueOf throw NumberFormatException
        // out of onCreate.
        this.atributos.setLatidudeDb(Double.valueOf(atributos.getLatitudeStr()));
        this.atributos.setLongitudeDb(Double.valueOf(atributos.getLongitudeStr()));

        placadoCarro = (TextView)findViewById(R.id.tvMapaPlacaRastreadaLocalizada);
        // The tracked identifier defaults to "0" and the device's own identifier (acessaPlaca) to
        // "None", so two missing values never compare equal in the test below.
        placadoCarro.setText(acessaPlacaRastreada());

        data = (TextView) findViewById(R.id.tvMapaData);
        data.setText(carregaData());

        horario = (TextView) findViewById(R.id.tvMapaHora);
        horario.setText(carregaHora());

        // Sem coordenada válida recebida: mostra a própria localização e avisa o usuário
        if(acessaPlacaRastreada() .equals(acessaPlaca()) && 0.0 == this.atributos.getLatidudeDb())
        {
            // Set before getMapAsync so that onMapReady, which runs later, starts polling this
            // device's position instead of drawing a stored point.
            exibirMinhaLocalizacao = true;
            try
            {
                this.mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
                mapFragment.getMapAsync(this);
                exibeErroUsuarioNaoEnviouCoordenadaValida(getCurrentFocus());
            }
            catch(Exception e)
            {
                // Reached when the map fragment cannot be found or cast (a null from
                // findFragmentById fails on getMapAsync) or any other step throws; the user is
                // offered the install dialog instead of a crash.
                exibeErroAoAbrirMapa(getCurrentFocus());
            }

        }
        else
        if(0.0 == this.atributos.getLatidudeDb())
        {
            // Same steps as the branch above; only the identifier test differs, so a stored
            // latitude of exactly 0.0 always leads to own-location mode whichever phone is
            // tracked. The longitude is not checked.
            try
            {
                exibirMinhaLocalizacao = true;
                this.mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
                mapFragment.getMapAsync(this);
                exibeErroUsuarioNaoEnviouCoordenadaValida(getCurrentFocus());
            }
            catch(Exception e)
            {
                exibeErroAoAbrirMapa(getCurrentFocus());
            }
        }
        else
        {
            try
            {
                // Non-zero stored latitude: exibirMinhaLocalizacao stays false, so onMapReady
                // centers on the stored coordinate with one marker and no polling starts.
                this.mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
                mapFragment.getMapAsync(this);
            }
            catch(Exception e)
            {
                exibeErroAoAbrirMapa(getCurrentFocus());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    // MENU AJUDA
    private AlertDialog alertaMenu;

    /**
     * Each help entry inflates its own layout into a dialog kept in alertaMenu; the close buttons
     * read that field when clicked, so they dismiss whichever dialog was created last.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menuDicas:
                //inflamos o layout na view
                View viewDicas = getLayoutInflater().inflate(R.layout.alerta_dicas, null);
                //definimos para o botao do layout um clickListener
                viewDicas.findViewById(R.id.dicasFechaTela).setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        //ao clicar o AlertDialog será encerrado
                        alertaMenu.dismiss();
                    }
                });
                //cria o AlertDialog
                AlertDialog.Builder builderDicas = new AlertDialog.Builder(this);
                EditText inputDicas = new EditText(this);
                builderDicas.setView(inputDicas);
                builderDicas.setTitle("Tips");
                //define a view cmo a view que preparamos
                builderDicas.setView(viewDicas);
                //cria o alerta
                alertaMenu = builderDicas.create();
                //exibe o alerta
                alertaMenu.show();
                break;
            case R.id.menuAjuda:
                //inflamos o layout na view
                View viewAjuda = getLayoutInflater().inflate(R.layout.alerta_ajuda, null);
                //definimos para o botao do layout um clickListener
                viewAjuda.findViewById(R.id.ajudaFechaTela).setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        //ao clicar o AlertDialog será encerrado
                        alertaMenu.dismiss();
                    }
                });
                //cria o AlertDialog
                AlertDialog.Builder builderAjuda = new AlertDialog.Builder(this);
                EditText inputAjuda = new EditText(this);
                builderAjuda.setView(inputAjuda);
                builderAjuda.setTitle("Help");
                //define a view cmo a view que preparamos
                builderAjuda.setView(viewAjuda);
                //cria o alerta
                alertaMenu = builderAjuda.create();
                //exibe o alerta
                alertaMenu.show();
                break;
            // Opens this app's Play Store listing through goToUrl; the About dialog's link reaches
            // the same address through acesso.
            case R.id.menuAvalie:
                goToUrl ( "https://play.google.com/store/apps/details?id=com.jalvanix.phonetracker");
                break;

            case R.id.menuSobre:
                //inflamos o layout na view
                View viewSobre = getLayoutInflater().inflate(R.layout.alerta_sobre, null);
                //definimos para o botao do layout um clickListener
                viewSobre.findViewById(R.id.sobreIrPagina).setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        acesso(v);
                    }
                });
                viewSobre.findViewById(R.id.sobreFechaTela).setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {
                        //ao clicar o AlertDialog será encerrado
                        alertaMenu.dismiss();
                    }
                });
                //cria o AlertDialog
                AlertDialog.Builder builderSobre = new AlertDialog.Builder(this);
                EditText inputSobre = new EditText(this);
                builderSobre.setView(inputSobre);
                builderSobre.setTitle("About");
                //define a view cmo a view que preparamos
                builderSobre.setView(viewSobre);
                //cria o alerta
                alertaMenu = builderSobre.create();
                //exibe o alerta
                alertaMenu.show();
                break;
        }
        return false;
    }
    // FIM MENU AJUDA-----------------------------------------------------------------------------------------------------------------

    // Botão VOLTAR--------------------------------------------------------------------------------------------------------------
    public void voltar(View v){
        // finish() only marks this activity to close, so the startActivity call after it still
        // runs; FLAG_ACTIVITY_CLEAR_TOP brings an existing MenuActivity in the task forward and
        // closes the activities above it, and the EXIT extra is left for the receiving activity to
        // read.
        Intent itVoltar = new Intent();
        finish();
        itVoltar.setClass(this, MenuActivity.class);
        itVoltar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        itVoltar.putExtra("EXIT", true);
        startActivity(itVoltar);
    }
    //--------------------------------------------------------------------------------------------------------------------

    // Botão RECARREGAR--------------------------------------------------------------------------------------------------------------
    public void recarregar(View v){
        // Same sequence as voltar, aimed at CarregaActivity with the same flag and extra.
        Intent itCarrega = new Intent();
        finish();
        itCarrega.setClass(this, CarregaActivity.class);
        itCarrega.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        itCarrega.putExtra("EXIT", true);
        startActivity(itCarrega);
    }
    //--------------------------------------------------------------------------------------------------------------------

    private TimerTask taskAlertaInatividade;
    /**
     * Created once per activity instance; once cancelled, in onDestroy or after a map error, it
     * accepts no new tasks, so polling cannot be restarted on this instance.
     */
    private Timer timerAlertaInatividade = new Timer();
    /**
     * Constructed while the activity is built on the main thread, so runnables posted to it run
     * there; the Timer's own thread must not touch the map or the text views.
     */
    private final Handler handler = new Handler();

    private void ativaTimerAtualiza(){


        // Each timer tick only posts pegaPosicaoAtual to the main thread instead of running it on
        // the timer thread.
        taskAlertaInatividade = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        pegaPosicaoAtual();
                    }
                });
            }
        };

        // First run 5,000 ms after scheduling, then every 8,000 ms measured from the previous run
        // (fixed-delay); called only from onMapReady in own-location mode.
        timerAlertaInatividade.schedule(taskAlertaInatividade,  5*1000,  8*1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the refreshes and the location updates that pegaPosicaoAtual asked for.
        timerAlertaInatividade.cancel();
        // Drops ticks already posted but not yet run, so pegaPosicaoAtual cannot run after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }

    /**
     * Smallest accuracy radius drawn so far, in meters as reported by Location.getAccuracy; 0
     * means no fix has been seen yet.
     */
    double auxMelhorPrecisao = 0;
    /**
     * Runs on the main thread on every timer tick and polls the network provider first, then GPS,
     * each time registering this activity as listener and reading that provider's last known fix.
     * Both non-null fixes pass the same drawing rules, so within one tick a more precise GPS fix
     * replaces a network marker drawn just before.
     */
    public void pegaPosicaoAtual(){
        LocationManager LMnetwork = null;
        try
        {
            LMnetwork = (LocationManager) getSystemService(LOCATION_SERVICE);
            String locationProviderNetwork = LocationManager.NETWORK_PROVIDER;
            //---------implementa a pesquisa pela localização (geofence)-------------------------------------------------------------------------------------------------------------------
            try{
                // Minimum interval 160,000 ms and minimum distance 0 m; registering the same
                // listener again on each tick replaces its earlier request rather than adding one.
                // A SecurityException (no location permission) skips the read and leaves
                // locToastNetwork unchanged.
                LMnetwork.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 160000, 0, this );
                locToastNetwork = LMnetwork.getLastKnownLocation(locationProviderNetwork);
            } catch(SecurityException p){
            }
        }
        catch (Exception e)
        {
        }
        //-----------------------TRATAMENTO DA MENSAGEM DA LOCALIZAÇÃO---------------------------------------------------------------------------------------------------------------------------

        if(locToastNetwork != null){
            double LatitudeTestedb = locToastNetwork.getLatitude();
            double LongitudeTestedb = locToastNetwork.getLongitude();
            double PrecisaoTestedb = locToastNetwork.getAccuracy();

            // The first fix is drawn whatever its accuracy; after that, only more precise fixes
            // redraw the marker.
            if(contadorDaPrimeiraLocalizacao == 1)
            {
                horarioStr = nowHora();
                horario.setText(horarioStr);

                LatLng loclizacaoPlaca = new LatLng(LatitudeTestedb , LongitudeTestedb);

                try
                {
                    // clear() removes the previous marker so only one is shown; newLatLng moves
                    // the camera without changing the zoom level the user has set.
                    map.clear();
                    map.moveCamera(CameraUpdateFactory.newLatLng(loclizacaoPlaca));
                    map.addMarker(new MarkerOptions().title("Location of the tracked phone").snippet("The tracked phone is here!").position(loclizacaoPlaca));

                }
                catch(Exception e)
                {
                    // A map error stops all further polling, because a cancelled Timer never runs
                    // again.
                    timerAlertaInatividade.cancel();
                }

                contadorDaPrimeiraLocalizacao++;
            }

            // Seeds the best accuracy with the first fix's radius. Example: first network fix at
            // 50 m is drawn above, aux becomes 50, and the test below (50 < 50) is false, so it is
            // not drawn twice.
            if(auxMelhorPrecisao == 0)
            {
                auxMelhorPrecisao = PrecisaoTestedb;
            }

            // A smaller radius means a more precise fix. Example: aux 50, then a GPS fix at 8 m
            // gives 8 < 50, so the marker is redrawn and aux becomes 8; a later 50 m network fix
            // is then ignored even if the phone has moved.
            if(PrecisaoTestedb < auxMelhorPrecisao)
            {
                auxMelhorPrecisao = PrecisaoTestedb;

                horarioStr = nowHora();
                horario.setText(horarioStr);

                LatLng loclizacaoPlaca = new LatLng(LatitudeTestedb , LongitudeTestedb);

                try
                {
                    map.clear();
                    map.moveCamera(CameraUpdateFactory.newLatLng(loclizacaoPlaca));
                    map.addMarker(new MarkerOptions().title("Location of the tracked phone").snippet("The tracked phone is here").position(loclizacaoPlaca));

                }
                catch(Exception e)
                {
                    timerAlertaInatividade.cancel();
                }
            }
        }
        // The GPS pass repeats the network pass with locToast; because it runs second, the counter
        // and best accuracy it checks already include this tick's network fix.
        LocationManager LM = null;
        try
        {
            LM = (LocationManager) getSystemService(LOCATION_SERVICE);
            String locationProvider = LocationManager.GPS_PROVIDER;
            //---------implementa a pesquisa pela localização (geofence)-------------------------------------------------------------------------------------------------------------------

            try{
                LM.requestLocationUpdates(LocationManager.GPS_PROVIDER, 160000, 0, this );
                locToast=LM.getLastKnownLocation(locationProvider);
            } catch(SecurityException p){
            }
        }
        catch (Exception e)
        {
        }
        //-----------------------TRATAMENTO DA MENSAGEM DA LOCALIZAÇÃO---------------------------------------------------------------------------------------------------------------------------
        if(locToast != null){
            double LatitudeTestedb = locToast.getLatitude();
            double LongitudeTestedb = locToast.getLongitude();
            double PrecisaoTestedb = locToast.getAccuracy();

            if(contadorDaPrimeiraLocalizacao == 1)
            {
                horarioStr = nowHora();
                horario.setText(horarioStr);

                LatLng loclizacaoPlaca = new LatLng(LatitudeTestedb , LongitudeTestedb);

                try
                {
                    map.clear();
                    map.moveCamera(CameraUpdateFactory.newLatLng(loclizacaoPlaca));
                    map.addMarker(new MarkerOptions().title("Location of the tracked phone").snippet("The tracked phone is here!").position(loclizacaoPlaca));

                }
                catch(Exception e)
                {
                    timerAlertaInatividade.cancel();
                }
                contadorDaPrimeiraLocalizacao++;
            }

            if(auxMelhorPrecisao == 0)
            {
                auxMelhorPrecisao = PrecisaoTestedb;
            }

            if(PrecisaoTestedb < auxMelhorPrecisao)
            {
                auxMelhorPrecisao = PrecisaoTestedb;

                horarioStr = nowHora();
                horario.setText(horarioStr);

                LatLng loclizacaoPlaca = new LatLng(LatitudeTestedb , LongitudeTestedb);

                try
                {
                    map.clear();
                    map.moveCamera(CameraUpdateFactory.newLatLng(loclizacaoPlaca));
                    map.addMarker(new MarkerOptions().title("Location of the tracked phone").snippet("The tracked phone is here!").position(loclizacaoPlaca));

                }
                catch(Exception e)
                {
                    timerAlertaInatividade.cancel();
                }
            }
        }
    }

    /**
     * Shown when the map cannot be set up. OK first tries the market: scheme, which a store app
     * handles, and falls back to the https page of the same listing when no activity handles that
     * scheme.
     */
    public void exibeErroAoAbrirMapa(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage("The application was unable to open the map with the location of the tracked phone.\n\n"+
                "You must have the feature 'Google Play Services' to access the map with the location of tracked phone.\n\n" +
                "IMPORTANT: After installing the Google Play Services, restart your phone for the settings to take effect. \n\nWant to install " +
                "this feature now?");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shown when own-location mode starts because no non-zero latitude is stored; it only informs,
     * and the map keeps following this device behind it.
     */
    public void exibeErroUsuarioNaoEnviouCoordenadaValida(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage("This user has not sent any coordinated valid at this time. \n\n" +
                "Wait some minutes and try again.");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    private static final String DATE_FORMAT_NOW_Hora = "HH:mm:ss";

    /**
     * Formats the current time in the device's default time zone as 24-hour HH:mm:ss, for example
     * 14:05:09; a new SimpleDateFormat per call avoids sharing that non-thread-safe class.
     */
    public static String nowHora() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW_Hora);
        return sdf.format(cal.getTime());
    }

    //--------------------------------------------------------------------------------------------------------
    public void acesso(View view){
        goToUrl ( "https://play.google.com/store/apps/details?id=com.jalvanix.phonetracker" );
    }

    /**
     * Hands url to whatever app handles its scheme through ACTION_VIEW.
     */
    private void goToUrl (String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * Each stored value lives in its own preferences file under its own key; a missing entry
     * yields the default shown, "None" here and "0" in the other readers.
     */
    public String acessaPlaca(){
        SharedPreferences shared1 = getSharedPreferences("preferencias_1", MODE_PRIVATE);
        String texto1 = shared1.getString("PLACA", "None");
        return texto1;
    }

    public String acessaPlacaRastreada(){
        SharedPreferences shared1 = getSharedPreferences("preferencias_10", MODE_PRIVATE);
        String texto1 = shared1.getString("PLACARASTREIO", "0");
        return texto1;
    }

    /**
     * The coordinate is stored as text and parsed in onCreate, so the "0" default becomes 0.0,
     * which is read as no coordinate.
     */
    public String carregaLatitude(){
        SharedPreferences shared1 = getSharedPreferences("preferencias_5", MODE_PRIVATE);
        String texto1 = shared1.getString("LATITUDE", "0");
        return texto1;
    }

    public String carregaLongitude(){
        SharedPreferences shared1 = getSharedPreferences("preferencias_6", MODE_PRIVATE);
        String texto1 = shared1.getString("LONGITUDE", "0");
        return texto1;
    }

    /**
     * Date and time of the stored position are shown exactly as stored, or "0" when none is saved.
     */
    public String carregaData(){
        SharedPreferences shared1 = getSharedPreferences("preferencias_7", MODE_PRIVATE);
        String texto1 = shared1.getString("DATA", "0");
        return texto1;
    }

    public String carregaHora(){
        SharedPreferences shared1 = getSharedPreferences("preferencias_8", MODE_PRIVATE);
        String texto1 = shared1.getString("HORA", "0");
        return texto1;
    }

    /**
     * Fixes delivered to this listener are ignored; pegaPosicaoAtual reads positions only by
     * polling getLastKnownLocation on each tick.
     */
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {


    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Called on the main thread once the fragment's map is ready, after getMapAsync in onCreate.
     */
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        map = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // visualizar controles de zoom.
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // The my-location layer needs location permission; without it the SecurityException is
        // swallowed and the layer stays off, yet the polling timer still starts.
        if (exibirMinhaLocalizacao) {
            try {
                googleMap.setMyLocationEnabled(true);
            } catch (SecurityException p) {
            }
            ativaTimerAtualiza();

        } else {

            LatLng loclizacaoPlaca = new LatLng(this.atributos.getLatidudeDb() , this.atributos.getLongitudeDb());
            // Centers on the stored coordinate at zoom 13 and adds one marker; nothing redraws it
            // afterwards, because no polling starts in this mode.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loclizacaoPlaca, 13));
            googleMap.addMarker(new MarkerOptions().title("Location of the tracked phone").snippet("The tracked phone is here!").position(loclizacaoPlaca));
        }
    }
}
