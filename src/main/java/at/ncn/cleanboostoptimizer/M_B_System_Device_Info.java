/*
 * Shows one screen of device facts: manufacturer, model, OS release, SDK level, Android ID,
 * telephony device ID, and screen size and density. onCreate binds the views and sets their fonts,
 * then fills each value in its own try block, so a failing lookup only logs and leaves that field
 * with its layout text. getDevice_MANUFACTURER, getDevice_MODEL and capitalize build the
 * manufacturer and model strings, and onCreate strips the manufacturer prefix back off the model.
 * Tapping a row passes its value and label to DS_Share_Copy. The four bottom buttons go through
 * onClick to other screens and close this one.
 */
package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 M_B_System_Device_Info -
 Shows Device information
 */
public class M_B_System_Device_Info extends Activity implements View.OnClickListener {

    /**
     * The four bottom navigation buttons and the heading; the buttons are wired to this activity's
     * onClick, which tells them apart by view id.
     */
    private TextView txtInfo, txtSysInfo, txtHome, txtTask_Killer, heading;
    /**
     * Value views, each filled once in onCreate and read back by the matching row's click
     * listener.
     */
    private TextView txtManufacturer, txtModel, txtDevice_ID, txtAndroid_ID;
    private TextView txtOS_Version, txtsdk_Version, txtScreen_Resolution, txtScreen_Density;
    /**
     * Label views, whose text is sent with the value so the copy/share screen can show what the
     * value is.
     */
    private TextView lblManufacturer, lblModel, lblDevice_ID, lblAndroid_ID,
                         lblOS_Version, lblsdk_Version, lblScreen_Resolution, lblScreen_Density;
    /**
     * Row containers; a tap anywhere on a row starts that row's copy/share action.
     */
    private LinearLayout llManufacturer, llModel, llDevice_ID, llAndroid_ID,
                         llOS_Version, llsdk_Version, llScreen_Resolution, llScreen_Density;
    /**
     * Fetched in onCreate before the device-ID lookup, which is its only use here.
     */
    private TelephonyManager telephonyManager;
    /**
     * Set after the device values are filled; it marks this screen as "DeviceInfo" and sends one
     * view hit per onCreate.
     */
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.m_b_system_device_info);
        // The banner ad is requested first, so it loads while the rest of the screen is being
        // filled.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").addTestDevice("").build();
        adView.loadAd(adRequest);

        // ***Find Text View**********
        txtManufacturer = (TextView) findViewById(R.id.txtManufacturer);
        txtModel = (TextView) findViewById(R.id.txtModel);
        txtDevice_ID = (TextView) findViewById(R.id.txtDevice_ID);
        txtAndroid_ID = (TextView) findViewById(R.id.txtAndroid_ID);
        txtOS_Version = (TextView) findViewById(R.id.txtOS_Version);
        txtsdk_Version = (TextView) findViewById(R.id.txtsdk_Version);
        txtScreen_Resolution = (TextView) findViewById(R.id.txtScreen_Resolution);
        txtScreen_Density = (TextView) findViewById(R.id.txtScreen_Density);
        // ***Set Fonts for Text View**********
        txtManufacturer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtModel.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtDevice_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtAndroid_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtOS_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtsdk_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtScreen_Resolution.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtScreen_Density.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        txtManufacturer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTL));
        // -----------------------
        // Find Label
        lblAndroid_ID = (TextView) findViewById(R.id.lblAndroid_ID);
        lblDevice_ID = (TextView) findViewById(R.id.lblDevice_ID);
        lblManufacturer = (TextView) findViewById(R.id.lblManufacturer);
        lblModel = (TextView) findViewById(R.id.lblModel);
        lblOS_Version = (TextView) findViewById(R.id.lblOS_Version);
        lblsdk_Version = (TextView) findViewById(R.id.lblsdk_Version);
        lblScreen_Resolution = (TextView) findViewById(R.id.lblScreen_Resolution);
        lblScreen_Density = (TextView) findViewById(R.id.lblScreen_Density);
        // ***Set Fonts for Label**********
        lblAndroid_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        lblDevice_ID.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        lblManufacturer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        lblModel.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        lblOS_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        lblsdk_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        lblScreen_Resolution.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        lblScreen_Density.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        // -----------------------
        // Find LinearLayout
        llAndroid_ID = (LinearLayout) findViewById(R.id.llAndroid_ID);
        llDevice_ID = (LinearLayout) findViewById(R.id.llDevice_ID);
        llManufacturer = (LinearLayout) findViewById(R.id.llManufacturer);
        llModel = (LinearLayout) findViewById(R.id.llModel);
        llOS_Version = (LinearLayout) findViewById(R.id.llOS_Version);
        llsdk_Version = (LinearLayout) findViewById(R.id.llsdk_Version);
        llScreen_Resolution = (LinearLayout) findViewById(R.id.llScreen_Resolution);
        llScreen_Density = (LinearLayout) findViewById(R.id.llScreen_Density);
        // Device ID
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // -----------------------
        txtHome = (TextView) findViewById(R.id.btn_home);
        txtSysInfo = (TextView) findViewById(R.id.btn_sysinfo);
        txtTask_Killer = (TextView) findViewById(R.id.btn_taskman);
        txtInfo = (TextView) findViewById(R.id.btn_info);

        // ***Set Fonts for Buttons and Heading**********
        heading = (TextView) findViewById(R.id.heading);
        txtHome.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        txtSysInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        txtTask_Killer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        txtInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB));
        // The heading alone also gets Typeface.BOLD on top of the bold font.
        heading.setTypeface(M_B_Constant_Data.font_style(M_B_System_Device_Info.this, M_B_Constant_Data.font_COPRGTB),
                Typeface.BOLD); // Font Face


        // All four buttons share one listener, this activity, so adding a button means adding a
        // case to onClick.
        txtHome.setOnClickListener(this);
        txtSysInfo.setOnClickListener(this);
        txtTask_Killer.setOnClickListener(this);
        txtInfo.setOnClickListener(this);

        // Manufacturer and model
        try {
            // Already capitalized, so it matches the prefix getDevice_MODEL builds. For example,
            // "samsung" becomes "Samsung".
            String str_manufacturer = getDevice_MANUFACTURER();
            if (str_manufacturer != null) {
                String model = getDevice_MODEL();
                // The model shown is the full model string without a leading "Manufacturer ".
                // For example, with manufacturer "Google" and model "Pixel 5", getDevice_MODEL
                // gives "Google Pixel 5" and this yields "Pixel 5"; a model such as "GoogleX" is
                // shown whole.
                String str_model = model.startsWith(str_manufacturer + " ")
                        ? model.substring(str_manufacturer.length() + 1) : model;
                txtManufacturer.setText(str_manufacturer);
                if (str_model != null) {
                    txtModel.setText(str_model);
                } else {
                    txtModel.setText(getResources().getString(R.string.not_available));
                }

            } else {
                txtManufacturer.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("str_manufacturer", "" + e.toString());

        }
        // Android OS Version
        try {
            // RELEASE is the user-visible version string, for example "11", shown as is.
            String myVersion = android.os.Build.VERSION.RELEASE; // Get Android Version
            if (myVersion != null) {
                txtOS_Version.setText("" + myVersion);
            } else {
                txtOS_Version.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("myVersion", "" + e.toString());

        }
        try {
            // SDK_INT is the API level, for example 30. A zero value shows the not-available text.
            int sdkVersion = android.os.Build.VERSION.SDK_INT; // Get SDK Version
            if (sdkVersion != 0) {
                Log.e("DeviceSoftwareVersion", "" + sdkVersion);
                txtsdk_Version.setText("" + sdkVersion);
            } else {
                txtsdk_Version.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.i("sdkVersion", "" + e.toString());

        }
        // ANDROID_ID
        try {
            // Read through the base context's content resolver; a null result shows the
            // not-available text.
            String ANDROID_ID = Settings.Secure.getString(getBaseContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (ANDROID_ID != null) {
                txtAndroid_ID.setText("" + ANDROID_ID);
            } else {
                txtAndroid_ID.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("ANDROID_ID", "" + e.toString());

        }
        // device_id
        try {
            // If the call throws, for example when the app lacks the phone-state permission, the
            // catch only logs and the field keeps its layout text.
            String device_id = telephonyManager.getDeviceId();
            if (device_id != null) {
                txtDevice_ID.setText("" + device_id);
            } else {
                txtDevice_ID.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("device_id", "" + e.toString());

        }
        // Screen Resolution
        try {
            int height = 0;
            int width = 0;
            int density = 0;
            // Metrics are read from the window's default display, so the sizes are in physical
            // pixels. For example, width 1080 and height 2340 with densityDpi 440 show "1080 x
            // 2340 px" and "440 dpi".
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            height = metrics.heightPixels;
            width = metrics.widthPixels;
            density = metrics.densityDpi;
            txtScreen_Resolution.setText(width + " x " + height + " px");
            txtScreen_Density.setText(density + " dpi");
        } catch (Exception e) {
            Log.e("txtScreen_Resolution", "" + e.toString());

        }

        // The cast requires the app's Application object to be an Analytics instance. This runs
        // outside any try block, so a failure here ends onCreate.
        tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("DeviceInfo");
		tracker.send(new HitBuilders.AppViewBuilder().build());

        // Text Copy
        llAndroid_ID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtAndroid_ID.getText().toString();
				String str_lbl = lblAndroid_ID.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

                Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });
        // Same copy/share hand-off as the Android ID row, for the telephony device ID.
        llDevice_ID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtDevice_ID.getText().toString();
				String str_lbl = lblDevice_ID.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });
        // Same hand-off, using the capitalized manufacturer shown on screen.
        llManufacturer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtManufacturer.getText().toString();
				String str_lbl = lblManufacturer.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });
        // Same hand-off, using the model with the manufacturer prefix already removed.
        llModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtModel.getText().toString();
				String str_lbl = lblModel.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });
        // Same hand-off, for the OS release string.
        llOS_Version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtOS_Version.getText().toString();
				String str_lbl = lblOS_Version.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });
        // Same hand-off, for the API level as text.
        llsdk_Version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtsdk_Version.getText().toString();
				String str_lbl = lblsdk_Version.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });
        // Same hand-off, for the "width x height px" text.
        llScreen_Resolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtScreen_Resolution.getText().toString();
				String str_lbl = lblScreen_Resolution.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });
        // Same hand-off, for the "N dpi" text.
        llScreen_Density.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data = txtScreen_Density.getText().toString();
				String str_lbl = lblScreen_Density.getText().toString();
				if(str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Each case starts its target screen and then finishes this one, so this activity does not
        // stay under the new screen. An id with no case does nothing.
        switch (v.getId()) {
            case R.id.btn_home:
                startActivity(new Intent(M_B_System_Device_Info.this, M_B_Main_Page.class));
                finish();
                break;
            case R.id.btn_info:
                startActivity(new Intent(M_B_System_Device_Info.this, M_B_Info.class));
                finish();
                break;
            case R.id.btn_sysinfo:
                startActivity(new Intent(M_B_System_Device_Info.this, M_B_System_Info.class));
                finish();
                break;
            case R.id.btn_taskman:
                startActivity(new Intent(M_B_System_Device_Info.this, M_B_Task_Killer.class));
                finish();
                break;
        }

    }

    /**
     * Returns true only when the package has a launch intent and the start call returns. Otherwise
     * it opens the store details page for the package through this activity and returns false.
     */
    public boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            // A missing launch intent is turned into an exception so that it reaches the same
            // store-page fallback as a failed start.
            if (i == null) {
                throw new PackageManager.NameNotFoundException();
            }
            // Adds the launcher category to the intent from getLaunchIntentForPackage before
            // starting it.
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            // Open the store page if the app isn't installed
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                                                                    + packageName)));
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the default resume handling; the values are not refreshed here, only
        // in onCreate.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Starts the system info screen before the default back handling finishes this activity,
        // so back always leads there, not to whatever screen opened this one.
        startActivity(new Intent(M_B_System_Device_Info.this, M_B_System_Info.class));
        super.onBackPressed();
    }


    /**
     * Returns Build.MANUFACTURER with its first letter upper-cased, or an empty string when the
     * manufacturer is null or empty.
     */
    public String getDevice_MANUFACTURER() {
        String manufacturer = Build.MANUFACTURER;
        return capitalize(manufacturer);
    }

    /**
     * The prefix test is case-sensitive against the capitalized manufacturer. With manufacturer
     * "samsung" and model "SM-G991B" it returns "Samsung SM-G991B". With model "samsung x" the
     * test fails and the result is "Samsung samsung x", which onCreate strips back to "samsung x".
     */
    public String getDevice_MODEL() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(getDevice_MANUFACTURER())) {
            return capitalize(model);
        } else {
            // The raw model follows the capitalized manufacturer unchanged, so only the
            // manufacturer's first letter is altered.
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character changes; the rest of the string is kept as is, so "lge" becomes
     * "Lge", not "LGE".
     */
    private String capitalize(String s) {
        // Null and empty input both give an empty string, so callers never get null back from this
        // method.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // An already upper-case first letter returns the same string without building a new one.
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


}
