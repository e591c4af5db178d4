/*
 * Reports whether the license holds by calling CorePlugin.displayLicenseMessage with true and
 * Specific.EDITION_LEVEL2 and returning its result unchanged.
 */
package jp.co.eldeto.app.producer.core.util;

import jp.co.eldeto.fw.producer.core.CorePlugin;
import jp.co.eldeto.fw.producer.core.models.specific.Specific;

public class ApplicationProducerLicenseUtil {
	
	/**
	 * 契約版かどうかを判定する。
	 * @return True：契約している場合
	 */
	public static boolean isValidLicense() {
		return CorePlugin.displayLicenseMessage(true, Specific.EDITION_LEVEL2);
	}
}
