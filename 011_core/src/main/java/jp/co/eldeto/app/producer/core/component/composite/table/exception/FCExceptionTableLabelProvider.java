/*
 * Supplies the text for each cell of the exception table and never supplies an image. FCException
 * rows map columns 0 to 3 to type, name, Java class name and JavaScript object name. String[] rows
 * are shown by position, and any other element appears as its toString() in column 1 only.
 */
package jp.co.eldeto.app.producer.core.component.composite.table.exception;

import jp.co.eldeto.app.producer.core.model.fc.FCException;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class FCExceptionTableLabelProvider extends LabelProvider implements
		ITableLabelProvider {

	/** 空文字 */
	private static final String EMPTY = "";


	@Override
	public Image getColumnImage(final Object element, final int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(final Object element, final int columnIndex) {

		// Columns past 3 return the empty string rather than failing.
		if (element instanceof FCException) {
			if (columnIndex == 0) {
				return ((FCException) element).getExceptionType();
			} else if (columnIndex == 1) {
				return ((FCException) element).getExceptionName();
			} else if (columnIndex == 2) {
				return ((FCException) element).getJavaExceptionClassName();
			} else if (columnIndex == 3) {
				return ((FCException) element).getJavascriptExceptionObjectName();
			} else {
				return EMPTY;
			}

		} else if (element instanceof String[]) {

			final String[] values = (String[]) element;
			// A shorter array, such as {"a", "b"} in column 3, yields the empty string instead of
			// an index error.
			if (values.length > columnIndex) {
				return values[columnIndex];
			}
			return EMPTY;
		}
		
		if (columnIndex == 0){
			return EMPTY;
		}else if (columnIndex == 1) {
			// A null element shows as empty text instead of throwing.
			return element != null ? element.toString() : EMPTY;
		}
		return EMPTY;
	}

}
