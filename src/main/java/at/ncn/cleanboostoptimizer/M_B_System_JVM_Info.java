/*
 * Shows the virtual machine's name, version and vendor, read from system properties, above the
 * shared bottom bar. onCreate styles the four bar buttons and the heading, fills three rows
 * through setRow, then reports a "JVMInfo" screen view. onClick swaps this screen for the chosen
 * one, and Back returns to the system info screen.
 */
package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Screen listing the name, version and vendor of the virtual machine, from the system properties.
 */
public class M_B_System_JVM_Info extends Activity implements View.OnClickListener {
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_system_jvm_info);
		// All four bar buttons share onClick; this screen has no button of its own, so every case
		// starts another screen.
		for (int id : new int[] { R.id.btn_home, R.id.btn_sysinfo, R.id.btn_taskman, R.id.btn_info }) {
			TextView button = (TextView) findViewById(id);
			button.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
			button.setOnClickListener(this);
		}
		((TextView) findViewById(R.id.heading)).setTypeface(
				M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);
		// A property that is unset shows the not_available string.
		setRow(R.id.lblJVM_Name, R.id.txtJVM_Name, System.getProperty("java.vm.name"));
		setRow(R.id.lblJVM_Version, R.id.txtJVM_Version, System.getProperty("java.vm.version"));
		setRow(R.id.lblJVM_Vendor, R.id.txtJVM_Vendor, System.getProperty("java.vm.vendor"));

		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("JVMInfo");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Styles one row, with a bold label and a light value, and shows the value, or the
	 * not_available string when it is null; the CPU screen has the same helper.
	 */
	private void setRow(int lblId, int txtId, String value) {
		TextView txt = (TextView) findViewById(txtId);
		((TextView) findViewById(lblId)).setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		txt.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txt.setText(value != null ? value : getString(R.string.not_available));
	}

	@Override
	public void onClick(View v) {
		// Each case starts the target and then finishes this screen, so moving along the bar
		// leaves this screen out of the back stack.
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
	 * Back always leads to M_B_System_Info, as from the other detail screens.
	 */
	@Override
	public void onBackPressed() {
		// The target is started first, and then super.onBackPressed finishes this activity, so the
		// two screens swap in one step.
		startActivity(new Intent(this, M_B_System_Info.class));
		super.onBackPressed();
	}
}
