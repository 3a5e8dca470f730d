/*
 * Follows the splash activity that the game's start-up starts. It asks for two permissions with
 * request code 1001. Once the answer arrives, granted or refused, it loads its ad into the first
 * child of its content view, and it finishes when the ad is dismissed 3000 ms of Looper time
 * later. Built without the game's intent, it finishes at once.
 */
package com.priroren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.priroren.sdk.XSplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Job 3: the splash asks for its permissions, then shows and goes. */
public class XSplashTest extends GameHarness {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /** The splash activity that the game's start-up asks for. */
    private XSplash startSplash() {
        // Builds the splash from the intent the game's start-up sent, so the splash gets whatever
        // that intent carries.
        return Robolectric.buildActivity(XSplash.class, shadowOf(startGame()).getNextStartedActivity()).setup().get();
    }

    private static ViewGroup container(XSplash splash) {
        // The content view's first child is the container the splash ad is added to, so one child
        // there means the ad has been placed.
        return (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void splashLoadsOnceBothPermissionsAreGrantedThenFinishes() {
        XSplash splash = startSplash();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);

        // grantPermissions changes what the app holds and answerPermissions only delivers the
        // reply; both are done so the activity's own checks agree with the callback.
        shadowOf(splash.getApplication()).grantPermissions(PERMISSIONS);
        answerPermissions(splash, PERMISSIONS, GRANTED);
        idle(0);
        assertEquals(1, container(splash).getChildCount());
        assertFalse(splash.isFinishing());

        // Three seconds reaches the dismissal posted 3000 ms after the ad appeared, and the
        // dismissal finishes the activity.
        idle(3);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashStillLoadsOnceAPermissionIsRefusedThenFinishes() {
        XSplash splash = startSplash();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answerPermissions(splash, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        idle(0);

        // The same request object means a refused permission is not asked for again.
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        assertEquals(1, container(splash).getChildCount());
        idle(3);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutPositionFinishes() {
        // Without the game's intent the activity is already finishing when setup returns.
        XSplash splash = Robolectric.buildActivity(XSplash.class).setup().get();

        assertTrue(splash.isFinishing());
    }
}
