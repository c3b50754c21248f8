package com.jalvanix.phonetracker.config;

/**
 * A registered phone as stored in the Firebase database: its location key and the token that
 * notifications for it are sent to.
 */
public class Usuario {

    private String nome;
    private String token;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
