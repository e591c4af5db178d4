/*
 * Builds the route-evaluation condition used when an application route is selected, as one SQL
 * text of "(target_type = ? AND target_code = ?)" tests joined by OR. createSearchCondition
 * fetches the user's codes per TargetType and may narrow the department codes with
 * userDataOrgzCheck. It then expands each non-user TargetCombinationType into every value
 * combination with createTargetValue and records each test through addSqlList. The result is a map
 * with one entry, from the SQL text to its parameters.
 */
package jp.co.eldeto.system.workflow.plugin.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.condition.OrgzAuthCondition;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.TargetCombinationType;
import jp.co.eldeto.system.workflow.engine.common.TargetType;
import jp.co.eldeto.system.workflow.engine.core.listener.ApplyFlowSearchEventListener;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;

/**
 * 申請ルート検索のルート評価条件SQL生成処理
 */
public class PluginApplyFlowSearchUtil implements ApplyFlowSearchEventListener {

    /** 文字列セパレータ */
    private final static String STRING_SEPERATOR = "|";

    /**
     * 申請ルート選択時、ルート評価条件に使用されるSQLと条件を作成する。
     *
     * @param loginGroupId ログイングループID
     * @param locale ロケール
     * @param baseDate 申請ルート選択時に各プラグインに渡される日付
     * @param userCd ルート作成するユーザコード
     * @param orgzAuthCond 組織の絞り込み条件
     * @return SQL条件文字列をキー、パラメータのリストを値とするマップ
     * @throws WorkflowException
     */
    @Override
    public Map<String, List<Object>> createSearchCondition(String loginGroupId, Locale locale, Date baseDate, String userCd, OrgzAuthCondition orgzAuthCond) throws WorkflowException {

        // ルート評価に使用されるユーザ情報のデータをまとめて取得。
        Map<TargetType, List<String>> userData = WorkflowPluginUtil.getCodesFromUser(loginGroupId,
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach",
                "jp.co.eldeto.workflow.plugin.standard.target.user.attach.search",
                baseDate, locale, userCd);

        // SQL条件とパラメータのリストを生成
        List<String> subSqlList = new ArrayList<String>();
        // Parameters are added in pairs, key then value, so they line up with the two placeholders
        // of each fragment in subSqlList order.
        List<Object> subSqlParam = new ArrayList<Object>();

        // ユーザの条件追加
        addSqlList(subSqlList, subSqlParam, TargetType.USER.toString(), userCd);

        // With no user data, the result holds only the user test.
        if(userData != null){

        	// This may replace the DEPARTMENT list in userData, so it must run before the
        	// combinations are built.
        	userDataOrgzCheck(userData, orgzAuthCond);

        	// 各条件（組織・役職・職種）の値が、選択されている場合
            for (TargetCombinationType type : TargetCombinationType.values()) {

                // ユーザは条件が確定されているので、探索はしない
            	if(TargetCombinationType.USER.equals(type)){
                    continue;
                }

            	// 条件の値が複数選択されている場合があるので、組み合わせを生成する
                String[] targetValues = createTargetValue(type.getTargetType(), userData);
                // An empty code list for any target type yields no combinations, so no test is
                // added for that type.
                for (String targetValue : targetValues) {

                    // 各条件の組み合わせを条件として追加
                    addSqlList(subSqlList, subSqlParam, type.getTargetKey(), targetValue);

                }

            }

        }
        // With only the user test this is a single fragment with no OR.
        String sql = makeORstr(subSqlList);


        // The map holds exactly one entry; the insertion-ordered map keeps that SQL key paired
        // with its parameter list.
        Map<String, List<Object>> rtnMap = new LinkedHashMap<String, List<Object>>();
        rtnMap.put(sql, subSqlParam);

        return rtnMap;
    }


    /**
     * 申請ユーザの組織並びが指定されている場合に、組織の絞り込みを行う
     *
     * @param userData ユーザデータ
     * @param orgzAuthCond 組織の絞り込み条件
     */
    private void userDataOrgzCheck(Map<TargetType, List<String>> userData, OrgzAuthCondition orgzAuthCond) {

    	if(orgzAuthCond == null){

    		return;

    	}

    	// Only when all three codes are null is there nothing to narrow by.
    	if(orgzAuthCond.getAuthCompanyCode() == null &&
    	   orgzAuthCond.getAuthOragnizationCode() == null &&
    	   orgzAuthCond.getAuthOragnizationSetCode() == null){

    		return;

    	}

    	// Department codes are compared as "company^set^organization"; a null part becomes the
    	// text "null" through string concatenation.
    	String checkStr = orgzAuthCond.getAuthCompanyCode() + "^" + orgzAuthCond.getAuthOragnizationSetCode() +
    					  "^" + orgzAuthCond.getAuthOragnizationCode();

    	List<String> checkList = userData.get(TargetType.DEPARTMENT);
    	List<String> replaceList = new ArrayList<String>();

		// Only entries equal to checkStr are kept, so every kept entry is checkStr itself and a
		// duplicate match stays duplicated.
		for(String chk: checkList){

			if(chk != null && chk.equals(checkStr)){

				replaceList.add(checkStr);

			}

		}

		// If nothing matched, DEPARTMENT becomes empty, and every combination that uses it gets
		// zero values.
		userData.put(TargetType.DEPARTMENT, replaceList);

	}


	/**
     * 評価条件のリストよりSQLのORステートメントを作成する。
     * @param subSqlList 評価条件のリスト
     * @return OR で連結した評価条件
     */
    private String makeORstr(List<String> subSqlList){

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String list : subSqlList) {
            // Each fragment is parenthesised, so "OR" needs no spaces: "(a)OR(b)".
            if (!first) sb.append("OR");
            sb.append(list);
            first = false;
        }

        return sb.toString();
    }

    /**
     * 第１引数に指定された対象に当てはまる組み合わせを生成。
     *
     * @param targetTypes 組み合わせの抽出条件
     * @param userData ユーザデータ
     * @return 抽出条件から生成された文字列
     */
    private String[] createTargetValue(TargetType[] targetTypes, Map<TargetType, List<String>> userData) {

        List<List<String>> roopList = new ArrayList<List<String>>();

        for (TargetType targetType: targetTypes) {

            roopList.add(userData.get(targetType));

        }

        // The array length is the product of the list sizes, for example 2 and 3 give 6, and an
        // empty list gives 0.
        int allcount = 1;
        for (List<String> roop: roopList ) {

            allcount *= roop.size();

        }

        String[] rtnAry = new String[allcount];
        // Lists are processed from last to first, each prefixing its value onto what the later
        // lists already wrote.
        for (int index = roopList.size(); 0 < index; index--) {

            List<String> roopStr = roopList.get(index-1);

            if (index == roopList.size()) {

                int idx = 0;
                // The last list cycles through its values: for [1,2,3] over 6 slots this gives
                // 1,2,3,1,2,3.
                for (int x = 0; x<rtnAry.length; x++) {

                    rtnAry[x] = roopStr.get(idx);
                    if (++idx > roopStr.size()-1) {

                        idx = 0;

                    }

                }
            } else {

                int idx = 0;
                int chkRpt = 0;
                int rptCnt = 1;
                // 後続の条件の組み合わせ数だけ同じ値を繰り返す
                for (int index2 = roopList.size(); index2 > index; index2--) {

                    // rptCnt is the number of combinations of all later lists, so each value here
                    // covers that many consecutive slots.
                    rptCnt *= roopList.get(index2-1).size();

                }

                for (int x = 0; x<rtnAry.length; x++) {

                    // For [A,B] in front of [1,2,3], rptCnt is 3, giving A|1,A|2,A|3,B|1,B|2,B|3.
                    rtnAry[x] = roopStr.get(idx) + STRING_SEPERATOR + rtnAry[x];
                    // After rptCnt slots the next value is used, wrapping to the first when the
                    // list runs out.
                    if (++chkRpt == rptCnt) {

                        if (++idx > roopStr.size()-1) {

                            idx = 0;

                        }

                        chkRpt = 0;

                    }

                }

            }

        }

        return rtnAry;

    }

    /**
     * 評価条件とそのパラメータを追加する。
     *
     * @param subSqlList 評価条件のリスト
     * @param subSqlParam パラメータのリスト
     * @param key 対象種別
     * @param value 対象コード
     */
    private void addSqlList(List<String> subSqlList, List<Object> subSqlParam, String key, String value) {
        // Values are never placed in the SQL text; both are passed as bind parameters.
        subSqlList.add("(target_type = ? AND target_code = ?)");
        subSqlParam.add(key);
        subSqlParam.add(value);
    }

}
