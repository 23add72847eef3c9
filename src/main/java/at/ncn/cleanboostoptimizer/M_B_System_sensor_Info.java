/*
 * Shows which of thirteen sensor types the device reports. It asks SensorManager for every sensor
 * and writes the Support string into the matching value TextView, while the other value views keep
 * their layout text. onCreate does all the setup in one pass: it loads the banner ad, binds
 * thirteen row layouts with their label and value views, applies two fonts, wires the four menu
 * buttons to this activity's onClick, runs the sensor scan and reports a screen view to analytics.
 * It then gives each row its own listener. Tapping a row hands its label and current value to
 * DS_Share_Copy, while the menu buttons and Back leave for other screens.
 */
package at.ncn.cleanboostoptimizer;

import static at.ncn.cleanboostoptimizer.data.M_B_Constant_Data.font_COPRGTB;
import static at.ncn.cleanboostoptimizer.data.M_B_Constant_Data.font_COPRGTL;
import static at.ncn.cleanboostoptimizer.data.M_B_Constant_Data.font_style;

import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Acts both as the screen and as the click listener for its four menu buttons; the thirteen sensor
 * rows use their own anonymous listeners instead.
 */
public class M_B_System_sensor_Info extends Activity implements View.OnClickListener {

	// TextView ids for Clicklistner
	private TextView  txtTask_Killer, txtSysInfo, txtHome, txtInfo, heading;

	// To store sensors data from device
	private TextView  txtAccelerometer, txtLight_Sensor, txtOrientation, txtProximity,txtTemperature,txtGyroscope,txtMagnetic_Field,txtPressure,
					  txtGravity,txtLinear_Acceleration,txtRotation_Vector,txtRelative_Humidity,txtAmbient_Temperature,
					  lblAccelerometer, lblLight_Sensor, lblOrientation, lblProximity,lblTemperature,lblGyroscope,lblMagnetic_Field,lblPressure,
					  lblGravity,lblLinear_Acceleration,lblRotation_Vector,lblRelative_Humidity,lblAmbient_Temperature;
	

	// to share the linearlayout
	private LinearLayout  llAccelerometer, llLight_Sensor, llOrientation, llProximity,llTemperature,llGyroscope,llMagnetic_Field,llPressure,
						  llGravity,llLinear_Acceleration,llRotation_Vector,llRelative_Humidity,llAmbient_Temperature;
	
	
	// google analytic
	Tracker tracker;
	
	/**
	 * Runs the whole screen setup once. The sensor scan happens only here, so the Support marks
	 * reflect the sensor list at creation time and are not refreshed when the activity resumes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Every findViewById and setTypeface below depends on this layout being set first, because
		// the views come from it; an id missing from the layout yields null and fails at the first
		// call on that view.
		setContentView(R.layout.m_b_system_sensor_info);

		// Admob --------------------------------------------
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// Builds a request that registers test devices, so those devices get test ads rather than
		// live ones; loadAd then fills the banner declared in the layout.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		adView.loadAd(adRequest);
		
		// Each row layout is the tap target for sharing that sensor's label and value; these
		// fields are used only to attach the row listeners at the end of onCreate.
		llAccelerometer		   =(LinearLayout)findViewById(R.id.llAccelerometer);
		llLight_Sensor         =(LinearLayout)findViewById(R.id.llLight_Sensor);
		llOrientation		   =(LinearLayout)findViewById(R.id.llOrientation);
		llProximity  		   =(LinearLayout)findViewById(R.id.llProximity);
		llTemperature 		   =(LinearLayout)findViewById(R.id.llTemperature);
		llGyroscope 		   =(LinearLayout)findViewById(R.id.llGyroscope);
		llMagnetic_Field 	   =(LinearLayout)findViewById(R.id.llMagnetic_Field);
		llPressure 			   =(LinearLayout)findViewById(R.id.llPressure);
		llGravity 			   =(LinearLayout)findViewById(R.id.llGravity);
		llLinear_Acceleration  =(LinearLayout)findViewById(R.id.llLinear_Acceleration);
		llRotation_Vector 	   =(LinearLayout)findViewById(R.id.llRotation_Vector);
		llRelative_Humidity    =(LinearLayout)findViewById(R.id.llRelative_Humidity);
		llAmbient_Temperature  =(LinearLayout)findViewById(R.id.llAmbient_Temperature);
		
		
		// Label views hold each sensor's name, and the row listeners read their text at tap time
		// as the str_lbl extra.
		lblAccelerometer		   =(TextView)findViewById(R.id.lblAccelerometer);
		lblLight_Sensor         =(TextView)findViewById(R.id.lblLight_Sensor);
		lblOrientation		   =(TextView)findViewById(R.id.lblOrientation);
		lblProximity  		   =(TextView)findViewById(R.id.lblProximity);
		lblTemperature 		   =(TextView)findViewById(R.id.lblTemperature);
		lblGyroscope 		   =(TextView)findViewById(R.id.lblGyroscope);
		lblMagnetic_Field 	   =(TextView)findViewById(R.id.lblMagnetic_Field);
		lblPressure 			   =(TextView)findViewById(R.id.lblPressure);
		lblGravity 			   =(TextView)findViewById(R.id.lblGravity);
		lblLinear_Acceleration  =(TextView)findViewById(R.id.lblLinear_Acceleration);
		lblRotation_Vector 	   =(TextView)findViewById(R.id.lblRotation_Vector);
		lblRelative_Humidity    =(TextView)findViewById(R.id.lblRelative_Humidity);
		lblAmbient_Temperature  =(TextView)findViewById(R.id.lblAmbient_Temperature);
		
		
		// Labels, menu buttons and the heading use font_COPRGTB, while the value views use
		// font_COPRGTL; font_style is called once per view and no Typeface is kept in a field
		// here.
		lblAccelerometer.setTypeface(font_style(this, font_COPRGTB));
		lblLight_Sensor.setTypeface(font_style(this, font_COPRGTB));
		lblOrientation.setTypeface(font_style(this, font_COPRGTB));
		lblProximity.setTypeface(font_style(this, font_COPRGTB));
		lblTemperature.setTypeface(font_style(this, font_COPRGTB));
		lblGyroscope.setTypeface(font_style(this, font_COPRGTB));
		lblMagnetic_Field.setTypeface(font_style(this, font_COPRGTB));
		lblPressure.setTypeface(font_style(this, font_COPRGTB));
		lblGravity.setTypeface(font_style(this, font_COPRGTB));
		lblLinear_Acceleration.setTypeface(font_style(this, font_COPRGTB));
		lblRotation_Vector.setTypeface(font_style(this, font_COPRGTB));
		lblRelative_Humidity.setTypeface(font_style(this, font_COPRGTB));
		lblAmbient_Temperature.setTypeface(font_style(this, font_COPRGTB));
		
		
		
		// To set data from textview id
		txtAccelerometer 	   =(TextView)findViewById(R.id.txtAccelerometer);
		// Value views start with whatever text the layout gives them, and the sensor loop
		// overwrites only those whose type it finds, so absent sensors keep the layout default.
		txtLight_Sensor 	   =(TextView)findViewById(R.id.txtLight_Sensor);
		txtOrientation 		   =(TextView)findViewById(R.id.txtOrientation);
		txtProximity 		   =(TextView)findViewById(R.id.txtProximity);
		txtTemperature 		   =(TextView)findViewById(R.id.txtTemperature);
		txtGyroscope 		   =(TextView)findViewById(R.id.txtGyroscope);
		txtMagnetic_Field 	   =(TextView)findViewById(R.id.txtMagnetic_Field);
		txtPressure 		   =(TextView)findViewById(R.id.txtPressure);
		txtGravity 			   =(TextView)findViewById(R.id.txtGravity);
		txtLinear_Acceleration =(TextView)findViewById(R.id.txtLinear_Acceleration);
		txtRotation_Vector 	   =(TextView)findViewById(R.id.txtRotation_Vector);
		txtRelative_Humidity   =(TextView)findViewById(R.id.txtRelative_Humidity);
		txtAmbient_Temperature =(TextView)findViewById(R.id.txtAmbient_Temperature);

		txtAccelerometer.setTypeface(font_style(this, font_COPRGTL));
		txtLight_Sensor.setTypeface(font_style(this, font_COPRGTL));
		txtOrientation.setTypeface(font_style(this, font_COPRGTL));
		txtProximity.setTypeface(font_style(this, font_COPRGTL));
		txtTemperature.setTypeface(font_style(this, font_COPRGTL));
		txtGyroscope.setTypeface(font_style(this, font_COPRGTL));
		txtMagnetic_Field.setTypeface(font_style(this, font_COPRGTL));
		txtPressure.setTypeface(font_style(this, font_COPRGTL));
		txtGravity.setTypeface(font_style(this, font_COPRGTL));
		txtLinear_Acceleration.setTypeface(font_style(this, font_COPRGTL));
		txtRotation_Vector.setTypeface(font_style(this, font_COPRGTL));
		txtRelative_Humidity.setTypeface(font_style(this, font_COPRGTL));
		txtAmbient_Temperature.setTypeface(font_style(this, font_COPRGTL));
		
		// To set menu textview id
		txtHome = (TextView)findViewById(R.id.btn_home);
		// These button ids are the same ones onClick switches on, so renaming one in the layout
		// must be matched in that switch.
		txtSysInfo = (TextView)findViewById(R.id.btn_sysinfo);
		txtTask_Killer = (TextView)findViewById(R.id.btn_taskman);
		txtInfo = (TextView)findViewById(R.id.btn_info);
		heading = (TextView)findViewById(R.id.heading);

		txtHome.setTypeface(font_style(this, font_COPRGTB));
		txtSysInfo.setTypeface(font_style(this, font_COPRGTB));
		txtTask_Killer.setTypeface(font_style(this, font_COPRGTB));
		txtInfo.setTypeface(font_style(this, font_COPRGTB));
		// The two-argument setTypeface asks for Typeface.BOLD on top of the loaded font, so only
		// the heading gets a bold style request.
		heading.setTypeface(font_style(this, font_COPRGTB),Typeface.BOLD);

		// set onclick listner
		txtHome.setOnClickListener(this);
		// All four buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		txtSysInfo.setOnClickListener(this);
		txtTask_Killer.setOnClickListener(this);
		txtInfo.setOnClickListener(this);
		
		
		// TYPE_ALL returns every sensor the device exposes, which can include several of one type;
		// a repeat only sets the same text again.
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		List<Sensor> list = sm.getSensorList(Sensor.TYPE_ALL);

		// Types outside the thirteen checked here fall through every branch and change nothing.
		// For example, a device with only an accelerometer and a gyroscope marks those two rows
		// and leaves the other eleven as laid out.
		for(Sensor sensor: list){
				
			// Each sensor has exactly one type, so at most one branch runs per sensor and the
			// order of the branches does not matter.
			if(sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			{
				txtAccelerometer.setText(getString(R.string.Support));  // 1
			}
			else if(sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			{
				txtMagnetic_Field.setText(getString(R.string.Support)); // 2
			}
			else if(sensor.getType() == Sensor.TYPE_ORIENTATION)
			{
				txtOrientation.setText(getString(R.string.Support));  // 3
			}
			else if(sensor.getType() == Sensor.TYPE_GYROSCOPE)
			{
				txtGyroscope.setText(getString(R.string.Support)); // 4
			}
			else if(sensor.getType() == Sensor.TYPE_LIGHT)
			{
				txtLight_Sensor.setText(getString(R.string.Support));  // 5
			}
			else if(sensor.getType() == Sensor.TYPE_PRESSURE)
			{
				txtPressure.setText(getString(R.string.Support));  // 6
			}
			else if(sensor.getType() == Sensor.TYPE_TEMPERATURE)
			{
				txtTemperature.setText(getString(R.string.Support)); // 7
			}
			else if(sensor.getType() == Sensor.TYPE_PROXIMITY)
			{
				txtProximity.setText(getString(R.string.Support)); // 8
			}
			else if(sensor.getType() == Sensor.TYPE_GRAVITY)
			{
				txtGravity.setText(getString(R.string.Support)); // 9
			}
			else if(sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION)
			{
				txtLinear_Acceleration.setText(getString(R.string.Support)); // 10
			}
			else if(sensor.getType() == Sensor.TYPE_ROTATION_VECTOR)
			{
				txtRotation_Vector.setText(getString(R.string.Support));  // 11
			}
			else if(sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY)
			{
				txtRelative_Humidity.setText(getString(R.string.Support)); // 12
			}
			else if(sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE)
			{
				txtAmbient_Temperature.setText(getString(R.string.Support));  // 13
			}
			
			
		}
		
		// get the tracker created in the Analytics used by all classes
		tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);
		// set screen name
		tracker.setScreenName("SensorInfo");
		// The screen name is set before send, so this view hit is recorded as SensorInfo.
		tracker.send(new HitBuilders.AppViewBuilder().build());
		
		// Each row listener reads the value and label when tapped, not at setup, so it shares
		// whatever text the sensor loop left: Support or the layout default.
		llAccelerometer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtAccelerometer.getText().toString();
                String str_lbl  = lblAccelerometer.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	// The extras go under the keys str_data and str_lbl; DS_Share_Copy has to read
	              	// those same keys, so renaming one here alone loses that value on the
	              	// receiving side.
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	// The share screen starts on top of this one without finish, so going back
	              	// from it returns to this list.
	              	startActivity(share_intent);

				}
		});

		// Shares the light sensor row the same way, pairing txtLight_Sensor as the value with
		// lblLight_Sensor as the label.
		llLight_Sensor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtLight_Sensor.getText().toString();
                String str_lbl  = lblLight_Sensor.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});


		// Orientation row, using the same share path and extra keys as the other rows.
		llOrientation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtOrientation.getText().toString();
                String str_lbl  = lblOrientation.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});


		// Proximity row; it shares the Support text or the layout default, depending on what the
		// scan found.
		llProximity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtProximity.getText().toString();
                String str_lbl  = lblProximity.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Temperature row, paired with lblTemperature as its label.
		llTemperature.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtTemperature.getText().toString();
                String str_lbl  = lblTemperature.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Gyroscope row, using the same share path.
		llGyroscope.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtGyroscope.getText().toString();
                String str_lbl  = lblGyroscope.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Magnetic field row; the label and value must come from the same sensor's pair of views,
		// or the share would mix two rows.
		llMagnetic_Field.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtMagnetic_Field.getText().toString();
                String str_lbl  = lblMagnetic_Field.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Pressure row, using the same share path.
		llPressure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtPressure.getText().toString();
                String str_lbl  = lblPressure.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Gravity row, using the same share path.
		llGravity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtGravity.getText().toString();
                String str_lbl  = lblGravity.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Linear acceleration row, using the same share path.
		llLinear_Acceleration.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtLinear_Acceleration.getText().toString();
                String str_lbl  = lblLinear_Acceleration.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Rotation vector row, using the same share path.
		llRotation_Vector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtRotation_Vector.getText().toString();
                String str_lbl  = lblRotation_Vector.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Relative humidity row, using the same share path.
		llRelative_Humidity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtRelative_Humidity.getText().toString();
                String str_lbl  = lblRelative_Humidity.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

		// Ambient temperature row, the last of the thirteen listeners.
		llAmbient_Temperature.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                String str_data = txtAmbient_Temperature.getText().toString();
                String str_lbl  = lblAmbient_Temperature.getText().toString();
                
               
	                
	              	if (str_data == null) {
	              		str_data = "";
					}
	              	
	               	
	              	Intent share_intent = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
	              	Bundle bundle = new Bundle();
	              	bundle.putString("str_data", str_data);
	              	bundle.putString("str_lbl", str_lbl);
	              	share_intent.putExtras(bundle);
	              	startActivity(share_intent);

				}
		});

	}

	// Menu clickListner
	@Override
	public void onClick(View v) {

		// Each case opens its target screen and then calls finish, so this activity leaves the
		// back stack and Back from the new screen does not return here; an id with no case does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_home:
			this.startActivity(new Intent(this, M_B_Main_Page.class));
			finish();
			break;
		case R.id.btn_taskman:
			this.startActivity(new Intent(this, M_B_Task_Killer.class));
			finish();
			break;
		case R.id.btn_sysinfo:
			this.startActivity(new Intent(this, M_B_System_Info.class));
			finish();
			break;
		case R.id.btn_info:
			this.startActivity(new Intent(this, M_B_Info.class));
			finish();
			break;
		}

	}

	// open other app in Launcher mode, falling back to its Play Store page
	public boolean openApp(Context context, String packageName) {
		// Tries the package's launch intent first. getLaunchIntentForPackage gives null when the
		// package is absent or has no launcher entry, and the throw below sends that case into the
		// same catch as any failure to start.
		PackageManager manager = context.getPackageManager();
		try {
			Intent i = manager.getLaunchIntentForPackage(packageName);
			if (i == null) {
				throw new PackageManager.NameNotFoundException();
			}
			// Adds the launcher category to the returned intent and starts it through the caller's
			// context, returning true.
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
			return true;
		} catch (Exception e) {
			// The fallback opens the package's Play Store details page with a VIEW intent, started
			// from this activity rather than from the passed context, and returns false. For
			// example, a package that is not installed ends here.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ packageName));
			this.startActivity(intent);
			return false;
		}
	}

	@Override
	protected void onResume() {
		// Only defers to the superclass, so the Support marks are not recomputed when the screen
		// comes back.
		super.onResume();
	}

	// go back to the system info page
	@Override
	public void onBackPressed() {
		// Starts the system info screen first, and then super.onBackPressed finishes this one, so
		// Back lands on a fresh system info screen.
		startActivity(new Intent(M_B_System_sensor_Info.this, M_B_System_Info.class));
		super.onBackPressed();
	}

}
