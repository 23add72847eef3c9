/*
 * Opens every screen in turn and checks that the last log entry under the "Tracker" tag is a
 * screen view carrying that screen's name.
 */
package at.ncn.cleanboostoptimizer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void everyScreenReportsItsScreenView() {
        // Gives StatFs a data partition of 1000 blocks, 250 of them available, for the screens
        // that read storage figures.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
        Object[][] screens = { { M_B_Main_Page.class, "Main" }, { M_B_Task_Killer.class, "TaskKiller" },
                { M_B_System_Info.class, "SystemInfo" }, { M_B_System_Device_Info.class, "DeviceInfo" },
                { M_B_System_Platform_Info.class, "PlatformInfo" }, { M_B_System_JVM_Info.class, "JVMInfo" },
                { M_B_System_sensor_Info.class, "SensorInfo" }, { M_B_System_Network_Info.class, "NetworkInfo" },
                { M_B_System_SIM_Info.class, "SIMinfo" }, { M_B_System_CPU_Info.class, "CPUInfo" },
                { M_B_System_Memory_Details.class, "MemoryInfo" }, { DS_Share_Copy.class, "ShareCopy" },
                { M_B_Info.class, "Info" } };
        for (Object[] screen : screens) {
            // setup drives the activity up to resumed, so onCreate has already sent its hit when
            // the log is read.
            Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup();
            List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
            String last = hits.get(hits.size() - 1).msg;
            // The spaces around the name stop a short name such as Info from matching inside
            // CPUInfo or JVMInfo.
            assertTrue(last, last.contains(" " + screen[1] + " ") && last.contains("type=screenview"));
        }
    }
}
