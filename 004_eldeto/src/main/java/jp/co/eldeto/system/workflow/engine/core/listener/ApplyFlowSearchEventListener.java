package jp.co.eldeto.system.workflow.engine.core.listener;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.condition.OrgzAuthCondition;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * 申請可能なフローを検索するためのリスナー
 */
public interface ApplyFlowSearchEventListener {

	/**
	 * ユーザーが申請可能なフローを検索するための検索条件を作成する。<br>
	 *
	 * @param groupId グループID
	 * @param locale 地域
	 * @param baseDate 基準日
	 * @param userCode ユーザーコード
	 * @param orgzAuthCond 申請権限情報
	 * @return 検索条件
	 */
	public Map<String, List<Object>> createSearchCondition(String groupId, Locale locale, Date baseDate,
			String userCode, OrgzAuthCondition orgzAuthCond) throws WorkflowException;

}
