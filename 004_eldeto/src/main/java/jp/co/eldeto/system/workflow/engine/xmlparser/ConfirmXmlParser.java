/*
 * Keeps a JDOM document of confirm XML for one group ID, system matter ID and completion flag, and
 * appends comment entries to it. The constructor loads the document through WorkflowXmlReader and
 * uses an empty "workflow" root when the reader returns null. addComment looks for the confirm
 * element whose arriveDate matches the arrival time, then the node element with the given ID. If
 * found, it appends a contents element and writes the whole document. Otherwise it calls
 * updateConfirmXmlFile with the node ID and date string, reloads, and calls itself again.
 */
package jp.co.eldeto.system.workflow.engine.xmlparser;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.jdom.Document;
import org.jdom.Element;

/** システム申請IDからコンファームXMLを作成、更新するクラス。
 *
 *
 */
public class ConfirmXmlParser extends WorkflowXmlBase {
	private final String groupId;
	private final String systemMatterId;
	private final boolean cplMatterFlag;

	/**
	 * Replaced on every loadDocument call, so addComment always reads the most recently loaded
	 * copy.
	 */
	private Document doucument;

	/**
	 *	コンストラクタ
	 * @param groupId
	 * @param systemMatterId
	 * @param cplMatterFlag
	 * @throws EngineException
	 */
	public ConfirmXmlParser(String groupId,String systemMatterId,boolean cplMatterFlag) throws EngineException {
		this.systemMatterId = systemMatterId;
		this.groupId = groupId;
		this.cplMatterFlag = cplMatterFlag;
		loadDocument();
	}

	/**
	 * XMLファイルを読み込む。
	 * @throws EngineException
	 */
	private void loadDocument() throws EngineException {
		//読み込めなければ空のドキュメントを作成する
		doucument = new WorkflowXmlReader().readConfirmXML(groupId,systemMatterId,cplMatterFlag);
		if(doucument == null){
			Element rootElement = new Element("workflow");
			doucument = new Document(rootElement);
		}
	}

	/**
	 * コメントを登録する
	 * @param locale
	 * @param nodeId
	 * @param userCode
	 * @param userName
	 * @param companyCode
	 * @param companyName
	 * @param organizationSetCode
	 * @param organizationCode
	 * @param organizationName
	 * @param comment
	 * @param arriveddate
	 * @param current
	 * @param contentsNo
	 * @throws EngineException
	 */
	public void addComment(Locale locale, String nodeId, String userCode,String userName,
			String companyCode, String companyName, String organizationSetCode,
			String organizationCode, String organizationName, String comment,
			Date arriveddate, Date current, String contentsNo) throws EngineException{

		List<Element> confirms = getChildrenElement("confirm", doucument.getRootElement());

		boolean findFlg = false;
		for(Element confirm:confirms){
			String arriveD = confirm.getAttributeValue("arriveDate");
			// The attribute text is compared with arriveddate formatted as "yyyy/MM/dd HH:mm:ss",
			// so times match only to the second.
			if(arriveD != null && arriveD.equals(WorkflowUtil.getCurrentTimeStr(arriveddate, "yyyy/MM/dd HH:mm:ss"))){
				//一致する経由状況タグが存在している場合
				List<Element> nodes = getChildrenElement("node", confirm);
				for(Element node:nodes){
					String id = node.getAttributeValue("id");
					if(id != null && id.equals(nodeId)){
						//では更新
						updateNodeInfo(locale,userCode,userName,companyCode,companyName,organizationSetCode,organizationCode,organizationName,comment,current,contentsNo,node);
						findFlg = true;
						break;
					}
				}
				// Stops at the first confirm with a matching arriveDate, whether or not the node
				// was found in it, so later confirms with the same date are never searched.
				break;
			}
		}

		WorkflowXmlWriter writer = new WorkflowXmlWriter(groupId, systemMatterId);

		//新規で経由状況を作成する場合
		if(!findFlg){
			// The date is formatted with the same pattern the lookup compares against, and the
			// recursive call repeats the lookup on the reloaded document.
			String dateStr = WorkflowUtil.getCurrentTimeStr(arriveddate, "yyyy/MM/dd HH:mm:ss");
			writer.updateConfirmXmlFile(nodeId, dateStr, cplMatterFlag);
			loadDocument();
			addComment(locale,nodeId,userCode,userName,companyCode,companyName,organizationSetCode,organizationCode,organizationName,comment,arriveddate,current,contentsNo);
		}else{
			// Writes the in-memory document, which now holds the contents element appended by
			// updateNodeInfo.
			writer.updateConfirmXmlFile(doucument, cplMatterFlag);
		}
	}

	/**
	 * <node>タグに任意情報を追加する。
	 * @param locale         ロケール
	 * @param userCode       ユーザコード
	 * @param userName       ユーザ名
	 * @param companyCode    会社コード
	 * @param companyName    会社名
	 * @param organizationSetCode
	 * @param organizationCode　組織コード
	 * @param organizationName　組織名
	 * @param comment  コメント
	 * @param current  現在日時
	 * @param contentsNo コンテンツ番号
	 * @param node タグノード
	 */
	private void updateNodeInfo(Locale locale, String userCode,String userName,	String companyCode, String companyName, String organizationSetCode,
			String organizationCode, String organizationName, String comment, Date current, String contentsNo, Element node){
		// Each call appends a new contents element and leaves earlier ones under the node as they
		// are. Its date attribute uses the one-argument getCurrentTimeStr, not the arriveDate
		// pattern. A null locale would throw at toString.
		Element content = new Element("contents");
		content.setAttribute("no", contentsNo);
		content.setAttribute("date", WorkflowUtil.getCurrentTimeStr(current));
		content.setAttribute("locale", locale.toString());

		addChildElement("userCd", userCode, content, true);
		addChildElement("userName", userName, content, true);
		addChildElement("companyCode", companyCode, content, true);
		addChildElement("companyName", companyName, content, true);
		addChildElement("organizationSetCode", organizationSetCode, content, true);
		addChildElement("organizationCode", organizationCode, content, true);
		addChildElement("organizationName", organizationName, content, true);
		addChildElement("comment", comment, content, true);

		node.addContent(content);
	}
}
