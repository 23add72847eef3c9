/*
 * Shows the device's RAM and internal storage as two animated progress wheels with total, used and
 * free labels, and runs a one-tap boost that asks the package manager to free storage and stops
 * the background processes of other running apps. onCreate reads the sizes and preferences, builds
 * the views, and schedules a task that after three seconds hides the intro images, fills in the
 * labels and starts a thread that steps both wheels to their final angles. Tapping the boost, RAM
 * or storage label checks the storage-read permission and then calls startBoost, either directly
 * or from onRequestPermissionsResult. startBoost hides the figures and, seven seconds later on the
 * main thread, frees storage, sums package cache sizes, kills processes, reports the result in a
 * toast and redraws the RAM figures. Fields such as availableMem, percentage, progress and running
 * are shared by these steps and the wheel thread.
 */
package at.ncn.cleanboostoptimizer;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import at.ncn.cleanboostoptimizer.data.M_B_Constant_Data;
import at.ncn.cleanboostoptimizer.data.ProgressWheel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class M_B_Main_Page extends Activity implements View.OnClickListener {
    /**
     * Both wheels are static fields. pw_ram is looked up again in onResume and set to null in
     * onBackPressed, so the tasks and the wheel thread check it for null before each use.
     */
    public static ProgressWheel pw_ram, progressBar_rom;
    private TextView txtboost, txtTask_Killer, txtrom, txtram, txtSysInfo, txtInfo;
    private TextView txtram_total, txtram_used, txtram_free;
    private TextView txtrom_total, txtrom_used, txtrom_free;
    private ImageView imgcenter_img, imgcenter_back_image;
    private SharedPreferences preferences;
    /**
     * All in bytes: used_ram is total_ram minus availableMem, and old_availableMem keeps the value
     * from before a boost so that the released amount can be computed afterwards.
     */
    private long total_ram, used_ram, availableMem, old_availableMem;
    /**
     * Free RAM as a whole percent of total RAM, from 0 to 100, turned into a wheel angle with
     * percentage * 360 / 100.
     */
    private int percentage;
    /**
     * True while the wheel thread is animating. The intro task reads it to choose between starting
     * a new animation and setting the angle directly.
     */
    private boolean running;
    private int used_Space_Color, free_Space_Color;
    private TimerTask timerTask_main_page, timerTask_main_page_boost;
    private Timer timer_main_page, timer_main_page_boost;
    private Animation animFadein_out,anim_cycle_anti;
    private ActivityManager activityManager;
    /**
     * Read in onResume. When true, the RAM wheel is redrawn once and false is written back to the
     * preferences.
     */
    private boolean display_Style_flag;
    private Handler handler;
    /**
     * A value of 1 shows the RAM wheel text as a percent. Any other value shows free RAM as a byte
     * count.
     */
    private int display_Style_Unit;
    private SharedPreferences.Editor editor;
    /**
     * Storage sizes from M_B_Constant_Data, read once in onCreate, plus the growth in available
     * RAM measured after a boost.
     */
    private long phone_getFreeMemory, phone_getTotalMemory, used_phone_Memory,released_Memory;
    private int percentage_phone_Memory = 0;
    /**
     * Step counter of the wheel thread, which stops at 361. The intro task resets it to 0 before
     * starting a new thread.
     */
    private int progress = 0;
    private int free_color_code, used_color_code;
    private boolean running_internal;
    private int progress_internal = 0;
    /**
     * Running sum of PackageStats.cacheSize over the processes queried during one boost.
     * startBoost resets it, so the toast shows only that boost's total.
     */
    private long cacheSize=0;
    /**
     * Chooses the layout in onCreate: 2 or less, including the default of 2, gives the phone
     * layout, and anything larger gives the tablet layout.
     */
    private int devicesize_flag;
    private InterstitialAd interstitial;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm");
    Tracker tracker;
    /**
     * The largest long value, passed to freeStorage as the number of bytes wanted.
     */
    private static final long DESIRED_FREE_STORAGE=Long.MAX_VALUE;
    /**
     * Request code sent with the permission request in onClick and matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE= 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(M_B_Main_Page.this);
        editor = preferences.edit();
        free_color_code = this.getResources().getColor(R.color.bar_bg_color);
        used_color_code = this.getResources().getColor(R.color.rim_bg_color);
        // The preferences are read before setContentView because devicesize_flag picks the layout,
        // and the colours are needed as soon as the wheel is found.
        devicesize_flag = preferences.getInt("devicesize_flag", 2);
        display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
        free_Space_Color = preferences.getInt("free_Space_Color",free_color_code );
        used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
        if (devicesize_flag <= 2) {
            setContentView(R.layout.m_b_main_page);
        } else { // tablet detected
            setContentView(R.layout.m_b_main_page_tablet);
        }
        // The banner ad loads here. The interstitial created next is shown later from onClick and
        // startBoost.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mAdView.loadAd(adRequest);

        // The interstitial is loaded once here and requested again after each show, so the next
        // show has a new ad to display.
        interstitial = new InterstitialAd(M_B_Main_Page.this);
        interstitial.setAdUnitId(getResources().getString(R.string.admob_inter));
        interstitial.loadAd(new AdRequest.Builder().build());

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Example: 4,000,000,000 bytes total and 1,000,000,000 available give used_ram
        // 3,000,000,000 and percentage 1,000,000,000 * 100 / 4,000,000,000 = 25. The
        // multiplication is done in long before the cast, so it does not overflow an int.
        total_ram = getTotalRAM();
        availableMem = available_mem(M_B_Main_Page.this);
        used_ram = total_ram - availableMem;
        percentage = (int) ((availableMem * 100) / total_ram);

        // Storage free and total come from the helper class, and used storage is their difference.
        phone_getFreeMemory = M_B_Constant_Data.getFreeMemory();
        phone_getTotalMemory = M_B_Constant_Data.getTotalMemory();
        used_phone_Memory = phone_getTotalMemory - phone_getFreeMemory;

        imgcenter_img = (ImageView) findViewById(R.id.imgcenter_img);
        imgcenter_back_image = (ImageView) findViewById(R.id.imgcenter_back_image);

        // start text
        txtboost = (TextView) findViewById(R.id.txtboost);
        txtrom = (TextView) findViewById(R.id.txtrom);
        txtram = (TextView) findViewById(R.id.txtram);

        txtTask_Killer = (TextView) findViewById(R.id.btn_taskman);
        txtSysInfo = (TextView) findViewById(R.id.btn_sysinfo);

        txtram_total = (TextView) findViewById(R.id.txtram_total);
        txtram_used = (TextView) findViewById(R.id.txtram_used);
        txtram_free = (TextView) findViewById(R.id.txtram_free);

        txtrom_total = (TextView) findViewById(R.id.txtrom_total);
        txtrom_used = (TextView) findViewById(R.id.txtrom_used);
        txtrom_free = (TextView) findViewById(R.id.txtrom_free);

        // Headline labels use the bold COPRGTB face. The detail labels below use COPRGTL.
        txtboost.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);
        txtrom.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);
        txtram.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTB), Typeface.BOLD);

        txtTask_Killer.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTB));
        txtSysInfo.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTB));

        txtram_total.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTL), Typeface.BOLD);
        txtram_used.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTL));
        txtram_free.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTL));

        txtrom_total.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTL), Typeface.BOLD);
        txtrom_used.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTL));
        txtrom_free.setTypeface(M_B_Constant_Data.font_style(M_B_Main_Page.this, M_B_Constant_Data.font_COPRGTL));


        // The bar shows the free-space colour and the rim the used-space colour, both from
        // preferences with the resource colours as defaults. The text stays blank until the wheel
        // thread writes the final percent.
        pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
        pw_ram.setBarColor(free_Space_Color);
        pw_ram.setRimColor(used_Space_Color);
        pw_ram.setText("");


        progressBar_rom = (ProgressWheel) findViewById(R.id.progressBar_rom);



        txtInfo=(TextView)findViewById(R.id.btn_info);


        // This activity handles clicks for all six labels, and onClick dispatches on the view id.
        txtTask_Killer.setOnClickListener(this);
        txtInfo.setOnClickListener(this);
        txtSysInfo.setOnClickListener(this);
        txtboost.setOnClickListener(this);
        txtrom.setOnClickListener(this);
        txtram.setOnClickListener(this);

        // The intro images fade and rotate while the timer waits out its first three seconds.
        animFadein_out = AnimationUtils.loadAnimation(M_B_Main_Page.this, R.anim.tween);
        imgcenter_img.startAnimation(animFadein_out);

        anim_cycle_anti = AnimationUtils.loadAnimation(M_B_Main_Page.this,R.anim.rotate);
        imgcenter_back_image.startAnimation(anim_cycle_anti);

        // Free storage as a whole percent. For example, 16,000,000,000 free of 64,000,000,000
        // gives 25.
        percentage_phone_Memory = (int) (phone_getFreeMemory* 100 / phone_getTotalMemory);
        handler = new Handler();
        // Cancels any timer still held in this field before a new one is created below.
        if (timer_main_page != null) {
            timer_main_page.cancel();
        }

        // Runs on a separate thread. Each of its 361 steps calls incrementProgress on both wheels
        // with their percentages and sleeps twice for 5 ms, so the animation takes about 3.6
        // seconds plus call time. After the loop, both wheels are set to their exact angles and
        // percent text.
        final Runnable r = new Runnable() {
            public void run() {
                running = true;
                while (progress < 361) {
                    progressBar_rom.incrementProgress(percentage_phone_Memory);
                    progress_internal++;
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    int angle_percentage = (percentage * 360) / 100;
                    if (pw_ram != null) {
                        pw_ram.incrementProgress(percentage);

                    }
                    progress++;

                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Integer division drops fractions: 25 percent gives 25 * 360 / 100 = 90 degrees,
                // and 33 percent gives 11880 / 100 = 118.
                int angle_percentage = (percentage * 360) / 100;
                if (pw_ram != null) {
                    pw_ram.setProgress(angle_percentage);
                    pw_ram.setText(percentage + " %");
                }
                // Cleared once the RAM wheel holds its final value, so the intro task's next check
                // starts a fresh animation instead of jumping to the angle.
                running = false;

                // The storage wheel gets the same conversion. For example, 50 percent free gives
                // an angle of 180.
                int angle_phone_Memory = (percentage_phone_Memory * 360)/ 100;
                progressBar_rom.setProgress(angle_phone_Memory);
                progressBar_rom.setText(percentage_phone_Memory + " %");

                running_internal = false;

            }
        };

        // Runs on the timer thread. It cancels its own timer on the first run, so it fires once,
        // and posts all view work to the main thread through handler, which was created on the
        // main thread in onCreate.
        timerTask_main_page = new TimerTask() {
            @Override
            public void run() {
                if (timer_main_page != null) {
                    timer_main_page.cancel();
                }
                handler.post(new Runnable() {

                    public void run() {

                        // The three boost labels stay unclickable while the display is rebuilt and
                        // are made clickable again at the end of this runnable.
                        txtboost.setClickable(false);
                        txtrom.setClickable(false);
                        txtram.setClickable(false);

                        // Puts the intro images back and hides them, so the wheels and figures
                        // take their place.
                        imgcenter_img.setImageResource(R.drawable.image_200x200);
                        imgcenter_back_image.setImageResource(R.drawable.image_300x300);

                        imgcenter_img.setVisibility(View.INVISIBLE);
                        imgcenter_back_image.setVisibility(View.INVISIBLE);


                        txtrom_total.setVisibility(View.VISIBLE);
                        txtrom_free.setVisibility(View.VISIBLE);
                        txtrom_used.setVisibility(View.VISIBLE);
                        // With si true the base is 1000, so 64,000,000,000 bytes show as "64.00
                        // GB".
                        txtrom_total.setText(getString(R.string.Total) + " "+ humanReadableByteCount(phone_getTotalMemory, true));
                        txtrom_free.setText(getString(R.string.Free)+ " "+ humanReadableByteCount(phone_getFreeMemory, true));
                        txtrom_used.setText(getString(R.string.Used)+ " " +  humanReadableByteCount(used_phone_Memory, true));


                        running_internal = true;
                        running_internal = false;

                        if (pw_ram != null) {
                            pw_ram.setVisibility(View.VISIBLE);
                        }

                        if (progressBar_rom != null) {
                            progressBar_rom.setVisibility(View.VISIBLE);
                        }

                        txtram_total.setVisibility(View.VISIBLE);
                        txtram_free.setVisibility(View.VISIBLE);
                        txtram_used.setVisibility(View.VISIBLE);

                        txtram.setVisibility(View.VISIBLE);
                        txtrom.setVisibility(View.VISIBLE);

                        txtram_total.setText(getString(R.string.Total) + " "+ humanReadableByteCount(total_ram, true));
                        txtram_free.setText(getString(R.string.Free) + " "+ humanReadableByteCount(availableMem, true));
                        txtram_used.setText(getString(R.string.Used) + " "+ humanReadableByteCount(used_ram, true));

                        // When no animation is running, progress and the RAM wheel's count are
                        // reset and a new thread animates both wheels. Otherwise the RAM wheel is
                        // set straight to its angle.
                        if (running == false) {
                            progress = 0;
                            if (pw_ram != null) {
                                pw_ram.resetCount();
                            }
                            new Thread(r).start();
                        } else {
                            int angle = (percentage * 360) / 100;
                            if (pw_ram != null) {
                                pw_ram.setProgress(angle);
                            }
                        }

                        // The thread started above turns this wheel too.
                        if (running_internal== false) {
                            progress = 0;

                            progressBar_rom.resetCount();
                        } else {

                            int angle_phone_Memory = (percentage_phone_Memory * 360)/ 100;
                            progressBar_rom.setProgress(angle_phone_Memory);
                        }

                        txtboost.setClickable(true);
                        txtrom.setClickable(true);
                        txtram.setClickable(true);
                    }
                });

            }
        };
        // The first run comes after 3000 ms. The 100 ms period never applies, because the task
        // cancels the timer during its first run.
        timer_main_page = new Timer();
        timer_main_page.schedule(timerTask_main_page, 3000, 100);

        //analytics-------------------

        tracker = ((Analytics) getApplication()).getTracker(Analytics.TrackerName.APP_TRACKER);

        tracker.setScreenName("Main");
        tracker.send(new HitBuilders.AppViewBuilder().build());

    }

    @Override
    public void onClick(View v) {
        // The three boost labels share one path. If storage-read permission is already granted the
        // boost starts at once; otherwise the system dialog is shown and
        // onRequestPermissionsResult starts the boost if the user grants it.
        switch (v.getId()) {
           case R.id.txtboost:
            case R.id.txtram:
            case R.id.txtrom:
                int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    Log.i("log", "permission granted");
                    startBoost();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                    Log.i("log", "permission request");
                }

                break;

            case R.id.btn_taskman:
                // The task killer and system info screens open with the interstitial shown over
                // them, and a new ad is requested for the next show.
                startActivity(new Intent(M_B_Main_Page.this, M_B_Task_Killer.class));
                interstitial.show();
                interstitial.loadAd(new AdRequest.Builder().build());
                break;

            case R.id.btn_info:
                // The info screen opens without an ad.
                startActivity(new Intent(M_B_Main_Page.this, M_B_Info.class));
                break;

            case R.id.btn_sysinfo:
                startActivity(new Intent(M_B_Main_Page.this, M_B_System_Info.class));
                interstitial.show();
                interstitial.loadAd(new AdRequest.Builder().build());
                break;

            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // An empty grantResults, which the platform delivers when the request is
                // cancelled, counts as denied and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("log", "permission finally granted");
                    startBoost();

                } else {
                    Log.i("log", "permission denied");
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Permission_denied), Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
    /**
     * Called on the main thread from onClick or the permission callback. It hides the wheels and
     * figures, shows the spinning center images and schedules the boost task. The labels stay
     * unclickable until that task's runnable finishes.
     */
    private void startBoost(){


        cacheSize=0;

        txtboost.setClickable(false);
        txtrom.setClickable(false);
        txtram.setClickable(false);

        pw_ram.setVisibility(View.INVISIBLE);
        txtram_total.setVisibility(View.INVISIBLE);
        txtram_free.setVisibility(View.INVISIBLE);
        txtram_used.setVisibility(View.INVISIBLE);

        txtrom.setVisibility(View.INVISIBLE);
        txtram.setVisibility(View.INVISIBLE);


        progressBar_rom.setVisibility(View.INVISIBLE);

        txtrom_total.setVisibility(View.INVISIBLE);
        txtrom_free.setVisibility(View.INVISIBLE);
        txtrom_used.setVisibility(View.INVISIBLE);


        imgcenter_img.setImageResource(R.drawable.center_img_200x200);
        imgcenter_back_image.setImageResource(R.drawable.center_img_200x200);

        imgcenter_img.setVisibility(View.VISIBLE);
        imgcenter_back_image.setVisibility(View.VISIBLE);

        imgcenter_img.startAnimation(animFadein_out);
        imgcenter_back_image.startAnimation(anim_cycle_anti);

        // Like the intro task, this one cancels its timer on the first run and posts its work to
        // the main thread, so the whole boost, including the semaphore waits, runs on the UI
        // thread.
        timerTask_main_page_boost = new TimerTask() {
            @Override
            public void run() {

                if (timer_main_page_boost != null) {
                    timer_main_page_boost.cancel();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        final PackageManager pm = getPackageManager();
                        // find the hidden freeStorage method by reflection
                        Method[] methods = pm.getClass().getDeclaredMethods();
                        // Only the first method named freeStorage is invoked. Any exception it
                        // throws is dropped, so the boost continues whether or not storage was
                        // freed.
                        for (Method m: methods) {
                            if (m.getName().equals("freeStorage")) {
                                try {
                                    m.invoke(pm, DESIRED_FREE_STORAGE, null);
                                } catch (Exception e) {}
                                break;
                            }
                        }


                        // The running processes at this moment. Each one is queried for size and
                        // then, unless it is this app, stopped.
                        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                        // One permit pairs each getPackageSizeInfo call with its callback. The
                        // loop takes the permit before a query, and onGetStatsCompleted gives it
                        // back, so each query waits until the previous callback has added its
                        // cache size, or two seconds when that callback never comes.
                        final Semaphore codeSizeSemaphore = new Semaphore(1, true);

                        for(int i = 0;i<appProcesses.size();i++) {
                            ActivityManager.RunningAppProcessInfo procInfo = appProcesses.get(i);
                            String packageName = procInfo.processName;

                            final String processName = packageName;
                            // The full process name is passed to getPackageSizeInfo, while the
                            // part before the first colon is used as the package to stop. For
                            // example, "com.example:remote" gives "com.example".
                            packageName = packageName.split(":")[0];


                            try {
                                // The boolean returned by tryAcquire is ignored, so after two
                                // seconds without the permit the query goes ahead anyway.
                                codeSizeSemaphore.tryAcquire(2, TimeUnit.SECONDS);
                            }catch(InterruptedException e){
                                Log.e("InterruptedException", "" + e.toString());
                            }


                            try {
                                // getPackageSizeInfo is looked up by reflection with a String and
                                // an IPackageStatsObserver parameter. The observer adds that
                                // package's cacheSize to the field before returning the permit.
                                Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                                getPackageSizeInfo.invoke(pm, processName, new IPackageStatsObserver.Stub() {

                                    @Override
                                    public void onGetStatsCompleted(final PackageStats pStats, final boolean succeeded)throws RemoteException {

                                        cacheSize =  cacheSize +pStats.cacheSize;

                                        codeSizeSemaphore.release();


                                    }
                                });

                            } catch (Exception e) {
                                Log.e("codeSize", "" + e.toString());
                                // No callback comes after a failed invoke, so the permit is given
                                // back here, or the next query would wait two seconds for it.
                                codeSizeSemaphore.release();
                            }

                            // A process whose name equals this app's package is skipped, so this
                            // app's own process is not stopped. Every other process has
                            // killBackgroundProcesses and then restartPackage called on its
                            // package part.
                            if(!processName.equals("at.ncn.cleanboostoptimizer")){
                                activityManager.killBackgroundProcesses(packageName);
                                activityManager.restartPackage(packageName);
                            }
                                


                        }

                        // Waits the same way for the last callback, so its cache is in the toast.
                        try {
                            codeSizeSemaphore.tryAcquire(2, TimeUnit.SECONDS);
                        }catch(InterruptedException e){
                            Log.e("InterruptedException", "" + e.toString());
                        }

                        try {
                            // After a 10 ms pause, available RAM is read again. The toast reports
                            // memory only when the value grew; otherwise it reports just the
                            // summed cache. For example, 1,000,000,000 before and 1,250,000,000
                            // after give "250.00 MB" of memory released.
                            Thread.sleep(10);
                            old_availableMem = availableMem;
                            availableMem = available_mem(M_B_Main_Page.this);
                            if (availableMem > old_availableMem) {
                                released_Memory=availableMem-old_availableMem;
                                Toast toast=Toast.makeText(getApplicationContext(),humanReadableByteCount(released_Memory, true)+" "+getString(R.string.Memory)+", "+ humanReadableByteCount(cacheSize, true)+" "+getString(R.string.Cache)+" "+getString(R.string.released), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }else{
                                Toast toast=Toast.makeText(getApplicationContext(), humanReadableByteCount(cacheSize, true)+" "+getString(R.string.Cache)+" "+getString(R.string.released), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                            // Restores the same view state as the intro task: the center images
                            // are hidden and the figures and wheels shown.
                            imgcenter_img.setImageResource(R.drawable.image_200x200);
                            imgcenter_back_image.setImageResource(R.drawable.image_300x300);

                            imgcenter_img.setVisibility(View.INVISIBLE);
                            imgcenter_back_image.setVisibility(View.INVISIBLE);

                            txtram_total.setVisibility(View.VISIBLE);
                            txtram_free.setVisibility(View.VISIBLE);
                            txtram_used.setVisibility(View.VISIBLE);

                            txtrom.setVisibility(View.VISIBLE);
                            txtram.setVisibility(View.VISIBLE);

                            txtrom_total.setVisibility(View.VISIBLE);
                            txtrom_free.setVisibility(View.VISIBLE);
                            txtrom_used.setVisibility(View.VISIBLE);


                            // Used RAM and its labels are recomputed from the new availableMem.
                            // total_ram is not read again.
                            used_ram = total_ram - availableMem;

                            txtram_total.setText(getString(R.string.Total) + " "+ humanReadableByteCount(total_ram, true));
                            txtram_free.setText(getString(R.string.Free) + " "+ humanReadableByteCount(availableMem, true));
                            txtram_used.setText(getString(R.string.Used) + " "+ humanReadableByteCount(used_ram, true));

                            if (pw_ram != null) {
                                pw_ram.setVisibility(View.VISIBLE);
                            }
                            if (progressBar_rom != null) {
                                progressBar_rom.setVisibility(View.VISIBLE);
                                // The storage text still uses percentage_phone_Memory from
                                // onCreate, because storage sizes are not read again after a
                                // boost.
                                progressBar_rom.setText(percentage_phone_Memory + " %");
                            }

                            // Example: 1,250,000,000 free of 4,000,000,000 gives 31 percent and an
                            // angle of 11160 / 100 = 111.
                            percentage = (int) ((availableMem * 100) / total_ram);
                            int angle = (percentage * 360) / 100;
                            if (pw_ram != null) {
                                pw_ram.setProgress(angle);
                                if (display_Style_Unit == 1) {
                                    pw_ram.setText(percentage + " %");
                                } else {
                                    pw_ram.setText(humanReadableByteCount(availableMem, true));
                                }
                            }
                        }catch(InterruptedException e){
                            e.printStackTrace();
                        }




                        txtboost.setClickable(true);
                        txtrom.setClickable(true);
                        txtram.setClickable(true);
                    }
                });

            }
        };
        // The interstitial is shown as the boost begins, during the seven-second wait, and a new
        // ad is requested for the next show.
        interstitial.show();
        interstitial.loadAd(new AdRequest.Builder().build());
        timer_main_page_boost = new Timer();
        // The boost task runs once, 7000 ms from now, because it cancels its own timer.
        timer_main_page_boost.schedule(timerTask_main_page_boost, 7000, 100);
        //analytics---------------------------------
        tracker.send(new HitBuilders.EventBuilder().setCategory("Main")
                .setAction("QuickBoost")
                .setLabel("")
                .setValue(1)
                .build());
        //analytics---------------------------------

    }

    /**
     * Returns true when the package has a launch intent and that intent was started. A null intent
     * is turned into NameNotFoundException so that it takes the same path as any other failure: a
     * VIEW intent for the package's store page is started and false is returned.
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
           startActivity (new Intent( "android.intent.action.VIEW", Uri.parse( "http://play.google.com/store/apps/details?id=" + packageName )));
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preferences are read again on each resume, so colours and the display unit stored
        // while the activity was paused are applied here.
        preferences = PreferenceManager.getDefaultSharedPreferences(M_B_Main_Page.this);
        editor = preferences.edit();
        // These locals shadow the fields, so the total_ram and availableMem fields keep their
        // earlier values.
        long availableMem = 0;
        long total_ram = getTotalRAM();

        availableMem = available_mem(M_B_Main_Page.this);

        // display_Style_flag works as a one-shot signal: when it is true, the RAM wheel is redrawn
        // in the stored unit and false is written back with commit, which writes synchronously.
        display_Style_flag = preferences.getBoolean("display_Style_flag",false);
        free_Space_Color = preferences.getInt("free_Space_Color",free_color_code);
        used_Space_Color = preferences.getInt("used_Space_Color",used_color_code);
        display_Style_Unit = preferences.getInt("display_Style_Unit", 1);

        if (pw_ram != null) {
            pw_ram = null;
        }
        // The static field is pointed at the wheel in this activity's layout again, and the
        // current colours are applied before any redraw.
        pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
        pw_ram.setBarColor(free_Space_Color);
        pw_ram.setRimColor(used_Space_Color);


        // The percentage field is overwritten from the local readings. For example, 2,000,000,000
        // free of 4,000,000,000 gives 50 percent and an angle of 180.
        percentage = (int) ((availableMem * 100) / total_ram);
        int angle = (percentage * 360) / 100;
        if (display_Style_flag == true) {
            if (pw_ram != null) {
                pw_ram.setProgress(angle);

                if (display_Style_Unit == 1) {
                    pw_ram.setText(percentage + " %");
                } else {
                    pw_ram.setText(humanReadableByteCount(availableMem, true));
                }
                editor.putBoolean("display_Style_flag",false);
                editor.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Both timers are cancelled and set to null, so an intro or boost task that has not yet
        // run will not start after leaving. pw_ram is cleared, which the null checks in the tasks
        // and the wheel thread handle.
        if (timer_main_page != null) {
            timer_main_page.cancel();
            timer_main_page = null;
        }
        if (timer_main_page_boost != null) {
            timer_main_page_boost.cancel();
            timer_main_page_boost = null;
        }
        if (pw_ram != null) {
            pw_ram = null;
        }
    }

    /**
     * Returns the first line of /proc/meminfo as raw text, or null when reading fails. No number
     * is parsed from it.
     */
    public static String getTotalRAM_old() {
        RandomAccessFile reader = null;
        String load = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return load;
    }

    /**
     * Divides by 1024 up to three times, picking KB, MB or GB and truncating at each step, then
     * inserts a comma every three digits from the right. 5,000,000 gives 4882 and then 4, so
     * "4MB"; 1,500,000,000,000 gives "1,396GB"; sizes under 1024 get no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = "GB";
                    size /= 1024;
                }
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * Chooses the exponent using base 1000 when si is true and base 1024 otherwise, and divides by
     * that base to that exponent. For example, 1,500,000 with si gives exponent 2, the prefix "M"
     * and 1,500,000 / 1,000,000, so "1.50 MB". Values below the unit, including negative ones,
     * come back as "<n> B". The decimal separator follows the default locale.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit)
            return bytes + " B";
        // exp is the whole part of the logarithm in the chosen base, so rounding can reach the
        // next unit: 999,999 with si gives exp 1 and "1000.00 kB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // With si false the prefix gains an "i", so 2048 gives exp 1 and "2.00 KiB".
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1)+ (si ? "" : "i");
        return String.format("%.2f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Returns MemoryInfo.availMem in bytes from a new query on each call. The context is used only
     * to get the system service.
     */
    public static long available_mem(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Expects the first line of /proc/meminfo to be the MemTotal entry and takes its second
     * whitespace-separated token, so "MemTotal: 3887104 kB" gives 3,980,394,496 bytes. If that
     * value is zero or negative, MemoryInfo.totalMem is used instead. An IOException from reading,
     * or a non-positive totalMem, makes the method return -1.
     */
    public long getTotalRAM() {
        long total_ram=0;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 8192);
            String result = in.readLine();
            String[] rows = result.split("\\s+");
            // MemTotal is given in kB
            total_ram= Integer.valueOf(rows[1]) * 1024L;
            in.close();
            if(total_ram>0){
                return total_ram;
            }
            ActivityManager _ActivityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
            _ActivityManager.getMemoryInfo(localMemoryInfo);
            total_ram=localMemoryInfo.totalMem;
            if (total_ram <= 0){
                throw new IOException("Memory not found");
            }
            return total_ram;
        } catch (IOException ex) {
            return -1;
        }
    }
}
