/*
 * Checks navigation between the two screens. The app's launch intent resolves to ActivityMenu, and
 * its easy button starts ActivityEasy. Answering No to a finished round's play-again dialog
 * finishes the round and starts a menu that can be set up again.
 */
package bridavex.speedmaths.fastfree.mindgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityMenuTest {
	@Test
	public void launcherOpensTheMenuAndEasyStartsARound() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager builds this intent from the launcher entry, so the test fails if
		// another activity becomes the entry point.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ActivityMenu.class.getName(), launch.getComponent().getClassName());
		ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class, launch).setup().get();
		menu.buttonEasy.performClick();
		assertEquals(ActivityEasy.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playAgainNoGoesBackToTheMenu() {
		ActivityEasy round = Robolectric.buildActivity(ActivityEasy.class).setup().get();
		// Two taps on the same button answer the round whatever the outcome, which brings up the
		// dialog.
		round.button[0].performClick();
		round.button[0].performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the pending main-thread tasks so the finish and the menu start take effect before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(round.isFinishing());
		Intent next = shadowOf(round).getNextStartedActivity();
		assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
		assertNotNull(Robolectric.buildActivity(ActivityMenu.class, next).setup().get().buttonEasy);
	}
}
