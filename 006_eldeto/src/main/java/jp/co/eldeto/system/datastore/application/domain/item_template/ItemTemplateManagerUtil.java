/*
 * Serves as the front end for item template and template detail upkeep. init builds one
 * ItemTemplateDtoMapper and one ItemTemplateDetailDtoMapper for the given user and group, and each
 * public method then null-checks its argument and hands the work to one of them. Write methods
 * pass DataStoreApplicationException and DataStoreSystemException to ManagerErrorUtil handlers.
 * Read methods and detail setting wrap checked lookup, security, naming and SQL exceptions in
 * DataStoreSystemException. Setting a detail first compares it with the stored one and writes only
 * when something differs, after checking that it has a locale and keeps its stored data type. init
 * must come first, since both mapper fields start null.
 */
package jp.co.eldeto.system.datastore.application.domain.item_template;

import java.sql.SQLException;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * アイテムテンプレートの管理を行うクラスです。
 */
public class ItemTemplateManagerUtil {
	/**
	 * アイテムテンプレート DTOマッパー
	 */	
	private ItemTemplateDtoMapper itemTemplateMapper = null;
	
	/**
	 * Mapper for template details. Besides writes, it supplies the stored detail and stored data
	 * type used by the change check and the type check.
	 */
	private ItemTemplateDetailDtoMapper itemTemplateDetailMapper = null;
	
	/**
	 * コンストラクター
	 *
	 */
	public ItemTemplateManagerUtil() {
		super();
	}

	/**
	 * 初期化を行います。
	 * @throws ManagerException マネージャー例外
	 */	
	public void init(String user, String group) throws ManagerException { 
		// Both mappers are created and initialised in this one block. A MapperException from
		// either is rethrown as a DataStoreSystemException that carries the
		// manager.initialize.error message and the cause.
		try { 
			itemTemplateMapper = new ItemTemplateDtoMapper();
			itemTemplateMapper.init(user, group);
			itemTemplateDetailMapper = new ItemTemplateDetailDtoMapper();
			itemTemplateDetailMapper.init(user, group);
		} catch (MapperException e) {
			String message = SystemExceptionUtil.getMessage("manager.initialize.error");
			throw new DataStoreSystemException(message, e);
		}
	}
	
	/**
	 * アイテムテンプレートを登録します。
	 * @param template アイテムテンプレート
	 * @throws ManagerException マネージャー例外
	 */	
	public void addTemplate(ItemTemplate template) throws ManagerException {
		try {
			// The null check throws DataStoreSystemException inside the try, so the catch below
			// routes it to handleDataStoreSystemException like any mapper failure.
			checkNull(template);
			
			itemTemplateMapper.insert(template);
		} catch(DataStoreApplicationException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch(DataStoreSystemException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}
	
	/**
	 * アイテムテンプレートを更新します。
	 * @param template アイテムテンプレート
	 * @throws ManagerException マネージャー例外
	 */	
	public void updateTemplate(ItemTemplate template) throws ManagerException {
		try {
			// NULLチェック
			checkNull(template);
			
			// When no template has this code, the mapper's not-found error goes through the
			// handlers; this path never inserts.
			itemTemplateMapper.update(template);
		} catch(DataStoreApplicationException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch(DataStoreSystemException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}

	/**
	 * アイテムテンプレートを削除します。
	 * @param template アイテムテンプレート
	 * @throws ManagerException マネージャー例外
	 */	
	public void deleteTemplate(ItemTemplate template) throws ManagerException {
		try {
			checkNull(template);
			itemTemplateMapper.delete(template);
		} catch(DataStoreApplicationException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch(DataStoreSystemException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}
	
	/**
	 * テンプレート詳細を設定します。
	 * <p>
	 * 対象の詳細が存在しない場合は登録し、存在する場合は更新します。
	 * @param detail テンプレート詳細
	 * @throws ManagerException マネージャー例外
	 */	
	public void setTemplateDetail(
			ItemTemplateDetail detail) throws ManagerException {
		try {
			checkNull(detail);
			// When the stored detail matches, nothing is validated or written and the call returns
			// normally.
			if(this.checkUpdateTemplateDetail(detail)){
				// Validation runs only for a write that will happen, and before replace, so a
				// rejected detail leaves the store as it was.
				this.checkTemplateDetail(detail);
				itemTemplateDetailMapper.replace(detail);
			}
		} catch(DataStoreApplicationException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch(DataStoreSystemException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreSystemException(e);
		} catch (NotExistException e) {
			// Checked lookup, security, naming and SQL failures from the checks are wrapped as the
			// unchecked DataStoreSystemException.
			throw new DataStoreSystemException( e );
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException( e );
		} catch (NamingException e) {
			throw new DataStoreSystemException( e );
		} catch (SQLException e) {
			throw new DataStoreSystemException( e );
		}
	}

	/**
	 * テンプレート詳細を削除します。
	 * @param detail テンプレート詳細
	 * @throws ManagerException マネージャー例外
	 */	
	public void deleteTemplateDetail(
			ItemTemplateDetail detail) throws ManagerException {
		try {
			checkNull(detail);
			// Deletion goes straight to the mapper, without the change or type checks used when
			// setting a detail.
			itemTemplateDetailMapper.delete(detail);
		} catch(DataStoreApplicationException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreApplicationException(e);
		} catch(DataStoreSystemException e) {
			// 発生した例外に対しメッセージキーが登録されているかチェック
			ManagerErrorUtil.handleDataStoreSystemException(e);
		}
	}
	
	/**
	 * アイテムテンプレート一覧を取得します。
	 * @param key 条件
	 * @return アイテムテンプレート配列
	 */	
	public ItemTemplate[] getTemplates(String key){
		try {
			// A null key is rejected here because the mapper calls key.length(); an empty key is
			// allowed and lists all templates.
			checkNull("templateCode", key);
			return itemTemplateMapper.getItemTemplates(key);
		} catch (NotExistException e) {
			throw new DataStoreSystemException( e );
		} catch (MapperException e) {
			throw new DataStoreSystemException( e );
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException( e );
		} catch (NamingException e) {
			throw new DataStoreSystemException( e );
		} catch (SQLException e) {
			throw new DataStoreSystemException( e );
		}
	}
	
	/**
	 * アイテムテンプレートを取得します。
	 * @param templateCode テンプレートコード
	 * @return アイテムテンプレート
	 */	
	public ItemTemplate getTemplate(String templateCode) {
		try {
			checkNull("templateCode", templateCode);
			// Returns null when no template has the code.
			return itemTemplateMapper.getItemTemplate(templateCode);
		} catch (MapperException e) {
			throw new DataStoreSystemException( e );
		} catch (AccessorException e) {
			throw new DataStoreSystemException( e );
		}
	}
	
	/**
	 * テンプレート詳細一覧を取得します。
	 * @param templateCode テンプレートコード
	 * @return テンプレート詳細配列
	 */	
	public ItemTemplateDetail[] getTemplateDetail(
			String templateCode) {
		try {
			checkNull("templateCode", templateCode);
			// Lists the details of one template code; a null code is rejected before any query
			// runs.
			return itemTemplateDetailMapper.getItemTemplateDetails(templateCode);
		} catch (NotExistException e) {
			throw new DataStoreSystemException( e );
		} catch (MapperException e) {
			throw new DataStoreSystemException( e );
		} catch (AccessSecurityException e) {
			throw new DataStoreSystemException( e );
		} catch (NamingException e) {
			throw new DataStoreSystemException( e );
		} catch (SQLException e) {
			throw new DataStoreSystemException( e );
		} catch (AccessorException e) {
			throw new DataStoreSystemException( e );
		}
	}
	
	private void checkTemplateDetail(ItemTemplateDetail detail) 
		throws DataStoreApplicationException, NotExistException, MapperException, AccessorException,
		AccessSecurityException, NamingException, SQLException {
		
		// A detail without any locale is refused with the item_template.i18n.neccesary message.
		if(detail.getLocales().length == 0){
			//エラーを通知
			throw new ManagerException(
				MessageUtil.getMessage( 
					"jp.co.eldeto.system.datastore.application.domain.item_template.i18n",
					"item_template.i18n.neccesary"
				)
			);
		}

		
		// A negative stored type skips the check, so a detail with no stored type may take any
		// type. Otherwise the types must match: stored 1 with incoming 2 is refused with
		// item_template.datatype.not.update.
		int dataType = itemTemplateDetailMapper.getDataType(detail.getTemplateCode(), detail.getTemplateDetailCode());
		if(dataType > -1){
			if(detail.getDataType() != dataType){
				//エラーを通知
				throw new ManagerException(
					MessageUtil.getMessage( 
						"jp.co.eldeto.system.datastore.application.domain.item_template.i18n",
						"item_template.datatype.not.update"
					)
				);
			}
		}
	}

	/**
	 * Puts the attribute name in the message; the read methods use it for their string arguments.
	 */
	private void checkNull(String attributeName, Object value) {
		if(value == null) {
			throw new DataStoreSystemException(attributeName + " is null");
		}
	}	

	private void checkNull(Object object) throws ManagerException {
		if(object == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}
	
	private void checkDataType(ItemTemplateDetail detail) throws DataStoreApplicationException {
		if(detail.getDataType() == ItemTemplateDetailBaseModel.DATA_TYPE_STRING ||
			detail.getDataType() == ItemTemplateDetailBaseModel.DATA_TYPE_NUMBER) {
			return;
		} else {
			throw new DataStoreApplicationException();
		}
	}
	
	/**
	 * テンプレートの詳細に更新が行われているかチェックします。
	 * 同じテンプレートならば false を返却します。
	 * @param detail テンプレート詳細
	 * @return boolean テンプレートに更新が行われた場合は true
	 * @throws MapperException マッパー例外
	 * @throws AccessorException アクセサー例外
	 */	
	private boolean checkUpdateTemplateDetail( ItemTemplateDetail detail ) throws MapperException, AccessorException {
		// Loads the stored detail by template code and detail code. The checks below return true
		// at the first difference, in this order: missing record, data type, sort key, notes, then
		// names per locale.
		ItemTemplateDetail getDetail = itemTemplateDetailMapper.getItemTemplateDetail(detail.getTemplateCode(), detail.getTemplateDetailCode());

		if( getDetail	== null ){			// DBに存在しない場合は更新される
			return true;
		}

		if( detail.getDataType() != getDetail.getDataType() ){	// データタイプが違う場合は更新される
			
			return true;
		}

		if( detail.getSortKey() != getDetail.getSortKey() ){	// ソートキーが違う場合は更新される
			
			return true;
		}
		
		if( detail.getNotes() == null && getDetail.getNotes() != null ){	// メモがnullかどうか
			
			return true;
		
		}
		if( detail.getNotes() != null && getDetail.getNotes() == null ){	// メモがnullかどうか

			return true;
		
		}
		if( detail.getNotes() != null && getDetail.getNotes() != null ){		// 両方nullではないとき、メモを比較
			if( detail.getNotes().hashCode() != getDetail.getNotes().hashCode() ){
				
				return true;
			}
		}

		// Only the locales of the incoming detail are compared. A name stored under a locale the
		// incoming detail lacks does not count as a change, and an empty locale array skips the
		// loop.
		Locale[] locales = detail.getLocales();
		for( int i = 0; i < locales.length; i++ ){
		
			if( detail.getTemplateDetailName( locales[i] ) != getDetail.getTemplateDetailName( locales[i] ) ){	// 名称の参照が異なるかどうか
				
				return true;
			
			}
			if( detail.getTemplateDetailName( locales[i] ) != null && getDetail.getTemplateDetailName( locales[i] ) == null ){	// 名称がnullかどうか
				
				return true;
			
			}
			if( detail.getTemplateDetailName( locales[i] ) == null && getDetail.getTemplateDetailName( locales[i] ) != null ){	// 名称がnullかどうか
				
				return true;
			
			}
			if( detail.getTemplateDetailName( locales[i] ) != null && getDetail.getTemplateDetailName( locales[i] ) != null ){		// 両方nullではないとき、名称を比較
				if( detail.getTemplateDetailName( locales[i] ).hashCode() != getDetail.getTemplateDetailName( locales[i] ).hashCode() ){
					
					return true;
				}
			}
		}
		
		// Every check passed, so setTemplateDetail skips the write.
		return false;
	}
}
