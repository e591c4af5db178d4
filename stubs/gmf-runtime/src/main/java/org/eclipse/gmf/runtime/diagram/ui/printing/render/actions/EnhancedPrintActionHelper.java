// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.printing.render.actions;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.print.PrintGraphicalViewerOperation;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.ui.IWorkbenchPart;

/** Prints the diagram of a part on a printer the user picks. */
public class EnhancedPrintActionHelper {

	public void doPrint(IWorkbenchPart workbenchPart) {
		GraphicalViewer viewer = (GraphicalViewer) workbenchPart.getAdapter(GraphicalViewer.class);
		if (viewer == null) return;
		PrintDialog dialog = new PrintDialog(workbenchPart.getSite().getShell());
		PrinterData data = dialog.open();
		if (data == null) return;
		Printer printer = new Printer(data);
		try {
			// This prints through GEF's viewer print operation, with no page setup; GMF renders
			// the pages itself.
			new PrintGraphicalViewerOperation(printer, viewer).run(workbenchPart.getTitle());
		} finally {
			printer.dispose();
		}
	}
}
