// Stand-in for the GMF runtime (element types and edit requests), written from the project's callers.
package org.eclipse.gmf.runtime.emf.type.core;

public interface IHintedType extends IElementType {
	String getSemanticHint();
}
