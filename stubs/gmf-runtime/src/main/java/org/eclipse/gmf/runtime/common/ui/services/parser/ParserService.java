// Stand-in for the GMF runtime (common UI services), written from the project's callers.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;

import org.eclipse.gmf.runtime.common.core.service.ProviderService;

/** Gives parsers from the providers declared under {@value #EXTENSION_POINT}. */
public class ParserService extends ProviderService {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.common.ui.services.parserProviders";

	private static final ParserService INSTANCE = new ParserService();

	private ParserService() {
		super(EXTENSION_POINT);
	}

	public static ParserService getInstance() {
		return INSTANCE;
	}

	public IParser getParser(IAdaptable hint) {
		return (IParser) executeFirst(new GetParserOperation(hint));
	}
}
