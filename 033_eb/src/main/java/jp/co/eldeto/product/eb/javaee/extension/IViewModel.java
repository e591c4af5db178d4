/*
 * Names the request attributes and keys shared across the product; EHelperBean reads the view
 * model and the submit information under ATTR_NAME and VIEW_COMPONENT_SUBMIT_INFO.
 */
package jp.co.eldeto.product.eb.javaee.extension;

public interface IViewModel {
	/** ViewModel属性名 */
	public static final String ATTR_NAME = "eViewModel";

	/** ViewComponent用サブミット情報属性名 */
	public static final String VIEW_COMPONENT_SUBMIT_INFO = "eVCSubmitInfo";
	
	/** トランジションキー Stack */
	public static final String IM_EB_TRANSITION_KEY_STACK = "IM_EB_TRANSITION_KEY_STACK";
	
	/** トランジションキー */
	public static final String IM_EB_TRANSITION_KEY = "IM_EB_TRANSITION_KEY";
	
	/** アプリケーションIDのアトリビュート名 */
	public static final String ATTR_APPLICATION_PRODUCER_ID = "jp_co_eldeto_product_eb_producerId";
}
