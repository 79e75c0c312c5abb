/*
 * Checks that a login saved by AppContext.login survives a simulated process restart, in which
 * restartApp drops the in-memory user and reruns App.onCreate, which must restore the login from
 * what was saved. With no saved login, or after logout, the restart leaves the app logged out.
 */
package com.quick.readoflobster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quick.readoflobster.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** A new process: the in-memory login is gone, the preferences stay; the host creates App. */
    private static void restartApp() {
        // Only the static user is cleared and anything login wrote elsewhere is left, so the
        // following onCreate alone decides whether a login comes back.
        AppContext.user = null;
        ((App) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Test
    public void startRestoresTheSavedLogin() {
        User user = new User(7, "13800000000", "secret", "http://cdn.example/u/7.png", "Reader", "1");
        user.setUid("uid-7");
        AppContext.login(user);

        restartApp();

        assertTrue(AppContext.isUserLogedin());
        assertEquals("uid-7", AppContext.user.getUid());
        assertEquals("Reader", AppContext.user.getNickname());
        assertEquals(7, AppContext.getUserId());
    }

    @Test
    public void startWithoutSavedLoginIsLoggedOut() {
        restartApp();

        assertFalse(AppContext.isUserLogedin());
        // With no user, the uuid reads "0".
        assertEquals("0", AppContext.getUuid());
    }

    @Test
    public void logoutForgetsTheLoginAcrossAStart() {
        User user = new User(8, "13900000000", "secret", null, "Gone", "0");
        user.setUid("uid-8");
        AppContext.login(user);
        AppContext.logout();

        restartApp();

        assertFalse(AppContext.isUserLogedin());
    }
}
