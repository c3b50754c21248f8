package com.jalvanix.phonetracker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jalvanix.phonetracker.ClasseBase;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

/**
 * Alarm that sends this phone's best position to the server under its location key, while sending
 * is allowed (preferencias_21 AUTORIZA is 1; paraTransmissão sets 2).
 */
public class AlarmReceiverTransmite extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default of 1 means sending is allowed on a phone where AUTORIZA was never saved.
        if (context.getSharedPreferences("preferencias_21", Context.MODE_PRIVATE).getInt("AUTORIZA", 1) != 1) {
            return;
        }
        // If nothing was saved, the row is still sent, with placa "None" and position "0" "0".
        final String placa = le(context, "preferencias_1", "PLACA", "None");
        final String latitude = le(context, "preferencias_42", "latitude", "0");
        final String longitude = le(context, "preferencias_43", "longitude", "0");
        // Date and hour are taken when the alarm fires, on the receiver's thread, not later when
        // the worker connects.
        final String data = ClasseBase.nowData();
        final String hora = ClasseBase.nowHora();

        // The network can't be used on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Everything the worker needs was read beforehand and passed as final locals, so
                // the thread never touches the Context.
                transmite(placa, latitude, longitude, data, hora);
            }
        }).start();
    }

    private static String le(Context context, String arquivo, String chave, String padrao) {
        SharedPreferences prefs = context.getSharedPreferences(arquivo, Context.MODE_PRIVATE);
        return prefs.getString(chave, padrao);
    }

    // One row a key: a new position replaces the last one.
    private static void transmite(String placa, String latitude, String longitude, String data, String hora) {
        try {
            // Loading the driver class registers it with DriverManager, so that getConnection can
            // handle the mysql URL.
            Class.forName("com.mysql.jdbc.Driver");
            Connection con = DriverManager.getConnection("jdbc:mysql://mysql.tracker.example/trackerdb", "trackeruser", "DB_PASSWORD_PLACEHOLDER");
            try {
                // The update branch works only if placa is a unique key. Example: a second send
                // for "abcd" overwrites that row's latitude, longitude, data and hora instead of
                // adding a row.
                PreparedStatement stmt = con.prepareStatement("insert into rastreadorpessoal (placa, latitude, longitude, data, hora) values (?, ?, ?, ?, ?)"
                        + " on duplicate key update latitude = values(latitude), longitude = values(longitude), data = values(data), hora = values(hora)");
                stmt.setString(1, placa);
                stmt.setString(2, latitude);
                stmt.setString(3, longitude);
                stmt.setString(4, data);
                stmt.setString(5, hora);
                stmt.executeUpdate();
                stmt.close();
            } finally {
                // Closing in finally releases the connection even when prepare or execute throws;
                // the outer catch then logs the failure.
                con.close();
            }
        } catch (Exception e) {
            // The next alarm sends again.
            e.printStackTrace();
            // Only the stack trace and this line reach the log; the caller is never told the send
            // failed.
            System.out.println("Database not conected");
        }
    }
}
