package jp.co.eldeto.system.workflow.util;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;

/**
 * <br>[機  能] 外部からわたされたトレースIDをを元に、ワークフロープロセス時に自動で、
 *              プロセスにトレースIDを設定するクラス。
 *
 */
public class TraceIdUtil {

    /** トレースID 横方向階層セパレータ */
    public static final String TRACE_DEVIDE_STR = "-";
    /** トレースID 縦方向階層セパレータ */
    public static final String TRACE_SEPERATE_STR = ".";

    /**
     * Result codes for checkDepth: UP means base is greater, DOWN means base is smaller, ERROR is
     * only for null input.
     */
    public static final int DEPTH_EQUAL = 0;
    public static final int DEPTH_UP = 1;
    public static final int DEPTH_DOWN = 2;
    public static final int DEPTH_ERROR = -1;

    /**
     * <br>[機  能] 外部からわたされたトレースIDを階層の横方向にインクリメントします。
     * <br>[解  説]
     * <br>[備  考]
     * @param orgTraceId 処理対象のトレースID
     * @param index インクリメント値
     * @return 新しいトレースID
     * @exception WorkflowException
     */
    public static String increaceHorizonIdx(String orgTraceId, int index)
    throws WorkflowException {
        // Adds index to the number after the last "." and keeps everything before it, e.g.
        // "1.2-3.4" with 2 gives "1.2-3.6".
        if(orgTraceId == null || orgTraceId.length() ==0) return "";
        try {
            // .より後ろの文字列をindex分インクリメントする
            int last = orgTraceId.lastIndexOf(TraceIdUtil.TRACE_SEPERATE_STR);
            // With no "." present, last is -1 and substring throws, which becomes a
            // WorkflowException.
            String pre = orgTraceId.substring(0, last);
            String post = orgTraceId.substring(last + 1);
            return pre + TraceIdUtil.TRACE_SEPERATE_STR +
            (Integer.parseInt(post) + index);
        }catch(NumberFormatException e) {
            throw new WorkflowException("IMW.SRV.ERR.0815",e);
        }catch(IndexOutOfBoundsException e) {
            throw new WorkflowException("IMW.SRV.ERR.0815",e);
        }
    }

    /**
     * <br>[機  能] 外部からわたされたトレースIDを階層の縦方向にインクリメントします。
     * <br>[解  説]
     * <br>[備  考]
     * @param orgTraceId 処理対象のトレースID
     * @param index インクリメント値
     * @return 新しいトレースID
     * @exception WorkflowException
     */
    public static String increaceVerticalIdx(String orgTraceId, int index)
    throws WorkflowException {
        if(orgTraceId == null || orgTraceId.length() ==0) return "";
        try {
            //.より前の一番後ろの数字をindex分インクリメントする
            int last = orgTraceId.lastIndexOf(TraceIdUtil.TRACE_SEPERATE_STR);
            // The whole number between the preceding "-" or "." and the last "." is incremented, e.g.
            // "1.2-3.4" with 1 gives "1.2-4.4"; a two-digit value like "13.4" gives "14.4".
            int first = Math.max(orgTraceId.lastIndexOf(TraceIdUtil.TRACE_DEVIDE_STR, last - 1),
                    orgTraceId.lastIndexOf(TraceIdUtil.TRACE_SEPERATE_STR, last - 1)) + 1;
            String pre = orgTraceId.substring(0, first);
            String middle = orgTraceId.substring(first, last);
            String post = orgTraceId.substring(last);
            return pre +
            (Integer.parseInt(middle) + index) +
            post;
        }catch(NumberFormatException e) {
            throw new WorkflowException("IMW.SRV.ERR.0815",e);
        }catch(IndexOutOfBoundsException e) {
            throw new WorkflowException("IMW.SRV.ERR.0815",e);
        }
    }

    /**
     * <br>[機  能] 外部からわたされたトレースIDを階層の横方向末尾の.の前部分までを返します。
     * <br>[解  説]
     * <br>[備  考]
     * @param orgTraceId 処理対象のトレースID
     * @return 最終番号を除いた文字列
     * @exception WorkflowException
     */
    public static String getLastSeperateStr(String orgTraceId)
    throws WorkflowException {
        if(orgTraceId == null || orgTraceId.length() ==0) return "";
        try {
            //最後の.より前の文字列を返す
            int last = orgTraceId.lastIndexOf(TraceIdUtil.TRACE_SEPERATE_STR);
            // With no "." present this throws and is wrapped in a WorkflowException.
            return orgTraceId.substring(0, last);
        }catch(IndexOutOfBoundsException e) {
            throw new WorkflowException("IMW.SRV.ERR.0815",e);
        }
    }

    /**
     * <br>[機  能] 外部からわたされたトレースIDを階層の縦方向末尾の-の前部分までを返します。
     * <br>[解  説]
     * <br>[備  考]
     * @param orgTraceId 処理対象のトレースID
     * @return 最終番号を除いた文字列
     * @exception WorkflowException
     */
    public static String getLastDevideStr(String orgTraceId)
    throws WorkflowException {
        if(orgTraceId == null || orgTraceId.length() ==0) return "";
        try {
            //最後の-より前の文字列を返す
            int last = orgTraceId.lastIndexOf(TraceIdUtil.TRACE_DEVIDE_STR);
            // With no "-" present this throws and is wrapped, e.g. "1.2-3.4" gives "1.2".
            return orgTraceId.substring(0, last);
        }catch(IndexOutOfBoundsException e) {
            throw new WorkflowException("IMW.SRV.ERR.0815",e);
        }
    }

    /**
     * <br>[機  能] 渡された2つのトレースIDの大小を調べます。
     * <br>[解  説]
     * <br>[備  考] 1. 大きい
     *              <br>0. 等しい
     *              <br>2. 小さい
     *              <br>-1. 異常
     * @param baseTraceId 基準となるトレースID
     * @param checkTraceId 比較対象となるトレースID
     * @return int 大小関係
     * @exception WorkflowException
     */
    public static int checkDepth(String baseTraceId, String checkTraceId)
    throws WorkflowException {
        if(baseTraceId == null ||  checkTraceId== null) return DEPTH_ERROR;
        // When only one side is empty, parsing the empty segment fails with a WorkflowException.
        if(baseTraceId.length() ==0 && checkTraceId.length() == 0) return DEPTH_EQUAL;

        try {
            String[] base = baseTraceId.split("-");
            String[] check = checkTraceId.split("-");

            if(base.length != check.length) {
                // 短い方の要素数まで比較する
                int rpt = base.length < check.length ? base.length : check.length;

                for(int i = 0;i < rpt;i++) {
                    int result = checkDoubleStrValue(base[i],check[i]);
                    if(result != DEPTH_EQUAL) return result;
                }
                // 最後までチェックして同じなら長さで大小を決める
                if(baseTraceId.length() < checkTraceId.length()) return DEPTH_DOWN;
                else return DEPTH_UP;
            }
            else {
                for(int i=0; i < base.length; i++) {
                    int result = checkDoubleStrValue(base[i],check[i]);
                    if(result != DEPTH_EQUAL) return result;
                }
                return DEPTH_EQUAL;
            }
        }catch(IndexOutOfBoundsException e) {
            throw new WorkflowException("IMW.SRV.ERR.2080");
        }catch(NumberFormatException e) {
            throw new WorkflowException("IMW.SRV.ERR.2080");
        }
    }


    /**
     * <br>[機  能] .のマークで区切られた序列を比較します。
     * <br>[解  説]
     * <br>[備  考] 1. 大きい
     *              <br>0. 等しい
     *              <br>2. 小さい
     * @param base 基準となるトレース
     * @param check 比較対象となるトレース
     * @return int　大小
     * @exception WorkflowException
     */
    private static int checkDoubleStrValue(String base, String check)
    throws WorkflowException {
        try {
            String[] baseValue = base.split("\\.");
            String[] checkValue = check.split("\\.");

            // Each segment must look like "major.minor"; major is compared first, then minor, and
            // any later parts are ignored.
            if(Integer.parseInt(baseValue[0]) < Integer.parseInt(checkValue[0])) return DEPTH_DOWN;
            else if(Integer.parseInt(baseValue[0]) > Integer.parseInt(checkValue[0])) return DEPTH_UP;
            if(Integer.parseInt(baseValue[1]) < Integer.parseInt(checkValue[1])) return DEPTH_DOWN;
            else if(Integer.parseInt(baseValue[1]) > Integer.parseInt(checkValue[1])) return DEPTH_UP;

            return DEPTH_EQUAL;
        }catch(IndexOutOfBoundsException e) {
            throw new WorkflowException("IMW.SRV.ERR.2080");
        }catch(NumberFormatException e) {
            throw new WorkflowException("IMW.SRV.ERR.2080");
        }
    }
}
