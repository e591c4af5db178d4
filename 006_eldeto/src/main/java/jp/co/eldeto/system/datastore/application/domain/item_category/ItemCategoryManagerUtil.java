/*
 * Validates and applies changes to item category trees and reads them back, handing every database
 * access to three mappers that init creates and binds to the given user and group, so init must
 * run before any other method or the mapper fields stay null. A tree is identified by a type code,
 * and the category whose code equals that type code is treated as the root: adding a root also
 * inserts the type row, and deleting a root deletes the type row instead of a category row.
 * Non-root adds need a parent code and a parent with no items attached, updates are also refused
 * when the mapper reports a loop, and items may be attached only to categories the mapper reports
 * as end categories. Reads use ManagerDatabaseUtil's default locale and date; the item queries
 * first fetch the type's tree struct and walk it in memory to collect the leaf codes under the
 * requested node. Checked naming, SQL, security and not-exist failures are wrapped in the
 * unchecked DataStoreSystemException.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.ItemCategoryStruct;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.attach.ItemAttach;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.type.ItemCategoryType;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * 品目分類を設定、編集するための、各種処理を提供します。<br>
 * 
 * マネージャーでトランザクションの開始や、コミットは行いません。
 */
public class ItemCategoryManagerUtil {

	/**
	 * Caller identity given to init; the three mappers are initialized with the same user and
	 * group values.
	 */
	private String user = null;
	private String group = null;

	/**
	 * Mapper for tree-type rows; written only when a root category is added or deleted.
	 */
	private ItemCategoryTypeDtoMapper typeMapper = null;
	/**
	 * Mapper for category rows; it also answers the loop, end-category, tree-struct,
	 * single-category and categorized-item queries.
	 */
	private ItemCategoryDtoMapper categoryMapper = null; 
	/**
	 * Mapper for item-to-category attachments; it is also asked whether a prospective parent
	 * category already carries items.
	 */
	private ItemAttachDtoMapper attachMapper = null;

	/**
	 *	初期化します。<br>
	 * 初期化では、モデル、及びアクセサの各種setterメソッドを呼び出したとみなします。<br>
	 * <br>
	 *
	 * @param user 対象ユーザー
	 * @param group 対象グループ
	 * @throws ManagerException マネージャーの初期化処理で問題が発生した場合
	 */
	public void init(String user, String group) throws ManagerException{
		// The mappers are created and initialized in a fixed order; a MapperException from any of
		// them becomes a DataStoreSystemException with the manager initialization message, and
		// mappers not yet reached keep their earlier values (null on a first call).
		try {
			this.user = user;
			this.group = group;
			
			this.typeMapper = new ItemCategoryTypeDtoMapper();
			this.typeMapper.init(user, group);
			
			this.categoryMapper = new ItemCategoryDtoMapper();
			this.categoryMapper.init(user, group);
			
			this.attachMapper = new ItemAttachDtoMapper();
			this.attachMapper.init(user, group);
			
		} catch (MapperException e) {
			String msg = SystemExceptionUtil.getMessage("manager.initialize.error");
			throw new DataStoreSystemException(msg,e);
		}
	}


	/**
	 * 品目分類を追加します。<br>
	 * <br>
	 * 品目分類コードとツリーの階層構造コードが一致する場合、ルートとして登録します。<br>
	 * 品目分類は多言語対応しています。諸言語に対応する品目分類は、{@link ItemCategory#putInternational(Locale, ItemCategoryInternational)}メソッドを使用して設定します。<br>
	 * <br>
	 *
	 * @param category 登録するモデル
	 * @throws ManagerException データの挿入処理で問題が発生した場合
	 */
	public void addCategory(ItemCategory category) throws ManagerException {
		try {
			//////////////////////////////////////
			// Propertyの正当性を確認
			//////////////////////////////////////
			// 設定済項目を確認
			this.checkNull(category);
			// Both codes are required: isRootCategory compares them with equals, and every mapper
			// call is keyed on them. A missing value raises DataStoreSystemException, which the
			// catch below passes to ManagerErrorUtil.
			this.checkNull("itemCategoryTypeCode", category.getItemCategoryTypeCode());
			this.checkNull("itemCategoryCode", category.getItemCategoryCode());
			
			// 多言語情報があるかを確認
			this.checkI18n(category);
			
			//////////////////////////////////////
			// ルートとして品目分類を追加するか下にぶら下げるのか確認
			//////////////////////////////////////
			if(this.isRootCategory(category)){
				// ルートとして追加
				this.addRootCategory(category);
			}else{
				// ツリーの下位項目とする
				this.addNonRootCategory(category);
			}
			
		} catch (DataStoreApplicationException e) {
			// Datastore application and system failures go to ManagerErrorUtil for reporting; the
			// remaining checked exceptions are wrapped in DataStoreSystemException.
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch (DataStoreSystemException e) {
			ManagerErrorUtil.handleDataStoreSystemException(e);
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
	/**
	 * 多言語項目のチェックを行います。<br>
	 * 
	 * ・多言語項目が無い場合<br>
	 * エラーとします。<br>
	 * 
	 * @param category 追加、更新対象のコレクション
	 * @throws ManagerException 多言語項目が無い場合
	 */
	private void checkI18n(ItemCategory category) throws ManagerException {
		Locale[] locales = category.getLocales();
		// A category with no locale entries is refused, so at least one localized entry must be
		// set with putInternational before an add or update.
		if(locales.length == 0){
			String msg = ManagerErrorUtil.getMessage("item_category.i18n.neccesary");
			throw new ManagerException(msg);
		}
	}
	
	/**
	 * ルートとして追加するのか否か確認します。<br>
	 * <br>
	 * ＜処理概要＞<br>
	 * 品目分類コードとツリーの階層構造コードが一致する場合、ルートと判断します。<br>
	 * <br>
	 *
	 * @param category 品目分類モデル
	 * @return ルートの場合<code>true</code>、それ以外の場合<code>false</code>
	 */
	private boolean isRootCategory(ItemCategory category){
		// Example: type code "FOOD" with category code "FOOD" is a root, while category code
		// "FRUIT" under type "FOOD" is not. The comparison is a case-sensitive String.equals, and
		// both codes must already be non-null.
		if(category.getItemCategoryTypeCode().equals(category.getItemCategoryCode())){
			return true;
		}
		return false;
	}
	
	/**
	 * ルートとして品目分類を追加します。<br>
	 * 
	 * @param category 追加対象のモデル
	 * @throws DataStoreApplicationException アプリケーション固有の例外
	 * @throws DataStoreSystemException システム固有の例外
	 */
	private void addRootCategory(ItemCategory category) throws DataStoreApplicationException, DataStoreSystemException{
		// ツリーの種類のデータを作成
		ItemCategoryType type = this.createItemCategoryType(category);
		
		// ツリーの種類のデータを登録
		this.typeMapper.insert(type);
		
		// 品目分類のデータを登録
		category.setParentItemCategoryCode(null);
		// The type row is inserted before the category row, and the parent code is forced to null,
		// so a root never records a parent even when the caller set one.
		this.categoryMapper.insert(category);
	}
	
	/**
	 * 非ルートとして追加します。<br>
	 * 
	 * @param category 追加対象のモデル
	 * @throws DataStoreApplicationException アプリケーション固有の例外
	 * @throws DataStoreSystemException システム固有の例外
	 * @throws NotExistException モジュール未インストール、SQLマップが存在しない場合
	 * @throws ManagerException 項目製品に対する操作で問題が発生した場合
	 * @throws AccessSecurityException アクセス権以上が存在しない場合
	 */
	private void addNonRootCategory(ItemCategory category) throws DataStoreApplicationException, DataStoreSystemException, NotExistException, ManagerException, AccessSecurityException, NamingException, SQLException{
		
		// 親品目分類コードが空白の場合
		this.checkParentItemCategoryCode(category);
		
		// 親品目分類に対して、品目がぶら下がっている場合
		this.checkParentCategoryHasItem(category);
		
		// 品目分類のデータを登録
		this.categoryMapper.insert(category);
		
	}
	
	/**
	 * 親品目分類コードが設定されているか確認します。<br>
	 * 
	 * @param category 品目分類モデル
	 * @throws ManagerException 親品目分類コードが設定されていない場合
	 */
	private void checkParentItemCategoryCode(ItemCategory category) throws ManagerException{
		// 親品目分類コードが空
		if(category.getParentItemCategoryCode() == null){
			// 親品目分類コードが空白です。
			String msg = ManagerErrorUtil.getMessage("property.null.item_category.parent_category_code");
			// Only null is refused here; an empty string passes this check.
			throw new ManagerException(msg);
		}
	}
	
	/**
	 * 親品目分類に対して、品目がぶら下がっている場合、エラーとします。<br>
	 * <br>
	 *
	 * @param category 品目分類モデル
	 * @throws NotExistException モジュール未インストール、SQLマップが存在しない場合
	 * @throws ManagerException 項目製品に対する操作で問題が発生した場合
	 * @throws AccessSecurityException アクセス権以上が存在しない場合
	 */
	private void checkParentCategoryHasItem(ItemCategory category) throws NotExistException, ManagerException, AccessSecurityException, NamingException, SQLException{
		// The mapper is asked whether any item is attached to the parent category within the same
		// type. A category that carries items must stay a leaf, so it cannot become a parent. The
		// parent code is expected to be non-null by this point.
		if(this.attachMapper.hasItem(category.getItemCategoryTypeCode(),category.getParentItemCategoryCode())){
			// 品目が付与されている品目分類を親品目分類に指定できません
			String msg = ManagerErrorUtil.getMessage("parent.category.has.item");
			throw new ManagerException(msg);
		}
	}
	
	/**
	 * 品目分類モデルの情報から、品目分類種類モデルを作成します。<br>
	 * 
	 * @param category 品目分類モデル
	 * @return 品目分類種類モデル
	 */
	private ItemCategoryType createItemCategoryType(ItemCategory category){
		// Only the type code is copied, so the type row used by the root insert and by the root
		// delete is keyed on the same code as the category.
		ItemCategoryType type = new ItemCategoryType();
		type.setItemCategoryTypeCode(category.getItemCategoryTypeCode());
		return type;
	}
	
	/**
	 * 品目分類を更新します。<br>
	 * 
	 * 品目分類は多言語対応しています。諸言語に対応する品目分類は、{@link ItemCategory#putInternational(Locale, ItemCategoryInternational)}メソッドを使用して設定します。<br>
	 * <br>
	 *
	 * @param category 品目分類モデル
	 * @throws ManagerException データの更新に問題が発生した場合
	 */	
	public void updateCategory(ItemCategory category) throws ManagerException{
		// The checks run in a fixed order before any write (required codes, locales, parent code
		// for non-roots, loop check, then the parent-item check), and the row is updated only when
		// all of them pass.
		try {
			//////////////////////////////////////
			// Propertyの正当性を確認
			//////////////////////////////////////
			// 未設定項目の確認
			this.checkNull(category);
			this.checkNull("itemCategoryTypeCode", category.getItemCategoryTypeCode());
			this.checkNull("itemCategoryCode", category.getItemCategoryCode());
			
			// 多言語情報があるかを確認
			this.checkI18n(category);
			
			// ルートではない場合、親品目分類コードが未設定エラー
			if(!this.isRootCategory(category)){
				// A root may keep a null parent, but every other category must name one.
				this.checkParentItemCategoryCode(category);
			}
			
			// 更新を行った場合、ツリーのループが生じる場合
			this.checkCategoryLoop(category);
			
			// 親品目分類に対して、品目がぶら下がっている場合
			this.checkParentCategoryHasItem(category);
			
			//////////////////////////////////////
			// DBにて、更新
			//////////////////////////////////////
			// 品目分類のデータを更新
			this.categoryMapper.update(category);
			
		} catch (DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch (DataStoreSystemException e) {
			ManagerErrorUtil.handleDataStoreSystemException(e);
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
	/**
	 * 指定の品目分類を更新した場合、ツリーがループする場合は、エラーとします。<br>
	 * <br>
	 * 
	 * 親項目を持たない、つまりルートの品目分類の場合、テストは行いません。<br>
	 * <br>
	 *
	 * @param category 品目分類モデル
	 * @throws NotExistException モジュール未インストール、SQLマップが存在しない場合
	 * @throws AccessSecurityException アクセス権以上が存在しない場合
	 * @throws ManagerException 指定のデータがループする場合
	 */
	private void checkCategoryLoop(ItemCategory category) throws NotExistException, AccessSecurityException, NamingException, SQLException, ManagerException{
		// 親品目分類がnullの場合は、ツリーのループは発生しないのでテストせず。
		if(category.getParentItemCategoryCode() == null){
			// A category with no parent cannot close a cycle, so the database check is skipped for
			// roots and for any other parentless category.
			return ;
		}
		
		// The mapper receives the category code and its proposed parent code within the type; when
		// it reports a loop, the update is aborted with the loop message before anything is
		// written.
		if(this.categoryMapper.isLoop(category.getItemCategoryTypeCode(),category.getItemCategoryCode(),category.getParentItemCategoryCode())){
			String msg = ManagerErrorUtil.getMessage("not.move.loop.category");
			throw new ManagerException(msg);
		}
	}
	
	/**
	 * 品目分類を削除します。<br>
	 * <br>
	 * ＜処理概要＞<br>
	 * ツリーのトップ(ルート)を削除する場合は、ツリーの種類が削除されるため、注意してください。<br>
	 * <br>
	 *
	 * @param category 削除対象の品目分類モデル
	 * @throws ManagerException データの削除に問題が発生した場合
	 */
	public void deleteCategory(ItemCategory category) throws ManagerException{
		// Only DataStoreApplicationException is passed to ManagerErrorUtil here; a null argument
		// or code reaches the caller directly as the DataStoreSystemException from checkNull.
		try {
			//////////////////////////////////////
			// Propertyの正当性を確認
			//////////////////////////////////////
			// 未設定項目の確認
			this.checkNull(category);
			this.checkNull("itemCategoryTypeCode", category.getItemCategoryTypeCode());
			this.checkNull("itemCategoryCode", category.getItemCategoryCode());
			
			// For a root, only the type row is deleted here, and the category row itself is not
			// passed to the category mapper.
			if(this.isRootCategory(category)){
				// ルートを削除する場合は、ツリー自体を削除
				ItemCategoryType type = this.createItemCategoryType(category);
				this.typeMapper.delete(type);
			}else{
				// ルート以外を指定している場合は、品目分類を削除
				this.categoryMapper.delete(category);
			}
			
		} catch (DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}
	
	/**
	 * 指定の値がNullの場合、エラーとします。<br>
	 * <br>
	 *
	 * @param object テストするオブジェクト
	 * @throws ManagerException
	 */
	private void checkNull(Object object) throws ManagerException{
		if(object == null){
			// Null arguments raise the unchecked DataStoreSystemException with a fixed text, while
			// rule violations use ManagerException with a looked-up message.
			throw new DataStoreSystemException("argument is null");
		}
	}
	
	/**
	 * 引数の値がnullの場合、エラーとします。<br>
	 * <br>
	 *
	 * @param attributeName 属性名
	 * @param value テストオブジェクト
	 */
	private void checkNull(String attributeName, Object value){
		if(value == null){
			// The attribute name is placed at the start of the message, for example
			// "itemCategoryCode is null".
			throw new DataStoreSystemException(attributeName + " is null");
		}
	}
	

	/**
	 * 品目に対して、品目分類を追加します。<br>
	 * <br>
	 * 品目分類のツリー構造では末端の品目分類のみが品目を設定可能です。<br>
	 * 末端を指定できない場合は、エラーとします。<br>
	 * <br>
	 *
	 * @param attach 登録する品目分類のモデル。
	 * @throws ManagerException 品目分類に問題が発生した場合
	 */
	public void setItem(ItemAttach attach) throws ManagerException{
		// The end-category check runs before replace, so no attachment is written for a category
		// the mapper does not report as an end category.
		try {
			// 未設定項目の確認
			this.checkNull(attach);
			
			// 品目分類が末端ではない場合、エラー
			this.checkEndCategory(attach);
			
			// 項目製品のデータを作成する。
			// 品目があれば、更新。品目が無ければ、新規登録
			this.attachMapper.replace(attach);
			
		} catch (DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch (DataStoreSystemException e) {
			ManagerErrorUtil.handleDataStoreSystemException(e);
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
	/**
	 * 品目に対して、品目分類を削除します。<br>
	 * <br>
	 *
	 * @param attach 削除する品目分類のモデル
	 * @throws ManagerException 品目分類に問題が発生した場合
	 */
	public void removeItem(ItemAttach attach) throws ManagerException{
		// The attach object goes straight to the mapper; only DataStoreApplicationException is
		// passed to ManagerErrorUtil, and other failures propagate unchanged.
		try {
			// 品目分類の削除
			this.attachMapper.delete(attach);
			
		} catch (DataStoreApplicationException e) {
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
		
	}
	
	/**
	 * 品目分類が末端ではない場合、エラーとします。<br>
	 * <br>
	 *
	 * @param attach 添付項目
	 * @throws NotExistException モジュール未インストール、SQLマップが存在しない場合
	 * @throws AccessSecurityException アクセス権以上が存在しない場合
	 * @throws ManagerException 品目分類が末端ではない場合
	 */
	private void checkEndCategory(ItemAttach attach) throws NotExistException, AccessSecurityException, NamingException, SQLException, ManagerException{
		// The attach's own type and category codes are checked; a false answer raises the
		// not-end-category message.
		if(!this.categoryMapper.isEndCategory(attach.getItemCategoryTypeCode(), attach.getItemCategoryCode())){
			String msg = ManagerErrorUtil.getMessage("not.attach.non.end.category");
			throw new ManagerException(msg);
		}
	}
	
	/**
	 * 管理対象となる品目分類のタイプを取得します。<br>
	 * <br>
	 *
	 * @return 品目分類の種類のコード一覧(規定ロケールでの、国際化対応に対応)
	 */
	public ItemCategory[] getCategoryTypes(){
		try {
			// The mapper's array is returned as is, read in the default locale; checked failures
			// are wrapped.
			return this.categoryMapper.getItemCategoryTypes(ManagerDatabaseUtil.getDefaultLocale());
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
	/**
	 * 引数の品目分類種類コードに該当する品目分類情報を構造取得します。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 取得対象の品目分類種類コード
	 * @return 品目分類モデルの構造
	 */
	public ItemCategoryStruct getCategoryStruct(String categoryTypeCode){
		try {
			this.checkNull("itemCategoryTypeCode", categoryTypeCode);
			// The private getCategoryStruct(type, code) starts its in-memory search from this
			// result, and a null here makes that search return null.
			return this.categoryMapper.getItemCategoryStruct(categoryTypeCode, ManagerDatabaseUtil.getDefaultLocale());
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
	/**
	 * 引数のコードに該当する品目分類情報を取得します。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 品目分類の種類コード
	 * @param categoryCode 品目分類コード
	 * @return 該当する品目分類情報、該当数なしの場合のみnull
	 * @throws ManagerException 取得に問題が発生した場合
	 */
	public ItemCategory getCategory(String categoryTypeCode, String categoryCode) throws ManagerException{
		try {
			this.checkNull("itemCategoryTypeCode", categoryTypeCode);
			this.checkNull("itemCategoryCode", categoryCode);
			return this.categoryMapper.getCategory(categoryTypeCode, categoryCode, ManagerDatabaseUtil.getDefaultLocale());
		} catch (DataStoreApplicationException e) {
			// The exception returned by the handler is thrown, so every path either returns the
			// mapper's result, which may be null when nothing matches, or throws.
			throw ManagerErrorUtil.handleDataStoreApplicationException(e);
		}
	}
	
	/**
	 * 引数の品目分類コードに関連づけられている品目の一覧を取得します。<br>
	 * <br>
	 * 引数の品目分類コードに関連づけられた品目を取得します。<br>
	 * 指定の品目分類コードの下に連結された品目分類コードに対して、関連付けられた品目も取得します。<br>
	 * <br>
	 * 現在有効となる品目のみ取得します。ただし、日付は規定日となります。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 品目分類種類コード
	 * @param categoryCode 品目分類コード
	 * @return 品目の一覧
	 */
	public Item[] getCategorizedItems(String categoryTypeCode, String categoryCode){
		try {
			this.checkNull("itemCategoryTypeCode", categoryTypeCode);
			this.checkNull("itemCategoryCode", categoryCode);
			
			// 品目分類コード一覧を取得
			String[] categoryCodes = this.getCategoryCodes(categoryTypeCode, categoryCode);
			// An unknown type or code yields no leaf codes, and an empty array is returned without
			// querying for items.
			if(categoryCodes.length == 0){
				return new Item[0];
			}else{
				// The final false flag is the only difference from getAllCategorizedItems, which
				// passes true; the default date and locale are passed in both.
				return this.categoryMapper.getCategorizedItems(categoryTypeCode, categoryCodes, ManagerDatabaseUtil.getDefaultDate(), ManagerDatabaseUtil.getDefaultLocale(), false);
			}
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
	/**
	 * 引数の品目分類コードに関連づけられている品目の一覧を取得します。<br>
	 * <br>
	 * 引数の品目分類コードに関連づけられた品目を取得します。<br>
	 * 指定の品目分類コードの下に連結された品目分類コードに対して、関連付けられた品目も取得します。<br>
	 * <br>
	 * 有効、無効に限らず、すべての品目を取得します。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 品目分類種類コード
	 * @param categoryCode 品目分類コード
	 * @return 品目の一覧
	 */
	public Item[] getAllCategorizedItems(String categoryTypeCode, String categoryCode){
		try {
			this.checkNull("itemCategoryTypeCode", categoryTypeCode);
			this.checkNull("itemCategoryCode", categoryCode);
			
			// 品目分類コード一覧を取得
			String[] categoryCodes = this.getCategoryCodes(categoryTypeCode, categoryCode);
			if(categoryCodes.length == 0){
				return new Item[0];
			}else{
				// Same query as getCategorizedItems except for the true flag, which per this
				// method's contract returns items whether they are valid or not.
				return this.categoryMapper.getCategorizedItems(categoryTypeCode, categoryCodes, ManagerDatabaseUtil.getDefaultDate(), ManagerDatabaseUtil.getDefaultLocale(), true);
			}
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}
	
	/**
	 * 引数の品目分類配下にある末端の品目分類コードを取得します。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 品目分類種類コード
	 * @param categoryCode 品目分類コード
	 * @return 品目分類コード一覧。該当数なしの場合、空([]0件)の配列で返します。
	 */
	private String[] getCategoryCodes(String categoryTypeCode, String categoryCode){
		// 品目分類構造体を取得
		ItemCategoryStruct struct = this.getCategoryStruct(categoryTypeCode, categoryCode);
		// A null struct means either that the type has no tree or that the code was not found in
		// it.
		if(struct == null){
			// 引数のコードに該当しないので、空の配列で返す
			return new String[0];
		}
		
		// 構造から、品目分類コード一覧を取得する。
		ArrayList result = new ArrayList();
		// The recursive overload fills result with leaf codes in depth-first order. Example: R
		// with children X (no children) and Y (child Z) gives [X, Z], and if the requested node is
		// itself a leaf, the array holds only its own code.
		this.getCategoryCodes(struct, result);
		
		// 結果を返す
		return (String[])result.toArray(new String[result.size()]);
	}
	
	/**
	 * 子供要素を再帰的に辿り、末端の品目分類のコードをresultに追加していきます。<br>
	 * <br>
	 *
	 * @param struct テスト対象
	 * @param result 品目分類コード一覧(コードのみを設定)
	 */
	private void getCategoryCodes(ItemCategoryStruct struct, List result){
		ItemCategoryStruct[] children = struct.getChildren();
		// A node with no children is a leaf and adds its own code; interior nodes add nothing
		// themselves and only recurse into each child in array order.
		if(children.length == 0){
			ItemCategory category = struct.getItemCateogry();
			result.add(category.getItemCategoryCode());
		}else{
			for(int i=0; i<children.length; ++i){
				this.getCategoryCodes(children[i], result);
			}
		}
	}
	
	/**
	 * 対象となる品目分類構造体を取得します。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 品目分類種類コード
	 * @param categoryCode 品目分類コード
	 * @return 品目分類構造体
	 */
	private ItemCategoryStruct getCategoryStruct(String categoryTypeCode, String categoryCode){
		// The whole tree for the type is fetched once through the public getCategoryStruct and
		// then searched in memory for the requested code.
		ItemCategoryStruct struct = this.getCategoryStruct(categoryTypeCode);
		if(struct == null){
			return null;
		}
		return this.getCategoryStruct(categoryTypeCode, categoryCode, struct);
	}
	
	/**
	 * 対象となる品目分類構造体を取得します。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 品目分類種類コード
	 * @param categoryCode 品目分類コード
	 * @param struct 品目分類構造体
	 * @return 品目分類構造体
	 */
	private ItemCategoryStruct getCategoryStruct(String categoryTypeCode, String categoryCode, ItemCategoryStruct struct){
		// 自分自身のコードをチェックします。
		ItemCategory category = struct.getItemCateogry();
		// Pre-order depth-first search: a node is tested before its children, and the first match
		// is returned, so an equal code deeper in the tree is never reached.
		if(category.getItemCategoryTypeCode().equals(categoryTypeCode) && category.getItemCategoryCode().equals(categoryCode)){
			return struct;
		}
		// 子供要素が一致するか確認。
		ItemCategoryStruct[] children = struct.getChildren();
		for(int i=0; i<children.length; ++i){
			ItemCategoryStruct targetStruct = this.getCategoryStruct(categoryTypeCode, categoryCode, children[i]);
			// A null from a child's subtree means there was no match there, and the search moves
			// on to the next sibling.
			if(targetStruct != null){
				return targetStruct;
			}
		}
		
		return null;
	}

	/**
	 * 引数で指定した品目分類コードの品目分類が末端の品目分類かどうか確認します。<br>
	 * <br>
	 *
	 * @param categoryTypeCode 品目分類種類コード
	 * @param categoryCode 品目分類コード
	 * @return 品目分類が末端の品目分類の場合<code>true</code>、それ以外は<code>false</code>
	 * @throws ManagerException 品目分類の取得に問題が発生した場合
	 */
	public boolean isEndCategory(String categoryTypeCode, String categoryCode) throws ManagerException{
		try {
			this.checkNull("itemCategoryTypeCode", categoryTypeCode);
			this.checkNull("itemCategoryCode", categoryCode);
			
			// 指定の品目分類種類配下に、指定の品目分類コードが存在するか？
			ItemCategory category = this.getCategory(categoryTypeCode, categoryCode);
			// getCategory returns null for a code that does not exist, and false is returned
			// without asking the mapper; otherwise the mapper's end-category answer decides. A
			// ManagerException from getCategory propagates to the caller.
			if(category == null){
				// 指定の品目分類がツリーに存在しないので、末端の品目分類ではありません。
				return false;
			}
			return this.categoryMapper.isEndCategory(categoryTypeCode, categoryCode);
		} catch (NotExistException e) {
			throw new DataStoreSystemException(e);
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException(e);
		} catch (NamingException e) {
			throw new DataStoreSystemException(e);
		} catch (SQLException e) {
			throw new DataStoreSystemException(e);
		}
	}

}
