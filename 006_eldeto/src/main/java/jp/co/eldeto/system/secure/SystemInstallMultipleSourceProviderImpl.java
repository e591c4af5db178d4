/*
 * Builds the system-install configuration and returns a stream over it. It parses
 * conf/system-install.xml and merges every other conf/system-install*.xml onto a copy of it, in
 * ascending name order. The result is written to a temporary file under the server work path, and
 * the stream reads that file. Merging walks the non-blank text leaves of each extra file and skips
 * the listener section. It also skips basic-data or sample-data sections that the extra file does
 * not enable. A value is added as a new sibling element only where the base already has an element
 * at the same path without that text.
 */
package jp.co.eldeto.system.secure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.common.aid.jdk.javax.xml.XmlNode;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.service.provider.platform.AdministrationFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class SystemInstallMultipleSourceProviderImpl
implements SystemInstallSourceProvider {
	
	private static final String ROOT_FOLDER = "conf/";
	private static final String SYSTEM_INSTALL_FILE_NAME = "system-install.xml";
	private static final String INSTALL_FILE = ROOT_FOLDER + SYSTEM_INSTALL_FILE_NAME;

	/**
	 * Created once in the constructor and reused for the base file and every extra file;
	 * DocumentBuilder is not guaranteed thread-safe, so one instance should not run getInputStream
	 * from several threads at once.
	 */
	private DocumentBuilder builder = null;

	
	/**
	 * 設定ファイル解析用のDocumentBuilderを生成します。
	 * @throws ParserConfigurationException 
	 */
	public SystemInstallMultipleSourceProviderImpl() throws ParserConfigurationException {
		DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
		// 外部エンティティを無効化
		dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder = dbfactory.newDocumentBuilder();
	}
	
	

	/**
	 *  
	 * @see jp.co.eldeto.system.secure.SystemInstallSourceProvider#getInputStream()
	 */
	public InputStream getInputStream() {
		Document mergedDoc = null;

	    //============================================================ 
	    // 読み込むXMLファイルのInputStreamを取得する
	    //============================================================
		//--------------------------------------
		// system-install.xmlの内容をdomオブジェクトにパースする。 
		//--------------------------------------
		try {
			Document installFileDoc = parseInstallFile();

			mergedDoc = mergeInstallFiles(installFileDoc);
		} catch (Exception e) {
			// A read or parse failure has already been logged by the helper that threw it, so null
			// is returned without logging again.
			return null;
		}
		
		//--------------------------------------
		// マージ結果のドキュメントをXMLファイルに出力する
		//--------------------------------------
		try {
			File resultXmlFile = outputDoc2Xml(mergedDoc);

			return new FileInputStream(resultXmlFile);
		} catch (Exception e) {
			Report.error.write("write error : merged [" + INSTALL_FILE + "]", e);
			return null;
		}

	}
	
	/**
	 * コンフィグディレクトリのsystem-install.xmlを解析しドキュメントを取得する。
	 * @return Document system-install.xmlを解析したドキュメント
	 * @throws IOException
	 * @throws SAXException
	 */
	private Document parseInstallFile() throws IOException, SAXException {
		try {
			// system-install.xmlの設定を取得する。
			AdministrationFile adminFile = new AdministrationFile(INSTALL_FILE);
			Document installFileDoc = builder.parse(adminFile.getInputStream());
			
			return installFileDoc;
		
		} catch (IOException e) {
				Report.error.write( AccessSecurityMessageBundle.getMessage("system.config.read.error", INSTALL_FILE),e );
				throw e;
				
		} catch (SAXException e) {
				Report.error.write( AccessSecurityMessageBundle.getMessage("system.config.parse.error", INSTALL_FILE),e );
				throw e;
				
		}
	}

	/**
	 * コンフィグディレクトリのsystem-install-xxx.xml形式のファイルを解析し、
	 * system-install.xmlのドキュメントにマージする。
	 * @param installFileDoc system-install.xmlを解析したドキュメント
	 * @return Document マージ結果
	 * @throws IOException
	 * @throws SAXException
	 */
	private Document mergeInstallFiles(Document installFileDoc) throws IOException, SAXException {
		// The deep clone leaves the parsed base document unchanged while values from extra files
		// are added to the copy.
		Document mergedInstallFileDoc = (Document) installFileDoc.cloneNode(true);

		//installFileDocを基点に設定値を追記・上書きしていく。

		//--------------------------------------
		// コンフィグディレクトリのsystem-install の設定を取得する。
		//--------------------------------------
		String systemInstallXxxFileName = null;

		try {
			AdministrationFile adminFile4ConfDir = new AdministrationFile(ROOT_FOLDER);
			Collection confFileNames = adminFile4ConfDir.files();
			// Names are copied into a list and sorted so the merge order is fixed, e.g.
			// system-install-a.xml is applied before system-install-b.xml.
			List confFileNamesList = new ArrayList(confFileNames);
			// アルファベットで昇順ソート
			Collections.sort(confFileNamesList);
			Iterator it = confFileNamesList.iterator();
			while(it.hasNext()){
				// Kept outside the loop so the error reports below can name the file that failed.
				systemInstallXxxFileName = (String) it.next();
				// ファイル名が"system-install-xxx.xml"の形式のものを取得し、
				// "system-install.xml"（インストールファイル本体）は除く
				if( systemInstallXxxFileName.matches("system-install[\\w[-]]*.xml")
						&& !systemInstallXxxFileName.equals(SYSTEM_INSTALL_FILE_NAME) ){
					
					// The name test accepts word characters and hyphens after system-install, so
					// system-install-sample.xml passes; the base file also fits the pattern and is
					// excluded by its name.
					AdministrationFile systemInstallXxxFile = new AdministrationFile(ROOT_FOLDER + systemInstallXxxFileName);
					Document appendDoc = builder.parse(systemInstallXxxFile.getInputStream());
					// Each merge builds on the previous result, so a later file sees the values
					// that earlier files added.
					mergedInstallFileDoc = merge(mergedInstallFileDoc, appendDoc);
				}
			}
		} catch (IOException e) {
				Report.error.write( AccessSecurityMessageBundle.getMessage("system.config.read.error", systemInstallXxxFileName),e );
				// Rethrown after logging, so one bad extra file aborts the whole merge and
				// getInputStream returns null.
				throw e;
				
		} catch (SAXException e) {
				Report.error.write( AccessSecurityMessageBundle.getMessage("system.config.parse.error", systemInstallXxxFileName),e );
				throw e;
				
		}
		
		return mergedInstallFileDoc;

	}
	
	/**
	 * マージ結果のDocumentを一時ディレクトリのxmlファイルに出力する。
	 * @param doc マージ結果のDocument
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerConfigurationException
	 * @throws TransformerException
	 * @throws IOException
	 */
	private File outputDoc2Xml(Document doc) throws TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException, IOException {
		FoundationProperties fp = FoundationProperties.instance();
		String workDir = fp.getProperty("server.work.path");
		// The output folder is tmp under the configured work path, created if it is missing.
		File outputDir = fp.toAbsoluteFile(workDir + "/tmp");
		outputDir.mkdirs();
		File outputTempFile = File.createTempFile("merged-system-install", ".xml", outputDir);

		outputTempFile.deleteOnExit();
		
		TransformerFactory transFactory = TransformerFactory.newInstance();
		Transformer transformer = transFactory.newTransformer();
		DOMSource source = new DOMSource(doc);
		StreamResult result = new StreamResult(new FileOutputStream(outputTempFile));
		// Written in UTF-8 without an XML declaration or indentation, so no whitespace text is
		// added beyond what the merged DOM already holds.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "no");
		transformer.transform(source, result);
		
		return outputTempFile;
	}

	/**
	 * 2つの設定ファイルをマージする。doc1に設定値を追記・上書きしていく。
	 * 
	 * @param doc1 マージ先のドキュメント
	 * @param doc2 追記する設定値を含むドキュメント
	 * @return マージ結果のドキュメント
	 */
	 Document merge(Document doc1, Document doc2) {
		
		// Leaves are the non-blank text nodes of doc2 in document order, and each is merged on its
		// own.
		List leafList = getLeafs(doc2.getDocumentElement()); //doc2の末端ノードをリスト化

		Iterator it = leafList.iterator();
		Node leaf;

		while(it.hasNext()){
			leaf = (Node) it.next();
			// For text under <system-install><listener><x> the path is
			// /system-install/listener/x/text(), so this prefix test drops every listener value.
			if(getXPath(leaf).startsWith("/system-install/listener")) {
				// リスナーが他ファイルで設定されることはない
				continue;
			} else if (getXPath(leaf).startsWith("/system-install/basic-data")){
				// 設定値が可変となる項目は、enabled=falseの時には設定値の追記・上書きを行わず、
				// 初期設定値を維持する
				XmlNode basicDataNode
					= new XmlNode(leaf.getOwnerDocument()).lookup("/system-install/basic-data");
				// The enabled check reads the basic-data node of doc2, the file being merged; when
				// it is not true the leaf is skipped and doc1 keeps its own value.
				if(!basicDataNode.isTrue("enabled")) continue;
			} else if (getXPath(leaf).startsWith("/system-install/sample-data")){
				XmlNode sampleDataNode
					= new XmlNode(leaf.getOwnerDocument()).lookup("/system-install/sample-data");
				if(!sampleDataNode.isTrue("enabled")) continue;
			}
			doc1 = append(doc1, leaf);
		}

		return doc1;
	}
	
	/**
	 * 設定値をドキュメントに追記・上書きします。
	 * 
	 * @param doc 設定値の追記・上書きするドキュメント
	 * @param leaf 追記・上書きする値を含むノード
	 * @return 設定値を追記・上書きしたドキュメント
	 */
	private Document append(Document doc, Node leaf){
		boolean appendFlg = false;
		Node appendedNode = null;
		// Same-named elements anywhere in doc are candidates; the path comparison below narrows
		// them to those at the leaf's parent path.
		NodeList nodeList = doc.getElementsByTagName(leaf.getParentNode().getNodeName());

		for(int idx = 0; idx < nodeList.getLength(); idx++){
			String xPath4LeafParent = getXPath(leaf.getParentNode());
			String targetXPath = getXPath(nodeList.item(idx));
			if(xPath4LeafParent.equals(targetXPath)){
				appendFlg = true;
				// When several elements match, the new element goes under the parent of the last
				// one checked.
				appendedNode = nodeList.item(idx).getParentNode();
				if (nodeList.item(idx).hasChildNodes()) {
					String childValue = nodeList.item(idx).getFirstChild().getNodeValue();
					// Example: if the base holds "x" at /system-install/opt/v, a leaf "y" at that
					// path adds a second <v>y</v> under opt, while a leaf " x " adds nothing.
					if(leaf.getNodeValue().trim().equals(childValue.trim())) {
						// 既に同じ内容の設定値が登録済であれば追記・上書きは不要
						appendFlg = false;
						break;
					}
				}
			}
		}
		
		// If no element in doc has the leaf's parent path, the value is not added.
		if (appendFlg) {
			Element elem = doc.createElement(leaf.getParentNode().getNodeName());
			Text text = doc.createTextNode(leaf.getNodeValue());
			elem.appendChild(text);
			appendedNode.appendChild(elem);
		}
		
		return doc;
	}
	
	/**
	 * ノード配下の末端ノードをリスト化して取得
	 *
	 * @param node ノード
	 * @return List node配下のすべての末端ノード
	 */
	List getLeafs(Node node){
		List leafList = new ArrayList();
		
		// Only child nodes are walked, so attributes are never collected, and an element with no
		// children yields nothing.
		if(node.hasChildNodes()){
			NodeList nodeList = node.getChildNodes();

			for(int idx = 0; idx < nodeList.getLength(); idx++){
				List list = getLeafs(nodeList.item(idx));
				leafList.addAll(list);
			}

		} else if(node.getNodeType() == Node.TEXT_NODE
				&& !node.getNodeValue().trim().equals("")){
			// Whitespace-only text between elements is skipped, so indentation in the file never
			// becomes a value.
			leafList.add(node);
		}

		return leafList;
	}

	/**
	 * 指定したノードのXPathを返す。
	 * 
	 * @param node Xpathを取得するノード
	 * @return String Xpath
	 * @exception NullPointerException nodeがnullの場合発生
	 */
	String getXPath(Node node){
		if(node == null){
			throw new NullPointerException("node is null");
		}

		String tagName = "";

		// The path is built from the root down by resolving the parent first; the document node
		// yields "", so the root element becomes /system-install.
		if(node.getParentNode() != null){
			tagName = getXPath(node.getParentNode());
		}

		if(node.getNodeType() == Node.DOCUMENT_NODE){
			return tagName;
		}else if(node.getNodeType() == Node.ATTRIBUTE_NODE){
			return tagName + "/@attr";
		}else if(node.getNodeType() == Node.TEXT_NODE){
			return tagName + "/text()";
		}else if(node.getNodeType() == Node.COMMENT_NODE){
			return tagName + "/comment()";
		}else{
			// Elements contribute their name with no index, so two sibling <v> elements both give
			// .../v.
			return tagName + "/" + node.getNodeName();
		}
	}

}
