// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

public interface LineTypeStyle extends Style {
	LineType getLineType();
	void setLineType(LineType value);
}
