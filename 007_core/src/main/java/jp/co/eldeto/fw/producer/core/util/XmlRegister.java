package jp.co.eldeto.fw.producer.core.util;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * XML ファイルを読み込み、編集した文書をファイルに書き出すクラス。
 */
public class XmlRegister {

	private final Document document;

	/**
	 * 指定パスの XML ファイルを読み込みます。
	 */
	public XmlRegister(String path) throws IOException, SAXException {
		try {
			// Default factory settings apply, so parsing is neither namespace-aware nor
			// validating.
			this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
		} catch (ParserConfigurationException e) {
			// Wrapped, so callers handle only IOException and SAXException.
			throw new IOException(e);
		}
	}

	/**
	 * 読み込んだ文書を返します。
	 */
	public Document getDocumet() {
		return document;
	}

	/**
	 * 文書を UTF-8 でファイルに書き出します。
	 */
	public void print(File file) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// The declaration and the written bytes are both UTF-8, whatever the source file used.
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// An existing file at this path is overwritten.
			transformer.transform(new DOMSource(document), new StreamResult(file));
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
}
