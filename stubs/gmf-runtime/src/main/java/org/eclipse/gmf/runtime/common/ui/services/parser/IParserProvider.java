// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Gives the parser for a hint. */
public interface IParserProvider extends IProvider {
	IParser getParser(IAdaptable hint);
}
