/* Stand-in for the Yunva live SDK's answer to a paid gift; the game only hands it on. */
package com.yunva.live.sdk.interfaces.logic.model;

public class UserGiveGiftResp {
}
