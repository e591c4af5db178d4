// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Asks a parser provider for the parser of a hint. */
public class GetParserOperation implements IOperation {

	private final IAdaptable hint;

	public GetParserOperation(IAdaptable hint) {
		this.hint = hint;
	}

	public IAdaptable getHint() {
		return hint;
	}

	public Object execute(IProvider provider) {
		return ((IParserProvider) provider).getParser(hint);
	}
}
