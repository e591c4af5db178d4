/*
 * Supplies the data rows a report run reads through its app context.
 */
package jp.co.eldeto.app.producer.core.report;

import java.util.Vector;

public interface ContextModel {
	
	public Vector<Object[]> getData();
}
