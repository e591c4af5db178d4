// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.Enumerator;

public enum LineType implements Enumerator {
	SOLID_LITERAL(0, "Solid"),
	DASH_LITERAL(1, "Dash"),
	DOT_LITERAL(2, "Dot"),
	DASH_DOT_LITERAL(3, "DashDot");

	private final int value;
	private final String literal;

	LineType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public int getValue() { return value; }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
