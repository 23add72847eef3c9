/*
 * Turns each received broadcast into a notification that uses the app's icons, the notify_title
 * and notify_text strings, the default notification sound and a short vibration. Tapping it opens
 * M_B_Main_Page and dismisses it. The fixed id 1 means a later broadcast replaces the earlier
 * notification instead of adding another.
 */
package at.ncn.cleanboostoptimizer;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Reassigned on every onReceive call and read only within that call.
     */
    NotificationManager nm;

    NotificationCompat.Builder builder;

    @Override
    public void onReceive(Context context, Intent intent) {




        Uri uri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon);

        nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across broadcasts
        // instead of creating a new one each time.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, M_B_Main_Page.class), PendingIntent.FLAG_UPDATE_CURRENT);

        builder = new NotificationCompat.Builder(context);

        builder.setContentTitle(
                context.getResources().getString(R.string.notify_title))
                .setTicker(context.getResources().getString(R.string.notify_title))
                .setContentText(context.getResources().getString(R.string.notify_text))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent).setAutoCancel(true)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.icon_32x32);

        // The pattern alternates delay and vibration in milliseconds: it starts at once and
        // vibrates for 100 ms.
        builder.setVibrate(new long[] { 0, 100});
        builder.setSound(uri);
        nm.notify(1, builder.build());
    }
}
