package com.jalvanix.phonetracker.services;

/**
 * Electric fence: reads the tracked phone's hour from the server as ServiceHoraInicial does,
 * twenty minutes later, and keeps it as the final hour (preferencias_19).
 */
public class ServiceHoraFinal extends ServiceHoraInicial {

    @Override
    public void salvarHoraInicial(String texto) {
        salvarHoraFinal(texto);
    }
}
