/*
 * Robolectric tests that drive ActivityEasy through its lifecycle and its fields: button labels,
 * selectedOp, result, textView1, textView2 and count. They tap buttons, press keys and advance the
 * main looper's clock. Then they check the screen text, dialog titles, stored win and loss counts
 * and banner load requests. The helpers build a ready activity, and pair searches the six labels
 * for two that hit or miss the target.
 */
package bridavex.speedmaths.fastfree.mindgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import com.google.android.gms.ads.AdView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityEasyTest {
	/**
	 * Reads the same preferences file that the round writes its counts to, opened by name in
	 * private mode, which is 0.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("crazy_math_game_data", 0);

	static ActivityEasy start() {
		return Robolectric.buildActivity(ActivityEasy.class).setup().get();
	}

	/**
	 * Advances the main looper's virtual clock and runs every task that falls due in that span, so
	 * a round's timer can be tested without real waiting.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Title of the most recently shown alert dialog; it fails with a NullPointerException if no
	 * dialog was shown.
	 */
	static String dialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	/**
	 * Any operator other than '+' or '-' is treated as multiplication, matching the three
	 * operators the round can pick.
	 */
	static double apply(char op, double x, double y) {
		return op == '+' ? x + y : op == '-' ? x - y : x * y;
	}

	/** Two buttons whose labels give the target, or that miss it. */
	static int[] pair(ActivityEasy a, boolean right) {
		// Tries all 36 ordered pairs, including a button paired with itself, and returns the first
		// whose double result equals the target or not, as asked. For example, with '+', labels 3
		// and 5, and a target of 8, pair(a, true) can return those two buttons.
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 6; j++)
				if ((apply(a.selectedOp, label(a, i), label(a, j)) == a.result) == right)
					return new int[] {i, j};
		throw new AssertionError("no such pair");
	}

	static int label(ActivityEasy a, int i) {
		return Integer.parseInt(a.button[i].getText().toString());
	}

	@Test
	public void dealsSixNumbersAndATargetOnNarrowAndWideScreens() {
		for (String width : new String[] {"w320dp", "w360dp"}) {
			RuntimeEnvironment.setQualifiers(width);
			ActivityEasy a = start();
			// activity_easy_low sets the sum's text at 22sp, activity_easy at 32sp (1 px each at mdpi).
			assertEquals(width.equals("w320dp") ? 22f : 32f, a.textView2.getTextSize(), 0);
			for (int i = 0; i < 6; i++) {
				assertTrue(label(a, i) >= 1 && label(a, i) <= 20);
				assertEquals("fonts/BradBunR.ttf",
						shadowOf(a.button[i].getTypeface()).getFontDescription().getFamilyName());
			}
			assertTrue("+-*".indexOf(a.selectedOp) >= 0);
			assertEquals("  " + a.selectedOp + "   = " + a.result, a.textView2.getText().toString());
			// Every deal must allow at least one winning pair; otherwise pair throws.
			pair(a, true);
		}
	}

	@Test
	public void twoTapsScoreAWinOrALossAndAddToTheTotals() {
		for (int round = 0; round < 4; round++) {
			boolean right = round % 2 == 0;
			ActivityEasy a = start();
			int[] taps = pair(a, right);
			a.button[taps[0]].performClick();
			// After the first tap, the operand is shown as a double in the first slot, for example
			// "3.0 +   = 8".
			assertEquals((double) label(a, taps[0]) + " " + a.selectedOp + "   = " + a.result,
					a.textView2.getText().toString());
			a.button[taps[1]].performClick();
			assertEquals((double) label(a, taps[0]) + " " + a.selectedOp + " " + (double) label(a, taps[1]) + " = " + a.result,
					a.textView2.getText().toString());
			assertEquals(right ? "You Won...!!" : "You Lose...!!", dialogTitle());
			// the answered round's clock is stopped, so no loss is added later
			idle(25);
			assertEquals((round + 2) / 2, prefs.getInt("player_win_easy", 0));
			assertEquals((round + 1) / 2, prefs.getInt("player_lose_easy", 0));
		}
	}

	@Test
	public void clockShowsWholeSecondsAndTimesOutAsALoss() {
		// a round destroyed unanswered, e.g. on rotation, stops its clock
		Robolectric.buildActivity(ActivityEasy.class).setup().pause().stop().destroy();
		idle(25);
		assertFalse(prefs.contains("player_lose_easy"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ActivityEasy a = start();
		// Five seconds in, the clock reads 14 and no loss has been stored yet.
		idle(5);
		assertEquals("14", a.textView1.getText().toString());
		assertFalse(prefs.contains("player_lose_easy"));
		idle(20);
		assertEquals("Times UP!", a.textView1.getText().toString());
		assertEquals(1, prefs.getInt("player_lose_easy", 0));
		assertEquals("You are too slow...!!", dialogTitle());
	}

	@Test
	public void playAgainYesStartsANewRound() {
		ActivityEasy a = start();
		// Tapping the same button twice always answers the round, win or lose, so a play-again
		// dialog is shown.
		a.button[0].performClick();
		a.button[0].performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the tasks posted with no delay, which finish the round and start the next one.
		idle(0);
		assertTrue(a.isFinishing());
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivityEasy.class.getName(), next.getComponent().getClassName());
		ActivityEasy b = Robolectric.buildActivity(ActivityEasy.class, next).setup().get();
		assertEquals(0, b.count);
		assertEquals("  " + b.selectedOp + "   = " + b.result, b.textView2.getText().toString());
	}

	@Test
	public void menuAndSearchAreSwallowedAndBackStopsTheClock() {
		ActivityEasy a = start();
		// Menu and search return true, so they are consumed without ending the round.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
		assertFalse(a.isFinishing());
		// A full back press, down then up, finishes the round. The later idle shows its clock adds
		// no loss and opens no dialog.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
		idle(25);
		assertFalse(prefs.contains("player_lose_easy"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void everyStartAsksTheBannerForAnAd() {
		ActivityController<ActivityEasy> c = Robolectric.buildActivity(ActivityEasy.class).setup();
		AdView adView = c.get().findViewById(R.id.adView);
		assertEquals(1, adView.getLoadCount());
		// Restarting from stop must request a banner ad again, so the count rises from 1 to 2.
		c.pause().stop().restart();
		assertEquals(2, adView.getLoadCount());
	}
}
