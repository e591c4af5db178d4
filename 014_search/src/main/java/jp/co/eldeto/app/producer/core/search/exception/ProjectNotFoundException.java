/*
 * Checked exception for a project that was not found; the message parameter is not stored.
 */
package jp.co.eldeto.app.producer.core.search.exception;

public class ProjectNotFoundException extends Exception {

	private static final long serialVersionUID = 1498417122487418435L;

	public ProjectNotFoundException(String msg){
	}

}
