/*
 * Checked exception for failures reading view content; it always wraps the CoreException that
 * caused it.
 */
package jp.co.eldeto.app.producer.vc.component;

import org.eclipse.core.runtime.CoreException;

public class ViewContentAccessException extends Exception {

	/**
	 * CoreExceptionを原因とする例外を生成する.
	 * 
	 * @param e CoreException
	 */
	public ViewContentAccessException(CoreException e) {
		super(e);
	}
	
}
