/*
 * Unchecked exception with no message or cause, thrown when work running on a thread is
 * interrupted.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.exception;

import jp.co.eldeto.system.rcp.search.client.ui.exception.SearchRuntimeException;

/**
 * スレッド上で実行されている処理が中断された場合にスローされる例外です。
 */
public class InterruptedRuntimeException extends SearchRuntimeException {

	private static final long serialVersionUID = 1546336608258783635L;

}
