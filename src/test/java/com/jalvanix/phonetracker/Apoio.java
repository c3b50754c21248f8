/*
 * Static helpers for Robolectric tests. They drive screens the way a user would (tap buttons by
 * their text, follow started intents), act in place of the system (fire scheduled alarms, create
 * started services, run the main looper) and reach the real database and notification endpoint
 * over the network. Because network work runs on other threads, espera polls while idling the
 * looper. Helpers that take an intent or service from the shadows consume it, so the call order
 * matters.
 */
package com.jalvanix.phonetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** What the tests do as the user, the system and the server's operator would. */
final class Apoio {

    /**
     * Never instantiated; every helper is static.
     */
    private Apoio() {
    }

    static Application contexto() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task queued on the main looper, so that handler posts and click effects have
        // finished before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the button with this text on the screen, as its android:onClick asks. */
    static void clica(Activity activity, String texto) {
        // The search starts from the decor view, so it covers the whole window.
        Button botao = botao(activity.getWindow().getDecorView(), texto);
        assertNotNull("no button " + texto, botao);
        botao.performClick();
        idle();
    }

    private static Button botao(View view, String texto) {
        // contentEquals matches the button's whole text, case-sensitively; "Start" does not match
        // "Start now".
        if (view instanceof Button && texto.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Depth-first in child order: the first match found is returned, and any later button with
        // the same text is ignored.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button botao = botao(((ViewGroup) view).getChildAt(i), texto);
                if (botao != null) {
                    return botao;
                }
            }
        }
        return null;
    }

    static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog dialogo() {
        // The most recent dialog shown; it is null if none was shown.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** The screen that this one started, which must be of that class, as the system starts it. */
    static <T extends Activity> T abre(Activity de, Class<T> classe) {
        // getNextStartedActivity consumes the intent, so the next call returns the intent started
        // after this one.
        Intent intent = shadowOf(de).getNextStartedActivity();
        assertNotNull("nothing started from " + de, intent);
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, as the system would for a new screen.
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    /** From the start screen of a phone configured with this key, through the interstitial, to the menu. */
    static MenuActivity abreMenu(String placa) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The key is saved on the start screen before Start is tapped, so the screens that follow
        // read it.
        configura(main, placa);
        clica(main, "Start");
        IntersticialActivity intersticial = abre(main, IntersticialActivity.class);
        return abre(intersticial, MenuActivity.class);
    }

    static void configura(ClasseBase tela, String placa) {
        tela.setaAceitePolitica(2);
        tela.setaEstatusMensagemAtualiza(true);
        tela.salvarPlaca(placa, "");
    }

    /** Fires the scheduled alarm that this receiver gets, as the alarm manager would. */
    static void disparaAlarme(Class<?> receptor) {
        AlarmManager alarmManager = (AlarmManager) contexto().getSystemService(Context.ALARM_SERVICE);
        // Only the first alarm aimed at this receiver fires; the test fails if there is none.
        for (ScheduledAlarm alarme : shadowOf(alarmManager).getScheduledAlarms()) {
            if (receptor.getName().equals(shadowOf(alarme.operation).getSavedIntent().getComponent().getClassName())) {
                shadowOf(alarmManager).fireAlarm(alarme);
                idle();
                return;
            }
        }
        fail("no alarm for " + receptor.getSimpleName());
    }

    /**
     * Counts an alarm once for each class it matches. alarmesPara(A.class, B.class), with two
     * alarms for A and one for B, returns 3.
     */
    static int alarmesPara(Class<?>... receptores) {
        AlarmManager alarmManager = (AlarmManager) contexto().getSystemService(Context.ALARM_SERVICE);
        int alarmes = 0;
        for (ScheduledAlarm alarme : shadowOf(alarmManager).getScheduledAlarms()) {
            for (Class<?> receptor : receptores) {
                if (receptor.getName().equals(shadowOf(alarme.operation).getSavedIntent().getComponent().getClassName())) {
                    alarmes++;
                }
            }
        }
        return alarmes;
    }

    /** Creates and starts the service last asked for, which must be of that class, as the system does. */
    static <T extends Service> T iniciaServico(Class<T> classe) {
        Intent intent = null;
        // The loop keeps the last intent, which is the most recent start request.
        for (Intent pedido : shadowOf(contexto()).getAllStartedServices()) {
            intent = pedido;
        }
        assertNotNull("no service started", intent);
        assertEquals(classe.getName(), intent.getComponent().getClassName());
        // The list is cleared so that a later call does not pick up this request again.
        shadowOf(contexto()).clearStartedServices();
        // create runs onCreate, where several services do their work, and then onStartCommand runs
        // with flags 0 and startId 1.
        return Robolectric.buildService(classe, intent).create().startCommand(0, 1).get();
    }

    static void espera(String oQue, Callable<Boolean> condicao) throws Exception {
        // 300 tries of about 50 ms each give roughly 15 s, plus the time the condition takes,
        // before the test fails.
        for (int i = 0; i < 300; i++) {
            idle();
            if (condicao.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("waited in vain for " + oQue);
    }

    /** Waits until this screen has started that one; other intents it left before do not count. */
    static void esperaAbrir(Activity de, Class<? extends Activity> classe) throws Exception {
        espera(classe.getSimpleName(), () -> {
            // peek leaves the intent queued, so a later abre can still take it.
            Intent intent = shadowOf(de).peekNextStartedActivity();
            return intent != null && new ComponentName(de, classe).equals(intent.getComponent());
        });
    }

    static Connection banco() throws Exception {
        return DriverManager.getConnection("jdbc:mysql://mysql.tracker.example/trackerdb", "trackeruser", "DB_PASSWORD_PLACEHOLDER");
    }

    static void executa(String sql, String... valores) throws Exception {
        // try-with-resources closes the statement and then the connection, even when the update
        // throws.
        try (Connection con = banco(); PreparedStatement stmt = con.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                // JDBC parameters count from 1, so valores[0] fills the first "?".
                stmt.setString(i + 1, valores[i]);
            }
            stmt.executeUpdate();
        }
    }

    /** The row the server holds for this key, "latitude longitude data hora", or null. */
    static String linha(String placa) throws Exception {
        try (Connection con = banco(); PreparedStatement stmt = con.prepareStatement(
                "select latitude, longitude, data, hora from rastreadorpessoal where placa = ?")) {
            stmt.setString(1, placa);
            ResultSet rs = stmt.executeQuery();
            // Fields are joined with single spaces; a row 1.5, 2.5, d, h gives "1.5 2.5 d h". A
            // missing key gives null.
            return rs.next() ? rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) : null;
        }
    }

    static void gravaLinha(String placa, String latitude, String longitude, String data, String hora) throws Exception {
        // replace deletes any row with the same key and inserts this one, so a test can set a
        // known server state.
        executa("replace into rastreadorpessoal (placa, latitude, longitude, data, hora) values (?, ?, ?, ?, ?)",
                placa, latitude, longitude, data, hora);
    }

    /** What the notification server's stand-in was sent, a "message\ttoken" line each. */
    static String notificacoes() throws Exception {
        // The "\\A" delimiter makes next() return the whole body at once; an empty body gives "".
        try (Scanner s = new Scanner(new URL("http://www.tracker.example/recebidas").openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    static void esperaNotificacao(String linha) throws Exception {
        // The added newline makes the match end where a line ends, so "msg\tabc" does not match
        // inside "msg\tabcd".
        espera("notification " + linha, () -> notificacoes().contains(linha + "\n"));
    }
}
