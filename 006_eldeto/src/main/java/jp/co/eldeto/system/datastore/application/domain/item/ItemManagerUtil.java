/*
 * Validates and writes items, their catalogues and their attributes through three DTO mappers
 * bound at init to one user and group, and keeps catalogue media files in step with catalogue rows
 * through a media manager. init must run before any other method, since every mapper field and the
 * group used in file paths start null. Item writes check validity terms and locales before
 * touching the mapper. Deleting an item deletes each of its catalogues, with any file, before the
 * item row. Catalogue writes compare the stored row with the new one so a file orphaned by a
 * switch to a URL is removed, and attribute writes look up the template detail to choose the data
 * type.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.item.ItemCatalogueMediaManager;
import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.domain.item.catalogue.ItemCatalogue;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.item_template.detail.ItemTemplateDetail;
import jp.co.eldeto.foundation.datastore.application.model.item.catalogue.ItemCatalogueBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.detail.ItemTemplateDetailBaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.item_template.ItemTemplateDetailDtoMapper;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * Itemの追加、更新、削除機能を提供します。
 * 
 */
public class ItemManagerUtil
{

	/**
	 * Kept so getTemplateDetail can initialise a fresh template detail mapper with the same
	 * identity as the other mappers; group also forms part of every catalogue media file path.
	 */
	private String user = null;
	private String group = null;
	private ItemDtoMapper itemMapper = null;
	private ItemCatalogueDtoMapper catalogueMapper = null;
	private ItemAttributeDtoMapper attributeMapper = null;
	/**
	 * init always assigns a storage-backed manager here, overwriting any manager set earlier
	 * through setItemCatalogueMediaManager.
	 */
	private ItemCatalogueMediaManager catalogueMediaManager = null;

	/**
	 * Each mapper gets the same user and group; a MapperException from any of them is rethrown as
	 * DataStoreSystemException carrying the "manager.initialize.error" message.
	 */
	public void init( String user, String group ) throws ManagerException
	{

		try
		{
			this.user = user;
			this.group = group;

			itemMapper = new ItemDtoMapper();
			itemMapper.init( user, group );

			catalogueMapper = new ItemCatalogueDtoMapper();
			catalogueMapper.init( user, group );

			attributeMapper = new ItemAttributeDtoMapper();
			attributeMapper.init( user, group );

			catalogueMediaManager = new StorageItemCatalogueMediaManager();

		}
		catch( MapperException e )
		{
			String message = SystemExceptionUtil.getMessage( "manager.initialize.error" );
			throw new DataStoreSystemException( message, e );
		}
	}

	/**
	 * DBに指定したオブジェクトを追加します。
	 * 
	 * @param item 品目
	 * @throws ManagerException
	 */
	public void addItem( Item item ) throws ManagerException
	{
		try
		{
			// The null check throws DataStoreSystemException, so a null item goes to the
			// system-exception handler below instead of reaching the mapper.
			checkNull( item );
			// Validation runs before insert, so an item with no term, a term without a locale, or
			// a gap between terms never reaches the database.
			checkTerm( item );
			
			itemMapper.insert( item );
		}
		catch( DataStoreApplicationException e )
		{
			ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
		catch( DataStoreSystemException e )
		{
			ManagerErrorUtil.handleDataStoreSystemException( e );
		}
	}
	
	/**
	 * Requires at least one term, at least one locale per term, and, when there are several, that
	 * each term starts exactly where the previous one expires. Example: term A (activation t0,
	 * expiration t1) then term B (activation t1, expiration t2) passes; if B activated at any
	 * instant other than t1 the item is rejected with "item.term.must.connected". The array order
	 * from getTerms decides which term counts as the previous one.
	 */
	private void checkTerm( Item item ) throws ManagerException
	{
		
		Term[] terms = item.getTerms();
		if( terms.length == 0 )
		{
			String message = ManagerErrorUtil.getMessage( "item.term.neccesary" );
			throw new ManagerException( message );
		}
		
		// 有効期間のチェック
		for( int i = 0; i < terms.length; i++ )
		{
			ItemTerminable itemT = item.getItemTerminable( terms[ i ] );
			checkTermI18n( itemT );
		}
		
		// 有効期間が連結しているかのチェック
		if( terms.length > 1 )
		{
			// endDate carries the expiration of the term just checked, so each comparison is
			// against the immediate predecessor, not the first term.
			Date endDate = terms[ 0 ].getExpirationDate();
			for( int i = 1; i < terms.length; i++ )
			{
				Date startDate = terms[ i ].getActivationDate();
				// Date.equals compares millisecond values, so terms that overlap or leave a gap of
				// even one millisecond fail.
				if( ! endDate.equals( startDate ) )
				{
					String message = ManagerErrorUtil.getMessage( "item.term.must.connected" );
					throw new ManagerException( message );
				}
				endDate = terms[ i ].getExpirationDate();
			}
		}
		
		
	}
	
	// 国際化情報のチェックを行います。
	private void checkTermI18n( ItemTerminable itemT ) throws ManagerException
	{
		// Only the presence of at least one locale is checked; the contents of each locale's entry
		// are not examined here.
		Locale[] locales = itemT.getLocales();
		if( locales.length == 0 )
		{
			String message = ManagerErrorUtil.getMessage( "item.term.i18n.neccesary" );
			throw new ManagerException( message );
		}
		
	}

	/**
	 * DBに指定したオブジェクトを更新します。
	 * 
	 * @param item 品目
	 * @throws ManagerException
	 */
	public void updateItem( Item item ) throws ManagerException
	{
		try
		{
			checkNull( item );
			checkTerm( item );
			itemMapper.update( item );
		}
		catch( DataStoreApplicationException e )
		{
			ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
		catch( DataStoreSystemException e )
		{
			ManagerErrorUtil.handleDataStoreSystemException( e );
		}
	}

	/**
	 * DBから指定したオブジェクトを削除します。
	 * 
	 * @param item 品目
	 * @throws ManagerException
	 */
	public void deleteItem( Item item ) throws ManagerException
	{
		try
		{
			checkNull( item );
			// Catalogues are removed one by one before the item row, and deleteCatalogue also
			// removes each file-type catalogue's media file.
			ItemCatalogue[] catalogues = getCatalogues( item.getItemCode() );
			for( int i = 0; i < catalogues.length; i++ )
			{
				deleteCatalogue( catalogues[ i ] );
			}

			itemMapper.delete( item );
		}
		catch( DataStoreApplicationException e )
		{
			ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
	}

	/**
	 * カタログ追加します。 既に同じコードのカタログが存在したら更新されます。 また、カタログがファイル→URLに変わった場合は自動的にもとのファイルが削除されます。
	 * 
	 * @param catalogue カタログ
	 * @throws ManagerException
	 */
	public void setCatalogue( ItemCatalogue catalogue ) throws ManagerException
	{
		try
		{
			checkNull( catalogue );
			checkMediaType( catalogue );

			// The stored row is read before replace overwrites it, because its media class is
			// needed afterwards to decide whether a file must be removed.
			ItemCatalogue oldCatalogue = catalogueMapper.getItemCatalogue( catalogue.getItemCode(), catalogue.getItemCatalogueCode() );

			catalogueMapper.replace( catalogue );

			// ファイル→URLの場合は元ファイルの削除を行う。
			if( oldCatalogue != null && isFileToUrl( oldCatalogue, catalogue ) )
			{
				// The path comes from the old row's item code and catalogue code, which match the
				// new catalogue's because the lookup used them.
				String filePath = getCatalogueMediaFileName( oldCatalogue );
				catalogueMediaManager.delete( filePath );
			}
		}
		catch( DataStoreApplicationException e )
		{
			ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
		catch( DataStoreSystemException e )
		{
			ManagerErrorUtil.handleDataStoreSystemException( e );
		}
	}

	// メディア区分はファイルまたはURLのみ許可
	private void checkMediaType( ItemCatalogue catalogue ) throws ManagerException
	{
		// Any media type other than file or URL is rejected before the database is touched.
		if( catalogue.getMediaCls() != ItemCatalogueBaseModel.MEDIA_CLS_FILE && catalogue.getMediaCls() != ItemCatalogueBaseModel.MEDIA_CLS_URL )
		{
			//	Illegal value of parameter - ItemCatalogue#mediaCls
			String message = ManagerErrorUtil.getMessage( "illegal.item.catalogue.media_cls" );
			throw new ManagerException( message );
		}
	}

	/**
	 * True only when the stored catalogue held a file and the new one is a URL; a change
	 * from URL to file, or between two entries of the same type, returns false.
	 */
	private boolean isFileToUrl( ItemCatalogue oldCatalogue, ItemCatalogue catalogue ) throws MapperException, AccessorException
	{
		if( oldCatalogue != null
		&& isFile( oldCatalogue )
		&& isUrl( catalogue ) )
		{
			return true;
		}
		return false;
	}

	private boolean isFile( ItemCatalogue catalogue )
	{
		if (catalogue.getMediaCls() == ItemCatalogueBaseModel.MEDIA_CLS_FILE)
			return true;
		return false;
	}

	private boolean isUrl( ItemCatalogue catalogue )
	{
		if (catalogue.getMediaCls() == ItemCatalogueBaseModel.MEDIA_CLS_URL)
			return true;
		return false;
	}

	/**
	 * カタログ追加します。 既に同じコードのカタログが存在したら更新されます。
	 * 
	 * @param catalogue カタログ
	 * @param byteStream ファイルのバイトストリーム
	 * @throws ManagerException
	 */
	public void setCatalogue( ItemCatalogue catalogue, byte[] byteStream ) throws ManagerException
	{
		// The row is written first; the bytes are saved only when the new catalogue's media class
		// is file, so for a URL catalogue byteStream is not used.
		setCatalogue( catalogue );

		if( isFile( catalogue ) )
		{
			String fileName = getCatalogueMediaFileName( catalogue );
			// The name is derived from group, item code and catalogue code, so saving again under
			// the same codes targets the same path.
			catalogueMediaManager.save( fileName, byteStream );
		}
	}

	/**
	 * 指定したカタログを削除します。
	 * 
	 * @param catalogue カタログ
	 * @throws ManagerException
	 */
	public void deleteCatalogue( ItemCatalogue catalogue ) throws ManagerException
	{
		try
		{
			// The value returned by the mapper, not the argument, decides below whether a media
			// file is removed.
			catalogue = catalogueMapper.delete( catalogue );

			if( isFile( catalogue ) )
			{
				String fileName = getCatalogueMediaFileName( catalogue );
				catalogueMediaManager.delete( fileName );
			}
		}
		catch( DataStoreApplicationException e )
		{
			ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
	}

	/**
	 * カタログのメディアマネージャを指定します。
	 * 
	 * @param catalogueMediaManager カタログマネージャ
	 * @throws ManagerException
	 */
	public void setItemCatalogueMediaManager( ItemCatalogueMediaManager catalogueMediaManager ) throws ManagerException
	{
		// The manager set here is used by later catalogue saves and deletes, until init runs again
		// and restores the default.
		this.catalogueMediaManager = catalogueMediaManager;
	}

	/**
	 * 指定した品目に紐づくカタログメディアファイルのファイルパスを生成します。
	 * 
	 * @param catalogue カタログ
	 * @return ファイルパス: 品目カタログメディア、カタログメディアであるが、ファイル以外のメディアクラスの場合はnull.
	 * @throws ManagerException
	 */
	public String getCatalogueMediaFileName( ItemCatalogue catalogue ) throws ManagerException
	{
		// A null catalogue, item code or catalogue code throws DataStoreSystemException even for a
		// URL catalogue, before the media class is looked at.
		checkNull( catalogue );
		checkNull( "itemCode", catalogue.getItemCode() );
		checkNull( "itemCatalogueCode", catalogue.getItemCatalogueCode() );

		if( catalogue.getMediaCls() == ItemCatalogueBaseModel.MEDIA_CLS_FILE )
		{
			// Example: group "g1", item code "A01" and catalogue code "C1" give
			// "basemodule/item/g1/A01/C1".
			String catalogueMediaFileName = "basemodule/item/" + this.group + "/" + catalogue.getItemCode() + "/" + catalogue.getItemCatalogueCode();

			return catalogueMediaFileName;
		}

		// Any media class other than file yields null; setCatalogue and deleteCatalogue call this
		// only after confirming file media.
		return null;
	}

	/**
	 * Signals a null argument with the unchecked DataStoreSystemException, which the public
	 * methods that catch that type pass to ManagerErrorUtil.
	 */
	private void checkNull( Object object ) throws ManagerException
	{
		if( object == null ) throw new DataStoreSystemException( "argument is null" );
	}
	
	/**
	 * The message names the value, for example "itemCode is null".
	 */
	private void checkNull( String attributeName, Object value )
	{
		if( value == null ) throw new DataStoreSystemException( attributeName + " is null" );
	}

	/**
	 * DBから指定した条件の品目一覧を取得します。
	 * 
	 * @return 品目一覧
	 * @throws ManagerException
	 */
	public Item[] getItems() throws ManagerException
	{
		// The default date from ManagerDatabaseUtil is the point in time used for the lookup.
		return getItems( ManagerDatabaseUtil.getDefaultDate() );
	}

	public Item[] getItems( Date date ) throws ManagerException
	{
		// Null code and name go straight to the mapper as search keys; only the date is checked
		// for null.
		return getItemsByKey( null, null, date );
	}

	/**
	 * DBから指定したコードに紐づく品目を取得します。
	 * 
	 * @param itemCode 品目コード
	 * @return 品目
	 * @throws ManagerException
	 */
	public Item getItem( String itemCode ) throws ManagerException
	{
		try
		{
			checkNull( "itemCode", itemCode );
			// Always uses the default date and default locale; no overload of getItem takes a
			// date.
			return itemMapper.getItem( itemCode, ManagerDatabaseUtil.getDefaultDate(), ManagerDatabaseUtil.getDefaultLocale() );
		}
		catch( DataStoreApplicationException e )
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
	}

	public Item[] getItemsByKey( String code, String name ) throws ManagerException
	{
		return getItemsByKey( code, name, ManagerDatabaseUtil.getDefaultDate() );
	}

	/*
	 * 指定した商品名、コードから商品情報を検索して返します。
	 * @param code 商品コード
	 * @param name 商品名
	 */
	public Item[] getItemsByKey( String code, String name, Date date ) throws ManagerException
	{
		try
		{
			checkNull( "date", date );
			// The locale is always the default; only the date differs between the two overloads.
			return itemMapper.getItemsByKey( code, name, date, ManagerDatabaseUtil.getDefaultLocale() );
		}
		catch( DataStoreApplicationException e )
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
		catch( NotExistException e )
		{
			// Each of these checked lookup failures is wrapped into the unchecked
			// DataStoreSystemException.
			throw new DataStoreSystemException( e );
		}
		catch( AccessSecurityException e )
		{
			throw new DataStoreSystemException( e );
		}
		catch( NamingException e )
		{
			throw new DataStoreSystemException( e );
		}
		catch( SQLException e )
		{
			throw new DataStoreSystemException( e );
		}
	}

	/**
	 * DBから指定した品目に紐づくカタログ一覧を取得します。
	 * 
	 * @param itemCode 品目コード
	 * @return カタログ一覧
	 */
	public ItemCatalogue[] getCatalogues( String itemCode )
	{
		try
		{
			checkNull( "itemCode", itemCode );
			// This method declares no ManagerException, so a null itemCode and every wrapped
			// lookup failure surface as unchecked DataStoreSystemException.
			return catalogueMapper.getCatalogues( itemCode );
		}
		catch( NotExistException e )
		{
			throw new DataStoreSystemException( e );
		}
		catch( AccessSecurityException e )
		{
			throw new DataStoreSystemException( e );
		}
		catch( NamingException e )
		{
			throw new DataStoreSystemException( e );
		}
		catch( SQLException e )
		{
			throw new DataStoreSystemException( e );
		}
	}

	/**
	 * DBから指定した品目カタログを取得します。
	 * 
	 * @param itemCode 品目コード
	 * @param catalogueCode カタログコード
	 * @return カタログ
	 * @throws ManagerException
	 */
	public ItemCatalogue getCatalogue( String itemCode, String catalogueCode ) throws ManagerException
	{
		try
		{
			checkNull( "itemCode", itemCode );
			checkNull( "itemCatalogueCode", catalogueCode );
			// setCatalogue treats a null result from this same mapper call as no existing
			// catalogue.
			return catalogueMapper.getItemCatalogue( itemCode, catalogueCode );
		}
		catch( DataStoreApplicationException e )
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
		catch( DataStoreSystemException e )
		{
			throw ManagerErrorUtil.handleDataStoreSystemException( e );
		}
	}

	/**
	 * 品目属性追加します。 既に品目 と品目テンプレート項目が同じ品目属性が存在したら更新されます。
	 * 
	 * @param attribute 品目属性
	 * @throws ManagerException
	 */
	public void setAttribute( ItemAttribute attribute ) throws ManagerException
	{
		try
		{
			checkNull( attribute );
			checkNull( "itemCode", attribute.getItemCode() );
			checkNull( "templateCode", attribute.getTemplateCode() );
			checkNull( "templateDetailCode", attribute.getTemplateDetailCode() );
			// Runs before the template detail lookup, so an attribute for a second template is
			// rejected even when its detail exists.
			checkAttributeTemplate( attribute.getItemCode(), attribute.getTemplateCode() );

			// 属性値の入る型を調べる。
			ItemTemplateDetail templateDetail = getTemplateDetail( attribute.getTemplateCode(), attribute.getTemplateDetailCode() );
			//　テンプレートが存在しない場合はエラー
			checkExistTemplateDetail( templateDetail );
			checkDataType( templateDetail.getDataType(), attribute );

			// The data type taken from the template detail is handed to replace together with the
			// attribute.
			attributeMapper.replace( templateDetail.getDataType(), attribute );
		}
		catch( DataStoreApplicationException e )
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
		catch( DataStoreSystemException e )
		{
			ManagerErrorUtil.handleDataStoreSystemException( e );
		}
	}
	
	// 指定されたテンプレートコードが設定済みのテンプレートと同じか調べます。
	// 設定されているテンプレートと異なる場合はエラーとします。
	private void checkAttributeTemplate( String itemCode, String templateCode ) throws ManagerException
	{
		// An item with no attributes accepts any template; once one exists, each later attribute
		// must carry the same template code, so moving to another template means removing the
		// existing attributes first.
		ItemAttribute[] attributes = getAttributes( itemCode );
		for( int i = 0; i < attributes.length; i++ )
		{
			if( ! attributes[ i ].getTemplateCode().equals( templateCode ) )
			{
				String message = ManagerErrorUtil.getMessage( "not.have.template.more" );
				throw new ManagerException( message );
			}
		}
	}
	
	// テンプレートが存在するかチェック
	private void checkExistTemplateDetail( ItemTemplateDetail templateDetail ) throws ManagerException
	{
		if( templateDetail == null )
		{
			String message = ManagerErrorUtil.getMessage( "relationship.target_model.not.found.itemdetailvalue" );
			throw new ManagerException( message );
		}
	}
	
	// データタイプに合わせた国際化情報のチェックを行う。
	private void checkDataType( int dataType, ItemAttribute attribute ) throws ManagerException
	{
		// 文字列のとき、国際化情報は必ずいるはず
		if( dataType == ItemTemplateDetailBaseModel.DATA_TYPE_STRING )
		{
			// A string attribute must carry at least one locale.
			if( attribute.getLocales().length == 0 )
			{
				String message = ManagerErrorUtil.getMessage( "item.attribute.data.type.string.must.have.locale" );
				throw new ManagerException( message );
			}
		}
		else if ( dataType == ItemTemplateDetailBaseModel.DATA_TYPE_NUMBER )
		{
			// 数値のときはチェックなし
		}
		else
		{
			// Any data type other than number or string fails here with an unchecked exception, not a
			// ManagerException.
			throw new IllegalArgumentException( "illegal data type" );
		}
	}
	
	private ItemTemplateDetail getTemplateDetail( String templateCode, String templateDetailCode ) throws MapperException, AccessorException
	{
		// A new mapper is built on every call with the stored user and group, so init must already
		// have run.
		ItemTemplateDetailDtoMapper templateDetailMapper = new ItemTemplateDetailDtoMapper();
		templateDetailMapper.init( this.user, this.group );
		return templateDetailMapper.getItemTemplateDetail( templateCode, templateDetailCode );
	}

	/**
	 * 指定した品目属性を削除します。
	 * 
	 * @param attribute 品目属性
	 * @throws ManagerException
	 */
	public void removeAttribute( ItemAttribute attribute ) throws ManagerException
	{
		try
		{
			// No null checks are made here; the attribute goes directly to the mapper.
			attributeMapper.delete( attribute );
		}
		catch( MapperException e )
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
	}

	/**
	 * 指定した品目に紐づいた属性一覧を取得します。
	 * 
	 * @param itemCode 品目コード
	 * @return 品目属性
	 * @throws ManagerException
	 */
	public ItemAttribute[] getAttributes( String itemCode ) throws ManagerException
	{
		try
		{
			checkNull( "itemCode", itemCode );
			// Attributes are read through the item mapper, not attributeMapper, with the default
			// locale.
			return itemMapper.getAttributes( itemCode, ManagerDatabaseUtil.getDefaultLocale() );
		}
		catch( DataStoreApplicationException e )
		{
			throw ManagerErrorUtil.handleDataStoreApplicationException( e );
		}
		catch( AccessSecurityException e )
		{
			throw new DataStoreSystemException( e );
		}
		catch( NamingException e )
		{
			throw new DataStoreSystemException( e );
		}
		catch( SQLException e )
		{
			throw new DataStoreSystemException( e );
		}
	}
}
