/*
 * Runs one payment at a time as a dialog-driven chain of gateway requests. pay chooses the first
 * request from the SIM's carrier and shows the dialog. Each click goes through send, which builds
 * the matching param and passes it to RequestCommand with answerHandler. answerHandler parses each
 * reply and shows its message, then either moves to the next step (China Mobile query, Unicom code
 * check, Telecom order) or sends the merchant's Handler one final message. orderId, smsCodeId and
 * nextRequest are shared by send and answerHandler on the main thread and are set again by each
 * pay call.
 */
package com.welravia.inapppaylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnetor.pay.sdk.R;
import com.jalnetor.pay.sdk.api.DeviceInfo;
import com.jalnetor.pay.sdk.constant.Constants;
import com.jalnetor.pay.sdk.controller.RequestCommand;
import com.jalnetor.pay.sdk.data.param.ApplyCmccOrderParam;
import com.jalnetor.pay.sdk.data.param.ApplyTelOrderParam;
import com.jalnetor.pay.sdk.data.param.ApplyUnicomPayOrderParam;
import com.jalnetor.pay.sdk.data.param.CheckUnicomPayOrderResultParam;
import com.jalnetor.pay.sdk.data.param.GetTelSmsCodeParam;
import com.jalnetor.pay.sdk.data.param.QueryOrderStateParam;
import com.jalnetor.pay.sdk.data.vo.BaseVo;
import com.jalnetor.pay.sdk.data.vo.GetTelSmsCodeVo;
import com.jalnetor.pay.sdk.net.RequestAsynTask;
import com.jalnetor.pay.sdk.util.DrawableFactory;

/**
 * Runs the pay flow of the SIM's carrier in a pay dialog. The merchant's Handler gets one Message
 * per finished flow: what is PAY_SUCCESS or PAY_FAIL, obj the gateway's answer (a BaseVo).
 */
public class PayHelper implements View.OnClickListener {

	public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAIL = 1;

	/**
	 * quitPay clears it, so the next getInstance builds a fresh helper.
	 */
	private static PayHelper instance;
	private final Context context;
	private final RequestCommand command = new RequestCommand();
	private DeviceInfo deviceInfo;
	private Handler merchantHandler;
	private String payCode;
	private String cpParam;
	/**
	 * Carried from one answer to the next request; pay clears both so a new flow never reuses an
	 * old order or code.
	 */
	private String orderId;
	private String smsCodeId;
	/**
	 * The request that confirm sends: set per carrier in pay, and switched to
	 * CHECK_UNICOM_PAY_ORDER after a good Unicom order answer.
	 */
	private int nextRequest;
	/**
	 * answerHandler drops answers while this is null, which is the case after quitPay.
	 */
	private Dialog dialog;
	private TextView tipsView;
	private TextView infoView;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Button codeButton;
	private Button confirmButton;

	private PayHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Once the helper exists, the Context of later calls is ignored.
	 */
	public static synchronized PayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PayHelper(context);
		}
		return instance;
	}

	/**
	 * Must run before pay, because BaseParam copies Constants.appKey when each param is built.
	 */
	public void init(String appId, String appSecret) {
		Constants.appKey = appId;
		Constants.appSecret = appSecret;
	}

	public void settimeout(int timeout) {
		RequestAsynTask.timeout = timeout;
	}

	/**
	 * An unlisted carrier gets PAY_FAIL at once, with only a message in the BaseVo, before any
	 * dialog or request.
	 */
	public void pay(Activity activity, String payCode, Handler handler, String cpParam) {
		this.payCode = payCode;
		this.cpParam = cpParam;
		merchantHandler = handler;
		orderId = null;
		smsCodeId = null;
		// Built on each call, so the current SIM decides the flow.
		deviceInfo = new DeviceInfo(activity);
		int type = deviceInfo.operatorType;
		if (type == DeviceInfo.OPERATOR_TYPE_CHINA_MOBILE) {
			nextRequest = RequestCommand.APPLY_CMCC_ORDER;
		} else if (type == DeviceInfo.OPERATOR_TYPE_CHINA_UNICOM) {
			nextRequest = RequestCommand.APPLY_UNICOM_PAY_ORDER;
		} else if (type == DeviceInfo.OPERATOR_TYPE_CHINA_TELCOM) {
			nextRequest = RequestCommand.APPLY_TEL_ORDER;
		} else {
			BaseVo vo = new BaseVo();
			vo.setResultMsg("不支持的运营商");
			merchantHandler.obtainMessage(PAY_FAIL, vo).sendToTarget();
			return;
		}
		// A repeat call closes the old dialog; the view fields below then point at the new one.
		if (dialog != null) {
			dialog.dismiss();
		}
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackground(DrawableFactory.getCircleFrameDrawable());
		addText(root, R.id.tv_title, type == DeviceInfo.OPERATOR_TYPE_CHINA_UNICOM ? Constants.TITLE2 : Constants.TITLE);
		addText(root, R.id.tv_goodsName, Constants.APP_NAME + deviceInfo.appName);
		tipsView = addText(root, R.id.tv_content, type == DeviceInfo.OPERATOR_TYPE_CHINA_MOBILE ? Constants.SEND_TIP2 : Constants.SEND_TIP1);
		phoneEdit = addEdit(root, R.id.et_phone, InputType.TYPE_CLASS_PHONE);
		phoneEdit.setText(deviceInfo.mobile);
		codeButton = addButton(root, R.id.btn_code, "获取验证码");
		codeEdit = addEdit(root, R.id.et_code, InputType.TYPE_CLASS_NUMBER);
		confirmButton = addButton(root, R.id.btn_pay, Constants.CONFIRM_PAY);
		infoView = addText(root, R.id.tv_res_info, "");
		addText(root, R.id.tv_cusphone, Constants.SEVICE_PHONE + Constants.SEVICE_PHONE_NUMBER);
		// China Mobile needs no phone and only Telecom has a code button. The code field waits for
		// an answer, and Telecom's confirm waits for an smsCodeId.
		phoneEdit.setVisibility(type == DeviceInfo.OPERATOR_TYPE_CHINA_MOBILE ? View.GONE : View.VISIBLE);
		codeButton.setVisibility(type == DeviceInfo.OPERATOR_TYPE_CHINA_TELCOM ? View.VISIBLE : View.GONE);
		codeEdit.setVisibility(View.GONE);
		confirmButton.setEnabled(type != DeviceInfo.OPERATOR_TYPE_CHINA_TELCOM);
		// Built on the Activity, since a Dialog needs its window.
		dialog = new Dialog(activity);
		dialog.setContentView(root);
		dialog.show();
	}

	private TextView addText(LinearLayout root, int id, String text) {
		TextView view = new TextView(root.getContext());
		view.setId(id);
		view.setText(text);
		root.addView(view);
		return view;
	}

	private EditText addEdit(LinearLayout root, int id, int inputType) {
		EditText edit = new EditText(root.getContext());
		edit.setId(id);
		edit.setInputType(inputType);
		edit.setBackground(DrawableFactory.getEditBgDrawable());
		root.addView(edit);
		return edit;
	}

	private Button addButton(LinearLayout root, int id, String text) {
		Button button = new Button(root.getContext());
		button.setId(id);
		button.setText(text);
		button.setBackground(DrawableFactory.getButtonSelector());
		button.setOnClickListener(this);
		root.addView(button);
		return button;
	}

	@Override
	public void onClick(View v) {
		// The code button always asks for a Telecom code; confirm sends the current step.
		send(v == codeButton ? RequestCommand.GET_TEL_SMS : nextRequest);
	}

	/**
	 * Both buttons stay disabled until answerHandler handles the reply, so a step cannot be sent
	 * twice at once. The last branch serves APPLY_TEL_ORDER.
	 */
	private void send(int request) {
		confirmButton.setEnabled(false);
		codeButton.setEnabled(false);
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (request == RequestCommand.APPLY_CMCC_ORDER) {
			ApplyCmccOrderParam param = new ApplyCmccOrderParam();
			param.payCode = payCode;
			param.cpParam = cpParam;
			param.imsi = deviceInfo.imsi;
			param.imei = deviceInfo.imei;
			command.applyCMCCPayOrder(context, param, answerHandler);
		} else if (request == RequestCommand.QUERY_ORDER_STATE) {
			QueryOrderStateParam param = new QueryOrderStateParam();
			param.orderId = orderId;
			command.queryOrderState(context, param, answerHandler);
		} else if (request == RequestCommand.APPLY_UNICOM_PAY_ORDER) {
			ApplyUnicomPayOrderParam param = new ApplyUnicomPayOrderParam();
			param.payCode = payCode;
			param.cpParam = cpParam;
			param.phone = phone;
			param.imsi = deviceInfo.imsi;
			command.applyUnicomRecvive(context, param, answerHandler);
		} else if (request == RequestCommand.CHECK_UNICOM_PAY_ORDER) {
			CheckUnicomPayOrderResultParam param = new CheckUnicomPayOrderResultParam();
			param.orderId = orderId;
			param.smsCode = code;
			command.checkUnicomPayRecvive(context, param, answerHandler);
		} else if (request == RequestCommand.GET_TEL_SMS) {
			GetTelSmsCodeParam param = new GetTelSmsCodeParam();
			param.payCode = payCode;
			param.cpParam = cpParam;
			param.phone = phone;
			command.getTelSMSCode(context, param, answerHandler);
		} else {
			ApplyTelOrderParam param = new ApplyTelOrderParam();
			param.phone = phone;
			param.smsCodeId = smsCodeId;
			param.smsCode = code;
			command.applyTelcomPayOrder(context, param, answerHandler);
		}
	}

	/**
	 * Bound to the main Looper, so answers and view changes run on the UI thread.
	 */
	private final Handler answerHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (dialog == null) {
				return;
			}
			// Only the Telecom code answer carries smsCodeId, so only it is parsed as
			// GetTelSmsCodeVo; the cast below depends on this.
			BaseVo vo = new Gson().fromJson((String) msg.obj, msg.what == RequestCommand.GET_TEL_SMS ? GetTelSmsCodeVo.class : BaseVo.class);
			infoView.setText(vo.getResultMsg());
			// Any other code, null included, counts as failure.
			boolean success = RequestCommand.SUCCESS_CODE.equals(vo.getResultCode());
			// A good China Mobile order is not reported: its orderId is queried at once, the
			// buttons stay off, and the query's answer ends the flow.
			if (success && msg.what == RequestCommand.APPLY_CMCC_ORDER) {
				orderId = vo.getOrderId();
				send(RequestCommand.QUERY_ORDER_STATE);
				return;
			}
			// A good Unicom order or Telecom code answer means a code is now expected: the dialog
			// asks for it and the merchant is not told yet.
			if (success && (msg.what == RequestCommand.APPLY_UNICOM_PAY_ORDER || msg.what == RequestCommand.GET_TEL_SMS)) {
				if (msg.what == RequestCommand.APPLY_UNICOM_PAY_ORDER) {
					orderId = vo.getOrderId();
					nextRequest = RequestCommand.CHECK_UNICOM_PAY_ORDER;
				} else {
					smsCodeId = ((GetTelSmsCodeVo) vo).getSmsCodeId();
				}
				tipsView.setText(Constants.SEND_TIP);
				codeEdit.setVisibility(View.VISIBLE);
			} else {
				// Every other answer, failed middle steps included, ends the flow with one
				// merchant message whose obj is the parsed BaseVo.
				merchantHandler.obtainMessage(success ? PAY_SUCCESS : PAY_FAIL, vo).sendToTarget();
			}
			codeButton.setEnabled(true);
			// Telecom confirm needs an smsCodeId. After a failed code request it is still null, so
			// confirm stays off.
			confirmButton.setEnabled(nextRequest != RequestCommand.APPLY_TEL_ORDER || smsCodeId != null);
		}
	};

	/**
	 * Closes the dialog and drops the singleton; the keys and the timeout stay in their static
	 * fields.
	 */
	public void quitPay() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		instance = null;
	}
}
