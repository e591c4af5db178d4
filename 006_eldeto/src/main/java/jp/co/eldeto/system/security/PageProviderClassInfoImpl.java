/*
 * Reads the "page-provider-class" entry of an XML node and returns it as the class name; the name
 * stays null when the node is null.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;

public class PageProviderClassInfoImpl extends AbstractClassInfo {

	private static final String ID_PAGE_PROVIDER_CLASS = "page-provider-class";

	private String pageProviderClass = null;

	PageProviderClassInfoImpl(XmlNode parentNode) {
		super(parentNode);

		if (parentNode != null) {
			this.pageProviderClass = parentNode.getString(ID_PAGE_PROVIDER_CLASS, null);
		}
	}

	@Override
	public String getClassName() {
		return pageProviderClass;
	}
}
