/*
 * Shows a screen of network and telephony details for the device: carrier name and code, radio
 * network type, country ISO, WiFi SSID, signal, IP, gateway and link speed, Bluetooth and eth0 MAC
 * addresses, local IPv4/IPv6, a UUID built from the Android ID and WiFi MAC, and voicemail
 * details. onCreate does all the work in one pass: it binds and styles the views, then reads each
 * value in its own try/catch so a failing read only logs and leaves that row with its layout text.
 * It finally wires each row to open DS_Share_Copy with that row's label and value. The helper
 * methods below compute the SSID, the WiFi IP, the local IP and a MAC address for onCreate, and
 * values are read once per creation.
 */
package at.ncn.cleanboostoptimizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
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

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * Each displayed item is a triple of a clickable LinearLayout row, a label TextView and a value
 * TextView, all looked up once in onCreate and used later by the row click listeners.
 */
public class M_B_System_Network_Info extends Activity implements OnClickListener {
	/**
	 * The first four are the bottom navigation buttons handled by onClick(View); heading is only
	 * styled.
	 */
	private TextView txtHome, txtSysInfo, txtTask_Killer, txtInfo, heading;
	/**
	 * Shared by the carrier, network type, country and voicemail sections of onCreate.
	 */
	private TelephonyManager telephonyManager;
	/**
	 * Shared by the signal, link speed, gateway and UUID sections; wifiIpAddress and
	 * getCurrentSsid fetch their own instance from the Context they get.
	 */
	private WifiManager wifiManager;
	// TextView declaration
	private TextView txtOperator_Name, txtOperator_Code, txt_Network_type,
			txtWIFI_Network_ID, txtWIFI_Signal_Strength, txtWIFI_IP_Address,
			txtWIFI_Gateway, txtWIFI_Link_Speed, txtBluetooth_Mac_Address,
			txtEthernet_Mac_Address, txtLocal_IP_Address, txtIPV4, txtIPV6,
			txtUUID, txtVoice_mail_text_ID, txtVoice_mail_number,
			txtNetwork_Country_ISO;

	// Linearlayout declaration
	private LinearLayout llOperator_Name, llOperator_Code, llNetwork_Type,
			llWIFI_Network_ID, llWIFI_Signal_Strength, llWIFI_IP_Address,
			llWIFI_Gateway, llWIFI_Link_Speed, llBluetooth_Mac_Address,
			llEthernet_Mac_Address, llLocal_IP_Address, llIPV4, llIPV6, llUUID,
			llVoice_mail_text_ID, llVoice_mail_number, llNetwork_Country_ISO;

	// TextView label declaration
	private TextView lblOperator_Name, lblOperator_Code, lblNetwork_Type,
			lblWIFI_Network_ID, lblWIFI_Signal_Strength, lblWIFI_IP_Address,
			lblWIFI_Gateway, lblWIFI_Link_Speed, lblBluetooth_Mac_Address,
			lblEthernet_Mac_Address, lblLocal_IP_Address, lblIPV4, lblIPV6,
			lblUUID, lblVoice_mail_text_ID, lblVoice_mail_number,
			lblNetwork_Country_ISO;
	/**
	 * Set in the Bluetooth section of onCreate; getDefaultAdapter returns null on hardware without
	 * Bluetooth, and the resulting exception on isEnabled is absorbed by that section's catch.
	 */
	private BluetoothAdapter mBtAdapter;
	/**
	 * Comes from the Application object cast to Analytics, so the app's Application class must be
	 * that type or the cast throws ClassCastException in onCreate.
	 */
	Tracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, otherwise every lookup
		// returns null.
		setContentView(R.layout.m_b_system_network_info);
		// AdMob Ad
				AdView mAdView = (AdView) findViewById(R.id.adView);
				// The banner request is built and loaded once per activity creation and is not
				// reloaded in onResume.
				AdRequest adRequestbanner = new AdRequest.Builder()
						.addTestDevice("YOUR_TEST_DEVICE_ID")
				        .addTestDevice("")
						.build();
				mAdView.loadAd(adRequestbanner);

		// Both services are fetched once here and reused by the sections below.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		// These rows are the tap targets that get the share/copy listeners at the end of onCreate.
		llOperator_Name = (LinearLayout) findViewById(R.id.llOperator_Name);
		llOperator_Code = (LinearLayout) findViewById(R.id.llOperator_Code);
		llNetwork_Type = (LinearLayout) findViewById(R.id.llNetwork_Type);
		llWIFI_Network_ID = (LinearLayout) findViewById(R.id.llWIFI_Network_ID);
		llWIFI_Signal_Strength = (LinearLayout) findViewById(R.id.llWIFI_Signal_Strength);
		llWIFI_IP_Address = (LinearLayout) findViewById(R.id.llWIFI_IP_Address);
		llWIFI_Gateway = (LinearLayout) findViewById(R.id.llWIFI_Gateway);
		llWIFI_Link_Speed = (LinearLayout) findViewById(R.id.llWIFI_Link_Speed);
		llBluetooth_Mac_Address = (LinearLayout) findViewById(R.id.llBluetooth_Mac_Address);
		llEthernet_Mac_Address = (LinearLayout) findViewById(R.id.llEthernet_Mac_Address);
		llLocal_IP_Address = (LinearLayout) findViewById(R.id.llLocal_IP_Address);
		llIPV4 = (LinearLayout) findViewById(R.id.llIPV4);
		llIPV6 = (LinearLayout) findViewById(R.id.llIPV6);
		llUUID = (LinearLayout) findViewById(R.id.llUUID);
		llVoice_mail_text_ID = (LinearLayout) findViewById(R.id.llVoice_mail_text_ID);
		llVoice_mail_number = (LinearLayout) findViewById(R.id.llVoice_mail_number);
		llNetwork_Country_ISO = (LinearLayout) findViewById(R.id.llNetwork_Country_ISO);

		// Labels get font_COPRGTB while the value TextViews below get font_COPRGTL, so the two
		// kinds of text can look different.
		lblOperator_Name = (TextView) findViewById(R.id.lblOperator_Name);
		lblOperator_Code = (TextView) findViewById(R.id.lblOperator_Code);
		lblNetwork_Type = (TextView) findViewById(R.id.lblNetwork_Type);
		lblWIFI_Network_ID = (TextView) findViewById(R.id.lblWIFI_Network_ID);
		lblWIFI_Signal_Strength = (TextView) findViewById(R.id.lblWIFI_Signal_Strength);
		lblWIFI_IP_Address = (TextView) findViewById(R.id.lblWIFI_IP_Address);
		lblWIFI_Gateway = (TextView) findViewById(R.id.lblWIFI_Gateway);
		lblWIFI_Link_Speed = (TextView) findViewById(R.id.lblWIFI_Link_Speed);
		lblBluetooth_Mac_Address = (TextView) findViewById(R.id.lblBluetooth_Mac_Address);
		lblEthernet_Mac_Address = (TextView) findViewById(R.id.lblEthernet_Mac_Address);
		lblLocal_IP_Address = (TextView) findViewById(R.id.lblLocal_IP_Address);
		lblIPV4 = (TextView) findViewById(R.id.lblIPV4);
		lblIPV6 = (TextView) findViewById(R.id.lblIPV6);
		lblUUID = (TextView) findViewById(R.id.lblUUID);
		lblVoice_mail_text_ID = (TextView) findViewById(R.id.lblVoice_mail_text_ID);
		lblVoice_mail_number = (TextView) findViewById(R.id.lblVoice_mail_number);
		lblNetwork_Country_ISO= (TextView) findViewById(R.id.lblNetwork_Country_ISO);

		// font_style is called once per view with this Activity as the Context.
		lblOperator_Name.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblOperator_Code.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblNetwork_Type.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblWIFI_Network_ID.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblWIFI_Signal_Strength.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblWIFI_IP_Address.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblWIFI_Gateway.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblWIFI_Link_Speed.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblBluetooth_Mac_Address.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblEthernet_Mac_Address.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblLocal_IP_Address.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblIPV4.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		lblIPV6.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		lblUUID.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		lblVoice_mail_text_ID.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblVoice_mail_number.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		lblNetwork_Country_ISO.setTypeface(M_B_Constant_Data.font_style(
				this, M_B_Constant_Data.font_COPRGTB));
		
		// The Java field txt_Network_type is bound to the layout id txtNetwork_Type, so renaming
		// either side needs both kept in step.
		txtOperator_Name = (TextView) findViewById(R.id.txtOperator_Name);
		txtOperator_Code = (TextView) findViewById(R.id.txtOperator_Code);
		txt_Network_type = (TextView) findViewById(R.id.txtNetwork_Type);
		txtWIFI_Network_ID = (TextView) findViewById(R.id.txtWIFI_Network_ID);
		txtWIFI_Signal_Strength = (TextView) findViewById(R.id.txtWIFI_Signal_Strength);
		txtWIFI_IP_Address = (TextView) findViewById(R.id.txtWIFI_IP_Address);
		txtWIFI_Gateway = (TextView) findViewById(R.id.txtWIFI_Gateway);
		txtWIFI_Link_Speed = (TextView) findViewById(R.id.txtWIFI_Link_Speed);
		txtBluetooth_Mac_Address = (TextView) findViewById(R.id.txtBluetooth_Mac_Address);
		txtEthernet_Mac_Address = (TextView) findViewById(R.id.txtEthernet_Mac_Address);
		txtLocal_IP_Address = (TextView) findViewById(R.id.txtLocal_IP_Address);
		txtIPV4 = (TextView) findViewById(R.id.txtIPV4);
		txtIPV6 = (TextView) findViewById(R.id.txtIPV6);
		txtUUID = (TextView) findViewById(R.id.txtUUID);
		txtVoice_mail_text_ID = (TextView) findViewById(R.id.txtVoice_mail_text_ID);
		txtVoice_mail_number = (TextView) findViewById(R.id.txtVoice_mail_number);
		txtNetwork_Country_ISO= (TextView) findViewById(R.id.txtNetwork_Country_ISO);

		txtOperator_Name.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtOperator_Code.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txt_Network_type.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtWIFI_Network_ID.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtWIFI_Signal_Strength.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtWIFI_IP_Address.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtWIFI_Gateway.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtWIFI_Link_Speed.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtBluetooth_Mac_Address.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtEthernet_Mac_Address.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtLocal_IP_Address.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtIPV4.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtIPV6.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtUUID.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtVoice_mail_text_ID.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtVoice_mail_number.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
		txtNetwork_Country_ISO.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));

		// The navigation TextViews act as buttons; their ids are the cases in onClick(View).
		txtHome =(TextView) findViewById(R.id.btn_home);
		txtSysInfo=(TextView) findViewById(R.id.btn_sysinfo);
		txtTask_Killer=(TextView) findViewById(R.id.btn_taskman);
		txtInfo=(TextView) findViewById(R.id.btn_info);
		heading=(TextView) findViewById(R.id.heading);

		// The heading alone also gets Typeface.BOLD on top of the custom font.
		txtHome.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		txtSysInfo.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		txtTask_Killer.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		txtInfo.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB));
		// heading text style
		heading.setTypeface(M_B_Constant_Data.font_style(this,
				M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);

		// All four share this Activity as listener, so onClick(View) has to tell them apart by
		// view id.
		txtHome.setOnClickListener(this);
		txtSysInfo.setOnClickListener(this);
		txtTask_Killer.setOnClickListener(this);
		txtInfo.setOnClickListener(this);

		// For Operator Name OR Carrier Name
		try {
			// An empty carrier name passes the null check and is shown as a blank value, not as
			// the not_available text.
			String carrierName = telephonyManager.getNetworkOperatorName();
			if (carrierName != null) {
				txtOperator_Name.setText(carrierName);
			}

			else {
				txtOperator_Name.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			// Each section logs with its own tag, so a failing read can be told apart in logcat.
			Log.e("carrierName", "" + e.toString());
		}

		// For Operator Code OR Network Operator
		try {
			// The operator code is the MCC followed by the MNC as one string, e.g. "310260" for
			// MCC 310 and MNC 260.
			String networkOperator_code = telephonyManager.getNetworkOperator();
			if (networkOperator_code != null) {
				txtOperator_Code.setText(networkOperator_code);
			}

			else {
				txtOperator_Code.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("networkOperator_code", "" + e.toString());
		}

		// For Network Type
		try {
			// Only the listed TelephonyManager constants get a name; any other type code reaches
			// default and the row keeps its layout text.
			switch (telephonyManager.getNetworkType()) {
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				txt_Network_type.setText("Unknown");
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				txt_Network_type.setText("EDGE");
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD:
				txt_Network_type.setText("eHRPD");
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				txt_Network_type.setText("EVDO rev. 0");
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				txt_Network_type.setText("EVDO rev. A");
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				txt_Network_type.setText("GPRS");
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				txt_Network_type.setText("HSDPA");
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				txt_Network_type.setText("HSPA");
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				txt_Network_type.setText("HSUPA");
				break;
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				txt_Network_type.setText("1xRTT");
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				txt_Network_type.setText("UMTS");
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				txt_Network_type.setText("CDMA");
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
				txt_Network_type.setText("EVDO rev. B");
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				txt_Network_type.setText("LTE");
				break;
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				txt_Network_type.setText("HSPA+");
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				txt_Network_type.setText("iDen");
				break;
			default:
				break;
			}

		} catch (Exception e) {
			Log.e("sim_getNetworkType", "" + e.toString());
		}

		// For Network_Country_ISO
		try {
			// The country code is the lower-case ISO 3166-1 alpha-2 code of the registered
			// network, e.g. "us".
			String network_country_iso = telephonyManager
					.getNetworkCountryIso();

			if (network_country_iso != null) {
				txtNetwork_Country_ISO.setText(network_country_iso);
			}

			else {
				txtNetwork_Country_ISO.setText(getResources().getString(
						R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("net_count_iso", "" + e.toString());
		}

		// For SSID Network ID
		try {
			// getCurrentSsid returns null when WiFi is not connected; Android usually wraps the
			// SSID in double quotes, and those are shown as they come.
			String ssid_id = getCurrentSsid(this);
			if (ssid_id != null) {
				txtWIFI_Network_ID.setText(ssid_id);
			}

			else {
				txtWIFI_Network_ID.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("wifi_network_id", "" + e.toString());
		}

		// For Signal Strength
		try {
			// getConnectionInfo is read afresh here rather than reusing the WifiInfo of the link
			// speed section below.
			int wifi_signal_strength = wifiManager.getConnectionInfo()
					.getRssi();
			// An RSSI of 0, or -127 that the system gives while not connected, is treated as no
			// reading. Real readings are negative dBm values, e.g. -55 is shown as "-55dBm".
			if (wifi_signal_strength != 0 && wifi_signal_strength != -127) {
				txtWIFI_Signal_Strength.setText(wifi_signal_strength + "dBm");
			} else {
				txtWIFI_Signal_Strength.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("signal_strength", "" + e.toString());
		}

		// For WIFI IP Address
		try {
			// wifiIpAddress gives null when WiFi has no address, which shows the not_available
			// text here.
			String str_wifiIpAddress = wifiIpAddress(this);
			if (str_wifiIpAddress != null) {
				txtWIFI_IP_Address.setText(str_wifiIpAddress);
			} else {
				txtWIFI_IP_Address.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("str_wifiIpAddress", "" + e.toString());
		}

		// For Link Speed and Gateway Address
		try {
			// Link speed and gateway are set only when connection info exists; otherwise both rows
			// keep their layout text.
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				// Link speed and gateway have their own inner catches, so a failing speed read
				// still lets the gateway be shown.
				try {
					int linkSpeed = wifiInfo.getLinkSpeed();
					// The link speed is in Mbps and 0, or -1 while not connected, is treated as
					// unavailable, e.g. 72 is shown as "72mbps".
					if (linkSpeed > 0) {
						txtWIFI_Link_Speed.setText(linkSpeed + "mbps");
					} else {
						txtWIFI_Link_Speed.setText(getResources().getString(
								R.string.not_available));
					}

				} catch (Exception e) {
					Log.e("linkSpeed", "" + e.toString());
				}

				try {
					DhcpInfo d = wifiManager.getDhcpInfo();
					String gateway_address = Formatter.formatIpAddress(d.gateway);
					if (gateway_address != null) {
						txtWIFI_Gateway.setText(gateway_address);
					} else {
						txtWIFI_Gateway.setText(getResources().getString(
								R.string.not_available));
					}

				} catch (Exception e) {
					Log.e("gateway address", "" + e.toString());
				}

			}

		} catch (Exception e) {
			Log.e("wifiInfo", "" + e.toString());
		}

		// For UUID built from the Android ID and the WiFi MAC address
		try {

			// The UUID takes the Android ID hash as its high 64 bits and the MAC hash as its low
			// 64 bits; each int hash is sign-extended to long, so hashes 1 and 2 give
			// "00000000-0000-0001-0000-000000000002" and a hash of -1 fills its half with ffff
			// digits.
			WifiInfo info = wifiManager.getConnectionInfo();
			String macAdrs = info.getMacAddress();
			// Prefixing "" turns a null ANDROID_ID into the string "null", so hashCode is always
			// callable on it; a null MAC instead throws and leaves the row unchanged.
			String str_android_id = "" + Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			UUID deviceId = new UUID(str_android_id.hashCode(), macAdrs.hashCode());
			txtUUID.setText(deviceId + "");
		} catch (Exception e) {
			Log.e("wifiInfo", "" + e.toString());
		}

		// For Bluetooth Address
		try {
			// The address is only read when the adapter is enabled; a disabled adapter or an empty
			// address shows the enable_the_bluetooth prompt.
			mBtAdapter = BluetoothAdapter.getDefaultAdapter();
			if (mBtAdapter.isEnabled()) {
				String bluetoothid = mBtAdapter.getAddress();
				// A null address throws at this call and lands in the catch, leaving the row's
				// layout text.
				if (bluetoothid.equalsIgnoreCase("")) {
					txtBluetooth_Mac_Address.setText(getResources().getString(
							R.string.enable_the_bluetooth));
				} else {
					if (bluetoothid != null) {
						txtBluetooth_Mac_Address.setText(bluetoothid);
					} else {
						txtBluetooth_Mac_Address.setText(getResources()
								.getString(R.string.enable_the_bluetooth));
					}
				}
			}

			else {
				txtBluetooth_Mac_Address.setText(getResources().getString(
						R.string.enable_the_bluetooth));
			}

		} catch (Exception e) {
			Log.e("BluetoothAdapter", e.toString());
		}

		// For Ethernet Mac Address
		try {
			// getMACAddress returns "" when no interface is named eth0, when it has no hardware
			// address, or on any error, so "" is what selects the no-Ethernet message.
			String ether_mac_address = getMACAddress("eth0");
			if (ether_mac_address.equalsIgnoreCase("")) {
				txtEthernet_Mac_Address
						.setText(getResources()
								.getString(
										R.string.Your_device_does_not_have_Ethernet));
			} else {
				if (ether_mac_address != null) {
					txtEthernet_Mac_Address.setText(ether_mac_address);
				} else {
					txtEthernet_Mac_Address
							.setText(getResources()
									.getString(
											R.string.Your_device_does_not_have_Ethernet));
				}
			}

		} catch (Exception e) {
			Log.e("ether_mac eth0", "" + e.toString());
		}

		// For Local Ip Address
		try {

			// The local address is the first non-loopback address found, which may be IPv4 or IPv6
			// depending on enumeration order.
			String my_LocalIpAddress = getLocalIpAddress();
			if (my_LocalIpAddress != null) {
				txtLocal_IP_Address.setText(my_LocalIpAddress);
			} else {
				txtLocal_IP_Address.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("my_LocalIpAddress", "" + e.toString());
		}
		// For IPv4 and IPv6 Address: the last non-loopback address of each kind
		try {
			// Every non-loopback address overwrites the row of its family, so each row ends up
			// with the last such address enumerated; a family with no address keeps its layout
			// text.
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress inetAddress : Collections.list(intf.getInetAddresses()))
					if (!inetAddress.isLoopbackAddress())
						(inetAddress instanceof Inet4Address ? txtIPV4 : txtIPV6).setText(inetAddress.getHostAddress());
		} catch (Exception e) {
			Log.e("ip_address", "" + e.toString());
		}
		// For Voice mail number
		try {
			// Voicemail reads may need phone-state permission; a SecurityException is caught and
			// only logged.
			String sim_getVoiceMailNumber = telephonyManager
					.getVoiceMailNumber();
			if (sim_getVoiceMailNumber != null) {
				txtVoice_mail_number.setText(sim_getVoiceMailNumber);
			} else {
				txtVoice_mail_number.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("sim_getVoiceMailNumber", "" + e.toString());
		}
		// For Voice mail text id/alpha tag
		try {
			// The alpha tag is the SIM's text label for the voicemail number and is shown as
			// returned.
			String sim_getVoiceMailAlphaTag = telephonyManager
					.getVoiceMailAlphaTag();
			if (sim_getVoiceMailAlphaTag != null) {
				txtVoice_mail_text_ID.setText(sim_getVoiceMailAlphaTag);
			} else {
				txtVoice_mail_text_ID.setText(getResources().getString(
						R.string.not_available));
			}

		} catch (Exception e) {
			Log.e("sim_getVoiceMailAlphaTag", "" + e.toString());
		}
		// start google analytics
				tracker = (( Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
			    
				// Name this screen for the tracker
				tracker.setScreenName("NetworkInfo");
				
				// Send a screen view.
				tracker.send(new HitBuilders.AppViewBuilder().build());
		// Each row opens the share/copy screen with its label and value
		llOperator_Name.setOnClickListener(new OnClickListener() {

			// Every row listener follows this shape and reads the value at tap time, so it
			// forwards exactly what the row shows then, including a not_available text.
			@Override
			public void onClick(View v) {
				// TextView.getText().toString() does not yield null, so display_data ends up equal
				// to value.
				String value = txtOperator_Name.getText().toString();
				String item_name = lblOperator_Name.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				// The share/copy screen is started on top of this one without finishing it, so
				// back returns here.
				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				// The keys str_data and str_lbl are the contract with DS_Share_Copy, which has to
				// read the same names.
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Operator code row, forwarding the MCC+MNC text as shown.
		llOperator_Code.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtOperator_Code.getText().toString();
				String item_name = lblOperator_Code.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Network type row, forwarding the name chosen by the switch above or the layout's text.
		llNetwork_Type.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txt_Network_type.getText().toString();
				String item_name = lblNetwork_Type.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// WiFi network ID row, forwarding the SSID including any quotes it was shown with.
		llWIFI_Network_ID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtWIFI_Network_ID.getText().toString();
				String item_name = lblWIFI_Network_ID.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		llWIFI_Network_ID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtWIFI_Network_ID.getText().toString();
				String item_name = lblWIFI_Network_ID.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Signal strength row; the forwarded text carries the dBm suffix, e.g. "-55dBm".
		llWIFI_Signal_Strength.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtWIFI_Signal_Strength.getText().toString();
				String item_name = lblWIFI_Signal_Strength.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// WiFi IP row, forwarding the dotted address from wifiIpAddress.
		llWIFI_IP_Address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtWIFI_IP_Address.getText().toString();
				String item_name = lblWIFI_IP_Address.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		llWIFI_Gateway.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtWIFI_Gateway.getText().toString();
				String item_name = lblWIFI_Gateway.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Link speed row; the text includes the "mbps" suffix added above.
		llWIFI_Link_Speed.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtWIFI_Link_Speed.getText().toString();
				String item_name = lblWIFI_Link_Speed.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});
		// Bluetooth row; when Bluetooth is off the forwarded value is the enable prompt rather
		// than an address.
		llBluetooth_Mac_Address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtBluetooth_Mac_Address.getText().toString();
				String item_name = lblBluetooth_Mac_Address.getText()
						.toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Ethernet row; on most phones this forwards the no-Ethernet message.
		llEthernet_Mac_Address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtEthernet_Mac_Address.getText().toString();
				String item_name = lblEthernet_Mac_Address.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Local IP row, forwarding the first non-loopback address from getLocalIpAddress.
		llLocal_IP_Address.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtLocal_IP_Address.getText().toString();
				String item_name = lblLocal_IP_Address.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});
		
		// IPv4 row, forwarding the last IPv4 address set by the interface loop.
		llIPV4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtIPV4.getText().toString();
				String item_name = lblIPV4.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});
		// IPv6 row; the address may carry a scope suffix such as "%wlan0" from getHostAddress.
		llIPV6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtIPV6.getText().toString();
				String item_name = lblIPV6.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// UUID row, forwarding the UUID string built from the two hashes.
		llUUID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtUUID.getText().toString();
				String item_name = lblUUID.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Voicemail alpha tag row.
		llVoice_mail_text_ID.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtVoice_mail_text_ID.getText().toString();
				String item_name = lblVoice_mail_text_ID.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});

		// Voicemail number row.
		llVoice_mail_number.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtVoice_mail_number.getText().toString();
				String item_name = lblVoice_mail_number.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});
		
		// Network country row, forwarding the two-letter ISO code.
		llNetwork_Country_ISO.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String value = txtNetwork_Country_ISO.getText().toString();
				String item_name = lblNetwork_Country_ISO.getText().toString();

				String display_data = "";
				if (value == null) {
					display_data = "";
				} else {
					display_data = value;
				}

				Intent sharecopyIntent = new Intent(
						M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bsharecopyIntent = new Bundle();
				bsharecopyIntent.putString("str_data", display_data);
				bsharecopyIntent.putString("str_lbl", item_name);
				sharecopyIntent.putExtras(bsharecopyIntent);
				startActivity(sharecopyIntent);
			}
		});
	}

	/**
	 * event listener for buttons
	 */
	@Override
	public void onClick(View v) {
		// Each target is started and this screen is finished, so navigation does not stack copies
		// of this screen on the back stack.
		switch (v.getId()) {
		case R.id.btn_home:
			// open home menu
			startActivity(new Intent(this, M_B_Main_Page.class));
			finish();
			break;
		case R.id.btn_taskman:
			// open Task Killer
			startActivity(new Intent(this, M_B_Task_Killer.class));
			finish();
			break;
		case R.id.btn_sysinfo:
			// open system INFO
			startActivity(new Intent(this, M_B_System_Info.class));
			finish();
			break;
		case R.id.btn_info:
			// open info page
			startActivity(new Intent(this, M_B_Info.class));
			finish();
			break;
		default:
			break;
		}
	}

	// open particular app by package name
	public boolean openApp(Context context, String packageName) {
		// Launches the package's own launch intent and returns true; a missing package or launcher
		// makes the intent null, which is turned into an exception to reach the store fallback and
		// return false.
		PackageManager manager = context.getPackageManager();
		try {
			Intent i = manager.getLaunchIntentForPackage(packageName);
			if (i == null) {
				throw new PackageManager.NameNotFoundException();
			}
			// Adding CATEGORY_LAUNCHER matches how a home screen starts the app.
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
			return true;
		} catch (Exception e) {
			// open playstore on particular app
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName));
			// The fallback uses this Activity's startActivity, not the passed context's; if no app
			// handles the view intent, the exception escapes this method.
			startActivity(intent);
			return false;
		}
	}

	@Override
	protected void onResume() {
		// Only the superclass runs here, so values shown are those read in onCreate and are not
		// refreshed on return.
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back opens the system info screen first, then the superclass call finishes this one.
		Intent inforef = new Intent(this, M_B_System_Info.class);
		startActivity(inforef);
		super.onBackPressed();
	}
	
	
	// Local IP Address of the first non-loopback address
	public String getLocalIpAddress() { 
        try 
        { 
            // Walks interfaces and their addresses in enumeration order and returns the first
            // address that is not loopback; with none, or on SocketException, the result is null.
            for (Enumeration<NetworkInterface> en = NetworkInterface 
                    .getNetworkInterfaces(); en.hasMoreElements();) 
            { 
                NetworkInterface intf = en.nextElement(); 
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr 
                        .hasMoreElements();) 
                { 
                    InetAddress inetAddress = enumIpAddr.nextElement(); 
                    if (!inetAddress.isLoopbackAddress()) 
                    { 
                    	 return inetAddress.getHostAddress();
                    } 
                } 
            } 
        } 
        catch (SocketException ex) 
        { 
            Log.e("getLocalIpAddress", ex.toString()); 
        } 
        return null; 
    } 

	/**
	 * Returns MAC address of the given interface name.
	 * 
	 * @param interfaceName
	 *            eth0, wlan0 or NULL=use first interface
	 * @return mac address or empty string
	 */
	@SuppressLint("NewApi")
	public static String getMACAddress(String interfaceName) {
		// A null interfaceName matches the first interface listed; otherwise the name is compared
		// ignoring case, e.g. "ETH0" matches eth0.
		try {
			List<NetworkInterface> interfaces = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				if (interfaceName != null) {
					if (!intf.getName().equalsIgnoreCase(interfaceName))
						continue;
				}
				// Only the first matching interface is looked at: a null hardware address returns
				// "" without checking other interfaces.
				byte[] mac = intf.getHardwareAddress();
				if (mac == null)
					return "";
				StringBuilder buf = new StringBuilder();
				for (int idx = 0; idx < mac.length; idx++)
					buf.append(String.format("%02X:", Byte.valueOf(mac[idx])));
				// An empty hardware address leaves the buffer empty, so nothing is deleted and ""
				// is returned.
				if (buf.length() > 0)
					buf.deleteCharAt(buf.length() - 1);
				return buf.toString();
			}
		} catch (Exception ex) {
			Log.e("ether_mac", ex.toString());
		} // for now eat exceptions
		// Reached when no interface has the given name or an exception was logged above.
		return "";
	}

	// For SSID Network ID
	public String getCurrentSsid(Context context) {

		// ssid stays null unless WiFi is reported connected and the connection info has a
		// non-empty SSID.
		String ssid = null;
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo(TYPE_WIFI) is used without a null check, so a device without WiFi throws
		// here and the caller's catch handles it.
		if (networkInfo.isConnected()) {
			final WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			// The empty-string check runs on the SSID as the platform returns it, quotes included.
			if (connectionInfo != null
					&& !connectionInfo.getSSID().equals("")) {
				ssid = connectionInfo.getSSID();
			}
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);

			WifiInfo info = wifi.getConnectionInfo();
			String allSsids = "";
			int count = 0;
			allSsids += "\n\nWiFi Status: " + info.toString();

			info.getBSSID();
			info.getMacAddress();
			List<ScanResult> scanResults = wifi.getScanResults();

			String scanList = "";
			for (ScanResult result : scanResults) {
				scanList += (++count) + ". " + result.SSID + " : "
						+ result.level + "\n" + result.BSSID + "\n"
						+ result.capabilities + "\n\n=======================\n";
			}

			List<WifiConfiguration> results = wifi.getConfiguredNetworks();

			for (WifiConfiguration wifiConfiguration : results) {
				allSsids += "\n\n" + wifiConfiguration.toString();
			}

		}
		return ssid;
	}

	protected String wifiIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(WIFI_SERVICE);
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();

		// Convert little-endian to big-endian if needed
		if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
			// On little-endian hardware the bytes are swapped so the first octet leads, e.g.
			// 0x0501A8C0 becomes 0xC0A80105.
			ipAddress = Integer.reverseBytes(ipAddress);
		}

		// toByteArray gives the minimal two's-complement form: 0xC0A80105 yields the four bytes C0
		// A8 01 05, while 0 yields a single zero byte.
		byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

		String ipAddressString;
		try {
			// getByAddress accepts only 4 or 16 bytes, so the one-byte array from address 0 throws
			// UnknownHostException and the method returns null.
			ipAddressString = InetAddress.getByAddress(ipByteArray)
					.getHostAddress();
		} catch (UnknownHostException ex) {
			ipAddressString = null;
		}

		return ipAddressString;
	}

}
