/*
 * Reads and writes a per-project before-advice XML file kept at "intra-mart/before-advice.xml"
 * under the project scope location. The file has an xmi:XMI root with "ctr" and "biz" sections,
 * each holding "before-advice" elements whose attributes map one-to-one onto BeforeAdviceObject
 * fields. The reading methods find the project by producer id, parse the file and convert the
 * requested section through getBeforeAdviceFromNode. saveBeforeAdvice writes both sections back
 * and recreates the file when the file or either section is missing. A missing project, file or
 * section, or a parse failure, gives an empty list or null instead of an exception.
 */
package jp.co.eldeto.app.producer.core.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.impl.ApplicationProducerProjectInfoImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Before Advice ユーティリティ
 * 
 *
 */
public class BeforeAdviceUtil {


	/**
	 * ノードからbefore-adviceリストを取得する
	 * 
	 * @param document
	 * @param type
	 * @return under the type node beforeAdvice list; if the type node is not exist return null
	 */
	public static List<BeforeAdviceObject> getBeforeAdviceFromDoc(XMLDocumentImpl document, String type){
		List<BeforeAdviceObject> objectList = null;
		// The type is a section name such as "ctr" or "biz", looked up as a direct child of the
		// root.
		Node node = document.getFirstNodeByPath("xmi:XMI/" + type);
		if(node == null){
			// Null marks a missing section, while an existing but empty section gives an empty
			// list.
			return null;
		}
		objectList = BeforeAdviceUtil.getBeforeAdviceFromNode(node);
		return objectList;
	}

	/**
	 * 選択済みビフォーアドバイスのIDを取得
	 * 
	 * @param type
	 * @param producerId
	 * @return 選択済みビフォーアドバイスIDのリスト
	 */
	public static List<String> getUsedBeforeAdvice(String type, String producerId){
		// The result is an empty list, not null, whenever the project, file, section or parse is
		// missing.
		List<String> strs = new ArrayList<String>();
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		if(project == null){
			return strs;
		}
		File beforeAdviceFile = getBeforeAviceFile(project);
		if(!beforeAdviceFile.exists()){
			return strs;
		}
		XMLDocumentImpl document = null;
		try {
			document = new XMLDocumentImpl(beforeAdviceFile);
		} catch (IOException e) {
			return strs;
		} catch (SAXException e) {
			return strs;
		}
		List<BeforeAdviceObject> beforeAdviceList = getBeforeAdviceFromDoc(document, type);
		if(beforeAdviceList == null){
			return strs;
		}
		for(BeforeAdviceObject object: beforeAdviceList){
			// Only entries whose checkstatus attribute was "true" in any case contribute their
			// ids, in document order.
			if(object.isSelected()){
				strs.add(object.getBeforeAdviceId());
			}
		}
		return strs;
	}

	/**
	 * ビフォーアドバイスのリストを取得
	 * 
	 * @param type ctr biz
	 * @param producerId 製造Id
	 * @return ビフォーアドバイスのリスト
	 */
	public static List<BeforeAdviceObject> getBeforeAdviceList(String type, String producerId){
		List<BeforeAdviceObject> beforeAdviceList = new ArrayList<BeforeAdviceObject>();
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		if(project == null){
			return beforeAdviceList;
		}
		File beforeAdviceFile = getBeforeAviceFile(project);
		if(!beforeAdviceFile.exists()){
			 return beforeAdviceList;
		}
		XMLDocumentImpl document = null;
		try {
			document = new XMLDocumentImpl(beforeAdviceFile);
		} catch (IOException e) {
			return beforeAdviceList;
		} catch (SAXException e) {
			return beforeAdviceList;
		}
		// When the section node is missing this returns null, unlike the earlier exits which
		// return an empty list, so callers must handle both.
		beforeAdviceList = getBeforeAdviceFromDoc(document, type);
		return beforeAdviceList;
	}

	/**
	 * 指定IDに一致するビフォーアドバイスのリストを取得
	 * 
	 * @param type ctr biz
	 * @param producerId 製造Id
	 * @param usedBeforeAdvices 使用中のビフォーアドバイスID
	 * @return 一致したビフォーアドバイスのリスト
	 */
	public static List<BeforeAdviceObject> getUsedBeforeAdviceList(
			String type, String producerId, List<String> usedBeforeAdvices) {
		List<BeforeAdviceObject> usedBeforeAdviceList = new ArrayList<BeforeAdviceObject>();
		// A null or empty id list returns before the project or file is touched.
		if ((usedBeforeAdvices == null)
				|| (usedBeforeAdvices.size() == 0)) {
			return usedBeforeAdviceList;
		}
		IProject project = ApplicationProducerProjectManager.getProjectByProducerId(producerId);
		if(project == null){
			return usedBeforeAdviceList;
		}
		File beforeAdviceFile = getBeforeAviceFile(project);
		if(!beforeAdviceFile.exists()){
			return usedBeforeAdviceList;
		}
		XMLDocumentImpl document = null;
		try {
			document = new XMLDocumentImpl(beforeAdviceFile);
		} catch (IOException e) {
			return usedBeforeAdviceList;
		} catch (SAXException e) {
			return usedBeforeAdviceList;
		}
		List<BeforeAdviceObject> beforeAdviceList = getBeforeAdviceFromDoc(document, type);
		if (beforeAdviceList != null) {
			for (BeforeAdviceObject object : beforeAdviceList) {
				// Matching is by id membership, so the result keeps document order, not the order
				// of usedBeforeAdvices.
				if (usedBeforeAdvices.contains(object
						.getBeforeAdviceId())) {
					usedBeforeAdviceList.add(object);
					// 全て見つかった時点で終了
					if (usedBeforeAdvices.size() == usedBeforeAdviceList.size()) {
						return usedBeforeAdviceList;
					}
				}
			}
		}
		return usedBeforeAdviceList;
	}
	
	/**
	 * GUIDを取得する（beforeAdviceId）
	 * @return GUID
	 */
	public static String genUniqueId(){
		// A random UUID string in the standard 36-character hyphenated form.
		return UUID.randomUUID().toString();
	}
	/**
	 * ノードからBeforeAdviceObjectのリストを取得する
	 * @param node
	 * @return under the type node beforeAdvice list; if the type node is not exist return null
	 */
	public static List<BeforeAdviceObject> getBeforeAdviceFromNode(Node node){
		if(node == null){
			// Null mirrors the missing-section result of getBeforeAdviceFromDoc.
			return null;
		}
		List<BeforeAdviceObject> objectList = new ArrayList<BeforeAdviceObject>();
		NodeList nodeList = node.getChildNodes();
		// Only direct child elements named "before-advice" are read; text nodes such as whitespace
		// and other elements are skipped.
		for (int i = 0, length = nodeList.getLength(); i < length; i++) {
			if(nodeList.item(i) instanceof Element){
				Element item = (Element)nodeList.item(i);
				if(item.getNodeName() != null && item.getNodeName().equals("before-advice")){
					BeforeAdviceObject object = new BeforeAdviceObject();
					// DOM getAttribute returns the empty string for an absent attribute, so
					// missing id, variable name or component fields become "" rather than null.
					object.setBeforeAdviceId(item.getAttribute("id"));
					String status = item.getAttribute("checkstatus");
					// Any value other than "true" in any case, including an absent attribute,
					// leaves the entry unselected.
					if(status != null && status.equalsIgnoreCase("true")){
						object.setSelected(true);
					}else{
						object.setSelected(false);
					}
					object.setVarName(item.getAttribute("variablename"));
					// The reference holds only the stored id, producer id and extension; whether
					// it points to an existing component is checked later through exist().
					RefComponent component = ModelFactory.eINSTANCE.createRefComponent();
					component.setFileExtension(item.getAttribute("fileExtension"));
					component.setId(item.getAttribute("componentId"));
					component.setProducerId(item.getAttribute("producerId"));
					object.setFcComponent(component);
					objectList.add(object);
				}
			}
		}
		return objectList;
	}

	/**
	 * before-advice　全ファイルを取得
	 * @param project 目標プロジェクト
	 * @return before-advice　全ファイルを取得
	 */
	public static File getBeforeAviceFile(IProject project){

		IScopeContext scope = new ProjectScope(project);
		// The path is relative to the project's preference scope location.
		IPath beforeAdviceFile = scope.getLocation().append("intra-mart/before-advice.xml");
		return beforeAdviceFile.toFile();
	}

	/**
	 * before-adviceファイル作成
	 * 
	 * @param file　新規target
	 */
	public static void createBeforeAdviceFile(File file){
		File folder = file.getParentFile();
		// An existing file is deleted first, so calling this on a populated file discards all its
		// entries.
		if(file.exists()){
			file.delete();
		}
		if(!folder.exists()){
			FileUtil.createFolderByPath(folder);
		}
		// An empty EMF resource is saved in UTF-8 to produce the XMI root skeleton, which is then
		// reparsed as DOM so that empty ctr and biz sections can be appended.
		URI uri = URI.createFileURI(file.getAbsolutePath());
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource = resourceSet.createResource(uri);
		Map<String, Object> params=new HashMap<String, Object>();
		params.put(XMLResource.OPTION_ENCODING, "UTF-8");
		params.put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		try {
		    resource.save(params);
		    XMLDocumentImpl documentImpl = new XMLDocumentImpl(file);
		    Node firstNode = documentImpl.getFirstNodeByPath("xmi:XMI");
		    Document document = documentImpl.getDocument();
		    Node ctrNode = document.createElement("ctr");
		    Node bizNode = document.createElement("biz");
		    firstNode.appendChild(ctrNode);
		    firstNode.appendChild(bizNode);
		    // The sections exist only in memory until this write.
		    documentImpl.writeToFile(file);
		} catch (IOException e) {
			// Failures are only printed, so the file may be left with just the skeleton or not
			// written at all.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally{
		    // Unloading in finally releases the EMF resource whether or not the save succeeded.
		    resource.unload();
		}
	}

	/**
	 * 指定プロジェクトのTargetファイルに保存
	 * 
	 * @param ctrBeforeAdvicelist　コントローラのbefore-advice
	 * @param bizBeforeAdvicelist　ロジックのbefore-advice
	 * @return 常にnull
	 */
	public static List<Element> saveBeforeAdvice(File file, List<BeforeAdviceObject> ctrBeforeAdvicelist, List<BeforeAdviceObject> bizBeforeAdvicelist){
		if(!file.exists()){
			createBeforeAdviceFile(file);
		}
		try {
			XMLDocumentImpl documentImpl = new XMLDocumentImpl(file);
			Node ctrNode = documentImpl.getFirstNodeByPath("xmi:XMI/ctr");
			Node bizNode = documentImpl.getFirstNodeByPath("xmi:XMI/biz");
			// If either section is missing, the whole file is recreated and reparsed, so the other
			// section's entries are discarded too.
			if(ctrNode == null || bizNode == null){
				createBeforeAdviceFile(file);
				documentImpl = new XMLDocumentImpl(file);
				ctrNode = documentImpl.getFirstNodeByPath("xmi:XMI/ctr");
				bizNode = documentImpl.getFirstNodeByPath("xmi:XMI/biz");
			}
			// Each section is fully replaced by its list, and both lists must be non-null because
			// the helper iterates them.
			saveBeforeAdvice(ctrBeforeAdvicelist, ctrNode);
			saveBeforeAdvice(bizBeforeAdvicelist, bizNode);
			documentImpl.writeToFile(file);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * before-advice保存
	 * @param beforeAdvicelist before-adviceリスト
	 * @param node ノード
	 */
	private static void saveBeforeAdvice(List<BeforeAdviceObject> beforeAdvicelist, Node node){
		// 前ノードを全削除
		removeChildNode(node);
		// Elements are created from the section's owning document so they can be appended to it.
		Document document = node.getOwnerDocument();
		Element element = null;
		BeforeAdviceObject object = null;
		for(int i=0,length=beforeAdvicelist.size(); i < length; i++){
			object = beforeAdvicelist.get(i);
			element = document.createElement("before-advice");
			// These attribute names must match the ones read in getBeforeAdviceFromNode so a save
			// and reload keeps every field; checkstatus is written as "true" or "false".
			element.setAttribute("id", object.getBeforeAdviceId());
			// The component id, producer id and extension come from the reference, so each object
			// needs fcComponent set.
			element.setAttribute("componentId", object.getComponentId());
			element.setAttribute("producerId", object.getProducerId());
			element.setAttribute("fileExtension", object.getFileExtension());
			element.setAttribute("variablename", object.getVarName());
			element.setAttribute("checkstatus", String.valueOf(object.isSelected()));
			node.appendChild(element);
		}
	}

	/**
	 * ノード内の子要素をすべて削除
	 * @param node ノード
	 */
	private static void removeChildNode(Node node){
	    NodeList nodeList= node.getChildNodes();
	    // The length is read once and item(0) is removed each time because the NodeList is live
	    // and shrinks after each removal. With 3 children, item(0) is removed three times, while
	    // removing item(i) would skip nodes.
	    for(int i=0,length=nodeList.getLength(); i < length; i++){
	    	node.removeChild(nodeList.item(0));
	    }
	}

	/**
	 * before-adviceファイルを取得
	 * @param file ファイル
	 * @return 読み込んだドキュメント（失敗時はnull）
	 */
	public static XMLDocumentImpl getXsmDocfFile(File file) {
		XMLDocumentImpl documentImpl = null;
		try {
			// A parse failure is printed and the method returns null.
			documentImpl = new XMLDocumentImpl(file);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return documentImpl;
	}

	/**
	 * beforeAdviceIdに一致するFCのコンテンツを取得
	 * 
	 * @param project
	 * @param beforeAdviceId
	 * @return beforeAdviceIdに一致するFCのコンテンツ
	 */
	public static BeforeAdviceObject getComponentWithBeforeAdviceId(IProject project, String beforeAdviceId){
		if(project == null || beforeAdviceId == null || beforeAdviceId.length() == 0){
			return null;
		}
		File file = getBeforeAviceFile(project);
		if(!file.exists()){
			return null;
		}
		// Returns null when the file cannot be parsed, and then no component is found.
		XMLDocumentImpl document = getXsmDocfFile(file);
		if(document == null){
			return null;
		}
		// The ctr section is searched before biz and the first match returns, so an id present in
		// both resolves to the ctr entry.
		List<BeforeAdviceObject> ctrBeforeAdvice = getBeforeAdviceFromDoc(document, "ctr");
		if(ctrBeforeAdvice != null){
			for (BeforeAdviceObject beforeAdviceObject : ctrBeforeAdvice) {
				if(beforeAdviceObject.getBeforeAdviceId().equals(beforeAdviceId)){
					return beforeAdviceObject;
				}
			}
		}
		List<BeforeAdviceObject> bizBeforeAdvice = getBeforeAdviceFromDoc(document, "biz");
		if(bizBeforeAdvice != null){
			for (BeforeAdviceObject beforeAdviceObject : bizBeforeAdvice) {
				if(beforeAdviceObject.getBeforeAdviceId().equals(beforeAdviceId)){
					return beforeAdviceObject;
				}
			}
		}
		return null;
	}

	/**
	 * IFileがBeforeAdviceの時True
	 * 
	 * @param file 
	 * @return ture : 該当はビフォーアドバイス
	 */
	public static boolean isBeforeAdviceFC(IFile file){
		// Only files with extension "fc" in any case are examined; a file with no extension gives
		// false.
		if("fc".equalsIgnoreCase(file.getFileExtension())){
			Component component = ComponentManager.getComponent(file);
			/*Before Adviceの場合は、入力リンクがありません。*/
			if(component.getInputs().size() == 0){
				return true;
			}
		}
		return false;
	}

	/**
	 * FCフォルダを取得
	 * 
	 * @param project
	 * @return FC
	 */
	public static IFolder getFCFolder(IProject project){
		ApplicationProducerProjectInfoImpl impl = new ApplicationProducerProjectInfoImpl(project);
		// The function folder is looked up by the id "function" and cast to IFolder.
		return (IFolder)impl.getApplicaitonProjectDirectoryByID("function");
	}


}
