// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface Bounds extends Location {
	int getWidth();
	void setWidth(int value);
	int getHeight();
	void setHeight(int value);
}
