// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface ConnectorStyle extends RoutingStyle {
	int getLineColor();
	void setLineColor(int value);
	int getLineWidth();
	void setLineWidth(int value);
}
