package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.RouteType;
import jp.co.eldeto.foundation.workflow.code.VersionStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * フローデータオブジェクト
 */
public class FlowDataManager extends AbstractBase {

	/**
	 *  指定したルートのノード情報を取得します。
	 *  (指定されたルートにテンプレートノードがあった場合はルートテンプレートのノードとも結合します)
	 *  
	 *  @param routeManager 　フロールート・フロールートテンプレートに関する一覧の取得/作成/削除を行う
	 *
	 *  @param route      　　フロールートデータモデル
	 *  @param model          フローの一覧
	 *  
	 *  @return  ノードの配列(ノードIDが重複した場合はnull)
	 *  @throws WorkflowException 
	 */
	private RouteNodeDataModel[] getRouteNodeDataWithRoute(
			RouteDataManager routeManager,
			RouteDetailDataModel route,
			FlowDetailDataModel model) throws WorkflowException
	{
		String localeId = model.getLocaleId();
		String nodeTemplate = NodeType.nodeTyp_Template.toString();
		RouteNodeDataModel[] routeNodes = routeManager.getRouteNodeData(route);
		if(routeNodes == null){
			routeNodes = new RouteNodeDataModel[0];
		}
		Map<String,RouteNodeDataModel> hashNode = new HashMap<String,RouteNodeDataModel>();
		List<RouteNodeDataModel> arrayNodes = new ArrayList<RouteNodeDataModel>();

		// Keyed by the ID of a node that comes later in the route; the value maps an old
		// previous-node ID to its replacement. It is filled when a template node is expanded and
		// used when that later node is reached, so it only takes effect if the later node appears
		// after the template node in routeNodes.
		Map<String,Map<String,String>> prevNodeReplaceMap = new HashMap<String,Map<String,String>>();
		for (RouteNodeDataModel routeNode : routeNodes)
		{
			String nodeId = routeNode.getNodeId();
			String nodeType = routeNode.getNodeType();

			if (hashNode.containsKey(nodeId)) // ありえないエラー
			{
				//ノードIDが重複しています。データの管理方法を見直してください。
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2273"));
				return null;
			}

			hashNode.put(nodeId, routeNode);
			arrayNodes.add(routeNode);

			// 前のノードで、テンプレートノードのある場合、それを置き換えるための準備をします。
			Map<String,String> prevNodeMap = prevNodeReplaceMap.get(nodeId);
			if (prevNodeMap != null && prevNodeMap.size() > 0)
			{
				String[] prevNodeIds = routeNode.getPreviousNodeIds();
				if (prevNodeIds != null)
				{
					// 前のノードIDで、テンプレートノードは新しく振り替えられたIDを設定する
					for (int i = 0, n = prevNodeIds.length; i < n; i++)
					{
						if (prevNodeMap.containsKey(prevNodeIds[i]))
						{
							prevNodeIds[i] = prevNodeMap.get(prevNodeIds[i]);
						}
					}
				}

				// ノードデータを上書きする
				routeNode.setPreviousNodeIds(prevNodeIds);
			}

			if(nodeTemplate.equals(nodeType)){
				String routeTemplateId = routeNode.getRouteTemplateId();

				// A template node without a template ID, or whose template has no route or no
				// nodes, is kept as a plain node, and its links are left unchanged.
				if(routeTemplateId==null || routeTemplateId.isEmpty()){ //テンプレートIDのないテンプレートノードは無視する
					continue;
				}

				// テンプレートルートデータを取得します。
				RouteDetailDataModel[] templateRoutes = routeManager.getRouteDetailDataListWithLocale(routeTemplateId, localeId);

				// Only the first route detail returned for the template is expanded; any other
				// versions are ignored.
				if (templateRoutes.length == 0) {continue;} // テンプレートデータが存在しない場合は無視します。

				// テンプレートノードデータを取得します。
				RouteNodeDataModel[] templateNodes = routeManager.getRouteNodeData(templateRoutes[0]);

				if(templateNodes==null || templateNodes.length == 0){//要素数がない場合は無視
					continue;
				}

				for (RouteNodeDataModel templateNode : templateNodes)
				{
					// Template node IDs are prefixed with the outer template node's ID, so two
					// templates can be used in one route without their node IDs clashing. A clash
					// with an ID already seen still aborts the whole method with null.
					String templateNodeId = WorkflowUtil.getTemplateOuterNodeId(nodeId, templateNode.getNodeId());
					if(hashNode.containsKey(templateNodeId)){ // ありえないエラー
						//ノードIDが重複しています。データの管理方法を見直してください。
						WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2273"));
						return null;
					}

					// Renames the template node itself, so later calls that share this instance
					// would see the new ID.
					templateNode.setNodeId(templateNodeId);
					hashNode.put(templateNodeId,templateNode);
					arrayNodes.add(templateNode);

					String[] prevNodeIds = templateNode.getPreviousNodeIds();
					
					if(prevNodeIds != null)
					{
						for (int i=0,n=prevNodeIds.length;i<n;i++)
						{
							// Links inside the template are renamed the same way, which keeps the
							// template's internal chain intact. The first node's previous IDs and
							// the last node's next IDs are overwritten below.
							prevNodeIds[i] = WorkflowUtil.getTemplateOuterNodeId(nodeId, prevNodeIds[i]);
						}
					}

					String[] nextNodeIds = templateNode.getNextNodeIds();
					if (nextNodeIds != null)
					{
						for (int i=0,n=nextNodeIds.length;i<n;i++)
						{
							nextNodeIds[i] = WorkflowUtil.getTemplateOuterNodeId(nodeId, nextNodeIds[i]);
						}
					}
				}

				// cnt is always at least 1 here, because an empty template has already been
				// skipped above.
				int cnt = templateNodes.length;
				if (cnt > 0)
				{
					// Assumes the template's nodes are returned in route order, with the entry
					// node first and the exit node last.
					RouteNodeDataModel firstNode = templateNodes[0];
					RouteNodeDataModel lastNode = templateNodes[cnt - 1];

					// Reads only the first next-node ID of the template node and throws if
					// getNextNodeIds() is null or empty. Every node after the template node inside
					// the main route is therefore rewired to the template's last node.
					String nextNodeId = routeNode.getNextNodeIds()[0];
					// テンプレートの最初と最後でつなぐノードを変更します
					// 本体の最初と最後のノードとの接続を変更します
					// 変更する前のノードを一時的に保持しておき、その次（本体の次）のノードに適用します
					Map<String,String> targetNodeNewPrevIdMap = prevNodeReplaceMap.get(nextNodeId);
					if (targetNodeNewPrevIdMap == null)
					{
						targetNodeNewPrevIdMap = new HashMap<String,String>();
					}
					// 変更に使うMapにセットします
					// 元のIDと新しいID
					targetNodeNewPrevIdMap.put(routeNode.getNodeId(), lastNode.getNodeId());
					prevNodeReplaceMap.put(nextNodeId, targetNodeNewPrevIdMap);

					// テンプレートノードの本来の次ノードを保持しておく
					String[] nextNodeIds = routeNode.getNextNodeIds();

					// 最初と最後を セットする
					String [] templateNextNodeIds = new String[1];
					templateNextNodeIds[0] = firstNode.getNodeId();
					// The template node now leads into the template's first node. The template's
					// last node takes over the template node's original next IDs, so the expanded
					// nodes sit between the template node and its successor.
					routeNode.setNextNodeIds(templateNextNodeIds);
					firstNode.setPreviousNodeIds(new String []{routeNode.getNodeId()});
					lastNode.setNextNodeIds(nextNodeIds);
				}
			}
		}

		// The order is: route nodes in their original order, with each template's nodes inserted
		// directly after its template node.
		RouteNodeDataModel[] nodes = new RouteNodeDataModel[arrayNodes.size()];
		nodes = arrayNodes.toArray(nodes);
		return nodes;
	}

	/**
	 *  フロー詳細情報の取得
	 *  コンテンツを元にフロー詳細情報の取得を行い、有効なコンテンツ・ルートを持つものを返します。
	 *  
	 *  @param  contentsManager 　コンテンツの情報オブジェクト
	 *  @param  routeManager 　　　ルートの情報オブジェクト
	 *  
	 *  @param  models フローサブシステムのコンテンツ詳細情報モデル
	 * 
	 *  @return フローサブシステムのフロー詳細情報
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private FlowDetailDataModel[] adjustFlowDetailDataChildWithContents(
	      ContentsDataManager contentsManager,
	      RouteDataManager routeManager,
	      ContentsDetailDataModel[] models
	      ) throws WorkflowException, IOException
	{
		Map<String,String> hashContents = new HashMap<String,String>();
		Map<String,FlowDetailDataModel> hashFlow = new HashMap<String,FlowDetailDataModel>();
		List<FlowDetailDataModel> array = new ArrayList<FlowDetailDataModel>();

		for (ContentsDetailDataModel contents : models)
		{
			String contentsId = contents.getContentsId();
			String localeId = contents.getLocaleId();
			// A newline separates the parts of the key so that different ID and locale pairs
			// cannot join into the same string. Each contents and locale pair is looked up only
			// once.
			String key = contentsId + "\n" + localeId;
			if(!hashContents.containsKey(key))
			{
				hashContents.put(key,key);
				FlowDetailDataModel[] flows = this.getFlowDetailDataWithContents(contentsId);
				if(flows!=null)
				{
					for (FlowDetailDataModel flow : flows)
					{
						// Only flows in the same locale as the contents are kept. A flow reached
						// through several contents is stored once, under its flow ID, version and
						// locale.
						if(localeId.equals(flow.getLocaleId()))
						{
							key = flow.getFlowId()+"\n"+flow.getFlowVersionId()+"\n"+flow.getLocaleId();
							hashFlow.put(key,flow);
						}
					}
				}
			}
		}

		FlowDetailDataModel[] flows = new FlowDetailDataModel[hashFlow.size()];
		flows = hashFlow.values().toArray(flows);

		// This call clears the enabled contents and route IDs on every flow and sets them again
		// only where a valid combination is found. The filter below relies on that.
		this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, flows);

		for (FlowDetailDataModel flow : flows) {
			String enabledContentsId = flow.getEnabledContentsId();
			String enabledRouteId = flow.getEnabledRouteId();
			if (enabledContentsId != null && ! enabledContentsId.isEmpty() && enabledRouteId != null && ! enabledRouteId.isEmpty()) {
				array.add(flow);
			}
		}
		flows = new FlowDetailDataModel[array.size()];
		flows = array.toArray(flows);
		return flows;
	}

	/**
	 *  フロー詳細情報の取得
	 *  ルートを元にフロー詳細情報の取得を行い、有効なコンテンツ・ルートを持つものを返します。
	 *  
	 *  @param  contentsManager 　コンテンツの情報オブジェクト
	 *  @param  routeManager 　　　ルートの情報オブジェクト
	 *  
	 *  @param  models フローサブシステムのルート詳細情報モデル
	 * 
	 *  @return フローサブシステムのフロー詳細情報
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private FlowDetailDataModel[] adjustFlowDetailDataChildWithRoute(
	      ContentsDataManager contentsManager,
	      RouteDataManager routeManager,
	      RouteDetailDataModel[] models
	      ) throws WorkflowException, IOException
	{
		Map<String,RouteDataModel> hashRoute = new HashMap<String,RouteDataModel>();
		Map<String,FlowDetailDataModel> hashFlow = new HashMap<String,FlowDetailDataModel>();
		List<FlowDetailDataModel> array = new ArrayList<FlowDetailDataModel>();
		String routeTypeNormal = RouteType.routeTyp_Usually.toString();
		String routeTypeTemplate = RouteType.routeTyp_Tmp.toString();

		for (RouteDetailDataModel route : models)
		{
			String routeId = route.getRouteId();
			String localeId = route.getLocaleId();
			String key = routeId + "\n" + localeId;
			if(!hashRoute.containsKey(key))// ルートの重複チェック
			{
				//ルート情報の取得
				RouteDataModel baseRoute = routeManager.getRouteDataWithLocale(routeId, localeId);
				if(baseRoute!=null)
				{
					hashRoute.put(key,baseRoute);

					// ルートのタイプにより、フローを取得
					FlowDetailDataModel[] flows = null;

					// Routes that are neither normal nor template contribute no flows.
					if(routeTypeNormal.equals(baseRoute.getRouteType()))
					{
						flows = this.getFlowDetailDataWithRoute(routeId);
					}
					else if(routeTypeTemplate.equals(baseRoute.getRouteType()))
					{
						flows = this.getFlowDetailDataWithRouteTemplate(routeId);
					}

					if(flows!=null)
					{
						for (FlowDetailDataModel flow : flows)
						{
							if(localeId.equals(flow.getLocaleId()))
							{
								key = flow.getFlowId()+"\n"+flow.getFlowVersionId()+"\n"+flow.getLocaleId();
								hashFlow.put(key,flow);
							}
						}
					}
				}
			}
		}

		FlowDetailDataModel[] flows = new FlowDetailDataModel[hashFlow.size()];
		flows = hashFlow.values().toArray(flows);

		this.adjustFlowDetailDataChildWithFlow(contentsManager, routeManager, flows);

		for (FlowDetailDataModel flow : flows) {
			String enabledContentsId = flow.getEnabledContentsId();
			String enabledRouteId = flow.getEnabledRouteId();
			if (enabledContentsId != null && ! enabledContentsId.isEmpty() && enabledRouteId != null && ! enabledRouteId.isEmpty()) {
				array.add(flow);
			}
		}
		flows = new FlowDetailDataModel[array.size()];
		flows = array.toArray(flows);
		return flows;
	}

	/**
	 *  フロー詳細情報ごとに、期間の重なるコンテンツとルートの組み合わせで協調情報を調整します。
	 *  有効な組み合わせがあった場合は、有効なコンテンツID・ルートIDをセットします。
	 *  どの組み合わせでも使われなくなったルート置換属性は削除します。
	 *  
	 *  @param  contentsManager 　コンテンツの情報オブジェクト
	 *  @param  routeManager 　　　ルートの情報オブジェクト
	 *  
	 *  @param  models フローサブシステムのフロー詳細情報
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private void adjustFlowDetailDataChildWithFlow(
			ContentsDataManager contentsManager,
			RouteDataManager routeManager,
			FlowDetailDataModel[] models
			) throws WorkflowException, IOException
	{
		Identifier identifier = new Identifier();
		Map<String,NodeAttributeCooperationDataModel> hashAttribute = new HashMap<String,NodeAttributeCooperationDataModel>();
		Map<String,String> hashNo = new HashMap<String,String>();
		Map<String,String> hashValue = new HashMap<String,String>();
		String attributeTypeTemplate = AttributeType.attrTyp_replaceRoute.toString();
		String systemDisabled = VersionStatus.versionStatus_SystemDisabled.toString();

		for (FlowDetailDataModel model : models)
		{
			// The enabled IDs are reset first, so a flow that is system-disabled, or has no
			// overlapping combination, ends up with empty IDs.
			model.setEnabledContentsId("");
			model.setEnabledRouteId("");
			String flowId = model.getFlowId();
			String flowVersionId = model.getFlowVersionId();
			String localeId = model.getLocaleId();

			// 削除候補となるルート置換属性を集めます
			NodeAttributeCooperationDataModel[] attributes = this.getNodeAttributeCooperationDataForAdjust(flowId, flowVersionId, localeId, attributeTypeTemplate);
			if(attributes!=null)
			{
				for (NodeAttributeCooperationDataModel attribute : attributes)
				{
					String key = attribute.getFlowId()+"\n"+attribute.getFlowVersionId()+"\n"
							+attribute.getContentsVersionId()+"\n"+attribute.getRouteVersionId()+"\n"
							+attribute.getNodeId()+"\n"+attribute.getLocaleId()+"\n"
							+attribute.getAttributeType()+"\n"+attribute.getAttributeKey();
					hashAttribute.put(key,attribute);
				}
			}

			if(!systemDisabled.equals(model.getVersionStatus()))
			{
				boolean isNullFlows = model.getFlows()==null;
				boolean isNullNodes = model.getNodes()==null;
				String contentsId = model.getContentsId();
				ContentsDetailDataModel[] contents = contentsManager.getContentsDetailDataListWithLocale(contentsId, localeId);
				String routeId = model.getRouteId();
				RouteDetailDataModel[] routes = routeManager.getRouteDetailDataListWithLocale(routeId, localeId);
				String flowStartDate = model.getStartDate();
				String flowLimitDate = model.getLimitDate();
				int ret = 0;
				// Each contents version is paired with each route version. A pair is skipped if
				// either version is system-disabled.
				for (ContentsDetailDataModel content : contents)
				{
					for (RouteDetailDataModel route : routes)
					{
						String contentsVersionStatus = content.getVersionStatus();
						if(systemDisabled.equals(contentsVersionStatus))
						{
							continue;
						}
						String routeVersionStatus = route.getVersionStatus();
						if(systemDisabled.equals(routeVersionStatus))
						{
							continue;
						}
						// フローとコンテンツの期間が重なるか
						String contentsStartDate = content.getStartDate();
						String contentsLimitDate = content.getLimitDate();
						// The flow period and the contents period must overlap, with the end
						// points counted as inside. For example, a flow running 1 to 10 and
						// contents running 10 to 20 are accepted.
						if(compareToDate(flowStartDate, contentsLimitDate)>0 || compareToDate(flowLimitDate, contentsStartDate)<0)
						{
							continue;
						}
						// フロー・コンテンツとルートの期間が重なるか
						String routeStartDate = route.getStartDate();
						String routeLimitDate = route.getLimitDate();
						// The route period must overlap both the flow period and the contents
						// period.
						if(compareToDate(flowStartDate, routeLimitDate)<=0
								&& compareToDate(flowLimitDate, routeStartDate)>=0
								&& compareToDate(contentsStartDate, routeLimitDate)<=0
								&& compareToDate(contentsLimitDate, routeStartDate)>=0)
						{
							RouteNodeDataModel[] routeNodes = this.getRouteNodeDataWithRoute(routeManager, route, model);
							model.setFlowId(flowId);
							model.setFlowVersionId(flowVersionId);
							// The version IDs are cleared and the flow ID, version and locale are
							// restored before each pair is adjusted, so values from the previous
							// pair do not leak into this one.
							model.setContentsVersionId(null);
							model.setRouteVersionId(null);
							model.setLocaleId(localeId);
							ret |= this.adjustFlowCooperationData(identifier, model, content, route);
							ret |= this.adjustNodeCooperationData(identifier, hashNo, hashValue, model, content, route, routeNodes);
							this.adjustFlowDetailDataChildWithFlowDeleteAttribute(hashAttribute, model, content, route);
						}
					}
				}
				// ret is an OR of flags from the adjust calls; any nonzero result marks the flow
				// as having valid contents and route.
				if(ret>=1)
				{
					model.setEnabledContentsId(contentsId);
					model.setEnabledRouteId(routeId);
				}
				// When nothing was adjusted, lists that were loaded lazily during this pass are
				// dropped again, so a model that arrived with null lists keeps them null.
				if(ret==0 && isNullFlows)
				{
					model.setFlows(null);
				}
				if(ret==0 && isNullNodes)
				{
					model.setNodes(null);
				}
			}
		}

		// 使われなくなった属性を削除します
		if(hashAttribute.size()>0)
		{
			NodeAttributeCooperationDataModel[] attributes = new NodeAttributeCooperationDataModel[hashAttribute.size()];
			attributes = hashAttribute.values().toArray(attributes);
			this.deleteNodeAttributeCooperationData(attributes);
		}
	}

	/**
	 *  指定されたコンテンツ・ルートのバージョンで使われている属性を、削除候補から外します。
	 *  
	 *  @param  hashAttribute 削除候補の属性
	 *  @param  model         フロー詳細情報
	 *  @param  contents      コンテンツ詳細情報
	 *  @param  route         ルート詳細情報
	 *  @throws WorkflowException 
	 */
	private void adjustFlowDetailDataChildWithFlowDeleteAttribute(
			Map<String,NodeAttributeCooperationDataModel> hashAttribute,
			FlowDetailDataModel model,
			ContentsDetailDataModel contents,
			RouteDetailDataModel route
			) throws WorkflowException
	{
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId = route.getRouteVersionId();
		NodeCooperationDataModel[] nodes = model.getNodes();
		if(nodes==null)
		{
			return;
		}
		for (NodeCooperationDataModel node : nodes)
		{
			// Only attributes that belong to this exact contents version and route version pair
			// are protected from deletion.
			if(contentsVersionId.equals(node.getContentsVersionId()) && routeVersionId.equals(node.getRouteVersionId()))
			{
				NodeAttributeCooperationDataModel[] attributes = node.getAttributes();
				if(attributes!=null)
				{
					for (NodeAttributeCooperationDataModel attribute : attributes)
					{
						if(contentsVersionId.equals(attribute.getContentsVersionId()) && routeVersionId.equals(attribute.getRouteVersionId()))
						{
							String key = attribute.getFlowId()+"\n"+attribute.getFlowVersionId()+"\n"
									+attribute.getContentsVersionId()+"\n"+attribute.getRouteVersionId()+"\n"
									+attribute.getNodeId()+"\n"+attribute.getLocaleId()+"\n"
									+attribute.getAttributeType()+"\n"+attribute.getAttributeKey();
							// The key has the same field order as the candidate key built in
							// adjustFlowDetailDataChildWithFlow; the two must stay in step, or
							// used attributes would be deleted.
							if(hashAttribute.containsKey(key))
							{
								hashAttribute.remove(key);
							}
						}
					}
				}
			}
		}
	}

	/**
	 *  フロー協調情報を、指定されたコンテンツ・ルートのバージョンに合わせて調整します。
	 *  該当するバージョンの協調情報がない場合は、同じコンテンツバージョンの協調情報から複製します。
	 *  
	 *  @param  identifier  識別子
	 *  @param  model       フロー詳細情報
	 *  @param  contents    コンテンツ詳細情報
	 *  @param  route       ルート詳細情報
	 *  
	 *  @return 複製した場合は2、それ以外は0
	 *  @throws WorkflowException 
	 *  @throws IOException 
	 */
	private int adjustFlowCooperationData(
			Identifier identifier,
			FlowDetailDataModel model,
			ContentsDetailDataModel contents,
			RouteDetailDataModel route
			) throws WorkflowException, IOException
	{
		int ret = 0;
		String flowId = model.getFlowId();
		String flowVersionId = model.getFlowVersionId();
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId = route.getRouteVersionId();
		FlowCooperationDataModel[] flows = model.getFlows();
		// Cooperation data is loaded on first use and stored on the model, so later pairs reuse it
		// and see earlier changes.
		if(flows==null){
			flows = this.getFlowCooperationDataListFamily(flowId, flowVersionId);
			model.setFlows(flows);
		}
		List<FlowCooperationDataModel> arrayFlow = new ArrayList<FlowCooperationDataModel>();
		List<FlowCooperationDataModel> arraySelf = new ArrayList<FlowCooperationDataModel>();
		List<FlowCooperationDataModel> arrayBase = new ArrayList<FlowCooperationDataModel>();
		// arraySelf holds entries for exactly this contents and route version. arrayBase holds
		// entries for the same contents version but another route version. arrayFlow keeps
		// everything except arraySelf.
		if(flows != null){
			for (FlowCooperationDataModel flow : flows){
				if(contentsVersionId.equals(flow.getContentsVersionId())){
					if(routeVersionId.equals(flow.getRouteVersionId())){
						arraySelf.add(flow);
					}else{
						arrayFlow.add(flow);
						arrayBase.add(flow);
					}
				}else{
					arrayFlow.add(flow);
				}
			}
		}
		// Copying happens only when this pair has no data of its own and the same contents version
		// exists under another route version.
		if(arraySelf.size()==0&&arrayBase.size()>0){
		
			// 基準となる ルートバージョンIDを取得
			String srcRouteVersionId = arrayBase.get(0).getRouteVersionId();
			for (FlowCooperationDataModel flow : arrayBase){
				// 基準となる ルートバージョンIDのフロー協調情報以外は、何もしない
				if (!srcRouteVersionId.equals(flow.getRouteVersionId()))
				{
					continue;
				}
				String cooperationType = flow.getCooperationType();
				FlowCooperationDataModel cloneFlow = new FlowCooperationDataModel();
				cloneFlow.setFlowId(flowId);
				cloneFlow.setFlowVersionId(flowVersionId);
				cloneFlow.setContentsVersionId(contentsVersionId);
				cloneFlow.setRouteVersionId(routeVersionId);
				cloneFlow.setCooperationType(cooperationType);
				FlowCooperationDetailDataModel[] details = flow.getDetails();
				if(details!=null){
					FlowCooperationDetailDataModel[] cloneDetails = new FlowCooperationDetailDataModel[details.length];
				    int i=0;
					for (FlowCooperationDetailDataModel detail : details){
						String no = detail.getNo();
						String cooperationClassify = detail.getCooperationClassify();
						String cooperationId = detail.getCooperationId();
						String emptyFlag = detail.getEmptyFlag();

						FlowCooperationDetailDataModel cloneDetail = new FlowCooperationDetailDataModel();
						cloneDetail.setNo(no);
						cloneDetail.setFlowId(flowId);
						cloneDetail.setFlowVersionId(flowVersionId);
						cloneDetail.setContentsVersionId(contentsVersionId);
						cloneDetail.setRouteVersionId(routeVersionId);
						cloneDetail.setCooperationType(cooperationType);
						cloneDetail.setCooperationClassify(cooperationClassify);
						cloneDetail.setCooperationId(cooperationId);
						cloneDetail.setEmptyFlag(emptyFlag);
						cloneDetails[i++] = cloneDetail;
					}
					cloneFlow.setDetails(cloneDetails);
				}
				arrayFlow.add(cloneFlow);
				// Returns 2 when at least one copy was made. Otherwise the pair's own entries are
				// appended unchanged and 0 is returned.
				ret |= 2;
			}
		}else{
			arrayFlow.addAll(arraySelf);
		}
		flows = new FlowCooperationDataModel[arrayFlow.size()];
		flows = arrayFlow.toArray(flows);
		model.setFlows(flows);
		return ret;
	}


}
