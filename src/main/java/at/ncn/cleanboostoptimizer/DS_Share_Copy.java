/*
 * Shows a label and a value passed in the starting intent, and lets the user copy the value to the
 * clipboard or send it to another app. onCreate reads both extras into fields, fills the two text
 * views and wires both buttons to onClick, which reads the same fields. It ends by reporting a
 * "ShareCopy" screen view on the app's shared tracker.
 */
package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Shows one row of a detail screen, its label under "str_lbl" and its value under "str_data".
 * Copy puts the value on the clipboard; Share sends it as text through a chooser.
 */
public class DS_Share_Copy extends Activity implements View.OnClickListener {
	/**
	 * Set once in onCreate from the intent extras; onClick relies on them being filled before any
	 * button can be pressed.
	 */
	private String str_lbl, str_data;
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ds_share_copy);
		str_lbl = getIntent().getStringExtra("str_lbl");
		str_data = getIntent().getStringExtra("str_data");

		TextView lblShare = (TextView) findViewById(R.id.lblShare);
		TextView txtShare = (TextView) findViewById(R.id.txtShare);
		TextView btnCopy = (TextView) findViewById(R.id.btnCopy);
		TextView btnShare = (TextView) findViewById(R.id.btnShare);
		lblShare.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
		txtShare.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		btnCopy.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
		btnShare.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
		lblShare.setText(str_lbl);
		txtShare.setText(str_data);
		btnCopy.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("ShareCopy");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCopy:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// The label becomes the clip's description, and only the value becomes the copied
			// text.
			clipboard.setPrimaryClip(ClipData.newPlainText(str_lbl, str_data));
			Toast.makeText(getApplicationContext(), getString(R.string.Copied), Toast.LENGTH_SHORT).show();
			break;
		case R.id.btnShare:
			Intent share = new Intent(Intent.ACTION_SEND);
			// The plain text type lets the chooser offer any app that accepts shared text; the
			// label goes as the subject and the value as the body.
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, str_lbl);
			share.putExtra(Intent.EXTRA_TEXT, str_data);
			startActivity(Intent.createChooser(share, getString(R.string.Share)));
			break;
		}
	}
}
