/*
 * Checks that broadcasts to NotificationReceiver post a single auto-cancelling notification, with
 * the app's title and text strings, whose content intent opens the main page.
 */
package at.ncn.cleanboostoptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void broadcastsPostOneNotificationThatOpensTheMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, NotificationReceiver.class));
        // The second broadcast is sent so that the test can check that repeats still leave exactly
        // one posted notification.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class));
        // Robolectric queues broadcasts on the main looper, so the receivers run only when it
        // idles.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals(app.getString(R.string.notify_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notify_text), notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(M_B_Main_Page.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
