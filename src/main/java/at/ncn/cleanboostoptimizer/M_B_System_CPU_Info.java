package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Screen listing the processor, the number of cores and the main ABI of the CPU.
 */
public class M_B_System_CPU_Info extends Activity implements View.OnClickListener {
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_system_cpu_info);
		for (int id : new int[] { R.id.btn_home, R.id.btn_sysinfo, R.id.btn_taskman, R.id.btn_info }) {
			TextView button = (TextView) findViewById(id);
			button.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
			button.setOnClickListener(this);
		}
		((TextView) findViewById(R.id.heading)).setTypeface(
				M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);
		// A processor name that cannot be read shows the not_available string.
		setRow(R.id.lblCPU_Processor, R.id.txtCPU_Processor, getProcessor());
		setRow(R.id.lblCPU_Cores, R.id.txtCPU_Cores, "" + Runtime.getRuntime().availableProcessors());
		setRow(R.id.lblCPU_ABI, R.id.txtCPU_ABI, Build.SUPPORTED_ABIS[0]);

		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("CPUInfo");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * The value of the first "model name" (x86) or "Processor" (ARM) line of /proc/cpuinfo, or null
	 * when there is none or the file cannot be read.
	 */
	private String getProcessor() {
		try (BufferedReader in = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.startsWith("model name") || line.startsWith("Processor")) {
					return line.substring(line.indexOf(':') + 1).trim();
				}
			}
		} catch (IOException e) {
			Log.e("cpuinfo", "" + e.toString());
		}
		return null;
	}

	private void setRow(int lblId, int txtId, String value) {
		TextView txt = (TextView) findViewById(txtId);
		((TextView) findViewById(lblId)).setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		txt.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txt.setText(value != null ? value : getString(R.string.not_available));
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
