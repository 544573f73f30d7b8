/*
 * Runs the game activity once under Robolectric, as a manual walkthrough rather than a check, and
 * prints the view tree twice: right after start, and again after login, binding and opening the
 * room, with the latest toast in between.
 */
package kingdian.netgame.dalian4tai.activity;

import static com.welravia.inapppaylibdemo.DemoStart.print;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The engine's part of README's game start, not a test (the test run leaves it out): starts
 * TestCpp, logs in, binds an account and opens the live room as the game's native side would, and
 * prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		TestCpp game = Robolectric.buildActivity(TestCpp.class).setup().get();
		// Posted work such as toasts and handler messages waits on the main looper until it idles,
		// so without this the first print would show the state from before that work ran.
		shadowOf(Looper.getMainLooper()).idle();
		print(game.getWindow().getDecorView(), "");
		TestCpp.yTool.login("10001", "password");
		// Binding only succeeds after the login above, because the stub SDK answers code 1 while
		// its user id is still 0.
		TestCpp.yTool.bangding("player10001");
		TestCpp.yTool.handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		print(game.getWindow().getDecorView(), "");
	}
}
