/*
 * Common contract for the process checks: an implementation reads a BPWContext and signals a
 * failed check by throwing RouteCheckException. Returning normally means the check passed.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator.process;

import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckException;

public interface ProcessValidator {

	/**
	 * ルートのチェックを行う。<br/>
	 * @param context 操作しているコンテキスト
	 * @exception RouteCheckException チェック結果
	 */
	public void validate(BPWContext context) throws RouteCheckException;
}
