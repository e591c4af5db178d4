package jp.co.eldeto.app.producer.vc.maskat.editor.xml;

import org.eclipse.swt.graphics.RGB;

/**
 * XMLエディタの配色
 */
public interface IXMLColorConstants {
	/**
	 * Each channel must be 0 to 255, or SWT's RGB constructor throws.
	 */
	RGB XML_COMMENT = new RGB(128, 0, 0);
	RGB PROC_INSTR = new RGB(128, 128, 128);
	RGB STRING = new RGB(0, 128, 0);
	RGB DEFAULT = new RGB(0, 0, 0);
	RGB TAG = new RGB(0, 0, 128);
}
