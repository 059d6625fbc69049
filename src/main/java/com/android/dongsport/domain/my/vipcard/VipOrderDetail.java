/*
 * Pairs one Card with one Order so the two travel together as a single serializable object; either
 * may be null if its setter was never called.
 */
package com.android.dongsport.domain.my.vipcard;

import com.android.dongsport.domain.Card;
import com.android.dongsport.domain.my.myorder.Order;

import java.io.Serializable;

public class VipOrderDetail implements Serializable {
	private Card card;
	private Order order;

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}
}
