/*
 * Declares a process element that extends Element, with lists of source edges, target edges,
 * descriptions and interfaces, plus string index and variable properties, each with getter and
 * setter.
 */
package jp.co.eldeto.app.producer.core.model.process;

import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.Element;
import jp.co.eldeto.app.producer.core.model.Interface;

import org.eclipse.emf.common.util.EList;

public interface AbstractElement extends Element{
	public EList<DirectedEdge> getSources();
	public EList<DirectedEdge> getTargets();
	public EList<Description> getDesc();
	public EList<Interface> getInterfaces();
	public String getIdx();
	public void setIdx(String value);

	public String getVariable();
	public void setVariable(String value);
}
