/*
 * Shows the OS name, kernel version, CPU architecture and default charset as the Java runtime
 * reports them, on one screen with a banner ad and an analytics screen hit. onCreate binds the
 * views, applies fonts from M_B_Constant_Data, fills each value view and registers click handlers.
 * Tapping a value row passes that row's caption and value to DS_Share_Copy. The four navigation
 * views go through onClick, which starts the chosen screen and finishes this one, and Back opens
 * M_B_System_Info before closing.
 */
package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.nio.charset.Charset;

/**
 * Acts as its own click listener for the navigation views; the value rows use separate anonymous
 * listeners.
 */
public class M_B_System_Platform_Info extends Activity implements View.OnClickListener {
	/**
	 * lbl views hold the row captions and txt views hold the matching values; heading and the four
	 * btn_ views form the title and navigation bar.
	 */
	private TextView lblSystem_OS, lblSystem_OS_Version, lblSystem_Encoding, lblSystem_architecture, txtSystem_OS,
			txtSystem_OS_Version, txtSystem_Encoding, txtSystem_architecture, heading, txtHome, txtSysInfo,
			txtTask_Killer, txtInfo;
	/**
	 * Row containers that act as tap targets; each one shares the caption and value it contains.
	 */
	private LinearLayout llSystem_OS, llSystem_OS_Version, llSystem_Encoding, llSystem_architecture;
	/**
	 * Analytics tracker, assigned in onCreate and used only for the single screen-view hit.
	 */
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups return null and the
		// setTypeface calls below throw.
		setContentView(R.layout.m_b_system_platform_info);
		// The ad is requested as soon as the views exist; devices registered through addTestDevice
		// get test ads instead of live ones.
		AdView ad = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
				.build();
		ad.loadAd(adRequest);
		llSystem_OS = (LinearLayout) findViewById(R.id.llSystem_OS);
		llSystem_OS_Version = (LinearLayout) findViewById(R.id.llSystem_OS_Version);
		llSystem_Encoding = (LinearLayout) findViewById(R.id.llSystem_Encoding);
		llSystem_architecture = (LinearLayout) findViewById(R.id.llSystem_architecture);
		// labels
		lblSystem_OS = (TextView) findViewById(R.id.lblSystem_OS);
		lblSystem_OS_Version = (TextView) findViewById(R.id.lblSystem_OS_Version);
		lblSystem_Encoding = (TextView) findViewById(R.id.lblSystem_Encoding);
		lblSystem_architecture = (TextView) findViewById(R.id.lblSystem_architecture);

		// Captions and navigation texts use font_COPRGTB and values use font_COPRGTL, which
		// visually separates labels from data.
		lblSystem_OS.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSystem_OS_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSystem_Encoding.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSystem_architecture.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));

		lblSystem_OS.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));

		// value text views
		txtSystem_OS = (TextView) findViewById(R.id.txtSystem_OS);
		txtSystem_OS_Version = (TextView) findViewById(R.id.txtSystem_OS_Version);
		txtSystem_Encoding = (TextView) findViewById(R.id.txtSystem_Encoding);
		txtSystem_architecture = (TextView) findViewById(R.id.txtSystem_architecture);

		txtSystem_OS.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSystem_OS_Version.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSystem_Encoding.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSystem_architecture.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtHome = (TextView) findViewById(R.id.btn_home);
		txtSysInfo = (TextView) findViewById(R.id.btn_sysinfo);
		txtTask_Killer = (TextView) findViewById(R.id.btn_taskman);
		txtInfo = (TextView) findViewById(R.id.btn_info);
		heading = (TextView) findViewById(R.id.heading);

		txtHome.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		txtSysInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		txtTask_Killer.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		txtInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		// The heading uses the caption typeface with bold style requested on top of it.
		heading.setTypeface(M_B_Constant_Data.font_style(M_B_System_Platform_Info.this,
				M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);

		// All four navigation views share this activity's onClick, which dispatches on the view
		// id.
		txtHome.setOnClickListener(this);
		txtSysInfo.setOnClickListener(this);
		txtTask_Killer.setOnClickListener(this);
		txtInfo.setOnClickListener(this);
		// Each value is read in its own try block, so a failure for one (for example a
		// SecurityException from System.getProperty) is only logged and the other rows are still
		// filled; the failed row keeps whatever text the layout gives it.
		try {
			String kernel_OS_name = System.getProperty("os.name");
			// A null property shows the not_available string resource instead of leaving the row
			// blank.
			if (kernel_OS_name != null) {
				txtSystem_OS.setText(kernel_OS_name);
			} else {
				txtSystem_OS.setText(M_B_System_Platform_Info.this.getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("kernel_OS_name", "" + e.toString());
		}
		try {
			String kernel_OS_Version = System.getProperty("os.version");
			if (kernel_OS_Version != null) {
				txtSystem_OS_Version.setText(kernel_OS_Version);
			} else {
				txtSystem_OS_Version.setText(M_B_System_Platform_Info.this.getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("kernel_OS_Version", "" + e.toString());
		}
		try {
			String os_arch = System.getProperty("os.arch");
			if (os_arch != null) {
				txtSystem_architecture.setText(os_arch);
			} else {
				txtSystem_architecture.setText(M_B_System_Platform_Info.this.getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("os_arch", "" + e.toString());
		}
		try {
			// The encoding row shows the display name of the runtime's default Charset rather than
			// a system property.
			String charsetName = Charset.defaultCharset().displayName();
			if (charsetName != null) {
				txtSystem_Encoding.setText(charsetName);

			} else {
				txtSystem_Encoding.setText(M_B_System_Platform_Info.this.getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("System_code", "" + e.toString());
		}
		// The listener reads the text shown at click time, so it shares whatever onCreate set: the
		// real value or the not_available text.
		llSystem_OS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String str_data = txtSystem_OS.getText().toString();
				String str_lbl = lblSystem_OS.getText().toString();
				if (str_data == null)
					str_data = "";
				// Caption and value travel under the keys "str_data" and "str_lbl", and the
				// receiving activity must read the same keys.
				Intent share_intent = new Intent(M_B_System_Platform_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share_intent.putExtras(bundle);
				startActivity(share_intent);
			}
		});
		// The application object is cast to Analytics, so this screen needs the app's Application
		// class to be Analytics or this line throws ClassCastException.
		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		// The screen name is set before the hit is sent so that the view is recorded as
		// "PlatformInfo".
		tracker.setScreenName("PlatformInfo");
		tracker.send(new HitBuilders.AppViewBuilder().build());
		// Same sharing flow as the OS row, applied to the kernel version row.
		llSystem_OS_Version.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String str_data = txtSystem_OS_Version.getText().toString();
				String str_lbl = lblSystem_OS_Version.getText().toString();
				if (str_data == null)
					str_data = "";
				Intent share_intent = new Intent(M_B_System_Platform_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share_intent.putExtras(bundle);
				startActivity(share_intent);
			}
		});
		// Same sharing flow, applied to the encoding row.
		llSystem_Encoding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String str_data = txtSystem_Encoding.getText().toString();
				String str_lbl = lblSystem_Encoding.getText().toString();
				if (str_data == null)
					str_data = "";
				Intent share_intent = new Intent(M_B_System_Platform_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share_intent.putExtras(bundle);
				startActivity(share_intent);
			}
		});
		// Same sharing flow, applied to the architecture row.
		llSystem_architecture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String str_data = txtSystem_architecture.getText().toString();
				String str_lbl = lblSystem_architecture.getText().toString();
				if (str_data == null)
					str_data = "";
				Intent share_intent = new Intent(M_B_System_Platform_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share_intent.putExtras(bundle);
				startActivity(share_intent);
			}
		});

	}

	/**
	 * Each branch starts its target and then finishes this activity, so navigation replaces the
	 * screen instead of stacking it; any other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_home:
			startActivity(new Intent(this, M_B_Main_Page.class));
			this.finish();
			break;

		case R.id.btn_sysinfo:
			startActivity(new Intent(this, M_B_System_Info.class));
			this.finish();
			break;
		case R.id.btn_taskman:
			startActivity(new Intent(this, M_B_Task_Killer.class));
			this.finish();
			break;
		case R.id.btn_info:
			startActivity(new Intent(this, M_B_Info.class));
			this.finish();
			break;
		}
	}

	/**
	 * Returns true when the package's launch intent started; otherwise it opens the package's Play
	 * Store details page and returns false.
	 */
	public boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		try {
			Intent i = manager.getLaunchIntentForPackage(packageName);
			// A missing launch intent is turned into NameNotFoundException so that it reaches the
			// same catch as any other failure, and the store fallback runs.
			if (i == null) {
				throw new PackageManager.NameNotFoundException();
			}
			// Adds the launcher category to the intent returned by the package manager before
			// starting it through the given context.
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
			return true;
		} catch (Exception e) {
			// The fallback is started through this activity rather than through the context
			// argument, with the package name appended as the id query parameter.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ packageName)));
			return false;

		}
	}

	@Override
	public void onBackPressed() {

		// M_B_System_Info is started before super.onBackPressed finishes this activity, so Back
		// lands on the system info screen instead of whatever screen lies below.
		startActivity(new Intent(M_B_System_Platform_Info.this, M_B_System_Info.class));
		super.onBackPressed();

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
