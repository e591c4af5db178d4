// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.commands.CommandStack;

/** The command stack of a diagram editor; undo and redo go back through it. */
public class DiagramCommandStack extends CommandStack {
}
