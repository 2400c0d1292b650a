/*
 * Checks the calls the game side makes and the ad state they persist, on the fresh plug-in and
 * Robolectric clock that PluginTest sets up. RewardManager and PushNotificationManager are checked
 * for the stored reward and the last payload. AdsFacade is shown to do nothing until an activity
 * is set, and then to keep only the first active time. AdPrefs is checked for a start time set
 * once, a flag that flips on each reset, a strict interval and an inclusive deadline. The equality
 * checks against AdUtils.getCurrentTime hold because the clock moves only through advance.
 */
package app.reward.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.core.ads.common.AdPrefs;
import app.core.ads.common.AdUtils;
import app.core.ads.common.AdsFacade;
import app.reward.ads.model.RewardClaimListener;
import helpers.AppUtils;
import helpers.RewardManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Jobs 10 to 12: what the Unity game calls, and the ad state it keeps. */
public class ApiTest extends PluginTest {

    @Test
    public void rewardApiKeepsRewardAndLastPayload() {
        RewardManager rewards = new RewardManager();
        // Sets the value that the later SaveRewardData call must leave alone.
        rewards.SetRewardData(context, "gems");
        // RewardClaimListener declares no methods, so an empty anonymous class is enough.
        rewards.SetCallBack(context, new RewardClaimListener() { });
        PushNotificationManager manager = PushNotificationManager.getInstance(context);
        manager.CreateNotification("{'textDescription':'Hi','rewardData':'','popupData':{'description':'Pop'}}");
        // The payload is posted at once here, because set-up cleared the Unity flag and no gate is
        // set.
        assertNotNull(notification());
        assertEquals("Hi", manager.GetLastNotificationData().textDescription);
        assertEquals("Pop", manager.GetPopupData().description);
        manager.SaveRewardData(); // an empty rewardData is not saved
        assertEquals("gems", rewards.GetRewardData(context));
    }

    @Test
    public void adsFacadeNeedsActivityAndKeepsFirstActiveTime() {
        AdsFacade ads = new AdsFacade();
        // With no activity set, neither call leaves a trace, as the two asserts below show.
        ads.DisableAds();
        ads.SetActiveTime(30);
        assertFalse(AdPrefs.isOnboarded(context));
        assertEquals(0, AdPrefs.getActiveTime(context));

        // A bare Activity is enough; from now on DisableAds marks the user onboarded and
        // SetActiveTime stores now plus its argument.
        ads.SetActivity(Robolectric.buildActivity(Activity.class).get());
        ads.DisableAds();
        ads.SetActiveTime(30);
        // This second call is ignored: if now is 1000 s, the stored value stays 1030, not 1090.
        ads.SetActiveTime(90);
        assertTrue(AdPrefs.isOnboarded(context));
        assertEquals(AdUtils.getCurrentTime() + 30, AdPrefs.getActiveTime(context));

        // TriggerEvent is overloaded for int, float and String; each log line holds the name, the
        // same fixed token, '=' and the value, with 1.5f printed as 1.5.
        ads.TriggerEvent(context, "level", 5);
        ads.TriggerEvent(context, "score", 1.5f);
        ads.TriggerEvent(context, "mode", "hard");
        assertTrue(logged("FirebaseAnalytics", "level 3be5782a5f0ae0c6c99bfd101edd2e2d=5"));
        assertTrue(logged("FirebaseAnalytics", "score 3be5782a5f0ae0c6c99bfd101edd2e2d=1.5"));
        assertTrue(logged("FirebaseAnalytics", "mode 3be5782a5f0ae0c6c99bfd101edd2e2d=hard"));
        // The method reference is run inside assertThrows, so the expected RuntimeException passes
        // the test instead of failing it.
        assertThrows(RuntimeException.class, ads::ForceCrash);
    }

    @Test
    public void adStateKeepsFirstStartTimeAndTogglesOnReset() {
        AdPrefs.initStartTime(context);
        long start = AdPrefs.getStartTime(context);
        advance(Duration.ofMinutes(1));
        // A minute later, a second initStartTime must keep the first value.
        AdPrefs.initStartTime(context);
        assertEquals(start, AdPrefs.getStartTime(context));

        // The first reset turns the flag true, stamps the current time and reports one event; the
        // second turns the flag back to false.
        AdPrefs.resetState(context);
        assertTrue(AdPrefs.getFlag(context));
        assertEquals(AdUtils.getCurrentTime(), AdPrefs.getLastTime(context));
        assertTrue(logged("FirebaseAnalytics", "state_update"));
        AdPrefs.resetState(context);
        assertFalse(AdPrefs.getFlag(context));
    }

    @Test
    public void intervalIsStrictAndDeadlineInclusive() {
        AdPrefs.recordStartTime(context);
        advance(Duration.ofSeconds(60));
        // After exactly 60 s an interval of 60 has not passed but one of 59 has, so elapsed time
        // must be strictly greater.
        assertFalse(AdPrefs.hasIntervalPassed(context, 60));
        assertTrue(AdPrefs.hasIntervalPassed(context, 59));

        // With nothing added and the clock standing still, isAfterDeadline is already true, so a
        // deadline equal to now counts as passed.
        AdPrefs.addActiveTime(context, 0);
        assertTrue(AdPrefs.isAfterDeadline(context));
    }

    @Test
    public void missingDrawableFallsBackToPlaceholder() {
        // A name with no drawable resource resolves to the placeholder drawable rather than 0.
        assertEquals(R.drawable.popup_noti_missing_texture, AppUtils.getDrawableId(context, "32dfce2607c84dea9c51f380b351c7fd"));
    }
}
