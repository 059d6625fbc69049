/*
 * Parses a semicolon-separated result string into resultStatus and result; no setters exist, so
 * the constructor alone sets them, and null input leaves both null.
 */
package com.android.dongsport.domain.my;

import java.io.Serializable;

/**
 * 支付宝 PayTask.pay 的返回串：resultStatus={9000};memo={...};result={...}
 */
public class PayResult implements Serializable {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			// resultStatus is tested first because it also starts with result; in the other order
			// its value would land in the result field.
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between key={ and the segment's last }: for resultStatus={123} the start
		// is 14 and the } is at 17, giving 123. A segment with no } makes substring throw.
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
