package jp.co.eldeto.foundation.workflow.administrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApplicationException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.database.SelectDao4FlowData;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;

public class FlowDataManager extends AbstractBase {

	/* (non Javadoc)
	 * ノードの連携情報を一括処理単位でアダプトします
	 */
	private int adjustNodeCooperationDataWithBase(FlowDetailDataModel model, ContentsDetailDataModel contents, RouteDetailDataModel route, RouteNodeDataModel node, Map<String,NodeCooperationDataModel> hashNode, List<NodeCooperationDataModel> arrayNode, NodeCooperationDataModel base)
		throws WorkflowException {
		// The return value is a bit set that callers OR together. Here 0x01 means at least one
		// flag was filled in from the common settings.
		int ret = 0;
		String flowId           = model.getFlowId();
		String flowVersionId    = model.getFlowVersionId();
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId   = route.getRouteVersionId();
		String nodeId           = node.getNodeId();
		String nodeType         = node.getNodeType();

		NodeCooperationDataModel detail = null;
		{
			// The newline separator keeps the five IDs from running together, so "a"+"bc" and
			// "ab"+"c" produce different keys. The key has to be built the same way as in
			// adjustNodeAttributeCooperationData so both methods find and share one
			// NodeCooperationDataModel per node.
			String key = flowId + "\n" + flowVersionId + "\n" + contentsVersionId + "\n" + routeVersionId + "\n" + nodeId;
			if ( hashNode.containsKey(key) == true ) {
				detail = hashNode.get(key);
			} else {
				detail = new NodeCooperationDataModel();
				hashNode.put(key, detail);
				// A new entry is put in both the map (for lookup) and the list (for output order).
				// Both collections must always be updated together.
				arrayNode.add(detail);
			}
		}
		detail.setFlowId(flowId);
		detail.setFlowVersionId(flowVersionId);
		detail.setContentsVersionId(contentsVersionId);
		detail.setRouteVersionId(routeVersionId);
		detail.setNodeId(nodeId);
		detail.setNodeType(nodeType);

		// 一括処理区分
		{
			// A value already set on the node wins, and base only fills in fields that are still
			// null. Bit 0x01 is set only when a field actually changes.
			String lumpProcessFlag = detail.getLumpProcessFlag();
			if ( lumpProcessFlag == null ) {
				// 共通情報から設定する
				lumpProcessFlag = base.getLumpProcessFlag();
				if ( lumpProcessFlag != null ) {
					// When this point is reached detail's value is always null, so the equals test
					// always fails and a non-null base value is always copied.
					if ( lumpProcessFlag.equals(detail.getLumpProcessFlag()) == false ) {
						detail.setLumpProcessFlag(lumpProcessFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 添付ファイル設定有無区分
		{
			String attachFileFlag = detail.getAttachFileFlag();
			if ( attachFileFlag == null ) {
				// 共通情報から設定する
				attachFileFlag = base.getAttachFileFlag();
				if ( attachFileFlag != null ) {
					if ( attachFileFlag.equals(detail.getAttachFileFlag()) == false ) {
						detail.setAttachFileFlag(attachFileFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動処理実行区分
		{
			String autoProcessFlag = detail.getAutoProcessFlag();
			if ( autoProcessFlag == null ) {
				// 共通情報から設定する
				autoProcessFlag = base.getAutoProcessFlag();
				if ( autoProcessFlag != null ) {
					if ( autoProcessFlag.equals(detail.getAutoProcessFlag()) == false ) {
						detail.setAutoProcessFlag(autoProcessFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動処理実行期限
		{
			String autoProcessLimitDay = detail.getAutoProcessLimitDay();
			if ( autoProcessLimitDay == null ) {
				// 共通情報から設定する
				autoProcessLimitDay = base.getAutoProcessLimitDay();
				if ( autoProcessLimitDay != null ) {
					if ( autoProcessLimitDay.equals(detail.getAutoProcessLimitDay()) == false ) {
						detail.setAutoProcessLimitDay(autoProcessLimitDay);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動処理期限タイプ
		{
			String autoProcessLimitType = detail.getAutoProcessLimitType();
			if ( autoProcessLimitType == null ) {
				// 共通情報から設定する
				autoProcessLimitType = base.getAutoProcessLimitType();
				if ( autoProcessLimitType != null ) {
					if ( autoProcessLimitType.equals(detail.getAutoProcessLimitType()) == false ) {
						detail.setAutoProcessLimitType(autoProcessLimitType);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動決裁実行区分
		{
			String autoPressFlag = detail.getAutoPressFlag();
			if ( autoPressFlag == null ) {
				// 共通情報から設定する
				autoPressFlag = base.getAutoPressFlag();
				if ( autoPressFlag != null ) {
					if ( autoPressFlag.equals(detail.getAutoPressFlag()) == false ) {
						detail.setAutoPressFlag(autoPressFlag);
						ret |= 0x01;
					}
				}
			}
		}
		// 自動決裁期限
		{
			String autoPressLimitDay = detail.getAutoPressLimitDay();
			if ( autoPressLimitDay == null ) {
				// 共通情報から設定する
				autoPressLimitDay = base.getAutoPressLimitDay();
				if ( autoPressLimitDay != null ) {
					if ( autoPressLimitDay.equals(detail.getAutoPressLimitDay()) == false ) {
						detail.setAutoPressLimitDay(autoPressLimitDay);
						ret |= 0x01;
					}
				}
			}
		}

		return ret;
	}

	/* (non Javadoc)
	 * ノードの連携情報を属性単位でアダプトします
	 */
	private int adjustNodeAttributeCooperationData(FlowDetailDataModel model, ContentsDetailDataModel contents, RouteDetailDataModel route, RouteNodeDataModel node, Map<String,NodeCooperationDataModel> hashNode, List<NodeCooperationDataModel> arrayNode, String no, String attributeType, String attributeKey, String value)
		throws WorkflowException {
		String flowId           = model.getFlowId();
		String flowVersionId    = model.getFlowVersionId();
		String contentsVersionId = contents.getContentsVersionId();
		String routeVersionId   = route.getRouteVersionId();
		String nodeId           = node.getNodeId();
		String nodeType         = node.getNodeType();
		String localeId         = model.getLocaleId();

		NodeCooperationDataModel detail = null;
		{
			String key = flowId + "\n" + flowVersionId + "\n" + contentsVersionId + "\n" + routeVersionId + "\n" + nodeId;
			if ( hashNode.containsKey(key) == true ) {
				detail = hashNode.get(key);
			} else {
				detail = new NodeCooperationDataModel();
				hashNode.put(key, detail);
				arrayNode.add(detail);
			}
		}

		NodeAttributeCooperationDataModel attribute = new NodeAttributeCooperationDataModel();
		attribute.setNo(no);
		attribute.setFlowId(flowId);
		attribute.setFlowVersionId(flowVersionId);
		attribute.setContentsVersionId(contentsVersionId);
		attribute.setRouteVersionId(routeVersionId);
		attribute.setNodeId(nodeId);
		attribute.setLocaleId(localeId);
		attribute.setAttributeType(attributeType);
		attribute.setAttributeKey(attributeKey);
		attribute.setValue(value);
		detail.setFlowId(flowId);
		detail.setFlowVersionId(flowVersionId);
		detail.setContentsVersionId(contentsVersionId);
		detail.setRouteVersionId(routeVersionId);
		detail.setNodeId(nodeId);
		detail.setNodeType(nodeType);

		// The attributes array is rebuilt one element longer each time, so attributes keep the
		// order in which they were added. No duplicate check is made on no or attributeKey.
		NodeAttributeCooperationDataModel[] attributes = detail.getAttributes();
		if ( attributes == null ) {
			attributes = new NodeAttributeCooperationDataModel[] { attribute };
		} else {
			List<NodeAttributeCooperationDataModel> array = new ArrayList<NodeAttributeCooperationDataModel>();
			for ( NodeAttributeCooperationDataModel attr : attributes ) {
				array.add(attr);
			}
			array.add(attribute);

			attributes = new NodeAttributeCooperationDataModel[array.size()];
			attributes = array.toArray(attributes);
		}
		detail.setAttributes(attributes);
		// This method always adds an attribute, so it always reports change bit 0x02.
		return 0x02;
	}

	/* (non Javadoc)
	 * 合一の連携情報の集計対象ノードIDを接続先ノードIDに合わせます
	 */
	private int adjustBranchUnionDetailDataForUnion(List<BranchUnionDetailDataModel> unions, List<NodeCooperationDetailDataModel> details, RouteNodeDataModel node)
		throws WorkflowException {

		int ret = 0;
	    String[] nextNodeIds = node.getNextNodeIds();

	    // 合一連携の接続先ノードIDが未設定の場合には相互情報を更新しない
	    if ( nextNodeIds == null || nextNodeIds.length == 0 ) {
	    	return ret;
	    }
	    // Only the first connected node is used, and every union's count target node ID is pointed
	    // at it. Bit 0x02 is set only for unions whose target actually changed.
	    String nextNodeId = nextNodeIds[0];

	    for ( BranchUnionDetailDataModel union : unions ) {
	    	if ( nextNodeId.equals(union.getCountTargetNodeId()) == false ) {
	    		union.setCountTargetNodeId(nextNodeId);
	    		ret |= 0x02;
	    	}
	    }
	    return ret;
	}

	/* (non Javadoc)
	 * コンテンツ情報に依存している連携データを削除します
	 */
	private void deleteCooperationDataWithContentsChild(List<FlowDataModel> arrayFlow, String contentsId, String contentsVersionId, String cooperationClassify, String cooperationId, boolean deleteFlag)
		throws WorkflowException {
		SelectDao4FlowData selectDao = new SelectDao4FlowData(loginGroupId);

		String enabledFlag = FlagStatus.Enable.toString();
		{
			FlowCooperationDetailDataModel[] flowDetails = null;
			// A null contentsId selects the DAO overload that searches by contents version alone.
			if ( contentsId != null ) {
				flowDetails = selectDao.getFlowCooperationDetailDataWithContentsChild(contentsId, contentsVersionId, cooperationClassify, cooperationId);
			} else {
				flowDetails = selectDao.getFlowCooperationDetailDataWithContentsChild(contentsVersionId, cooperationClassify, cooperationId);
			}
			for ( FlowCooperationDetailDataModel detail : flowDetails ) {
				String flowId         = detail.getFlowId();
				String flowVersionId  = detail.getFlowVersionId();
				String routeVersionId = detail.getRouteVersionId();

				if ( deleteFlag == true ) {
					deleteFlowCooperationDetailData(detail);
				} else {
					String cooperationType = detail.getCooperationType();
					int count = selectDao.getFlowCooperationDetailDataCountWithType(flowId, flowVersionId, contentsVersionId, routeVersionId, cooperationType);
					// When this is the last row of its cooperation type, the row is kept and
					// marked empty instead of being deleted, so the type stays present. With
					// deleteFlag true, rows are always deleted.
					if ( count <= 1 ) {
						detail.setEmptyFlag(enabledFlag);
						updateFlowCooperationDetailData(detail);
					} else {
						deleteFlowCooperationDetailData(detail);
					}
				}

				// 後ほどバージョン管理用に更新する
				FlowDataModel flow = new FlowDataModel();
				flow.setFlowId(flowId);
				arrayFlow.add(flow);
			}
		}
		{
			NodeCooperationDetailDataModel[] nodeDetails = null;
			if ( contentsId != null ) {
				nodeDetails = selectDao.getNodeCooperationDetailDataWithContentsChild(contentsId, contentsVersionId, cooperationClassify, cooperationId);
			} else {
				nodeDetails = selectDao.getNodeCooperationDetailDataWithContentsChild(contentsVersionId, cooperationClassify, cooperationId);
			}
			for ( NodeCooperationDetailDataModel detail : nodeDetails ) {
				String no             = detail.getNo();
				String flowId         = detail.getFlowId();
				String flowVersionId  = detail.getFlowVersionId();
				String routeVersionId = detail.getRouteVersionId();
				String nodeId         = detail.getNodeId();

				{
					// 合一設定もあわせて削除する必要があります
					BranchUnionDetailDataModel union = new BranchUnionDetailDataModel();
					union.setBranchUnionId(no);
					union.setFlowId(flowId);
					union.setFlowVersionId(flowVersionId);
					union.setContentsVersionId(contentsVersionId);
					union.setRouteVersionId(routeVersionId);
					union.setNodeId(nodeId);
					deleteBranchUnionDetailData(union);
				}
				if ( deleteFlag == true ) {
					deleteNodeCooperationDetailData(detail);
				} else {
					String cooperationType = detail.getCooperationType();
					int count = selectDao.getNodeCooperationDetailDataCountWithNodeAndType(flowId, flowVersionId, contentsVersionId, routeVersionId, nodeId, cooperationType);
					// This uses the same rule as for flow details, but the count is taken per node
					// and type.
					if ( count <= 1 ) {
						detail.setEmptyFlag(enabledFlag);
						updateNodeCooperationDetailData(detail);
					} else {
						deleteNodeCooperationDetailData(detail);
					}
				}

				// 後ほどバージョン管理用に更新する
				FlowDataModel flow = new FlowDataModel();
				flow.setFlowId(flowId);
				arrayFlow.add(flow);
			}
		}
	}

	/* (non Javadoc)
	 * フロー情報のバージョン情報を更新します
	 */
	private void updateFlowDataUpdateCount(List<FlowDataModel> array)
		throws WorkflowException {

		// Keyed by flow ID so that a flow added many times by the delete pass is bumped only once.
		// A later entry with the same ID replaces an earlier one, which is harmless because only
		// the ID is used.
		Map<String,FlowDataModel> hash = new HashMap<String,FlowDataModel>();
		for ( FlowDataModel model : array ) {
			String flowId = model.getFlowId();
			hash.put(flowId, model);
		}
		for ( FlowDataModel model : hash.values() ) {
			String flowId = model.getFlowId();
			FlowDataModel[] models = getFlowData(flowId);
			// A flow with no stored versions is skipped. An empty array is also skipped below, so
			// updateFlowData is never called with nothing to write.
			if ( models == null ) {
				continue;
			}

			for ( FlowDataModel flow : models ) {
				int count = 0;
				{
					int i = 0;
					String updateCount = flow.getUpdateCount();
					if ( updateCount != null ) {
						for ( char c : updateCount.toCharArray() ) {
							// Only the first 8 characters are read, and parsing stops at the first
							// non-digit, so "12a5" yields 12 and null or an empty string yields 0.
							// Eight digits stay below the int limit, so the count cannot overflow.
							if ( ++i > 8 ) {
								break;
							}
							if ( c >= '0' && c <= '9' ) {
								count *= 10;
								count += ( c - '0' );
							} else {
								break;
							}
						}
					}
				}
				// The update count wraps from 99999999 back to 1 instead of growing to nine
				// digits, so the stored value never needs more than eight characters. A count of 0
				// from unreadable input becomes 1.
				if ( count >= 99999999 ) {
					count = 1;
				} else {
					count++;
				}
				String updateCount = Integer.toString(count);
				flow.setUpdateCount(updateCount);
			}

			if ( models.length > 0 ) {
				updateFlowData(models);
			}
		}
	}

	/* (non Javadoc)
	 * フロー連携情報を設定します。
	 */
	private int setFlowCooperationDataWithAdjust(ContentsDataManager contentsManager, FlowDetailDataModel model)
		throws WorkflowException {
		int ret = 0;

		String flowId            = model.getFlowId();
		String flowVersionId     = model.getFlowVersionId();
		String contentsId        = model.getContentsId();
		String contentsVersionId = model.getContentsVersionId();
		String routeVersionId    = model.getRouteVersionId();
		String localeId          = model.getLocaleId();

		// 使用されている情報を取得する
		ContentsDetailDataModel contents = null;
		Map<String,ContentsPagePathDataModel>  hashPagePathId = new HashMap<String,ContentsPagePathDataModel>();
		Map<String,ContentsPluginDataModel>    hashPluginId   = new HashMap<String,ContentsPluginDataModel>();
		Map<String,ContentsMailTemplateDataModel> hashMailId  = new HashMap<String,ContentsMailTemplateDataModel>();
		Map<String,ContentsImBoxTemplateDataModel> hashImBoxId  = new HashMap<String,ContentsImBoxTemplateDataModel>();
		Map<String,ContentsRuleDataModel>      hashRuleId     = new HashMap<String,ContentsRuleDataModel>();
		{
			// コンテンツ情報を取得する
			contents = contentsManager.getContentsDetailDataFamilyWithLocale(contentsId, contentsVersionId, localeId);
			// When contents cannot be found, the error is dispatched. The return of 0 is reached
			// only if the dispatcher returns.
			if ( contents == null ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212"));
				return 0;
			}
		}
		{
			// 既に設定されているフロー連携情報を取得する
			FlowCooperationDataModel[] flows = model.getFlows();
			if ( flows == null ) {
				flows = getFlowCooperationDataFamily(flowId, flowVersionId, contentsVersionId, routeVersionId);
			}

			// デフォルトのフロー連携情報を設定する
			FlowCooperationDataModel[] defaultFlows = getDefaultFlowCooperationData(contentsManager, contents, model);
			// The maps are filled from the defaults before the merge, so that the check further
			// down validates the merged data against what the contents actually provide.
			getUsedFlowCooperationData(contents, defaultFlows, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId);
			// With no stored or passed-in data, the defaults are taken as is and change bit 0x02
			// is reported.
			if ( flows == null || flows.length == 0 ) {
				flows = defaultFlows;
				ret |= 0x02;
			} else {
				List<FlowCooperationDataModel> array = new ArrayList<FlowCooperationDataModel>();

				// 不正なデータは削除する
				// デフォルトにないデータは削除する
				// デフォルトに存在するデータのファイルにIDがない場合には補完する
				ret |= defaultFlowCooperationData(model, array, flows, defaultFlows);

				// array is filled by defaultFlowCooperationData, and its contents replace flows.
				flows = new FlowCooperationDataModel[array.size()];
				flows = array.toArray(flows);
			}

			// 不正なデータを削除
			ret |= checkFlowCooperationData(contents, flows, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId);

			model.setFlows(flows);
		}
		return ret;
	}

	/* (non Javadoc)
	 * ノード連携情報を設定します。
	 */
	private int setNodeCooperationDataWithAdjust(ContentsDataManager contentsManager, RouteDataManager routeManager, FlowDetailDataModel model)
		throws WorkflowException {
		int ret = 0;
		String flowId            = model.getFlowId();
		String flowVersionId     = model.getFlowVersionId();
		String contentsId        = model.getContentsId();
		String contentsVersionId = model.getContentsVersionId();
		String routeId           = model.getRouteId();
		String routeVersionId    = model.getRouteVersionId();
		String localeId          = model.getLocaleId();

		ContentsDetailDataModel contents = null;
		Map<String,ContentsPagePathDataModel>  hashPagePathId = new HashMap<String,ContentsPagePathDataModel>();
		Map<String,ContentsPluginDataModel>    hashPluginId   = new HashMap<String,ContentsPluginDataModel>();
		Map<String,ContentsMailTemplateDataModel> hashMailId  = new HashMap<String,ContentsMailTemplateDataModel>();
		Map<String,ContentsImBoxTemplateDataModel> hashImBoxId  = new HashMap<String,ContentsImBoxTemplateDataModel>();
		Map<String,ContentsRuleDataModel>      hashRuleId     = new HashMap<String,ContentsRuleDataModel>();
		Map<String,NodeCooperationDataModel>   hashNodeId     = new HashMap<String,NodeCooperationDataModel>();

		{
			// コンテンツ情報の取得
			contents = contentsManager.getContentsDetailDataFamilyWithLocale(contentsId, contentsVersionId, localeId);
			if ( contents == null ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2212"));
				return 0;
			}
		}
		RouteDetailDataModel route = null;
		{
			// ルート情報の取得
			route = routeManager.getRouteDetailDataFamilyWithLocale(routeId, routeVersionId, localeId);
			if ( route == null ) {
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApplicationException(LevelType.ERROR, "IMW.SRV.ERR.2248"));
				return 0;
			}
		}
		{
			// 既に設定されているノード連携情報を取得する
			NodeCooperationDataModel[] nodes = model.getNodes();
			if ( nodes == null ) {
				nodes = getNodeCooperationDataFamilyWithLocale(flowId, flowVersionId, contentsVersionId, routeVersionId, localeId);
			}

			// デフォルトのノード連携情報を設定する
			NodeCooperationDataModel[] defaultNodes = getDefaultNodeCooperationData(routeManager, route, model);
			// hashNodeId is filled here and used only by the check below.
			getUsedNodeCooperationData(contents, defaultNodes, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId, hashNodeId);
			if ( nodes == null || nodes.length == 0 ) {
				nodes = defaultNodes;
				ret |= 0x02;
			} else {
				List<NodeCooperationDataModel> array = new ArrayList<NodeCooperationDataModel>();

				// 不正なデータは削除する
				// デフォルトにないデータは削除する
				// デフォルトに存在するデータのファイルにIDがない場合には補完する
				ret |= defaultNodeCooperationData(model, array, nodes, defaultNodes);

				nodes = new NodeCooperationDataModel[array.size()];
				nodes = array.toArray(nodes);
			}

			// ノードそれぞれにデフォルトのデータを補完する
			ret |= defaultNodeCooperationDataFlags(model, nodes);

			// 不正なデータを削除
			ret |= checkNodeCooperationData(contents, route, nodes, hashPagePathId, hashPluginId, hashMailId, hashImBoxId, hashRuleId, hashNodeId);

			// The adjusted nodes are written back to the model, and the caller stores them.
			model.setNodes(nodes);
		}
		return ret;
	}

	/**
	 * デフォルトのフロー連携情報を返します。現在は常に空の配列を返します。
	 *
	 * @param contentsManager コンテンツ情報を管理しているコントローラ
	 * @param contents フローに設定されているコンテンツ情報の詳細データ
	 * @param model フロー情報の詳細データ
	 * @return フロー連携情報のデータモデルセット
	 */
	private FlowCooperationDataModel[] getDefaultFlowCooperationData(ContentsDataManager contentsManager, ContentsDetailDataModel contents, FlowDetailDataModel model) throws WorkflowException {
		// The array is empty, so setFlowCooperationDataWithAdjust replaces missing flow data with
		// an empty array and reports bit 0x02.
		return new FlowCooperationDataModel[0];
	}
}
