/*
 * Reads and writes item templates for one user and group, converting between the ItemTemplate DTO
 * and the mapper model. Insert, update, delete and replace each get a fresh ItemTemplateMapper
 * from the factory, look the model up by template code where needed, copy DTO fields through
 * ItemTemplateModelDtoConverter and close the mapper in a finally block. Listing does not use the
 * mapper: it builds SQL from the table and column names held in ItemTemplateSelectUtil, runs it
 * over a JDBC connection from the base class and turns each row into a DTO. init must run first,
 * because the stored user and group feed every mapper request.
 */
package jp.co.eldeto.system.datastore.application.domain.item_template;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.foundation.datastore.application.model.item_template.template.ItemTemplateBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_template.template.ItemTemplateMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * アイテムテンプレート DTOマッパークラスです。
 */
public class ItemTemplateDtoMapper extends AbstractDtoMapper {
	/**
	 * User passed to the mapper factory for each mapper this class creates; it stays null until
	 * init runs.
	 */
	private String user;
	
	/**
	 * Group passed to the mapper factory along with the user; it is also set by init.
	 */
	private String group;
	
	public ItemTemplateDtoMapper() {
		super();
	}
	
	/**
	 * Keeps user and group in this class as well as in the base class, because
	 * getItemTemplateMapper reads these fields directly. Call this before any other method.
	 */
	public void init(String user, String group) throws MapperException {
		this.group = group;
		this.user = user;
		super.init(user, group);
	}
	
	/**
	 * アイテムテンプレート をデータストアに登録します。
	 * @param dto アイテムテンプレートDTO
	 * @throws MapperException マッパー例外
	 * @throws AccessorException アクセサー例外
	 */	
	void insert( ItemTemplate dto ) throws MapperException, AccessorException {
		// A null DTO fails before any mapper is obtained, with the unchecked
		// DataStoreSystemException thrown by checkNull.
		checkNull( dto );
		ItemTemplateMapper mapper = null;

		try {
			// マッパー取得
			mapper = this.getItemTemplateMapper();
			
			// The template code reaches the model only through create, because dtoToModel copies
			// just the name and notes.
			ItemTemplateBaseModel bModel = mapper.create( dto.getTemplateCode() );
			
			ItemTemplateModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.insert( bModel );

		} finally {
			// Runs on success and on every exception, so each mapper obtained here is released;
			// mapper is still null if the factory call itself threw.
			closeMapper( mapper );
		}
	}
		
	/**
	 * アイテムテンプレート をデータストアに更新します。
	 * 
	 * <p>更新対象テンプレートが存在しない場合、例外が発生します。
	 * アイテムテンプレート 情報をデータストアに追加、及び、更新を行う場合は、
	 * <code>replace</code>を使用してください。
	 * @param dto アイテムテンプレートDTO
	 * @throws MapperException マッパー例外
	 * @throws AccessorException アクセサー例外
	 * 
	 */	
	void update( ItemTemplate dto ) throws MapperException, AccessorException {
		checkNull( dto );
		ItemTemplateMapper mapper = null;
		
		try{
			// マッパー取得
			mapper = this.getItemTemplateMapper();
	
			// Update needs an existing row. A missing code raises a MapperException keyed
			// not.found.update_model with the entity config attached, and nothing is inserted.
			ItemTemplateBaseModel bModel = mapper.select( dto.getTemplateCode() );
			
			if( bModel == null ){
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey( e, "not.found.update_model", this.getEntity() );
				throw e;
			}

			ItemTemplateModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.update( bModel );
			
		} finally {
			closeMapper( mapper );
		}
	}
	
	/**
	 * アイテムテンプレート をデータストアから削除します。
	 * 
	 * <p>削除対象モデルが存在しない場合、例外が発生します。
	 * @param dto アイテムテンプレートDTO
	 * @throws MapperException マッパー例外
	 */	
	void delete( ItemTemplate dto ) throws MapperException {
		checkNull( dto );
		ItemTemplateMapper mapper = null;

		try{
			// マッパー取得
			mapper = this.getItemTemplateMapper();
	
			// Only the template code selects the row here, and the loaded model, not the DTO, is
			// what gets deleted.
			ItemTemplateBaseModel bModel = mapper.select( dto.getTemplateCode() );
			
			if( bModel == null ){
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey( e, "not.found.delete_model", this.getEntity() );
				throw e;
			}
	
			mapper.delete( bModel );
			
		} finally {
			closeMapper( mapper );
		}		
	}
	
	/**
	 * アイテムテンプレート を置換します。
	 * 
	 * <p>置換対象のモデルが存在しない場合は登録されます。
	 * @param dto アイテムテンプレートDTO
	 * @throws MapperException マッパー例外
	 * @throws AccessorException アクセサー例外
	 */	
	void replace( ItemTemplate dto ) throws MapperException, AccessorException {
		checkNull( dto );
		ItemTemplateMapper mapper = null;
		
		try{
			// マッパー取得
			mapper = this.getItemTemplateMapper();
	
			// The select result chooses the path. With no row, a model is created with the code,
			// filled and inserted; with a row, the row is overwritten in place. Both paths use the
			// same mapper.
			ItemTemplateBaseModel bModel = mapper.select( dto.getTemplateCode() );
			if( bModel == null ){
				bModel = mapper.create( dto.getTemplateCode() );
				ItemTemplateModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert( bModel );
			} else {
				ItemTemplateModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update( bModel );
			}
			
		} finally {
			closeMapper( mapper );
		}
	}
	
	private ItemTemplateMapper getItemTemplateMapper() throws MapperException {
		// The cast depends on the factory returning an ItemTemplateMapper for this application and
		// entity name pair.
		return (ItemTemplateMapper) this.getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);		
	}
	/**
	 * Looks up the entity config for the same application and entity pair; it is used only to
	 * attach to not-found errors.
	 */
	private Entity getEntity() {
		return EntityConfigUtil.getEntity( this.getApplicationName(), this.getEntityName() );
	}
	
	/**
	 * The same application name that ItemTemplateSelectUtil passes to TableConfigUtil, so the
	 * mapper and the hand-built SQL resolve the same entity.
	 */
	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}
	
	private String getEntityName() {
		return "ItemTemplate";
	}
	
	private void checkNull(ItemTemplate dto) {	
		if(dto == null) {
			throw new DataStoreSystemException("argument is null");
		}
	}
	
	/**
	 * Returns null instead of throwing when no template has the code; otherwise it returns a new
	 * DTO filled from the selected model.
	 */
	ItemTemplate getItemTemplate(String itemTemplateCode) throws MapperException, AccessorException{
		ItemTemplateMapper mapper = null;
		try {
			mapper = getItemTemplateMapper();
			
			ItemTemplateBaseModel bModel =
					mapper.select(itemTemplateCode);
			
			if(bModel == null) {
				return null;
			}
			
			// 取得したデータをDTOへ変換
			ItemTemplate dto = new ItemTemplate();
			ItemTemplateModelDtoConverter.modelToDTO(bModel, dto);
			
			dto.setTemplateCode(bModel.getTemplateCode());
			dto.setTemplateName(bModel.getTemplateName());
			dto.setNotes(bModel.getNotes());
			
			return dto;
			
		} finally {
			closeMapper(mapper);
		}
	}
	
	/**
	 * アイテムテンプレートの一覧を取得します。
	 * <p>アイテムテンプレート名、アイテムテンプレートコードを条件にして部分一致検索を行います。
	 * @param key 検索キー
	 * @return アイテムテンプレート配列
	 * @throws NotExistException スキーマ定義に存在しない
	 * @throws AccessSecurityException アクセス権限の確認で発生した例外
	 * @throws NamingException JNDI 設定ファイルの記述が正しくない
	 * @throws MapperException マッパー例外
	 * @throws SQLException データベースアクセスエラー
	 */	
	ItemTemplate[] getItemTemplates(String key) throws NotExistException, 
		AccessSecurityException, NamingException, MapperException, SQLException {
		
		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		
		try {
			con = getConnection();	
			// Uses a scroll-insensitive, read-only result set; getItemTemplateArrays reads its
			// rows forward once.
			statement = con.prepareStatement(
					getItemTemplatesSQL(key),
					ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY
				);

			// Binds both placeholders only when getItemTemplatesSQL added the WHERE clause, so the
			// two conditions must stay alike. A null key throws here. Example: key ab binds %ab%
			// twice and matches rows whose name or code contains ab; an empty key binds nothing
			// and lists every row.
			if(key.length() > 0) {
				statement.setString(1, "%" + key + "%");
				statement.setString(2, "%" + key + "%");
			}
			
			resultSet = statement.executeQuery();
			return getItemTemplateArrays(resultSet);
		} finally {
			// Closes the connection, statement and result set on every path, including when the
			// query or the row mapping throws.
			close(con, statement, resultSet);
			
		}
	}
	
	/**
	 * 取得したレコードからDTOの配列を生成します。
	 * @param resultSet DBデータ
	 * @return アイテムテンプレート配列
	 * @throws SQLException SQLエラー
	 */	
	private ItemTemplate[] getItemTemplateArrays(ResultSet resultSet)	throws SQLException {
		// Collects rows in the order the query returns them; zero rows give an empty array, never
		// null.
		List list = new ArrayList();
		while(resultSet.next()){
			list.add(getItemTemplateBase(resultSet));
		}

		return (ItemTemplate[]) list.toArray( new ItemTemplate[ list.size() ] );
	}
	
	/**
	 * Reads columns by the same configured names used in the SELECT list, so a column renamed in
	 * the config changes both places together.
	 */
	private ItemTemplate getItemTemplateBase(ResultSet resultSet) throws SQLException {
		ItemTemplate itemTemplate = new ItemTemplate();
		itemTemplate.setTemplateCode(resultSet
				.getString(ItemTemplateSelectUtil.COLUMN_TEMPLATE_CD));
		itemTemplate
				.setTemplateName(resultSet
						.getString(ItemTemplateSelectUtil.COLUMN_TEMPLATE_NAME));
		itemTemplate.setNotes(resultSet
				.getString(ItemTemplateSelectUtil.COLUMN_NOTES));
		return itemTemplate;
	}
	
	/**
	 * アイテムテンプレートの一覧を取得
	 * @return SQL
	 */
	private String getItemTemplatesSQL( String key ) {
		StringBuffer buf = new StringBuffer();
		buf.append(" SELECT ");
		buf.append(" template_b."); //アイテムテンプレートコード
		buf.append(ItemTemplateSelectUtil.COLUMN_TEMPLATE_CD);
		buf.append(", ");	 //アイテムテンプレート名
		buf.append(" template_b.");
		buf.append(ItemTemplateSelectUtil.COLUMN_TEMPLATE_NAME);
		buf.append(", ");	 //メモ
		buf.append(" template_b.");
		buf.append(ItemTemplateSelectUtil.COLUMN_NOTES);
		buf.append(" FROM ");			 //定義テーブル
		buf.append(ItemTemplateSelectUtil.TABLE_B);
		buf.append(" template_b");
		// Adds two LIKE placeholders joined by OR, name first and then code; getItemTemplates
		// binds them in that order.
		if(key.length() > 0) {
			buf.append(" WHERE template_b."); 			//アイテムテンプレート名
			buf.append(ItemTemplateSelectUtil.COLUMN_TEMPLATE_NAME);
			buf.append(" LIKE ? ");
			buf.append(" OR template_b."); 			//アイテムテンプレートコード
			buf.append(ItemTemplateSelectUtil.COLUMN_TEMPLATE_CD);
			buf.append(" LIKE ? ");
		}
		
		return buf.toString();
	}
	
	private boolean isBlank(String value){
		if(value == null || value.length() == 0){
			return true;
		}

		return false;
	}
}
