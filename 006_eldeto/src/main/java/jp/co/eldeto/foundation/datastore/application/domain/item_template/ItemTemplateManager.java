package jp.co.eldeto.foundation.datastore.application.domain.item_template;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * アイテムテンプレートに関する業務機能の窓口となるクラスです。<br>
 */
public abstract class
ItemTemplateManager {
	
	/**
	 * 初期化済みのアイテムテンプレートManagerを取得します。
	 * @param user ユーザ
	 * @param group グループ
	 * @return アイテムテンプレートManager
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public static ItemTemplateManager
	getItemTemplateManager(final String user, final String group)
	throws ManagerException {
		
		// A new factory is made on each call, so every caller gets its own manager instance.
		final ManagerFactory factory = new ManagerFactory();
		
		final ItemTemplateManager manager = factory.createItemTemplateManager();
		
		// init runs before return, so callers never receive an uninitialised manager.
		manager.init(user,group);
		
		return manager;
	}
	
	
	protected abstract void
	init(final String user, final String group)
	throws ManagerException;
	
	/**
	 * アイテムテンプレートを追加します。
	 * @param dto アイテムテンプレート情報
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public abstract void
	addTemplate( final ItemTemplate dto )
	throws ManagerException;
	
	/**
	 * アイテムテンプレートを更新します。<br>
	 * @param dto アイテムテンプレート情報
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 * @see ItemTemplateDetailを変更する場合は、<br>
	 * ItemTemplateManagerのsetTemplateDetailデータをお使いください。
	 */
	public abstract void
	updateTemplate( final ItemTemplate dto )
	throws ManagerException;
	
	/**
	 * 選択したアイテムテンプレートと関連するアイテムテンプレート詳細を削除します。
	 * @param dto アイテムテンプレート情報
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public abstract void
	deleteTemplate( final ItemTemplate dto )
	throws ManagerException;
	
	/**
	 * 選択されたアイテムテンプレート詳細に内容を反映させます。<br>
	 * テーブルに選択されたアイテムテンプレートキーとアイテムテンプレート詳細キーのデータが
	 * 存在しない場合、テーブルに新しくデータを登録します。<br>
	 * 既にデータが存在する場合、選択されたデータを詳細に更新します。<br>
	 * @param dto アイテムテンプレート詳細情報
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public abstract void
	setTemplateDetail( final ItemTemplateDetail dto )
	throws ManagerException;
	
	
	/**
	 * 選択されたアイテムテンプレート詳細を削除します。
	 * @param dto アイテムテンプレート詳細情報
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public abstract void
	deleteTemplateDetail( final ItemTemplateDetail dto )
	throws ManagerException;
	
	
	/**
	 * 条件に合うアイテムテンプレート情報を取得し、返します。<br>
	 * @param templateCode アイテムテンプンレートキー
	 * @return アイテムテンプレート情報の配列
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public abstract ItemTemplate[]
	getTemplates( final String templateCode )
	throws ManagerException;
	
	/**
	 * 条件に合うアイテムテンプレート情報を取得し、返します。<br>
	 * @param templateCode アイテムテンプンレートキー
	 * @return アイテムテンプレート情報 or Null
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public abstract ItemTemplate
	getTemplate( final String templateCode )
	throws ManagerException;
	
	/**
	 * 条件に合うアイテムテンプレート詳細情報を取得し、返します。<br>
	 * @param templateCode アイテムテンプンレートキー
	 * @return アイテムテンプレート詳細情報の配列
	 * @throws ManagerException 処理中に問題が発生した場合に発行される例外
	 */
	public abstract ItemTemplateDetail[]
	getTemplateDetail( final String templateCode )
	throws ManagerException;
	
}
