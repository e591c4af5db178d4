/*
 * Single-method callback that hands a list of exception names to the implementer.
 */
package jp.co.eldeto.app.producer.ctr.fc.editors.listener;

import java.util.List;

public interface IFCExceptionChangeListener {

	void fcExceptionChanged(List<String> exceptionNames);
}
