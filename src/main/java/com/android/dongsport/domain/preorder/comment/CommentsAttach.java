/*
 * Holds an overall score, four category scores for price, service, environment and traffic, and a
 * title, all as strings.
 */
package com.android.dongsport.domain.preorder.comment;

import java.io.Serializable;

public class CommentsAttach implements Serializable {
	/**
	 * score is stored on its own and is not computed here from the four category scores. Parse
	 * each score string before averaging or comparing, and handle null for any score that was
	 * never set.
	 */
	private String score;
	private String priceScore;
	private String serviceScore;
	private String environmentScore;
	private String trafficScore;
	private String title;

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPriceScore() {
		return priceScore;
	}

	public void setPriceScore(String priceScore) {
		this.priceScore = priceScore;
	}

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getEnvironmentScore() {
		return environmentScore;
	}

	public void setEnvironmentScore(String environmentScore) {
		this.environmentScore = environmentScore;
	}

	public String getTrafficScore() {
		return trafficScore;
	}

	public void setTrafficScore(String trafficScore) {
		this.trafficScore = trafficScore;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
