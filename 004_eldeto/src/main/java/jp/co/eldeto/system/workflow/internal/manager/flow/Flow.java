/*
 * Holds one workflow route as an array of Node objects plus swimlanes, comments, mail, box and
 * page settings and flow-level flags, and edits that node graph in place. Factory methods create
 * nodes bound to this flow with generated ids, and lookups find the start node, the end node or
 * nodes by id. The larger operations rewrite the graph: they splice template flows in for template
 * nodes, apply branch-selection and processor settings, restore missing nodes from the master
 * flow, and expand a node into a horizontal chain or a vertical sync-start, parallel, sync-end
 * group. Layout helpers then assign X/Y coordinates, stored as numeric strings, close the gap left
 * by deleted nodes and push overlapping nodes to the right.
 */
package jp.co.eldeto.system.workflow.internal.manager.flow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.BranchSelectModel;
import jp.co.eldeto.foundation.workflow.application.model.DynamicAndCnfmNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeExpansionModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.NodeVariety;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.util.TraceIdUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * Implements Cloneable so clone() can use Object.clone, which gives a shallow copy: the arrays and
 * maps held in fields are shared between the copy and the original.
 */
public class Flow implements Cloneable {

	/** 削除ノード */
	public static final String KEY_DELETE = "delete";
	/** 追加ノード */
	public static final String KEY_ADD = "add";
	
	/**
	 * Receives an error entry whenever a processor display-name lookup fails and an empty name map
	 * is used instead.
	 */
	private static Logger logger = Logger.getLogger(Flow.class);
	
	/** インクリメントする座標(X) */
	private final int baseXwith = 47;
	/** インクリメントする座標(Y) */
	private final int baseYwith = 47;
	private final int amp = 1;
	
	private String id;
	private String version;
	private String routeId;
	private String routeVersionId;
	private String contentsId;
	private String contentsVersionId;
	private DefaultOrgzInfo[] defaultOrgz;
	private Comment[] comment;
	private Swimlane[] swimlaneInfo;
	private String[] group;
	private Date limitDate;
	private Date startDate;
	private Date updateDate;
	private String updateUser;
	private Date createDate;
	private String createUser;
	private MatterHandleUserInfo[] handleUser;
	private boolean enableLumpProcess;
	private boolean enableLumpConfirm;
	private boolean enableAttachFile;
	private boolean enableConfirmUserSetup;
	private boolean enableConfirm4CompleteMatter;
	private boolean enableAutoProcess;
	private String autoProcessLimitDay;
	private String autoProcessLimitType;
	private boolean enableAutoPress;
	private String autoPressLimitDay;
	private boolean enableAsyncProcess;
	private String calendarId;
	private String calendarHolidayType;
	private Map<String, PluginInfo[]> extensionProcess;
	private MailInfo[] mailInfo;
	private ImBoxInfo[] imboxInfo;
	private PageInfo[] pageInfo;
	/**
	 * The node graph of this flow. getStartNode, getEndNode and getNode(String) check it for null,
	 * but most other methods iterate it directly and so need it set.
	 */
	private Node[] node;
	private Map<String, PluginInfo[]> listener;
	private boolean updateFlowArrange;

	
    /**
     * 承認ノード生成.<br />
     *
     * @return 生成したノード
     * @throws EngineException 承認ノード生成に失敗した場合.
     */
	public Node createApproveNode() throws EngineException{

        // Builds a human approval node bound to this flow with a fresh id from
        // EngineNumberingUtil; getExtendNodeList uses it for every expansion node.
        Node node = new Node();
        node.setParentFlow(this);
        node.setId(EngineNumberingUtil.createNodeId());

        // 種別設定
        node.setNodeVariety(NodeVariety.nodeVariety_Human);
        node.setNodeType(NodeType.nodeTyp_Approve);

		return node;
	}

    /**
     * 同期開始ノードの作成.<br />
     *
     * @param forwardNodeIds 遷移先ノードID
     * @param namePrifix ノード名のプレフィックス
     * @param localeId ユーザーのロケールID
     * @return 生成した同期開始ノード
     * @throws EngineException 同期開始ノード生成に失敗した場合.
     */
	public Node createSyncStartNode(String[] forwardNodeIds, String namePrifix, String localeId) throws EngineException{

        // Builds a system sync-start node whose name is the prefix followed by a localized caption
        // looked up by message key.
        Node node = new Node();
        node.setParentFlow(this);
        node.setId(EngineNumberingUtil.createNodeId());

        // 種別設定
        node.setNodeVariety(NodeVariety.nodeVariety_System);
        node.setNodeType(NodeType.nodeTyp_Sync_Start);
        // ノード名
        node.setName(namePrifix+ WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),"IMW.CAP.0072"));

        // 分岐・合流条件の生成
    	BranchUnionCondition addCondition = null;
    	// Adds one COUNT condition with true count "1" per forward node, each carrying the
    	// synchronous-start rule extension point and an empty plugin id; forward ids {A, B} give
    	// two conditions targeting A and B. forwardNodeIds must not be null here, unlike in
    	// createSyncEndNode.
    	for(String nodeId : forwardNodeIds){
    		addCondition = new BranchUnionCondition();
    		addCondition.setType(BranchUnionCondition.TYPE.COUNT);
    		addCondition.setTrueCount("1");
    		addCondition.setTargetNodeId(nodeId);
    		PluginInfo pluginInfo = new PluginInfo();
    		pluginInfo.setExtensionPointId("jp.co.eldeto.workflow.plugin.standard.event.node.synchronous.start.rule");
    		pluginInfo.setPluginId("");
    		addCondition.setPluginInfo(new PluginInfo[]{pluginInfo});
    		node.addBranchUnionCondition(addCondition);
    	}

        return node;
	}
	
    /**
     * 同期終了ノードの作成.<br />
     *
     * @param forwardNodeIds 遷移先ノードID
     * @param namePrifix ノード名のプレフィックス
     * @param localeId ユーザーのロケールID
     * @return 生成した同期終了ノード
     * @throws EngineException 同期終了ノード生成に失敗した場合.
     */
	public Node createSyncEndNode(String[] forwardNodeIds, String namePrifix, String localeId) throws EngineException{

        // Builds a system sync-end node whose name is the prefix followed by a second localized
        // caption, with one COUNT condition per forward node using the synchronous-end rule
        // extension point.
        Node node = new Node();
        node.setParentFlow(this);
        node.setId(EngineNumberingUtil.createNodeId());

        // 種別設定
        node.setNodeVariety(NodeVariety.nodeVariety_System);
        node.setNodeType(NodeType.nodeTyp_Sync_End);
        // ノード名
        node.setName(namePrifix + WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),"IMW.CAP.0073"));

        // 分岐・合流条件の生成
        List<BranchUnionCondition> conditionList = new ArrayList<>();
    	// A null forward-id array leaves the list empty, so the node gets an empty condition array
    	// rather than null.
    	if(forwardNodeIds != null){
	        for(String nextNodeId : forwardNodeIds){

	        	BranchUnionCondition def = new BranchUnionCondition();
		    	def.setType(BranchUnionCondition.TYPE.COUNT);
		    	def.setTrueCount("1");
		    	def.setTargetNodeId(nextNodeId);
		    	PluginInfo pluginInfo = new PluginInfo();
	    		pluginInfo.setExtensionPointId("jp.co.eldeto.workflow.plugin.standard.event.node.synchronous.end.rule");
	    		pluginInfo.setPluginId("");
	    		def.setPluginInfo(new PluginInfo[]{pluginInfo});
			    conditionList.add(def);
	        }
    	}

    	// The conditions are set rather than appended, so the node ends up with only the
    	// conditions built here.
    	node.setBranchUnionCondition(conditionList.toArray(new BranchUnionCondition[0]));
        return node;
	}
	
    /**
     * ノードの生成.<br />
     *
     * @param nodeVariety 種別
     * @param nodeType 種類
     * @return 生成したノード
     * @throws EngineException ノード生成に失敗した場合.
     */
	public Node createNode(NodeVariety nodeVariety, NodeType nodeType) throws EngineException{

        // Generic factory: the same binding and fresh id as the other factories, with the caller
        // choosing variety and type.
        Node node = new Node();
        node.setParentFlow(this);
        node.setId(EngineNumberingUtil.createNodeId());

        // 種別設定
        node.setNodeVariety(nodeVariety);
        node.setNodeType(nodeType);

        return node;
	}
	
    /**
     * 制限のないノードの作成.<br />
     * イメージ的にはnewすると思っていただければよいです。<br />
     * ただし、親フローは設定する。<br />
     *
     * @return 生成したノード
     */
	public Node createBlankNode(){

        // Sets no id, variety or type; the caller has to fill these in before the node can be
        // found with getNode(String).
        Node node = new Node();
        node.setParentFlow(this);

        return node;
	}

    /**
     * 開始ノードの取得.<br />
     * 開始ノードが複数ある可能性は低いですが、あった場合は最初に該当したノードを<br />
     * 設定し帰ります。<br />
     * 存在しない場合は配列の最初のノードを返します。<br />
     *
     * @return 開始ノード
     */
	public Node getStartNode(){
		// Falls back to the first element when no node is flagged as start. A non-null but empty
		// array makes that fallback throw ArrayIndexOutOfBoundsException.
		if (getNode() == null) {
			return null;
		}
		for(Node node : getNode()){
			if(node.isStartNode()){
				return node;
			}
		}
		return getNode()[0];
	}

    /**
     * 終了ノードの取得.<br />
     * 終了ノードが複数ある可能性は低いですが、あった場合は最初に該当したノードを<br />
     * 設定し帰ります。<br />
     * 存在しない場合は配列の最後のノードを返します。<br />
     *
     * @return 終了ノード
     */
	public Node getEndNode(){
		if (getNode() == null) {
			return null;
		}

		for(Node node : getNode()){
			if(node.isEndNode()){
				return node;
			}
		}
		// No flagged end node: the last array element is returned, which assumes the array is
		// ordered start to end.
		return getNode()[getNode().length - 1];
	}

    /**
     * ノードの取得.<br />
     * ノードIDから設定されたノードを返します。<br />
     *
     * @return ノード
     */
	public Node getNode(String nodeId){
		// Linear scan by id in which nodes without an id are skipped and the first match wins;
		// returns null when the id is absent or either the array or the id is null.
		if (this.node == null || nodeId == null) {
			return null;
		}

        for(Node node : this.node){
        	if(node.getId()==null){continue;}
			if(node.getId().equals(nodeId)){
	        	return node;
	        }
        }
        return null;
	}
	
    /**
     * ノードの取得.<br />
     * ノードIDから設定されたノードを返します。<br />
     *
     * @return ノード
     */
	public Node[] getNode(String[] nodeIds){
		if (nodeIds == null) {
			return null;
		} else {
			// The result is positional, with the same length as the input and null wherever an id
			// is not found; ids {A, X} with X absent give {nodeA, null}.
			Node[] result = new Node[nodeIds.length];
		    int cnt = 0;
			for(String nodeId : nodeIds){
				result[cnt++] = this.getNode(nodeId);
			}
			return result;
		}
	}
	
    /**
     * テンプレートノードをテンプレートフローの中身に差し替えます。
     * テンプレートフローが取得できない場合はテンプレートノードを削除します。
     *
     * @param groupId 組織ID
     * @param locale ロケール
     * @param applyBaseDate 適用基準日
     * @param branchSelectModels マスタフロー選択の分岐設定情報
     * @throws WorkflowException ワークフローエンジンで起きた場合.
     */
	public void exchangeTemplateNode(String groupId, Locale locale, Date applyBaseDate, BranchSelectModel[] branchSelectModels) throws WorkflowException {
		
		// A FlowManager for the caller's group and locale is built on every call and supplies the
		// master template flows.
		FlowManager manager = new FlowManager(groupId, locale);
		
		/*
		 * テンプレートノードの特定
		 */
		Flow templateFlow = null;
		// getNode() is evaluated once, so the loop walks the array that existed before any
		// template node is removed or replaced inside it.
		for(Node node : this.getNode()){

			if(node.isTemplateNode()){
				
				//マスタノードからフローを取得する。
				String templateId = node.getRouteTemplateId();
				// A null template flow means there is nothing to splice in, so the template node
				// is removed and the loop moves to the next node.
				templateFlow = manager.createMasterTemplateFlow(this.getId(), node.getId(),
						templateId, applyBaseDate);
				if(templateFlow == null){
					node.remove();
					continue;
				}
				
				// テンプレートへのフロー分岐情報設定
				if ( null != branchSelectModels ){
					// Runs before the splice: branch-selection models that name the template node
					// are redirected to the template's first real node while the template node's
					// id is still meaningful.
					modifyBranshSelectModels(node.getId(), branchSelectModels, templateFlow);
				}
				
				Node[] templateNodes = templateFlow.getNode();
				List<Node> replaceNodeList = new ArrayList<Node>();
				
				// Any link to the template's own start or end node is rewired below to the
				// template node's predecessors or successors, so these ids mark the links to
				// replace.
				String templateStartNodeId = templateFlow.getStartNode().getId();
				String templateEndNodeId = templateFlow.getEndNode().getId();
				for(Node templateNode : templateNodes){

					// The template's start and end nodes are dropped; only the inner nodes are
					// spliced into this flow.
					if(!templateNode.isTemplateStartNode() && !templateNode.isTemplateEndNode()){
					
						if(templateNode.getPreviousNodeId() != null){
							//開始ノードへの遷移を抹消し、テンプレートノードと同じ遷移に変更する
							for(String preNodeId : templateNode.getPreviousNodeId()){
								// A link back to the template start becomes the template node's
								// predecessors; an inner node T1 with previous {S}, where S is the
								// template start, in a template node N with previous {P}, ends
								// with previous {P}.
								if(preNodeId.equals(templateStartNodeId)){
									templateNode.deletePreviousNodeId(preNodeId);
									for(String orgPreNodeId : node.getPreviousNodeId()){
										templateNode.addPreviousNodeId(orgPreNodeId);
									}
								}
							}
						}
						if(templateNode.getNextNodeId() != null){
							//終了ノードへの遷移を抹消し、テンプレートノードと同じ遷移に変更する
							for(String nextNodeId : templateNode.getNextNodeId()){
								// Symmetric rewiring on the outgoing side: a link to the template
								// end is replaced by all of the template node's next ids.
								if(nextNodeId.equals(templateEndNodeId)){
									templateNode.deleteNextNodeId(nextNodeId);
									for(String orgNextNodeId : node.getNextNodeId()){
										templateNode.addNextNodeId(orgNextNodeId);
									}
								}
							}
						}
						
						// A union condition that targets the template end is redirected to the
						// template node's first next node, and the routeSelect plugin parameter is
						// rewritten by EngineUtil.changeSelectRouteParamter to swap the end id for
						// that same node id.
						if(templateNode.isUnionNode() && templateNode.getBranchUnionCondition() != null){
							//合流プラグインに変更が加わるため、次のノードが終了ノードになる場合はマスタノードの次のノードに変更する
							for(BranchUnionCondition condition : templateNode.getBranchUnionCondition()){
								if(condition.getTargetNodeId().equals(templateEndNodeId)){
									condition.setTargetNodeId(node.getNextNodeId()[0]);
									if (condition.getPluginInfo() != null) {
										for (PluginInfo info : condition.getPluginInfo()) {
											if ("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect"
													.equals(info.getExtensionPointId())) {
												info.setParameter(EngineUtil.changeSelectRouteParamter(info.getParameter()
														, templateEndNodeId, node.getNextNodeId()[0]));
											}
										}
									}
								}
							}
						}
						
						//ノード属性変更
						String orgTraceId = node.getRouteTraceId();
						// The template node's own trace id is cut with
						// TraceIdUtil.getLastDevideStr, and each inner node's trace id becomes
						// that value, "-", then its template trace id.
						if(node.getRouteTraceId() != null){
							orgTraceId = TraceIdUtil.getLastDevideStr(orgTraceId);
						}
						
						String tempTraceId = templateNode.getRouteTraceId();
						templateNode.setRouteTraceId(orgTraceId+"-"+tempTraceId);
						
						// Re-parents the inner node to this flow and records the template node as
						// its parent, which later lookups by parent node depend on.
						templateNode.setParentFlow(this);
						templateNode.setParentNode(node);
		                
						// Collected nodes, together with the template's swimlanes and comments,
						// then replace the template node through Node.replace.
						replaceNodeList.add(templateNode);
					}
				}
				//テンプレートを挿入する
				node.replace(groupId, locale.toString(), null, replaceNodeList.toArray(new Node[0]), templateFlow.getSwimlaneInfo(), templateFlow.getComment());
			}
		}
	}
	
    /**
     * マスタフロー選択の分岐設定情報内でテンプレートを含むノードを選択している場合、
     * 取り込んだテンプレートの始まりを指すように書き換える
     *
     * @param templateNodeId テンプレート含有マスタノードID
     * @param branchSelectModels マスタフロー選択の分岐設定情報
     * @param templateFlow テンプレートフロー
     */
	private void modifyBranshSelectModels(String templateNodeId
							, BranchSelectModel[] branchSelectModels, Flow templateFlow) {
		// The template's first real node is taken as the first next id of its start node. Forward
		// ids {N5, N7}, with N5 the template node and T1 the first node, become {T1, N7}; order is
		// kept and null models are skipped.
		String templateFirstNodeId = templateFlow.getStartNode().getNextNodeId()[0];
		for ( BranchSelectModel branchSelectModel : branchSelectModels ){
			if ( null != branchSelectModel && null != branchSelectModel.getForwardNodeIds()){
				List<String> newList = new ArrayList<String>();
				for ( String forwardId : branchSelectModel.getForwardNodeIds() ){
					if ( templateNodeId.equals(forwardId) ){
						// テンプレートの先頭ノードに置き換える
						newList.add(templateFirstNodeId);
					} else {
						newList.add(forwardId);
					}
				}
				branchSelectModel.setForwardNodeIds(newList.toArray(new String[0]));
			}
		}		
	}
	
    /**
     * フロー中に「フロー分岐プラグイン」がある場合、その選択条件をプラグインのパラメータに設定します.
     *
     * @param branchSelectModels マスタフロー選択の分岐設定情報
     */
	public void modifyFlowSelectBranchInfo( BranchSelectModel[] branchSelectModels ) throws WorkflowException {
		
		// A null array means there is nothing to apply; otherwise every non-null model is applied
		// to its branch start node.
		if ( null == branchSelectModels ){
			return;
		}

		for ( BranchSelectModel select : branchSelectModels ){
			if ( select != null ){
				// The branch start node must exist in this flow; it is dereferenced without a null
				// check.
				Node node = getNode(select.getBranchStartNodeId());
				boolean mappingFlag = false;
				if ( null != node.getBranchUnionCondition() ){
					for( BranchUnionCondition con : node.getBranchUnionCondition() ){
						// break leaves the condition loop at the first condition that has no
						// plugin list.
						if ( null == con.getPluginInfo() ){
							break;
						}
						
						// フロー分岐プラグインが設定されていたら情報を置き換える
						for ( PluginInfo info : con.getPluginInfo() ){
							if( "jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect"
									.equals(info.getExtensionPointId()) ){
								// The parameter becomes the forward ids joined by "|". The break
								// below ends only the plugin loop, so later conditions are still
								// scanned and can also be set.
								info.setParameter( makePluginParameter(select.getForwardNodeIds()) );
								mappingFlag = true;
								break;
							}
						}
					}
				}
				// フロー分岐プラグインが見つからない場合は新規に生成し
				// ノードの情報に設定する
				if ( !mappingFlag ){
					// With no routeSelect plugin found, a new UNION condition carrying one
					// routeSelect plugin with the joined forward ids is appended to the node.
					BranchUnionCondition def = new BranchUnionCondition();
			    	def.setType(BranchUnionCondition.TYPE.UNION);

		    		PluginInfo pluginInfo = new PluginInfo();
		    		pluginInfo.setExtensionPointId("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect");
		    		pluginInfo.setPluginId("");
		    		pluginInfo.setParameter( makePluginParameter(select.getForwardNodeIds()));
		    		def.setPluginInfo(new PluginInfo[]{pluginInfo});

		    		node.addBranchUnionCondition(def);
				}
			}
		}
	}
	
    /**
     * フロー分岐プラグインに設定する パラメータ文字列を作成
     *
     * @param forwardNodeIds ノードID配列
     * @return パラメータ文字列
     */
	private String makePluginParameter(String[] forwardNodeIds){
		// Joins the ids with "|" by appending a separator after each id and cutting the last one
		// off, so {A, B, C} gives "A|B|C". It needs at least one id, because substring(0, -1)
		// throws on an empty builder.
		StringBuilder sb = new StringBuilder();
		for ( String str : forwardNodeIds ){
			sb.append(str);
			sb.append("|");
		}
		return sb.substring(0, sb.length() - 1);
	}
	
    /**
     * 動的・確認ノード設定情報よりノードの処理対象者を設定し直します。
     * 処理対象者が指定されていないノードは削除します。
     *
     * @param loginGroupId ログインユーザの組織ID
     * @param localeId ユーザーのロケールID
     * @param baseDate 基準日時
     * @param dCNodeConfigModels 動的・確認ノード設定情報
     * @param systemMatterId システム案件ID
     * @param deleteNodeSearchFlag 検索できなかったノードを復旧するかどうか
     * @return 削除したノード
     * @throws WorkflowException ワークフローエンジンで起きた場合.
     */
	public Node[] modifyFlowUserInfo(String loginGroupId, String localeId, Date baseDate
			, DynamicAndCnfmNodeConfigModel[] dCNodeConfigModels, String systemMatterId, boolean deleteNodeSearchFlag) throws WorkflowException {

		// A null model array yields null rather than an empty array, so callers must handle both.
		if( dCNodeConfigModels == null){return null;}

		List<Node> deleteNode = new ArrayList<Node>();
		Map<String,String> name = null;
		for ( DynamicAndCnfmNodeConfigModel dynamic : dCNodeConfigModels ){
			if ( null == dynamic ){ continue; }
			
			// A node missing from this flow is an error unless deleteNodeSearchFlag is set, in
			// which case it is restored from the master flow with both neighbour arrays null so
			// exchangeToMasterNode derives them.
			Node node = getNode(dynamic.getNodeId()); 
			if( null == node ){
				// 呼び出し元よりノード不整合時はエラーとする
				if( !deleteNodeSearchFlag ){
					throw new EngineException("IMW.SRV.ERR.0667");
				}
				
				// ノードが見つからない場合は削除済とみなし復旧する
				node = exchangeToMasterNode( loginGroupId, localeId,
						dynamic.getNodeId(), systemMatterId, null, null );
			}
			
			// A model with no processor configs means the node is removed and reported in the
			// returned array.
			if ( null == dynamic.getProcessTargetConfigs() ){
				node.remove();
				deleteNode.add(node);
			} else {
				// 選択者に変更があった場合は設定し直す
				List<PluginInfo> infoList = new ArrayList<PluginInfo>();
				PluginInfo addInfo = null;
				// プラグイン情報を設定し直す
				for ( PluginModel model : dynamic.getProcessTargetConfigs() ){
					if ( null == model ){
						continue;
					}
					addInfo = new PluginInfo();
					addInfo.setExtensionPointId(model.getExtensionPointId());
					addInfo.setPluginId(model.getPluginId());
					addInfo.setParameter(model.getParameter());
					// 選択者表示名の取得
					try{
						name = WorkflowPluginUtil.getDisplayName(loginGroupId,
								localeId,
								WorkflowPluginUtil.getPluginModel(
										model.getExtensionPointId(),
										model.getPluginId(), model.getParameter()),
								WorkflowUtil.getCurrentDateStr(baseDate),
								WorkflowUtil.getSystemLocalesId());
					}catch(WorkflowException e){
						logger.error(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),e.getMessage()));
						name = new HashMap<String, String>();
					}
					addInfo.setDisplayName(name);
					infoList.add(addInfo);
				}
				// Replaces the node's whole authority list instead of merging with what it had.
				node.setAuthorityInfo(infoList.toArray(new PluginInfo[0]));
			}
		}
		// Only nodes removed because they had no processor configs are returned; restored nodes
		// are not reported.
		return deleteNode.toArray(new Node[0]);
	}
	
    /**
     * マスターノードに差し替えます。
     * マスターフローのノードを取得し、フローに差し込みます。
     *
     * @param loginGroupId ログインユーザの組織ID
     * @param localeId ユーザーのロケールID
     * @param targetNodeId ノードID
     * @param systemMatterId システム案件ID
     * @param previousNodeId 直前ノード
     * @param nextNodeId 後続ノード
     * @return 生成したノード
     * @throws WorkflowException ワークフローエンジンで起きた場合.
     */
	public Node exchangeToMasterNode(String loginGroupId, String localeId
				, String targetNodeId, String systemMatterId, String[] previousNodeId, String[] nextNodeId) throws WorkflowException{

		// The system matter id is required because the master flow of the active matter is looked
		// up by it.
		if(systemMatterId == null || systemMatterId.length() == 0){
			throw new EngineException("IMW.SRV.ERR.0668");
		}

		FlowManager fManager = new FlowManager(loginGroupId,
				LocaleUtil.toLocale(localeId));
		// マスターフローからノードを取得する
		Flow msFlow = fManager
				.getMasterFlow4ActiveMatter(systemMatterId);
		// The node is taken from the master flow and must exist there, since it is used without a
		// null check.
		Node copyMsNode = msFlow.getNode(targetNodeId);
		
		// 前進ノードを設定する
		if ( previousNodeId != null ){
			copyMsNode.setPreviousNodeId(previousNodeId);
		} else {
			modifyPreviousNodeId(msFlow,copyMsNode, copyMsNode.getPreviousNodeId()[0]);
		}
		
		// Predecessors are resolved before successors because modifyNextNodeId needs this
		// predecessor node, which must exist in this flow.
		Node orgPreNode = getNode(copyMsNode.getPreviousNodeId()[0]);
		// Explicit successor ids win; otherwise they are derived from the predecessor as described
		// in modifyNextNodeId.
		if ( nextNodeId != null ){
			copyMsNode.setNextNodeId(nextNodeId);
		} else {
			modifyNextNodeId(copyMsNode, orgPreNode);
		}

		// The parent flow is set before insertion. After that the node is inserted after
		// orgPreNode, and the predecessor's direct route to the new node's first next id is
		// deleted, so the path now runs through the restored node.
		copyMsNode.setParentFlow(this);
		
		// 新ノードを現在フローに追加する
		orgPreNode.insertNextNode(loginGroupId, localeId, systemMatterId, copyMsNode, true);
		// 直前ノードのルートから次ノードID情報を削除する
		orgPreNode.deleteNextRoute(copyMsNode.getNextNodeId()[0]);
		
		return copyMsNode;
	}
	
    /**
     * ノードに後続ノードを設定します.
     *
     * @param copyMsNode ノード
     * @param orgPreNode 対象ノード
     * @throws WorkflowException ワークフローエンジンで起きた場合.
     */
	private void modifyNextNodeId(Node copyMsNode, Node orgPreNode) throws WorkflowException{

		// 対象ノードが分岐でなければ対象ノードの後続を引き継ぐ
		if (!orgPreNode.isBranchNode()){
		
			// 既存ノードの後続が存在しない場合は一旦終了
			if ( null == orgPreNode.getNextNode() ){
				// A non-branch predecessor without next nodes leaves copyMsNode with the next ids
				// it brought from the master flow.
				return;
			}
			// 確認ノード以外の後続を設定する
			List<String> nexts = new ArrayList<String>();
			// Takes over the predecessor's successors except confirm nodes, so P with next
			// {C(confirm), X} gives {X}.
			for( Node next : orgPreNode.getNextNode() ){
				if ( !next.isConfirmNode() ){
					nexts.add(next.getId());
				}
			}
			copyMsNode.setNextNodeId(nexts.toArray(new String[0]));
			return;
		}
        
        // Branch predecessor: the successor is found by trace id instead of by direct links.
        String traceId = copyMsNode.getRouteTraceId();
        // Expansion nodes carry one extra trace segment, which is cut first so the prefix matches
        // the original route.
        if ( copyMsNode.isHorizontalNode() || copyMsNode.isVerticalNode() ){
        	// 水平拡張ノードまたは垂直拡張ノードであれば末尾を削除
        	traceId = TraceIdUtil.getLastDevideStr(traceId);
        }
        
        // Nodes whose trace id starts with this prefix are the successor candidates.
        String lastTraceId = TraceIdUtil.getLastSeperateStr(traceId);
        
        Node targetNode = null;
        // Among the nodes whose trace ID starts with the prefix, a later match replaces the
        // current one only when checkDepth returns DEPTH_UP for the pair.
        for ( Node node : this.node ){
        	if ( null != node.getRouteTraceId() && node.getRouteTraceId().startsWith(lastTraceId) ){
        		if ( null == targetNode ){
        			targetNode = node;
        		} else if ( TraceIdUtil.checkDepth(targetNode.getRouteTraceId(), node.getRouteTraceId()) == TraceIdUtil.DEPTH_UP ){
        			targetNode = node;
        		}
        	}
        }
        
        // 当該のノードが存在しない場合は分岐ノードからの合流ノードを後続とする
        if ( targetNode == null ){
        	// Fallback: the first union node whose trace id starts with the predecessor's trace id
        	// becomes the successor.
        	for ( Node node : this.node ){
		    	if ( node.getRouteTraceId() != null && node.getRouteTraceId().startsWith(orgPreNode.getRouteTraceId())
		    			&& node.isUnionNode() ){
		    		targetNode = node;
		    		break;
		    	}
        	}
        }
        
        if ( targetNode == null ){
        	// Neither search found a successor, so the restore cannot be wired and fails.
        	throw new WorkflowException("IMW.SRV.ERR.0816");
        }
        // The restored node always gets exactly one successor on this branch path.
        copyMsNode.setNextNodeId(new String[]{targetNode.getId()});
	}
	
    /**
     * ノードに前進ノードを設定します.
     *
     * @param msFlow マスターフロー
     * @param copyMsNode ノード
     * @param copyMsPreId 前進ノードID候補
     */
	private void modifyPreviousNodeId(Flow msFlow, Node  copyMsNode, String copyMsPreId){
		// 前進ノード候補がフロー内にあればそのまま前進ノードとする
		boolean findFlag = false;
		// Stage one: the candidate id exists in this flow. The loop does not break, so a
		// duplicated id simply sets the same value again.
		for ( Node ckNode : getNode() ){
			if ( copyMsPreId.equals( ckNode.getId() ) ){
				copyMsNode.setPreviousNodeId(new String[]{copyMsPreId});
				findFlag = true;
			}
		}
		
		if ( !findFlag ){
			
			// 新フロー中に見つからなければ
			// 前進ノード候補から拡張されたノードがないか調べる
			for ( Node ckNode : getNode() ){
				// Stage two: the candidate was expanded, so the expansion end node whose parent is
				// the candidate is used. With master A→B→C, restoring C after B was expanded into
				// B1 and B2 (end), the predecessor becomes {B2}; the last match wins.
				if ( ckNode.getParentNode() != null ){
					Node parentNode = ckNode.getParentNode();
					if ( copyMsPreId.equals( parentNode.getId() ) 
							&& ckNode.isExtendEndNode() ){
						copyMsNode.setPreviousNodeId(new String[]{ckNode.getId()});
						findFlag = true; 
					}
				}
			}
		}
		
		if ( !findFlag ){
			// 見つからない場合は、マスターフロー側からさらに前の前進ノードを取得し
			// 探すようにする
			copyMsPreId = msFlow.getNode(copyMsPreId).getPreviousNodeId()[0];
			modifyPreviousNodeId(msFlow, copyMsNode, copyMsPreId);
		}
	}

    /**
     * 指定した垂直拡張・水平拡張ノード情報よりフローのノード情報を修正します.
     *
     * @param loginGroupId ログインユーザーの組織ID
     * @param localeId ユーザーのロケールID
     * @param baseDate 基準日時
     * @param hVNodeConfigModels 垂直拡張・水平拡張ノード情報
     * @param systemMatterId システム案件ID
     * @param deleteNodeSearchFlag 検索できなかったノードを復旧するかどうか
     * @return  Map(生成・削除・移動ノードID保持情報)
     * 			KEY：<br>
     *				KEY_ADD=KEY_ADDのノードは新規に生成したノードです<br>
     *				KEY_DELETE=KEY_ADDのノードを生成するのに伴い、削除されるノードです。
     * @throws WorkflowException ワークフローエンジンで起きた場合.
     */
	public Map<String, List<String>> extendFlowHVNodeInfo(String loginGroupId, String localeId
			, Date baseDate
			, HorizontalAndVerticalNodeConfigModel[] hVNodeConfigModels, String systemMatterId, boolean deleteNodeSearchFlag) throws WorkflowException{

		// A null array yields null, while an empty array yields an empty map.
		if(hVNodeConfigModels == null){return null;}

		Map<String, List<String>> resultMap = new HashMap<String, List<String>>();
		
		// 後ろから順に処理する
		for( int i = hVNodeConfigModels.length; i > 0; i-- ){
			Map<String, List<String>> expandMap = extendFlowHVNodeInfo(loginGroupId, localeId,
					baseDate, hVNodeConfigModels[i-1], systemMatterId, deleteNodeSearchFlag);
			mergeChangeNodeIdMap( resultMap, expandMap );
		}
		
		return resultMap;
	}

	/**
     * 指定した垂直拡張・水平拡張ノード情報よりフローのノード情報を修正します.
     *
     * @param loginGroupId ログインユーザーの組織ID
     * @param localeId ユーザーのロケールID
     * @param baseDate 基準日時
     * @param model 垂直拡張・水平拡張ノード情報
     * @param systemMatterId マスターから復旧する際にシステム案件IDが必要なため
     * @param deleteNodeSearchFlag 検索できなかったノードを復旧するかどうか
     * @return  Map(生成・削除・移動ノードID保持情報)
     * 			KEY：<br>
     *				KEY_ADD=KEY_ADDのノードは新規に生成したノードです<br>
     *				KEY_DELETE=KEY_ADDのノードを生成するのに伴い、削除されるノードです。
     * @throws WorkflowException ワークフローエンジンで起きた場合.
     */
	public Map<String, List<String>> extendFlowHVNodeInfo(String loginGroupId, String localeId,
			Date baseDate, HorizontalAndVerticalNodeConfigModel model
			, String systemMatterId, boolean deleteNodeSearchFlag) throws WorkflowException{

		// The returned map holds only the keys that were actually used; a model without changes
		// gives an empty map.
		Map<String, List<String>> returnMap = new HashMap<String, List<String>>();

		// A null model changes nothing.
		if (model==null) {return returnMap;}

		Node targetNode = getNode(model.getNodeId());
		// A missing target is an error unless deleteNodeSearchFlag is set.
		if ( null == targetNode ){
			// 呼び出し元よりノード不整合時はエラーとする
			if( !deleteNodeSearchFlag ){
				throw new EngineException("IMW.SRV.ERR.0665");
			}

			// 拡張済みノードを削除してマスターノードから復旧する
			String[] previoutNodeId = null;
			String[] nextNodeId = null;

			List<Node> deleteNodeList = new ArrayList<Node>();

			// Collects the nodes produced by an earlier expansion of this target, identified by
			// their parent node id. The expansion start supplies the predecessors and the
			// expansion end the successors, so the restored master node is wired into the same
			// place.
			for ( Node deleteCkNode : getNode() ){
				if ( deleteCkNode.getParentNode() != null
						&& deleteCkNode.getParentNode().getId().equals(model.getNodeId())){
					if ( deleteCkNode.isExtendStartNode() ){
						previoutNodeId = deleteCkNode.getPreviousNodeId();
					}
					if( deleteCkNode.isExtendEndNode() ){
						nextNodeId = deleteCkNode.getNextNodeId();
					}
					deleteNodeList.add(deleteCkNode);
					addDeleteNodeId(returnMap, deleteCkNode);
				}
			}
			// 座標操作と親ノードをリスト保持しておいて場所を横つめ処理する
			removeNodeWithPointArrange(deleteNodeList);

			// The deleted expansion nodes were removed and the layout compacted before this call,
			// so the master node is inserted into the tidied graph.
			targetNode = exchangeToMasterNode(loginGroupId, localeId, model.getNodeId(), systemMatterId, previoutNodeId, nextNodeId);
		}

		// No expansion entries means the target node is removed and reported under KEY_DELETE.
		if(model.getMatterNodeExpansions() == null || model.getMatterNodeExpansions().length==0){
			//拡張情報がない場合はノードを削除
			targetNode.remove();
			addDeleteNodeId(returnMap, targetNode);
		} else {
			// Builds one approval node per expansion entry, all carrying the target's settings.
			Node[] expandNodes = getExtendNodeList(loginGroupId, localeId, baseDate, model,
					targetNode);

			//traceId
			String orgTraceId = targetNode.getRouteTraceId();

			//拡張ノード構成を変更する
			if(targetNode.isVerticalNode()){

				//垂直分散終点ノード構成
				Node[] replaceNode = resetAttInfo4VertivalExtendNode(localeId, expandNodes, targetNode, orgTraceId);

				//同期開始ノードから同期終点ノードの構成を置き換える
				targetNode.replace(loginGroupId, localeId, systemMatterId, replaceNode, null, null);
				// Vertical case: the target is reported deleted and every replacement node,
				// including the generated sync start and sync end, is reported added.
				addDeleteNodeId(returnMap, targetNode);
				for ( Node expandNode : replaceNode ){
					addAddNodeId(returnMap, expandNode);
				}

			} else if(targetNode.isHorizontalNode()){

				//水平分散ノード構成
				resetAttInfo4HorizontalExtendNode(expandNodes, targetNode, orgTraceId);

				//拡張元ノードを水平分散ノードで置き換える
				targetNode.replace(loginGroupId, localeId, systemMatterId, expandNodes, null, null);
				// Horizontal case: the target is reported deleted and each chain node added. A
				// target that is neither vertical nor horizontal leaves the graph unchanged and
				// the map without entries, even though expansion nodes were built.
				addDeleteNodeId(returnMap, targetNode);
				for ( Node expandNode : expandNodes ){
					addAddNodeId(returnMap, expandNode);
				}
			}
		}
		
		return returnMap;
	}
	
	/**
     * 削除したノードを保持
     *
     * @param returnMap Map(生成・削除・移動ノードID保持情報)
     * @param deleteNode ノード
     */
	private void addDeleteNodeId(Map<String, List<String>> returnMap, Node deleteNode){
		// Creates the KEY_DELETE list on first use and appends; duplicate ids are not filtered.
		List<String> nodeList = null;
		if ( returnMap.containsKey(KEY_DELETE) ){
			nodeList = returnMap.get(KEY_DELETE);
			nodeList.add(deleteNode.getId());
		} else {
			nodeList = new ArrayList<String>();
			nodeList.add(deleteNode.getId());
			returnMap.put(KEY_DELETE, nodeList);
		}
	}
	
	/**
     * 追加したノードを保持
     *
     * @param returnMap Map(生成・削除・移動ノードID保持情報)
     * @param addNode ノード
     */
	private void addAddNodeId(Map<String, List<String>> returnMap, Node addNode){
		// Same lazy creation for KEY_ADD.
		List<String> nodeList = null;
		if ( returnMap.containsKey(KEY_ADD) ){
			nodeList = returnMap.get(KEY_ADD);
			nodeList.add(addNode.getId());
		} else {
			nodeList = new ArrayList<String>();
			nodeList.add(addNode.getId());
			returnMap.put(KEY_ADD, nodeList);	
		}
	}
	
	/**
     *  ノード変更マップをマージ
     *
     * @param resultMap 保持用マップ
     * @param expandMap マージ元マップ
     */
	private void mergeChangeNodeIdMap( Map<String, List<String>> resultMap,
			Map<String, List<String>> expandMap ){
		// Appends each key's list onto the result. A new list is created when the key is first
		// seen, so the result never shares a list object with expandMap.
		List<String> addList = expandMap.get(KEY_ADD);
		if ( addList != null ){
			List<String> nodeList = null;
			if ( resultMap.containsKey(KEY_ADD) ){
				nodeList = resultMap.get(KEY_ADD);
				nodeList.addAll(addList);
			} else {
				nodeList = new ArrayList<String>();
				nodeList.addAll(addList);
				resultMap.put(KEY_ADD, nodeList);	
			}
		}
		List<String> deleteList = expandMap.get(KEY_DELETE);
		if ( deleteList != null ){
			List<String> nodeList = null;
			if ( resultMap.containsKey(KEY_DELETE) ){
				nodeList = resultMap.get(KEY_DELETE);
				nodeList.addAll(deleteList);
			} else {
				nodeList = new ArrayList<String>();
				nodeList.addAll(deleteList);
				resultMap.put(KEY_DELETE, nodeList);	
			}
		}
	}

    /**
     * 拡張ノードを取得設定
     *
     * @param loginGroupId ログインユーザの組織ID
     * @param localeId ユーザーのロケールID
     * @param baseDate 基準日時
     * @param model 垂直拡張・水平拡張ノード情報
     * @param targetNode 拡張元ノード
     * @return 拡張ノードリスト
     * @throws EngineException
     */
	private Node[] getExtendNodeList(String loginGroupId, String localeId, Date baseDate,
			HorizontalAndVerticalNodeConfigModel model, Node targetNode) throws EngineException {
		
		// Each expansion entry becomes an approval node named from the entry. Its processor config
		// list must be non-null; a failed display-name lookup is logged and an empty name map is
		// used.
		List<Node> changeNodeList = new ArrayList<Node>();
		Node changeNode = null;
		Map<String,String> name = null;
		for( MatterNodeExpansionModel expansionModel : model.getMatterNodeExpansions() ){

			//拡張ノードの作成
			changeNode = createApproveNode();
			changeNode.setName(expansionModel.getNodeName());
			
			PluginInfo addInfo = null;
			for( PluginModel p2 : expansionModel.getProcessTargetConfigModel() ){
				addInfo = new PluginInfo();
				addInfo.setExtensionPointId(p2.getExtensionPointId());
				addInfo.setPluginId(p2.getPluginId());
				addInfo.setParameter(p2.getParameter());

				// 表示名の取得
				try {
					name = WorkflowPluginUtil.getDisplayName(loginGroupId, localeId,
							WorkflowPluginUtil.getPluginModel(
									p2.getExtensionPointId(),
									p2.getPluginId(), p2.getParameter()),
							WorkflowUtil.getCurrentDateStr(baseDate),
							WorkflowUtil.getSystemLocalesId());
				} catch (WorkflowException e) {
					logger.error(WorkflowUtil.getMessage(LocaleUtil.toLocale(localeId),e.getMessage()));
					name = new HashMap<String, String>();
				}
				addInfo.setDisplayName(name);
				changeNode.addAuthorityInfo(addInfo);
			}

			//元の情報を引き継ぐ
			changeNode.setParentNode(targetNode);

			// The expansion node takes over the target's node-level settings, including its start
			// and end flags and branch/union conditions.
			parentRequestDataExchange( targetNode, changeNode );

			changeNodeList.add(changeNode);
		}
		return changeNodeList.toArray(new Node[0]);
	}

    /**
     * 水平拡張ノードの属性情報を設定.
     *
     * @param expandNodes 拡張ノード
     * @param targetNode 拡張元ノード
     * @param orgTraceId トレースID
     */
	private void resetAttInfo4HorizontalExtendNode(Node[] expandNodes, Node targetNode, String orgTraceId )
			throws WorkflowException {
		// Builds a chain in place. With P→T→N and expansions E1, E2, E3: E1 gets previous {P},
		// E1→E2→E3, E3 gets next {N}, E1 is flagged expansion start and E3 expansion end. A single
		// expansion gets both flags.
		for(int index = 0; index < expandNodes.length; index++){
			//開始ノードへの遷移を設定
			if(index == 0){
				expandNodes[index].setPreviousNodeId(targetNode.getPreviousNodeId());
				expandNodes[index].setExtendStartNode(true);
			} else {
				expandNodes[index].setPreviousNodeId(new String[]{expandNodes[index-1].getId()});
			}

			//終了ノードへ遷移を設定
			if(index == expandNodes.length-1){
				expandNodes[index].setNextNodeId(targetNode.getNextNodeId());
				expandNodes[index].setExtendEndNode(true);
			} else {
				expandNodes[index].setNextNodeId(new String[]{expandNodes[index+1].getId()});

			}

			//ノード属性変更
			expandNodes[index].setRouteTraceId(TraceIdUtil.increaceHorizonIdx(orgTraceId, index+1));
		}
		// Coordinates are assigned only after all links and trace ids are set.
		setPointXY4HorizontalNode(expandNodes);
	}

    /**
     * 垂直拡張ノードの属性情報を設定.
     *
     * @param localeId ユーザーのロケールID
     * @param expandNodes 拡張ノード
     * @param targetNode 拡張元ノード
     * @param orgTraceId トレースID
     * @return 垂直拡張ノード
     * @throws WorkflowException
     */
	private Node[] resetAttInfo4VertivalExtendNode(String localeId, Node[] expandNodes,
			Node targetNode, String orgTraceId) throws WorkflowException {

		//垂直分散終点ノード構成
		List<Node> newNode = new ArrayList<Node>();

		// The expansion ids become both the sync start's next ids and the sync end's previous ids.
		List<String> syncForwardId = new ArrayList<String>();
		for ( Node node : expandNodes ){
			syncForwardId.add(node.getId());
		}
		
		// 同期開始ノードの生成
		String[] expandNodeIds = syncForwardId.toArray(new String[0]);
			// The sync start takes the target's predecessors and trace id, and is named from the
			// target name and a localized caption.
			Node syncStart = createSyncStartNode(expandNodeIds
					, targetNode.getName(), localeId);

		syncStart.setParentNode(targetNode);
		syncStart.setPreviousNodeId(targetNode.getPreviousNodeId());
		syncStart.setNextNodeId(expandNodeIds);
		// 親フローノードにあるトレースIDを引き継ぐ
		syncStart.setRouteTraceId(orgTraceId);
		syncStart.setExtendStartNode(true);
		
		// 同期終了ノードの生成
		Node syncEnd = createSyncEndNode(targetNode.getNextNodeId()
					, targetNode.getName(), localeId);
		
		// The sync end's successors come from modifyNextNodeId with the target as predecessor, so
		// a non-branch target passes on its non-confirm successors.
		syncEnd.setParentNode(targetNode);
		syncEnd.setPreviousNodeId(expandNodeIds);
		modifyNextNodeId(syncEnd, targetNode);
		// 親フローノードにあるトレースIDを引き継ぐ
		syncEnd.setRouteTraceId(orgTraceId);
		syncEnd.setExtendEndNode(true);

		//同期開始ノード
		newNode.add(syncStart);

		//拡張ノード
		String addHTraceId = TraceIdUtil.increaceHorizonIdx(orgTraceId, 1);
		// Every expansion sits between sync start and sync end. Its trace id gets horizontal index
		// 1 once, then vertical index 1..n, so three expansions get vertical indexes 1, 2, 3.
		int index = 0;
		for( Node temp : expandNodes ){
			temp.setPreviousNodeId(new String[]{syncStart.getId()});
			temp.setNextNodeId(new String[]{syncEnd.getId()});
			//ノード属性変更
			temp.setRouteTraceId(TraceIdUtil.increaceVerticalIdx(addHTraceId, ++index));
			newNode.add(temp);
		}

		//同期終了ノード
		newNode.add(syncEnd);

		//同期開始ノードから同期終点ノードの構成を置き換える
		Node[] replaceNode = newNode.toArray(new Node[0]);
		// The array order is sync start, expansions, sync end; the vertical layout relies on the
		// first and last elements being the sync nodes.
		setPointXY4VerticalNode(replaceNode);
		return replaceNode;
	}
	
    /**
     * 親ノードの属性情報を子ノードに引き継ぐ
     *
     * @param targetNode 拡張元ノード
     * @param changeNode 拡張ノード
     */
	private void parentRequestDataExchange( Node targetNode, Node changeNode ){
		
		// Copies node-level settings from the target so each expansion node behaves like the node
		// it replaces.
		changeNode.setAutoPressLimitDay(targetNode.getAutoPressLimitDay());
		changeNode.setAutoPressLimitDay(targetNode.getAutoPressLimitDay());
		changeNode.setAutoProcessLimitDay(targetNode.getAutoProcessLimitDay());
		changeNode.setAutoProcessLimitType(targetNode.getAutoProcessLimitType());
		changeNode.setBranchUnionCondition(targetNode.getBranchUnionCondition());
		changeNode.setCooperation(targetNode.getCooperation());
		changeNode.setExtensionProcess(targetNode.getExtensionProcess());
		changeNode.setEnableActionList(targetNode.getEnableActionList());
		changeNode.setEnableAttachFile(targetNode.getEnableAttachFile());
		changeNode.setEnableAutoPress(targetNode.getEnableAutoPress());
		changeNode.setEnableAutoProcess(targetNode.getEnableAutoProcess());
		changeNode.setEnableLumpProcess(targetNode.getEnableLumpProcess());
		changeNode.setEndNode(targetNode.isEndNode());
		changeNode.setMailInfo(targetNode.getMailInfo());
		changeNode.setImBoxInfo(targetNode.getImBoxInfo());
		changeNode.setPageInfo(targetNode.getPageInfo());
		changeNode.setStartNode(targetNode.isStartNode());
	}

    /**
     * 垂直分散ノードの座標を設定.
     *
     * @param replaceNodes 垂直分散ノード
     */
	private void setPointXY4VerticalNode(Node[] replaceNodes){
		// Middle nodes go to X=141 and Y=94×index; the first and last go to X=47 and X=235 at
		// Y=47+maxY/2. With start, three expansions and end, the expansions get Y 94, 188, 282,
		// and the sync nodes get Y 47+141=188.
		int idx = -1;
		int maxY = 0;
		for( Node temp : replaceNodes ){
			idx++;
			if(idx == 0 || idx == replaceNodes.length-1){
				//先頭と最後はここでは配置しない
			} else {
				temp.setX(String.valueOf(141));
				int y = 94 * idx;
				maxY = y;
				temp.setY(String.valueOf(y));
			}
		}
		replaceNodes[0].setX(String.valueOf(baseXwith));
		//真ん中の値
		int middleY = baseYwith + maxY/2;
		replaceNodes[0].setY(String.valueOf(middleY));
		replaceNodes[replaceNodes.length-1].setX(String.valueOf(235));
		replaceNodes[replaceNodes.length-1].setY(String.valueOf(middleY));
	}

    /**
     * 水平分散ノードの座標を設定.
     *
     * @param replaceNodes 水平分散ノード
     */
	private void setPointXY4HorizontalNode(Node[] replaceNodes){
		// Lays the chain out left to right: every node at Y=47 and X=94, 188, 282 and so on.
		int idx = 1;
		for( Node temp : replaceNodes ){
			temp.setY(String.valueOf(baseXwith));
			temp.setX(String.valueOf(94*idx));		//94,188,282
			idx++;
		}
	}
	
    /**
     * ノードを削除し、削除した範囲に合わせて残りの座標を詰める.
     *
     * @param deleteNodes 削除ノード(使用後自身でリムーブ)
     */
	public void removeNodeWithPointArrange(List<Node> deleteNodes){
		// 座標操作と親ノードをリスト保持しておいて場所を横つめ処理する
		if ( null == deleteNodes 
				|| deleteNodes.size() == 0){ 
			// A null or empty list is a no-op. Otherwise every node's X and Y must parse as
			// integers, or Integer.parseInt throws NumberFormatException.
			return;
		}
		
		// 最大最小座標値の初期値
		int replaceMinX = Integer.MAX_VALUE;
		int replaceMinY = Integer.MAX_VALUE;
		int replaceMaxX = Integer.MIN_VALUE;
		int replaceMaxY = Integer.MIN_VALUE;
		
		int newX = 0,newY = 0;
		// Records the bounding box of the deleted nodes' positions while removing each node.
		for ( Node deleteNode : deleteNodes ){
			
			newX = Integer.parseInt(deleteNode.getX());
			newY = Integer.parseInt(deleteNode.getY());
			
			if ( replaceMaxX < newX ){
				replaceMaxX = newX;
			}
			
			if ( replaceMaxY < newY ){
				replaceMaxY = newY;
			}
			
			if ( replaceMinX > newX ){
				replaceMinX = newX;
			}
			
			if ( replaceMinY > newY ){
				replaceMinY = newY;
			}
			
			deleteNode.remove();
		}
		
		// Overlaps are resolved after the shift, because moving nodes into the freed space can
		// make them collide.
		decreaseXYPosition(replaceMinX, replaceMinY, replaceMaxX, replaceMaxY);
		
		// 座標の重複を解除する
		checkDuplicatePosition();
	}
	
    /**
     * 削除ノードをもとに既存ノード座標位置を調整する
     *
     * @param replaceMinX 置き換え最小位置X座標
     * @param replaceMinY 置き換え最小位置Y座標
     * @param replaceMaxX 置き換え最大位置X座標
     * @param replaceMaxY 置き換え最大位置Y座標
     */
	private void decreaseXYPosition(int replaceMinX, int replaceMinY, int replaceMaxX, int replaceMaxY){
		
		// The horizontal shift is the full box width and the vertical shift half its height.
		// Deleted nodes at (94,47), (188,47) and (282,47) give moveX=188 and moveY=0, so a node at
		// X=376 moves to 188. A single deleted node gives a zero box and nothing moves.
		int moveX = (replaceMaxX - replaceMinX);
		int moveY = (replaceMaxY - replaceMinY)/2;
		
		if ( moveX != 0 || moveY != 0 ){
			int x = 0,y = 0;
			// A node at or right of the box's right edge moves left. A node inside the box's X
			// range and below its top moves up; a node can receive both moves.
			for(Node node : this.getNode()){
				x = Integer.parseInt(node.getX());
				y = Integer.parseInt(node.getY());
				// 削除範囲より右側は横移動
				// 削除範囲の横幅内で下側にあるノードは上移動
				if ( x >= replaceMaxX ){
					node.setX(String.valueOf(x-moveX));
				}
				
				
				if ( replaceMinX <= x && x <= replaceMaxX){
					// 削除座標上にある場合
					if ( y > replaceMinY ){
						// 指定範囲位置にあるノードを一律に距離分移動させる
						node.setY(String.valueOf(y-moveY));
					}
				}
			}
			
			// スイムレーン・コメント位置置き換え
			if ( getSwimlaneInfo() != null ){
				// Swimlanes follow the same two rules, using their integer coordinates.
				for ( Swimlane swim : getSwimlaneInfo() ){
					x = swim.getX();
					y = swim.getY();
					if ( x >= replaceMaxX ){
						swim.setX(x-moveX);
					}
					
					if ( replaceMinX <= x && x <= replaceMaxX){
						// 削除座標上にある場合
						if ( y > replaceMinY ){
							// 指定範囲位置にあるスイムレーンを一律に距離分移動させる
							swim.setY(y-moveY);
						}
					}
				}
			}
			
			if ( getComment() != null ){
				// Comments follow the same two rules too, so annotations stay beside the nodes
				// they sat next to.
				for ( Comment comment : getComment() ){
					x = comment.getX();
					y = comment.getY();
					if ( x >= replaceMaxX ){
						comment.setX(x-moveX);
					}
					
					if ( replaceMinX <= x && x <= replaceMaxX){
						// 削除座標上にある場合
						if ( y > replaceMinY ){
							// 指定範囲位置にあるコメントを一律に距離分移動させる
							comment.setY(y-moveY);
						}
					}
				}
			}
		}
	}
	
    /**
     * 負の値にある座標を移動シフトする
     */
	public void checkYMinusPosition(){
		// Y座標のみを対象とする
		// マイナスの値があるか？その座標の最小値がいくつか？
		int minY = 0;
		// 負のY座標を持つノードのX座標の範囲
		int minuxMinX = Integer.MAX_VALUE;
		// Finds the most negative Y and the X range of the nodes that have negative Y.
		int minuxMaxX = Integer.MIN_VALUE;
		
		int y = 0;
		for(Node node : this.getNode()){
			y = Integer.parseInt(node.getY());
			if ( y < 0 ){
				if ( y < minY ){
					minY = y;
				}
				if ( Integer.parseInt(node.getX()) < minuxMinX ){
					minuxMinX = Integer.parseInt(node.getX());
				}
				
				if ( Integer.parseInt(node.getX()) > minuxMaxX ){
					minuxMaxX = Integer.parseInt(node.getX());
				}
			}
		}
		
		// No negative Y was found, so nothing moves.
		if ( minY == 0  ){
			// 不整合な移動座標はない
			return;
		} 
		
		// 負の値である座標をもとに表示移動させる
		for(Node node : this.getNode()){
			// Every node inside that X range moves down so the lowest negative Y ends at 30. With
			// minY = -50, a node at -50 goes to 30 and a node at 100 goes to 180; nodes outside
			// the range stay put.
			if ( minuxMinX <= Integer.parseInt(node.getX()) && Integer.parseInt(node.getX()) <= minuxMaxX){
				// X座標は同じ範囲内のみを対象とする
				node.setY(String.valueOf((Integer.parseInt(node.getY())-minY+30)));
			}
		}
	}
	
    /**
     * 配置座標位置が重複してしまっている場合にズレ調整する
     */
	public void checkDuplicatePosition(){
		
		// 判定用座標クラス
		final class NodeDuplicateCheckModel {
			
			/**
			 * Corners of a 40×40 box centred on the node's position.
			 */
			int minX;
			int maxX;
			int minY;
			int maxY;
			
			/**
			 * Position (100,100) gives the box X 80..120 and Y 80..120.
			 */
			NodeDuplicateCheckModel(Node node){
				int cx = Integer.parseInt(node.getX());
				int cy = Integer.parseInt(node.getY());
				// 判定は縦横ともに40の範囲
				minX = cx - 20;
				maxX = cx + 20;
				minY = cy - 20;
				maxY = cy + 20;
			}
			
			@Override
			public boolean equals(Object obj){
				// Two boxes count as equal when the other box's min corner or max corner lies
				// inside this one. ArrayList.contains calls equals on the probe, so each node's
				// box is tested against the corners of the boxes already collected.
				if (! (obj instanceof NodeDuplicateCheckModel) ){ return false; }
				
				NodeDuplicateCheckModel check = (NodeDuplicateCheckModel) obj;
				
				// (100,100) against (130,110): the other min corner (110,90) lies in 80..120 ×
				// 80..120, so they overlap. Against (141,100), both corners fall outside on X, so
				// they do not.
				if ( ( minX <= check.minX && check.minX <= maxX )
						&& ( minY <= check.minY && check.minY <= maxY ) ){
					return true;
				} else if ( (minX <= check.maxX && check.maxX <= maxX)
						&& (minY <= check.maxY && check.maxY <= maxY) ){
					return true;
				} else {
					return false;
				}
			}
			
			@Override
			public int hashCode(){
				// Sums the corners; List.contains relies only on equals, not on this hash.
				int prime = 31;
				int result = 17;
				result += prime * minX;
				result += prime * minY;
				result += prime * maxX;
				result += prime * maxY;
				return result;
			}
		}
		
		List<NodeDuplicateCheckModel> checkList = new ArrayList<NodeDuplicateCheckModel>();
		
		boolean recheckFlag = false;
		
		// 重複は右にずらす
		for ( Node node : this.getNode() ){
			NodeDuplicateCheckModel model = new NodeDuplicateCheckModel(node);
			// At the first overlap the current node moves 40 to the right and the scan stops.
			if ( !checkList.contains(model) ){
				checkList.add(model);
			} else {
				node.setX(String.valueOf((Integer.parseInt(node.getX())+40)));
				recheckFlag = true;
				break;
			}
		}
		
		
		// Each pass moves at most one node, so the recursion repeats full scans until a pass finds
		// no overlap.
		if ( recheckFlag ){
			//移動が入っている場合は重複している座標があるかもしれないので再チェック
			checkDuplicatePosition();
		}
	}
	
	
	
	
	
	
	
	
	
	
	//ここからgetter/setter
	
	/**
	 * @return id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id セットする id
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version セットする version
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @return routeId
	 */
	public String getRouteId() {
		return routeId;
	}
	/**
	 * @param routeId セットする routeId
	 */
	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
	/**
	 * @return routeVersionId
	 */
	public String getRouteVersionId() {
		return routeVersionId;
	}
	/**
	 * @param routeVersionId セットする routeVersionId
	 */
	public void setRouteVersionId(String routeVersionId) {
		this.routeVersionId = routeVersionId;
	}
	/**
	 * @return contentsId
	 */
	public String getContentsId() {
		return contentsId;
	}
	/**
	 * @param contentsId セットする contentsId
	 */
	public void setContentsId(String contentsId) {
		this.contentsId = contentsId;
	}
	/**
	 * @return contentsVersionId
	 */
	public String getContentsVersionId() {
		return contentsVersionId;
	}
	/**
	 * @param contentsVersionId セットする contentsVersionId
	 */
	public void setContentsVersionId(String contentsVersionId) {
		this.contentsVersionId = contentsVersionId;
	}
	/**
	 * @return defaultOrgz
	 */
	public DefaultOrgzInfo[] getDefaultOrgz() {
		return defaultOrgz;
	}
	/**
	 * @param defaultOrgz セットする defaultOrgz
	 */
	public void setDefaultOrgz(DefaultOrgzInfo[] defaultOrgz) {
		this.defaultOrgz = defaultOrgz;
	}
	/**
	 * @return comment
	 */
	public Comment[] getComment() {
		return comment;
	}
	/**
	 * @param comment セットする comment
	 */
	public void setComment(Comment[] comment) {
		this.comment = comment;
	}
	/**
	 * @param comment 追加する comment
	 */
	public void addComment(Comment comment) {
		// Appends by copying into an array one element longer; a null array starts a one-element
		// array.
		if(this.comment==null){
			this.comment = new Comment[]{comment};
			return;
		}
		Comment[] newComment = new Comment[this.comment.length+1];
		System.arraycopy(this.comment, 0, newComment, 0, this.comment.length);
		newComment[newComment.length-1] = comment;
		this.comment = newComment;
	}
	/**
	 * @return swimlaneInfo
	 */
	public Swimlane[] getSwimlaneInfo() {
		return swimlaneInfo;
	}
	/**
	 * @param swimlaneInfo セットする swimlaneInfo
	 */
	public void setSwimlaneInfo(Swimlane[] swimlaneInfo) {
		this.swimlaneInfo = swimlaneInfo;
	}
	/**
	 * @param swimlaneInfo 追加する swimlaneInfo
	 */
	public void addSwimlaneInfo(Swimlane swimlaneInfo) {
		// Same grow-by-one copy used for comments.
		if(this.swimlaneInfo==null){
			this.swimlaneInfo = new Swimlane[]{swimlaneInfo};
			return;
		}
		Swimlane[] newSwimlaneInfo = new Swimlane[this.swimlaneInfo.length+1];
		System.arraycopy(this.swimlaneInfo, 0, newSwimlaneInfo, 0, this.swimlaneInfo.length);
		newSwimlaneInfo[newSwimlaneInfo.length-1] = swimlaneInfo;
		this.swimlaneInfo = newSwimlaneInfo;
	}
	/**
	 * @return group
	 */
	public String[] getGroup() {
		return group;
	}
	/**
	 * @param group セットする group
	 */
	public void setGroup(String[] group) {
		this.group = group;
	}
	/**
	 * @return limitDate
	 */
	public Date getLimitDate() {
		return limitDate;
	}
	/**
	 * @param limitDate セットする limitDate
	 */
	public void setLimitDate(Date limitDate) {
		this.limitDate = limitDate;
	}
	/**
	 * @return startDate
	 */
	public Date getStartDate() {
		return startDate;
	}
	/**
	 * @param startDate セットする startDate
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	/**
	 * @return updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	/**
	 * @param updateDate セットする updateDate
	 */
	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}
	/**
	 * @return updateUser
	 */
	public String getUpdateUser() {
		return updateUser;
	}
	/**
	 * @param updateUser セットする updateUser
	 */
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	/**
	 * @return createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * @param createDate セットする createDate
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	/**
	 * @return createUser
	 */
	public String getCreateUser() {
		return createUser;
	}
	/**
	 * @param createUser セットする createUser
	 */
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	/**
	 * @return handleUser
	 */
	public MatterHandleUserInfo[] getHandleUser() {
		return handleUser;
	}
	/**
	 * @param handleUser セットする handleUser
	 */
	public void setHandleUser(MatterHandleUserInfo[] handleUser) {
		this.handleUser = handleUser;
	}
	/**
	 * @param handleUser 追加する handleUser
	 */
	public void addHandleUser(MatterHandleUserInfo handleUser) {
		// Same grow-by-one copy used for comments.
		if(this.handleUser==null){
			this.handleUser = new MatterHandleUserInfo[]{handleUser};
			return;
		}
		MatterHandleUserInfo[] newUser = new MatterHandleUserInfo[this.handleUser.length+1];
		System.arraycopy(this.handleUser, 0, newUser, 0, this.handleUser.length);
		newUser[newUser.length-1] = handleUser;
		this.handleUser = newUser;
	}
	/**
	 * @param handleUser 削除する handleUser
	 */
	public void deleteHandleUser(MatterHandleUserInfo handleUser) {
		// Removes every entry equal to the argument according to equals. A null array is left as
		// it is, and removing the last entry leaves an empty array, not null.
		if(this.handleUser==null){
			return;
		}

		List<MatterHandleUserInfo> newPluginInfo = new ArrayList<MatterHandleUserInfo>();
		for(MatterHandleUserInfo info : this.handleUser){
			if(!info.equals(handleUser)){
				newPluginInfo.add(info);
			}
		}
		this.handleUser = newPluginInfo.toArray(new MatterHandleUserInfo[0]);
	}

	/**
	 * @return enableLumpProcess
	 */
	public boolean isEnableLumpProcess() {
		return enableLumpProcess;
	}
	/**
	 * @param enableLumpProcess セットする enableLumpProcess
	 */
	public void setEnableLumpProcess(boolean enableLumpProcess) {
		this.enableLumpProcess = enableLumpProcess;
	}
	/**
	 * @return enableLumpConfirm
	 */
	public boolean isEnableLumpConfirm() {
		return enableLumpConfirm;
	}
	/**
	 * @param enableLumpConfirm セットする enableLumpConfirm
	 */
	public void setEnableLumpConfirm(boolean enableLumpConfirm) {
		this.enableLumpConfirm = enableLumpConfirm;
	}
	/**
	 * @return enableAttachFile
	 */
	public boolean isEnableAttachFile() {
		return enableAttachFile;
	}
	/**
	 * @param enableAttachFile セットする enableAttachFile
	 */
	public void setEnableAttachFile(boolean enableAttachFile) {
		this.enableAttachFile = enableAttachFile;
	}
	/**
	 * @return enableConfirmUserSetup
	 */
	public boolean isEnableConfirmUserSetup() {
		return enableConfirmUserSetup;
	}
	/**
	 * @param enableConfirmUserSetup セットする enableConfirmUserSetup
	 */
	public void setEnableConfirmUserSetup(boolean enableConfirmUserSetup) {
		this.enableConfirmUserSetup = enableConfirmUserSetup;
	}
	/**
	 * @return enableConfirm4CompleteMatter
	 */
	public boolean isEnableConfirm4CompleteMatter() {
		return enableConfirm4CompleteMatter;
	}
	/**
	 * @param enableConfirm4CompleteMatter セットする enableConfirm4CompleteMatter
	 */
	public void setEnableConfirm4CompleteMatter(boolean enableConfirm4CompleteMatter) {
		this.enableConfirm4CompleteMatter = enableConfirm4CompleteMatter;
	}
	/**
	 * @return enableAutoProcess
	 */
	public boolean isEnableAutoProcess() {
		return enableAutoProcess;
	}
	/**
	 * @param enableAutoProcess セットする enableAutoProcess
	 */
	public void setEnableAutoProcess(boolean enableAutoProcess) {
		this.enableAutoProcess = enableAutoProcess;
	}
	/**
	 * @return autoProcessLimitDay
	 */
	public String getAutoProcessLimitDay() {
		return autoProcessLimitDay;
	}
	/**
	 * @param autoProcessLimitDay セットする autoProcessLimitDay
	 */
	public void setAutoProcessLimitDay(String autoProcessLimitDay) {
		this.autoProcessLimitDay = autoProcessLimitDay;
	}
	/**
	 * @return autoProcessLimitType
	 */
	public String getAutoProcessLimitType() {
		return autoProcessLimitType;
	}
	/**
	 * @param autoProcessLimitType セットする autoProcessLimitType
	 */
	public void setAutoProcessLimitType(String autoProcessLimitType) {
		this.autoProcessLimitType = autoProcessLimitType;
	}
	/**
	 * @return enableAutoPress
	 */
	public boolean isEnableAutoPress() {
		return enableAutoPress;
	}
	/**
	 * @param enableAutoPress セットする enableAutoPress
	 */
	public void setEnableAutoPress(boolean enableAutoPress) {
		this.enableAutoPress = enableAutoPress;
	}
	/**
	 * @return autoPressLimitDay
	 */
	public String getAutoPressLimitDay() {
		return autoPressLimitDay;
	}
	/**
	 * @param autoPressLimitDay セットする autoPressLimitDay
	 */
	public void setAutoPressLimitDay(String autoPressLimitDay) {
		this.autoPressLimitDay = autoPressLimitDay;
	}
	/**
	 * @return enableAsyncProcess
	 */
	public boolean isEnableAsyncProcess() {
		return enableAsyncProcess;
	}
	/**
	 * @param enableAsyncProcess セットする enableAsyncProcess
	 */
	public void setEnableAsyncProcess(boolean enableAsyncProcess) {
		this.enableAsyncProcess = enableAsyncProcess;
	}
	/**
	 * @return calendarId
	 */
	public String getCalendarId() {
		return calendarId;
	}
	/**
	 * @param calendarId セットする calendarId
	 */
	public void setCalendarId(String calendarId) {
		this.calendarId = calendarId;
	}
	/**
	 * @return calendarHolidayType
	 */
	public String getCalendarHolidayType() {
		return calendarHolidayType;
	}
	/**
	 * @param calendarHolidayType セットする calendarHolidayType
	 */
	public void setCalendarHolidayType(String calendarHolidayType) {
		this.calendarHolidayType = calendarHolidayType;
	}
	/**
	 * @return extensionProcess
	 */
	public Map<String, PluginInfo[]> getExtensionProcess() {
		return extensionProcess;
	}
	/**
	 * @param extensionProcess セットする extensionProcess
	 */
	public void setExtensionProcess(Map<String, PluginInfo[]> extensionProcess) {
		this.extensionProcess = extensionProcess;
	}
	/**
	 * @param mailInfo セットする mailInfo
	 */
	public void setMailInfo(MailInfo[] mailInfo) {
		this.mailInfo = mailInfo;
	}
	/**
	 * @return mailInfo
	 */
	public MailInfo[] getMailInfo() {
		return mailInfo;
	}

	/**
	 * @return mailInfo
	 */
	public MailInfo[] getMailInfo(String classify) {
		// Keeps entries whose classify equals the request or does not map to a known MailType. The
		// first entry per id wins, and classify must not be null.
		if(this.mailInfo==null){
			return null;
		}
		List<MailInfo> infos = new ArrayList<MailInfo>();
		List<String> mailIds = new ArrayList<String>();
		for(MailInfo mailInfo : this.mailInfo){
			if(!(classify.equals(mailInfo.getClassify()) ||
					(MailType.getEnum(mailInfo.getClassify()) == null))){
				continue;
			}
			if(mailIds.contains(mailInfo.getId())){
				continue;
			} else {
				mailIds.add(mailInfo.getId());
				infos.add(mailInfo);
			}
		}
		return infos.toArray(new MailInfo[0]);
	}

	/**
	 * @param imboxInfo セットする imboxInfo
	 */
	public void setImBoxInfo(ImBoxInfo[] imboxInfo) {
		this.imboxInfo = imboxInfo;
	}
	/**
	 * @return imboxInfo
	 */
	public ImBoxInfo[] getImBoxInfo() {
		return imboxInfo;
	}

	/**
	 * @return imboxInfo
	 */
	public ImBoxInfo[] getImBoxInfo(String classify) {
		// Same selection as getMailInfo(String), using ImBoxType for the known classifications.
		if(this.imboxInfo==null){
			return null;
		}
		List<ImBoxInfo> infos = new ArrayList<ImBoxInfo>();
		List<String> imboxIds = new ArrayList<String>();
		for(ImBoxInfo imboxInfo : this.imboxInfo){
			if(!(classify.equals(imboxInfo.getClassify()) ||
					(ImBoxType.getEnum(imboxInfo.getClassify()) == null))){
				continue;
			}
			if(imboxIds.contains(imboxInfo.getId())){
				continue;
			} else {
				imboxIds.add(imboxInfo.getId());
				infos.add(imboxInfo);
			}
		}
		return infos.toArray(new ImBoxInfo[0]);
	}

	/**
	 * @return pageInfo
	 */
	public PageInfo[] getPageInfo() {
		return pageInfo;
	}
	/**
	 * @param pageInfo セットする pageInfo
	 */
	public void setPageInfo(PageInfo[] pageInfo) {
		this.pageInfo = pageInfo;
	}
	/**
	 * @return node
	 */
	public Node[] getNode() {
		// Returns the array held by this flow itself, so changing its elements changes the flow.
		return node;
	}
	/**
	 * @param node セットする node
	 */
	public void setNode(Node[] node) {
		this.node = node;
	}
	/**
	 * @return listener
	 */
	public Map<String, PluginInfo[]> getListener() {
		return listener;
	}
	/**
	 * @param listener セットする listener
	 */
	public void setListener(Map<String, PluginInfo[]> listener) {
		this.listener = listener;
	}
	/**
	 * @return the updateFlowArrange
	 */
	public boolean isUpdateFlowArrange() {
		return updateFlowArrange;
	}
	/**
	 * @param updateFlowArrange the updateFlowArrange to set
	 */
	public void setUpdateFlowArrange(boolean updateFlowArrange) {
		this.updateFlowArrange = updateFlowArrange;
	}

	@Override
	protected Flow clone() {
		try {
			// Because the class implements Cloneable, Object.clone does not throw here, and the
			// null in the catch branch is never returned.
			return (Flow) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
}
