// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.notation.View;

/** The edit part of a note shape. */
public class NoteEditPart extends ShapeNodeEditPart {

	public NoteEditPart(View view) {
		super(view);
	}
}
