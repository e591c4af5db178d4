/*
 * Action listener whose action ignores its parameter and throws UnsupportedOperationException on
 * every call, so it never returns a value.
 */
package jp.co.eldeto.tools.admin.io;

import java.io.Serializable;

import jp.co.eldeto.foundation.service.client.ActionListener;

public class LoginListener implements ActionListener, Serializable {

	@Override
	public Object action(Object param) throws RuntimeException, Error {
        throw new UnsupportedOperationException("メソッド action() はまだ実装されていません");
	}


}
