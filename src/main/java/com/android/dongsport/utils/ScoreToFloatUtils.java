/*
 * Converts score strings to numbers or display text, treating null or empty input as zero; other
 * non-numeric text makes the parse calls throw NumberFormatException.
 */
package com.android.dongsport.utils;

import android.text.TextUtils;

public class ScoreToFloatUtils {

	
	public static Float stringToFloat(String globularScore){
		if(TextUtils.isEmpty(globularScore)){
			Float scoreFloat=Float.parseFloat("0");
			
			return(scoreFloat);
		}else {
			Float scoreFloat=Float.parseFloat(globularScore);
			return(scoreFloat);	
		}
	} 
	
	public static Float stringToFloatSport(String globularScore){
		if(TextUtils.isEmpty(globularScore)){
			Float scoreFloat=Float.parseFloat("0");
			
			return(scoreFloat);
		}else {
			// Divides by 5, e.g. "4.5" becomes 0.9.
			Float scoreFloat=Float.parseFloat(globularScore)/5;
			return(scoreFloat);	
		}
	} 
	
	public static int stringToInt(String globularScore){
		if(TextUtils.isEmpty(globularScore)){
			int scoreFloat=Integer.parseInt("0");
			
			return(scoreFloat);
		}else {
			// Scales by 100 and truncates toward zero, e.g. "2.75" becomes 275.
			int scoreFloat=(int) (Float.parseFloat(globularScore)*100);
			return(scoreFloat);	
		}
	} 
	
	
	public static int stringToIntOrigin(String globularScore){
		if(TextUtils.isEmpty(globularScore)){
			int scoreFloat=Integer.parseInt("0");
			
			return(scoreFloat);
		}else {
			// Drops the fraction, e.g. "3.9" becomes 3.
			int scoreFloat=(int) (Float.parseFloat(globularScore));
			return(scoreFloat);	
		}
	} 
	
	
	public static String getScoreShow(String globularScore){
		if(TextUtils.isEmpty(globularScore)){
			
			return("0");
		}else {
			
			return(globularScore);
		}
	}
	
	
	public static String getSpicalShow(String globularScore){
		if(TextUtils.isEmpty(globularScore)){
			
			return("0");
		}else {
			
			return(globularScore);
		}
	}
	
	public static String get99(String num){
		if(TextUtils.isEmpty(num)){
			return("0");
		}else {
			// Integer.parseInt accepts only whole numbers, so "12.5" throws; counts above 99, e.g.
			// "120", show as "99+".
			int numInt=Integer.parseInt(num);
			if (numInt>99){
				return("99+");
			}else {
				return(num);
			}
		}
	}
	
}
