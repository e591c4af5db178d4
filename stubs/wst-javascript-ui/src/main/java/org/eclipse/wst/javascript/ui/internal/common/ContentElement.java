/*
 * Stand-in for WST's ContentElement (org.eclipse.wst.javascript.ui.internal.common),
 * written from what this project calls; not the real library.
 */
package org.eclipse.wst.javascript.ui.internal.common;

/** A named element found in a script: a function ({@link #FUNCTION}) or a variable ({@link #VARIABLE}). */
public class ContentElement {

	public static final int VARIABLE = 1;

	public static final int FUNCTION = 2;

	private final String name;

	private final int type;

	private final int offset;

	public ContentElement(String name, int type, int offset) {
		this.name = name;
		this.type = type;
		this.offset = offset;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getOffset() {
		return offset;
	}

	public String toString() {
		return name;
	}
}
