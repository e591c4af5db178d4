package jp.co.eldeto.app.producer.vc.maskat.editor.xml;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

/**
 * XMLの空白文字を判定する
 */
public class XMLWhitespaceDetector implements IWhitespaceDetector {

	public boolean isWhitespace(char c) {
		// Only these four characters count as whitespace; form feed and other Unicode spaces do
		// not.
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}
}
