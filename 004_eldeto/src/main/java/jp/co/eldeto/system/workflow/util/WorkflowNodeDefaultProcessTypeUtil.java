/*
 * Maps a workflow node type to the default list of process types it allows. Each call builds a new
 * list, so callers may change it without affecting other calls. Apply nodes get five types and
 * confirm nodes one, while approve, dynamic, system, horizontal and vertical nodes all get the
 * same eight types in the same order. Any other node type, including null, yields an empty list.
 */
package jp.co.eldeto.system.workflow.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.ProcessType;

/**
 * ワークフローノードデフォルト処理種別ユーティリティ
 */
public class WorkflowNodeDefaultProcessTypeUtil {

	/**
	 * 指定のノード種別に対するデフォルトの処理種別のリストを取得します。
	 * @param nodeType ノード種別
	 * @return 処理種別のリスト
	 */
	public static List<ProcessType> getDefaultProcessTypeByNodeType(NodeType nodeType){
		// A new list is made per call, and its entries keep insertion order.
		List<ProcessType> defaultProcessTypeList = new ArrayList<ProcessType>();
		
		// equals is called on the constant, so a null nodeType simply matches no branch.
		if (NodeType.nodeTyp_Apply.equals(nodeType)) {
			//ノード種別：申請
			defaultProcessTypeList.add(ProcessType.procTyp_drf);
			// procTyp_pbk is the only type this apply set shares with the approve-style sets
			// below.
			defaultProcessTypeList.add(ProcessType.procTyp_apy);
			defaultProcessTypeList.add(ProcessType.procTyp_rapy);
			defaultProcessTypeList.add(ProcessType.procTyp_dct);
			defaultProcessTypeList.add(ProcessType.procTyp_pbk);
			
		} else if (NodeType.nodeTyp_Approve.equals(nodeType)) {
			//ノード種別：承認
			defaultProcessTypeList.add(ProcessType.procTyp_apr);
			// This eight-entry list is repeated unchanged in the dynamic, system, horizontal and
			// vertical branches, so a change here must be copied to each to keep them equal.
			defaultProcessTypeList.add(ProcessType.procTyp_apre);
			defaultProcessTypeList.add(ProcessType.procTyp_deny);
			defaultProcessTypeList.add(ProcessType.procTyp_rsv);
			defaultProcessTypeList.add(ProcessType.procTyp_rsvc);
			defaultProcessTypeList.add(ProcessType.procTyp_pbk);
			defaultProcessTypeList.add(ProcessType.procTyp_sbk);
			defaultProcessTypeList.add(ProcessType.procTyp_trans);
			
		} else if (NodeType.nodeTyp_Dynamic.equals(nodeType)) {
			//ノード種別：動的
			defaultProcessTypeList.add(ProcessType.procTyp_apr);
			// The same eight types as approve nodes.
			defaultProcessTypeList.add(ProcessType.procTyp_apre);
			defaultProcessTypeList.add(ProcessType.procTyp_deny);
			defaultProcessTypeList.add(ProcessType.procTyp_rsv);
			defaultProcessTypeList.add(ProcessType.procTyp_rsvc);
			defaultProcessTypeList.add(ProcessType.procTyp_pbk);
			defaultProcessTypeList.add(ProcessType.procTyp_sbk);
			defaultProcessTypeList.add(ProcessType.procTyp_trans);
			
		} else if (NodeType.nodeTyp_System.equals(nodeType)) {
			//ノード種別：システム
			defaultProcessTypeList.add(ProcessType.procTyp_apr);
			// The same eight types as approve nodes.
			defaultProcessTypeList.add(ProcessType.procTyp_apre);
			defaultProcessTypeList.add(ProcessType.procTyp_deny);
			defaultProcessTypeList.add(ProcessType.procTyp_rsv);
			defaultProcessTypeList.add(ProcessType.procTyp_rsvc);
			defaultProcessTypeList.add(ProcessType.procTyp_pbk);
			defaultProcessTypeList.add(ProcessType.procTyp_sbk);
			defaultProcessTypeList.add(ProcessType.procTyp_trans);
			
		} else if (NodeType.nodeTyp_Confirm.equals(nodeType)) {
			//ノード種別：確認
			defaultProcessTypeList.add(ProcessType.procTyp_cnfm);
			
		} else if (NodeType.nodeTyp_Horizontal.equals(nodeType)) {
			//ノード種別：横配置
			defaultProcessTypeList.add(ProcessType.procTyp_apr);
			// The same eight types again.
			defaultProcessTypeList.add(ProcessType.procTyp_apre);
			defaultProcessTypeList.add(ProcessType.procTyp_deny);
			defaultProcessTypeList.add(ProcessType.procTyp_rsv);
			defaultProcessTypeList.add(ProcessType.procTyp_rsvc);
			defaultProcessTypeList.add(ProcessType.procTyp_pbk);
			defaultProcessTypeList.add(ProcessType.procTyp_sbk);
			defaultProcessTypeList.add(ProcessType.procTyp_trans);
			
		} else if (NodeType.nodeTyp_Vertical.equals(nodeType)) {
			//ノード種別：縦配置
			defaultProcessTypeList.add(ProcessType.procTyp_apr);
			// The same eight types again.
			defaultProcessTypeList.add(ProcessType.procTyp_apre);
			defaultProcessTypeList.add(ProcessType.procTyp_deny);
			defaultProcessTypeList.add(ProcessType.procTyp_rsv);
			defaultProcessTypeList.add(ProcessType.procTyp_rsvc);
			defaultProcessTypeList.add(ProcessType.procTyp_pbk);
			defaultProcessTypeList.add(ProcessType.procTyp_sbk);
			defaultProcessTypeList.add(ProcessType.procTyp_trans);
			
		}	
		// Unmatched node types fall through to here with the list still empty.
		return defaultProcessTypeList;
	}
}
