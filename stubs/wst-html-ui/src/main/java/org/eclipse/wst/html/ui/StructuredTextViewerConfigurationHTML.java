/*
 * Stand-in for org.eclipse.wst.html.ui.StructuredTextViewerConfigurationHTML (WST HTML UI), which no
 * registry serves. Only what 028_templatehtml uses: a structured text viewer configuration for HTML
 * documents that its editor configuration extends. It colours HTML markup (comments, tags) on top
 * of the served WST SSE UI configuration.
 */
package org.eclipse.wst.html.ui;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.sse.ui.StructuredTextViewerConfiguration;
import org.eclipse.wst.sse.ui.internal.provisional.style.StructuredPresentationReconciler;

public class StructuredTextViewerConfigurationHTML extends StructuredTextViewerConfiguration {

	public StructuredTextViewerConfigurationHTML() {
		super();
	}

	@Override
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		// Only comments and tags get colour here, in two fixed colours; the WST class colours HTML
		// through its line style providers, with colours from its syntax-colouring preferences.
		IToken comment = new Token(new TextAttribute(new Color(display, 63, 95, 191)));
		IToken tag = new Token(new TextAttribute(new Color(display, 63, 127, 127)));
		RuleBasedScanner scanner = new RuleBasedScanner();
		scanner.setRules(new IRule[] {
			new MultiLineRule("<!--", "-->", comment),
			new MultiLineRule("<", ">", tag),
		});
		// the structured text editor's semantic highlighting takes the reconciler as SSE's own kind
		StructuredPresentationReconciler reconciler = new StructuredPresentationReconciler();
		reconciler.setDocumentPartitioning(getConfiguredDocumentPartitioning(sourceViewer));
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(scanner);
		for (String type : getConfiguredContentTypes(sourceViewer)) {
			reconciler.setDamager(dr, type);
			reconciler.setRepairer(dr, type);
		}
		if (getConfiguredContentTypes(sourceViewer).length == 0) {
			reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
			reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
		}
		return reconciler;
	}
}
