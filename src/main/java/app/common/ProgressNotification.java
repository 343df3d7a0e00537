/*
 * Posts a progress notification built on a custom RemoteViews layout, on a channel of its own
 * whose id is the notification id as text, and can open a target activity when tapped. Each call
 * to showProgressNotification cancels the previous notification, rebuilds it with the new
 * percentage, registers the channel and posts it again. Static helpers report whether the app may
 * show notifications and open the app's notification settings.
 */
package app.common;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.quavitia.tools.file.share.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class ProgressNotification {
   public int notificationId;
   public String channelName;
   /**
    * Activity class started from the notification when showProgressNotification is called with
    * needIntent set.
    */
   public Class targetActivity;

   public ProgressNotification(int notificationId, Class clazz) {
      this.notificationId = notificationId;
      // For id 7 the channel name is "7Name" and the channel id is "7".
      this.channelName = notificationId + "Name";
      this.targetActivity = clazz;
   }

   public static boolean isNotificationEnabled(Context context) {
      NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context.getApplicationContext());
      return notificationManagerCompat.areNotificationsEnabled();
   }

   public static void openNotificationSettings(Activity activity) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
      intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
      activity.startActivity(intent);
   }

   public int getNotificationId() {
      return this.notificationId;
   }

   public void cancelNotification(Context context) {
      NotificationManager manger = (NotificationManager)context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
      if (manger != null) {
         manger.cancel(this.notificationId);
      }

   }

   /**
    * percent is drawn on a bar whose maximum is 100. The returned Notification has already been
    * posted under notificationId.
    */
   public Notification showProgressNotification(Context context, int percent, String SsID, boolean needIntent) {
      // Removes the earlier copy before the rebuilt one is posted under the same id.
      this.cancelNotification(context);
      // No channel is given here; setChannelId assigns it further down, before build.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String)null);
      RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification_p2p);
      NotificationManager manger = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      builder.setSmallIcon(R.drawable.ftp_icon_selector);
      builder.setContent(contentView);
      builder.setContentTitle(context.getString(R.string.app_name_sm));
      contentView.setTextViewText(R.id.tv_status_p2p_notify, context.getString(R.string.app_name_sm));
      contentView.setProgressBar(R.id.pb_sf_p2p_notify, 100, percent, false);
      if (needIntent) {
         Intent intent = new Intent(context, this.targetActivity);
         PendingIntent pendingIntent;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // used there. Request code 12 is fixed for every instance.
            pendingIntent = PendingIntent.getActivity(context, 12, intent, PendingIntent.FLAG_IMMUTABLE);
         } else {
            pendingIntent = PendingIntent.getActivity(context, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT);
         }

         contentView.setOnClickPendingIntent(R.id.ll_notify_click, pendingIntent);
      }

      String CHANNEL_ID = this.notificationId + "";
      // A null sound keeps each progress update silent. Creating a channel whose id already exists
      // does not add a second channel, so repeated calls are harmless.
      NotificationChannel channel = new NotificationChannel(CHANNEL_ID, this.channelName, NotificationManager.IMPORTANCE_DEFAULT);
      channel.setSound(null, null);
      builder.setChannelId(CHANNEL_ID);
      if (manger != null) {
         manger.createNotificationChannel(channel);
      }

      Notification notification = builder.build();
      notification.flags |= 34;
      if (manger != null) {
         manger.notify(this.notificationId, notification);
      }

      return notification;
   }
}
