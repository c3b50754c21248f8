package com.jalvanix.phonetracker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvanix.phonetracker.receivers.AlarmReceiverBoot;
import com.jalvanix.phonetracker.receivers.AlarmReceiverComparaDistancia;
import com.jalvanix.phonetracker.receivers.AlarmReceiverComparaHora;
import com.jalvanix.phonetracker.receivers.AlarmReceiverHoraFinal;
import com.jalvanix.phonetracker.receivers.AlarmReceiverHoraInicial;
import com.jalvanix.phonetracker.receivers.AlarmReceiverLatitudeFinal;
import com.jalvanix.phonetracker.receivers.AlarmReceiverSincronizaGPS;
import com.jalvanix.phonetracker.receivers.AlarmReceiverTransmite;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Base activity that gives its subclasses the options menu, the stop actions for the alarms and
 * services, and one getter/setter pair per stored value. Each value lives in its own
 * SharedPreferences file "preferencias_N". A getter and its setter must use the same file and the
 * same key, or reads fall back to the default.
 */
public class ClasseBase extends Activity{
	//atributos
	private AlertDialog alertaMenu;
	/**
	 * Static, so they outlive any single activity instance. Every stop method rebuilds them before
	 * cancelling, so a value left by an earlier call is never relied on.
	 */
	static AlarmManager alarmManagerSincronizaGPS, alarmManagerTransmite, alarmManagerPrimeiraHora, alarmManagerSegundaHora,alarmManagerCordFinal,alarmManagerComparaHora,alarmManagerDetDesloc;
	static PendingIntent pendingIntentSincronizaGPS, pendingIntentTransmite, pendingIntentPrimeiraHora, pendingIntentSegundaHora,pendingIntentCordFinal, pendingIntentComparaHora,pendingIntentDetDesloc;
	static ComponentName receiver;
	static PackageManager pm;
	//interactive AD object  
    public  InterstitialAd interstitial;
	
    private static final String DATE_FORMAT_NOW_Data = "MM-dd-yyyy";
    private static final String DATE_FORMAT_NOW_Hora = "HH:mm:ss";
	
	//métodos para criar o menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	//método para definir as ações de cada item do menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for every item, including the ones handled below, so the event is still
		// offered to any other handler.
		switch (item.getItemId()) {
		case R.id.menuDicas:
			// chama o alerta das dicas
				//carrega o layout da tela dicas
				View telaDicas = getLayoutInflater().inflate(R.layout.alerta_dicas,null);
				//botao sair da tela dicas
				telaDicas.findViewById(R.id.dicasFechaTela).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							//fecha o dialog aberto
							alertaMenu.dismiss();

					}
				});
				//cria um objeto do alert dialog
				AlertDialog.Builder alertaDicas = new AlertDialog.Builder(this);
				//cria um campo de texto
				EditText txtInputDicas = new EditText(this);
				//define o campo de texto como view do alerta (substituida logo abaixo pelo layout)
				alertaDicas.setView(txtInputDicas);
				//define o titulo do alerta
				alertaDicas.setTitle("Tips");
				//carrega o layout
				alertaDicas.setView(telaDicas);
				//Cria o dialogo
				alertaMenu = alertaDicas.create();
				//exibi o dialogo
				alertaMenu.show();
		
			break;
		case R.id.menuAvalie:
			//chama o link do aplicativo na play store
			goToUrl("https://play.google.com/store/apps/details?id=com.jalvanix.phonetracker"); 
			break;
		case R.id.menuSobre:
			//chama o alerta de sobre o aplicativo
			//carrega o layout da tela sobre
			View telaSobre = getLayoutInflater().inflate(R.layout.alerta_sobre,null);
			//botao acessar a tela do app na pstore
			telaSobre.findViewById(R.id.sobreIrPagina).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//chama o metodo para acesar o app na play store
					acesso(v);
				}
			});			
			//botao sair da tela sobre
			telaSobre.findViewById(R.id.sobreFechaTela).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//fecha o dialog aberto
					alertaMenu.dismiss();
				}
			});
			//cria um objeto do alert dialog
			AlertDialog.Builder alertaSobre = new AlertDialog.Builder(this);
			//cria um campo de texto
			EditText txtInputSobre = new EditText(this);
			//define o campo de texto como view do alerta (substituida logo abaixo pelo layout)
			alertaSobre.setView(txtInputSobre);
			//define o titulo do alerta
			alertaSobre.setTitle("About");
			//carrega o layout
			alertaSobre.setView(telaSobre);
			//Cria o dialogo
			alertaMenu = alertaSobre.create();
			//exibi o dialogo
			alertaMenu.show();
			break;
			
			
		case R.id.menuAjuda:
			// chama o alerta de ajuda
				//carrega o layout da tela ajuda
				View telaAjuda = getLayoutInflater().inflate(R.layout.alerta_ajuda,null);
				//botao sair da tela ajuda
				telaAjuda.findViewById(R.id.ajudaFechaTela).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
							//fecha o dialog aberto
							alertaMenu.dismiss();

					}
				});
				//cria um objeto do alert dialog
				AlertDialog.Builder alertaAjuda = new AlertDialog.Builder(this);
				//cria um campo de texto
				EditText txtInputAjuda = new EditText(this);
				//define o campo de texto como view do alerta (substituida logo abaixo pelo layout)
				alertaAjuda.setView(txtInputAjuda);
				//define o titulo do alerta
				alertaAjuda.setTitle("Help");
				//carrega o layout
				alertaAjuda.setView(telaAjuda);
				//Cria o dialogo
				alertaMenu = alertaAjuda.create();
				//exibi o dialogo
				alertaMenu.show();
		
			break;		
			
			
		}
		return false;
	}

//metodo para testar se o app foi configurado anteriormente
public boolean naoConfigurado(){
	boolean aux;
String temp = acessaPlaca();
	// "None" must stay identical to the default in acessaPlaca; that default is what marks a
	// device with no saved plate. A plate saved literally as "None" also counts as not configured.
	if("None".equals(temp)){ 
aux = true;
	}else{
aux = false;
	}return aux;
}

public static String nowData() {
    Calendar cal = Calendar.getInstance();
    // A new formatter on each call, because SimpleDateFormat is not thread-safe and these static
    // helpers may be called from any thread. Month comes first, then day, then a four-digit year,
    // using the default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW_Data);
    return sdf.format(cal.getTime());
}

public static String nowHora() {
    Calendar cal = Calendar.getInstance();
    // HH is the 24-hour clock: 2:05:09 PM is formatted as "14:05:09".
    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW_Hora);
    return sdf.format(cal.getTime());
}

//método para sair do aplicativo sem deixar nenhum processo rodando
public void sairAplicativo(View v){
	//cria uma intent
	Intent intent = new Intent(getApplicationContext(),MainActivity.class);						
	//sinaliza para a tela inicial
	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	//envia variavel para encerrar o processo
	intent.putExtra("EXIT", true);
		//chama a activity
		startActivity(intent);					
		//seta a variavel  de manipulação de eventos zerada
		setaControleExcucao(0);
}

//método para minimizar a tela
public void minimiza(View v){
	// Brings the home screen forward. This activity is not finished and stays in the back stack.
	// NEW_TASK starts home in its own task.
	Intent startMain = new Intent(Intent.ACTION_MAIN);
	startMain.addCategory(Intent.CATEGORY_HOME);
	startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	startActivity(startMain); 
}

//método para voltar a tela anterior ou mater em alguma tela especifica
public void volta(View v) {
	finish();
}
public void voltaMenu(View v) {
// finish() only marks this activity for removal, so the intent below is still started. With
// CLEAR_TOP, an existing MenuActivity is reused and the screens above it are removed.
finish();
	Intent itVoltar = new Intent();
	itVoltar.setClass(this, MenuActivity.class);
	//limpa a pilha de atividades das telas
	itVoltar.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);										
	startActivity(itVoltar);
  }

//método para parar o envio dos dados de localização
public void paraTransmissão(View v){
	//seta variavel shared preference de execucao bloqueada
	setaAutorizaExecucao(2);				
	//para o timer da execução de sincronização
	Intent intentSincronizaGPS = new Intent(this, AlarmReceiverSincronizaGPS.class);
	// Cancel only finds an alarm whose PendingIntent matches this one: the same receiver class and
	// the same request code, 111. If either differs from the one used when the alarm was set, the
	// running alarm keeps firing. Sharing 111 across receivers is harmless because each intent
	// names a different class.
	pendingIntentSincronizaGPS = PendingIntent.getBroadcast(this, 111, intentSincronizaGPS, 0 );
	//cria uma instancia do alarm manager
	alarmManagerSincronizaGPS = (AlarmManager)getSystemService(ALARM_SERVICE);
	//cancela o alarm manager em execução				
	alarmManagerSincronizaGPS.cancel(pendingIntentSincronizaGPS);
	
//para o timer da execução de transmissão
	Intent intentTransmite = new Intent(this, AlarmReceiverTransmite.class);
	pendingIntentTransmite = PendingIntent.getBroadcast(this, 111, intentTransmite, 0 );
	//cria uma instancia do alarm manager
	alarmManagerTransmite = (AlarmManager)getSystemService(ALARM_SERVICE);
	//cancela o alarm manager em execução				
	alarmManagerTransmite.cancel(pendingIntentTransmite);

//desabilita o boot
	desabilitaBoot(getCurrentFocus());				


// stopService on a service that isn't running does nothing, so this is safe to call more than
// once.
Intent locationService = new Intent(this, ServiceSemSinal.class);
	stopService(locationService);

	

//exibe mensagem de confirmaçao
	Toast.makeText(this,"Sending of location data stopped.",Toast.LENGTH_LONG).show();

}

//método para desativar a cerca eletrônica, cancelando seus alarmes e serviços
public void paraModoAlerta(View v){
	
	
	
//para o timer da execução de inicio do horario especial
	Intent intentPrimeiraHora = new Intent(this, AlarmReceiverHoraInicial.class);
	// Same matching rule as in paraTransmissão: the receiver class plus request code 111 must
	// equal the ones used when this alarm was scheduled, or cancel does nothing.
	pendingIntentPrimeiraHora = PendingIntent.getBroadcast(this, 111, intentPrimeiraHora, 0 );
	//cria uma instancia do alarm manager
	alarmManagerPrimeiraHora = (AlarmManager)getSystemService(ALARM_SERVICE);
	//cancela o alarm manager em execução				
	alarmManagerPrimeiraHora.cancel(pendingIntentPrimeiraHora);
	
//para o timer da execução de inicio do horario fim 
Intent intentSegundaHora = new Intent(this, AlarmReceiverHoraFinal.class);
pendingIntentSegundaHora = PendingIntent.getBroadcast(this, 111, intentSegundaHora, 0 );
//cria uma instancia do alarm manager
alarmManagerSegundaHora = (AlarmManager)getSystemService(ALARM_SERVICE);
//cancela o alarm manager em execução				
alarmManagerSegundaHora.cancel(pendingIntentSegundaHora);	
	

//para o timer da execução do metodo que compara o horario atual com o especial 
Intent intentComparaHora = new Intent(this, AlarmReceiverComparaHora.class);
pendingIntentComparaHora = PendingIntent.getBroadcast(this, 111, intentComparaHora, 0 );
//cria uma instancia do alarm manager
alarmManagerComparaHora = (AlarmManager)getSystemService(ALARM_SERVICE);
//cancela o alarm manager em execução				
alarmManagerComparaHora.cancel(pendingIntentComparaHora);


//para o timer da execução do metodo que compara a cordenada final com a atual
Intent intentCordFinal = new Intent(this, AlarmReceiverLatitudeFinal.class);
pendingIntentCordFinal = PendingIntent.getBroadcast(this, 111, intentCordFinal, 0 );
//cria uma instancia do alarm manager
alarmManagerCordFinal = (AlarmManager)getSystemService(ALARM_SERVICE);
//cancela o alarm manager em execução				
alarmManagerCordFinal.cancel(pendingIntentCordFinal);

//para o timer da execução do metodo que detecta o distanciamento maximo da ultima coordenada conhecida
Intent intentDetectdesloc = new Intent(this, AlarmReceiverComparaDistancia.class);
pendingIntentDetDesloc = PendingIntent.getBroadcast(this, 111, intentDetectdesloc, 0 );
//cria uma instancia do alarm manager
alarmManagerDetDesloc = (AlarmManager)getSystemService(ALARM_SERVICE);
//cancela o alarm manager em execução				
alarmManagerDetDesloc.cancel(pendingIntentDetDesloc);

// Both fence services are stopped after their alarms are cancelled, so no alarm can start them
// again afterwards.
Intent locationService = new Intent(this, ServiceDetectaDeslocamento.class);
	stopService(locationService);

	Intent locationService2 = new Intent(this, ServiceDetectaInatividade.class);
	stopService(locationService2);

	

//exibe mensagem de confirmaçao
	Toast.makeText(this,"The Electric Fence has been disabled",Toast.LENGTH_LONG).show();
	
}	
	
	
	
	
//método para acessar o app na play store
public void acesso(View v){
	goToUrl("https://play.google.com/store/apps/details?id=com.jalvanix.phonetracker");
}
//método para acessar o app na play store
public void acessoComprar(View v){
	goToUrl("https://play.google.com/store/apps/details?id=com.jalvanix.phonetracker");
}

//método para abrir uma url no navegador
private void goToUrl (String url) {
	// If no installed app can handle this URL, startActivity throws ActivityNotFoundException.
	// Nothing in this method catches it.
	Uri uriUrl = Uri.parse(url);
	//chama o navegador
	Intent launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl);
	startActivity(launchBrowser);
}

//método para desabilitar o boot automatico para o aplicativo
public void desabilitaBoot(View v){
	// DISABLED keeps the boot receiver from getting broadcasts until something re-enables it,
	// including after a reboot. DONT_KILL_APP lets the running process go on after the change.
	receiver = new ComponentName(this,AlarmReceiverBoot.class);
	// This local hides the static field pm, which this call leaves untouched.
	PackageManager pm = getPackageManager();
	pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);
}


//método para carregar uma interstitial ad do admob
public void carregaInterstitial(){
	// Any failure while creating or loading the ad is swallowed, so ad problems never stop the
	// activity. interstitial keeps whatever it was last assigned.
	try {
//create interactive AD 
    interstitial = new InterstitialAd(this);
    //set ad unit ID
    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    //make ad request
    AdRequest adRequest = new AdRequest.Builder().build();
    //load ad in the interstitial object 
    interstitial.loadAd(adRequest);
	}catch (Exception e) {

	}
}

//método para exibir a instertical ad carregada
public void exibirInterstitial(View v){
    // carregaInterstitial must have run first. isLoaded stays false until the ad request
    // completes, so a tap before then shows nothing.
    if(interstitial.isLoaded()){
        interstitial.show();
    }
}

//método para detectar se o GPS está habilitado
public void verificaGPSativado(){

 // Any exception, such as a missing location service, is treated the same as GPS being off: the
 // user is asked to enable it.
 try {
	final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
	//testa se o GPS está indisponivel e pede ao usuario para habilita-lo
	if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ) {
		// exibe tela para o usuario habilitar o GPS
		habilitaInternetGPS(getCurrentFocus());
	} 
 }catch (Exception e) {
	//em caso de erro exibe a tela para habilitar GPS e internet
	habilitaInternetGPS(getCurrentFocus());
}
}

//método para habilitar o GPS ou a internet
public void habilitaInternetGPS( View v) {

	// The "No" button only closes the dialog. Nothing is recorded, so the next check asks again.
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle("Important note:");
	builder.setMessage("To use this application, you must have GPS and internet connection enabled. \n\nNote: Note: It is recommended to use the mobile internet, since the coverage of Wi-Fi networks are limited.\n\n Want to enable these features now?\n");
	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Opens the general settings screen, because the dialog asks for both GPS and
			// internet, which live on different settings pages.
			startActivity(new Intent(Settings.ACTION_SETTINGS));				
		}
	});
	builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	});
	
	// show() both creates and displays the dialog. The builder is not reused.
	builder.show();		
}

public String acessaPlaca(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_1", MODE_PRIVATE); 
	// The default "None" is the not-configured sentinel checked in naoConfigurado.
	String texto1 = prefs.getString("PLACA", "None");
	return texto1;
}

public String acessaNome(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_2", MODE_PRIVATE); 
	// Defaults to a single space, not empty text, so a blank check on the raw value will not catch
	// an unsaved name.
	String texto1 = prefs.getString("NOME", " ");
	return texto1;
}

public String acessaEmail(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_3", MODE_PRIVATE); 
	// Same single-space default as NOME.
	String texto1 = prefs.getString("EMAIL", " ");
	return texto1;
}

public Boolean acessaEstatusRegistrado(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_4", MODE_PRIVATE); 
	// Defaults to false until estatusRegistrado stores true.
	Boolean registrado = prefs.getBoolean("REGISTRADO", false);
	return registrado;
}

public String carregaLatitude(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_5", MODE_PRIVATE); 
	// Coordinates are stored as text, and the default "0" means any caller that parses this gets 0
	// when nothing was saved.
	String texto1 = prefs.getString("LATITUDE", "0");
	return texto1;
}

public String carregaLongitude(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_6", MODE_PRIVATE); 
	String texto1 = prefs.getString("LONGITUDE", "0");
	return texto1;
}

public String carregaData(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_7", MODE_PRIVATE); 
	String texto1 = prefs.getString("DATA", "0");
	return texto1;
}

public String carregaHora(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_8", MODE_PRIVATE); 
	String texto1 = prefs.getString("HORA", "0");
	return texto1;
}

public String acessaRenavam(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_9", MODE_PRIVATE); 
	String texto1 = prefs.getString("RENAVAM", "0");
	return texto1;
}

public String acessaPlacaRastreada(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_10", MODE_PRIVATE); 
	String texto1 = prefs.getString("PLACARASTREIO", "0");
	return texto1;
}

public int acessaControleExecucao(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_11", MODE_PRIVATE); 
	// Defaults to 0 when unset, the same value sairAplicativo writes.
	int texto1 = prefs.getInt("CONTROLE", 0);
	return texto1;
}

public int acessaContadorDeUso(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_12", MODE_PRIVATE); 
	// Defaults to 0, so contadorDeUso starts counting from its first increment.
	int texto1 = prefs.getInt("CONTADOR", 0);
	return texto1;
}

public int acessaDistanciaLimite(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_13", MODE_PRIVATE); 
	// Defaults to 1 when no limit was ever set.
	int texto1 = prefs.getInt("DISTANCIA", 1);
	return texto1;
}

public String acessaLatitudeInicial(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_14", MODE_PRIVATE); 
	String texto1 = prefs.getString("LatituteInicial", "0");
	return texto1;
}

public String acessaLongitudeInicial(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_15", MODE_PRIVATE); 
	String texto1 = prefs.getString("LongitudeInicial", "0");
	return texto1;
}

public String acessaLatitudeFinal(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_16", MODE_PRIVATE); 
	String texto1 = prefs.getString("LatituteFinal", "0");
	return texto1;
}

public String acessaLongitudeFinal(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_17", MODE_PRIVATE); 
	String texto1 = prefs.getString("LongitudeFinal", "0");
	return texto1;
}

public String acessaHoraInicial(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_18", MODE_PRIVATE); 
	String texto1 = prefs.getString("horaInicial", "0");
	return texto1;
}

public String acessaHoraFinal(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_19", MODE_PRIVATE); 
	String texto1 = prefs.getString("horafinal", "0");
	return texto1;
}

public int acessaContadorDeSincronização(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_20", MODE_PRIVATE); 
	// Defaults to 1 here, while the CONTADOR in preferencias_12 defaults to 0.
	int texto1 = prefs.getInt("CONTADOR", 1);
	return texto1;
}

public int acessaAutorizaExecucao(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_21", MODE_PRIVATE); 
	// Defaults to 1 (allowed) when nothing was set. paraTransmissão writes 2 to block.
	int texto1 = prefs.getInt("AUTORIZA", 1);
	return texto1;
}

public int acessaContadorDePrecisao(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_22", MODE_PRIVATE); 
	// Defaults to 1 when unset.
	int texto1 = prefs.getInt("CONTADOR2", 1);
	return texto1;
}

public String acessaEmailDigitado(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_23", MODE_PRIVATE); 
	// Defaults to empty text rather than the single space used for NOME and EMAIL.
	String texto1 = prefs.getString("emailDigitado", "");
	return texto1;
}

public int acessaAceitePolitica(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_24", MODE_PRIVATE); 
	// Defaults to 1 when no answer was stored.
	int texto1 = prefs.getInt("POLITICA", 1);
	return texto1;
}


public int acessaTempoIntervaloDeTransmissão(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_26", MODE_PRIVATE); 
	// Defaults to 5 when no interval was saved.
	int texto1 = prefs.getInt("TEMPO", 5);
	return texto1;
}

public String acessaMelhorPrecisao(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_41", MODE_PRIVATE); 
	String texto1 = prefs.getString("precisao", "0");
	return texto1;
}

public String acessaMelhorLatitude(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_42", MODE_PRIVATE); 
	// Key "latitude" is read from preferencias_42, which only salvaMelhorLatitude writes.
	String texto1 = prefs.getString("latitude", "0");
	return texto1;
}

public String acessaMelhorLongitude(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_43", MODE_PRIVATE); 
	// Key "longitude" is read from preferencias_43, which only salvaMelhorLongitude writes.
	String texto1 = prefs.getString("longitude", "0");
	return texto1;
}

public Boolean acessaEstatusMensagemAtualiza(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_44", MODE_PRIVATE); 
	Boolean registrado = prefs.getBoolean("ATUALIZADO", false);
	return registrado;
}

public int acessaContadorDeUtilizacao(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_45", MODE_PRIVATE); 
	// Defaults to 0 when unset.
	int texto1 = prefs.getInt("USO", 0);
	return texto1;
}

public Boolean acessaPermiteIntersticial(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_46", MODE_PRIVATE); 
	// Defaults to true, so interstitials are allowed until this is set to false.
	Boolean registrado = prefs.getBoolean("PERMITE", true);
	return registrado;
}


public String acessaToken(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_47", MODE_PRIVATE); 
	// Defaults to empty text when no token was saved.
	String texto1 = prefs.getString("token", "");
	return texto1;
}


public String acessaIdidentificadorUsuario(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_48", MODE_PRIVATE); 
	String texto1 = prefs.getString("idIdentificador", "");
	return texto1;
}

  
public Boolean acessaJaconfiguradoNoFirebase(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_49", MODE_PRIVATE); 
	// Defaults to false until setaJaconfiguradoNoFirebase stores true.
	Boolean registrado = prefs.getBoolean("Firebase", false);
	return registrado;
}

public Boolean acessaJamigradoNovaBase(){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_50", MODE_PRIVATE); 
	// Defaults to false until setaJamigradoNovaBase stores true.
	Boolean registrado = prefs.getBoolean("Novabase", false);
	return registrado;
}
 


public void salvarPlaca(String textoLetra, String textoNumero){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_1", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	// Letters and numbers are joined with no separator: "ABC" and "1234" are stored as "ABC1234".
	ed.putString("PLACA", textoLetra + textoNumero);
	// commit writes to disk synchronously and blocks the calling thread. Its success flag is
	// ignored here, as in every setter below.
	ed.commit();

}

public void salvarNome(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_2", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("NOME", texto);
	ed.commit();

}

public void salvarEmail(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_3", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("EMAIL", texto);
	ed.commit();

}

public void estatusRegistrado(boolean ok){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_4", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putBoolean("REGISTRADO", ok);
	ed.commit();

}




public void salvarLatitude(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_5", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("LATITUDE", texto);
	ed.commit();

}

public void salvarLongitude(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_6", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("LONGITUDE", texto);
	ed.commit();

}
public void salvarData(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_7", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("DATA", texto);
	ed.commit();

}

public void salvarHora(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_8", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("HORA", texto);
	ed.commit();

}

public void salvarRenavam(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_9", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("RENAVAM", texto);
	ed.commit();

}

public void salvarPlacaParaRastrear(String textoLetra, String textoNumero){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_10", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	// Stored the same way as in salvarPlaca: letters followed by numbers with no separator.
	ed.putString("PLACARASTREIO", textoLetra + textoNumero);
	ed.commit();

}

public void setaControleExcucao(int valor){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_11", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("CONTROLE", valor);
	ed.commit();

}

public void contadorDeUso(int valor){
	// Read, add, write. valor may be negative to count down, and a sum past Integer.MAX_VALUE
	// wraps to a negative number.
	int x = acessaContadorDeUso();
	x = x + valor;
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_12", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("CONTADOR", x);
	ed.commit();

}

public void setaDistanciaLimite(int valor){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_13", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("DISTANCIA", valor);
	ed.commit();

}

public void salvarLatitudeInicial(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_14", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("LatituteInicial", texto);
	ed.commit();

}

public void salvarLongitudeInicial(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_15", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("LongitudeInicial", texto);
	ed.commit();

}

public void salvarLatitudeFinal(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_16", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("LatituteFinal", texto);
	ed.commit();

}

public void salvarLongitudeFinal(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_17", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("LongitudeFinal", texto);
	ed.commit();

}

public void salvarHoraInicial(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_18", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("horaInicial", texto);
	ed.commit();

}

public void salvarHoraFinal(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_19", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("horafinal", texto);
	ed.commit();

}

public void setaContadorDeSincronizacao(int valor){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_20", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("CONTADOR", valor);
	ed.commit();

}

public void setaAutorizaExecucao(int valor){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_21", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("AUTORIZA", valor);
	ed.commit();

}

public void setaContadorDePrecisao(int valor){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_22", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("CONTADOR2", valor);
	ed.commit();

}

public void salvarEmailDigitado(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_23", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("emailDigitado", texto);
	ed.commit();

}

public void setaAceitePolitica(int valor){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_24", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("POLITICA", valor);
	ed.commit();

}



public void salvaMinhaLatitute(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_39", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("latitude", texto);
	ed.commit();

}

public void salvaMinhaLongitude(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_40", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("longitude", texto);
	ed.commit();

}

public void salvaMelhorPrecisao(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_41", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("precisao", texto);
	ed.commit();

}

public void salvaMelhorLatitude(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_42", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("latitude", texto);
	ed.commit();

}

public void salvaMelhorLongitude(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_43", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("longitude", texto);
	ed.commit();

}

public void setaEstatusMensagemAtualiza(boolean ok){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_44", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putBoolean("ATUALIZADO", ok);
	ed.commit();

}

public void setaContadorDeUtilizacao(int valor){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_45", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putInt("USO", valor);
	ed.commit();

}


public void setaPermiteIntersticial(boolean ok){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_46", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putBoolean("PERMITE", ok);
	ed.commit();

}

public void setaToken(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_47", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("token", texto);
	ed.commit();

}

public void setaIdidentificadorUsuario(String texto){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_48", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putString("idIdentificador", texto);
	ed.commit();

}

public void setaJaconfiguradoNoFirebase(boolean ok){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_49", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putBoolean("Firebase", ok);
	ed.commit();

}

public void setaJamigradoNovaBase(boolean ok){
	//BANCO DE DADOS PRIVADO PARA APLICATIVOS - SHARED PREFERENCES
	SharedPreferences prefs = getSharedPreferences("preferencias_50", MODE_PRIVATE);  
	SharedPreferences.Editor ed = prefs.edit();
	ed.putBoolean("Novabase", ok);
	ed.commit();

}

}
