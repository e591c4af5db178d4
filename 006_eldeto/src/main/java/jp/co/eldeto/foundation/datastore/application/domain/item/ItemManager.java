package jp.co.eldeto.foundation.datastore.application.domain.item;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.system.datastore.application.domain.ManagerFactory;

/**
 * このクラスは、アイテム情報の管理を行うために使用するクラスです。<br>
 * アイテム情報を管理するための、{@link Item}の作成・変更・削除を行います。<br>
 * 
 */
public abstract class ItemManager	{
	
	/**
	 * 該当するユーザ、及びグループのアイテムマネージャを取得します。<br>
	 * 
	 * @param userId ユーザ
	 * @param groupId グループ
	 * @return　{@link ItemManager}
	 * @throws ManagerException アイテムマネージャの生成に失敗した場合
	 */
	static public ItemManager getItemManager(String userId,String groupId) throws ManagerException	{
		// A fresh factory and manager are created on every call, so managers are not shared
		// between callers. init runs before the manager is returned, so callers receive an
		// initialized instance.
		ManagerFactory managerFactory = new ManagerFactory();
		ItemManager itemManager = managerFactory.createItemManager();
		itemManager.init(userId,groupId);
		return itemManager;
	}
	
	/**
	 * ユーザ情報、及びグループ情報を初期化します。<br>
	 * 
	 * @param userId ユーザID
	 * @param groupId グループID
	 * @throws ManagerException アイテムマネージャの初期化に失敗した場合
	 */
	abstract protected void init(String userId,String groupId) throws ManagerException ;
	
	/**
	 * アイテム情報を追加します。<br>
	 * 
	 * @param item {@link Item}
	 * @throws ManagerException アイテム情報の追加に失敗した場合
	 */
	abstract public void addItem(Item item) throws ManagerException;
	
	/**
	 * アイテム情報を更新します。<br>
	 * 
	 * @param item {@link Item}
	 * @throws ManagerException アイテム情報の更新に失敗した場合
	 */
	abstract public void updateItem(Item item) throws ManagerException;
	
	/**
	 * アイテム情報を削除します。<br>
	 * 
	 * @param item {@link Item}
	 * @throws ManagerException アイテム情報の削除に失敗した場合
	 */
	abstract public void deleteItem(Item item) throws ManagerException;
	
	/**
	 * カタログ形式のアイテム情報を設定します。<br>
	 * 
	 * <p>
	 * {@link ItemCatalogueMediaManager}に、メディア情報(ファイル・画像など)の保存が行われません。<br>
	 * メディア情報の保存も行う場合は {@link ItemManager#setCatalogue(ItemCatalogue,byte[])} を呼び出して下さい。
	 * </p>
	 * 
	 * @param catalogue {@link ItemCatalogue}
	 * @throws ManagerException アイテム情報の設定に失敗した場合
	 */
	abstract public void setCatalogue(ItemCatalogue catalogue) throws ManagerException;
	
	/**
	 * カタログ形式のアイテム情報を設定します。<br>
	 * 
	 * <p>
	 * {@link ItemCatalogueMediaManager}に、メディア情報(ファイル・画像など)の保存が行われます。
	 * </p>
	 * 
	 * @param catalogue {@link ItemCatalogue}
	 * @param media メディア情報
	 * @throws ManagerException アイテム情報の設定に失敗した場合
	 */
	abstract public void setCatalogue(ItemCatalogue catalogue , byte[] media) throws ManagerException;
	
	/**
	 * カタログ形式のアイテム情報を削除します。<br>
	 * 
	 * @param catalogue {@link ItemCatalogue}
	 * @throws ManagerException アイテム情報の削除に失敗した場合
	 */
	abstract public void deleteCatalogue(ItemCatalogue catalogue) throws ManagerException;
	
	/**
	 * カタログ形式のアイテム情報を保存したファイル名を取得します。<br>
	 * 
	 * @param catalogue {@link ItemCatalogue}
	 * @return 保存ファイル
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 */
	abstract public String getCatalogueMediaFileName(ItemCatalogue catalogue) throws ManagerException;
	
	/**
	 * カタログ情報を設定する際に、メディア情報(ファイル・画像など)の保存を行うマネージャを設定します。
	 * 
	 * @param itemCatalogueMediaManager マネージャ
	 * @throws ManagerException マネージャの取得に失敗した場合
	 */
	abstract public void setItemCatalogueMediaManager(ItemCatalogueMediaManager itemCatalogueMediaManager) throws ManagerException;
	
	/**
	 * {@link Item}を取得します。<br>
	 * 
	 * @return　{@link Item}
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 */
	abstract public Item[] getItems() throws ManagerException;
	
	/**
	 * 該当日に有効となる{@link Item}を返します。<br>
	 * 該当日とは、アイテム情報の有効期限開始日(activation date)と有効期限終了日(expiration date)の間の日付を示します。<br>
	 * 
	 * @param date 該当日
	 * @return 該当日に有効な{@link Item}を返します。
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 */
	abstract public Item[] getItems(java.util.Date date) throws ManagerException;
	
	/**
	 * 商品・製品一覧から商品・製品を返します。<br>
	 * 
	 * @param itemCode 商品・製品コード
	 * @return 商品・製品
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 */
	abstract public Item getItem(String itemCode) throws ManagerException;
	
	/**
	 * 商品・製品属性をキーに{@link Item}を返します。<br>
	 * 
	 * @param itemFieldName 商品・製品属性
	 * @param value 値
	 * @return 商品・製品
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.Item
	 */
	abstract public Item[] getItemsByKey(String itemFieldName,String value) throws ManagerException;
	
	/**
	 * 該当日に有効な商品・製品属性をキーに{@link Item}を返します。<br>
	 * 
	 * @param itemFieldName 商品・製品属性
	 * @param value 値
	 * @param date 指定日
	 * @return 該当日に有効な商品・製品
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 * @see jp.co.eldeto.foundation.datastore.application.domain.item.item.Item
	 */
	abstract public Item[] getItemsByKey(String itemFieldName,String value,java.util.Date date) throws ManagerException;
	
	/**
	 * カタログ形式のアイテム情報を取得します。<br>
	 * 
	 * @param itemCode 商品・製品コード
	 * @param locale 言語
	 * @return カタログ情報
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 */
	abstract public ItemCatalogue getCatalogue(String itemCode,String locale) throws ManagerException;
	
	/**
	 * 登録されているカタログ形式のアイテム情報を取得します。<br>
	 * 
	 * @param itemCode 商品・製品コード
	 * @return　{@link ItemCatalogue}
	 * @throws ManagerException アイテム情報の取得に失敗した場合
	 */
	abstract public ItemCatalogue[] getCatalogues(String itemCode) throws ManagerException;
	
	/**
	 * 商品・製品属性を設定します。<br>
	 * 
	 * @param itemAttribute {@link ItemAttribute}
	 * @throws ManagerException アイテム属性の設定に失敗した場合
	 */
	abstract public void setAttribute(ItemAttribute itemAttribute) throws ManagerException;
	
	/**
	 * 商品・製品属性を解除します。<br>
	 * 
	 * @param itemAttribute {@link ItemAttribute}
	 * @throws ManagerException アイテム属性の削除に失敗した場合
	 */
	abstract public void removeAttribute(ItemAttribute itemAttribute) throws ManagerException;
	
	/**
	 * 商品・製品属性を取得します。<br>
	 * @param itemCode 商品・製品コード
	 * @return　{@link ItemAttribute}
	 * @throws ManagerException アイテム属性の取得に失敗した場合
	 */
	abstract public ItemAttribute[] getAttributes(String itemCode) throws ManagerException;
	
}
