/*
 * Maps a code type to a one-letter code ("Q" for "qrcode", "B" for anything else or null) and a
 * track-2 value to a PEM type name.
 */
package service.vcat.smartro.com.utility;

import service.vcat.smartro.com.SessionManager;

public class CardTypes {

	public static String getCodeTypeCode (String type) {
		if (null == type) {
			return "B";
		} else {
			if (type.equals("qrcode")) {
				return "Q";
			}

			return "B";
		}
	}

	public static String getPemType (String track2Info) {
		SessionManager.PemType pemType;
		// An empty value or "14" selects PEM_IC.
		if ("14".equals(track2Info) || track2Info.isEmpty()) {    // PEM_IC
			pemType = SessionManager.PemType.PEM_IC;
		} else {
			pemType = SessionManager.PemType.PEM_RF;
		}
		return pemType.toString();
	}
}
