package jp.co.eldeto.app.producer.core.component.composite.table.crud;

import java.io.File;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * DB 定義(dm)ファイルの一覧のラベルプロバイダです。ファイル名を表示します。
 */
class fileListLabelProvider extends LabelProvider {

	@Override
	public Image getImage(Object element) {
		// Every row gets the same image, whatever the element.
		return GetTablesToCrudDialog.IMAGE_COMPONENT;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof File) {
			// Only the file name is shown, without its directory.
			return ((File) element).getName();
		}
		return element != null ? element.toString() : "";
	}
}
