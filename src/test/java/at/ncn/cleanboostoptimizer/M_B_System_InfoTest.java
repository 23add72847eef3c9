/*
 * Tests the System info screen and the screens reached from it under Robolectric: the menu, the
 * eight detail screens, the share/copy screen and the app info screen. Each test fakes what its
 * screen reads, through Robolectric shadows, system properties or the host machine itself, then
 * opens the activity and compares the text views with the faked values. The private helpers open
 * an activity through its full lifecycle, read a TextView, and take the next started activity.
 * Each taken activity is removed from Robolectric's queue, so where a test checks more than one
 * launch, the order of clicks decides which intent each check reads.
 */
package at.ncn.cleanboostoptimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class M_B_System_InfoTest {

    private Application app;
    /**
     * Read from resources in setUp, so that the expectations follow whatever text
     * R.string.not_available currently holds instead of a copy of it.
     */
    private String notAvailable;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notAvailable = app.getString(R.string.not_available);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() drives create, start, resume and visible, so the views are laid out and their
        // text is filled in before any test reads them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Activity activity) {
        // Removes the intent it reads from the queue, so two calls in a row return two different
        // launches; a call with nothing started fails with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Back leads to System info; a tap on the row opens share/copy with its label and value. */
    private void assertBackAndShare(Activity screen, int row, String label, String value) {
        // The tap comes first so that the share intent is taken off the queue before the back
        // press, and the later nextStarted call reads the System info launch.
        screen.findViewById(row).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(DS_Share_Copy.class.getName(), share.getComponent().getClassName());
        assertEquals(label, share.getStringExtra("str_lbl"));
        assertEquals(value, share.getStringExtra("str_data"));
        screen.onBackPressed();
        assertEquals(M_B_System_Info.class.getName(), nextStarted(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void systemInfoOpensItsEightScreensAndTheBar() {
        // The two arrays are paired by index: label i must open screens[i], so any reordering has
        // to change both arrays together.
        int[] labels = { R.id.txtdeviceinfo, R.id.txtPlatform_Info, R.id.txtJVM_Info, R.id.txtSensor_Details,
                R.id.txtNetwork_Details, R.id.txtSim_Details, R.id.txtCPU_Details, R.id.txtMemory_Details };
        Class<?>[] screens = { M_B_System_Device_Info.class, M_B_System_Platform_Info.class,
                M_B_System_JVM_Info.class, M_B_System_sensor_Info.class, M_B_System_Network_Info.class,
                M_B_System_SIM_Info.class, M_B_System_CPU_Info.class, M_B_System_Memory_Details.class };
        for (int i = 0; i < labels.length; i++) {
            // A fresh System info is opened on each pass because a tap on a row finishes the
            // activity, as the loop asserts.
            M_B_System_Info info = open(M_B_System_Info.class);
            info.findViewById(labels[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(info));
            assertTrue(info.isFinishing());
        }
        M_B_System_Info info = open(M_B_System_Info.class);
        info.findViewById(R.id.btn_taskman).performClick();
        assertEquals(M_B_Task_Killer.class.getName(), nextStarted(info));
        // Reopened because the previous tap finished this instance; the queue of the new instance
        // starts empty.
        info = open(M_B_System_Info.class);
        info.findViewById(R.id.btn_info).performClick();
        assertEquals(M_B_Info.class.getName(), nextStarted(info));
        info = open(M_B_System_Info.class);
        info.findViewById(R.id.btn_home).performClick();
        // Home is checked only by finishing; no started activity is asserted for it.
        assertTrue(info.isFinishing());
    }

    @Test
    public void deviceScreenShowsManufacturerAndModel() {
        // The lower-case manufacturer is set on purpose: the screen shows "Google", so it
        // capitalises the first letter, while the model is shown as it was set.
        ShadowBuild.setManufacturer("google");
        ShadowBuild.setModel("Pixel 5");
        M_B_System_Device_Info device = open(M_B_System_Device_Info.class);
        assertEquals("Google", text(device, R.id.txtManufacturer));
        assertEquals("Pixel 5", text(device, R.id.txtModel));
        assertEquals("" + Build.VERSION.SDK_INT, text(device, R.id.txtsdk_Version));
        assertBackAndShare(device, R.id.llModel, "Model", "Pixel 5");
    }

    @Test
    public void platformScreenShowsNotAvailableForAMissingProperty() {
        // clearProperty returns the old value, and the finally block puts it back so that later
        // tests in the same JVM see the real architecture.
        String arch = System.clearProperty("os.arch");
        try {
            M_B_System_Platform_Info platform = open(M_B_System_Platform_Info.class);
            assertEquals(System.getProperty("os.name"), text(platform, R.id.txtSystem_OS));
            assertEquals(notAvailable, text(platform, R.id.txtSystem_architecture));
            // The share payload carries the not_available text itself, not an empty value.
            assertBackAndShare(platform, R.id.llSystem_architecture, "Architecture", notAvailable);
        } finally {
            System.setProperty("os.arch", arch);
        }
    }

    @Test
    public void jvmScreenShowsTheVirtualMachine() {
        // Only the vendor is removed; name and version are compared with the live JVM properties,
        // because the screen reads the same System properties.
        String vendor = System.clearProperty("java.vm.vendor");
        try {
            M_B_System_JVM_Info jvm = open(M_B_System_JVM_Info.class);
            assertEquals(System.getProperty("java.vm.name"), text(jvm, R.id.txtJVM_Name));
            assertEquals(System.getProperty("java.vm.version"), text(jvm, R.id.txtJVM_Version));
            assertEquals(notAvailable, text(jvm, R.id.txtJVM_Vendor));
            // This screen is checked for back navigation only; its rows are not tapped.
            jvm.onBackPressed();
            assertEquals(M_B_System_Info.class.getName(), nextStarted(jvm));
        } finally {
            System.setProperty("java.vm.vendor", vendor);
        }
    }

    @Test
    public void sensorScreenTellsPresentFromAbsentSensors() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's sensor manager starts with no sensors, so only these two report as present
        // and any other type, here the gyroscope, reads "Not supported".
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        M_B_System_sensor_Info sensor = open(M_B_System_sensor_Info.class);
        assertEquals("Supported", text(sensor, R.id.txtAccelerometer));
        assertEquals("Supported", text(sensor, R.id.txtLight_Sensor));
        assertEquals("Not supported", text(sensor, R.id.txtGyroscope));
        assertBackAndShare(sensor, R.id.llGyroscope, "Gyroscope", "Not supported");
    }

    @Test
    public void networkScreenShowsOperatorWifiAndLocalAddresses() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Example Tel");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        M_B_System_Network_Info network = open(M_B_System_Network_Info.class);
        assertEquals("Example Tel", text(network, R.id.txtOperator_Name));
        assertEquals("192.168.1.5", text(network, R.id.txtWIFI_IP_Address));

        // this machine's interfaces are the device's
        List<String> v4 = new ArrayList<>(), v6 = new ArrayList<>();
        // The expected values are built from the host's real interfaces: every non-loopback
        // address, sorted into IPv4 or IPv6 by its InetAddress class.
        for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                if (!address.isLoopbackAddress()) {
                    (address instanceof Inet4Address ? v4 : v6).add(address.getHostAddress());
                }
            }
        }
        List<String> all = new ArrayList<>(v4);
        all.addAll(v6);
        // Which address the screen picks is not pinned down: any member of the matching list
        // passes, and an empty list requires not_available.
        assertTrue(all.isEmpty() ? text(network, R.id.txtLocal_IP_Address).equals(notAvailable)
                : all.contains(text(network, R.id.txtLocal_IP_Address)));
        assertTrue(v4.isEmpty() ? text(network, R.id.txtIPV4).equals(notAvailable)
                : v4.contains(text(network, R.id.txtIPV4)));
        assertTrue(v6.isEmpty() ? text(network, R.id.txtIPV6).equals(notAvailable)
                : v6.contains(text(network, R.id.txtIPV6)));
        // The IPv4 row is shared with whatever text the screen shows, so this also holds when that
        // text is not_available.
        assertBackAndShare(network, R.id.llIPV4, "IPv4 address", text(network, R.id.txtIPV4));
    }

    @Test
    public void simScreenShowsTheOperatorAndNotAvailableForAnEmptyCountry() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperatorName("Example Tel");
        // An empty country code is treated like a missing one and is shown as not_available.
        shadowOf(telephony).setSimCountryIso("");
        // PHONE_TYPE_GSM is expected to show as the word "GSM".
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        M_B_System_SIM_Info sim = open(M_B_System_SIM_Info.class);
        assertEquals("Example Tel", text(sim, R.id.txtSIM_card_operator_name));
        assertEquals(notAvailable, text(sim, R.id.txtSIM_card_country_ISO));
        assertEquals("GSM", text(sim, R.id.txtPhone_type));
        assertBackAndShare(sim, R.id.llSIM_card_operator_name, "SIM operator name", "Example Tel");
    }

    @Test
    public void cpuScreenShowsProcessorCoresAndAbi() throws Exception {
        // Only the first ABI in the list, "arm64-v8a", is expected on screen.
        ShadowBuild.setSupportedAbis(new String[] { "arm64-v8a", "armeabi-v7a" });
        String processor = notAvailable;
        // The expected processor comes from the host's /proc/cpuinfo: the part after the colon of
        // the first line starting with "model name" or "Processor", trimmed; when no line matches,
        // not_available is expected.
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.startsWith("model name") || line.startsWith("Processor")) {
                    processor = line.substring(line.indexOf(':') + 1).trim();
                    break;
                }
            }
        }
        M_B_System_CPU_Info cpu = open(M_B_System_CPU_Info.class);
        assertEquals(processor, text(cpu, R.id.txtCPU_Processor));
        // The core count is compared with the JVM's availableProcessors, shown as a plain number.
        assertEquals("" + Runtime.getRuntime().availableProcessors(), text(cpu, R.id.txtCPU_Cores));
        assertEquals("arm64-v8a", text(cpu, R.id.txtCPU_ABI));
        cpu.onBackPressed();
        assertEquals(M_B_System_Info.class.getName(), nextStarted(cpu));
    }

    @Test
    public void memoryScreenShowsRamAndInternalStorage() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // RAM is shown in 1000-based gigabytes with two decimals: 4000000000 / 10^9 = "4.00 GB"
        // and 1500000000 / 10^9 = "1.50 GB".
        memoryInfo.totalMem = 4000000000L;
        memoryInfo.availMem = 1500000000L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // The arguments are block count 1000, free blocks 400 and available blocks 250, with
        // Robolectric's 4096-byte block. Total is 1000 × 4096 = 4096000 bytes, shown as "4.10 MB".
        // Free is 250 × 4096 = 1024000 bytes, shown as "1.02 MB", so the screen counts available
        // blocks, not free ones, in 1000-based megabytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 250);
        M_B_System_Memory_Details memory = open(M_B_System_Memory_Details.class);
        assertEquals("4.00 GB", text(memory, R.id.txtRAM_Total));
        assertEquals("1.50 GB", text(memory, R.id.txtRAM_Available));
        assertEquals("4.10 MB", text(memory, R.id.txtInternal_Total));
        assertEquals("1.02 MB", text(memory, R.id.txtInternal_Free));
        memory.onBackPressed();
        assertEquals(M_B_System_Info.class.getName(), nextStarted(memory));
    }

    @Test
    public void shareCopyCopiesAndSharesTheValue() {
        // "str_lbl" and "str_data" are the same extras that the System info screens put on their
        // share intents, checked in assertBackAndShare.
        Intent intent = new Intent(app, DS_Share_Copy.class).putExtra("str_lbl", "Model").putExtra("str_data", "Pixel 5");
        DS_Share_Copy share = Robolectric.buildActivity(DS_Share_Copy.class, intent).setup().get();
        assertEquals("Model", text(share, R.id.lblShare));
        assertEquals("Pixel 5", text(share, R.id.txtShare));

        share.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read from the first item of the primary clip.
        assertEquals("Pixel 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.btnShare).performClick();
        // Share starts a chooser, not a send, so the ACTION_SEND intent is unwrapped from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Pixel 5", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void infoScreenShowsNameVersionAndTheBar() {
        M_B_Info info = open(M_B_Info.class);
        assertEquals("Clean Boost Optimizer", text(info, R.id.txtApp_Name));
        assertEquals("Version 1.0", text(info, R.id.txtVersion));
        info.findViewById(R.id.btn_home).performClick();
        // Unlike home on System info, home here also starts the main page before finishing.
        assertEquals(M_B_Main_Page.class.getName(), nextStarted(info));
        assertTrue(info.isFinishing());
    }
}
