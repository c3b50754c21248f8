package com.jalvanix.phonetracker.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServiceHoraInicial extends Service{

    private String placaStr;
    private String horaStr = "00:00";
    private Thread threadAtualiza;

    @Override
    public void onCreate() {
        placaStr = acessaPlacaRastreada();//recebe a placa sendo rastreada
        exibeToast();//exibe o toast conforme opção de aciona o serviço
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //Método recebe e armazena a hora do servidor
    public void recebeDadosServidor() throws Exception {
        try {
            Class.forName("com.mysql.jdbc.Driver");
            Connection con = DriverManager.getConnection("jdbc:mysql://mysql.tracker.example/trackerdb", "trackeruser", "DB_PASSWORD_PLACEHOLDER");
            try {
                PreparedStatement stmt = con.prepareStatement("select latitude, longitude, data, hora from rastreadorpessoal where placa=?");
                stmt.setString(1, placaStr);
                ResultSet rs = stmt.executeQuery();//Executa a Query no banco
                while (rs.next()) { //enquanto houver próximo elemento
                    horaStr = rs.getString("hora");//recebe a hora do banco
                    salvarHoraInicial(horaStr);//armazena a hora em sharedpreferences
                }
                stmt.close();//fecha o statement
                con.close();//fecha a conexão
            } catch (SQLException e) { //trata a exceção
                System.out.println("SQL statement is not executed!");//Exibe exceção
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Erro SQL statement is not executed", Toast.LENGTH_LONG).show());//exibe o toast na thread principal
            } finally {
                con.close();//fecha a conexão também quando a consulta falha
            }
        } catch (Exception e) {//trata a exceção
            e.printStackTrace();
            System.out.println("Database not conected");//Exibe exceção
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(this, "Erro Database not conected", Toast.LENGTH_LONG).show());//exibe o toast na thread principal
        }
    }//fim recebe dados do servidor

    //Método exibe toast
    public void exibeToast(){
        threadAtualiza = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // roda o método recebe dados do servidor
                    recebeDadosServidor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        threadAtualiza.start(); //inicia a Thread
        acessaHoraFinal();
        Toast.makeText(this, "Modo Cerca Eletrônica Monitorando...", Toast.LENGTH_LONG).show();
    }

    //Método SharedPreferences - Salvar latitudeInicial
    public void salvarLatitudeInicial(String texto) {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_14", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit(); // Abre o Prefs para edição
        ed.putString("LatituteInicial", texto); // Grava no editor do Prefs referente à esse dado String
        ed.commit(); // Confirma as alterações

    }

    //Método SharedPreferences - Salvar longitudeInicial
    public void salvarLongitudeInicial(String texto) {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_15", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit(); // Abre o Prefs para edição
        ed.putString("LongitudeInicial", texto); // Grava no editor do Prefs referente à esse dado String
        ed.commit(); // Confirma as alterações
    }


    //Método SharedPreferences - Salvar latitudeFinal
    public void salvarLatitudeFinal(String texto) {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_16", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit(); // Abre o Prefs para edição
        ed.putString("LatituteFinal", texto); // Grava no editor do Prefs referente à esse dado String
        ed.commit(); // Confirma as alterações

    }
    //Método SharedPreferences - Salvar longitudeFinal
    public void salvarLongitudeFinal(String texto) {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_17", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit(); // Abre o Prefs para edição
        ed.putString("LongitudeFinal", texto); // Grava no editor do Prefs referente à esse dado String
        ed.commit(); // Confirma as alterações
    }


    //Método SharedPreferences - Salvar horaInicial
    public void salvarHoraInicial(String texto) {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_18", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit(); // Abre o Prefs para edição
        ed.putString("horaInicial", texto); // Grava no editor do Prefs referente à esse dado String
        ed.commit(); // Confirma as alterações
    }
    //Método SharedPreferences - Salvar horaFinal
    public void salvarHoraFinal(String texto) {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_19", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit(); // Abre o Prefs para edição
        ed.putString("horafinal", texto); // Grava no editor do Prefs referente à esse dado String
        ed.commit(); // Confirma as alterações
    }


    //Método Acessa latitudeInicial
    public String acessaLatitudeInicial() {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_14", Context.MODE_PRIVATE);
        String texto1 = prefs.getString("LatituteInicial","0");
        return texto1;
    }

    //Método Acessa longitudeInicial
    public String acessaLongitudeInicial() {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_15", Context.MODE_PRIVATE);
        String texto1 = prefs.getString("LongitudeInicial","0");
        return texto1;
    }

    //Método Acessa latitudeFinal
    public String acessaLatitudeFinal() {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_16", Context.MODE_PRIVATE);
        String texto1 = prefs.getString("LatituteFinal","0");
        return texto1;
    }

    //Método Acessa longitudeFinal
    public String acessaLongitudeFinal() {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_17", Context.MODE_PRIVATE);
        String texto1 = prefs.getString("LongitudeFinal","0");
        return texto1;
    }

    //Método Acessa horaInicial
    public String acessaHoraInicial() {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_18", Context.MODE_PRIVATE);
        String texto1 = prefs.getString("horaInicial","0");
        return texto1;
    }

    //Método Acessa horaFinal
    public String acessaHoraFinal() {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_19", Context.MODE_PRIVATE);
        String texto1 = prefs.getString("horafinal","0");
        return texto1;
    }

    //Método Acessa a placa que está sendo rastreada
    public String acessaPlacaRastreada() {
        //Busca o arquivo de preferências do usuário
        SharedPreferences prefs = getSharedPreferences("preferencias_10", Context.MODE_PRIVATE);
        String texto1 = prefs.getString("PLACARASTREIO","0");
        return texto1;
    }

}
