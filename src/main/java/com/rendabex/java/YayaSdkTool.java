/*
 * Wraps the YunvaLive SDK for a Cocos2dx game. The constructor stores the activity statically and
 * creates the callback listener. initSDK must succeed before login, bangding and onUpdateName;
 * otherwise those only print a message and return. resetView installs the room layout on its first
 * call and only re-shows it later, and initRoomView wires the video-state callbacks and a screen
 * on/off receiver. onCloseRoom destroys the room view and unregisters that receiver.
 */
package com.rendabex.java;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.yunva.live.sdk.LvieListener;
import com.yunva.live.sdk.YunvaLive;
import com.yunva.live.sdk.interfaces.android.receiver.YunvaScreenReceiver;
import com.yunva.live.sdk.ui.widget.RoomLayout;
import com.yunva.live.sdk.ui.widget.RoomLayout.OnVideoStateListener;

import kingdian.netgame.dalian4tai.activity.R;
import kingdian.netgame.dalian4tai.activity.TestCpp;

import org.cocos2dx.lib.Cocos2dxActivity;

public class YayaSdkTool {

	public YunvaLive yunvaLive = null;// yy直播sdk
	/**
	 * Static, so constructing another YayaSdkTool replaces the activity for every instance.
	 */
	public static Cocos2dxActivity m_activity = null; //Cocos2dxActivity 实例
	private LvieListener listener = null;
	public int m_iZuanShiMoney = 0;
	public String m_strToKen = "";
	
	private LinearLayout layout_other_content; // 画面
	public RoomLayout live_sdk_liveroom; // 视频房间
	private YunvaScreenReceiver mScreenReceiver; //视频相关
	public YayaSdkTool( Cocos2dxActivity activity )
	{
		m_activity = activity; //cocos传进来Activity
		listener = new LvieListenerImpl();
	}
	
	/**
	 * 初始化SDK
	 */
	public void initSDK()
	{
		
		System.out.println("初始化呀呀");
		Display display = m_activity.getWindowManager().getDefaultDisplay();
		// Prevents creating the SDK twice. If getInstance throws, yunvaLive stays null and later
		// calls just report that it is not initialized.
		if (yunvaLive == null) {
			System.out.println("初始化呀呀2");
			try {
				// 初始化YY直播SDK
				yunvaLive = YunvaLive.getInstance(m_activity, "YOUR_YUNVA_APP_ID", display.getWidth(),
						display.getHeight(), listener, true, false);
			} catch (Exception e) {
				Log.e("YayaSdkTool", "初始化呀呀失败", e);
			}
		}
	}
	
	/**
	 * 登录yy
	 */
	public void login( String sName , String sPassWord )
	{
		System.out.println("登录呀呀+" + sName);
		if (yunvaLive == null) {
			System.out.println("呀呀未初始化");
			return;
		}
		// Long.parseLong throws NumberFormatException for a null or non-numeric name such as
		// "abc", so sName must be a decimal account id.
		yunvaLive.login(Long.parseLong(sName), sPassWord);
	}
	
	/**
	 * 绑定账号
	 */
	public void bangding( String sBangding )
	{
			String tt = sBangding;
			// Trimming first means a blank string such as "  " counts as empty and is never passed
			// to binding.
			if (tt != null)
				tt = tt.trim();
					
			if (tt==null||tt.length()==0){
				System.out.println("请输入账户信息");
			}
			else if (yunvaLive == null)
				System.out.println("呀呀未初始化");
			else 
			yunvaLive.binding(tt);
	}
	
	public void resetView() 
	{
		TestCpp.m_IsMeiNv = true;
		// A non-null room view means an earlier call already installed the layout. This branch
		// only restores visibility, so setContentView runs only on the first call.
		if (live_sdk_liveroom != null) {
			LinearLayout lin_live_liveroom = m_activity.findViewById(R.id.live_liveroom);
			lin_live_liveroom.setVisibility(View.VISIBLE);
			live_sdk_liveroom.setVisibility(View.VISIBLE);
			initRoomView();
		} else {
			m_activity.setContentView(R.layout.activity_room);
			live_sdk_liveroom = m_activity.findViewById(R.id.live_sdk_liveroom);
			layout_other_content = m_activity.findViewById(R.id.live_sdk_layout_other_content);
			// Moves the Cocos2dx view into the room's other-content area. This happens once,
			// because the layout is inflated only on the first call.
			layout_other_content.addView(Cocos2dxActivity.framelayout);
			initRoomView();
		}
	}
	
	private void initRoomView() {
		//设置主播视频SDK对象
		Display display = m_activity.getWindowManager().getDefaultDisplay();
		// Depends on layout_other_content from the first resetView. The full-screen callbacks
		// below hide and show that same view.
		live_sdk_liveroom.setParams(layout_other_content, display);
		live_sdk_liveroom.setZOrderMediaOverlay( true );
		live_sdk_liveroom.setZOrderOnTop( true );
		live_sdk_liveroom.showRoomView();
		live_sdk_liveroom.setCloseLoginRoomSucceedToast(true);
		//添加事件回调
		live_sdk_liveroom.setOnVideoStateListener(new OnVideoStateListener() {

			@Override
			public void onCloseFullScreen() {
				Log.d("---", "关闭了全屏");
				layout_other_content.setVisibility(View.VISIBLE);
			}

			@Override
			public void onOpenFullScreen() {
				Log.d("---", "开启了全屏");
				layout_other_content.setVisibility(View.GONE);
			}

			@Override
			public void onClickRecharge() {
				Log.d("---", "点击了充值");
				Cocos2dxActivity.test.openZuanShiDialog(Cocos2dxActivity.test.m_lngUserId);
			}
		});

		// Unregisters the receiver left by an earlier initRoomView, so repeated resetView calls
		// never leave two registered.
		if (mScreenReceiver != null)
			m_activity.unregisterReceiver(mScreenReceiver);
		mScreenReceiver = new YunvaScreenReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		m_activity.registerReceiver(mScreenReceiver, filter);
		TestCpp.roomHandler.sendEmptyMessage(3);
	}
	
	/**
	 * Any message runs resetView, whatever its what. The Handler is bound to the looper of the
	 * thread that constructs this object.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			resetView();
		}
	};
	
	public void onCloseRoom() {
		System.out.println("调用关闭房间android");
		if (live_sdk_liveroom != null) {
			// live_sdk_liveroom stays non-null after destroying, so the next resetView takes the
			// re-show branch and does not inflate the layout again.
			live_sdk_liveroom.destoryRoomView();
			LinearLayout lin_live_liveroom = m_activity.findViewById(R.id.live_liveroom);
			lin_live_liveroom.setVisibility(View.GONE);
		}
		if (mScreenReceiver != null) {
			m_activity.unregisterReceiver(mScreenReceiver);
			// Cleared so that a later onCloseRoom or initRoomView does not unregister the same
			// receiver twice.
			mScreenReceiver = null;
		}
	}
	
	public void onUpdateName( String sNickname )
	{
		if (yunvaLive == null) {
			System.out.println("呀呀未初始化");
			return;
		}
		yunvaLive.setNickname(sNickname, false);//修改昵称
	}
	

}
