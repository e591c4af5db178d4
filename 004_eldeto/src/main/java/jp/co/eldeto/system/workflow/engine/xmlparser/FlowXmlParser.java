/*
 * Builds a Flow object model, with its Node array, from a workflow XML document that the
 * constructor reads once through WorkflowXmlReader. Every lookup starts from getFlowElement, the
 * root's child named by rootName ("route" or "flow"), so a public entry method must set rootName
 * before any parsing runs. A full parse reads flow metadata, swimlanes, comments, handle users,
 * mail, imbox, page and default organization settings, extension and listener plugin maps, and
 * then maps each node element. A route-only parse keeps just ids, version, swimlanes, comments and
 * each node's routing and start/end attributes. Absent lists are returned as null rather than
 * empty arrays throughout.
 */
package jp.co.eldeto.system.workflow.engine.xmlparser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.ConditionType;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.NodeVariety;
import jp.co.eldeto.foundation.workflow.code.UnionCondition;
import jp.co.eldeto.foundation.workflow.code.VariableType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.internal.manager.flow.BranchUnionCondition;
import jp.co.eldeto.system.workflow.internal.manager.flow.Comment;
import jp.co.eldeto.system.workflow.internal.manager.flow.CooperationPair;
import jp.co.eldeto.system.workflow.internal.manager.flow.DefaultOrgzInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.ImBoxInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.MailInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.MatterHandleUserInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PageInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.RuleInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Swimlane;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.jdom.Document;
import org.jdom.Element;

/**
 * フローXML記述形式からフローインスタンスを生成するクラスです。<br>
 *
 */
public class FlowXmlParser extends WorkflowXmlBase {
	
	// ワークフロー文章
	private final Document document;
	
	// rootタグ名
	private String rootName;
	
	/**
	 * フローXML記述形式用パーサインスタンスを生成します。<br>
	 *
	 * @param systemMatterId システムマター番号
	 * @param path パス
	 * @param dbData DBデータフラグ
	 * @throws EngineException XML解析でエラーが発生時
	 */
	public FlowXmlParser(String systemMatterId, String path, boolean dbData) throws EngineException {
		// The document is read once here and kept for the parser's whole life, so one parser can
		// build several Flow objects from the same XML without reading it again.
		this.document = new WorkflowXmlReader().readDocument(systemMatterId, path, true, dbData);
	}
	
	/**
	 * 「経路」XML記述形式に基づくフローインスタンスを生成します。<br>
	 *
	 * @return フローインスタンス
	 * @throws EngineException インスタンス生成時に例外が発生時
	 */
	public Flow getRouteInstance() throws EngineException {
		// rootName must be set before parsing because getFlowElement looks up the root's child by
		// this name on every call; the value stays set afterwards.
		rootName = "route";
		return parsingFlowInstance();
	}
	
	/**
	 * 「フロー」XML記述形式に基づくフローインスタンスを生成します。<br>
	 *
	 * @return フローインスタンス
	 * @throws EngineException インスタンス生成時に例外が発生時
	 */
	public Flow getFlowInstance() throws EngineException {
		// Same as the route entry, but selects the "flow" child of the root, so both formats share
		// one parsing path.
		rootName = "flow";
		return parsingFlowInstance();
	}
	
	
	/**
	 * 「フロー」XML記述形式に基づくフローインスタンスを生成します。<br>
	 *
	 * @return フローインスタンス
	 * @throws EngineException インスタンス生成時に例外が発生時
	 */
	private Flow parsingFlowInstance() throws EngineException {
		
		// Flow-level fields are filled first, and nodes are mapped last with full detail; each
		// node receives this flow as its parent.
		Flow flow = new Flow();
		
		// JDOM's getChild returns null when no child has the given name, so the element named by
		// rootName must exist or these attribute reads fail.
		flow.setId(getFlowElement().getAttributeValue("id"));
		flow.setVersion(getFlowElement().getAttributeValue("version"));
		flow.setRouteId(getFlowElement().getAttributeValue("routeId"));
		flow.setRouteVersionId(getFlowElement().getAttributeValue("routeVersionId"));
		flow.setContentsId(getFlowElement().getAttributeValue("contentsId"));
		flow.setContentsVersionId(getFlowElement().getAttributeValue("contentsVersionId"));
		
		flow.setSwimlaneInfo(getSwimlaneInfo());
		flow.setComment(getCommentInfo());
		
		// Group ids come back as null, not an empty array, when no group/id elements exist.
		flow.setGroup(getStringList("group/id", getFlowElement()));
		// getFlowChildValue turns a missing element into "", so getTimeFromStr receives "" rather
		// than null for absent dates.
		flow.setStartDate(WorkflowUtil.getTimeFromStr(this.getFlowChildValue("startDate")));
		flow.setLimitDate(WorkflowUtil.getTimeFromStr(this.getFlowChildValue("limitDate")));
		flow.setCreateUser(this.getFlowChildValue("createUser"));
		flow.setCreateDate(WorkflowUtil.getTimeFromStr(this.getFlowChildValue("createDate")));
		flow.setUpdateUser(this.getFlowChildValue("updateUser"));
		flow.setUpdateDate(WorkflowUtil.getTimeFromStr(this.getFlowChildValue("updateDate")));
		
		// Every handleUser child of the flow element becomes one MatterHandleUserInfo, in document
		// order.
		List<Element> handleUsers =  getChildrenElement("handleUser", getFlowElement());
		flow.setHandleUser(getHandleUserInfo(handleUsers));
		// Mail, imbox, page and default organization entries are read from the flow's attribute
		// child; each helper returns null when given null, so a missing attribute element leaves
		// these fields null.
		flow.setMailInfo(getMailInfo(getChildElement("attribute", getFlowElement())));
		flow.setImBoxInfo(getImBoxInfo(getChildElement("attribute", getFlowElement())));
		flow.setPageInfo(getPageInfo(getChildElement("attribute", getFlowElement())));
		flow.setDefaultOrgz(getDefaultOrgzInfo(getChildElement("attribute", getFlowElement())));
		// Each flag is true only when the text is exactly "true": a missing element gives "" and
		// therefore false, and "TRUE" is also false.
		flow.setEnableLumpProcess(checkTrueValue(getFlowChildValue("attribute/enableLumpProcess")));
		flow.setEnableLumpConfirm(checkTrueValue(getFlowChildValue("attribute/enableLumpConfirm")));
		flow.setEnableAttachFile(checkTrueValue(getFlowChildValue("attribute/enableAttachFile")));
		flow.setEnableConfirmUserSetup(checkTrueValue(getFlowChildValue("attribute/enableConfirmUserSetup")));
		flow.setEnableConfirm4CompleteMatter(checkTrueValue(getFlowChildValue("attribute/enableConfirm4CompleteMatter")));
		flow.setEnableAutoProcess(checkTrueValue(getFlowChildValue("attribute/enableAutoProcess")));
		// Limit day and limit type are kept as raw strings, "" when absent, with no numeric check
		// here.
		flow.setAutoProcessLimitDay(getFlowChildValue("attribute/autoProcessLimitDay"));
		flow.setAutoProcessLimitType(getFlowChildValue("attribute/autoProcessLimitType"));
		flow.setEnableAutoPress(checkTrueValue(getFlowChildValue("attribute/enableAutoPress")));
		flow.setAutoPressLimitDay(getFlowChildValue("attribute/autoPressLimitDay"));
		flow.setEnableAsyncProcess(checkTrueValue(getFlowChildValue("attribute/enableAsyncProcess")));
		flow.setCalendarId(getFlowChildValue("attribute/calendarId"));
		
		// Both maps are keyed by the extensionPoint name attribute and hold that point's plugins.
		flow.setExtensionProcess(getExtensionProcessObject(getFlowElement()));
		flow.setListener(getListenerObject(getFlowElement()));
		
		// false selects full detail, so authority, mail, page, condition, extension and parent
		// node data are read for every node.
		nodeMapping(flow, false);
		return flow;
	}
	
	/**
	 * 経路情報のみを格納した、経路XML記述形式に基づくフローインスタンスを生成します。<br>
	 * フロー情報やノードの入力支援文言等、余計な情報は一切格納しません。<br>
	 *
	 * @return フローインスタンス
	 * @throws EngineException インスタンス生成時に例外が発生時
	 */
	public Flow parsingRouteInstance() throws EngineException {
		// The default applies only when no entry method has set rootName yet; after
		// getFlowInstance this method reads the "flow" element instead.
		if (rootName == null) {
			rootName = "route";
		}
		// Only id, version, swimlanes, comments and route-level node data are stored; all other
		// Flow fields stay unset.
		Flow flow = new Flow();
		
		flow.setId(getFlowElement().getAttributeValue("id"));
		flow.setVersion(getFlowElement().getAttributeValue("version"));
		flow.setSwimlaneInfo(getSwimlaneInfo());
		flow.setComment(getCommentInfo());
		
		// true makes executeNodeMapping and mappingNodeAttributeInfo skip everything except ids,
		// names, classification, links, position, start/end flags and trace id.
		nodeMapping(flow, true);
		
		return flow;
	}
	
	private boolean checkTrueValue(String str) {
		// Comparing from the literal side makes null yield false; the match is case-sensitive.
		return "true".equals(str);
	}
	
	private Swimlane[] getSwimlaneInfo() {
		
		List<Element> list = getChildrenElement("swimlane", getFlowElement());
		// Returns null rather than an empty array when the flow has no swimlane children.
		if (list == null || list.size() == 0) {
			return null;
		}
		List<Swimlane> swimlaneList = new ArrayList<Swimlane>();
		Swimlane info = null;
		
		for (Element swimlane : list) {
			info = new Swimlane();
			info.setName(swimlane.getChildText("name"));
			// Integer.parseInt throws NumberFormatException for a missing or non-numeric value,
			// which aborts the whole parse.
			info.setX(Integer.parseInt(swimlane.getChildText("x")));
			info.setY(Integer.parseInt(swimlane.getChildText("y")));
			info.setWidth(Integer.parseInt(swimlane.getChildText("width")));
			info.setHeigth(Integer.parseInt(swimlane.getChildText("height")));
			swimlaneList.add(info);
		}
		// The array keeps document order of the swimlane elements.
		return swimlaneList.toArray(new Swimlane[0]);
	}
	
	private Comment[] getCommentInfo() {
		
		List<Element> list = getChildrenElement("comment", getFlowElement());
		if (list == null || list.size() == 0) {
			return null;
		}
		List<Comment> commentList = new ArrayList<Comment>();
		Comment info = null;
		
		for (Element comment : list) {
			info = new Comment();
			info.setNote(comment.getChildText("note"));
			info.setX(Integer.parseInt(comment.getChildText("x")));
			info.setY(Integer.parseInt(comment.getChildText("y")));
			info.setWidth(Integer.parseInt(comment.getChildText("width")));
			info.setHeigth(Integer.parseInt(comment.getChildText("height")));
			// A comment may list the ids of the nodes it belongs to; when it lists none, setNodeId
			// is never called.
			List<Element> nodeList = getChildrenElement("nodeId", comment);
			// 含まれる場合
			if (nodeList.size() != 0) {
				List<String> setList = new ArrayList<String>();
				for (Element node : nodeList) {
					setList.add(node.getValue());
				}
				info.setNodeId(setList.toArray(new String[0]));
			}
			
			commentList.add(info);
		}
		return commentList.toArray(new Comment[0]);
	}
	
	/**
	 * Each handleUser element yields one entry; all flag values are copied as raw child text, null
	 * when a child is missing.
	 */
	private MatterHandleUserInfo[] getHandleUserInfo(List<Element> list) {
		
		if (list == null || list.size() == 0) {
			return null;
		}
		List<MatterHandleUserInfo> handleUserList = new ArrayList<MatterHandleUserInfo>();
		MatterHandleUserInfo handleUserInfo = null;
		
		for (Element handleUser : list) {
			// The plugin child is passed straight to getPluginInfo, which reads its attributes
			// directly, so every handleUser needs one.
			PluginInfo pluginInfo = getPluginInfo(handleUser.getChild("plugin"));
			handleUserInfo = new MatterHandleUserInfo();
			
			// プラグイン
			handleUserInfo.setPluginInfo(pluginInfo);
			handleUserInfo.setReserveCancelFlag(handleUser.getChildText("reserveCancle"));
			handleUserInfo.setHandleLevel(handleUser.getChildText("handleLevel"));
			handleUserInfo.setChangeUserFlag(handleUser.getChildText("changeUser"));
			handleUserInfo.setExpandUserFlag(handleUser.getChildText("expandUser"));
			handleUserInfo.setDeleteDynamicNodeFlag(handleUser.getChildText("deleteDynamicNode"));
			handleUserInfo.setUndeleteDynamicNodeFlag(handleUser.getChildText("undeleteDynamicNode"));
			handleUserInfo.setHorizontalNodeConfigFlag(handleUser.getChildText("horizontalNodeConfig"));
			handleUserInfo.setVerticalNodeConfigFlag(handleUser.getChildText("verticalNodeConfig"));
			handleUserInfo.setHandleMoveForwardFlag(handleUser.getChildText("handleMoveForward"));
			handleUserInfo.setHandleMoveBackwardFlag(handleUser.getChildText("handleMoveBackward"));
			handleUserInfo.setHandleTerminateFlag(handleUser.getChildText("handleTerminate"));
			
			handleUserList.add(handleUserInfo);
		}
		return handleUserList.toArray(new MatterHandleUserInfo[0]);
	}
	
	private PluginInfo getPluginInfo(Element pluginInfoE) {
		
		PluginInfo pluginInfo = new PluginInfo();
		// The extensionPoint attribute supplies the extension point id and the id attribute
		// supplies the plugin id.
		pluginInfo.setExtensionPointId(pluginInfoE.getAttributeValue("extensionPoint"));
		pluginInfo.setPluginId(pluginInfoE.getAttributeValue("id"));
		
		List<Element> names = getChildrenElement("display/name", pluginInfoE);
		
		// Map<String, String> にセットする表示名リストを設定
		if (names != null && names.size() != 0) {
			// Locale maps to display text in insertion order; a repeated locale replaces the value
			// but keeps the first position, e.g. ja=A, en=B, ja=C gives {ja=C, en=B}.
			Map<String, String> displayMap = new LinkedHashMap<String, String>();
			for (Element name : names) {
				String locale = name.getAttributeValue("locale");
				String value = name.getValue();
				displayMap.put(locale, value);
			}
			pluginInfo.setDisplayName(displayMap);
		}
		
		// The full text content of the parameter child is stored as one string.
		Element parameter = getChildElement("parameter", pluginInfoE);
		pluginInfo.setParameter(parameter.getValue());
		
		return pluginInfo;
	}
	
	private RuleInfo getRuleInfo(Element ruleInfoE) {
		
		RuleInfo ruleInfo = new RuleInfo();
		
		ruleInfo.setRuleId(ruleInfoE.getAttributeValue("id"));
		// Enum.valueOf needs the exact constant name: an unknown value throws
		// IllegalArgumentException and a missing attribute throws NullPointerException.
		ruleInfo.setUnionCondition(UnionCondition.valueOf(ruleInfoE.getAttributeValue("unionCondition")));
		
		List<Element> details = getChildrenElement("detail", ruleInfoE);
		if(details != null && details.size() != 0) {
			for(Element detailE : details) {
				// RuleDetailInfo is an inner class, so each detail is created bound to this
				// RuleInfo before being added to it.
				RuleInfo.RuleDetailInfo detail = ruleInfo.new RuleDetailInfo();
				// compareRuleId and conditionValueClassify follow the same exact-name valueOf rule
				// as unionCondition.
				detail.setCompareRuleId(ConditionType.valueOf(detailE.getChildText("compareRuleId")));
				detail.setCompareVariable(detailE.getChildText("compareVariable"));
				detail.setConditionValue(detailE.getChildText("conditionValue"));
				detail.setConditionValueClassify(VariableType.valueOf(detailE.getChildText("conditionValueClassify")));
				ruleInfo.addRuleDetailInfo(detail);
			}
		}
		
		return ruleInfo;
	}
	
	private PluginInfo[] getPluginInfo(List<Element> list) {
		
		// Null for an absent or empty list keeps the convention that null means no plugins.
		if (list == null || list.size() == 0) {
			return null;
		}
		List<PluginInfo> pluginList = new ArrayList<PluginInfo>();
		for (Element plugin : list) {
			pluginList.add(getPluginInfo(plugin));
		}
		return pluginList.toArray(new PluginInfo[0]);
	}
	
	private RuleInfo[] getRuleInfo(List<Element> list) {
		
		// Same null-for-none rule as the plugin list; each rule element is converted in document
		// order.
		if (list == null || list.size() == 0) {
			return null;
		}
		List<RuleInfo> roleList = new ArrayList<RuleInfo>();
		for (Element rule : list) {
			roleList.add(getRuleInfo(rule));
		}
		return roleList.toArray(new RuleInfo[0]);
	}
	
	private void nodeMapping(Flow flow, boolean routeInfoOnly) throws EngineException {
		
		List<Element> list = this.getNodeElementList();
		// The array is sized to the node element count and filled in document order, so node
		// indexes match element order.
		Node node[] = new Node[list.size()];
		
		for(int i = 0; i < list.size(); i++) {
			node[i] = executeNodeMapping(list.get(i), flow, routeInfoOnly);
		}
		flow.setNode(node);
	}
	
	/*
	 * 要素が無い場合はnullではなく空文字を返す。
	 */
	private String getFlowChildValue(String path) {
		
		Element child = getChildElement(path, getFlowElement());
		// Callers rely on "" for a missing element, e.g. checkTrueValue then yields false instead
		// of failing.
		return (child != null) ? child.getValue() : "";
	}
	
	Element getRootElement() {
		
		return document.getRootElement();
	}
	
	private Element getFlowElement() {
		
		// Evaluated on each call, so the result follows the current rootName.
		return getRootElement().getChild(rootName);
	}
	
	private List<Element> getNodeElementList() {
		
		// Only direct node children of the flow element are mapped; nested parentNode elements are
		// reached through recursion.
		return getFlowElement().getChildren("node");
	}
	
	@SuppressWarnings("unchecked")
	private Node executeNodeMapping(Element nodeElement, Flow parent, boolean routeInfoOnly) throws EngineException {
		
		Node node = new Node();
		
		node.setParentFlow(parent);
		node.setId(nodeElement.getAttributeValue("id"));
		node.setName(nodeElement.getChildText("name"));
		
		// NodeVariety
		String nodeVariety = getChildElement("classify/variety", nodeElement).getValue();
		// Variety is resolved through NodeVariety.getEnum, while type uses valueOf and so must be
		// an exact NodeType constant name.
		node.setNodeVariety(NodeVariety.getEnum(nodeVariety));
		
		// NodeType
		String nodeType = getChildElement("classify/type", nodeElement).getValue();
		node.setNodeType(NodeType.valueOf(nodeType));
		
		node.setRouteTemplateId(nodeElement.getChildText("routeTemplateId"));
		
		// Next and previous node ids are null when the node has no such links.
		node.setNextNodeId(getStringList("route/next/nodeId", nodeElement));
		node.setPreviousNodeId(getStringList("route/previous/nodeId", nodeElement));
		node.setX(getChildElement("position/x", nodeElement).getValue());
		node.setY(getChildElement("position/y", nodeElement).getValue());
		
		// Start, end, extend flags and trace id are set in both modes; the remaining attributes
		// only in full mode.
		this.mappingNodeAttributeInfo(nodeElement, node, routeInfoOnly);

		if(!routeInfoOnly) {
			// isHumanNode and isApplyNode depend on the type set above, so classification must be
			// mapped before this block.
			if(node.isHumanNode()) {
				// 権限
				List<Element> authList = getChildrenElement("authInfo/plugin", nodeElement);
				node.setAuthorityInfo(getPluginInfo(authList));
				// 申請時権限
				if(node.isApplyNode()){
					List<Element> applyAuthInfo = getChildrenElement("applyUserInfo/plugin", nodeElement);
					if(applyAuthInfo != null && applyAuthInfo.size() != 0) {
						PluginInfo[] info = getPluginInfo(applyAuthInfo);
						// Only the first applyUserInfo plugin is used; the list was checked
						// non-empty, so info holds at least one entry.
						node.setApplyUserAuthorityInfo((info == null || info.length == 0) ? null : info[0]);
					}
				}
				// 転送先権限
				List<Element> transferTargetAuthInfo = getChildrenElement("transferTargetInfo/plugin", nodeElement);
				if(transferTargetAuthInfo != null && transferTargetAuthInfo.size() != 0) {
					node.setTransferTargetAuthorityInfo(getPluginInfo(transferTargetAuthInfo));
				}
			}
			
			node.setMailInfo(getMailInfo(nodeElement));
			node.setImBoxInfo(getImBoxInfo(nodeElement));
			node.setPageInfo(getPageInfo(nodeElement));
			
			// Branch and union conditions are read only for union or branch nodes; other nodes
			// ignore any condition elements.
			if(node.isUnionNode() || node.isBranchNode()){
				node.setBranchUnionCondition(getNodeConditionMapping(nodeElement));
			}
			
			// 拡張処理
			node.setExtensionProcess(getExtensionProcessObject(nodeElement));
			
			Element parentNodeE = nodeElement.getChild("parentNode");
			if(parentNodeE != null) {
				// The nested parentNode is mapped recursively with no parent flow and always in
				// full mode, whatever mode the caller used; a nested parentNode inside it recurses
				// again.
				Node parentNode = executeNodeMapping(parentNodeE, null, false);
				node.setParentNode(parentNode);
			}
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private PageInfo[] getPageInfo(Element nodeElement) {

		// Accepting null lets callers pass the result of an attribute lookup directly.
		if (nodeElement == null) {
			return null;
		}

		List<Element> mails = getChildrenElement("page", nodeElement);

		if (mails == null || mails.size() == 0) {
			return null;
		}

		List<PageInfo> pageList = new ArrayList<PageInfo>();
		PageInfo info = null;

		for (Element element : mails) {
			info = new PageInfo();
			// id and classify come from attributes; the rest from child text, which JDOM's
			// getChildText returns as null when the child is missing.
			info.setId(element.getAttributeValue("id"));
			info.setClassify(element.getAttributeValue("classify"));
			info.setType(element.getChildText("type"));
			info.setScriptPath(element.getChildText("path"));
			info.setApplicationId(element.getChildText("applicationId"));
			info.setServiceId(element.getChildText("serviceId"));
			info.setPagePath(element.getChildText("pagePath"));
			info.setParameter(element.getChildText("parameter"));
			pageList.add(info);
		}

		return pageList.toArray(new PageInfo[0]);
	}	

	@SuppressWarnings("unchecked")
	private DefaultOrgzInfo[] getDefaultOrgzInfo(Element nodeElement) {

		if (nodeElement == null) {
			return null;
		}

		// Each defaultOrgz element yields a company code and organization set code taken from its
		// attributes.
		List<Element> orgz = getChildrenElement("defaultOrgz", nodeElement);

		if (orgz == null || orgz.size() == 0) {
			return null;
		}

		List<DefaultOrgzInfo> orgzList = new ArrayList<DefaultOrgzInfo>();
		DefaultOrgzInfo info = null;

		for (Element element : orgz) {
			info = new DefaultOrgzInfo();
			info.setCompanyCode(element.getAttributeValue("companyCode"));
			info.setOrgzSetCode(element.getAttributeValue("orgzSetCode"));
			orgzList.add(info);
		}

		return orgzList.toArray(new DefaultOrgzInfo[0]);
	}

	@SuppressWarnings("unchecked")
	private MailInfo[] getMailInfo(Element nodeElement) {
		
		if (nodeElement == null) {
			return null;
		}
		List<Element> mails = getChildrenElement("mail", nodeElement);
		
		if (mails == null || mails.size() == 0) {
			return null;
		}
		List<MailInfo> mailList = new ArrayList<MailInfo>();
		MailInfo info = null;
		
		for (Element element : mails) {
			info = new MailInfo();
			// id and locale come from attributes; classify and path from child elements.
			info.setId(element.getAttributeValue("id"));
			info.setLocaleId(element.getAttributeValue("localeId"));
			info.setClassify(element.getChildText("classify"));
			info.setPath(element.getChildText("path"));
			
			mailList.add(info);
		}
		return mailList.toArray(new MailInfo[0]);
	}

	@SuppressWarnings("unchecked")
	private ImBoxInfo[] getImBoxInfo(Element nodeElement) {
		
		if (nodeElement == null) {
			return null;
		}
		List<Element> imboxs = getChildrenElement("imbox", nodeElement);
		
		if (imboxs == null || imboxs.size() == 0) {
			return null;
		}
		List<ImBoxInfo> imboxList = new ArrayList<ImBoxInfo>();
		ImBoxInfo info = null;
		
		for (Element element : imboxs) {
			info = new ImBoxInfo();
			// Imbox entries have the same layout as mail entries but are read from imbox elements.
			info.setId(element.getAttributeValue("id"));
			info.setLocaleId(element.getAttributeValue("localeId"));
			info.setClassify(element.getChildText("classify"));
			info.setPath(element.getChildText("path"));
			
			imboxList.add(info);
		}
		return imboxList.toArray(new ImBoxInfo[0]);
	}

	@SuppressWarnings("unchecked")
	private void mappingNodeAttributeInfo(Element nodeElement, Node node, boolean routeInfoOnly) throws EngineException{
		// 始点ノードの場合 はtrueが格納されてる。
		Element startNode = getChildElement("attribute/startNode", nodeElement);
		// A flag is true only when the element exists and its text is exactly "true"; any other
		// text, or no element, gives false.
		String sFlag = (startNode != null && "true".equals(startNode.getValue())) ? "true" : "false";
		node.setStartNode("true".equals(sFlag));
		
		// 終点ノードの場合 はtrueが格納されてる。
		Element endNode = getChildElement("attribute/endNode", nodeElement);
		String eFlag = (endNode != null && "true".equals(endNode.getValue())) ? "true" : "false";
		node.setEndNode("true".equals(eFlag));

		// 延長前同期ノードの場合　はtrueが格納されてる。
		Element extendStartNode = getChildElement("attribute/extendStartNode", nodeElement);
		String esFlag = (extendStartNode != null && "true".equals(extendStartNode.getValue())) ? "true" : "false";
		node.setExtendStartNode("true".equals(esFlag));
		
		// 延長後同期ノードの場合 　はtrueが格納されてる。
		Element extendEndNode = getChildElement("attribute/extendEndNode", nodeElement);
		String eeFlag = (extendEndNode != null && "true".equals(extendEndNode.getValue())) ? "true" : "false";
		node.setExtendEndNode("true".equals(eeFlag));
		
		Element att = getChildElement("attribute/traceId", nodeElement);
		// The trace id defaults to "" when missing, in both route-only and full mode.
		node.setRouteTraceId((att == null) ? "" : att.getValue());
		
		if(!routeInfoOnly) {
			// Enabled action names are null when no attribute/action/enable elements exist.
			String[] actionList = getStringList("attribute/action/enable", nodeElement);
			node.setEnableActionList(actionList);
			
			att = getChildElement("attribute/enableAttachFile", nodeElement);
			// Unlike the Flow-level flags, these node settings stay raw strings, "" when absent,
			// without conversion to boolean.
			node.setEnableAttachFile((att == null) ? "" : att.getValue());
			
			att = getChildElement("attribute/enableAutoProcess", nodeElement);
			node.setEnableAutoProcess((att == null) ? "" : att.getValue());
			
			att = getChildElement("attribute/autoProcessLimitDay", nodeElement);
			node.setAutoProcessLimitDay((att == null) ? "" : att.getValue());
			
			att = getChildElement("attribute/autoProcessLimitType", nodeElement);
			node.setAutoProcessLimitType((att == null) ? "" : att.getValue());
	
			att = getChildElement("attribute/enableAutoPress", nodeElement);
			node.setEnableAutoPress((att == null) ? "" : att.getValue());
			
			att = getChildElement("attribute/autoPressLimitDay", nodeElement);
			node.setAutoPressLimitDay((att == null) ? "" : att.getValue());
			
			att = getChildElement("attribute/enableLumpProcess", nodeElement);
			node.setEnableLumpProcess((att == null) ? "" : att.getValue());
			
			/*
			 *  cooperation
			 */
			node.setCooperation(getCooperation(nodeElement));			
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, CooperationPair[]> getCooperation(Element nodeElement) {
		
		List<Element> cooList = this.getChildrenElement("attribute/cooperation", nodeElement);
		if (cooList == null || cooList.size() == 0) {
			return null;
		}
		// LinkedHashMap keeps types in the order they first appear.
		Map<String, CooperationPair[]> returnMap = new LinkedHashMap<String, CooperationPair[]>();
		
		for(Element element : cooList) {
			String type = element.getAttributeValue("type");
			String key = element.getAttributeValue("key");
			String value = element.getAttributeValue("value");
			
			// CooperationPairインスタンスに変換する。
			CooperationPair addPairs = new CooperationPair();
			addPairs.setAttrKey(key);
			addPairs.setValue(value);
			
			// Pairs are grouped by type, e.g. elements typed A, B, A give {A=[first, third],
			// B=[second]}.
			if(returnMap.containsKey(type)) {
				// 追加
				CooperationPair[] pairs = returnMap.get(type);
				// Arrays cannot grow, so each append copies the old array into one element longer
				// and puts it back under the same type.
				CooperationPair[] newPairs = new CooperationPair[pairs.length + 1];
				System.arraycopy(pairs, 0, newPairs, 0, pairs.length);
				// 追加分を追加
				newPairs[newPairs.length - 1] = addPairs;
				// 再セット
				returnMap.put(type, newPairs);
			} else {
				// 今回追加のもの
				returnMap.put(type, new CooperationPair[]{addPairs});
			}
		}
		
		return returnMap;
	}

	@SuppressWarnings("unchecked")
	private String[] getStringList(String path, Element parent) {
		
		List<Element> list = getChildrenElement(path, parent);
		
		if (list == null || list.size() == 0) {
			return null;
		}
		List<String> strList = new ArrayList<String>();
		
		for (Element element : list) {
			strList.add(element.getValue());
		}
		return strList.toArray(new String[0]);
	}

	/* ノードに対する分岐条件、結合条件 */
	@SuppressWarnings("unchecked")
	private BranchUnionCondition[] getNodeConditionMapping(Element nodeElement) throws EngineException {
		
		List<Element> conElement = getChildrenElement("condition", nodeElement);
		if (conElement == null || conElement.size() == 0) {
			return null;
		}
		List<BranchUnionCondition> result = new ArrayList<BranchUnionCondition>();
		BranchUnionCondition condition = null;
		
		for (Element conditonElement : conElement) {
			condition = new BranchUnionCondition();
			
			String type = conditonElement.getAttributeValue("type");
			// type is compared with each enum constant's toString; a missing or unmatched value
			// leaves setType uncalled for this condition.
			if (type != null && type.equals(BranchUnionCondition.TYPE.UNION.toString())) {
				condition.setType(BranchUnionCondition.TYPE.UNION);
			} 
			else if (type != null && type.equals(BranchUnionCondition.TYPE.INTERSECT.toString())) {
				condition.setType(BranchUnionCondition.TYPE.INTERSECT);
			} 
			else if (type != null && type.equals(BranchUnionCondition.TYPE.COUNT.toString())) {
				condition.setType(BranchUnionCondition.TYPE.COUNT);
			}
			
			condition.setTargetNodeId(conditonElement.getAttributeValue("targetNodeId"));
			
			// trueCount is set only when the attribute is present, as its raw string.
			if (conditonElement.getAttributeValue("trueCount") != null) {
				condition.setTrueCount(conditonElement.getAttributeValue("trueCount"));
			}
			
			// プラグインセット
			List<Element> pluginList = getChildrenElement("plugin", conditonElement);
			// Plugins and rules are each null when the condition has none, so a condition may
			// carry either, both or neither.
			PluginInfo[] pluginInfo = getPluginInfo(pluginList);
			condition.setPluginInfo(pluginInfo);
			
			// ルールセット
			List<Element> ruleList = getChildrenElement("rule", conditonElement);
			RuleInfo[] ruleInfo = getRuleInfo(ruleList);
			condition.setRuleInfo(ruleInfo);
			
			result.add(condition);
		}
		
		return result.toArray(new BranchUnionCondition[0]);
	}
	
	private Map<String, PluginInfo[]> getExtensionProcessObject(Element targetElement)
		throws EngineException {
		
		// Each extensionPoint element contributes one map entry keyed by its name attribute.
		List<Element> extensionList = getChildrenElement("extensionProcess/extensionPoint", targetElement);
		if (extensionList == null || extensionList.size() == 0) {
			return null;
		}
		
		Map<String, PluginInfo[]> extensionProcess = new LinkedHashMap<String, PluginInfo[]>();
		
		for (Element element : extensionList) {
			List<Element> plugin = element.getChildren("plugin");
			
			PluginInfo[] pluginInfo = getPluginInfo(plugin);
			// Points without plugin children are skipped, so the map can be empty, not null, when
			// every point lacks plugins; a repeated name overwrites the earlier entry.
			if (pluginInfo != null && pluginInfo.length != 0) {
				extensionProcess.put(element.getAttributeValue("name"), pluginInfo);
			}
		}
		
		return extensionProcess;
	}
	
	private Map<String, PluginInfo[]> getListenerObject(Element targetElement) {
		
		// Listener definitions use the same extensionPoint and plugin layout as extension
		// processes, under listener instead.
		List<Element> listenerList = getChildrenElement("listener/extensionPoint", targetElement);
		if (listenerList == null || listenerList.size() == 0) {
			return null;
		}
		
		Map<String, PluginInfo[]> listener = new LinkedHashMap<String, PluginInfo[]>();
		
		for (Element element : listenerList) {
			List<Element> plugin = element.getChildren("plugin");
			
			PluginInfo[] pluginInfo = getPluginInfo(plugin);
			if (pluginInfo != null && pluginInfo.length != 0) {
				listener.put(element.getAttributeValue("name"), pluginInfo);
			}
		}
		
		return listener;
	}

	/**
	 * Documentを取得する。
	 * @return Document.
	 */
	public Document getDocument() {
		// Returns the same Document this parser holds, so changes to it affect later parses by
		// this parser.
		return document;
	}
}
