/*
 * Shows an indeterminate progress dialog while an interstitial ad loads, then forwards to
 * MenuActivity. carregaInterstitial and the interstitial field are inherited, and the listener is
 * attached right after loading starts. A loaded ad closes the dialog and is shown. A closed ad or
 * a failed load opens the menu, and leaving the app through the ad finishes this screen. Any
 * exception during setup is swallowed, which leaves the progress dialog showing.
 */
package com.jalvanix.phonetracker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

public class IntersticialActivity extends ClasseBase {

    private ProgressDialog progressInicio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intersticial);

        progressInicio = new ProgressDialog(this);
        progressInicio.setMessage("Loading ... Wait.");
        progressInicio.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressInicio.setIndeterminate(true);
        progressInicio.show();

        try {

            carregaInterstitial();

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The dismissal is wrapped so that an exception from the dialog does not
                    // prevent the ad from being shown.
                    try {
                        progressInicio.dismiss();
                    }
                    catch (Exception e) {}
                    exibirInterstitial(getCurrentFocus());
                }

                @Override
                public void onAdClosed() {
                    Intent itmenu =  new Intent();
                    itmenu.setClass(getApplicationContext(), MenuActivity.class);
                    startActivity(itmenu);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    try {
                        progressInicio.dismiss();
                    }
                    catch (Exception e) {}

                    Intent itmenu =  new Intent();
                    itmenu.setClass(getApplicationContext(), MenuActivity.class);
                    startActivity(itmenu);
                }

                // When the user follows the ad out of the app, this screen finishes and no menu is
                // opened.
                @Override
                public void onAdLeftApplication () {
                    finish();
                }

            });
        }
        catch (Exception e) {}

    }
}
