// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.l10n;

/** Texts of diagram commands and views. */
public final class DiagramUIMessages {
	/**
	 * Fixed English texts here; GMF loads these from a translated message bundle.
	 */
	public static String AddCommand_Label = "Add";
	public static String SetLocationCommand_Label_Resize = "Resize";
	public static String OutlineView_OutlineTipText = "Outline";
	public static String OutlineView_OverviewTipText = "Overview";

	private DiagramUIMessages() {
	}
}
