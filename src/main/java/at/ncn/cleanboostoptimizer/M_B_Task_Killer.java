/*
 * Lists the running app processes, lets the user tick rows, and stops the ticked packages, then
 * reloads the list and reports the cache bytes summed during that reload. onResume starts
 * Get_all_running_apps_Main, and the kill button starts Get_all_running_apps. Each builds one
 * Installed_App_Data row per process on a background thread, fetches sizes one package at a time
 * through a semaphore, then in onPostExecute replaces running_app_list and binds a new
 * App_List_Adapter. The adapter, the select-all toggle and the kill loop all work on that same
 * list object, so a flag set in any of them is the flag the kill loop reads.
 */
package at.ncn.cleanboostoptimizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageStats;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import at.ncn.cleanboostoptimizer.data.Installed_App_Data;
import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jaredrummler.android.processes.AndroidProcesses;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

public class M_B_Task_Killer extends Activity implements OnClickListener {

	private ListView lstdata;
	private TextView txtHome, txtSysInfo, txtTask_Killer, txtInfo, txtKill_Selected,
			txtSelect_All, txtrunning;

	private PackageManager pm;
	private ActivityManager activityManager;
	Tracker tracker;

	/**
	 * codeSize is scratch space rewritten by each size callback, while cacheSize adds up across
	 * one refresh. kbData and mbData are the divisors: 5,000,000 bytes is over mbData, so it shows
	 * as 5,000,000 / 1,048,576 = 4 MB by integer division, and 800,000 bytes shows as 781 KB.
	 */
	private long codeSize = 0, cacheSize = 0, kbData = 1024, mbData = 1024 * 1024;

	private ArrayList<Installed_App_Data> running_app_list;

	private App_List_Adapter app_adapter;
	private ProgressDialog pDialog_get_all_running, pDialog_get_all_running_apps_main;

	private Get_all_running_apps task_get_all_running_apps;
	private Get_all_running_apps_Main task_get_all_running_apps_main;
	private Handler handler;
	private ImageView imgselectAll;

	public TimerTask timerTask;
	public static Timer timer;
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");

	boolean rot_boolean = true;

	/**
	 * Mirrors the header checkbox. Every completed load sets it back to true, because every new
	 * row starts ticked.
	 */
	private boolean selectAll = true;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_task_killer);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("")
				.build();
		mAdView.loadAd(adRequest);


		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		pm = getPackageManager();

		running_app_list = new ArrayList<Installed_App_Data>();

		lstdata = (ListView) findViewById(R.id.lstdata);
		imgselectAll = (ImageView) this.findViewById(R.id.imgselectAll);
		txtrunning = (TextView) findViewById(R.id.txtrunning);
		txtKill_Selected = (TextView) this.findViewById(R.id.txtKill_Selected);
		txtSelect_All = (TextView) this.findViewById(R.id.txtSelect_All);
		lstdata.setScrollbarFadingEnabled(false);

		txtHome = (TextView) findViewById(R.id.btn_home);
		txtSysInfo = (TextView) findViewById(R.id.btn_sysinfo);
		txtTask_Killer = (TextView) findViewById(R.id.btn_taskman);
		txtInfo = (TextView) findViewById(R.id.btn_info);

		txtKill_Selected.setTypeface(M_B_Constant_Data.font_style(M_B_Task_Killer.this,
				M_B_Constant_Data.font_COPRGTL));
		txtrunning.setTypeface(M_B_Constant_Data.font_style(M_B_Task_Killer.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSelect_All.setTypeface(M_B_Constant_Data.font_style(M_B_Task_Killer.this,
				M_B_Constant_Data.font_COPRGTL));
		txtHome.setTypeface(M_B_Constant_Data.font_style(M_B_Task_Killer.this,
				M_B_Constant_Data.font_COPRGTL));
		txtSysInfo.setTypeface(M_B_Constant_Data.font_style(M_B_Task_Killer.this,
				M_B_Constant_Data.font_COPRGTL));
		txtTask_Killer.setTypeface(M_B_Constant_Data.font_style(M_B_Task_Killer.this,
				M_B_Constant_Data.font_COPRGTL));
		txtInfo.setTypeface(M_B_Constant_Data.font_style(M_B_Task_Killer.this,
				M_B_Constant_Data.font_COPRGTL));

		txtHome.setOnClickListener(this);
		txtSysInfo.setOnClickListener(this);
		txtTask_Killer.setOnClickListener(this);
		txtInfo.setOnClickListener(this);

		// Obtain the shared Tracker instance.
		Analytics application = (Analytics) getApplication();
		tracker = application.getTracker(Analytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("TaskKiller");
		tracker.send(new HitBuilders.AppViewBuilder().build());

		imgselectAll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Flips the header state and writes the new flag into every row, so the kill loop
				// acts on all rows or none.
				if (selectAll == true) {
					selectAll = false;
					imgselectAll.setImageResource(R.drawable.chk_off_);
					for (int i = 0; i < running_app_list.size(); i++) {
						running_app_list.get(i).setFlag_kill(false);
					}
				} else {
					selectAll = true;
					for (int i = 0; i < running_app_list.size(); i++) {
						running_app_list.get(i).setFlag_kill(true);
					}
					imgselectAll.setImageResource(R.drawable.chk_on_);
				}

				// A non-empty running_app_list exists only after onPostExecute has also built
				// app_adapter, so this check keeps notifyDataSetChanged from running before any
				// adapter exists.
				if (running_app_list.size() != 0)
					app_adapter.notifyDataSetChanged();
			}
		});

		txtKill_Selected.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Walks the shared list and skips this app's own process, so the app never stops
				// itself even when its row is ticked.
				for (int i = 0; i < running_app_list.size(); i++) {
					String processName = running_app_list.get(i).getProcessName();
					if (running_app_list.get(i).isFlag_kill() == true
							&& !processName.equals("at.ncn.cleanboostoptimizer")) {
						// Killed by the package name the row keeps: a "pkg:remote" process is pkg's.
						final String packageName = running_app_list.get(i).getPackageName();
						// Each package has its own try, so a failure is logged and the loop goes
						// on to the next ticked row.
						try {
							activityManager.killBackgroundProcesses(packageName);
							activityManager.restartPackage(packageName);
						} catch (Exception e) {
							Log.e("log", "kill error: " + e.toString());
						}
					}
				}

				// cacheSize is zeroed before the refresh so the toast reports only the cache
				// counted in this run.
				pm = getPackageManager();
				cacheSize = 0;
				// A new task object is needed each time, because an AsyncTask instance can be
				// executed only once.
				task_get_all_running_apps = new Get_all_running_apps();
				task_get_all_running_apps
						.execute(new String[] { "Get_all_running_apps" });

				tracker.send(new HitBuilders.EventBuilder().setCategory("TaskKiller")
						.setAction("CloseSelection").setLabel("").setValue(1).build());
			}
		});

	}

	/**
	 * Binds rows to the list it is given without copying it, so row clicks change the same
	 * Installed_App_Data objects the activity reads when killing.
	 */
	public class App_List_Adapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		private ArrayList<Installed_App_Data> running_app_list_adpt;
		private Activity activity;

		public App_List_Adapter(M_B_Task_Killer activity,
				ArrayList<Installed_App_Data> running_app_list_adpt) {
			this.running_app_list_adpt = running_app_list_adpt;
			this.activity = activity;
			// Uses the enclosing activity's getSystemService to get the inflater.
			layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return running_app_list_adpt.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			View v = convertView;

			// A fresh row is inflated and its child views are cached in a ViewHolder tag. A
			// recycled row reuses that holder, so every field below is set again on each bind.
			if (convertView == null) {
				holder = new ViewHolder();
				v = layoutInflater.inflate(R.layout.item_task_killer, null);
				holder.llitem_task = (LinearLayout) v.findViewById(R.id.llitem_task);

				holder.row_txtAppName = (TextView) v.findViewById(R.id.row_txtAppName);
				holder.row_txtCodeSize = (TextView) v.findViewById(R.id.row_txtCodeSize);
				holder.imgIcon_checkbox = (ImageView) v.findViewById(R.id.imgIcon_checkbox);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			holder.row_txtAppName.setText(running_app_list_adpt.get(position).getAppName()
					.toUpperCase());
			holder.row_txtCodeSize.setText(running_app_list_adpt.get(position).getSize());

			holder.row_txtCodeSize.setTypeface(M_B_Constant_Data.font_style(getDialogContext(),
					M_B_Constant_Data.font_COPRGTB));
			holder.row_txtAppName.setTypeface(
					M_B_Constant_Data.font_style(getDialogContext(),
							M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);

			// The checkbox image is reset from the flag on every bind, because a recycled view
			// still shows the previous row's image.
			if (running_app_list_adpt.get(position).isFlag_kill() == true) {
				holder.imgIcon_checkbox.setImageResource(R.drawable.chk_on_);
			} else {
				holder.imgIcon_checkbox.setImageResource(R.drawable.chk_off_);
			}

			// The listener is set again on each bind so it captures this position and holder. It
			// updates the image directly, so no notifyDataSetChanged is needed.
			holder.llitem_task.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (running_app_list_adpt.get(position).isFlag_kill() == true) {
						holder.imgIcon_checkbox.setImageResource(R.drawable.chk_off_);
						running_app_list_adpt.get(position).setFlag_kill(false);
					} else {
						running_app_list_adpt.get(position).setFlag_kill(true);
						holder.imgIcon_checkbox.setImageResource(R.drawable.chk_on_);
					}
				}
			});

			return v;
		}

		public class ViewHolder {
			LinearLayout llitem_task;
			TextView row_txtAppName, row_txtCodeSize;
			ImageView imgIcon_checkbox;
		}

	}

	/**
	 * Startup load, run from onResume. It reads processes through AndroidProcesses and, unlike the
	 * refresh task, does not add to cacheSize.
	 */
	private class Get_all_running_apps_Main extends
			AsyncTask<String, Void, ArrayList<Installed_App_Data>> {

		/**
		 * Counts every process returned, including this app's own, which gets no row, so the
		 * Running label can be one higher than the number of rows.
		 */
		private int all_run_app_size;

		@Override
		protected void onPreExecute() {
			// The dialog can be cancelled. Cancelling calls cancel(true), which interrupts the
			// background thread, and the semaphore acquire below catches that.
			pDialog_get_all_running_apps_main = ProgressDialog.show(getDialogContext(),
					getResources().getString(R.string.Please_wait),
					getResources().getString(R.string.Retrieving_data), true, true,
					new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							pDialog_get_all_running_apps_main.dismiss();
							task_get_all_running_apps_main.cancel(true);

						}
					});

		}

		@SuppressLint("NewApi")
		@Override
		protected ArrayList<Installed_App_Data> doInBackground(String... params) {

			// The rows gather in this task's own list, which shadows the field, so the rows on
			// screen and the controls keep one list until onPostExecute hands this one over.
			ArrayList<Installed_App_Data> running_app_list = new ArrayList<Installed_App_Data>();

			List<RunningAppProcessInfo> running_processes = AndroidProcesses
					.getRunningAppProcessInfo(M_B_Task_Killer.this);

			all_run_app_size = running_processes.size();

			// one size request at a time; released by the stats callback
			final Semaphore sem = new Semaphore(1, true);
			for (int j = 0; j < running_processes.size(); j++) {

				final Installed_App_Data inst_app_data = new Installed_App_Data();

				RunningAppProcessInfo curprocinfo = running_processes.get(j);
				final String processName = curprocinfo.processName;

				try {
					if (processName != null)
						inst_app_data.setProcessName(curprocinfo.processName);
					else
						inst_app_data.setProcessName("");
				} catch (Exception e) {
					inst_app_data.setProcessName("");
				}

				inst_app_data.setProcessName(processName);

				try {

					// The package name is the part before any colon: "com.example.app:remote"
					// gives "com.example.app", and a name with no colon is kept whole.
					String[] package_name = curprocinfo.processName.split(":");

					if (package_name[0] != null)
						inst_app_data.setPackageName(package_name[0]);
					else
						inst_app_data.setPackageName(curprocinfo.processName);

				} catch (Exception e) {
					inst_app_data.setPackageName(curprocinfo.processName);
				}

				// Blocks until the previous package's size callback has released the permit, so
				// size requests run one after another. An interrupt, from the cancelled dialog,
				// ends the load.
				try {
					sem.acquire();
				} catch (InterruptedException e) {
					Log.e("InterruptedException", "" + e.toString());
					return running_app_list;
				}

				try {

					// getPackageSizeInfo is hidden, so it is called via reflection
					@SuppressWarnings("rawtypes")
					Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo",
							String.class, IPackageStatsObserver.class);

					// The stats arrive through this observer callback rather than as a return
					// value. The callback fills in this row's size and then hands the permit back.
					getPackageSizeInfo.invoke(pm, inst_app_data.getPackageName(), new IPackageStatsObserver.Stub() {

						@Override
						public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
								throws RemoteException {
							codeSize = pStats.codeSize;

							codeSize = codeSize + pStats.dataSize;

							// The sum of code and data bytes is shown in MB when it is over
							// 1,048,576 bytes, and in KB otherwise.
							if (codeSize > mbData) {
								codeSize = codeSize / mbData;

								inst_app_data.setSize(codeSize + " MB");
							} else {
								codeSize = codeSize / kbData;
								inst_app_data.setSize(codeSize + " KB");
							}
							// Given back only now, so the next callback cannot overwrite codeSize.
							sem.release();
						}
					});

				} catch (Exception e) {
					Log.e("codeSize", "" + e.toString());

					// If the reflective call fails, no callback will come, so the permit is
					// released here. Without this, the next acquire would block for good.
					sem.release();
					inst_app_data.setSize("0" + " KB");
				}

				try {

					// The date is formatted as dd/MM/yyyy hh:mm from lastUpdateTime. For a package
					// that cannot be found, the fallback looks it up again and uses
					// firstInstallTime, and if that fails too the date is left empty.
					PackageInfo packageInfo = pm.getPackageInfo(inst_app_data.getPackageName(), 0);

					long installTimeMills = packageInfo.lastUpdateTime;

					inst_app_data.setUpdateTime(simpleDateFormat.format(installTimeMills));

				} catch (NameNotFoundException e1) {
					try {

						PackageInfo packageInfo = pm.getPackageInfo(inst_app_data.getPackageName(), 0);
						long installTimeMills = packageInfo.firstInstallTime;

						inst_app_data.setUpdateTime(simpleDateFormat.format(installTimeMills));
					} catch (NameNotFoundException e) {
						inst_app_data.setUpdateTime("");
					}
				}

				try {
					ApplicationInfo applicationInfo = pm.getApplicationInfo(
							inst_app_data.getPackageName(), PackageManager.GET_META_DATA);
					CharSequence label = pm.getApplicationLabel(applicationInfo);

					Log.i("LABEL", label.toString());

					// The label becomes the row name. If the lookup throws, the raw process name
					// is shown instead.
					inst_app_data.setAppName(label.toString());
				} catch (Exception e) {
					inst_app_data.setAppName(processName);
					Log.i("LABEL", e.toString());
				}

				try {
					// If no package is found, the icon is simply left unset.
					inst_app_data.setApp_icon(pm.getApplicationIcon(inst_app_data.getPackageName()));
				} catch (PackageManager.NameNotFoundException e) {
				}

				// This app's own process gets no row. Every other row starts ticked, to match the
				// select-all state being set on.
				if (processName.equals("at.ncn.cleanboostoptimizer")) {

				} else {
					inst_app_data.setFlag_kill(true);
					running_app_list.add(inst_app_data);

				}

			}

			// Waits for the last size callback, so its row and the cache total are complete.
			try {
				sem.acquire();
			} catch (InterruptedException e) {
				Log.e("InterruptedException", "" + e.toString());
			}

			return running_app_list;
		}

		@Override
		protected void onPostExecute(ArrayList<Installed_App_Data> response) {
			// Only a non-empty result replaces the list, adapter and label. On an empty result the
			// previous rows stay on screen.
			if (response.size() != 0) {
				running_app_list = response;
				txtrunning.setText(getString(R.string.Running) + " " + all_run_app_size);
				selectAll = true;
				imgselectAll.setImageResource(R.drawable.chk_on_);
				// The adapter holds the same list object as running_app_list, so row toggles change
				// the flags the kill button reads.
				app_adapter = new App_List_Adapter(M_B_Task_Killer.this, running_app_list);
				lstdata.setAdapter(app_adapter);
			}
			// The dialog is dismissed whether or not the list was replaced.
			pDialog_get_all_running_apps_main.dismiss();
			task_get_all_running_apps_main.cancel(true);

		}

	}

	/**
	 * Handles the bottom navigation bar. The task killer button is registered too but falls
	 * through to default, so tapping it does nothing on this screen.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_home:
			// finish() closes this screen and returns to whatever activity is below it.
			finish();
			break;

		case R.id.btn_info:
			// Each of the other screens is started first, and this activity then finishes, so it
			// does not stay on the back stack.
			startActivity(new Intent(M_B_Task_Killer.this, M_B_Info.class));
			finish();
			break;

		case R.id.btn_sysinfo:
			startActivity(new Intent(M_B_Task_Killer.this, M_B_System_Info.class));
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Starts the package's launcher activity and returns true. If there is no launch intent, the
	 * thrown exception leads to a web view of the package's store page, and the method returns
	 * false.
	 */
	public boolean openApp(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		try {
			Intent i = manager.getLaunchIntentForPackage(packageName);
			if (i == null) {
				throw new PackageManager.NameNotFoundException();
			}
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			context.startActivity(i);
			return true;
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			return false;
		}
	}

	/**
	 * Refresh after killing, started by the kill button. It reads processes from ActivityManager
	 * and adds each package's cache bytes to cacheSize, which the toast reports.
	 */
	private class Get_all_running_apps extends
			AsyncTask<String, Void, ArrayList<Installed_App_Data>> {

		private int all_run_app_size;

		@Override
		protected void onPreExecute() {
			// Same cancellable dialog as the startup load. Cancelling interrupts the refresh at
			// its next acquire.
			pDialog_get_all_running = ProgressDialog.show(getDialogContext(),
					getResources().getString(R.string.Please_wait),
					getResources().getString(R.string.Retrieving_data), true, true,
					new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							pDialog_get_all_running.dismiss();
							task_get_all_running_apps.cancel(true);
						}
					});

		}

		@SuppressLint("NewApi")
		@Override
		protected ArrayList<Installed_App_Data> doInBackground(String... params) {

			// The rows gather in this task's own list, which shadows the field, so the rows on
			// screen and the controls keep one list until onPostExecute hands this one over.
			ArrayList<Installed_App_Data> running_app_list = new ArrayList<Installed_App_Data>();

			List<RunningAppProcessInfo> running_processes = activityManager.getRunningAppProcesses();

			all_run_app_size = running_processes.size();

			// one size request at a time; released by the stats callback
			final Semaphore sem = new Semaphore(1, true);
			for (int j = 0; j < running_processes.size(); j++) {
				final Installed_App_Data inst_app_data = new Installed_App_Data();

				RunningAppProcessInfo curprocinfo = running_processes.get(j);
				final String processName = curprocinfo.processName;

				try {
					if (processName != null)
						inst_app_data.setProcessName(curprocinfo.processName);
					else
						inst_app_data.setProcessName("");
				} catch (Exception e) {
					inst_app_data.setProcessName("");
				}

				inst_app_data.setProcessName(processName);

				try {

					String[] package_name = curprocinfo.processName.split(":");

					if (package_name[0] != null)
						inst_app_data.setPackageName(package_name[0]);
					else
						inst_app_data.setPackageName(curprocinfo.processName);

				} catch (Exception e) {
					inst_app_data.setPackageName(curprocinfo.processName);
				}

				// Same handshake as the startup load: wait here until the previous callback
				// releases; a cancelled refresh ends here.
				try {
					sem.acquire();
				} catch (InterruptedException e) {
					Log.e("InterruptedException", "" + e.toString());
					return running_app_list;
				}

				try {

					// getPackageSizeInfo is hidden, so it is called via reflection
					@SuppressWarnings("rawtypes")
					Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo",
							String.class, IPackageStatsObserver.class);

					getPackageSizeInfo.invoke(pm, inst_app_data.getPackageName(), new IPackageStatsObserver.Stub() {

						@Override
						public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
								throws RemoteException {
							codeSize = pStats.codeSize;

							// Each successful callback adds that package's cache bytes, so after
							// the final acquire cacheSize holds the total for this refresh.
							cacheSize = cacheSize + pStats.cacheSize;

							codeSize = codeSize + pStats.dataSize;

							if (codeSize > mbData) {
								codeSize = codeSize / mbData;
								inst_app_data.setSize(codeSize + " MB"); // MB
							} else {
								codeSize = codeSize / kbData;
								inst_app_data.setSize(codeSize + " KB"); // KB
							}
							sem.release();

						}
					});

				} catch (Exception e) {
					Log.e("codeSize", "" + e.toString());

					sem.release();
					inst_app_data.setSize("0" + " KB");
				}

				try {

					PackageInfo packageInfo = pm.getPackageInfo(inst_app_data.getPackageName(), 0);

					long installTimeMills = packageInfo.lastUpdateTime;

					inst_app_data.setUpdateTime(simpleDateFormat.format(installTimeMills));

				} catch (NameNotFoundException e1) {
					try {

						PackageInfo packageInfo = pm.getPackageInfo(inst_app_data.getPackageName(), 0);
						long installTimeMills = packageInfo.firstInstallTime;

						inst_app_data.setUpdateTime(simpleDateFormat.format(installTimeMills));
					} catch (NameNotFoundException e) {
						inst_app_data.setUpdateTime("");
					}
				}

				try {
					ApplicationInfo applicationInfo = pm.getApplicationInfo(
							inst_app_data.getPackageName(), PackageManager.GET_META_DATA);
					CharSequence label = pm.getApplicationLabel(applicationInfo);
					inst_app_data.setAppName(label.toString());
				} catch (Exception e) {
					inst_app_data.setAppName(processName);
					Log.e("LABEL", e.toString());
				}

				try {
					inst_app_data.setApp_icon(pm.getApplicationIcon(inst_app_data.getPackageName()));
				} catch (PackageManager.NameNotFoundException e) {
				}

				if (processName.equals("at.ncn.cleanboostoptimizer")) {

				} else {
					inst_app_data.setFlag_kill(true);
					running_app_list.add(inst_app_data);
				}

			}

			// Waits for the last size callback, so its row and the cache total are complete.
			try {
				sem.acquire();
			} catch (InterruptedException e) {
				Log.e("InterruptedException", "" + e.toString());
			}

			return running_app_list;
		}

		@Override
		protected void onPostExecute(ArrayList<Installed_App_Data> response) {
			if (response.size() != 0) {
				running_app_list = response;
				// The toast shows the summed cache bytes in readable form, followed by the Cache
				// and released strings.
				Toast toast = Toast.makeText(getApplicationContext(),
						M_B_Main_Page.humanReadableByteCount(cacheSize, true) + " "
								+ getString(R.string.Cache) + " "
								+ getString(R.string.released), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER,
						0,
						0);

				toast.show();

				txtrunning.setText(getString(R.string.Running) + " " + all_run_app_size);
				selectAll = true;
				imgselectAll.setImageResource(R.drawable.chk_on_);
				app_adapter = new App_List_Adapter(M_B_Task_Killer.this, running_app_list);
				lstdata.setAdapter(app_adapter);
			}
			// The dialog is dismissed even when the refresh returned no rows and the old list
			// stays on screen.
			pDialog_get_all_running.dismiss();
			task_get_all_running_apps.cancel(true);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen starts a fresh load. Until it finishes, the select-all and
		// kill handlers walk this empty list.
		running_app_list = new ArrayList<Installed_App_Data>();
		task_get_all_running_apps_main = new Get_all_running_apps_Main();
		task_get_all_running_apps_main
				.execute(new String[] { "Get_all_running_apps_Main" });
	}

	/**
	 * Dialogs are shown on the parent activity when this one has a parent, and on this activity
	 * otherwise.
	 */
	private Context getDialogContext() {
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The refresh task is cancelled and the reference cleared. Its dialog is not dismissed
		// here.
		if (task_get_all_running_apps != null && !task_get_all_running_apps.isCancelled()) {
			task_get_all_running_apps.cancel(true);
			task_get_all_running_apps = null;
		}

		// The startup task is cancelled whenever it exists. Its dialog was created in onPreExecute
		// when the task was executed, so the reference is set before dismiss is called.
		if (task_get_all_running_apps_main != null) {
			pDialog_get_all_running_apps_main.dismiss();
			task_get_all_running_apps_main.cancel(true);
		}

		finish();
	}

}
