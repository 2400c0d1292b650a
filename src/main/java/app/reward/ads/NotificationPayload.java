/*
 * Holds one notification's settings, which Gson fills from a JSON payload: image URLs, texts and
 * colour, the wait after install, popup and reward data, and two flags for the cancel button and
 * swiping. Fields missing from the JSON keep the defaults set here.
 */
package app.reward.ads;

import app.reward.ads.model.ClockTime;
import app.reward.ads.model.PopupData;

import com.stringcrypt.AesDecryptor;

public class NotificationPayload {

    public String urlIcon;
    public String urlBackground;
    public String urlTitle;
    public String urlButtonAction;
    public String urlButtonCancel;

    public String textDescription = AesDecryptor.decryptSafely("3eb064f852d995dbe3b16a64c86cae1e8a6defbad6ea41d547fe212cc8baa29a");
    public String textDescriptionColor = AesDecryptor.decryptSafely("35fcb07627eb4b889e20515e00396c00");

    public String textAction = AesDecryptor.decryptSafely("5847ad7b07dc21dd8938044f9610978c");

    public ClockTime time;
    public long timeWaitFirstTime;

    public String uniqueName;

    public PopupData popupData;


    public String rewardData = "";
    
    public boolean isHideButtonCancel = false;
    /**
     * Left false, the notification is built as ongoing and cannot be swiped away.
     */
    public boolean isSwipeCancelable = false;
}
