/*
 * Checks TestCpp against the stub SDK and engine. Each test gets a fresh activity from setUp, then
 * drives it through the static TestCpp.yTool and Cocos2dxActivity fields and reads the views,
 * toasts, logs and dialogs that result. Work that the game posts to the main looper only takes
 * effect when idle() runs, so every step that toasts or sends a handler message is followed by
 * idle() before its asserts.
 */
package kingdian.netgame.dalian4tai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.rendabex.java.LvieListenerImpl;
import com.yunva.live.sdk.interfaces.android.receiver.YunvaScreenReceiver;
import com.yunva.live.sdk.interfaces.logic.model.BalanceInfo;
import com.yunva.live.sdk.interfaces.logic.model.UserGiveGiftResp;
import com.yunva.live.sdk.ui.widget.RoomLayout;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestCppTest {

	private TestCpp game;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, and the stub
		// Cocos2dxActivity.onCreate fills Cocos2dxActivity.framelayout along the way.
		game = Robolectric.buildActivity(TestCpp.class).setup().get();
		idle();
	}

	/**
	 * Under Robolectric's paused looper, tasks posted to the main thread run only here, all at
	 * once.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Message 0 on yTool.handler opens the live room. The room is handled on the main looper, so
	 * nothing is visible until idle() runs.
	 */
	private void openRoom() {
		TestCpp.yTool.handler.sendEmptyMessage(0);
		idle();
	}

	@Test
	public void startShowsGameViewAndInitsSdk() {
		assertSame(game, Cocos2dxActivity.test);
		// The game view must be the first child of the content frame until the room moves it.
		assertSame(Cocos2dxActivity.framelayout, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("直播初始化完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindNeedsAnAccountAndALogin() {
		// A blank account must show no toast at all, so the toast count is compared before and
		// after instead of reading the latest text.
		int toasts = ShadowToast.shownToastCount();
		TestCpp.yTool.bangding("  ");
		idle();
		assertEquals(toasts, ShadowToast.shownToastCount());

		TestCpp.yTool.bangding("player");
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("绑定失败："));

		// The login sets a nonzero user id in the stub SDK, so the next bind is answered with code
		// 0.
		TestCpp.yTool.login("10001", "password");
		TestCpp.yTool.bangding("player");
		idle();
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roomOpensTogglesFullScreenRechargesClosesAndReopens() {
		// The flag is cleared first, so that the assert below proves the room opening set it.
		TestCpp.m_IsMeiNv = false;
		openRoom();
		View liveRoom = game.findViewById(R.id.live_liveroom);
		View otherContent = game.findViewById(R.id.live_sdk_layout_other_content);
		RoomLayout room = game.findViewById(R.id.live_sdk_liveroom);
		assertEquals(View.VISIBLE, liveRoom.getVisibility());
		// Opening the room moves the game view into the SDK's other-content layout.
		assertSame(otherContent, Cocos2dxActivity.framelayout.getParent());
		assertTrue(TestCpp.m_IsMeiNv);
		assertEquals("直播房间已显示", ShadowLog.getLogsForTag("TestCpp").get(0).msg);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(wrapper -> wrapper.broadcastReceiver instanceof YunvaScreenReceiver));

		// Child 1 is the full-screen button from RoomLayout.showRoomView (0 is the video area, 2
		// is recharge). The first click turns full screen on and hides the other content, and the
		// second click turns it off again.
		room.getChildAt(1).performClick();
		assertEquals(View.GONE, otherContent.getVisibility());
		room.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, otherContent.getVisibility());

		// The recharge dialog reads the activity's user id and yTool's diamond count, for example
		// 10001 and 88.
		game.m_lngUserId = 10001;
		TestCpp.yTool.m_iZuanShiMoney = 88;
		room.getChildAt(2).performClick();
		assertEquals("用户 10001 的钻石：88", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Closing the room hides it and destroys the room view, leaving no children. Reopening
		// rebuilds exactly three children, because showRoomView clears the layout before adding.
		TestCpp.yTool.onCloseRoom();
		assertEquals(View.GONE, liveRoom.getVisibility());
		assertEquals(0, room.getChildCount());
		openRoom();
		assertEquals(View.VISIBLE, liveRoom.getVisibility());
		assertEquals(3, room.getChildCount());
	}

	@Test
	public void nicknameReachesSdk() {
		TestCpp.yTool.onUpdateName("小美");
		assertEquals("小美", TestCpp.yTool.yunvaLive.getNickname());
	}

	@Test
	public void sdkCallbacksReachGame() {
		// A new LvieListenerImpl, not the one the SDK holds, must still reach the running game.
		LvieListenerImpl listener = new LvieListenerImpl();
		listener.onUserGiveGiftResp(0, "ok", new UserGiveGiftResp());
		idle();
		assertEquals("送礼成功", ShadowToast.getTextOfLatestToast());
		// A nonzero code puts the code and message in the toast, and a null response is accepted.
		listener.onUserGiveGiftResp(2, "余额不足", null);
		idle();
		assertEquals("送礼失败：2 余额不足", ShadowToast.getTextOfLatestToast());

		List<Message> sdk = new ArrayList<>();
		TestCpp.yTool.m_iZuanShiMoney = 50;
		// Message.obtain copies each message, since the looper recycles the original once
		// handleMessage returns.
		listener.onGetCurrencyBalanceInfo(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				sdk.add(Message.obtain(msg));
			}
		}, 7);
		idle();
		assertEquals(7, sdk.get(0).what);
		BalanceInfo balance = (BalanceInfo) sdk.get(0).obj;
		// The balance the game answers with is yTool.m_iZuanShiMoney, 50 here, under the name 钻石.
		assertEquals(50, balance.getBalance());
		assertEquals("钻石", balance.getName());

		// The room is opened first, so the disconnect has an open room to close; the flag and the
		// visibility change at once, with no idle() needed.
		openRoom();
		listener.onDisconnectedNotify();
		assertFalse(TestCpp.m_IsMeiNv);
		assertEquals(View.GONE, game.findViewById(R.id.live_liveroom).getVisibility());
	}
}
