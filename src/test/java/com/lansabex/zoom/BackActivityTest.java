/*
 * Robolectric tests of the exit screen reached by pressing Back on the menu. Exit must finish
 * without starting anything, and Back to menu must start MainActivity and finish.
 */
package com.lansabex.zoom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

    public BackActivity backFromMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), next.getComponent().getClassName());
        // Started intents are recorded for the whole application, so the menu's intents are
        // cleared. Otherwise the null check in exitLeavesTheApp could see one left over from the
        // menu.
        shadowOf(menu.getApplication()).clearNextStartedActivities();
        // Launched with the intent the menu sent, as the real navigation does.
        return Robolectric.buildActivity(BackActivity.class, next).setup().get();
    }

    @Test
    public void exitLeavesTheApp() {
        BackActivity back = backFromMenu();
        back.findViewById(R.id.btn_exit).performClick();
        assertTrue(back.isFinishing());
        assertEquals(null, shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void backToMenuOpensTheMenu() {
        BackActivity back = backFromMenu();
        back.findViewById(R.id.btn_menu).performClick();
        assertTrue(back.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }
}
