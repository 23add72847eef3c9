/*
 * Tests M_B_Main_Page under Robolectric: launch, the RAM and storage figures, the permission-gated
 * boost, failed size queries, the bottom bar and byte formatting. The page works on other threads,
 * so the tests sleep in real time and then idle the main looper to run what was posted there.
 * Shadows from TestShadows replace the package size query and process killing, and the tests feed
 * and read them through their static collections.
 */
package at.ncn.cleanboostoptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestShadows.ShadowSizeQuery.class, TestShadows.ShadowKills.class })
public class M_B_Main_PageTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 1000 blocks with 250 available; with 4096-byte blocks these give the "Total 4.10 MB",
        // "Free 1.02 MB" and "Used 3.07 MB" that the launch test expects, the used figure being
        // 750 × 4096 = 3,072,000 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
        // These collections are static, so they are emptied here, or one test's stats and kills
        // would carry into the next.
        TestShadows.ShadowSizeQuery.stats.clear();
        TestShadows.ShadowSizeQuery.silent.clear();
        TestShadows.ShadowKills.killed.clear();
        // 1,000,000,000 bytes available, which the page shows as "Free 1.00 GB".
        setAvailableMemory(1000000000L);
    }

    private void setAvailableMemory(long bytes) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = bytes;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
    }

    private static int progressOf(ProgressWheel wheel) {
        // The wheel has no getter for its angle, so the private field is read by reflection.
        return ReflectionHelpers.getField(wheel, "progress");
    }

    private static void waitAndIdle(long millis) throws InterruptedException {
        // The sleep gives the page's background work time to finish; idle then runs the tasks it
        // posted to the main looper.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsFromTheLauncherAndShowsRamAndStorage() throws Exception {
        // Building the activity from the launcher intent checks that the manifest launches
        // M_B_Main_Page; the cast fails otherwise.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        M_B_Main_Page page = (M_B_Main_Page) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        assertTrue(app instanceof Analytics);

        waitAndIdle(3300);
        // Only available memory is set by the test; total RAM comes from the page itself, so Total
        // and Used are checked against the page's own figure.
        long totalRam = page.getTotalRAM();
        assertEquals("Total " + M_B_Main_Page.humanReadableByteCount(totalRam, true), textOf(page, R.id.txtram_total));
        assertEquals("Free 1.00 GB", textOf(page, R.id.txtram_free));
        assertEquals("Used " + M_B_Main_Page.humanReadableByteCount(totalRam - 1000000000L, true),
                textOf(page, R.id.txtram_used));
        assertEquals("Total 4.10 MB", textOf(page, R.id.txtrom_total));
        assertEquals("Free 1.02 MB", textOf(page, R.id.txtrom_free));
        assertEquals("Used 3.07 MB", textOf(page, R.id.txtrom_used));

        // the wheels turn to the free share: storage 250 of 1000 blocks is 90 degrees
        long deadline = System.currentTimeMillis() + 10000;
        // Polls until the storage wheel reaches 90 degrees or ten seconds pass, because the wheel
        // is turned from another thread.
        while (progressOf(page.progressBar_rom) != 90 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        // The extra pause checks that the bar stays at 90 and does not run past its target.
        Thread.sleep(100);
        assertEquals(90, progressOf(page.progressBar_rom));
        // The expected angle takes the whole free percentage first and then converts it to
        // degrees; with 4,000,000,000 bytes of RAM that is 25 percent and 90 degrees.
        assertEquals((int) (1000000000L * 100 / totalRam) * 360 / 100, progressOf(page.pw_ram));
    }

    @Test
    public void boostAfterTheGrantKillsTheOtherAppsAndToastsWhatWasReleased() throws Exception {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        long cache = 0;
        // The app's own package is listed first, so the test can check that it is spared while the
        // other two are killed.
        for (String name : Arrays.asList("at.ncn.cleanboostoptimizer", "com.example.mail", "com.example.maps")) {
            processes.add(new ActivityManager.RunningAppProcessInfo(name, processes.size() + 100, null));
            PackageStats stats = new PackageStats(name);
            // processes.size() is read after the add, so the caches are 2, 4 and 6 million bytes,
            // 12,000,000 in all; the toast is expected to count all three, the app's own included.
            stats.cacheSize = 2000000L * (processes.size());
            cache += stats.cacheSize;
            TestShadows.ShadowSizeQuery.stats.put(name, stats);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        waitAndIdle(3300);

        // No permission is granted yet, so the click must ask for READ_EXTERNAL_STORAGE instead of
        // boosting.
        page.findViewById(R.id.txtboost).performClick();
        assertEquals(PackageManager.PERMISSION_DENIED, page.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant and the result are delivered by hand, as a user answering the dialog would.
        page.onRequestPermissionsResult(0, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        assertFalse(page.findViewById(R.id.txtram_total).isShown());
        assertTrue(page.findViewById(R.id.imgcenter_img).isShown());

        // Raising available memory from 1.0 GB to 1.5 GB makes 500,000,000 bytes, "500.00 MB",
        // count as released.
        setAvailableMemory(1500000000L);
        waitAndIdle(7300);
        assertTrue(TestShadows.ShadowKills.killed.contains("com.example.mail"));
        assertTrue(TestShadows.ShadowKills.killed.contains("com.example.maps"));
        assertFalse(TestShadows.ShadowKills.killed.contains("at.ncn.cleanboostoptimizer"));
        assertEquals("500.00 MB Memory, " + M_B_Main_Page.humanReadableByteCount(cache, true) + " Cache released",
                ShadowToast.getTextOfLatestToast());
        assertEquals("Free 1.50 GB", textOf(page, R.id.txtram_free));
        assertTrue(page.findViewById(R.id.txtram_total).isShown());
        assertEquals((int) (1500000000L * 100 / page.getTotalRAM()) * 360 / 100, progressOf(page.pw_ram));
    }

    @Test(timeout = 30000)
    public void aFailedOrUnansweredSizeQueryHoldsTheBoostNoLonger() throws Exception {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // gone has no stats entry and stands for the failed query, silent for the unanswered one;
        // only mail reports a cache.
        processes.add(new ActivityManager.RunningAppProcessInfo("com.example.gone", 100, null));
        processes.add(new ActivityManager.RunningAppProcessInfo("com.example.silent", 101, null));
        processes.add(new ActivityManager.RunningAppProcessInfo("com.example.mail", 102, null));
        TestShadows.ShadowSizeQuery.silent.add("com.example.silent");
        PackageStats stats = new PackageStats("com.example.mail");
        stats.cacheSize = 3000000L;
        TestShadows.ShadowSizeQuery.stats.put("com.example.mail", stats);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();

        // txtram starts the boost directly, since the permission was granted before the page was
        // built.
        page.findViewById(R.id.txtram).performClick();
        Thread.sleep(7300);
        // a failed query gives its permit back at once, an unanswered one holds the boost two seconds
        long start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        long took = System.currentTimeMillis() - start;
        // The idle must wait out the two-second hold of the silent query, but not much longer.
        assertTrue(took >= 2000 && took < 3500);
        // Each package is expected to be killed twice, in the order listed, whether or not its
        // size query answered.
        assertEquals(Arrays.asList("com.example.gone", "com.example.gone", "com.example.silent", "com.example.silent",
                "com.example.mail", "com.example.mail"), TestShadows.ShadowKills.killed);
        // Available memory never changes here, so the toast carries only the 3,000,000 bytes of
        // mail's cache.
        assertEquals("3.00 MB Cache released", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionToastsDenied() {
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        // txtrom also asks for the permission; the refusal must bring a toast and kill nothing.
        page.findViewById(R.id.txtrom).performClick();
        page.onRequestPermissionsResult(0, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        assertEquals(app.getString(R.string.Permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(TestShadows.ShadowKills.killed.isEmpty());
    }

    @Test
    public void bottomBarOpensItsScreens() {
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        page.findViewById(R.id.btn_taskman).performClick();
        // getNextStartedActivity takes each started intent off the queue, so each click is checked
        // against its own intent.
        assertEquals(M_B_Task_Killer.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_sysinfo).performClick();
        assertEquals(M_B_System_Info.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_info).performClick();
        assertEquals(M_B_Info.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void byteCountDividesByTheUnitItChose() {
        // true divides by 1000 and false by 1024: 1,048,576 is exactly 1.00 MiB, and 999 is below
        // one unit, so it stays in bytes with no decimals.
        assertEquals("1.00 MB", M_B_Main_Page.humanReadableByteCount(1000000, true));
        assertEquals("1.00 MiB", M_B_Main_Page.humanReadableByteCount(1048576, false));
        assertEquals("999 B", M_B_Main_Page.humanReadableByteCount(999, true));
    }
}
