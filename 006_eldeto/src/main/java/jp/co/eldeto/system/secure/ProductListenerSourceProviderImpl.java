/*
 * Builds a map from "listener/<child element name>" keys to arrays of listener class info. It
 * reads the listener section of the system-install source first, then the listener section of each
 * appended product's source. Each source is parsed into a DOM with external entities turned off,
 * and the children of its listener node are grouped into lists under their key. After all sources
 * are read, each list becomes a ClassInfo array. A failure in one source ends reading of that
 * source only, and the entries it had already added are kept.
 */
package jp.co.eldeto.system.secure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.security.ClassInfo;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ProductListenerSourceProviderImpl
implements ProductListenerSourceProvider{


	/**
	 * Names the element looked up under the root, and is also the prefix of every map key.
	 */
	private static final String LISTENER_NAME = "listener";
	/**
	 * リスナグループ名とインタフェース名の連結キーに、リスナクラス情報を設定します。
	 * @return Map キーごとのリスナクラス情報の配列
	 */
	public Map getProductListeners() {
		// アクセス制御のクラス一覧
		Map listenerMap = new HashMap();

		// system-install.xmlからの読み込み
		try {
			InputSource src = new InputSource(
					ProductData.instance().getSystemInstallSourceProperties().getReader());
			// DOMの作成
			DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
			// 外部エンティティを無効化
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document            = null;
			DOMInfo  domInfo             = null;
			XmlNode  confRoot            = null;
			XmlNode  listenerRoot        = null;
			document = builder.parse(src);
			domInfo = DOMBuilder.newInstance(document);
			confRoot = new XmlNode((org.w3c.dom.Node)domInfo.getRootNode());
			listenerRoot = confRoot.lookup(LISTENER_NAME);
	        XmlNode[] nodes = listenerRoot.getChildNode();
	        for (int i=0; i<nodes.length; i++) {
	        	// Children with the same element name share one key: for children access, access,
	        	// login the map gets "listener/access" with two entries and "listener/login" with
	        	// one.
	        	String key = LISTENER_NAME + "/" + nodes[i].getNodeName();

	        	List list = (List) listenerMap.get(key);
	        	if (list == null) {
	        		list = new ArrayList();
	        		listenerMap.put(key, list);
	        	}
	        	// System-install entries are added before any appended product's, so they come
	        	// first in each array.
	        	list.add(new ProductListenerClassInfoImpl(nodes[i]));

	        }

		} catch (Exception e) {/* 無視 */}



		try {
			List appendProducts = ProductData.instance().getAppendProductLists();

			// appendProductsの数だけ、ループ
			Iterator i = appendProducts.iterator();
			while (i.hasNext()) {
				AppendProduct appendProduct = (AppendProduct)i.next();

				// Each appended product is parsed in its own try block, so one unreadable source
				// does not stop the rest from loading.
				try {
					InputSource src = new InputSource(
							appendProduct.getAppendProductProperties().getReader());
					// DOMの作成
					DocumentBuilderFactory  factory = DocumentBuilderFactory.newInstance();
					// 外部エンティティを無効化
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					DocumentBuilder builder = factory.newDocumentBuilder();
					Document document            = null;
					DOMInfo  domInfo             = null;
					XmlNode  confRoot            = null;
					XmlNode  listenerRoot        = null;
					document = builder.parse(src);
					domInfo = DOMBuilder.newInstance(document);
					confRoot = new XmlNode((org.w3c.dom.Node)domInfo.getRootNode());
					listenerRoot = confRoot.lookup(LISTENER_NAME);
			        XmlNode[] nodes = listenerRoot.getChildNode();
			        for (int j=0; j<nodes.length; j++) {
			        	String key = LISTENER_NAME + "/" + nodes[j].getNodeName();

			        	List list = (List) listenerMap.get(key);
			        	if (list == null) {
			        		list = new ArrayList();
			        		listenerMap.put(key, list);
			        	}
			        	list.add(new ProductListenerClassInfoImpl(nodes[j]));

			        }



				} catch (Exception e) {/* 無視 */}

			}


		} catch (Exception e) {/* 無視 */}

		Map results = new HashMap();

        Iterator i = listenerMap.entrySet().iterator();
        while (i.hasNext()) {

        	Map.Entry entry = (Map.Entry)i.next();

        	List listeners = (List)entry.getValue();

        	// toArray needs every list element to be a ClassInfo; an empty array never occurs,
        	// because a list is created only when an entry is added to it.
        	results.put(entry.getKey(), listeners.toArray(new ClassInfo[listeners.size()]));
        }
        // The working map is cleared once copied; only results reaches the caller.
        listenerMap.clear();

        return results;
	}

}
