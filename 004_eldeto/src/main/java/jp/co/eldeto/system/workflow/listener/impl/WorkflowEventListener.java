/*
 * Base class for the workflow listeners in this package. Its only method, getDisplayName, builds a
 * display-name map holding one empty entry per system locale, and subclasses inherit it unchanged.
 */
package jp.co.eldeto.system.workflow.listener.impl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.listener.IWorkflowEventListener;
import jp.co.eldeto.foundation.workflow.listener.param.WorkflowParameter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフローイベントリスナー定義
 * 業務フローで使用される各種イベント処理リスナーの基底クラス
 *
 */
public class WorkflowEventListener implements IWorkflowEventListener {

    /**
     * 表示名取得クラス。<br>
     * システムで使用できるロケールID分、ロケールIDをキーエントリーのみをセットします。<br>
     * 値は空文字列となります。<br>
     * 
     * @param executeParam 業務フロー用パラメータ
     * @return システムロケールIDをキーとする表示名
     * @throws WorkflowException
     */
    public Map<String, String> getDisplayName(WorkflowParameter executeParam) throws WorkflowException {
        // A new map is made on every call, so callers may change it freely.
        Map<String, String> map = new HashMap<String, String>();
        // The key set comes only from the system locales, and executeParam is never read.
        Locale[] locale = WorkflowUtil.getSystemLocales();
        for (Locale locil : locale) {
            // The key is Locale.toString(), for example "ja_JP" for Japanese in Japan. The value
            // is left empty for subclasses or callers to fill.
            map.put(locil.toString(), "");
        }
        // With no system locales the map is returned empty.
        return map;
    }
}
