// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.Enumerator;

public enum ArrowType implements Enumerator {
	NONE_LITERAL(0, "None"),
	OPEN_ARROW_LITERAL(1, "OpenArrow"),
	SOLID_ARROW_LITERAL(2, "SolidArrow");

	private final int value;
	private final String literal;

	ArrowType(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public int getValue() { return value; }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
