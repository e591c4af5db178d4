// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface ArrowStyle extends Style {
	ArrowType getArrowSource();
	void setArrowSource(ArrowType value);
	ArrowType getArrowTarget();
	void setArrowTarget(ArrowType value);
}
