/*
 * Shows a screen of SIM and telephony details, read once from the TelephonyManager in onCreate:
 * SIM country ISO, operator code and name, phone type, SIM state, device id, subscriber id and SIM
 * serial number. Each reading sits in its own try block, so a failure is logged and leaves only
 * that row unfilled while the others still load. Tapping a row sends that row's label text and
 * displayed value to DS_Share_Copy in a Bundle. Four footer buttons go through the shared onClick
 * to other screens and finish this one, and back navigation starts M_B_System_Info before the
 * default back handling.
 */
package at.ncn.cleanboostoptimizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * This class displays SIM information, status of SIM card and phone type.
 */
public class M_B_System_SIM_Info extends Activity implements OnClickListener {
	/**
	 * Obtained in onCreate and read only during onCreate, so the rows show values from when the
	 * screen was created.
	 */
	private TelephonyManager telephony_manager;
	/**
	 * Value views: each txt field shows one reading, and its current text is what a row tap sends
	 * as str_data.
	 */
	private TextView txtSIM_card_country_ISO;
	private TextView txtSIM_card_operator_code;
	private TextView txtSIM_card_operator_name;
	private TextView txtSIM_card_state, txtIMEI_MEID_AESN, txtSIM_Card_Serial_Number, txtIMSI, txtPhone_type;
	/**
	 * Label views paired one to one with the value views; a row tap sends the label's text as
	 * str_lbl so the share screen knows which reading it got.
	 */
	private TextView lblSIM_card_country_ISO;
	private TextView lblSIM_card_operator_code;
	private TextView lblSIM_card_operator_name;
	private TextView lblSIM_card_state, lblIMEI_MEID_AESN, lblSIM_Card_Serial_Number, lblIMSI, lblPhone_type;
	/**
	 * Row containers; each gets its own click listener at the end of onCreate, so the whole row is
	 * the tap target rather than just its text.
	 */
	private LinearLayout llSIM_card_country_ISO;
	private LinearLayout llSIM_card_operator_code, llPhone_type;
	private LinearLayout llSIM_card_operator_name;
	private LinearLayout llSIM_card_state, llIMEI_MEID_AESN, llSIM_Card_Serial_Number, llIMSI;
	/**
	 * Footer navigation buttons plus the heading; the four buttons share this activity's onClick,
	 * which switches on the view id.
	 */
	private TextView txtHome, heading;
	private TextView txtSysInfo;
	private TextView txtTask_Killer;
	private TextView txtInfo;
	/**
	 * Fetched from the application object in onCreate, so the Application class must be Analytics
	 * or the cast there fails.
	 */
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_system_sim_info);

		// Requests a banner ad for the layout's adView; the ad library loads it asynchronously, so
		// the telephony reads below are not held up.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("").build();
		adView.loadAd(adRequest);

		telephony_manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		llPhone_type = (LinearLayout) findViewById(R.id.llPhone_type);
		llIMEI_MEID_AESN = (LinearLayout) findViewById(R.id.llIMEI_MEID_AESN);
		llIMSI = (LinearLayout) findViewById(R.id.llIMSI);
		llSIM_Card_Serial_Number = (LinearLayout) findViewById(R.id.llSIM_Card_Serial_Number);
		llSIM_card_country_ISO = (LinearLayout) findViewById(R.id.llSIM_card_country_ISO);
		llSIM_card_operator_code = (LinearLayout) findViewById(R.id.llSIM_card_operator_code);
		llSIM_card_operator_name = (LinearLayout) findViewById(R.id.llSIM_card_operator_name);
		llSIM_card_state = (LinearLayout) findViewById(R.id.llSIM_card_state);

		lblPhone_type = (TextView) findViewById(R.id.lblPhone_type);
		lblIMEI_MEID_AESN = (TextView) findViewById(R.id.lblIMEI_MEID_AESN);
		lblIMSI = (TextView) findViewById(R.id.lblIMSI);
		lblSIM_Card_Serial_Number = (TextView) findViewById(R.id.lblSIM_Card_Serial_Number);
		lblSIM_card_country_ISO = (TextView) findViewById(R.id.lblSIM_card_country_ISO);
		lblSIM_card_operator_code = (TextView) findViewById(R.id.lblSIM_card_operator_code);
		lblSIM_card_operator_name = (TextView) findViewById(R.id.lblSIM_card_operator_name);
		lblSIM_card_state = (TextView) findViewById(R.id.lblSIM_card_state);

		// Labels, footer buttons and heading use the font_COPRGTB typeface and value views use
		// font_COPRGTL, all through M_B_Constant_Data.font_style with this activity as context.
		lblPhone_type.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTB));
		lblIMEI_MEID_AESN.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblIMSI.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTB));
		lblSIM_Card_Serial_Number.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_country_ISO.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_operator_code.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_operator_name.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));
		lblSIM_card_state.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTB));

		txtPhone_type = (TextView) findViewById(R.id.txtPhone_type);
		txtIMEI_MEID_AESN = (TextView) findViewById(R.id.txtIMEI_MEID_AESN);
		txtIMSI = (TextView) findViewById(R.id.txtIMSI);
		txtSIM_Card_Serial_Number = (TextView) findViewById(R.id.txtSIM_Card_Serial_Number);
		txtSIM_card_country_ISO = (TextView) findViewById(R.id.txtSIM_card_country_ISO);
		txtSIM_card_operator_code = (TextView) findViewById(R.id.txtSIM_card_operator_code);
		txtSIM_card_operator_name = (TextView) findViewById(R.id.txtSIM_card_operator_name);
		txtSIM_card_state = (TextView) findViewById(R.id.txtSIM_card_state);

		txtPhone_type.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtIMEI_MEID_AESN.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtIMSI.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTL));
		txtSIM_Card_Serial_Number.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_country_ISO.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_operator_code.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_operator_name.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSIM_card_state.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this,
				M_B_Constant_Data.font_COPRGTL));

		txtHome = (TextView) findViewById(R.id.btn_home);
		txtSysInfo = (TextView) findViewById(R.id.btn_sysinfo);
		txtTask_Killer = (TextView) findViewById(R.id.btn_taskman);
		txtInfo = (TextView) findViewById(R.id.btn_info);
		heading = (TextView) findViewById(R.id.heading);

		txtHome.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtSysInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtTask_Killer
				.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTB));
		txtInfo.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTB));
		// The heading takes the same typeface as the labels but with the bold style applied on
		// top.
		heading.setTypeface(M_B_Constant_Data.font_style(M_B_System_SIM_Info.this, M_B_Constant_Data.font_COPRGTB),
				Typeface.BOLD);

		// Registering this activity routes these four buttons to onClick below; the row layouts
		// use separate anonymous listeners instead.
		txtHome.setOnClickListener(this);
		txtSysInfo.setOnClickListener(this);
		txtTask_Killer.setOnClickListener(this);
		txtInfo.setOnClickListener(this);

		// An empty string shows the not_available resource text rather than a blank row; an
		// exception is logged under a tag naming the call and the row keeps the text the layout
		// gave it.
		try {
			String iso = telephony_manager.getSimCountryIso();
			if (iso.equalsIgnoreCase("")) {
				txtSIM_card_country_ISO.setText(getResources().getString(R.string.not_available));
			} else {
				if (iso != null) {
					// display the iso countrycode
					txtSIM_card_country_ISO.setText(iso);
				} else {
					txtSIM_card_country_ISO.setText(getResources().getString(R.string.not_available));
				}
			}
		} catch (Exception e) {
			Log.e("getSimCountryIso", "" + e.toString());

		}
		try {
			String operatorid = telephony_manager.getSimOperator();
			if (operatorid.equalsIgnoreCase("")) {
				txtSIM_card_operator_code.setText(getResources().getString(R.string.not_available));
			} else {
				if (operatorid != null) {
					// display the operator id of SIM card
					txtSIM_card_operator_code.setText(operatorid);
				} else {
					txtSIM_card_operator_code.setText(getResources().getString(R.string.not_available));
				}
			}
		} catch (Exception e) {
			Log.e("getSimOperator", "" + e.toString());

		}
		// Same empty-to-not_available handling as the two readings above, applied to the operator
		// name.
		try {
			String opname = telephony_manager.getSimOperatorName();
			if (opname.equalsIgnoreCase("")) {
				txtSIM_card_operator_name.setText(getResources().getString(R.string.not_available));
			} else {
				if (opname != null) {
					// display the SIM operator name
					txtSIM_card_operator_name.setText(opname);
				} else {
					txtSIM_card_operator_name.setText(getResources().getString(R.string.not_available));
				}
			}
		} catch (Exception e) {
			Log.e("sim_getSimOperatorName", "" + e.toString());

		}
		try {
			// Only the four listed phone types produce text; any other value matches no case and
			// the row keeps its layout text.
			switch (telephony_manager.getPhoneType()) {
			case TelephonyManager.PHONE_TYPE_NONE:
				// display phonetype as "No Phone"
				txtPhone_type.setText("No phone");
				break;
			case TelephonyManager.PHONE_TYPE_GSM:
				// display phone type as" GSM"
				txtPhone_type.setText("GSM");
				break;
			case TelephonyManager.PHONE_TYPE_CDMA:
				// display phonetype as "CDMA"
				txtPhone_type.setText("CDMA");
				break;
			case TelephonyManager.PHONE_TYPE_SIP:
				// display phonetype as "SIP"
				txtPhone_type.setText("SIP");
				break;
			}
		} catch (Exception e) {
			Log.e("sim_getPhoneType", "" + e.toString());

		}
		try {
			// Six SIM states map to text; a state outside these cases matches nothing and the row
			// is left unchanged.
			switch (telephony_manager.getSimState()) {
			case TelephonyManager.SIM_STATE_UNKNOWN:
				// display sim status as "Unknown"
				txtSIM_card_state.setText("Unknown");
				break;
			case TelephonyManager.SIM_STATE_ABSENT:
				// display sim status as "Absent"(no SIM card is available)
				txtSIM_card_state.setText("no SIM card is available in the device");
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
				// display sim status as "Pin Required"(Locked: requires
				// the user's SIM PIN to unlock)
				txtSIM_card_state.setText(" Locked: requires the user's SIM PIN to unlock ");
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				// display sim status as "Puk Required"
				txtSIM_card_state.setText("Locked: requires the user's SIM PUK to unlock ");
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
				// display sim status as "Network Locked"(Locked: requries a
				// network PIN to unlock)
				txtSIM_card_state.setText("Locked: requries a network PIN to unlock ");
				break;
			case TelephonyManager.SIM_STATE_READY:
				// display sim status as "Ready"
				txtSIM_card_state.setText("Ready");
				break;

			}

		} catch (Exception e) {
			Log.e("sim_getSimState", "" + e.toString());

		}
		try {
			// The id comes back prefixed with its kind, for example a GSM phone with id 123 shows
			// "GSM: IMEI=123".
			String deviceidstr = getIMEI_id(telephony_manager);
			// getIMEI_id, shows IMEI, MEID or ESN depending on type of device.
			if (deviceidstr != null) {
				txtIMEI_MEID_AESN.setText(deviceidstr);
			} else {
				txtIMEI_MEID_AESN.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("IMEI_id", e.toString());

		}
		try {
			// The subscriber id and serial number are checked only for null, so unlike the first
			// three readings an empty string is shown as an empty row.
			String subscriberidstr = telephony_manager.getSubscriberId();
			if (subscriberidstr != null) {
				txtIMSI.setText(subscriberidstr);
			} else {
				txtIMSI.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("imsi", e.toString());

		}
		try {
			String simserialstr = telephony_manager.getSimSerialNumber();
			// display the ICCID(Integrated Circuit Card Identity)
			if (simserialstr != null) {
				txtSIM_Card_Serial_Number.setText(simserialstr);
			} else {
				txtSIM_Card_Serial_Number.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("getSimSerialNumber", e.toString());

		}
		// adding google analytics segments
		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		// The screen name is set before the view hit is sent, so the hit is recorded under
		// SIMinfo.
		tracker.setScreenName("SIMinfo");
		tracker.send(new HitBuilders.AppViewBuilder().build());

		// Each row listener reads the label and value text at tap time, not at creation, and opens
		// DS_Share_Copy with them; the listeners that follow differ only in which view pair they
		// read.
		llPhone_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtPhone_type.getText().toString();
				String str_lbl = lblPhone_type.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				// DS_Share_Copy receives the pair under the keys str_data and str_lbl; renaming a
				// key here changes what that screen receives.
				Intent share = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share.putExtras(bundle);
				startActivity(share);
			}
		});
		llIMEI_MEID_AESN.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtIMEI_MEID_AESN.getText().toString();
				String str_lbl = lblIMEI_MEID_AESN.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent i = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				i.putExtras(bundle);
				startActivity(i);
			}
		});
		llIMSI.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtIMSI.getText().toString();
				String str_lbl = lblIMSI.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent share = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share.putExtras(bundle);
				startActivity(share);
			}
		});
		llSIM_Card_Serial_Number.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtSIM_Card_Serial_Number.getText().toString();
				String str_lbl = lblSIM_Card_Serial_Number.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent share = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share.putExtras(bundle);
				startActivity(share);
			}
		});
		llSIM_card_country_ISO.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtSIM_card_country_ISO.getText().toString();
				String str_lbl = lblSIM_card_country_ISO.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent share = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share.putExtras(bundle);
				startActivity(share);
			}
		});
		llSIM_card_operator_code.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtSIM_card_operator_code.getText().toString();
				String str_lbl = lblSIM_card_operator_code.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent share = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share.putExtras(bundle);
				startActivity(share);
			}
		});
		llSIM_card_operator_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtSIM_card_operator_name.getText().toString();
				String str_lbl = lblSIM_card_operator_name.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent share = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share.putExtras(bundle);
				startActivity(share);
			}
		});
		llSIM_card_state.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String str_data = txtSIM_card_state.getText().toString();
				String str_lbl = lblSIM_card_state.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent share = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data", str_data);
				bundle.putString("str_lbl", str_lbl);
				share.putExtras(bundle);
				startActivity(share);
			}
		});

	}

	/**
	 * This method returns the IMEI ID of device if it is GSM mobile phone and
	 * the MEID or ESN if it is CDMA mobile phone.
	 * 
	 * @return <b>deviceid</b> String containing the device id with its type
	 */
	String getIMEI_id(TelephonyManager manager) {
		// A null id is replaced by the not_available text before prefixing, so every branch
		// returns a non-null string; a CDMA phone with no id yields "CDMA: MEID/ESN=" followed by
		// that text.
		String deviceId = manager.getDeviceId();
		if (deviceId == null) {
			deviceId = getResources().getString(R.string.not_available);
		}
		// The phone type is read again here rather than passed in; types other than none, GSM and
		// CDMA, such as SIP, take the default branch with the UNKNOWN_ID prefix.
		switch (manager.getPhoneType()) {
		case TelephonyManager.PHONE_TYPE_NONE:
			return getResources().getString(R.string.NONE) + deviceId;
		case TelephonyManager.PHONE_TYPE_GSM:
			return "GSM: IMEI=" + deviceId;
		case TelephonyManager.PHONE_TYPE_CDMA:
			return "CDMA: MEID/ESN=" + deviceId;
		default:
			return getResources().getString(R.string.UNKNOWN_ID) + deviceId;
		}
	}

	@Override
	public void onClick(View view) {
		// Each button starts its target screen and then calls finish, so this activity is removed
		// instead of staying beneath the new screen; ids not listed do nothing.
		switch (view.getId()) {

		case R.id.btn_home:

			Intent intent = new Intent(this, M_B_Main_Page.class);
			startActivity(intent);
			finish();

			break;

		case R.id.btn_sysinfo:

			Intent i = new Intent(this, M_B_System_Info.class);
			startActivity(i);
			finish();

			break;
		case R.id.btn_taskman:

			startActivity(new Intent(this, M_B_Task_Killer.class));
			finish();

			break;
		case R.id.btn_info:

			startActivity(new Intent(this, M_B_Info.class));
			finish();

			break;

		}
	}

	/**
	 * Returns true after launching the package's launcher activity; a null launch intent is turned
	 * into NameNotFoundException so it shares the catch path with any launch failure, which opens
	 * the package's store page and returns false.
	 */
	public boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		try {
			Intent i = manager.getLaunchIntentForPackage(packageName);
			if (i == null) {
				throw new PackageManager.NameNotFoundException();
			}
			else{
			// The launcher category is added to the intent before it is started with the passed
			// context.
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
			return true;
			}
		} catch (Exception e) {

			// The store page is built from the package name and started on this activity rather
			// than on the passed context.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ packageName));
			startActivity(intent);
		}
		return false;
	}

	@Override
	protected void onResume() {
		// Only the superclass call; nothing is re-read when the screen returns to the foreground.
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		// M_B_System_Info is started first, then the default handling finishes this screen, so
		// back always leads to the system info screen rather than depending on the back stack.
		Intent intent = new Intent(this, M_B_System_Info.class);
		startActivity(intent);
		super.onBackPressed();
	}

}
