package at.ncn.cleanboostoptimizer;

import android.app.ActivityManager;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The device's answers where Robolectric's differ from a device's. */
public class TestShadows {

    /**
     * Answers the size query at once, as a device does from a binder thread (the boost waits for
     * it on the main one); a package without stats fails the query, and a silent one never gets
     * its answer.
     */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class ShadowSizeQuery extends ShadowApplicationPackageManager {
        static final Map<String, PackageStats> stats = new HashMap<>();
        static final Set<String> silent = new HashSet<>();

        @Implementation
        protected void getPackageSizeInfoAsUser(String packageName, int userId,
                @ClassName("android.content.pm.IPackageStatsObserver") Object observer) {
            if (silent.contains(packageName)) {
                return;
            }
            if (!stats.containsKey(packageName)) {
                throw new IllegalArgumentException("no such package " + packageName);
            }
            try {
                ((IPackageStatsObserver) observer).onGetStatsCompleted(stats.get(packageName), true);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Records every package killed, where Robolectric keeps only the last. */
    @Implements(ActivityManager.class)
    public static class ShadowKills extends ShadowActivityManager {
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }
    }
}
