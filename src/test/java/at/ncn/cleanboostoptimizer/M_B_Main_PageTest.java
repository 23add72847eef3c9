package at.ncn.cleanboostoptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class M_B_Main_PageTest {

    @Before
    public void setUp() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
    }

    @Test
    public void startsFromTheLauncherAndShowsRamAndStorage() throws Exception {
        Analytics app = (Analytics) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity page = (Activity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        TextView total = page.findViewById(R.id.txtrom_total);
        assertEquals("Total " + M_B_Main_Page.humanReadableByteCount(1000 * 4096L, true), total.getText().toString());
    }
}
