package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Info screen: the app's name and version, and the bottom bar.
 */
public class M_B_Info extends Activity implements View.OnClickListener {
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_info);
		for (int id : new int[] { R.id.btn_home, R.id.btn_sysinfo, R.id.btn_taskman, R.id.btn_info }) {
			TextView button = (TextView) findViewById(id);
			button.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
			button.setOnClickListener(this);
		}
		TextView txtApp_Name = (TextView) findViewById(R.id.txtApp_Name);
		TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
		txtApp_Name.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);
		txtVersion.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		// A version that cannot be read leaves the layout text.
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			txtVersion.setText(getString(R.string.Version) + " " + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("versionName", "" + e.toString());
		}

		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("Info");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Like the other screens' bars, each button starts its screen and finishes this one. Info is
	 * this screen, so its button does nothing here.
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
		}
	}
}
