/*
 * Declares a component holding element and directed-edge lists, plus a string "largest IDX" with
 * getter and setter.
 */
package jp.co.eldeto.app.producer.core.model.process;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.emf.common.util.EList;

public interface AbstractComponent extends Component {
	public EList<DirectedEdge> getEdges();

	public EList<AbstractElement> getElements();

	public String getLargestIDX();

	public void setLargestIDX(String value);
}
