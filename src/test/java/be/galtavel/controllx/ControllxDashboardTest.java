/*
 * Drives the dashboard activity through Robolectric to check which screen it places in the
 * container and how the ads preference changes what continue does. Within a test, the "ControlX"
 * preferences carry the firstLoad and ads flags from one launch to the next. Robolectric gives
 * each test a fresh application, so every test starts with firstLoad unset.
 */
package be.galtavel.controllx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ControllxDashboardTest {

    /**
     * setup() runs the activity through create, start, resume and visible, so its views are laid
     * out. A null intent is a plain launch.
     */
    private ActivityController<ControllxDashboard> launch(Intent intent) {
        return Robolectric.buildActivity(ControllxDashboard.class, intent).setup();
    }

    private Fragment screen(ControllxDashboard activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ControlX", Context.MODE_PRIVATE);
    }

    /**
     * Idling the main looper runs callbacks the click posted, such as the interstitial's closed
     * report, before the test checks the result.
     */
    private void pressContinue(ControllxDashboard activity) {
        activity.findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithActionBarAndAScreen() {
        ControllxDashboard activity = launch(null).get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void firstLaunchShowsAnalyzerLaterLaunchesProtectorAndRecreateKeepsOneScreen() {
        // The first launch shows the analyzer and stores firstLoad as false, so the second launch
        // below reads the stored flag.
        assertTrue(screen(launch(null).get()) instanceof AnalyzerFragment);
        assertFalse(prefs().getBoolean("firstLoad", true));

        // recreate() rebuilds the activity with saved state. A single child in the container shows
        // the restored fragment is not added twice.
        ActivityController<ControllxDashboard> later = launch(null).recreate();
        assertTrue(screen(later.get()) instanceof ProtectorFragment);
        assertEquals(1, ((ViewGroup) later.get().findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void continueWithAdsShowsInterstitialThenRestartsOnProtector() {
        ControllxDashboard activity = launch(null).get();
        // With ads at their default, the interstitial is shown and reports itself closed. The
        // activity then finishes and starts a new intent, which opens on the protector.
        pressContinue(activity);
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(screen(launch(restart).get()) instanceof ProtectorFragment);
    }

    @Test
    public void continueWithAdsOffSlidesInProtectorAtOnce() {
        // commit() writes synchronously, so the activity created next reads ads as false.
        prefs().edit().putBoolean("ads", false).commit();
        ControllxDashboard activity = launch(null).get();
        pressContinue(activity);
        assertFalse(activity.isFinishing());
        assertTrue(screen(activity) instanceof ProtectorFragment);
    }

    @Test
    public void bannerIsShownUnlessAdsAreOff() {
        assertEquals(View.VISIBLE, launch(null).get().findViewById(R.id.adView).getVisibility());
        prefs().edit().putBoolean("ads", false).commit();
        assertEquals(View.GONE, launch(null).get().findViewById(R.id.adView).getVisibility());
    }
}
