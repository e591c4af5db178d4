package jp.co.eldeto.app.producer.core.model.st.diagram.custom.action.provider;

/**
 * 
 * 画面遷移図で使用する共通アクションIDインターフェース<br>
 */
public interface ActionIds {
	
	/** 選択メニュー作成用メニューID */
	public static final String ST_DIAGRAM_MENU = "stSelectMenu";
	/** アイコンファイル格納 */
	public static final String ICONS_ACTION_PATH = "/icons/action/";
	/** 接続先の選択 */
	public static final String SELECT_VC = "Select_VC";
	/** CTRの選択 */
	public static final String SELECT_CTR = "Select_CTR";
	/** CTRを新規作成する */
	public static final String ADD_CTR = "Add_CTR";
	/** TargetSTの選択 */
	public static final String SELECT_ST = "Select_ST";
	/** 接続先IFMの選択 */
	public static final String SELECT_IFM = "Select_IFM";
	/** 遷移要素接続種別の変更 */
	public static final String CHANGE_CONNECTION_TYPE = "ChangeConnectionType";
	/** 遷移接続種別メニュー作成用メニューID */
	public static final String ST_CHANGE_CONNECTION_TYPE_MENU = "stChangeConnectinTypeMenu";
	
}
