/*
 * Holds one request: its key (the answer Message's what), the Handler that gets the answer, and
 * the form fields RequestAsynTask posts.
 */
package com.jalnetor.pay.sdk.controller;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public class Command {

	public int _cmdKey;
	public Handler _handler;
	public Context _context;
	public HashMap<String, String> _param;
	public boolean _hidenable;

	public Command(int cmdKey, Handler handler) {
		_cmdKey = cmdKey;
		_handler = handler;
	}
}
