/*
 * Pushes a payload, follows the notification's tap intent to the activity it names, and checks
 * what that activity does. Without popupData the tap lands on RedirectActivity, which saves the
 * reward and finishes. With popupData, PopupMessageActivity shows the popup, fades its parts in
 * and asks for a native ad. Ad loads and shows are read from NativeAds log lines.
 */
package app.reward.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.popup.PopupMessageActivity;
import RalroDex.IMAba7662845e21d565.IMAc30f509b8398650a.popup.RedirectActivity;
import helpers.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Jobs 8 and 9: the screens a tap on the notification opens. */
public class ScreenTest extends PluginTest {

    /**
     * Opens the newest notification only, since each push reposts under the same id.
     */
    Activity tap(String payload) throws Exception {
        push(MESSAGE_KEY, payload);
        return open(notification());
    }

    /**
     * Counts lines starting with load, one per ad network tried in this test's log.
     */
    static int loads() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NativeAds"))
            if (item.msg.startsWith("load"))
                count++;
        return count;
    }

    @Test
    public void tapWithoutPopupSavesRewardAndFinishes() throws Exception {
        // Top-level rewardData is saved before the redirect screen finishes itself.
        Activity screen = tap("{'rewardData':'gold'}");
        assertTrue(screen instanceof RedirectActivity);
        assertTrue(screen.isFinishing());
        assertEquals("gold", PrefsStore.getRewardData(context));
        // The tap is also reported to analytics, matched by the fragment as logged.
        assertTrue(logged("FirebaseAnalytics", "6d132222f4e253d13652c64af80da46781429fd5d23cc18820945c4b3e8c8cac"));
    }

    @Test
    public void tapWithPopupShowsItAndAcceptSavesReward() throws Exception {
        Activity screen = tap("{'popupData':{'description':'Free coins','admobId':'ad-1','isAdmobFirst':true,'rewardData':'coins'}}");
        assertTrue(screen instanceof PopupMessageActivity);
        // Six seconds lets the delayed fade-in animations finish, after which every part must be
        // fully opaque.
        advance(Duration.ofSeconds(6));
        assertEquals("Free coins", text(screen.getWindow().getDecorView(), R.id.label_description));
        for (int id : new int[] {R.id.popup_message_panel, R.id.label_description, R.id.popup_message_buttonAccept, R.id.button_close})
            assertEquals(1f, screen.findViewById(id).getAlpha(), 0f);
        // With isAdmobFirst set, the ad is shown on network 0 with the admobId.
        assertTrue(logged("NativeAds", "show network 0 ad ad-1"));

        screen.findViewById(R.id.popup_message_buttonAccept).performClick();
        // Accept saves the popup's own rewardData and then closes the screen.
        assertEquals("coins", PrefsStore.getRewardData(context));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void popupWithoutDataHandsOffToRedirect() {
        // Built without the tap's extras, the popup has nothing to show and passes on to
        // RedirectActivity instead.
        Activity screen = Robolectric.buildActivity(PopupMessageActivity.class).setup().get();
        assertEquals(RedirectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonHiddenWhenDisabledElseCloses() throws Exception {
        Activity hidden = tap("{'popupData':{'isDisableButtonClose':true}}");
        // GONE, so the hidden close button takes no space either.
        assertEquals(View.GONE, hidden.findViewById(R.id.button_close).getVisibility());

        Activity shown = tap("{'popupData':{'isDisableButtonClose':false}}");
        shown.findViewById(R.id.button_close).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void failedAdSwitchesNetworkOnce() throws Exception {
        // Network 0 has no id here, so the ad ends up shown on network 1 with fan-1.
        tap("{'popupData':{'fanId':'fan-1','isAdmobFirst':true}}");
        assertTrue(logged("NativeAds", "show network 1 ad fan-1"));

        ShadowLog.clear();
        // With no ids at all, each network is tried once, two loads in all; nothing is shown and
        // the popup stays open.
        Activity screen = tap("{'popupData':{}}");
        assertEquals(2, loads());
        assertFalse(logged("NativeAds", "show"));
        assertFalse(screen.isFinishing());
    }
}
