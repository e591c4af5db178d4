/*
 * Gathers listener definitions from three sources in a fixed order: the base system-install
 * source, then extra conf/system-install*.xml files in sorted name order, then each append
 * product. Every direct child of a source's listener element becomes a
 * ProductListenerClassInfoImpl, appended to a list keyed "listener/" plus the child's name.
 * Because the lists only grow, listeners sharing a key keep this source order. At the end, every
 * list is turned into a ClassInfo[] array for ProductListenerHandler.
 */
package jp.co.eldeto.system.secure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.eldeto.common.aid.jdk.javax.xml.DOMBuilder;
import jp.co.eldeto.common.aid.jdk.javax.xml.DOMInfo;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.service.client.information.core.ProductData;
import jp.co.eldeto.system.security.ClassInfo;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Listenerの取得を処理するMultipleプロバイダクラス
 */
public class ProductListenerMultipleSourceProviderImpl implements ProductListenerSourceProvider {
	/** ロガー */
	private static final Logger logger = Logger.getLogger();
	/** ルートフォルダ名 */
	private static final String ROOT_FOLDER = "conf/";
	/** ファイル名 */
	private static final String SYSTEM_INSTALL_FILE_NAME = "system-install.xml";
	/** リスナー名 */
	private static final String LISTENER_NAME = "listener";

	/**
	 * system-install.xml、追加のsystem-install*.xml、拡張パッケージからリスナ情報を集める
	 */
	public Map getProductListeners(){
		Map listenerMap = new HashMap();

		// 基本ファイルのソース読み込み
		try{
			// ファイル取得
			InputSource src = new InputSource(
				ProductData.instance().getSystemInstallSourceProperties().getReader()
			);
			// DOM作成
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning off external entities stops the parser from loading entity content from
			// outside the document.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// 解析されたXMLのドキュメントインスタンスを取得
			Document document = builder.parse(src);
			DOMInfo domInfo = DOMBuilder.newInstance(document);
			XmlNode root = new XmlNode((Node) domInfo.getRootNode());
			// 該当ノード取得
			XmlNode listener = root.lookup(LISTENER_NAME);
			// リスナーノードの取得
			XmlNode[] nodes = listener.getChildNode();
			for(int i = 0; i < nodes.length; i++){
			    // A child element named start gives the key "listener/start".
			    String key = LISTENER_NAME  + "/" + nodes[i].getNodeName();
				// リスト取得
			    List list = (List)listenerMap.get(key);
			    // The first occurrence of a key creates its list, and later sources append to that
			    // same list.
			    if(list == null){
			       	// リスト生成
			    	list = new ArrayList();
			    	listenerMap.put(key, list);
			    }
			    // リストに設定
				list.add(new ProductListenerClassInfoImpl(nodes[i]));
			}
		}catch(Exception e){
			// Any failure in this source, parsing included, is logged at TRACE level. It ends only
			// this source, and the other sources are still read.
			logger.log(Logger.Level.TRACE,e.getMessage(),e);
		}


		// 追加system-install*.xml読み込み
		try {
			AdministrationFile adminFile4ConfDir = new AdministrationFile(ROOT_FOLDER);

			/*
			 * $IMART/conf配下のsystem-install*.xmlファイルを読み込む。
			 * 読み込みの順序は、辞書順に適用する。
			 */
			Collection confFileNames = adminFile4ConfDir.files();
			// The names are copied into a list so they can be sorted. String order puts
			// system-install-a.xml before system-install-b.xml, which fixes the order in which
			// extra listeners are appended.
			List confFileNamesList = new ArrayList(confFileNames);
			// 辞書順にソート
			Collections.sort(confFileNamesList);
			for (Iterator it = confFileNamesList.iterator(); it.hasNext();) {
				String systemInstallXxxFileName = (String) it.next();
				// system-install*.xmlに一致するファイル名で、
				// かつ、system-install.xmlと違うファイル名の場合
				if (systemInstallXxxFileName.matches("system-install[\\w[-]]*.xml")
						&& !systemInstallXxxFileName.equals(SYSTEM_INSTALL_FILE_NAME)) {
					// Each extra file has its own try, so one bad file does not stop the ones
					// after it.
					try {
						/*
						 * ${IMART}/confのsystem-install*.xmlを処理する
						 */
						AdministrationFile systemInstallXxxFile = new AdministrationFile(
								ROOT_FOLDER + systemInstallXxxFileName);

						// DOM作成
						DocumentBuilderFactory factory = DocumentBuilderFactory
								.newInstance();
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						DocumentBuilder builder = factory.newDocumentBuilder();
						// 解析されたXMLのドキュメントインスタンスを取得
						Document document = builder
								.parse(systemInstallXxxFile.getInputStream());
						DOMInfo domInfo = DOMBuilder.newInstance(document);
						XmlNode root = new XmlNode((Node) domInfo.getRootNode());
						// 該当ノード取得
						XmlNode listener = root.lookup(LISTENER_NAME);
						// リスナーノードの取得
						XmlNode[] nodes = listener.getChildNode();
						for(int i = 0; i < nodes.length; i++){
						    String key = LISTENER_NAME  + "/" + nodes[i].getNodeName();
							// リスト取得
						    List list = (List)listenerMap.get(key);
						    if(list == null){
						       	// リスト生成
						    	list = new ArrayList();
						    	listenerMap.put(key, list);
						    }
						    // リストに設定
							list.add(new ProductListenerClassInfoImpl(nodes[i]));
						}
					} catch(Exception e){
						logger.log(Logger.Level.TRACE,e.getMessage(),e);
					}
				}
			}
		} catch(Exception e){
			// Reached when the conf folder listing itself fails; then no extra files are
			// processed.
			logger.log(Logger.Level.TRACE,e.getMessage(),e);
		}


			// 拡張リソースの読み込み
			try{
				// 拡張パッケージリスト取得
				List appendProducts = ProductData.instance().getAppendProductLists();
				Iterator i = appendProducts.iterator();
				while(i.hasNext()){
					AppendProduct appendProduct = (AppendProduct)i.next();
					// Each append product is parsed separately, so a failure in one is logged and
					// the loop continues.
					try{
						// ファイル取得
						InputSource src = new InputSource(
							appendProduct.getAppendProductProperties().getReader()
						);
						// DOM作成
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						DocumentBuilder builder = factory.newDocumentBuilder();
						// 解析されたXMLのドキュメントインスタンスを取得
						Document document = builder.parse(src);
						DOMInfo domInfo = DOMBuilder.newInstance(document);
						XmlNode root = new XmlNode((Node) domInfo.getRootNode());
						// 該当ノード取得
						XmlNode listener = root.lookup(LISTENER_NAME);
						// リスナーノードの取得
						XmlNode[] nodes = listener.getChildNode();
						for(int j = 0; j < nodes.length; j++){
						    String key = LISTENER_NAME  + "/" + nodes[j].getNodeName();
							// リスト取得
						    List list = (List)listenerMap.get(key);
						    if(list == null){
						       	// リスト生成
						    	list = new ArrayList();
						    	listenerMap.put(key, list);
						    }
						    // リストに設定
							list.add(new ProductListenerClassInfoImpl(nodes[j]));
						}
					}catch(Exception e){
						logger.log(Logger.Level.TRACE,e.getMessage(),e);
					}
				}
			}catch(Exception e){
				logger.log(Logger.Level.TRACE,e.getMessage(),e);
			}

		// Keys carry over unchanged, and each list becomes an array in its accumulated order.
		Map results = new HashMap();
		Iterator i = listenerMap.entrySet().iterator();
		while(i.hasNext()){
			Map.Entry entry = (Map.Entry)i.next();
			List listeners = (List)entry.getValue();
			results.put(entry.getKey(),listeners.toArray(new ClassInfo[listeners.size()]));
		}
		// Only the working map is cleared; the arrays in results are separate objects.
		listenerMap.clear();
		return results;
	}
}
