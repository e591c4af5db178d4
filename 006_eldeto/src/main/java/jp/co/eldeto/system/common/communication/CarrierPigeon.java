package jp.co.eldeto.system.common.communication;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>伝書鳩もどきです。
 *
 * <p>通信するためのしくみを提供します。
 *
 */
public final class CarrierPigeon extends HashMap implements Serializable {

	/**
	 * Command and payload live in fields of their own, apart from the entries the HashMap holds.
	 */
	private int cmd;
	private Object value;

	/**
	 * 伝書鳩を生成します。
	 *
	 * @param cmd 命令
	 *
	 */
	public CarrierPigeon( int cmd ) {
		this.cmd = cmd;
		this.value = null;
	}

	/**
	 * 伝書鳩を生成します。
	 *
	 * @param cmd 命令
	 * @param data 積み荷（Objectが連れてきます。）
	 *
	 */
	public CarrierPigeon( int cmd, Object data ) {
		this.cmd = cmd;
		this.value = data;
	}

	/**
	 * 伝書鳩が運んできた命令を返します。
	 *
	 * @return 命令
	 *
	 */
	public int getCommand() {
		return this.cmd;
	}

	/**
	 * 伝書鳩が運んできた積み荷を返します。
	 *
	 * @return 積み荷
	 *
	 */
	public Object getValue() {
		return this.value;
	}
}
