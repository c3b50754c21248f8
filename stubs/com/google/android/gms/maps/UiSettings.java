package com.google.android.gms.maps;

/** Stand-in for Google Maps: the map's controls. */
public class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
