/*
 * Drives XADM's show, load and close with a position id and a type id. As these tests use them,
 * "1" is a banner, "3" an interstitial and "2" a rewarded video. Results are checked through the
 * root layout's banner views, the latest dialog and the log. Every test starts the game first, and
 * calls idle after any call whose answer is posted.
 */
package com.priroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Log;

import com.priroren.ad.XADM;
import com.priroren.sdk.XInterstial;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

/** Jobs 4 to 7: banners, interstitials, rewarded videos and the ad manager's rules. */
public class XADMTest extends GameHarness {

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless some dialog has been created and is still on screen.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static void closeByUser(Dialog dialog) {
        // Dismissing runs the ad's close listener as a user's close would; the idle that follows
        // runs anything the close posted.
        dialog.dismiss();
        idle(0);
    }

    @Test
    public void bannerIsAttachedOnceToTheRootLayoutAndCloseRemovesIt() {
        startGame();
        XADM.getInstance().load("banner", "1");
        idle(0);
        assertEquals(1, banners());

        XADM.getInstance().show("banner", "1");
        // Loading again after load and show still leaves one banner view, so the ad is kept per
        // position and attached only once.
        XADM.getInstance().load("banner", "1");
        idle(0);
        assertEquals(1, banners());

        XADM.getInstance().close("banner");
        idle(0);
        assertEquals(0, banners());
    }

    @Test
    public void interstitialShowsWhenLoadedAndAskedForInEitherOrder() {
        startGame();
        // Showing before any load waits for the load's answer, so the dialog only appears after
        // idle.
        XADM.getInstance().show("inter", "3");
        idle(0);
        Dialog first = shownDialog();

        closeByUser(first);
        XADM.getInstance().show("inter", "3");
        idle(0);
        Dialog second = shownDialog();
        // A closed interstitial is not reused: asking again builds a new dialog.
        assertNotSame(first, second);
        closeByUser(second);

        XADM.getInstance().load("other", "3");
        idle(0);
        // Load alone shows nothing, since the latest dialog is still the closed one.
        assertSame(second, ShadowDialog.getLatestDialog());
        XADM.getInstance().show("other", "3");
        // Once the ad is loaded, show puts the dialog up at once, with no idle.
        Dialog third = shownDialog();
        assertNotSame(second, third);

        XInterstial early = new XInterstial();
        // Calling show before load on an XInterstial still ends in a new dialog once the load has
        // answered.
        early.show();
        early.load("early");
        idle(0);
        assertNotSame(third, shownDialog());
    }

    @Test
    public void videoWatchedToTheEndRewardsTheGame() {
        startGame();
        XADM.getInstance().show("video", "2");
        idle(0);
        Dialog video = shownDialog();

        // Five seconds reaches the completion check posted 5000 ms after show while the dialog is
        // still up. Closing afterwards makes AppActivity log the reward "200".
        idle(5);
        closeByUser(video);

        assertTrue(logs().contains("game got reward 200"));
    }

    @Test
    public void videoClosedEarlyOrFailingToLoadTellsTheGameSo() {
        startGame();
        XADM.getInstance().load("video", "2");
        idle(0);
        XADM.getInstance().show("video", "2");
        // Closed before five seconds, the completion check finds the dialog gone, so the game gets
        // "1" and never "200".
        closeByUser(shownDialog());
        idle(5);
        assertTrue(logs().contains("game got reward 1"));
        assertFalse(logs().contains("game got reward 200"));

        // An empty position id fails to load, and the game is told "2".
        XADM.getInstance().show("", "2");
        idle(0);
        assertTrue(logs().contains("game got reward 2"));

        // the failed ad is not kept: asking again loads again
        XADM.getInstance().show("", "2");
        idle(0);
        // Exactly two reports mean each show gives one failure and no more.
        assertEquals(2, Collections.frequency(logs(), "game got reward 2"));
    }

    @Test
    public void videoCloseReleasesItWithoutAReward() {
        startGame();
        XADM.getInstance().show("video", "2");
        idle(0);
        Dialog video = shownDialog();

        // close releases the video. Its dismissal then skips the close callback and the completion
        // check, so no reward line of any kind is logged.
        XADM.getInstance().close("video");
        idle(5);

        assertFalse(video.isShowing());
        assertFalse(logs().toString().contains("game got reward"));
    }

    @Test
    public void aPositionKeepsItsAdWhateverTypeIdComesLater() {
        startGame();
        // The first type id sticks to the position: "3" for the same position still gives a banner
        // and no dialog.
        XADM.getInstance().show("slot", "1");
        XADM.getInstance().show("slot", "3");
        idle(0);

        assertEquals(1, banners());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnknownTypeIdIsLoggedNotThrown() {
        startGame();
        ShadowLog.clear();
        XADM.getInstance().show("odd", "9");
        XADM.getInstance().load("odd", "9");

        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("XDLC");
        // Clearing the log first leaves exactly one entry per call. The unknown type id is logged
        // at ERROR level instead of being thrown.
        assertEquals(2, items.size());
        assertEquals(Log.ERROR, items.get(0).type);
        assertTrue(items.get(0).msg.startsWith("java.lang.NullPointerException"));
    }
}
