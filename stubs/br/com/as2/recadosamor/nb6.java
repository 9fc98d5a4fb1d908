/*
 * Stand-in for the B4A NB6 notification builder class: builds a real android Notification on its
 * channel from the values the subs give; Notify(id) on the result posts it.
 */
package br.com.as2.recadosamor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class nb6 {
    private Context context;
    private Notification.Builder builder;

    /** importance: "HIGH", else the default importance, for the channel. */
    public nb6 _initialize(BA ba, String channelId, String channelName, String importance) {
        context = BA.applicationContext;
        int level = importance.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(new NotificationChannel(channelId, channelName, level));
        builder = new Notification.Builder(context, channelId);
        return this;
    }

    public nb6 _autocancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public nb6 _smallicon(CanvasWrapper.BitmapWrapper icon) {
        builder.setSmallIcon(Icon.createWithBitmap(icon.getObject()));
        return this;
    }

    public nb6 _color(int color) {
        builder.setColor(color);
        return this;
    }

    /** The platform's notification templates set their own text size, so this keeps the chain only. */
    public nb6 _textsize(String size) {
        return this;
    }

    public nb6 _number(int number) {
        builder.setNumber(number);
        return this;
    }

    public nb6 _bigpicturestyle(CanvasWrapper.BitmapWrapper largeIcon, CanvasWrapper.BitmapWrapper picture,
            String title, String summary) {
        builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture.getObject())
                .bigLargeIcon(largeIcon.getObject()).setBigContentTitle(title).setSummaryText(summary));
        return this;
    }

    public nb6 _largeicon(CanvasWrapper.BitmapWrapper icon) {
        builder.setLargeIcon(icon.getObject());
        return this;
    }

    public nb6 _showwhen(long when) {
        builder.setShowWhen(true).setWhen(when);
        return this;
    }

    /** The notification opens the activity, with the tag as its "Notification_Tag" extra. */
    public NotificationWrapper _build(Object title, Object content, String tag, Object activity) {
        Intent intent = new Intent(context, (Class<?>) activity).putExtra("Notification_Tag", tag);
        builder.setContentTitle((CharSequence) title).setContentText((CharSequence) content)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationWrapper n = new NotificationWrapper();
        n.setObject(builder.build());
        return n;
    }
}
