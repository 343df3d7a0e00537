/*
 * Locks chosen apps by watching which package is in the foreground and launching a lock screen
 * over it. Two watchers run side by side. A Handler poll checks usage stats every second under a
 * ReentrantLock and hands lock requests to lockHandler. A background thread started in
 * onStartCommand checks every 30 ms against the locked list. Broadcast receivers and a home-key
 * listener share state with both watchers: they refresh lockedPackages, set or clear the single
 * temporarily exempt package, and relock unlocked apps.
 */
package com.fenvaro.tools.applock.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.fenvaro.tools.applock.activity.LockActivity;
import com.fenvaro.tools.applock.activity.LockActivityNumber;
import com.fenvaro.tools.applock.broadcastreceiver.BootReceiver;

import androidx.annotation.Nullable;

import utils.ActivityStackManager;
import util.AppLockManager;
import utils.HomeKeyWatcher;
import util.PreferenceHelper;

import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import lock.LockHelper;

/**
 *       进程保护服务
 */
public class ObserverOpenApp extends Service {

	/**
	 * Queried per package for locked and unlocked state; clearUnlocked(null) is the call used to
	 * relock every unlocked app.
	 */
	public AppLockManager appLockManager;

	public AppChangeReceiver appChangeReceiver;
	public Handler pollHandler;
	public TempStopReceiver tempStopReceiver;
	public BootReceiver packageAddedReceiver;
	/**
	 * Loaded from LockHelper on each start command and replaced whole by AppChangeReceiver; the
	 * watcher thread reads it on every pass.
	 */
	public List<String> lockedPackages;
	public LockHelper lockedAppStore;
	/**
	 * Set from the tempstop broadcast, and set to null on screen off or a relocking home press;
	 * the watcher thread never locks this package.
	 */
	public String lastUnlockedPackage;
	public PreferenceHelper appSettings;
	/**
	 * Last package the Handler poll sent to the lock screen, so an app already sent is not sent
	 * again while it stays on top; starts as "" because the checks call equals on it.
	 */
	public String currentPackage;
	public Lock lock;
	public HomeKeyWatcher homeKeyWatcher;
	public String foregroundPackage = "";
	public String observerActivityName = "ScreenObserverActivity";

	/**
	 * Loop condition of the watcher thread; onDestroy sets it false and the thread ends after its
	 * current pass.
	 */
	public boolean running = true;
	public Thread pollThread;
	/**
	 * These flags make repeated start commands register each receiver once, and let onDestroy
	 * unregister only what was registered.
	 */
	public volatile boolean screenReceiverRegistered = false;
	public volatile boolean appChangeReceiverRegistered = false;
	public volatile boolean tempStopReceiverRegistered = false;

	public static final String CONFIG_KEY = "nyd001";
	public ActivityManager activityManager;
	/**
	 * Poll step run on pollHandler; it works under lock, then posts itself again, so it repeats
	 * until onDestroy removes it.
	 */
	public Runnable checkForegroundApp = new Runnable() {

		@Override
		public void run() {
			lock.lock();

			// A null here means no usage stats in the last 2 s; the check is skipped but the
			// runnable is still rescheduled below.
			if (getCurrentForegroundPackage() != null) {
				appLockManager.isLocked(null);
				appLockManager.isUnlocked(null);
				final String topPackName = getCurrentForegroundPackage();

				if (topPackName != null) {
					// Reaching the default launcher relocks all unlocked apps unless the "allow"
					// setting is true; a null home package never matches.
					if (topPackName.equals(getHomePackageName(getApplicationContext()))
							&& !appSettings.getBoolean("allow")) {
						appLockManager.clearUnlocked(null);
					}
					String temp = currentPackage;
					// A lock request is sent only for a locked, not-unlocked package that differs
					// from currentPackage, and not when the top package or currentPackage is one
					// of the two fixed package strings.
					if (appLockManager.isLocked(topPackName)
							&& !appLockManager.isUnlocked(topPackName)
							&& !currentPackage.equals(topPackName)
							&& !topPackName.equals("com.huawei.android.launcher")
							&& !currentPackage
									.equals("fenvaro.app.tools.security.applock")) {
						currentPackage = topPackName;
						final Message message = new Message();
						message.what = 1;

						final Bundle bundle = new Bundle();
						foregroundPackage = topPackName;
						bundle.putString("packname", topPackName);
						message.setData(bundle);
						lockHandler.sendMessage(message);
					}
				}
			}
			lock.unlock();
			// Re-posting after unlock gives one check per second, the first 200 ms after
			// startPolling.
			pollHandler.postDelayed(this, 1000);
		}
	};
	/**
	 * Turns what=1 messages into a lock-screen launch: lock_mode 0 opens LockActivityNumber and
	 * lock_mode 1, the default, opens LockActivity, passing the package under "packname".
	 */
	public Handler lockHandler = new android.os.Handler(
			new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == 1) {
						Intent intent;
						if (appSettings.getInt("lock_mode", 1) == 0) {
							intent = new Intent(ObserverOpenApp.this,
									LockActivityNumber.class);

						} else if (appSettings.getInt("lock_mode", 1) == 1) {
							intent = new Intent(ObserverOpenApp.this,
									LockActivity.class);

						}
						else {
							intent=null;
						}
						// NEW_TASK is needed because the activity is started from a Service
						// context rather than an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("packname",
								msg.getData().getString("packname"));
						startActivity(intent);
					}
					return false;
				}
			});
	/**
	 * Empties currentPackage, so the next locked package the poll sees, even the same one, counts
	 * as new.
	 */
	public Runnable resetCurrentPackage = new Runnable() {

		@Override
		public void run() {
			currentPackage = "";
		}
	};
	public ScreenOffReceiver screenOffReceiver;
	public Handler mainHandler = new Handler();

	/**
	 * Returns daily usage buckets covering one calendar year back from now.
	 */
	@TargetApi(21)
	public static List<UsageStats> getUsageStatsList(
		final Context context) {
		UsageStatsManager usm = getUsageStatsManager(context);
		Calendar calendar = Calendar.getInstance();
		long endTime = calendar.getTimeInMillis();
		calendar.add(Calendar.YEAR, -1);
		return usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
			calendar.getTimeInMillis(), endTime);
	}


	/**
	 * Resolves the default home activity; returns null when nothing resolves to an activity or
	 * when the match is in the framework package "android".
	 */
	public static String getHomePackageName(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo resolveInfo = context.getPackageManager()
			.resolveActivity(intent, 0);
		if (resolveInfo.activityInfo == null) {
			return null;
		}
		if ("android".equals(resolveInfo.activityInfo.packageName)) {
			return null;
		}
		return resolveInfo.activityInfo.packageName;
	}

	/**
	 * Order matters: lock, appLockManager and appSettings must exist before startPolling, because
	 * the poll first runs 200 ms later and uses all three.
	 */
	@Override
	public void onCreate() {
		currentPackage = "";
		lock = new ReentrantLock();
		activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);
		appLockManager = new AppLockManager(getApplicationContext());
		appSettings = new PreferenceHelper(getApplicationContext());
		// The "relock" (home key) and "allow" (home screen) settings act through these two.
		initHomeKeyWatcher();
		startPolling();
		super.onCreate();
	}

	/**
	 * Queries INTERVAL_BEST stats for the last 2000 ms and returns the package with the largest
	 * last-used time; on a tie the entry seen first wins because the comparison is strict.
	 */
	@TargetApi(21)
	public String getCurrentForegroundPackage() {
		long ts = System.currentTimeMillis();
		UsageStatsManager usageStatsManager = getUsageStatsManager(getApplicationContext());
		List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(
			UsageStatsManager.INTERVAL_BEST, ts - 2000, ts);
		if (queryUsageStats == null || queryUsageStats.isEmpty()) {
			return null;
		}
		UsageStats recentStats = null;
		for (UsageStats usageStats : queryUsageStats) {
			if (recentStats == null
				|| recentStats.getLastTimeUsed() < usageStats
				.getLastTimeUsed()) {
				recentStats = usageStats;

			}
		}
		return recentStats.getPackageName();
	}

	@TargetApi(21)
	public static UsageStatsManager getUsageStatsManager(
		Context context) {
		UsageStatsManager usageStatsManager = (UsageStatsManager) context
			.getSystemService(Context.USAGE_STATS_SERVICE);
		return usageStatsManager;
	}

	/**
	 * Stopping the thread, removing the poll and unregistering receivers keeps them from outliving
	 * the service; stopForeground(true) also removes any foreground notification.
	 */
	@Override
	public void onDestroy() {
		running = false;
		pollHandler.removeCallbacks(checkForegroundApp);
		if (tempStopReceiver != null && tempStopReceiverRegistered) {
			unregisterReceiver(tempStopReceiver);
			tempStopReceiver = null;
			tempStopReceiverRegistered = false;
		}
		if (appChangeReceiver != null && appChangeReceiverRegistered) {
			unregisterReceiver(appChangeReceiver);
			appChangeReceiver = null;
			appChangeReceiverRegistered = false;
		}
		if (screenReceiverRegistered) {
			unregisterReceiver(screenOffReceiver);
			screenReceiverRegistered = false;
		}
		if (packageAddedReceiver != null) {
			unregisterReceiver(packageAddedReceiver);
			packageAddedReceiver = null;
		}
		homeKeyWatcher.setHomeKeyListener(null);
		stopForeground(true);

	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Can run many times for one instance; the flag and null checks keep each receiver to one
	 * registration. From Android 13 an explicit exported flag is passed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!screenReceiverRegistered && screenOffReceiver == null) {
			screenOffReceiver = new ScreenOffReceiver();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_EXPORTED);
			} else {
				registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
			}
			screenReceiverRegistered = true;
		}
		if (!appChangeReceiverRegistered && appChangeReceiver == null) {
			appChangeReceiver = new AppChangeReceiver();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(appChangeReceiver, new IntentFilter("cn.zzw.mobilesafe.applockchange"), Context.RECEIVER_EXPORTED);
			} else {
				registerReceiver(appChangeReceiver, new IntentFilter("cn.zzw.mobilesafe.applockchange"));
			}
			appChangeReceiverRegistered = true;
		}
		if (!tempStopReceiverRegistered && tempStopReceiver == null) {
			tempStopReceiver = new TempStopReceiver();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(tempStopReceiver, new IntentFilter("cn.zzw.mobilesafe.tempstop"),Context.RECEIVER_NOT_EXPORTED);
			} else {
				// Below Android 13 a registered receiver is exported, so the app's own signature
				// permission (declared in the manifest) keeps other apps' broadcasts out.
				registerReceiver(tempStopReceiver, new IntentFilter("cn.zzw.mobilesafe.tempstop"),
						getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
			}
			tempStopReceiverRegistered = true;
		}
		// Since Android 8 the manifest entry no longer receives PACKAGE_ADDED, so there the guard
		// registers the "lock the new app?" receiver itself while it runs.
		if (packageAddedReceiver == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			packageAddedReceiver = new BootReceiver();
			IntentFilter packageAdded = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
			packageAdded.addDataScheme("package");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(packageAddedReceiver, packageAdded, Context.RECEIVER_EXPORTED);
			} else {
				registerReceiver(packageAddedReceiver, packageAdded);
			}
		}
		// The locked list is re-read on every start command, including a sticky restart.
		lockedAppStore = new LockHelper(this);

		lockedPackages = lockedAppStore.queryLockedPackages();
		running = true;

		// One watcher thread serves every start command.
		if (pollThread == null || !pollThread.isAlive()) (pollThread = new Thread(new Runnable() {
			// lastActivityName remembers which lock screen this thread last launched.
			volatile String lastPackage;
			String lastActivityName;

			@Override
			public void run() {
				while (running) {
					lastPackage = getLatestUsedPackage();
					// The package in lastUnlockedPackage stays exempt until another tempstop
					// broadcast replaces it, the screen turns off or the home key relocks; other
					// unlocked apps stay exempt while AppLockManager keeps them unlocked.
					if (lockedPackages.contains(lastPackage)
							&& !lastPackage.equals(lastUnlockedPackage)
							&& !appLockManager.isUnlocked(lastPackage)) {

						try {
							// If the current activity tracked by ActivityStackManager has that
							// simple name, the lock screen is taken as already showing; continue
							// goes straight to the next pass without the 30 ms pause.
							if (ActivityStackManager.getInstance().getCurrentActivity() != null
									&& TextUtils.equals(lastActivityName,
											ActivityStackManager.getInstance().getCurrentActivity().getClass().getSimpleName())) {
								continue;
							}
						} catch (Exception e) {
							// An exception while reading the activity stack also skips the launch
							// for this pass.
							continue;
						}

						// LockActivity is the default, so any lock_mode other than 0 or 1 still
						// opens it.
						try {
							Intent intent = new Intent(ObserverOpenApp.this,
									LockActivity.class);
							lastActivityName = "LockActivity";
							if (appSettings.getInt("lock_mode", 1) == 0) {
								intent = new Intent(ObserverOpenApp.this,
										LockActivityNumber.class);
								lastActivityName = "LockActivityNumber";

							} else if (appSettings.getInt("lock_mode", 1) == 1) {
								intent = new Intent(ObserverOpenApp.this,
										LockActivity.class);
								lastActivityName = "LockActivity";

							}

							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("packname", lastPackage);
							getApplicationContext().startActivity(intent);
							// After a launch the thread waits 200 ms, plus the 30 ms below, before
							// checking again.
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

					}
					try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		})).start();

		// START_STICKY makes the system recreate the service after it is killed; the intent is
		// never read, so a null one on restart is harmless.
		return START_STICKY;
	}

	public final void startPolling() {
		pollHandler = new Handler();
		pollHandler.postDelayed(checkForegroundApp, 200);
	}

	/**
	 * Same check as the Handler poll, but it takes the package from getRunningTasks(1), which
	 * since API 21 reports only a limited view of other apps' tasks.
	 */
	public final void checkTopActivity() {
		if (activityManager.getRunningTasks(1).size() != 0) {
			String cn = activityManager.getRunningTasks(1).get(0).topActivity
					.getPackageName();
			if (cn.equals(getHomePackageName(getApplicationContext()))
					&& !appSettings.getBoolean("allow")) {
				appLockManager.clearUnlocked(null);
			}
			lock.lock();
			if (appLockManager.isLocked(cn)
					&& !appLockManager.isUnlocked(cn)
					&& !currentPackage.equals(cn)) {
				currentPackage = cn;
				final Message message = new Message();
				message.what = 1;
				final Bundle bundle = new Bundle();

				bundle.putString("packname", cn);
				message.setData(bundle);
				lockHandler.sendMessage(message);
			}
			if (currentPackage == cn) {
				lock.unlock();
			}
		}
	}

	/**
	 * Looks back 1000 * 1000 = 1,000,000 ms, about 16 min 40 s, of daily stats. Stats are keyed by
	 * last-used time in a TreeMap, so lastKey is the newest, and with equal times the entry put
	 * last wins. Returns "CurrentNULL" when no manager or no stats are available.
	 */
	public final String getLatestUsedPackage() {
		String topPackageName = "CurrentNULL";
		List<UsageStats> stats = null;
		UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
		long time = System.currentTimeMillis();
		if (mUsageStatsManager != null) {
			stats = mUsageStatsManager.queryUsageStats(
					UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);
		}
		if (stats != null && stats.size() > 0) {
			TreeMap<Long, UsageStats> runningTask = new TreeMap<>();
			for (UsageStats usageStats : stats) {
				runningTask.put(usageStats.getLastTimeUsed(), usageStats);
			}
			if (runningTask.isEmpty()) {
				return "CurrentNULL";
			}
			UsageStats lastStats = runningTask.get(runningTask.lastKey());
			if (lastStats != null) {
				topPackageName = lastStats.getPackageName();
			}

		}
		return topPackageName;
	}

	/**
	 * Clears the temporarily unlocked package when the screen turns off.
	 */
	public class ScreenOffReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || intent.getAction() == null) {
				return;
			}
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				setLastUnlockedPackage(null);
			}
		}
	}

	/**
	 * Reloads the locked package list when the lock-change broadcast arrives, so the watcher
	 * thread uses the new list on its next pass.
	 */
	public final class AppChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null
					&& intent.getAction().equals("cn.zzw.mobilesafe.applockchange")) {
				System.out.println("数据库的内容变化了。。。");
				lockedPackages = getLockedAppStore().queryLockedPackages();
			}
		}

	}

	/**
	 * Stores the broadcast's "packname" extra as the one exempt package; a missing extra stores
	 * null, which ends the exemption.
	 */
	public class TempStopReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null
					&& "cn.zzw.mobilesafe.tempstop".equals(intent.getAction())) {
				System.out.println("接收到了临时停止保护的广播事件");
				setLastUnlockedPackage(intent.getStringExtra("packname"));
			}
		}
	}

	/**
	 * Long presses are ignored; onDestroy removes this listener.
	 */
	public final void initHomeKeyWatcher() {
		homeKeyWatcher = new HomeKeyWatcher(this);
		homeKeyWatcher.setHomeKeyListener(new HomeKeyWatcher.HomeKeyListener() {

			@Override
			public void onHomeLongPressed() {
			}

			@Override
			public void onHomePressed() {
				// "relock" defaults to true, so pressing home locks every unlocked app again
				// unless the setting is turned off.
				if (appSettings.getBoolean("relock", true)) {
					appLockManager.clearUnlocked(null);
					setLastUnlockedPackage(null);
				}
			}
		});
	}

	/**
	 * Used by AppChangeReceiver; it is null until the first onStartCommand creates the store.
	 */
	private LockHelper getLockedAppStore() {
		return lockedAppStore;
	}

	/**
	 * The single writer used by the screen-off, tempstop and home-key handlers.
	 */
	private void setLastUnlockedPackage(String pkg) {
		lastUnlockedPackage = pkg;
	}
}
