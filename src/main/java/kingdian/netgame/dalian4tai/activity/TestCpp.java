/*
 * Two static main-thread Handlers take the live SDK's results: handler turns five known codes into
 * toasts and ignores the rest, and roomHandler only logs code 3. yTool is built and initialised in
 * onCreate. onSetMeiNv then uses it, keeping a static flag and closing the room when the flag is
 * cleared. openZuanShiDialog also uses it, showing yTool.m_iZuanShiMoney for a user id.
 */
package kingdian.netgame.dalian4tai.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.rendabex.java.YayaSdkTool;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the engine's game view and the live SDK helper.
 */
public class TestCpp extends Cocos2dxActivity {

	private static final String TAG = "TestCpp";
	public static YayaSdkTool yTool;
	public static boolean m_IsMeiNv = false;
	public long m_lngUserId;

	/** Shows the player each live SDK result. */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			String text;
			switch (msg.what) {
			case 20:
				text = "直播初始化完成";
				break;
			case 0:
				text = "绑定成功";
				break;
			case 1:
				text = "绑定失败：" + msg.obj;
				break;
			case 5:
				text = "送礼成功";
				break;
			case 6:
				text = "送礼失败：" + msg.arg1 + " " + msg.obj;
				break;
			// Any other code shows nothing.
			default:
				return;
			}
			Toast.makeText(test, text, Toast.LENGTH_SHORT).show();
		}
	};

	public static Handler roomHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 3) {
				Log.d(TAG, "直播房间已显示");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		test = this;
		yTool = new YayaSdkTool(this);
		yTool.initSDK();
	}

	public void onSetMeiNv(int isMeiNv) {
		// Any non-zero value sets the flag; only 0 closes the room.
		m_IsMeiNv = isMeiNv != 0;
		if (isMeiNv == 0) {
			yTool.onCloseRoom();
		}
	}

	public void openZuanShiDialog(long userId) {
		new AlertDialog.Builder(this).setTitle("钻石")
				.setMessage("用户 " + userId + " 的钻石：" + yTool.m_iZuanShiMoney)
				.setPositiveButton("确定", null).show();
	}
}
