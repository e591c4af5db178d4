package jp.co.eldeto.app.producer.core.docgen.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * 指定の拡張子のファイルと、ファイル以外のリソース（フォルダー・プロジェクト）だけを通すフィルタです。
 */
public class FileExtensionViewerFilter extends ViewerFilter {

	private final String extension;

	public FileExtensionViewerFilter(final String anExtension) {
		this.extension = anExtension;
	}

	@Override
	public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
		// Only files are filtered. Folders and projects always pass, so matching files below them
		// stay reachable.
		if (element instanceof IFile) {
			// Case-sensitive match on the extension without its dot. A file with no extension
			// never passes.
			return this.extension.equals(((IFile) element).getFileExtension());
		}
		return true;
	}
}
