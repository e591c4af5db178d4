package jp.co.eldeto.system.ackwkfimpl.history;

import jp.co.eldeto.foundation.ackwkf.history.RouteHistory;

/**
 * RouteHistoryImplクラスは、申請経路履歴をあらわします。
 *
 */
public class RouteHistoryImpl implements RouteHistory {
    
    /** 申請経路コード */
    private String route_cd = "";
    
    /** 申請経路履歴コード */
    private String rt_history_cd = "";
    
    /** 申請経路名 */
    private String route_name = "";
    
    /** 登録日時 */
    private String record_date = "";
    
    /**
     * コンストラクタ
     * @param route_cd 申請経路コード
     * @param rt_history_cd 申請経路履歴コード
     * @param route_name 申請経路名
     * @param record_date 登録日時
     */
    public RouteHistoryImpl(String route_cd, String rt_history_cd
                        , String route_name, String record_date) {
        // Values are stored exactly as given with no checks, so a null argument replaces the
        // empty-string default and is returned as null by the matching getter.
        this.route_cd = route_cd;
        this.rt_history_cd = rt_history_cd;
        this.route_name = route_name;
        this.record_date = record_date;
    }
    /**
     * 申請経路コードを取得します。
     * @return  String 申請経路コード
     */
    @Override
    public String getRouteCode() { return this.route_cd; }

    /**
     * 申請経路名を取得します。
     * @return  String  申請経路名
     */
    @Override
    public String getRouteName() { return this.route_name; }

    /**
     * 申請経路履歴コードを取得します。
     * @return  String 申請経路履歴コード
     */
    @Override
    public String getRouteHistoryCode() { return this.rt_history_cd; }

    /**
     * 申請経路の登録日時を取得します。
     * @return  String  登録日時
     */
    @Override
    public String getRecordDate() { return this.record_date; }
}
