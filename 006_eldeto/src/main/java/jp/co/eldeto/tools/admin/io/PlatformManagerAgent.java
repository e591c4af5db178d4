/*
 * Serializable action that ignores its parameter and returns the shared PlatformManagerMap
 * instance, through which callers reach platform managers by id.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.ActionListener;

public class PlatformManagerAgent implements ActionListener, Serializable {

	@Override
	public Object action(Object param) throws RuntimeException, Error {
		return jp.co.eldeto.system.service.provider.administration.PlatformManagerMap.instance();
	}

}
