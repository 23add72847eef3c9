/*
 * Tests the task manager screen against four faked running processes: this app, a sub-process of a
 * mail app with no installed package, and two installed apps with known sizes. Custom shadows
 * answer the package-size queries from a static map and record every kill, so their static
 * collections are cleared before each test. The screen loads its list off the main thread, so the
 * helpers wait for a new adapter, idling the main looper between polls, and then measure and lay
 * out the ListView so that its row views exist. The tests cover the rows and sizes, ticking, kill
 * selected, select all, a cancelled load and the bottom bar.
 */
package at.ncn.cleanboostoptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TestShadows.ShadowSizeQuery.class, TestShadows.ShadowKills.class })
public class M_B_Task_KillerTest {

    private Application app;
    private M_B_Task_Killer killer;
    private ListView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These collections are static and outlive a test, so without clearing them one test's
        // stats, silent packages or kills would leak into the next.
        TestShadows.ShadowSizeQuery.stats.clear();
        TestShadows.ShadowSizeQuery.silent.clear();
        TestShadows.ShadowKills.killed.clear();
        // this app, a sub-process of the mail app, and two apps with their labels and sizes
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : Arrays.asList("at.ncn.cleanboostoptimizer", "com.example.mail:remote",
                "com.example.maps", "com.example.notes")) {
            // Process ids run 100 to 103 in list order; no package list is given, so the screen
            // has to work from the process name.
            processes.add(new ActivityManager.RunningAppProcessInfo(name, processes.size() + 100, null));
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        // The mail process has no installed package and no stats, so its label falls back to the
        // process name and its size query throws.
        install("com.example.maps", "Maps", 5000000, 300000, 700000);
        install("com.example.notes", "Notes", 400000, 100000, 1300000);
    }

    private void install(String packageName, String label, long code, long data, long cache) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        PackageStats stats = new PackageStats(packageName);
        stats.codeSize = code;
        stats.dataSize = data;
        stats.cacheSize = cache;
        // Keyed by package name; ShadowSizeQuery answers only the names present here.
        TestShadows.ShadowSizeQuery.stats.put(packageName, stats);
    }

    /** Opens the task manager, whose first load asks ActivityManager below API 22. */
    private void open() throws InterruptedException {
        int sdk = Build.VERSION.SDK_INT;
        // The real SDK level is restored in finally, so that a failed load does not leave the
        // other tests on API 21.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            ActivityController<M_B_Task_Killer> controller = Robolectric.buildActivity(M_B_Task_Killer.class);
            killer = controller.setup().get();
            list = killer.findViewById(R.id.lstdata);
            // Null as the previous adapter means waiting for the first adapter to be set.
            waitForRows(null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Waits for a load to set an adapter other than the one before, and lays its rows out. */
    private void waitForRows(Object before) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about 5 seconds. Idling the main looper runs the
        // result that the background load posted back, and a timeout falls through to the
        // assertions instead of failing here.
        for (int i = 0; i < 100 && list.getAdapter() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layoutRows();
    }

    private void layoutRows() {
        // A ListView creates its row views only when measured and laid out; the height of 2000 is
        // chosen so that all three rows fit and getChildAt can reach each of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private View row(int position) {
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int checkbox(View row) {
        // The drawable's source resource id tells the ticked image from the unticked one.
        return shadowOf(((ImageView) row.findViewById(R.id.imgIcon_checkbox)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheOtherRunningAppsWithTheirSizes() throws Exception {
        open();
        // The count includes this app's own process, while the list below omits it: 4 running, 3
        // rows.
        assertEquals("Running 4", ((TextView) killer.findViewById(R.id.txtrunning)).getText().toString());
        assertEquals(3, list.getChildCount());
        // no label for a sub-process: its name; its size query fails
        assertEquals("COM.EXAMPLE.MAIL:REMOTE", text(row(0), R.id.row_txtAppName));
        // The failed size query shows as "0 KB".
        assertEquals("0 KB", text(row(0), R.id.row_txtCodeSize));
        assertEquals("MAPS", text(row(1), R.id.row_txtAppName));
        assertEquals("5 MB", text(row(1), R.id.row_txtCodeSize));
        assertEquals("NOTES", text(row(2), R.id.row_txtAppName));
        // Sizes are code plus data in 1024-based units: Notes 400000 + 100000 = 500000 bytes /
        // 1024 = 488 KB, and Maps 5300000 / 1048576 is shown as "5 MB".
        assertEquals("488 KB", text(row(2), R.id.row_txtCodeSize));
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.chk_on_, checkbox(row(i)));
        }
    }

    @Test
    public void killSelectedKillsOnlyTheTickedAppsByPackageName() throws Exception {
        open();
        row(1).performClick();
        assertEquals(R.drawable.chk_off_, checkbox(row(1)));
        row(1).performClick();
        assertEquals(R.drawable.chk_on_, checkbox(row(1)));
        // The third tap leaves Maps unticked, so only the mail and notes rows stay selected.
        row(1).performClick();

        killer.findViewById(R.id.txtKill_Selected).performClick();
        // Passing the current adapter makes the wait last until the reload after the kill has set
        // a new one.
        waitForRows(list.getAdapter());
        // The mail sub-process is killed by its package name with the ":remote" part removed, and
        // each ticked package appears twice, in list order.
        assertEquals(Arrays.asList("com.example.mail", "com.example.mail", "com.example.notes", "com.example.notes"),
                TestShadows.ShadowKills.killed);
        // the list is read again, and the cache of every package that answered is counted
        assertEquals("2.00 MB Cache released", ShadowToast.getTextOfLatestToast());
        // The reload builds fresh rows, which start ticked again.
        assertEquals(R.drawable.chk_on_, checkbox(row(1)));
    }

    @Test
    public void selectAllUnticksAndTicksEveryRow() throws Exception {
        open();
        ImageView selectAll = killer.findViewById(R.id.imgselectAll);
        selectAll.performClick();
        // Laid out again so that the rows are rebuilt and show the new tick state before being
        // read.
        layoutRows();
        assertEquals(R.drawable.chk_off_, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.chk_off_, checkbox(row(i)));
        }
        selectAll.performClick();
        layoutRows();
        assertEquals(R.drawable.chk_on_, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.chk_on_, checkbox(row(i)));
        }
    }

    @Test
    public void selectAllAfterACancelledLoadFindsNoRows() throws Exception {
        // the load waits for a size that never comes, and the user cancels its dialog
        TestShadows.ShadowSizeQuery.silent.add("com.example.maps");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            killer = Robolectric.buildActivity(M_B_Task_Killer.class).setup().get();
            // The sleep gives the background load time to block on the size of the silent package
            // while its dialog is showing.
            Thread.sleep(1000);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        // A second idle after the sleep runs whatever the cancelled load posts back to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView selectAll = killer.findViewById(R.id.imgselectAll);
        selectAll.performClick();
        assertEquals(R.drawable.chk_off_, shadowOf(selectAll.getDrawable()).getCreatedFromResId());
        // Select all still flips its own image even though no adapter was ever set.
        assertNull(((ListView) killer.findViewById(R.id.lstdata)).getAdapter());
    }

    @Test
    public void bottomBarClosesOrOpensItsScreens() throws Exception {
        open();
        killer.findViewById(R.id.btn_sysinfo).performClick();
        assertEquals(M_B_System_Info.class.getName(), shadowOf(killer).getNextStartedActivity().getComponent().getClassName());
        killer.findViewById(R.id.btn_info).performClick();
        assertEquals(M_B_Info.class.getName(), shadowOf(killer).getNextStartedActivity().getComponent().getClassName());
        // Info is tapped after sysinfo on the same instance; the finishing check follows both
        // launches.
        assertTrue(killer.isFinishing());

        // Reopened for home because the previous instance has already finished.
        open();
        killer.findViewById(R.id.btn_home).performClick();
        assertTrue(killer.isFinishing());
        // Home only finishes the screen; the queue is empty afterwards.
        assertEquals(null, shadowOf(killer).getNextStartedActivity());
    }
}
