/*
 * Checked exception for a search service that was not found; the message parameter is not stored.
 */
package jp.co.eldeto.app.producer.core.search.exception;

public class SearchServiceNotFoundException extends Exception {

	private static final long serialVersionUID = -7920218576355252537L;

	public SearchServiceNotFoundException(String msg){
	}
}
