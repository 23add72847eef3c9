/*
 * Presents a hub of system-information categories. onCreate reads a stored size flag to choose the
 * phone or tablet layout, then loads a banner ad, sets one font on every label and reports a
 * screen view to analytics. Each category label gets its own listener that opens a detail screen
 * and finishes this one. The shared onClick handles the bottom navigation labels, and openApp
 * launches another installed app, falling back to that app's store page.
 */
package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.Analytics.TrackerName;
import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class M_B_System_Info extends Activity implements OnClickListener {

	/**
	 * These are filled by findViewById in onCreate. The navigation labels share this activity as
	 * their listener, while each category label has its own anonymous listener.
	 */
	private TextView txtdeviceinfo, txtPlatform_Info, txtJVM_Info, txtHome,
			txtSysInfo, txtTask_Killer, txtInfo, txtCPU_Details,
			txtMemory_Details, txtSensor_Details, txtNetwork_Details,
			txtSim_Details, heading;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * This defaults to 2 when nothing was stored, which selects the phone layout. Only values
	 * above 2, for example 3, select the tablet layout.
	 */
	private int devicesize_flag;
	
	
	/**
	 * This comes from the Application object, so the manifest's application class must be
	 * Analytics or the cast in onCreate throws ClassCastException.
	 */
	Tracker tracker ;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// load shared preference
		preferences = PreferenceManager.getDefaultSharedPreferences(M_B_System_Info.this);
		editor = preferences.edit();
		devicesize_flag = preferences.getInt("devicesize_flag", 2);

		if (devicesize_flag <= 2) {
			setContentView(R.layout.m_b_system_info);
		}

		else {
			setContentView(R.layout.m_b_system_info_tablet);
		}

		// This must follow setContentView because findViewById searches only the inflated layout.
		// Both layouts therefore need an adView id, or loadAd throws NullPointerException.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		
		// Devices registered with addTestDevice receive test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("")        
        .build();
		
		mAdView.loadAd(adRequest);

		txtdeviceinfo = (TextView) findViewById(R.id.txtdeviceinfo);
		txtPlatform_Info = (TextView) findViewById(R.id.txtPlatform_Info);
		txtJVM_Info = (TextView) findViewById(R.id.txtJVM_Info);

		txtSensor_Details = (TextView) findViewById(R.id.txtSensor_Details);
		txtNetwork_Details = (TextView) findViewById(R.id.txtNetwork_Details);
		txtCPU_Details = (TextView) findViewById(R.id.txtCPU_Details);
		txtSim_Details = (TextView) findViewById(R.id.txtSim_Details);
		txtMemory_Details = (TextView) findViewById(R.id.txtMemory_Details);

		txtdeviceinfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));

		txtPlatform_Info.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtJVM_Info.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));

		txtSensor_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtNetwork_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtCPU_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtSim_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtMemory_Details.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));

		txtHome = (TextView) findViewById(R.id.btn_home);
		txtSysInfo = (TextView) findViewById(R.id.btn_sysinfo);
		txtTask_Killer = (TextView) findViewById(R.id.btn_taskman);
		txtInfo = (TextView) findViewById(R.id.btn_info);
		heading = (TextView) findViewById(R.id.heading);

		txtHome.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtSysInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtTask_Killer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB));
		// The extra style argument makes the heading bold, unlike every other label.
		heading.setTypeface(M_B_Constant_Data.font_style(M_B_System_Info.this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);

		txtHome.setOnClickListener(this);
		txtSysInfo.setOnClickListener(this);
		txtTask_Killer.setOnClickListener(this);
		txtInfo.setOnClickListener(this);
		
		// setScreenName must come before send, because the tracker attaches the screen name to
		// hits sent after it is set.
		tracker = ((Analytics) getApplication()).getTracker(TrackerName.APP_TRACKER);

		tracker.setScreenName("SystemInfo");
		tracker.send(new HitBuilders.AppViewBuilder().build());

		txtdeviceinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				// Every category listener follows the same pattern. NO_ANIMATION suppresses the
				// transition, and finish() removes this hub so it does not stay beneath the detail
				// screen.
				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_Device_Info.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();

			}
		});

		txtPlatform_Info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_Platform_Info.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();

			}
		});

		txtJVM_Info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_JVM_Info.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();

			}
		});

		txtSensor_Details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_sensor_Info.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();

			}
		});

		txtNetwork_Details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_Network_Info.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();

			}
		});

		txtSim_Details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_SIM_Info.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();

			}
		});

		txtCPU_Details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_CPU_Info.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();

			}
		});

		txtMemory_Details.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent device_info_intent = new Intent(
						getApplicationContext(),
						M_B_System_Memory_Details.class);
				device_info_intent
						.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(device_info_intent);
				finish();  

			}
		});

	}

	/**
	 * Only btn_home, btn_info and btn_taskman have cases. A tap on btn_sysinfo, which is also
	 * registered, matches no case and does nothing. btn_home only finishes, which shows whatever
	 * activity lies beneath.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.btn_home:

			finish();

			break;

		case R.id.btn_info:

			startActivity(new Intent(M_B_System_Info.this, M_B_Info.class));
			finish();

			break;

		case R.id.btn_taskman:

			startActivity(new Intent(M_B_System_Info.this,
					M_B_Task_Killer.class));
			finish();

			break;

		}

	}

	/**
	 * Returns true only when the package's launcher activity was started, and false when the store
	 * page was opened instead.
	 */
	public boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		try {
			Intent i = manager.getLaunchIntentForPackage(packageName);
			// getLaunchIntentForPackage returns null for a package that is not installed or has no
			// launchable activity. Throwing here sends that case into the same catch path as any
			// other failure.
			if (i == null) {
				throw new PackageManager.NameNotFoundException();
			}
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
			return true;
		} catch (Exception e) {

			// The fallback is started through this activity rather than through the passed
			// context. If no app can handle the VIEW intent, ActivityNotFoundException escapes
			// from this catch block to the caller.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ packageName)));
			return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Back closes this screen without starting another activity, unlike the category and
	 * navigation taps.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
