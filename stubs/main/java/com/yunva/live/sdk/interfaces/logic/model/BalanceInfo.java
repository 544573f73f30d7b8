/* Stand-in for the Yunva live SDK's balance model: the game's currency amount and name. */
package com.yunva.live.sdk.interfaces.logic.model;

public class BalanceInfo {

	private int balance;
	private String name;

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
