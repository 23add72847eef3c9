/*
 * Shows total and available RAM from the activity manager, and total and free internal storage
 * from StatFs, each as a byte count. onCreate styles the bar and heading, gathers the four
 * figures, passes each through setRow for formatting, and reports a "MemoryInfo" screen view.
 * onClick and Back navigate as on the other detail screens.
 */
package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Screen listing total and available RAM, and total and free internal storage.
 */
public class M_B_System_Memory_Details extends Activity implements View.OnClickListener {
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_system_memory_details);
		for (int id : new int[] { R.id.btn_home, R.id.btn_sysinfo, R.id.btn_taskman, R.id.btn_info }) {
			TextView button = (TextView) findViewById(id);
			button.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
			button.setOnClickListener(this);
		}
		((TextView) findViewById(R.id.heading)).setTypeface(
				M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);
		// getMemoryInfo fills this object in place, so totalMem and availMem are read only after
		// that call.
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		setRow(R.id.lblRAM_Total, R.id.txtRAM_Total, memoryInfo.totalMem);
		setRow(R.id.lblRAM_Available, R.id.txtRAM_Available, memoryInfo.availMem);
		// Storage is the block count, or the available blocks, times the block size. With 1000
		// blocks, 250 of them available, and 4096-byte blocks, that gives 4,096,000 and 1,024,000
		// bytes.
		setRow(R.id.lblInternal_Total, R.id.txtInternal_Total, M_B_Constant_Data.getTotalMemory());
		setRow(R.id.lblInternal_Free, R.id.txtInternal_Free, M_B_Constant_Data.getFreeMemory());

		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("MemoryInfo");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Takes a raw byte count, unlike the string rows of the other detail screens, and does the
	 * formatting here.
	 */
	private void setRow(int lblId, int txtId, long bytes) {
		TextView txt = (TextView) findViewById(txtId);
		((TextView) findViewById(lblId)).setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		txt.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		// true picks units of 1000, so 4,096,000 bytes shows as "4.10 MB" and 1,000,000,000 as
		// "1.00 GB", the forms the main page test expects.
		txt.setText(M_B_Main_Page.humanReadableByteCount(bytes, true));
	}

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
	 * Back always leads to M_B_System_Info, as from the other detail screens.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, M_B_System_Info.class));
		super.onBackPressed();
	}
}
