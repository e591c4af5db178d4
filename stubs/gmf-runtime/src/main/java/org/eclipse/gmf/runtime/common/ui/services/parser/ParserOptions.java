// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.parser;

/** Option flags given to parsers. */
public final class ParserOptions {

	public static final ParserOptions NONE = new ParserOptions(0);

	private final int value;

	public ParserOptions(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}

	public boolean isSet(ParserOptions option) {
		return (value & option.value) == option.value;
	}
}
