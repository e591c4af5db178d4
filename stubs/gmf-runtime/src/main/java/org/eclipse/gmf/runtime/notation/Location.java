// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface Location extends LayoutConstraint {
	int getX();
	void setX(int value);
	int getY();
	void setY(int value);
}
