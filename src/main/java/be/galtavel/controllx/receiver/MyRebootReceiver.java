/*
 * On each broadcast it reads a counter from the default preferences, posts a notification that
 * opens the dashboard when the counter is zero or equals reminder_rate, and then stores the
 * counter plus one. With reminder_rate 3, the stored values run 0, 1, 2, 3, 1, 2, 3 and so on, so
 * the first broadcast notifies and then every third one after it.
 */
package be.galtavel.controllx.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import be.galtavel.controllx.ControllxDashboard;
import be.galtavel.controllx.R;

public class MyRebootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int bootups = PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(R.string.bootup_config), 0);
        System.out.println("BOOTUPS = " + bootups);

        // Only an exact match resets the counter, so a stored value already above reminder_rate
        // keeps growing and never notifies again.
        if(bootups == context.getResources().getInteger(R.integer.reminder_rate)){
            bootups = 0;
            //popup a review/rate reminder
        }
        if(bootups == 0){
            Intent notificationIntent = new Intent(context, ControllxDashboard.class);

            PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

            Notification n  = new NotificationCompat.Builder(context)
                    .setContentTitle(context.getString(R.string.notification_title))
                    .setContentText(context.getString(R.string.notification_content))
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true).build();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 0 makes a new notification replace any earlier one still showing,
            // instead of stacking.
            notificationManager.notify(0, n);
        }
        // The pre-increment stores the count after this broadcast, so a reset counter is saved as
        // 1.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(context.getString(R.string.bootup_config), ++bootups).commit();
    }
}
