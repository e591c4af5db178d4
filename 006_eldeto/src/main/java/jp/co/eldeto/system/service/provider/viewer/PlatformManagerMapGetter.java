/*
 * Returns the current PlatformManagerMap as bytes and ignores its argument. A serialization
 * IOException is reported and yields null, which initialize treats as missing data.
 */
package jp.co.eldeto.system.service.provider.viewer;

import java.io.IOException;

import jp.co.eldeto.foundation.service.client.ActionListener;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.service.provider.administration.PlatformManagerMap;

/**
 * <p>プラットフォームマップ取得</p>
 * <b>EXECUTOR REMOTE-OBJECT(ACTION)</b>
 * <br>
 *
 */
class PlatformManagerMapGetter implements ActionListener {

	protected PlatformManagerMapGetter(){}

	public Object action(Object arg) {
		try {
			return PlatformManagerMap.instance().toByteArray();

		} catch(IOException ioe) {
			Report.error.write("PlatformManagerMap serialize error: " + ioe.getMessage(), ioe);
			return null;
		}
	}
}
