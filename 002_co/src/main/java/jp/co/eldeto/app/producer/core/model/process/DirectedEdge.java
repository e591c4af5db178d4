/*
 * Edge linking a source AbstractElement to a target AbstractElement, both settable, with a
 * settable string index.
 */
package jp.co.eldeto.app.producer.core.model.process;

import jp.co.eldeto.app.producer.core.model.Element;

public interface DirectedEdge extends Element {
	public AbstractElement getEdgeSource() ;
	public void setEdgeSource(AbstractElement value);
	public AbstractElement getEdgeTarget() ;
	public void setEdgeTarget(AbstractElement value);
	public String getIdx();
	public void setIdx(String value);

}
