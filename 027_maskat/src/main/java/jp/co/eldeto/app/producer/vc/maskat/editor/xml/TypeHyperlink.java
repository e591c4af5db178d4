package jp.co.eldeto.app.producer.vc.maskat.editor.xml;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * XML中で参照されているファイル（レイアウト、JS、CSS）を開くハイパーリンク
 */
public class TypeHyperlink implements IHyperlink {

	private final IResource resource;
	private final IRegion region;

	public TypeHyperlink(IResource resource, IRegion region) {
		this.resource = resource;
		this.region = region;
	}

	public IRegion getHyperlinkRegion() {
		return region;
	}

	public String getTypeLabel() {
		// Null means the hyperlink presenter shows no type label.
		return null;
	}

	public String getHyperlinkText() {
		return resource.getFullPath().toString();
	}

	public void open() {
		// Only files can be opened in an editor, so folders and projects do nothing on open.
		if (resource instanceof IFile) {
			try {
				IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), (IFile) resource);
			} catch (PartInitException e) {
				// A failure to open is only printed to standard error and is not shown to the
				// user.
				e.printStackTrace();
			}
		}
	}
}
