// Stand-in for the GMF runtime (notation model), written from the project's callers.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.emf.common.util.Enumerator;

public enum Routing implements Enumerator {
	MANUAL_LITERAL(0, "Manual"),
	RECTILINEAR_LITERAL(1, "Rectilinear"),
	TREE_LITERAL(2, "Tree");

	private final int value;
	private final String literal;

	Routing(int value, String literal) {
		this.value = value;
		this.literal = literal;
	}

	public int getValue() { return value; }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
