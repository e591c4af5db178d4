package jp.co.eldeto.app.producer.core.docgen;

/**
 * ドキュメント定義で使用する定義定数を宣言したクラスです。
 */
public class DocumentTypeConstants {
    /** プロジェクト情報データセットID */
    public static final String PROJECT_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.project";
    
    /* 機能定義 */
    /** 画面一覧情報データセットID */
    public static final String SCREEN_LIST_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenlist";
    /** 画面遷移図情報データセット */
    public static final String SCREEN_TRANSITION_DIAGRAM_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screentransition.diagram";
    /** 画面遷移説明情報データセットID */
    public static final String SCREEN_TRANSITION_DESCRIPTIONS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screentransition.descriptions";
    /** 画面ベーシック情報データセットID */
    public static final String SCREEN_DEFINE_MAIN_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.main";
    /** 画面イメージ情報データセットID */
    public static final String SCREEN_DEFINE_IMAGES_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.images";
    /** 画面イベントアクション情報データセットID */
    public static final String SCREEN_DEFINE_EVENTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.events";
    /** 画面表示項目情報データセットID */
    public static final String SCREEN_DEFINE_DESCRIPTIONS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screendefine.descriptions";
    
    /* 共通定義 */
    /** エンティティ一覧情報データセットID */
    public static final String ENTITY_LIST_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.entitylist";
    /** エンティティ定義情報データセットID */
    public static final String ENTITY_DEFINE_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.entitydefine";
    
    /* データベース設計 */
    /** 論理ダイアグラム情報データセットID */
    public static final String LOGIC_ER_DIAGRAM_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.logicdiagram";
    /** 物理ダイアグラム情報データセットID */
    public static final String PHYSICAL_ER_DIAGRAM_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.physicaldiagram";
    
    /* AP処理設計 */
    /** AP処理マッピング情報データセットID */
    public static final String AP_PROCESS_LIST_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.approcesslist";
    /** AP処理ベーシック情報データセットID */
    public static final String AP_PROCESS_DEFINE_MAIN_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.main";
    /** AP処理インプット情報データセットID */
    public static final String AP_PROCESS_DEFINE_INPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.inputs";
    /** AP処理アウトプット情報データセットID */
    public static final String AP_PROCESS_DEFINE_OUTPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.outputs";
    /** AP処理説明情報データセットID */
    public static final String AP_PROCESS_DEFINE_DESCRIPTIONS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.descriptions";
    /** AP処理説明詳細情報データセットID */
    public static final String AP_PROCESS_DEFINE_DESCRIPTIONS_DETAILS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.processdefine.descriptionsdetails";
    /** CRUD定義情報データセットID */
    public static final String CRUD_DEFINE_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.cruddefine";
    
    /* 共通定義 */
    /** ドメイン情報データセットID */
    public static final String DOMAIN_DEFINE_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.domaindefine";
    
    
    /* 機能定義 */
    /** バッチジョブ一覧情報データセットID */
    public static final String BATCH_LIST_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchlist";
    /** バッチジョブベーシック情報データセットID */
    public static final String BATCH_DEFINE_MAIN_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchdefine.main";
    /** バッチジョブイベント情報データセットID */
    public static final String BATCH_DEFINIE_EVENTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchdefine.events";
    /** バッチジョブ説明情報データセットID */
    public static final String BATCH_DEFINIE_DESCRIPTION_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.batchdefine.descriptions";
    
    
    /* 機能定義 */
    /** WEBサービス一覧情報データセットID */
    public static final String WEB_SERVICE_LIST_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicelist";
    /** WEBサービス基本情報データセットID */
    public static final String WEB_SERVICE_LIST_WEBSERVICE_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicelist.webservice";
    /** WEBサービス説明情報データセットID */
    public static final String WEB_SERVICE_LIST_DESCRIPTION_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicelist.descriptions";
    /** WEBサービスベーシック情報データセットID */
    public static final String WEB_SERVICE_DEFINE_MAIN_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.main";
    /** WEBサービスインプット情報データセットID */
    public static final String WEB_SERVICE_DEFINE_INPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.inputs";
    /** WEBサービスアウトプット情報データセットID */
    public static final String WEB_SERVICE_DEFINE_OUTPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.outputs";
    /** WEBサービスイベント情報データセットID */
    public static final String WEB_SERVICE_DEFINIE_EVENTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.events";
    /** WEBサービス説明情報データセットID */
    public static final String WEB_SERVICE_DEFINIE_DESCRIPTION_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.webservicedefine.descriptions";
    
    
    /* 機能定義 */
    /** SQL一覧情報データセットID */
    public static final String SQL_LIST_MAIN_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqllist";
    /** SQLベーシック情報データセットID */
    public static final String SQL_DEFINE_MAIN_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.main";
    /** SQLインプット情報データセットID */
    public static final String SQL_DEFINE_INPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.inputs";
    /** SQLアウトプット情報データセットID */
    public static final String SQL_DEFINE_OUTPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.outputs";
    /** SQLソート情報データセットID */
    public static final String SQL_DEFINIE_SORTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.sorts";
    /** SQL情報データセットID */
    public static final String SQL_DEFINIE_SQL_LIST_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.sqllist";
    /** SQL説明情報データセットID */
    public static final String SQL_DEFINIE_DESCRIPTIONS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.descriptions";
    /** SQL文マッピング情報データセットID(内部用) */
    public static final String SQL_DEFINIE_SQL_ACCESS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.sqldefine.sqlaccess";
    
    /* 機能定義 */
    /** 画面処理ベーシック情報データセットID */
    public static final String SCREEN_PROCESS_DEFINE_MAIN_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.main";
    /** 画面処理インプット情報データセットID */
    public static final String SCREEN_PROCESS_DEFINE_INPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.inputs";
    /** 画面処理アウトプット情報データセットID */
    public static final String SCREEN_PROCESS_DEFINE_OUTPUTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.outputs";
    /** 画面処理イベント情報データセットID */
    public static final String SCREEN_PROCESS_DEFINE_EVENTS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.events";
    /** 画面処理説明情報データセットID */
    public static final String SCREEN_PROCESS_DEFINE_DESCRIPTIONS_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.descriptions";
    /** 画面処理バリデーション情報データセットID */
    public static final String SCREEN_PROCESS_DEFINE_VALIDATION_DATA_SET_ID = "jp.co.eldeto.app.producer.core.docgen.datasource.dataset.screenprocessdefine.validations";
}
