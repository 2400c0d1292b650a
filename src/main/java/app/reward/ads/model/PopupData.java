/*
 * Six public fields and no logic; a key absent from the payload leaves false or null.
 */
package app.reward.ads.model;

/**
 * The payload's popupData; Gson fills it.
 */
public class PopupData {
    public boolean isAdmobFirst;
    public boolean isDisableButtonClose;
    public String admobId;
    public String fanId;
    public String description;
    public String rewardData;
}
