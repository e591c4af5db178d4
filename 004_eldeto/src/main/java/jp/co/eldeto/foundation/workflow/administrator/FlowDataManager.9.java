package jp.co.eldeto.foundation.workflow.administrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDefaultOrgzDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowHandleUserDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;

public class FlowDataManager extends AbstractBase {

//■フロー詳細情報
	/**
	 * 子情報を削除 (フロー情報)
	 * @param model フロー定義データ（検索結果）
	 * @param deleteFlag trueの場合、model内のdetails配列の有無にかかわらず削除する
	 * @return true
	 * @throws WorkflowException
	 */
	private boolean deleteFlowDataChild(FlowDataModel model, boolean deleteFlag) throws WorkflowException{
		// The key fields are read first, because the new detail model below is built from them
		// alone.
		String flowId		=model.getFlowId();
		String localeId	=model.getLocaleId();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setLocaleId(localeId);

		//子情報 (フロー詳細情報)
		if(deleteFlag || model.getDetails() != null){
			FlowDetailDataModel detail=new FlowDetailDataModel();
			//削除のため、子情報を指定する
			detail.setFlowId(flowId);
			detail.setLocaleId(localeId);
			// checkParent is passed as true, so node details are deleted only when the flow detail
			// count for this locale equals the count for every locale.
			if(this.deleteFlowDetailDataChild(detail,true,true)){
				this.deleteFlowDetailData(detail);
			}
		}

		// Always true. Whether the child rows were actually removed is not reported.
		return true;
	}

//■フロー詳細情報詳細（子データをセット　取得系）(フロー詳細情報)
	/**
	 * 子情報をセット (フロー詳細情報)
	 * @param model フロー定義詳細データ（検索結果）
	 * @throws WorkflowException
	 */
	private void setFlowDetailDataChild(FlowDetailDataModel model) throws WorkflowException{
		//子情報をセットせずに返す
		if(model == null){ return; }

		// All child lookups below use these keys. A null model returns before any lookup is made.
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String localeId					=model.getLocaleId();

		//子情報 (フロー利用者情報)
		FlowHandleUserDataModel[] handleUsers=this.getFlowHandleUserData(flowId,flowVersionId);
		model.setHandleUsers(handleUsers);

		//子情報 (フロー既定組織情報)
		FlowDefaultOrgzDataModel[] defaultOrgzs=this.getFlowDefaultOrgzData(flowId,flowVersionId);
		model.setDefaultOrgzs(defaultOrgzs);

		//子情報 (フロー協調情報[フロー])
		FlowCooperationDataModel[] flows=null;
		// Both version IDs must be non-empty to select the single matching contents and route
		// pair. Otherwise every cooperation row of the flow version is loaded.
		if(
			(contentsVersionId != null && !contentsVersionId.isEmpty()) &&
			(routeVersionId != null && !routeVersionId.isEmpty())
		){
			//親情報 (フロー協調情報[フロー])
			flows=this.getFlowCooperationDataFamily(flowId,flowVersionId,contentsVersionId,routeVersionId);
			model.setFlows(flows);
		}else{
			flows=this.getFlowCooperationDataListFamily(flowId,flowVersionId);
			model.setFlows(flows);
		}

		//子情報 (ノード協調情報[タイトル])
		NodeCooperationDataModel[] nodes=null;
		// The same rule applies to nodes, and the locale narrows the titles in either branch.
		if(
			(contentsVersionId != null && !contentsVersionId.isEmpty()) &&
			(routeVersionId != null && !routeVersionId.isEmpty())
		){
			//親情報 (ノード協調情報[タイトル])
			nodes=this.getNodeCooperationDataFamilyWithLocale(flowId,flowVersionId,contentsVersionId,routeVersionId,localeId);
			model.setNodes(nodes);
		}else{
			nodes=this.getNodeCooperationDataListFamilyWithLocale(flowId,flowVersionId,localeId);
			model.setNodes(nodes);
		}
	}

//■フロー詳細情報詳細（子データをセット　登録系）(フロー詳細情報)
	/**
	 * 子情報を作成 (フロー詳細情報)
	 * @param model フロー定義詳細データ
	 * @throws WorkflowException
	 */
	private void createFlowDetailDataChild(FlowDetailDataModel model) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String localeId					=model.getLocaleId();

		//該当があるかチェック - 子情報 (フロー利用者情報)
		int countHandleInfo=this.getFlowHandleUserDataCount(flowId,flowVersionId);
		//該当があるかチェック - 子情報 (フロー既定組織情報)
		int countDefaultOrgz=this.getFlowDefaultOrgzDataCount(flowId,flowVersionId);
		//該当があるかチェック - 子情報 (フロー協調情報[フロー])
		int countFlow=this.getFlowCooperationDataCountForCreate(flowId,flowVersionId,contentsVersionId,routeVersionId);
		//該当があるかチェック — 子情報 (ノード協調情報[タイトル])
		int countNode=this.getNodeCooperationDataCountForCreate(flowId,flowVersionId,contentsVersionId,routeVersionId);

		//作成のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setLocaleId(localeId);

		//子情報 (フロー利用者情報)
		if(countHandleInfo == 0){
			FlowHandleUserDataModel[] handleUsers=model.getHandleUsers();
			if(handleUsers != null && handleUsers.length > 0){
				this.createFlowHandleUserData(handleUsers);
			}
		}

		//子情報 (フロー既定組織情報)
		if(countDefaultOrgz == 0){
			FlowDefaultOrgzDataModel[] defaultOrgzs=model.getDefaultOrgzs();
			if(defaultOrgzs != null && defaultOrgzs.length > 0){
				this.createFlowDefaultOrgzData(defaultOrgzs);
			}
		}

		//子情報 (フロー協調情報[フロー])
		if(countFlow == 0){
			FlowCooperationDataModel[] flows=model.getFlows();
			if(flows != null && flows.length > 0){
				this.createFlowCooperationDataFamily(flows);
			}
		}

		//子情報 (ノード協調情報[タイトル])
		NodeCooperationDataModel[] nodes=model.getNodes();
		if(nodes != null && nodes.length > 0){
			//一件も作成されていない場合一括で作成
			if(countNode == 0){
				this.createNodeCooperationDataFamily(nodes);
			}else{
				for(NodeCooperationDataModel node : nodes){
					this.createNodeCooperationDataChild(node);
				}
			}
		}
	}

//■フロー詳細情報詳細（子データをセット　削除系）(フロー詳細情報)
	/**
	 * 子情報を削除 (フロー詳細情報)
	 * @param model フロー定義詳細データ（検索結果）
	 * @param checkParent trueの場合、ノード協調情報の子情報削除時に親のフロー定義詳細件数をチェックする
	 * @param deleteFlag trueの場合、model内の子情報配列の有無にかかわらず削除する
	 * @return 子情報がすべて削除された場合true
	 * @throws WorkflowException
	 */
	private boolean deleteFlowDetailDataChild(FlowDetailDataModel model,boolean checkParent,boolean deleteFlag) throws WorkflowException{
		// The keys are read first and copied onto each new child model, so every delete targets
		// exactly this flow detail.
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String localeId					=model.getLocaleId();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setLocaleId(localeId);

		//子情報 (ノード協調情報[タイトル])
		if(deleteFlag || model.getNodes() != null){
			NodeCooperationDataModel node=new NodeCooperationDataModel();
			//削除のため、子情報を指定する
			node.setFlowId(flowId);
			node.setFlowVersionId(flowVersionId);
			node.setContentsVersionId(contentsVersionId);
			node.setRouteVersionId(routeVersionId);
			node.setLocaleId(localeId);
			// The node rows are deleted only when their children report that everything below them
			// is gone; a false result leaves them for the remaining locales.
			if(this.deleteNodeCooperationDataChild(node,checkParent,true)){
				this.deleteNodeCooperationData(node);
			}
		}

		//ノード協調情報が残っている場合処理を中断
		int countNode=this.getNodeCooperationDataListCountForDelete(flowId,flowVersionId);
		if(countNode > 0){
			// Node cooperation rows for this flow version still exist, so flow cooperation, handle
			// users and default organizations are kept. The result is true only when no attribute
			// rows remain for this locale, so the caller may still delete its own locale row.
			int countAttribute=this.getNodeAttributeCooperationDataCountWithLocaleForDelete(flowId,flowVersionId,contentsVersionId,routeVersionId,localeId);
			if(countAttribute == 0){
				return true;
			}else{
				return false;
			}
		}

		//子情報 (フロー協調情報[フロー])
		if(deleteFlag || model.getFlows() != null){
			FlowCooperationDataModel flow=new FlowCooperationDataModel();
			//削除のため、子情報を指定する
			flow.setFlowId(flowId);
			flow.setFlowVersionId(flowVersionId);
			flow.setContentsVersionId(contentsVersionId);
			flow.setRouteVersionId(routeVersionId);
			// deleteFlowCooperationDataChild always returns true, so the cooperation row is always
			// deleted after its details.
			if(this.deleteFlowCooperationDataChild(flow,true)){
				this.deleteFlowCooperationData(flow);
			}
		}

		//フロー協調情報が残っている場合処理を中断
		int countFlow=this.getFlowCooperationDataListCountForDelete(flowId,flowVersionId);
		// Flow cooperation rows still exist, so handle users and default organizations are kept
		// and false tells the caller not to delete the parent.
		if(countFlow > 0){
			return false;
		}

		//子情報 (フロー利用者情報)
		if(deleteFlag || model.getHandleUsers() != null){
			FlowHandleUserDataModel handleUser=new FlowHandleUserDataModel();
			//削除のため、子情報を指定する
			handleUser.setFlowId(flowId);
			handleUser.setFlowVersionId(flowVersionId);
			this.deleteFlowHandleUserData(handleUser);
		}

		//子情報 (フロー既定組織情報)
		if(deleteFlag || model.getDefaultOrgzs() != null){
			FlowDefaultOrgzDataModel defaultOrgz=new FlowDefaultOrgzDataModel();
			//削除のため、子情報を指定する
			defaultOrgz.setFlowId(flowId);
			defaultOrgz.setFlowVersionId(flowVersionId);
			this.deleteFlowDefaultOrgzData(defaultOrgz);
		}

		return true;
	}

//■フロー協調情報 — フロー協調詳細情報設定
	// フロー協調情報（検索結果）にフロー協調詳細情報をセットする
	/**
	 * 子情報をセット (フロー協調情報)
	 * @param model フロー協調情報（検索結果）
	 * @throws WorkflowException
	 */
	private void setFlowCooperationChild(FlowCooperationDataModel model) throws WorkflowException{
		// 設定するフロー情報等が無ければ処理中断
		if(model == null){ return; }

		// フロー情報を分解
		String flowId=model.getFlowId();
		String flowVersionId=model.getFlowVersionId();
		String contentsVersionId=model.getContentsVersionId();
		String routeVersionId=model.getRouteVersionId();
		String cooperationType=model.getCooperationType();

		// フロー協調詳細情報検索
		FlowCooperationDetailDataModel[] details=this.getFlowCooperationDetailDataWithType(
				flowId,
				flowVersionId,
				contentsVersionId,
				routeVersionId,
				cooperationType);
		// フロー協調詳細情報配列設定
		model.setDetails(details);
	}


	/**
	 * 子情報をセット (フロー協調情報 一覧)
	 * @param models フロー協調情報一覧
	 * @param flowId フローID
	 * @param flowVersionId フローヴァージョンID
	 * @param contentsVersionId フローリソースヴァージョンID
	 * @param routeVersionId 経路ID
	 * @throws WorkflowException
	 */
	private void setFlowCooperationChildAccelerator(FlowCooperationDataModel[] models,String flowId,String flowVersionId,String contentsVersionId,String routeVersionId) throws WorkflowException{
		// Loads all cooperation details of the flow version in one query and groups them by key,
		// instead of running one query per cooperation row.
		Map<String,List<FlowCooperationDetailDataModel>> hashDetail=new HashMap<String,List<FlowCooperationDetailDataModel>>();
		FlowCooperationDetailDataModel[] details=this.getFlowCooperationDetailDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		if(details != null){
			for(FlowCooperationDetailDataModel detail : details){
				// The key joins five fields with newlines so that values such as "ab"+"c" and
				// "a"+"bc" give different keys, assuming no field holds a newline.
				String key=detail.getFlowId()+"\n"+detail.getFlowVersionId()+"\n"+detail.getContentsVersionId()+"\n"+detail.getRouteVersionId()+"\n"+detail.getCooperationType();
				if(hashDetail.containsKey(key)){
					hashDetail.get(key).add(detail);
				}else{
					List<FlowCooperationDetailDataModel> array=new ArrayList<FlowCooperationDetailDataModel>();
					array.add(detail);
					hashDetail.put(key,array);
				}
			}
		}
		if(models != null){
			for(FlowCooperationDataModel model : models){
				String key=model.getFlowId()+"\n"+model.getFlowVersionId()+"\n"+model.getContentsVersionId()+"\n"+model.getRouteVersionId()+"\n"+model.getCooperationType();
				List<FlowCooperationDetailDataModel> arrayDetails=hashDetail.get(key);
				// A model with no matching details receives an empty array, never null, so callers
				// can iterate without a null check.
				if(arrayDetails == null){
					details=new FlowCooperationDetailDataModel[0];
					model.setDetails(details);
				}else{
					// The array is sized from the list, so toArray fills it and returns that same
					// array.
					details=new FlowCooperationDetailDataModel[arrayDetails.size()];
					details=arrayDetails.toArray(details);
					model.setDetails(details);
				}
			}
		}
	}

	/**
	 * 子情報を作成 (フロー協調情報)
	 * @param model フロー協調情報
	 * @throws WorkflowException
	 */
	private void createFlowCooperationDataChild(FlowCooperationDataModel model) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String cooperationType				=model.getCooperationType();

		//作成のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setCooperationType(cooperationType);

		//子情報 (フロー協調詳細情報)
		FlowCooperationDetailDataModel[] details=model.getDetails();
		// Null and empty arrays are both skipped so that no empty insert is issued.
		if(details != null && details.length > 0){
			this.createFlowCooperationDetailData(details);
		}
	}

	/**
	 * 子情報を削除 (フロー協調情報)
	 * @param model 対象フロー協調データ（検索結果）
	 * @param deleteFlag trueの場合、model内のdetails配列の有無にかかわらず削除する
	 * @return true
	 * @throws WorkflowException
	 */
	private boolean deleteFlowCooperationDataChild(FlowCooperationDataModel model,boolean deleteFlag) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String cooperationType				=model.getCooperationType();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setCooperationType(cooperationType);

		//子情報 (フロー協調詳細情報)
		if(deleteFlag || model.getDetails() != null){
			FlowCooperationDetailDataModel detail=new FlowCooperationDetailDataModel();
			//削除のため、子情報を指定する
			detail.setFlowId(flowId);
			detail.setFlowVersionId(flowVersionId);
			detail.setContentsVersionId(contentsVersionId);
			detail.setRouteVersionId(routeVersionId);
			detail.setCooperationType(cooperationType);
			// The details are deleted by the full key including cooperation type, so the details
			// of other types under the same route stay.
			this.deleteFlowCooperationDetailData(detail);
		}

		return true;
	}

//■ノード協調情報 — ノード協調詳細情報 — ノード属性協調情報 — 分岐ユニオン詳細情報設定
	/**
	 * 子情報をセット (ノード協調情報)
	 * @param model ノード協調情報（検索結果）
	 * @throws WorkflowException
	 */
	private void setNodeCooperationChild(NodeCooperationDataModel model) throws WorkflowException{
		//子情報をセットせずに返す
		if(model == null){ return; }

		String flowId							=model.getFlowId();
		String flowVersionId					=model.getFlowVersionId();
		String contentsVersionId				=model.getContentsVersionId();
		String routeVersionId					=model.getRouteVersionId();
		String nodeId							=model.getNodeId();
		String localeId						=model.getLocaleId();

		//子情報 (ノード協調詳細情報)
		NodeCooperationDetailDataModel[] details=this.getNodeCooperationDetailDataWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		// Details and unions are looked up by node without the locale, because they do not differ
		// between locales.
		model.setDetails(details);

		//子情報 (ノード属性協調情報)
		NodeAttributeCooperationDataModel[] attributes=null;
		// With no locale, the attributes of every locale are loaded. A non-empty locale limits
		// them to that one.
		if(localeId != null && !localeId.isEmpty()){
			attributes=this.getNodeAttributeCooperationDataWithLocale(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId,localeId);
			model.setAttributes(attributes);
		}else{
			attributes=this.getNodeAttributeCooperationData(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
			model.setAttributes(attributes);
		}

		//子情報 (分岐ユニオン詳細情報)
		BranchUnionDetailDataModel[] unions=this.getBranchUnionDetailDataWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		model.setUnions(unions);
	}

	/**
	 * 子情報をセット (ノード協調情報一覧)
	 * @param models ノード協調情報一覧
	 * @param flowId フローID
	 * @param flowVersionId フローバージョンID
	 * @param contentsVersionId フローリソースヴァージョンID
	 * @param routeVersionId 経路ID
	 * @param localeId ロケールID
	 * @throws WorkflowException
	 */
	private void setNodeCooperationChildAccelerator(NodeCooperationDataModel[] models,String flowId,String flowVersionId,String contentsVersionId,String routeVersionId,String localeId) throws WorkflowException{
		// Details, attributes and unions are each fetched once for the whole route and grouped by
		// node key, then assigned to every model in the list.
		Map<String,List<NodeCooperationDetailDataModel>> hashDetail=new HashMap<String,List<NodeCooperationDetailDataModel>>();
		NodeCooperationDetailDataModel[] details=this.getNodeCooperationDetailDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		if(details != null){
			for(NodeCooperationDetailDataModel detail : details){
				String key=detail.getFlowId()+"\n"+detail.getFlowVersionId()+"\n"+detail.getContentsVersionId()+"\n"+detail.getRouteVersionId()+"\n"+detail.getNodeId();
				if(hashDetail.containsKey(key)){
					hashDetail.get(key).add(detail);
				}else{
					List<NodeCooperationDetailDataModel> array=new ArrayList<NodeCooperationDetailDataModel>();
					array.add(detail);
					hashDetail.put(key,array);
				}
			}
		}

		Map<String,List<NodeAttributeCooperationDataModel>> hashAttribute=new HashMap<String,List<NodeAttributeCooperationDataModel>>();
		NodeAttributeCooperationDataModel[] attributes=this.getNodeAttributeCooperationDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		if(attributes != null){
			for(NodeAttributeCooperationDataModel attribute : attributes){
				// A null locale keeps the attributes of every locale. Otherwise only exact matches
				// are kept, so an empty string matches only rows with an empty locale.
				if(localeId == null || localeId.equals(attribute.getLocaleId())){
					String key=attribute.getFlowId()+"\n"+attribute.getFlowVersionId()+"\n"+attribute.getContentsVersionId()+"\n"+attribute.getRouteVersionId()+"\n"+attribute.getNodeId();
					if(hashAttribute.containsKey(key)){
						hashAttribute.get(key).add(attribute);
					}else{
						List<NodeAttributeCooperationDataModel> array=new ArrayList<NodeAttributeCooperationDataModel>();
						array.add(attribute);
						hashAttribute.put(key,array);
					}
				}
			}
		}

		Map<String,List<BranchUnionDetailDataModel>> hashUnion=new HashMap<String,List<BranchUnionDetailDataModel>>();
		BranchUnionDetailDataModel[] unions=this.getBranchUnionDetailDataForAccelerator(flowId,flowVersionId,contentsVersionId,routeVersionId);
		for(BranchUnionDetailDataModel union : unions){
			String key=union.getFlowId()+"\n"+union.getFlowVersionId()+"\n"+union.getContentsVersionId()+"\n"+union.getRouteVersionId()+"\n"+union.getNodeId();
			if(hashUnion.containsKey(key)){
				hashUnion.get(key).add(union);
			}else{
				List<BranchUnionDetailDataModel> array=new ArrayList<BranchUnionDetailDataModel>();
				array.add(union);
				hashUnion.put(key,array);
			}
		}

		for(NodeCooperationDataModel model : models){
			// The requested locale is copied onto each node so that later work on the model uses
			// the same locale as the attribute filter above.
			if(localeId != null){
				model.setLocaleId(localeId);
			}
			String key=model.getFlowId()+"\n"+model.getFlowVersionId()+"\n"+model.getContentsVersionId()+"\n"+model.getRouteVersionId()+"\n"+model.getNodeId();
			List<NodeCooperationDetailDataModel> arrayDetails=hashDetail.get(key);
			// Each of the three child kinds falls back to an empty array when the node has no
			// rows.
			if(arrayDetails == null){
				details=new NodeCooperationDetailDataModel[0];
				model.setDetails(details);
			}else{
				details=new NodeCooperationDetailDataModel[arrayDetails.size()];
				details=arrayDetails.toArray(details);
				model.setDetails(details);
			}
			List<NodeAttributeCooperationDataModel> arrayAttributes=hashAttribute.get(key);
			if(arrayAttributes == null){
				attributes=new NodeAttributeCooperationDataModel[0];
				model.setAttributes(attributes);
			}else{
				attributes=new NodeAttributeCooperationDataModel[arrayAttributes.size()];
				attributes=arrayAttributes.toArray(attributes);
				model.setAttributes(attributes);
			}
			List<BranchUnionDetailDataModel> arrayUnions=hashUnion.get(key);
			if(arrayUnions == null){
				unions=new BranchUnionDetailDataModel[0];
				model.setUnions(unions);
			}else{
				unions=new BranchUnionDetailDataModel[arrayUnions.size()];
				unions=arrayUnions.toArray(unions);
				model.setUnions(unions);
			}
		}
	}

	/**
	 * 子情報を作成 (ノード協調情報)
	 * @param model ノード協調情報
	 * @throws WorkflowException
	 */
	private void createNodeCooperationDataChild(NodeCooperationDataModel model) throws WorkflowException{
		String flowId						=model.getFlowId();
		String flowVersionId				=model.getFlowVersionId();
		String contentsVersionId			=model.getContentsVersionId();
		String routeVersionId				=model.getRouteVersionId();
		String nodeId						=model.getNodeId();
		String localeId					=model.getLocaleId();

		//該当があるかチェック — 子情報 (ノード協調詳細情報)
		int countDetail=this.getNodeCooperationDetailDataCountWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		//該当があるかチェック — 子情報 (分岐ユニオン詳細情報)
		int countUnion=this.getBranchUnionDetailDataCountWithNode(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);

		//作成のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setNodeId(nodeId);
		model.setLocaleId(localeId);

		//子情報 (ノード属性協調情報)
		NodeAttributeCooperationDataModel[] attributes=model.getAttributes();
		if(attributes != null && attributes.length > 0){
			this.createNodeAttributeCooperationData(attributes);
		}

		//子情報 (ノード協調詳細情報)
		if(countDetail == 0){
			NodeCooperationDetailDataModel[] details=model.getDetails();
			if(details != null && details.length > 0){
				this.createNodeCooperationDetailData(details);
			}
		}

		//子情報 (分岐ユニオン詳細情報)
		if(countUnion == 0){
			BranchUnionDetailDataModel[] unions=model.getUnions();
			if(unions != null && unions.length > 0){
				this.createBranchUnionDetailData(unions);
			}
		}
	}

	/**
	 * 子情報を削除 (ノード協調情報)
	 * @param model 対象ノード協調データ（検索結果）
	 * @param checkParent 条件（ロケールID）以外のフロー定義詳細件数とロケールIDのフロー定義詳細件数が異なった場合、Falseを返す
	 * @param deleteFlag trueの場合、model内の子情報配列の有無にかかわらず削除する
	 * @return 子情報がすべて削除された場合true
	 * @throws WorkflowException
	 */
	private boolean deleteNodeCooperationDataChild(NodeCooperationDataModel model,boolean checkParent,boolean deleteFlag) throws WorkflowException{
		String flowId							=model.getFlowId();
		String flowVersionId					=model.getFlowVersionId();
		String contentsVersionId				=model.getContentsVersionId();
		String routeVersionId					=model.getRouteVersionId();
		String nodeId							=model.getNodeId();
		String localeId						=model.getLocaleId();

		//削除のため、子情報を指定する
		model.setFlowId(flowId);
		model.setFlowVersionId(flowVersionId);
		model.setContentsVersionId(contentsVersionId);
		model.setRouteVersionId(routeVersionId);
		model.setNodeId(nodeId);
		model.setLocaleId(localeId);

		//子情報 (ノード属性協調情報)
		if(deleteFlag || model.getAttributes() != null){
			NodeAttributeCooperationDataModel attribute=new NodeAttributeCooperationDataModel();
			//削除のため、子情報を指定する
			attribute.setFlowId(flowId);
			attribute.setFlowVersionId(flowVersionId);
			attribute.setContentsVersionId(contentsVersionId);
			attribute.setRouteVersionId(routeVersionId);
			attribute.setNodeId(nodeId);
			attribute.setLocaleId(localeId);
			this.deleteNodeAttributeCooperationData(attribute);
		}

		//ノード属性協調情報が残っている場合処理を中断
		int countAttribute=this.getNodeAttributeCooperationDataCountForDelete(flowId,flowVersionId,contentsVersionId,routeVersionId,nodeId);
		// Attributes of another locale still exist for this node, so the locale-independent
		// details and unions must stay.
		if(countAttribute > 0){
			return false;
		}

		//親情報 フロー詳細情報 の件数と、ロケールIDが合致しているかチェック
		if(checkParent){
			// 件数を取得
			int countDetail=getFlowDetailDataCountForDelete(flowId, flowVersionId, null);
			int countDetailWithLocale=getFlowDetailDataCountForDelete(flowId, flowVersionId, localeId);
			// 件数が異なる場合は処理を中断
			if(countDetail != countDetailWithLocale){
				return false;
			}
		}

		//子情報 (ノード協調詳細情報)
		if(deleteFlag || model.getDetails() != null){
			NodeCooperationDetailDataModel detail=new NodeCooperationDetailDataModel();
			//削除のため、子情報を指定する
			detail.setFlowId(flowId);
			detail.setFlowVersionId(flowVersionId);
			detail.setContentsVersionId(contentsVersionId);
			detail.setRouteVersionId(routeVersionId);
			detail.setNodeId(nodeId);
			this.deleteNodeCooperationDetailData(detail);
		}

		//子情報 (分岐ユニオン詳細情報)
		if(deleteFlag || model.getUnions() != null){
			BranchUnionDetailDataModel union=new BranchUnionDetailDataModel();
			//削除のため、子情報を指定する
			union.setFlowId(flowId);
			union.setFlowVersionId(flowVersionId);
			union.setContentsVersionId(contentsVersionId);
			union.setRouteVersionId(routeVersionId);
			union.setNodeId(nodeId);
			this.deleteBranchUnionDetailData(union);
		}

		return true;
	}

}
