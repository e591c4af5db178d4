// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface Edge extends View {
	View getSource();
	void setSource(View value);
	View getTarget();
	void setTarget(View value);
	Bendpoints getBendpoints();
	void setBendpoints(Bendpoints value);
}
