package jp.co.eldeto.app.producer.vc.component;

/**
 * View Componentの定数クラスです。
 */
public interface IViewComponentConstants {

	/**
	 * コンポーネントのIDとアクションIDを繋ぐセパレータです。
	 */
	public static final String COMPONENT_ID_ACTION_SEPARATOR = "#";

	/**
	 * Viewモデルの拡張子
	 */
	public static final String VIEW_MODEL_FILEEXTENSION = "view";

	/**
	 * Submitモデルの拡張子
	 */
	public static final String SUBMIT_MODEL_FILEEXTENSION = "submit";

	/**
	 * テンプレートHTML生成用のプラグインID
	 */
	public static final String TEMPLATE_HTML_PLUGIN_ID = "jp.co.eldeto.app.producer.vc.templatehtml";

	/**
	 * テンプレートHTML生成を表す名前
	 */
	public static final String TEMPLATE_HTML_GENERATION = "TemplateHTMLGeneration";


}
