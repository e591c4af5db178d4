package jp.co.eldeto.app.producer.vc.maskat.editor;

import jp.co.eldeto.app.producer.vc.maskat.editor.xml.ColorManager;
import jp.co.eldeto.app.producer.vc.maskat.editor.xml.TypeHyperlinkDetector;
import jp.co.eldeto.app.producer.vc.maskat.editor.xml.XMLTagScanner;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.ui.editors.text.TextEditor;

/**
 * 画面遷移定義（transition.xml）のエディタ。属性値を色分けし、値に書かれたページレイアウト配下の
 * ファイルへハイパーリンクで移動できます。
 */
public class IMTransitionXmlEditor extends TextEditor {

	/**
	 * The editor owns this; the tag scanner's colors come from it and are disposed together with
	 * the editor.
	 */
	private final ColorManager colorManager = new ColorManager();

	public IMTransitionXmlEditor() {
		setSourceViewerConfiguration(new SourceViewerConfiguration() {
			@Override
			public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
				PresentationReconciler reconciler = new PresentationReconciler();
				// One damager-repairer does both jobs. It is registered only for the default
				// content type, so all text goes through the tag scanner.
				DefaultDamagerRepairer dr = new DefaultDamagerRepairer(new XMLTagScanner(colorManager));
				reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
				reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
				return reconciler;
			}

			@Override
			public IHyperlinkDetector[] getHyperlinkDetectors(ISourceViewer sourceViewer) {
				TypeHyperlinkDetector detector = new TypeHyperlinkDetector();
				// Without a file behind the input, the detector is returned without init and has
				// no project to resolve links in.
				IFile file = getEditorInput() == null ? null : getEditorInput().getAdapter(IFile.class);
				if (file != null) {
					detector.init(file.getProject());
				}
				return new IHyperlinkDetector[] { detector };
			}
		});
	}

	@Override
	public void dispose() {
		colorManager.dispose();
		super.dispose();
	}
}
