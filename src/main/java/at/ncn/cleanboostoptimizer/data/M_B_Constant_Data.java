package at.ncn.cleanboostoptimizer.data;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.StatFs;

/**
 * Fonts and internal storage figures shared by every screen.
 */
public class M_B_Constant_Data {

    /** Asset paths of the two fonts: bold for headings, labels and buttons, light for values. */
    public static final String font_COPRGTB = "fonts/COPRGTB.TTF";
    public static final String font_COPRGTL = "fonts/COPRGTL.TTF";

    /**
     * Loads the given font from the app's assets.
     */
    public static Typeface font_style(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    /**
     * Size of internal storage (the data partition), in bytes.
     */
    public static long getTotalMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /**
     * Free space on internal storage that apps can use, in bytes.
     */
    public static long getFreeMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
