package filemanager.tools.fenvaro.net.filemanager.FTP;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import filemanager.tools.fenvaro.net.filemanager.R;


import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ftpcore.Config;
import ftpcore.AppContext;
import ftpcore.Logger2;
import ftpcore.ServiceHelper;
import ftpcore.NetUtils;

import org.swiftp.ProxyConnector;
import org.swiftp.SessionThread;
import org.swiftp.TcpListener;

/**
 * The core FTP server engine.
 *
 */
public class FTPServerService extends Service implements Runnable {
	/**
	 * General purpose logger
	 */
	static public Logger2 log = new Logger2(FTPServerService.class.getName());
	/**
	 * How often the server thread checks for crashed listener or proxy threads and for a stop
	 * request.
	 */
	static final public int POLL_INTERVAL_MS = 1000;
	/**
	 * The notification leaves the port out of the address when it equals this value.
	 */
	static final public int DEFAULT_PORT = 21;

	/**
	 * Tag used for WakeLocks
	 */
	public final static String WAKE_LOCK_TAG = "SwiFTP";
	final static public int MAX_RETRIES = 5;

	/**
	 * Status callback; currently does nothing.
	 */
	static public void logStatus(boolean positiveFlow, String logline) {
	}

	// Used by the ftp main thread
	public ServerSocket listenSocket;
	/**
	 * Shared by every instance. loadSettings and the port probing in run change it, and the UI
	 * reads it through getPort.
	 */
	public static int port;
	public static boolean useWifi;
	public static boolean useProxy;
	public static boolean useScreenWakeLock;

	public boolean stopping = false;

	public static List<String> clients = new ArrayList<String>();
	// Recent log lines
	public static List<String> logMessages = new ArrayList<String>();
	public static int maxLogEntries = Config.getDefaultLogEntries();
	public Logger2 logger = new Logger2(getClass().getName());
	// This thread runs the FTP server itself
	public static Thread serverThread = null;
	public PowerManager.WakeLock wakeLock = null;
	public static WifiManager.WifiLock wifiLock = null;
	public TcpListener wifiListener = null;
	public ProxyConnector proxyConnector = null;
	// References to our current open sessions
	public List<SessionThread> sessions = new ArrayList<SessionThread>();
	public static SharedPreferences preferences = null;

	/**
	 * Clean up our status bar notification by removing the notification.
	 */
	public final void cancelNotification() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(2);
		logger.debug("Cleared notification");
	}

	/**
	 * Whether a server thread exists.
	 */
	public static boolean isServerRunning() {
		if (null == serverThread) {
			log.log(3, "Server is not running (null serverThread)");
			return false;
		}
		if (!serverThread.isAlive()) {
			log.log(3, "serverThread non-null but !isAlive()");
		} else {
			log.log(3, "Server is alive");
		}
		return true;
	}

	/**
	 * Get the global preferences object.
	 */
	public static SharedPreferences getPreferences() {
		return preferences;
	}

	public static int getPort() {
		return port;
	}

	public static void setPort(int port) {
		FTPServerService.port = port;
	}

	/**
	 * Returns a copy, so callers get a snapshot and changes to it do not touch the service's list.
	 */
	public static List<String> getLogs() {
		return new ArrayList<String>(logMessages);
	}

	public static List<String> getClients() {
		return new ArrayList<String>(clients);
	}

	/**
	 * Requires the global context to be set, otherwise it throws. It is true only when the wifi
	 * radio is enabled and the wifi network reports connected.
	 */
	public static boolean isWifiConnected() {
		final Context myContext = AppContext.getContext();
		if (myContext == null) {
			throw new NullPointerException("Global context is null");
		}
		WifiManager wifiMgr = (WifiManager)myContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int wifiState = wifiMgr.getWifiState();
		if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
			ConnectivityManager connectivityManager = (ConnectivityManager) myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (wifiInfo.isConnected()) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Get address of wifi connection
	 * @return address
	 */
	public static InetAddress getLocalAddress() {
		final Context myContext = AppContext.getContext();
		if (myContext == null) {
			throw new NullPointerException("Global context is null");
		}
		WifiManager wifiMgr = (WifiManager) myContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);


		if (isWifiConnected()) {
			final WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			int addr = wifiInfo.getIpAddress();
			if (addr == 0) {
				return null;
			}
			return NetUtils.intToInet(addr);
		} else {
			return null;
		}
	}

	/**
	 * Appends a line to the in-memory log, dropping the oldest lines
	 * beyond the configured limit.
	 */
	public static void addLog(int level, String line) {
		logMessages.add(line);
		int maxLines = Config.getMaxLogLines();
		while (logMessages.size() > maxLines) {
			logMessages.remove(0);
		}
	}

	/**
	 * The ftp server is stopping. Stop the service, release the locks and
	 * cancel the notification.
	 */
	public void cleanupService() {
		Context context = getApplicationContext();
		Intent intent = new Intent(context, FTPServerService.class);
		context.stopService(intent);
		releaseWifiLock();
		releaseWakeLock();
		cancelNotification();
	}

	public void errorShutdown() {
		logger.log(Log.ERROR, "Service errorShutdown() called");
		cleanupService();
	}

	/**
	 * Get the ProxyConnector handle
	 */
	public ProxyConnector getProxyConnector() {
		return proxyConnector;
	}

	/**
	 * Loads the stored settings for use in the serverThread.
	 */
	public final boolean loadSettings() {
		logger.log(Log.DEBUG, "Loading settings");
		preferences = getSharedPreferences(Config.getSettingsName(), Config.settingsMode);
		port = preferences.getInt("portNum", Config.defaultPort);
		if (port == 0) {
			port = Config.defaultPort;
		}
		logger.log(Log.DEBUG, "Using port " + port);

		useWifi = true;
		useProxy = false;

		useScreenWakeLock = false;

		return true;
	}

	/**
	 * Start the server thread if not already running.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		// If a server thread still exists, give up at once.
		stopping = false;

		// serverThread only becomes null in onDestroy after a successful join, and onDestroy runs
		// on the same main thread as this method, so waiting here could never see it cleared.
		if (serverThread != null) {
			logger.log(Log.WARN, "Won't start, server thread exists");
			logger.log(Log.ERROR, "Server thread already exists");
			return;
		}
		logger.log(3, "Creating server thread");
		serverThread = new Thread(this);
		serverThread.start();
	}

	/**
	 * This is the onCreate method that just gets the ball rolling.
	 */
	@Override
	public void onCreate() {
		logger.log(Log.DEBUG, "SwiFTP server created");
		// Make sure the global context is set

		final Context appContext = AppContext.getContext();
		if (appContext == null) {
			Context mContext = getApplicationContext();
			if (mContext != null) {
				AppContext.context = mContext;
			}
		}
		// Stop the server when external media is unmounted
		IntentFilter listenerFilter = new IntentFilter();
		listenerFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Media broadcasts carry a file: URI. A filter with no data scheme only matches intents
		// without data, so it would never fire.
		listenerFilter.addDataScheme("file");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			registerReceiver(mediaReceiver, listenerFilter, Context.RECEIVER_EXPORTED);
		}else {
			registerReceiver(mediaReceiver, listenerFilter);
		}
	}

	/**
	 * We don't support bind() so return null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Stops the server thread, waiting up to 10 seconds for it to exit,
	 * and releases the listen socket, the wifi lock and the notification.
	 */
	@Override
	public void onDestroy() {
		logger.log(4, "onDestroy() Stopping server");
		// Makes the run loop exit; the interrupt below wakes it from its poll sleep.
		stopping = true;
		if (serverThread == null) {
			logger.log(Log.WARN, "Stopping with null serverThread");
			return;
		}

		serverThread.interrupt();
		try {
			serverThread.join(10000); // wait 10 sec for server thread to finish
		} catch (InterruptedException e) {}

		if (serverThread.isAlive()) {
			logger.log(Log.WARN, "Server thread failed to exit");
		} else {
			logger.debug("serverThread join()ed ok");
			// Cleared only after a successful join. A thread that is still alive stays set, so
			// isServerRunning stays true and the next onStart refuses to start.
			serverThread = null;
		}

		try {
			if (listenSocket != null) {
				logger.log(Log.INFO, "Closing listenSocket");
				listenSocket.close();
			}
		} catch (IOException e) {}

		ServiceHelper.updateClients();
		if (wifiLock != null) {
			wifiLock.release();
			wifiLock = null;
		}
		cancelNotification();
		unregisterReceiver(mediaReceiver);

		logger.debug("FTPServerService.onDestroy() finished");
	}


	/**
	 * Locks the same monitor as terminateSessions. Finished sessions are joined, which returns at
	 * once since they are dead, and dropped before the new one is added.
	 */
	public void registerSession(SessionThread sessionThread) {
		synchronized (this) {
			ArrayList<SessionThread> toRemove = new ArrayList<SessionThread>();
			// Join and drop finished sessions before adding the new one.
			for (SessionThread sessThread: sessions) {
				if (!sessThread.isAlive()) {
					logger.log(Log.DEBUG,"Cleaning up finished session...");
					try {
						sessThread.join();
						logger.log(Log.DEBUG,"Thread joined");
						toRemove.add(sessThread);
						sessThread.closeSocket();
					} catch (InterruptedException e) {
						logger.log(Log.DEBUG,"Interrupted while joining");
					}
				}
			}
			for (SessionThread removeThread: toRemove) {
				sessions.remove(removeThread);
			}
			sessions.add(sessionThread);
		}
		logger.debug("Registered session thread");
	}

	/**
	 * Server thread: opens the listen socket, keeps the listener (and the
	 * optional proxy connector) running until the service is stopping, then
	 * shuts everything down.
	 */
	@Override
	public void run() {
		clearStatus();

		logger.log(Log.DEBUG,"Server thread running");

		if (!loadSettings()) {
			cleanupService();
			return;
		}

		// Variables used for restarting the proxying if it gets terminated.
		long lastProxyRestart = 0;
		int proxyMaxRestartCount = 3;
		// Up to 3 quick restarts at least 5 s apart; after that, another restart only once 30 s
		// have passed since the last start.
		int proxyRestartFrequency = 5000; // 5 seconds between restarts (up to 3 restarts)
		int proxyRestartPeriod = 30000; // Reset the restart counter every 30 seconds
		int proxyRestartCount = 0;

		if (useWifi) {
			// Try up to 10 consecutive ports
			int wifiRetries = 0;
			// Tries up to 10 ports starting at the loaded one, e.g. 2121 busy → 2122 … 2130. The
			// port that worked stays in the static field and is not saved to preferences.
			while (!tryOpenPort() && ++wifiRetries < 10) {
				port++;
			}
			if (wifiRetries >= 10) {
				cleanupService();
				return;
			}
			// The wifi lock is only taken when serving over wifi.
			acquireWifiLock();
		}

		acquireWakeLock();
		try {
			// A failed notification does not stop the server.
			showNotification();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ServiceHelper.updateClients();

		// Main loop: restart crashed listener/proxy threads until stopping
		while (!stopping) {
			// Check whether existing wifi listener has crashed

			if (useWifi) {
				// A dead listener is joined and replaced on the next poll, using the same listen
				// socket.
				if (wifiListener != null && !wifiListener.isAlive()) {
					logger.log(3,"Joining crashed wifiListener thread");
					try {
						wifiListener.join();
					} catch (InterruptedException e) {}
					wifiListener = null;
				}
				if (wifiListener == null) {
					wifiListener = new TcpListener(listenSocket, this);
					wifiListener.start();
				}
			}

			if (useProxy) {
				// Check whether existing proxy connector has crashed
				if (proxyConnector != null && !proxyConnector.isAlive()) {
					logger.log(3,"Joining crashed proxy connector");
					try {
						proxyConnector.join();
					} catch (InterruptedException e) {}
					proxyConnector = null;
					long now = new Date().getTime();
					// A crash within 3 s of the last start counts as a quick failure; a later
					// crash resets the count.
					if (now - lastProxyRestart < 3000) {
						logger.log(3,"Incrementing proxy start failures");
						proxyRestartCount++;
					} else {
						logger.log(3,"Resetting proxy start failures");
						proxyRestartCount = 0;
					}
				}
				// Possibly start a new proxy connector
				if (proxyConnector == null) {
					long now = new Date().getTime();
					// E.g. after 3 quick failures, the next start waits until more than 30 s after
					// the last one.
					if ((proxyRestartCount < proxyMaxRestartCount && now - lastProxyRestart > proxyRestartFrequency) || now
							- lastProxyRestart > proxyRestartPeriod) {
						logger.log(3,"Spawning ProxyConnector");
						proxyConnector = new ProxyConnector(this);
						proxyConnector.start();
						lastProxyRestart = now;
					}
				}
			}

			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException e) {
				logger.log(Log.DEBUG,"Thread interrupted");
			}
		}

		if (proxyConnector != null) {
			proxyConnector.quit();
			proxyConnector = null;
		}
		if (wifiListener != null) {
			wifiListener.quit();
			wifiListener = null;
		}

		// Sessions are closed after the proxy and listener are stopped.
		terminateSessions();


		stopping = false;

		logger.log(Log.DEBUG, "Exiting cleanly, returning from run()");
		cancelNotification();
		releaseWakeLock();
		releaseWifiLock();
	}

	public void openListenSocket() throws IOException {
		listenSocket = new ServerSocket();
		// SO_REUSEADDR only takes effect if set before bind. It lets a restart rebind a port whose
		// old connections are still in TIME_WAIT. The socket binds on all interfaces.
		try {
			listenSocket.setReuseAddress(true);
			listenSocket.bind(new InetSocketAddress(port));
		} catch (IOException e) {
			listenSocket.close();
			throw e;
		}
	}

	/**
	 * Returns false on any IOException, such as a port already in use, so run can try the next
	 * port.
	 */
	public final boolean tryOpenPort() {
		try {
			openListenSocket();
			return true;
		} catch (IOException e) {
			logger.log(Log.WARN, "Error opening port, check your network connection.");
			return false;
		}
	}

	/**
	 * Close all of the open SessionThreads.
	 */
	public final void terminateSessions() {
		logger.info("Terminating " + sessions.size() + " session thread(s)");
		synchronized (this) {
			for (SessionThread sessThread : sessions) {
				if (sessThread != null) {
					sessThread.closeDataSocket();
					sessThread.closeSocket();
				}
			}
		}
	}

	/**
	 * Show a notification icon in the tray
	 */
	public final void showNotification() {
		Notification notification = null;
		NotificationManager notificationManager = null;
		NotificationCompat.Builder builder = null;

		try {
			final String from = getString(R.string.notif_server_starting);
			final CharSequence title = getString(R.string.notif_title);
			final InetAddress address = getLocalAddress();

			String ipText = "";
			if (address != null) {
				ipText = "ftp://" + address.getHostAddress() + ((port == DEFAULT_PORT) ? "" : (":" + port));
			}

			String CHANNEL_ID = "ftp";
			java.lang.CharSequence name = "file_manager1";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (notificationManager != null) {
				notificationManager.createNotificationChannel(mChannel);
			}
			builder = new NotificationCompat.Builder(this,CHANNEL_ID);

			builder.setTicker(from);
			Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ftp_icon02);
			RemoteViews view = new RemoteViews(this.getPackageName(), R.layout.ftp_view);
			view.setTextViewText(R.id.notifytitle,title);
			view.setTextViewText(R.id.notifyText,ipText);
			builder.setSmallIcon(R.mipmap.ftp_icon03);
			Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			intent.setAction("FTP");
			// From API 31, a PendingIntent must declare its mutability.
			PendingIntent pendingResult = PendingIntent.getActivity(this, 2, intent, PendingIntent.FLAG_IMMUTABLE);

			builder.setContentIntent(pendingResult);
			builder.setLargeIcon(largeBitmap);
			builder.setOngoing(true);
			notification = builder.build();
			// Set after build so the custom layout with the title and address replaces the default
			// content.
			notification.contentView = view;
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(2, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acquire a wake lock for as long as the server runs.
	 */
	public final void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			if (useScreenWakeLock) {
				wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
			} else {
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
			}
			wakeLock.setReferenceCounted(false);
		}
		logger.debug("Acquiring wake lock");
		wakeLock.acquire();
	}

	public final void releaseWakeLock() {
		logger.debug("Releasing wake lock");
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
			logger.debug("Finished releasing wake lock");
		} else {
			logger.info("Couldn't release null wake lock");
		}
	}

	/**
	 * Static and not reference-counted, so it is shared across service instances and a single
	 * release drops it.
	 */
	public final void acquireWifiLock() {
		logger.debug("Taking wifi lock");
		if (wifiLock == null) {
			WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifiLock = manager.createWifiLock(WAKE_LOCK_TAG);
			wifiLock.setReferenceCounted(false);
		}
		wifiLock.acquire();
	}

	public final void releaseWifiLock() {
		logger.debug("Releasing wifi lock");
		if (wifiLock != null) {
			wifiLock.release();
			wifiLock = null;
		}
	}

	/**
	 * Stops the service on a storage unmount only while a server thread exists.
	 */
	public final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
				if (isServerRunning()) {
					stopSelf();
				}
			}
		}
	};

	public static void clearStatus(){
		ServiceHelper.updateClients();
	}

}
