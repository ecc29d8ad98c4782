/*
 * Sends six boot-completed broadcasts and records on which boots a notification with id 0 appears.
 * It also checks that the notification's content intent opens the dashboard.
 */
package be.galtavel.controllx.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import be.galtavel.controllx.ControllxDashboard;

@RunWith(RobolectricTestRunner.class)
public class MyRebootReceiverTest {

    @Test
    public void remindsOnFirstBootAndEveryFifthAfter() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Collects boot numbers separated by spaces. "1 6 " means a reminder on the first boot,
        // then none until five boots later.
        String reminded = "";
        for (int boot = 1; boot <= 6; boot++) {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            // Idling delivers the queued broadcast to the receiver before the notification is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Notification notification = shadowOf(manager).getNotification(0);
            if (notification != null) {
                reminded += boot + " ";
                assertEquals(ControllxDashboard.class.getName(),
                        shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
                // Cancelling clears id 0, so the next boot's check sees only what that boot
                // posted.
                manager.cancel(0);
            }
        }
        assertEquals("1 6 ", reminded);
    }
}
