/*
 * Holds the writer-listener class configured in XML; only the class name is specific to this type,
 * and everything else is handled by the superclass.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

//******************************************************************
//        WriterListener実装のクラス情報。
//******************************************************************
public class WriterListenerClassInfoImpl extends AbstractClassInfo {

	private static final String ID_WRITER_LISTENER_CLASS = "writer-listener-class";

	private String writerListenerClass = null;

	WriterListenerClassInfoImpl( XmlNode parentNode ) {
		super( parentNode );
		// The name is read from the writer-listener-class child with null as the default, and it
		// stays null when the node itself is null.
		if( parentNode != null ) {
			this.writerListenerClass = parentNode.getString( ID_WRITER_LISTENER_CLASS, null );
		}
	}

	@Override
	public String getClassName() {
		return writerListenerClass;
	}
}
