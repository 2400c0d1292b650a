/*
 * Turns a JSON push payload into a custom-layout notification and keeps the last shown payload for
 * later reads. CreateNotification checks the Unity player flag, the enabled preference and a wait
 * after install, then stores the parsed payload in notificationData on the singleton. It builds
 * RemoteViews through setCancelIntent and populateViews, posts them under NOTI_ID, and lets
 * Picasso fill remote images afterwards. GetLastNotificationData, GetPopupData and SaveRewardData
 * reread the stored JSON. The constructor registers the channel and builds the topic list that
 * SubscribeFCMChannel subscribes to.
 */
package app.reward.ads;

import com.studio.app.MainApplication;
import helpers.AnalyticsLogger;
import helpers.AppUtils;
import helpers.PrefsStore;
import app.reward.ads.model.PopupData;
import app.reward.ads.model.RewardClaimListener;
import RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.popup.PopupMessageActivity;
import RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.popup.RedirectActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.stringcrypt.AesDecryptor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationManager {

    /**
     * Used both to create the channel and to build the notification; on API 26+ a notification
     * sent to a channel that was never created is not shown.
     */
    private static final String CHANNEL_ID = AesDecryptor.decryptSafely("88597e4df215aef106702a6809341c82e579f5556ed595946141c5f1005f4108");
    private static final String CHANNEL_NAME = AesDecryptor.decryptSafely("5eac4e35548a46c718b0327e5a0699741b68a01c69b9e68cefe1b6e6057bd8aa");
    private static final String RECEIVER_CLOSE_ID = AesDecryptor.decryptSafely("31b66a553882fc16547e7ef7ada5b7c47d0fa9195c73014e91a78a322114c76d");
    /**
     * One fixed id serves notify, the content PendingIntent's request code, the Picasso targets
     * and the cancel receiver, so each new notification replaces the previous one.
     */
    public static final int NOTI_ID = 191828;
    /**
     * The image loads posted by loadImagesAsync read this field when the main thread runs them, so
     * a payload set in between is the one they use.
     */
    NotificationPayload notificationData;
    public static String TAG = AesDecryptor.decryptSafely("28cd082aab3a0fb2b5a7b6cb9a644daa");

    private RewardClaimListener callbacks;

    private List<String> channels;
    private static PushNotificationManager instance;
    private Context context = null;

    /**
     * Context is assigned first because initChannels and CreateNotificationChannel both read it.
     */
    public PushNotificationManager(Context context){
        this.context = context;
        initChannels();
        CreateNotificationChannel();
    }

    private NotificationPayload createNotificationData(){
        return new NotificationPayload();
    }

    /**
     * Only non-empty texts replace the layout's own text; a colour string that Color.parseColor
     * rejects (for example "red1") is logged, and the layout colour stays.
     */
    private void populateViews(final Context ctx, RemoteViews rv){
        // setup text
        String des = notificationData.textDescription;
        if(isNotEmpty(des)){
            rv.setTextViewText(R.id.label_description_noti, des);
        }
        String desColor = notificationData.textDescriptionColor;
        if(isNotEmpty(desColor)){
            try {
                int textDesColor = Color.parseColor(desColor);
                rv.setTextColor(R.id.label_description_noti, textDesColor);
            }catch (Exception e){
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        String action = notificationData.textAction;
        if(isNotEmpty(action)){
            rv.setTextViewText(R.id.label_noti_action, action);
        }

        // setup image
        // setup local image
        rv.setImageViewResource(R.id.bg_noti, AppUtils.getDrawableId(ctx,AesDecryptor.decryptSafely("e2e6eaf2a85e32934572d93a07f5ef66")));
        // This line and the one above give every image view a local drawable, so the notification
        // has content even when a URL is empty or fails to load.
        rv.setImageViewResource(R.id.button_accept, AppUtils.getDrawableId(ctx,AesDecryptor.decryptSafely("34810a3d1b319211f250847d2683c346cb6ee62d59880c8119851a5aaeab63ad")));
        rv.setImageViewResource(R.id.button_cancel,AppUtils.getDrawableId(ctx,AesDecryptor.decryptSafely("3de97296153832c3dc71d14f52b094260569309a8af17c85825a10000f93ecdf")));
        rv.setImageViewResource(R.id.label_title, AppUtils.getDrawableId(ctx,AesDecryptor.decryptSafely("e0bde58d775432cbfa76728965c60711")));
        rv.setImageViewResource(R.id.icon_noti, AppUtils.getDrawableId(ctx, AesDecryptor.decryptSafely("32dfce2607c84dea9c51f380b351c7fd")));

        // check show/hide button cancel
        rv.setViewVisibility(R.id.button_cancel, notificationData.isHideButtonCancel ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Picasso's RemoteViews targets must be set on the main thread, hence the post. Each non-empty
     * URL loads into its view, and Picasso re-posts the notification under NOTI_ID with the image.
     * The runnable runs later, so the images reach a notification that is already showing.
     */
    private void loadImagesAsync(final RemoteViews rv, final Notification notification){
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(isNotEmpty(notificationData.urlIcon)){
                            Picasso.get()
                                    .load(notificationData.urlIcon)
                                    .into(rv, R.id.icon_noti, NOTI_ID, notification);
                        }

                        if(isNotEmpty(notificationData.urlBackground)){
                            Picasso.get()
                                    .load(notificationData.urlBackground)
                                    .into(rv, R.id.bg_noti, NOTI_ID, notification);
                        }

                        if(isNotEmpty(notificationData.urlButtonAction)){
                            Picasso.get()
                                    .load(notificationData.urlButtonAction)
                                    .into(rv, R.id.button_accept, NOTI_ID, notification);
                        }

                        if(isNotEmpty(notificationData.urlButtonCancel)){
                            Picasso.get()
                                    .load(notificationData.urlButtonCancel)
                                    .into(rv, R.id.button_cancel, NOTI_ID, notification);
                        }

                        if(isNotEmpty(notificationData.urlTitle)){
                            Picasso.get()
                                    .load(notificationData.urlTitle)
                                    .into(rv, R.id.label_title, NOTI_ID, notification);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
            });
        }catch (Exception e){
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    final boolean isNotEmpty(String str){
        if(str ==  null) return false;
        return !str.isEmpty();
    }

    /**
     * Set intent cancel for notification
     */
    private void setCancelIntent(Context ctx, RemoteViews rv){
        // Request code 0 and no flags, so every call reuses one broadcast PendingIntent to
        // CancelNotificationReceiver.
        Intent cancelIntent = new Intent(ctx, CancelNotificationReceiver.class);
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(ctx, 0, cancelIntent, 0);
        rv.setOnClickPendingIntent(R.id.button_cancel, cancelPendingIntent);
    }

    /**
     * Only the application context is kept, so an Activity passed in is not held by the static
     * instance.
     */
    public static PushNotificationManager getInstance(Context context){
        if(instance == null){
            instance = new PushNotificationManager(context.getApplicationContext());
        }

        if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    private void setNotificationData(NotificationPayload data){
        if(data == null){
            // init default data
            notificationData = createNotificationData();
        }
        else{
            notificationData = data;
        }
    }


    // True while the stored install time plus the given wait time has not yet passed
    private boolean isWithinWaitTime(long timeMillis){
        // Install time is multiplied by 1000, so it is treated as seconds, and the wait as
        // milliseconds. For example, install at 1,000 s with a wait of 60,000 ms gives 1,060,000
        // ms, and any earlier current time blocks the notification. With the default wait of 0,
        // only the install moment itself is awaited.
        long currentTime = AppUtils.getCurrentTimeMillis();
        long desiredTime = PrefsStore.getInstallTime(context) * 1000L + timeMillis;
        if (currentTime < desiredTime) {
            Log.d(TAG, AesDecryptor.decryptSafely("85931adbf43db9596212c46863049a44fa9244248859df3d36d5e4234ab38649") + (desiredTime - currentTime));
            return true;
        }
        return false;
    }



    /***
     * Create notification based on info in notificationData
     */
    private void showNotification(){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // get the Intent that is launched when notification is clicked
        Intent intent = new Intent(context, RedirectActivity.class);
        // A payload that carries popupData opens PopupMessageActivity; otherwise RedirectActivity
        // opens.
        if(notificationData.popupData != null){
            intent = new Intent(context, PopupMessageActivity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With FLAG_UPDATE_CURRENT and the fixed request code, a repeat call updates the existing
        // PendingIntent instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTI_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // below notifiation builder use RemoteView
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        setCancelIntent(context, rv);
        populateViews(context, rv);



        // Vibration is 0 ms delay, then 400 ms on, 200 off and 400 on; lights blink 500 ms on and
        // 500 off. On API 26+ the channel settings decide sound, vibration and lights.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(AppUtils.getDrawableId(context, AesDecryptor.decryptSafely("12ff11e1c2a6b8f3cf556ed635e774c1262ed2304394bbb3af5012a583939186")))
                .setCustomContentView(rv)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true) // when touch Noti, AUTO close Noti
                .setOngoing(!notificationData.isSwipeCancelable)
                .setVibrate(new long[]{0, 400, 200, 400})
                .setLights(Color.GREEN, 500, 500)
                .setSound(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))
                .build();


        // Load Image Noti
        loadImagesAsync(rv, notification);
        // When this runs on the main thread, the queued image loads run only after this notify,
        // and each finished load notifies again with the same id.
        notificationManager.notify(NOTI_ID, notification);



        AnalyticsLogger.logEvent(context, AesDecryptor.decryptSafely("6d132222f4e253d13652c64af80da4679a81a28373dd98beb03c11e15309410d"), null);


    }

    /**
     * Every failure is caught and logged. A null or empty payload makes Gson return null, so
     * reading timeWaitFirstTime throws, and nothing is shown or stored; malformed JSON fails the
     * same way.
     */
    public void CreateNotification(String payload){
        try {
            if (MainApplication.IsUnityPlayerRunning){
                Log.d(AesDecryptor.decryptSafely("339b18f3e3de446a81399ea5fa527853"), AesDecryptor.decryptSafely("5e7d321bc72cade5e21b83a8e1bd18ae6af7b66ab42d2bc93e39086ece9224e4"));
                return ;
            }
            if (!PrefsStore.isEnabled(context.getApplicationContext())){
                return ;
            }


            Gson gson = new Gson();
            NotificationPayload payloadObject = gson.fromJson(payload, NotificationPayload.class);

            // check xem có đủ thời gian wait từ lúc install hay không
            if(isWithinWaitTime(payloadObject.timeWaitFirstTime)){
                return;
            }

            // Works on the singleton from getInstance, which is not necessarily this object when
            // the constructor was called directly.
            getInstance(context).setNotificationData(payloadObject);
            getInstance(context).showNotification();
            // The payload is saved only after the notification is shown, so the Get methods below
            // always see the last one shown.
            PrefsStore.setStoredPayload(context, payload);

        }catch (Exception e){
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Returns early below API 26, where notifications need no channel.
     */
    public void CreateNotificationChannel(){
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.O)return;


        try {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Builds two topics: the package name alone, and the package name joined to the app version
     * name by a fixed string.
     */
    private void initChannels() {
        String store = context.getPackageName();
        String version = AppUtils.getAppVersionName(context);

        channels = new ArrayList<>();
        channels.add(store);
        channels.add(store+AesDecryptor.decryptSafely("86674eba1c141d9a7d86a9faa4592051") + version);
    }


    /**
     * Returns null when nothing is stored, since Gson maps a null or empty string to null;
     * malformed stored JSON throws to the caller.
     */
    public NotificationPayload GetLastNotificationData() {
        String payload = PrefsStore.getStoredPayload(context);
        return new Gson().fromJson(payload, NotificationPayload.class);
    }

    public PopupData GetPopupData() {
        NotificationPayload payload = GetLastNotificationData();
        if(payload == null) return null;
        return payload.popupData;
    }

    /**
     * Copies the last payload's rewardData to preferences only when it is non-empty, so an older
     * saved value is kept otherwise.
     */
    public void SaveRewardData() {
        NotificationPayload payload = GetLastNotificationData();
        if(payload == null) return;
        String data = payload.rewardData;
        if (data != null && !data.isEmpty()){
            PrefsStore.setRewardData(context, data);
        }
    }

    /**
     * A null listener is ignored, and the previous one is kept.
     */
    public void SetCallBack(RewardClaimListener callBack) {
        if (callBack != null)
            callbacks = callBack;
    }

    /**
     * The masked form of each topic only filters: it is skipped when empty or equal to one of two
     * fixed strings, the first being the constant initChannels uses as a joiner. The unmasked name
     * is what gets subscribed. Results are only logged.
     */
    public void SubscribeFCMChannel() {
        for (final String channel : channels) {
            String nameTopic = AppUtils.maskTokens(channel);

            if (TextUtils.isEmpty(nameTopic)) continue;
            if (TextUtils.equals(AesDecryptor.decryptSafely("86674eba1c141d9a7d86a9faa4592051"), nameTopic)) continue;
            if (TextUtils.equals(AesDecryptor.decryptSafely("4e655e5de529f72735528d6122caf6a2"), nameTopic)) continue;


            FirebaseMessaging.getInstance().subscribeToTopic(channel)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.d(TAG, AesDecryptor.decryptSafely("3ad17bafef6cb63fae4fc1ac496a1b11262ed2304394bbb3af5012a583939186") + channel + AesDecryptor.decryptSafely("b385c398b106217e6a9279ab0492ecd3") + task.isSuccessful());
                        }
                    });
        }
    }
}
