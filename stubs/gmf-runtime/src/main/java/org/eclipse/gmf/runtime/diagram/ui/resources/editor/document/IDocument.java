// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

/** A document an editor works on; its content is the model it holds. */
public interface IDocument {
	Object getContent();
}
