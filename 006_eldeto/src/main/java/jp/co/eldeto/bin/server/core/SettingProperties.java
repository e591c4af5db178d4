package jp.co.eldeto.bin.server.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.eldeto.system.jssp.utility.XMLProperties;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The platform's configuration file ({@link SettingFile}) as properties: keys are the paths of
 * element names from the root element, for example "intra-mart/platform/network/port".
 */
@SuppressWarnings("serial")
public class SettingProperties extends XMLProperties {

	/**
	 * The file is read anew each time this is constructed.
	 */
	public SettingProperties() throws NoSuchElementException, ParserConfigurationException, SAXException, IOException {
		super(source());
	}

	private static InputSource source() throws IOException {
		InputStream in = new FileInputStream(SettingFile.instance());
		InputSource source = new InputSource(in);
		// The system id lets the parser resolve relative references, such as a DTD, against the
		// file's own directory.
		source.setSystemId(SettingFile.instance().toURI().toString());
		return source;
	}
}
