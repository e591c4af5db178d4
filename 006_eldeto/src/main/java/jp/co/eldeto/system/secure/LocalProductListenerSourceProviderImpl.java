/*
 * Loads listener definitions from an XML resource on the classpath and groups them by child
 * element name under the "listener" element. Each child becomes a ProductListenerClassInfoImpl.
 * The per-key lists are then turned into ClassInfo arrays, so callers receive a map from
 * "listener/<name>" to ClassInfo[].
 */
package jp.co.eldeto.system.secure;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.ClassInfo;
import jp.co.eldeto.system.security.SourceProviderHandler;

import org.w3c.dom.Node;

/**
 * 配信パッケージに依存するコンポーネントに対して、リスナーを登録します。
 * 設定ファイルを読み込むことで、リスナーの実装クラス、プロパティを取得します。
 */
public class LocalProductListenerSourceProviderImpl implements ProductListenerSourceProvider {
	/** リスナー設定ファイル  */
	private static final String INSTALL_FILE	= "/jp/co/eldeto/system/secure/system-install.xml";
	/**
	 * Name of the XML element whose children are the listener definitions; it is also used as the
	 * prefix of every map key.
	 */
	private static final String  LISTENER_NAME  = "listener";		// リスナーの登録情報を定義する
	
	/**
	 * The resource path comes from INSTALL_FILE by default, or from the constructor argument.
	 */
	private String FILENAME = "";
	
	/**
	 * コンストラクタ
	 */
	public LocalProductListenerSourceProviderImpl() {
		FILENAME = INSTALL_FILE;
	}
	
	/**
	 * コンストラクタ
	 * @param filename リスナに登録するファイル
	 */
	public LocalProductListenerSourceProviderImpl(String filename) {
		FILENAME = filename;
	}
	
	/**
	 * パッケージ依存のリスナーを登録するための情報をXMLから抽出して返します。
	 * @return リスナーを登録するためのXMLデータ
	 */
	@Override
	public Map getProductListeners() {
		Map listenerMap = new HashMap();

		try {
			// The resource is looked up through SourceProviderHandler's class. A path starting
			// with '/' is resolved from the classpath root, not from that class's package.
			InputStream in = SourceProviderHandler.class.getResourceAsStream(FILENAME);
			DOMInfo domInfo = DOMBuilder.newInstance(in);
			in.close();

			XmlNode root = new XmlNode((Node) domInfo.getRootNode());

			// Only the children of this element are read; listener entries elsewhere in the file
			// are ignored.
			XmlNode listener = root.lookup(LISTENER_NAME);

			// 一度のスキャンでリスナをマッピングさせるようにする。
			XmlNode[] nodes = listener.getChildNode();
			for (int i = 0; i < nodes.length; i++) {
				// Children with the same element name share one key. For example, two children
				// named x both end up in the list for "listener/x".
				String key = LISTENER_NAME + "/" +  nodes[i].getNodeName();
				List list = (List)listenerMap.get(key);
				
				if (list == null) {
					list = new ArrayList();
					listenerMap.put(key, list);
				}

				list.add(new ProductListenerClassInfoImpl(nodes[i]));
			}
			
		} catch (Exception e) {
			// Any failure is logged and the method still returns the entries collected so far,
			// possibly an empty map.
			Report.error.write(AccessSecurityMessageBundle.getMessage("access.security.file.not.found", FILENAME), e);
		}
		
		// リストを ClassInfo の配列に置き換えます
		for (Iterator i = listenerMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry)i.next();
			List listeners = (List)entry.getValue();
			// Replacing the value of a key that already exists does not change the HashMap's
			// structure, so this put does not break the running entrySet iteration.
			listenerMap.put(entry.getKey(), listeners.toArray(new ClassInfo[listeners.size()]));
		}

		// Every value in the returned map is a ClassInfo array, never a List.
		return listenerMap;
	}
}
