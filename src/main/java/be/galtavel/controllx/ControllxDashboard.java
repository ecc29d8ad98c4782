/*
 * Hosts a single fragment container that shows the analyzer fragment on the very first launch and
 * the protector fragment after that, and runs a banner ad and an interstitial ad. Whether ads
 * appear depends on an "ads" flag in the private "ControlX" preferences. That flag is forced to
 * false when the show_ads resource is false and otherwise reads as true. When the analyzer
 * continues, the activity either shows a loaded interstitial or swaps straight to the protector
 * fragment. Closing the interstitial, or a failed load, restarts the activity, which then finds
 * firstLoad false and opens the protector.
 */
package be.galtavel.controllx;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ControllxDashboard extends ActionBarActivity implements AnalyzerFragment.OnContinueListener {

    /**
     * Created and loaded once per onCreate; displayInterstitial shows it only after isLoaded
     * reports true.
     */
    private InterstitialAd interstitial;
    private SharedPreferences prefs;
    private boolean interstitialShown  = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_controllx_dashboard);
        // Both flags this activity reads, firstLoad and ads, live in this file, and a missing key
        // falls back to true at every read.
        prefs = getSharedPreferences("ControlX", Context.MODE_PRIVATE);

        //  Let's not show the ads for the pro version
        if(!getResources().getBoolean(R.bool.show_ads)){
            // Nothing in this activity sets the flag back to true, so once the show_ads resource
            // is false, ads stay off.
            prefs.edit().putBoolean("ads", false).commit();
        }


        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing fragment, so adding another here would stack a second one in the
        // container.
        if (savedInstanceState == null) {
            // First launch shows the analyzer, later launches the protector
            // The flag is cleared before the analyzer is added, so only the very first launch
            // shows the analyzer, even if that launch is interrupted.
            if(prefs.getBoolean("firstLoad", true)){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("firstLoad", false);
                editor.commit();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new AnalyzerFragment())
                        .commit();
            }
            else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, new ProtectorFragment())
                        .commit();
            }
        }

        // The emulator and the listed device IDs receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("5BC5FEEBAA251CB09D25784EBC318062") //hammerhead
                .addTestDevice("AAAC7B9914FEAF8647DF3D6120FAC305") //Cyanogenmod 9.1 emulator
                .addTestDevice("AA9235F81E5857ADDB61B1D085FB4833") //Cyanogenmod 10.1 emulator
                .build();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.adunitid_interstitial));

        // Unlike the banner request, this one has no emulator entry.
        AdRequest adRequestInterstitial = new AdRequest.Builder()
                .addTestDevice("5BC5FEEBAA251CB09D25784EBC318062") //Hammerhead
                .addTestDevice("AAAC7B9914FEAF8647DF3D6120FAC305") //Cyanogenmod 9.1 emulator
                .addTestDevice("AA9235F81E5857ADDB61B1D085FB4833") //Cyanogenmod 10.1 emulator
                .build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequestInterstitial);
        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // The banner is requested even when ads are off; the GONE visibility below only hides it.
        adView.loadAd(adRequest);

        if(!prefs.getBoolean("ads", true)){
            //Hide banner
            findViewById(R.id.adView).setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    //Interstitial methods
    public void displayInterstitial() {

        // With ads off, or no interstitial loaded yet, the protector fragment replaces the current
        // one at once, with no activity restart.
        if(!prefs.getBoolean("ads", true)){
            nextPage();
        }
        else{
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
            else{
                nextPage(); //somehow show page.
            }
        }
    }

    @Override
    public void onContinue() {
        // refresh the activity once the interstitial is closed or failed to load
        displayInterstitial();
        // A new listener replaces the old one each time onContinue runs. The restart it triggers
        // opens the protector, because firstLoad was already cleared on the first launch.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                refresh();
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                refresh();
            }
        });

    }

    public void refresh(){
        // Reusing the launching intent after finishing starts a fresh instance with a null saved
        // state, so onCreate chooses the fragment again from firstLoad.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Replace removes the analyzer from the container, and with no back-stack entry, Back does not
     * return to it.
     */
    private void nextPage(){
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(R.id.container, new ProtectorFragment()).commit();
    }
}
