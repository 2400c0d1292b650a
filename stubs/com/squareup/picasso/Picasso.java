// Stand-in for Picasso: reads an image from a URL off the main thread, then on the main looper sets
// it on a notification's view and posts the notification again. A failed load is logged only.
package com.squareup.picasso;

import android.app.ActivityThread;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.InputStream;
import java.net.URL;

public class Picasso {
    private static final Picasso instance = new Picasso();

    public static Picasso get() {
        return instance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }

    public static class RequestCreator {
        private final String url;

        RequestCreator(String url) {
            this.url = url;
        }

        /**
         * Each call reads the URL on its own new thread, without Picasso's caching, resizing or
         * request merging.
         */
        public void into(final RemoteViews views, final int viewId, final int notificationId, final Notification notification) {
            final Context context = ActivityThread.currentApplication();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try (InputStream in = new URL(url).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap == null)
                            throw new IllegalArgumentException("not an image: " + url);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                views.setImageViewBitmap(viewId, bitmap);
                                context.getSystemService(NotificationManager.class).notify(notificationId, notification);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("Picasso", Log.getStackTraceString(e));
                    }
                }
            }).start();
        }
    }
}
