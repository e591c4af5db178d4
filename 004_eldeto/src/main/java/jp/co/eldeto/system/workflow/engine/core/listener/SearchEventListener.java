package jp.co.eldeto.system.workflow.engine.core.listener;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.plugin.common.UserInfo;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;

/**
 * ユーザコードから各種情報を取得するリスナー。<br>
 *
 */
public interface SearchEventListener {

	/**
	 * 指定したユーザーコード群から、ユーザや所属に関する情報の名称を取得する。<br>
	 *
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param baseDate 基準日
	 * @param targetLocales 対象ロケール
	 * @param targetCodes 対象ユーザーコード群
	 * @return ユーザー情報(Map<ユーザーコード、ユーザー情報クラス>)
	 * @throws WorkflowException プラグインに実装した処理でエラーが発生した場合
	 */
	public Map<String, UserOrgzInfo> getUserOrgzName(String groupId, Locale locale, Date baseDate,
			Locale[] targetLocales, String... targetCodes)
			throws WorkflowException;

	/**
	 * 指定したユーザコードを元に、各コード群を取得する。<br>
	 *
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param baseDate 基準日
	 * @param userCode ユーザーコード
	 * @return 条件コード群
	 * @throws WorkflowException プラグインに実装した処理でエラーが発生した場合
	 */
	public Map<TargetType, List<String>> getCodesFromUser(String groupId, Locale locale, Date baseDate, String userCode)
			throws WorkflowException;

	/**
	 * 指定したユーザーコード群から、ユーザー情報を取得する。<br>
	 *
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param baseDate 基準日
	 * @param targetLocales ロケール群
	 * @param code ユーザコード群
	 * @return ユーザ情報(Map<ユーザーコード、ユーザー情報クラス>)
	 * @throws WorkflowException プラグインに実装した処理でエラーが発生した場合
	 */
	public Map<String, List<UserInfo>> getUserInfo(String groupId, Locale locale, Date baseDate, Locale[] targetLocales,
			String[] code) throws WorkflowException;

	/**
	 * 指定したユーザーコードから、主所属の情報を取得する。<br>
	 *
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param baseDate 基準日
	 * @param code ユーザコード
	 * @return 主所属・ユーザ情報リスト
	 * @throws WorkflowException プラグインに実装した処理でエラーが発生した場合
	 */
	public List<UserOrgzInfo> getMainOrgzCode(String groupId, Locale locale, Date baseDate, String code)
			throws WorkflowException;

	/**
	 * 指定ユーザコードから検索条件用のコード群を取得する。<br>
	 * @param groupId グループID
	 * @param locale ロケール
	 * @param baseDate 基準日
	 * @param userCode ユーザーコード
	 * @return 検索条件用コード情報
	 * @throws WorkflowException プラグインに実装した処理でエラーが発生した場合
	 */
	public Map<String, String[]> getSearchConditionCodesFromUser(String groupId, Locale locale, Date baseDate,
			String userCode) throws WorkflowException;

}
