package com.google.android.gms.maps;

/** Stand-in for Google Maps: the map's controls, which a map with no renderer doesn't draw. */
public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
