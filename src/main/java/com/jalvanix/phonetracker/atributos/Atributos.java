/*
 * Plain holder with one getter and one setter per field and no other logic. Strings stay null and
 * doubles stay 0.0 until they are set. The position is kept twice, as text in latitudeStr and
 * longitudeStr and as numbers in latidudeDb and longitudeDb, and the two forms are independent:
 * setting one never changes the other.
 */
package com.jalvanix.phonetracker.atributos;

/**
 * Values a screen holds while it works: what the user typed, and the tracked phone's position as
 * read from the server.
 */
public class Atributos {

    /**
     * placaLetra and placaRastreada are separate fields, so a screen can hold two keys side by
     * side without one overwriting the other.
     */
    private String placaLetra;
    private String placaRastreada;
    private String renavam;
    private String nome;
    private String email;
    /**
     * Text form of the latitude, with no parsing or range check applied.
     */
    private String latitudeStr;
    private String longitudeStr;
    /**
     * dataBancoStr and horaBancoStr keep the date and hour exactly as given, with no parsing.
     */
    private String dataBancoStr;
    private String horaBancoStr;
    /**
     * Numeric latitude. Nothing here keeps it in step with latitudeStr, so whoever sets one must
     * set the other.
     */
    private double latidudeDb;
    private double longitudeDb;

    public String getPlacaLetra() {
        return placaLetra;
    }

    public void setPlacaLetra(String placaLetra) {
        this.placaLetra = placaLetra;
    }

    public String getPlacaRastreada() {
        return placaRastreada;
    }

    public void setPlacaRastreada(String placaRastreada) {
        this.placaRastreada = placaRastreada;
    }

    public String getRenavam() {
        return renavam;
    }

    public void setRenavam(String renavam) {
        this.renavam = renavam;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLatitudeStr() {
        return latitudeStr;
    }

    public void setLatitudeStr(String latitudeStr) {
        this.latitudeStr = latitudeStr;
    }

    public String getLongitudeStr() {
        return longitudeStr;
    }

    public void setLongitudeStr(String longitudeStr) {
        this.longitudeStr = longitudeStr;
    }

    public String getDataBancoStr() {
        return dataBancoStr;
    }

    public void setDataBancoStr(String dataBancoStr) {
        this.dataBancoStr = dataBancoStr;
    }

    public String getHoraBancoStr() {
        return horaBancoStr;
    }

    public void setHoraBancoStr(String horaBancoStr) {
        this.horaBancoStr = horaBancoStr;
    }

    public double getLatidudeDb() {
        return latidudeDb;
    }

    public void setLatidudeDb(double latidudeDb) {
        this.latidudeDb = latidudeDb;
    }

    public double getLongitudeDb() {
        return longitudeDb;
    }

    public void setLongitudeDb(double longitudeDb) {
        this.longitudeDb = longitudeDb;
    }
}
