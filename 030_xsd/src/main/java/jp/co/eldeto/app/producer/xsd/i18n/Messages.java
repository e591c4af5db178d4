package jp.co.eldeto.app.producer.xsd.i18n;

import org.eclipse.osgi.util.NLS;

/**
 * XSDエディタ関連 i18n
 *
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "jp.co.eldeto.app.producer.xsd.i18n.messages"; //$NON-NLS-1$

	/**
	 * Not instantiable; only the static fields filled from the bundle are used.
	 */
	private Messages() {
		// do nothing.
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
