/*
 * Inserts, updates, deletes, replaces and looks up a public group for one user and group. Every
 * operation gets a fresh PublicGroupMapper from the inherited factory and finds or creates the
 * base model by group set code and group code. It closes the mapper in a finally block on both
 * success and failure. Writes copy the DTO into the model with PublicGroupModelDtoConverter before
 * the mapper call. select converts the other way and stamps the caller's default date and locale
 * on the result. The mapper lookup passes the user and group stored by init, which stay null if
 * init has not run.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * {@link PublicGroup}を操作する処理を記述するクラス<br>
 * 
 */
public class PublicGroupDtoMapper extends AbstractDtoMapper{
	/** ユーザ */
	private String user;
	/** グループ */
	private String group;
	
	/**
	 * Stores user and group for getPublicGroupMapper, then lets the base class record them as
	 * well.
	 */
	@Override
	public void init( String user, String group ) throws MapperException{
		this.group = group;
		this.user = user;
		super.init( user, group );
	}
	
    /**
     * {@link PublicGroup}に対応する新しいエンティティを追加する。<br>
     * <br>
     * @param dto {@link PublicGroup}
     * @throws MapperException マッパで異常発生時
     * @throws AccessorException アクセサで異常発生時
     */
    void insert( PublicGroup dto ) throws MapperException, AccessorException{
        // A null DTO fails with DataStoreSystemException before a mapper is acquired. Because
        // mapper starts as null, closeMapper receives null if the lookup itself throws.
        checkNull( dto );
        PublicGroupMapper mapper = null;
        try{
            mapper =  getPublicGroupMapper();
            // create builds a model keyed by the two codes. The row is written only after the
            // converter runs and mapper.insert is called.
            PublicGroupBaseModel bModel = mapper.create( 
                dto.getPublicGroupSetCode(),
                dto.getPublicGroupCode()
            );
            PublicGroupModelDtoConverter.dtoToModel( dto, bModel );
            mapper.insert( bModel );
        }finally{
            closeMapper( mapper );
        }
    }
    /**
     * {@link PublicGroup}に対応するエンティティを更新する。<br>
     * PKでエンティティを特定できなかった場合、MapperExceptionが発生する。<br>
     * - メッセージID：not.found.update_model<br>
     * - 引数：エンティティ情報<br>
     * <br>
     * @param dto {@link PublicGroup}
     * @throws MapperException マッパで異常発生時
     * @throws AccessorException アクセサで異常発生時
     */
    void update( PublicGroup dto ) throws MapperException, AccessorException{
        checkNull( dto );
        PublicGroupMapper mapper = null;
        try{
            mapper = getPublicGroupMapper();
            PublicGroupBaseModel bModel = mapper.select( 
                dto.getPublicGroupSetCode(),
                dto.getPublicGroupCode()
            );
            // A missing row raises MapperException with key not.found.update_model and the entity
            // configuration as its argument. The finally block still closes the mapper.
            if( bModel == null ){ // 同じオブジェクトが見つからなければエラーを出す
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e,"not.found.update_model",getEntity());
                throw e;
            }
            PublicGroupModelDtoConverter.dtoToModel( dto, bModel );
            mapper.update( bModel );
        }finally{
            closeMapper( mapper );
        }
    }
    /**
     * {@link PublicGroup}に対応するエンティティを削除する。<br>
     * PKでエンティティを特定できなかった場合、MapperExceptionが発生する。<br>
     * - メッセージID：not.found.delete_model<br>
     * - 引数：エンティティ情報<br>
     * <br>
     * @param dto {@link PublicGroup}
     * @throws MapperException マッパで異常発生時
     */
    void delete( PublicGroup dto ) throws MapperException{
        checkNull( dto );
        PublicGroupMapper mapper = null;
        try{
            mapper = getPublicGroupMapper();
            PublicGroupBaseModel bModel = mapper.select( 
                dto.getPublicGroupSetCode(),
                dto.getPublicGroupCode()
            );
            // Same handling with key not.found.delete_model. Only the keys are needed, so the
            // DTO's other content is not converted.
            if( bModel == null ){ // 同じオブジェクトが見つからなければエラーを出す
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e,"not.found.delete_model",getEntity());
                throw e;
            }
            mapper.delete( bModel );
        }finally{
            closeMapper( mapper );
        }
    }
    /**
     * {@link PublicGroup}に対応するエンティティを更新する。<br>
     * PKでエンティティを特定できなかった場合、新規に追加する。<br>
     * <br>
     * @param dto {@link PublicGroup}
     * @throws MapperException マッパで異常発生時
     * @throws AccessorException アクセサで異常発生時
     */
    void replace( PublicGroup dto ) throws MapperException, AccessorException{
        checkNull( dto );
        PublicGroupMapper mapper = null;
        try{
            mapper = getPublicGroupMapper();
            PublicGroupBaseModel bModel = mapper.select( 
                    dto.getPublicGroupSetCode(),
                    dto.getPublicGroupCode()
            );
            // Upsert: an absent row is created and inserted, and an existing one is overwritten.
            // Both paths convert the DTO first.
            if( bModel == null ){
                bModel = mapper.create( 
                        dto.getPublicGroupSetCode(),
                        dto.getPublicGroupCode()
                );
                PublicGroupModelDtoConverter.dtoToModel( dto, bModel );
                mapper.insert( bModel );
            }else{
                PublicGroupModelDtoConverter.dtoToModel( dto, bModel );
                mapper.update( bModel );
            }
        }finally{
            closeMapper( mapper );
        }
    }
    
    /**
     * 対応するコードの{@link PublicGroup}を取得する。<br>
     * @param groupSet 公開グループセットコード
     * @param publicGroup 公開グループコード
     * @param defaultDate デフォルト日付
     * @param defaultLocale デフォルトロケール
     * @return {@link PublicGroup}。無い場合はnull
     * @throws MapperException 取得時の異常発生時
     * @throws AccessorException 取得時の異常発生時
     */
    PublicGroup select( String groupSet, String publicGroup, Date defaultDate, Locale defaultLocale ) throws AccessorException, MapperException{
		// Unlike the write methods, no null check runs here; the two codes go straight to
		// mapper.select.
		PublicGroupMapper mapper = null;
		try{
			mapper = getPublicGroupMapper();
			
			// モデル取得
			PublicGroupBaseModel model= mapper.select( groupSet, publicGroup );
			
			// A missing row returns null rather than throwing. The early return still passes
			// through finally, so the mapper is closed.
			if( model == null ){
				return null;
			}
			
			PublicGroup dto = new PublicGroup();
			PublicGroupModelDtoConverter.modelToDTO( model, dto );
			
			// The defaults are set after modelToDTO, so they come from the caller, not from the
			// stored model.
			dto.setDefaultDate( defaultDate );
			dto.setDefaultLocale( defaultLocale );
			
			return dto;
		}finally{
			closeMapper(mapper);
		}
    }
    
    /**
     * PublicGroupMapperを取得する。<br>
     * @return PublicGroupMapper
     * @throws MapperException 取得時の異常発生時
     */
    private PublicGroupMapper getPublicGroupMapper()
    throws MapperException{
        // The factory gets group before user, the reverse of the parameter order in init.
        return (PublicGroupMapper)(getMapperFactory().createMapper(
            getApplicationName(), getEntityName(), group, user ));
    }
    /**
     * {@link PublicGroup}に関連付いた{@link Entity}を取得する
     * @return {@link Entity}
     */
    private Entity getEntity(){
        // Same application and entity names as the mapper lookup, so error details describe the
        // entity the mapper serves.
        return EntityConfigUtil.getEntity(getApplicationName(),getEntityName());
    }
    /**
     * 対応するアプリケーション名称を返す
     * @return アプリケーション名称
     */
    private String getApplicationName(){
        return "jp.co.melmelor.foundation.datastore.common";
    }
    /**
     * 対応するエンティティ名称を返す
     * @return エンティティ名称
     */
    private String getEntityName(){
        return "PublicGroup";
    }
    /**
     * nullをチェックする
     * @param dto チェック対象
     */
    private void checkNull( PublicGroup dto ){
        if( dto == null ) throw new DataStoreSystemException("argument is null" );
    }
}
