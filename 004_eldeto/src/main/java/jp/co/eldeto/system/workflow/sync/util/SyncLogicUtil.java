/*
 * Helpers for sync processing that build and compare caret-joined code strings and check lists of
 * ITerm periods. getTargetCode joins its arguments with "^". isTargetCode splits a target code and
 * an update key on "|" and "^" into one flat array each, then picks a comparison routine from the
 * target combination type. That routine compares segments by position according to the
 * UpdateKeyType, and each combination assumes a fixed segment layout. isValidDate reports whether
 * a start/end range overlaps any enabled term, isValidTerm whether any enabled term exists, and
 * every method is static with no shared state.
 */
package jp.co.eldeto.system.workflow.sync.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.eldeto.foundation.master.common.model.ITerm;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.sync.AbstractSyncWorkflowListener.UpdateKeyType;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 同期処理に関するユーティリティ。<br>
 */
public class SyncLogicUtil {

	/**
	 * セパレータを含むインスタンスを作成する。<br>
	 * @param args 要素
	 * @return セパレータを含むインスタンス
	 */
	public static String getTargetCode(String... args) {
		// With no arguments the loop never runs and an empty string is returned; a null element is
		// appended as the text "null" by StringBuilder.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < args.length; i++) {
			// The separator goes only between elements, so getTargetCode("A", "B", "C") gives
			// "A^B^C" with no leading or trailing caret.
			if (i > 0) {
				sb.append(TARGET_CODE_SEPARATOR);
			}
			sb.append(args[i]);
		}
		return sb.toString();
	}

	/** 対象コードセパレータ */
	public static final String TARGET_CODE_SEPARATOR = "^";

	/** パラメータコードセパレータ */
	public static final String PARAMETER_CODE_SEPARATOR = "|";

	/** 対象コードセパレータチェック用 */
	public static final String TARGET_CODE_SEPARATOR_SPLIT = "\\^";

	/** パラメータセパレータチェック用 */
	public static final String PARAMETER_SEPERATOR_SPLIT = "\\|";

	/** カラムセパレータ */
	public static final String COLUMN_SEPARATOR = ", ";

	/** イコール */
	public static final String EQUAL = "=";

	/**
	 * 対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param updateKeyType 種類
	 * @param updateKey キー
	 * @param targetType プログレス設定の対象組み合わせのキー
	 * @param targetCode 対象コード
	 * @return 対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	public static boolean isTargetCode(final UpdateKeyType updateKeyType
									 , final String updateKey
									 , final String targetType
									 , final String targetCode) {
		// The try wraps every positional lookup below, because the comparison routines index keys
		// and codes at fixed positions that the inputs may not have.
		try {
			// 入力チェック
			if (targetCode == null || targetCode.isEmpty() || updateKey == null || updateKey.isEmpty()) {
				return false;
			}

			// Both strings are flattened the same way, so a segment's position in the array
			// decides what it is compared with, not which separator came before it;
			// "C1^S1^D1|C1^S2^P1" becomes [C1, S1, D1, C1, S2, P1].
			String[] codes = getKeyCodes(targetCode);
			String[] keys = getKeyCodes(updateKey);

			// A string made only of separators, such as "|" or "^^", splits to an empty array and
			// is rejected here, so index 0 is never read on an empty array.
			if (codes == null || codes.length == 0 || keys == null || keys.length == 0) {
				return false;
			}

			// 対象組み合わせ種類チェック
			if (TargetCombinationType.USER.getTargetKey().equals(targetType)) {
				// ユーザ
				return isTarget4User(updateKeyType, keys, codes);
			} else if (TargetCombinationType.ROLE.getTargetKey().equals(targetType)) {
				// ロール
				return isTarget4Role(updateKeyType, keys, codes);
			} else if (TargetCombinationType.DEPARTMENT.getTargetKey().equals(targetType)) {
				// 部署
				return isTarget4Department(updateKeyType, keys, codes);
			} else if (TargetCombinationType.DEPARTMENT_AND_ROLE.getTargetKey().equals(targetType)) {
				// 部署・ロールの組み合わせ
				return isTarget4DepartmentAndRole(updateKeyType, keys, codes);
			} else if (TargetCombinationType.DEPARTMENT_AND_POST.getTargetKey().equals(targetType)) {
				// 部署・役職の組み合わせ
				return isTarget4DepartmentAndPost(updateKeyType, keys, codes);
			} else if (TargetCombinationType.POST.getTargetKey().equals(targetType)) {
				// 役職
				return isTarget4Post(updateKeyType, keys, codes);
			} else if (TargetCombinationType.POST_AND_ROLE.getTargetKey().equals(targetType)) {
				// 役職・ロール
				return isTarget4PostAndRole(updateKeyType, keys, codes);
			} else if (TargetCombinationType.PUBLIC_GROUP.getTargetKey().equals(targetType)) {
				// パブリックグループ
				return isTarget4PublicGroup(updateKeyType, keys, codes);
			} else if (TargetCombinationType.PUBLIC_GROUP_AND_ROLE.getTargetKey().equals(targetType)) {
				// パブリックグループ・ロール
				return isTarget4PublicGroupAndRole(updateKeyType, keys, codes);
			} else if (TargetCombinationType.PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE.getTargetKey().equals(targetType)) {
				// パブリックグループ・パブリックグループロール
				return isTarget4PublicGroupAndPublicGroupRole(updateKeyType, keys, codes);
			} else if (TargetCombinationType.PUBLIC_GROUP_ROLE.getTargetKey().equals(targetType)) {
				// パブリックグループロール
				return isTarget4PublicGroupRole(updateKeyType, keys, codes);
			} else if (TargetCombinationType.PUBLIC_GROUP_ROLE_AND_ROLE.getTargetKey().equals(targetType)) {
				// パブリックグループロール・ロール
				return isTarget4PublicGroupRoleAndRole(updateKeyType, keys, codes);
			}

			// A targetType that matches none of the combination keys, null included, is treated as
			// not a target.
			return false;
		} catch (ArrayIndexOutOfBoundsException e) {
			// Reached when a key or code has fewer segments than the chosen layout reads; for
			// example, UpdateKeyType DEPARTMENT with updateKey "C1" and a matching first segment
			// reads keys[1] and ends here with false. Only this exception is caught, so a null
			// updateKeyType still throws from the switch once a combination routine is reached.
			return false;
		}
	}

	/**
	 * キーコードをセパレータを考慮して取得する。<br>
	 * @param targetCode 対象コード
	 * @return セパレータを含まないキーコード
	 */
	private static String[] getKeyCodes(final String targetCode) {
		// split takes a regular expression, so the escaped constant is used for the pipe;
		// String.split drops trailing empty segments but keeps leading and inner ones as "", and
		// those still take up a position.
		String[] params = targetCode.split(PARAMETER_SEPERATOR_SPLIT);
		if (params == null) {
			return null;
		}

		List<String> result = new ArrayList<String>();

		// Each "|" part is split again on "^" and the pieces are appended in order, so both
		// separators act as the same kind of boundary in the result.
		for (String param : params) {
			String[] codes = param.split(TARGET_CODE_SEPARATOR_SPLIT);

			if (codes != null) {
				for (String code : codes) {
					result.add(code);
				}
			}
		}

		return result.toArray(new String[0]);
	}

	/**
	 * ユーザを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4User(final UpdateKeyType type
			                           , final String[] keys
									   , final String[] codes) {
		// Only the USER key type can match, by the first segment alone; every other type falls
		// through to false.
		switch (type) {
			case USER :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * ロールを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4Role(final UpdateKeyType type
			                           , final String[] keys
									   , final String[] codes) {
		// Only the ROLE key type can match, by the first segment alone.
		switch (type) {
			case ROLE :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * 部署を対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4Department(final UpdateKeyType type
			                                 , final String[] keys
											 , final String[] codes) {
		// The key types compare a growing prefix: COMPANY one segment, DEPARTMENT_SET two,
		// DEPARTMENT three, so a broader key matches every code that shares its leading segments.
		switch (type) {
			case COMPANY :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case DEPARTMENT_SET :
				if (keys[0].equals(codes[0]) && keys[1].equals(codes[1])) {
					return true;
				}
			break;
			case DEPARTMENT :
				if (keys[0].equals(codes[0]) && keys[1].equals(codes[1]) && keys[2].equals(codes[2])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * 部署、ロールの組み合わせを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4DepartmentAndRole(final UpdateKeyType type
			                                        , final String[] keys
													, final String[] codes) {
		// Same prefix rules as isTarget4Department on the first three segments, with the role at
		// codes[3]; a ROLE key against a code of fewer than four segments ends in the caller's
		// catch with false.
		switch (type) {
			case ROLE :
				if (keys[0].equals(codes[3])) {
					return true;
				}
			break;
			case COMPANY :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case DEPARTMENT_SET :
				if (keys[0].equals(codes[0]) && keys[1].equals(codes[1])) {
					return true;
				}
			break;
			case DEPARTMENT :
				if (keys[0].equals(codes[0]) && keys[1].equals(codes[1]) && keys[2].equals(codes[2])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * 部署、役職の組み合わせを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4DepartmentAndPost(final UpdateKeyType type
			                                        , final String[] keys
													, final String[] codes) {
		// Codes carry two three-segment groups at positions 0-2 and 3-5. COMPANY and
		// DEPARTMENT_SET match if either group has the key's prefix: with codes [C1, S1, D1, C1,
		// S2, P1] and DEPARTMENT_SET keys [C1, S2], the first pair fails, the second matches, and
		// the result is true. DEPARTMENT checks only the first group, POST only the second, and
		// DEPARTMENT_AND_POST needs all six equal.
		switch (type) {
			case COMPANY :
				if (keys[0].equals(codes[0])
						|| keys[0].equals(codes[3])) {
					return true;
				}
			break;
			case DEPARTMENT_SET :
				if ((keys[0].equals(codes[0])
						&& keys[1].equals(codes[1]))
						|| (keys[0].equals(codes[3])
						&& keys[1].equals(codes[4]))) {
					return true;
				}
			break;
			case DEPARTMENT :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])
						&& keys[2].equals(codes[2])) {
					return true;
				}
			break;
			case POST :
				if (keys[0].equals(codes[3])
						&& keys[1].equals(codes[4])
						&& keys[2].equals(codes[5])) {
					return true;
				}
			break;
			case DEPARTMENT_AND_POST :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])
						&& keys[2].equals(codes[2])
						&& keys[3].equals(codes[3])
						&& keys[4].equals(codes[4])
						&& keys[5].equals(codes[5])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * 役職を対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4Post(final UpdateKeyType type
			                           , final String[] keys
									   , final String[] codes) {
		// Prefix matching over the first three segments, as in isTarget4Department, with POST as
		// the full three-segment match.
		switch (type) {
			case COMPANY :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case DEPARTMENT_SET :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])) {
					return true;
				}
			break;
			case POST :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])
						&& keys[2].equals(codes[2])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * 役職、ロールを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4PostAndRole(final UpdateKeyType type
			                                  , final String[] keys
											  , final String[] codes) {
		// The role sits at codes[3] after three leading segments; the other cases compare the same
		// prefixes as isTarget4Post.
		switch (type) {
			case ROLE :
				if (keys[0].equals(codes[3])) {
					return true;
				}
			break;
			case COMPANY :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case DEPARTMENT_SET :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])) {
					return true;
				}
			break;
			case POST :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])
						&& keys[2].equals(codes[2])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * パブリックグループを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4PublicGroup(final UpdateKeyType type
			                                  , final String[] keys
											  , final String[] codes) {
		// Two-segment layout: PUBLIC_GROUP_SET compares the first segment, PUBLIC_GROUP both.
		switch (type) {
			case PUBLIC_GROUP_SET :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case PUBLIC_GROUP :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])) {
					return true;
				}
			break;
		}
		return false;
	}


	/**
	 * パブリックグループ・ロールを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4PublicGroupAndRole(final UpdateKeyType type
			                                         , final String[] keys
													 , final String[] codes) {
		// The role sits at codes[2], after the two segments compared by PUBLIC_GROUP_SET and
		// PUBLIC_GROUP.
		switch (type) {
			case ROLE :
				if (keys[0].equals(codes[2])) {
					return true;
				}
			break;
			case PUBLIC_GROUP_SET :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case PUBLIC_GROUP :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * パブリックグループ・パブリックグループロールを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4PublicGroupAndPublicGroupRole(final UpdateKeyType type
			                                                    , final String[] keys
														        , final String[] codes) {
		// Positions 0-1 hold one pair and 2-3 another; PUBLIC_GROUP_SET matches the first segment
		// of either pair, PUBLIC_GROUP needs the first pair, PUBLIC_GROUP_ROLE the second, and
		// PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE all four.
		switch (type) {
			case PUBLIC_GROUP_SET :
				if (keys[0].equals(codes[0])
						|| keys[0].equals(codes[2])) {
					return true;
				}
			break;
			case PUBLIC_GROUP :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])) {
					return true;
				}
			break;
			case PUBLIC_GROUP_ROLE :
				if (keys[0].equals(codes[2])
						&& keys[1].equals(codes[3])) {
					return true;
				}
			break;
			case PUBLIC_GROUP_AND_PUBLIC_GROUP_ROLE :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])
						&& keys[2].equals(codes[2])
						&& keys[3].equals(codes[3])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * パブリックグループロールを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4PublicGroupRole(final UpdateKeyType type
			                                    , final String[] keys
												, final String[] codes) {
		// Two-segment layout like isTarget4PublicGroup, with PUBLIC_GROUP_ROLE as the full match.
		switch (type) {
			case PUBLIC_GROUP_SET :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case PUBLIC_GROUP_ROLE :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * パブリックグループロール・ロールを対象とするものであれば、対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalseを返却する。<br>
	 * @param type 種類
	 * @param keys キー
	 * @param codes コード
	 * @return　対象コードがプログレス設定の対象者として問題なければtrue、問題があればfalse
	 */
	private static boolean isTarget4PublicGroupRoleAndRole(final UpdateKeyType type
			                                             , final String[] keys
														 , final String[] codes) {
		// The role sits at codes[2]; the other cases match the two leading segments as in
		// isTarget4PublicGroupRole.
		switch (type) {
			case ROLE :
				if (keys[0].equals(codes[2])) {
					return true;
				}
			break;
			case PUBLIC_GROUP_SET :
				if (keys[0].equals(codes[0])) {
					return true;
				}
			break;
			case PUBLIC_GROUP_ROLE :
				if (keys[0].equals(codes[0])
						&& keys[1].equals(codes[1])) {
					return true;
				}
			break;
		}
		return false;
	}

	/**
	 * 対象期間内に存在すればtrue、そうでなければfalseを返却する。<br>
	 * @param termList 期間情報のリスト
	 * @param startDate 開始日
	 * @param endDate 終了日
	 * @return　対象期間内に存在すればtrue、そうでなければfalse
	 */
	public static boolean isValidDate(final List<ITerm> termList, final String startDate, final String endDate) {
		// termList is iterated directly, so it must not be null; an empty list gives false.
		Date sDate = WorkflowUtil.getDateFromStr(startDate);
		Date eDate = WorkflowUtil.getDateFromStr(endDate);

		for (ITerm term : termList) {

			// Both term bounds are converted through WorkflowUtil before comparison; this happens
			// before the disabled check, so disabled terms are converted too.
			Date tsDate = WorkflowUtil.getDateFromStr(WorkflowUtil.getCurrentDateStr(term.getStartDate()));
			Date teDate = WorkflowUtil.getDateFromStr(WorkflowUtil.getCurrentDateStr(term.getEndDate()));

			if (term.isDisable()) {
				continue;
			}

			// A term is skipped when the range lies wholly before its start or wholly at or after
			// its end, so the term start counts as inside and the end does not. For a term from
			// day 10 to day 20, ranges 5-9 and 20-25 are skipped, while 5-12, 10-10 and 5-25 are
			// accepted.
			if ((sDate.before(tsDate) && eDate.before(tsDate))
					|| ((sDate.equals(teDate) || sDate.after(teDate)) && (eDate.equals(teDate) || eDate.after(teDate)))) {

				// 期間内判定に失敗
				continue;

			}

			// The first enabled term that overlaps ends the search with true.
			return true;

		}

		return false;
	}

	/**
	 * 対象期間内に存在すればtrue、そうでなければfalseを返却する。<br>
	 * @param termList 期間情報のリスト
	 * @return　対象期間内に存在すればtrue、そうでなければfalse
	 */
	public static boolean isValidTerm(final List<ITerm> termList) {
		if (termList == null || termList.size() == 0) {
			// 期間情報が存在しないので、期間なしと判定
			return false;
		}

		// True at the first term that is not disabled, so list order does not change the result;
		// all disabled gives false.
		for (ITerm term : termList) {
			if (!term.isDisable()) {
				return true;
			}
		}

		return false;
	}

}
