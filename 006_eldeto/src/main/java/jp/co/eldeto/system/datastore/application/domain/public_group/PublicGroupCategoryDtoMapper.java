/*
 * Inserts, updates, deletes and replaces a public-group category entity for one user and group.
 * Every operation rejects a null DTO and gets a fresh PublicGroupCategoryMapper from the inherited
 * mapper factory. It then locates or creates the base model by four codes (group set, group,
 * category class, category) and releases the mapper in a finally block, whether the work succeeds
 * or throws. Insert, update and replace copy the DTO into the model through
 * PublicGroupCategoryModelDtoConverter before writing, while delete uses only the keys. The mapper
 * lookup passes the user and group stored by init, which stay null if init has not run.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.model.public_group.category.PublicGroupCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.category.PublicGroupCategoryMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * {@link PublicGroupCategory}を操作する処理を記述するクラス<br>
 * 
 */
public class PublicGroupCategoryDtoMapper extends AbstractDtoMapper{
	/** ユーザ */
	private String user;
	/** グループ */
	private String group;
	
	/**
	 * Keeps its own copies of user and group because getPublicGroupCategoryMapper passes them to
	 * the factory, then lets the base class record them as well.
	 */
	@Override
	public void init( String user, String group ) throws MapperException{
		this.group = group;
		this.user = user;
		super.init( user, group );
	}
	
    /**
     * {@link PublicGroupCategory}に対応する新しいエンティティを追加する。<br>
     * <br>
     * @param dto {@link PublicGroupCategory}
     * @throws MapperException マッパで異常発生時
     * @throws AccessorException アクセサで異常発生時
     */
    void insert( PublicGroupCategory dto ) throws MapperException, AccessorException{
        // A null DTO fails here with a DataStoreSystemException, before any mapper is acquired.
        checkNull( dto );
        // Declared outside the try so the finally block can reach it. If
        // getPublicGroupCategoryMapper throws, it is still null there, and closeMapper then
        // receives null.
        PublicGroupCategoryMapper mapper = null;
        try{
            mapper =  getPublicGroupCategoryMapper();
            // create only builds a model for the four key codes. Nothing is written until
            // mapper.insert below, after the converter has copied the DTO's terms into the model.
            PublicGroupCategoryBaseModel bModel = mapper.create( 
                dto.getPublicGroupSetCode(),
                dto.getPublicGroupCode(),
                dto.getCategoryClassCode(),
                dto.getCategoryCode()
            );
            PublicGroupCategoryModelDtoConverter.dtoToModel( dto, bModel );
            mapper.insert( bModel );
        }finally{
            closeMapper( mapper );
        }
    }
    /**
     * {@link PublicGroupCategory}に対応するエンティティを更新する。<br>
     * PKでエンティティを特定できなかった場合、MapperExceptionが発生する。<br>
     * - メッセージID：not.found.update_model<br>
     * - 引数：エンティティ情報<br>
     * <br>
     * @param dto {@link PublicGroupCategory}
     * @throws MapperException マッパで異常発生時
     * @throws AccessorException アクセサで異常発生時
     */
    void update( PublicGroupCategory dto ) throws MapperException, AccessorException{
        checkNull( dto );
        PublicGroupCategoryMapper mapper = null;
        try{
            mapper = getPublicGroupCategoryMapper();
            PublicGroupCategoryBaseModel bModel = mapper.select( 
                dto.getPublicGroupSetCode(),
                dto.getPublicGroupCode(),
                dto.getCategoryClassCode(),
                dto.getCategoryCode()
            );
            // A missing row raises MapperException with message key not.found.update_model and the
            // entity configuration as its argument. The finally block still closes the mapper.
            if( bModel == null ){ // 同じオブジェクトが見つからなければエラーを出す
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e,"not.found.update_model",getEntity());
                throw e;
            }
            PublicGroupCategoryModelDtoConverter.dtoToModel( dto, bModel );
            mapper.update( bModel );
        }finally{
            closeMapper( mapper );
        }
    }
    /**
     * {@link PublicGroupCategory}に対応するエンティティを削除する。<br>
     * PKでエンティティを特定できなかった場合、MapperExceptionが発生する。<br>
     * - メッセージID：not.found.delete_model<br>
     * - 引数：エンティティ情報<br>
     * <br>
     * @param dto {@link PublicGroupCategory}
     * @throws MapperException マッパで異常発生時
     */
    void delete( PublicGroupCategory dto ) throws MapperException{
        checkNull( dto );
        PublicGroupCategoryMapper mapper = null;
        try{
            mapper = getPublicGroupCategoryMapper();
            PublicGroupCategoryBaseModel bModel = mapper.select( 
                dto.getPublicGroupSetCode(),
                dto.getPublicGroupCode(),
                dto.getCategoryClassCode(),
                dto.getCategoryCode()
            );
            // Same not-found handling as update, but with key not.found.delete_model. Delete needs
            // only the keys, so there is no converter call, and AccessorException cannot arise
            // here.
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
     * {@link PublicGroupCategory}に対応するエンティティを更新する。<br>
     * PKでエンティティを特定できなかった場合、新規に追加する。<br>
     * <br>
     * @param dto {@link PublicGroupCategory}
     * @throws MapperException マッパで異常発生時
     * @throws AccessorException アクセサで異常発生時
     */
    void replace( PublicGroupCategory dto ) throws MapperException, AccessorException{
        checkNull( dto );
        PublicGroupCategoryMapper mapper = null;
        try{
            mapper = getPublicGroupCategoryMapper();
            PublicGroupCategoryBaseModel bModel = mapper.select( 
                    dto.getPublicGroupSetCode(),
                    dto.getPublicGroupCode(),
                    dto.getCategoryClassCode(),
                    dto.getCategoryCode()
            );
            // Upsert: if no row matches the four codes, a model is created and inserted; otherwise
            // the selected model is overwritten. Both branches run the converter before the write.
            if( bModel == null ){
                bModel = mapper.create( 
                        dto.getPublicGroupSetCode(),
                        dto.getPublicGroupCode(),
                        dto.getCategoryClassCode(),
                        dto.getCategoryCode()
                );
                PublicGroupCategoryModelDtoConverter.dtoToModel( dto, bModel );
                mapper.insert( bModel );
            }else{
                PublicGroupCategoryModelDtoConverter.dtoToModel( dto, bModel );
                mapper.update( bModel );
            }
        }finally{
            closeMapper( mapper );
        }
    }
    
    /**
     * PublicGroupCategoryMapperを取得する。<br>
     * @return PublicGroupCategoryMapper
     * @throws MapperException 取得時の異常発生時
     */
    private PublicGroupCategoryMapper getPublicGroupCategoryMapper()
    throws MapperException{
        // The factory receives group before user, the reverse of the parameter order in init.
        return (PublicGroupCategoryMapper)(getMapperFactory().createMapper(
            getApplicationName(), getEntityName(), group, user ));
    }
    /**
     * {@link PublicGroupCategory}に関連付いた{@link Entity}を取得する
     * @return {@link Entity}
     */
    private Entity getEntity(){
        // Uses the same application and entity name pair as the mapper lookup, so the entity
        // information in not-found errors matches the mapper in use.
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
        return "PublicGroupCategory";
    }
    /**
     * nullをチェックする
     * @param dto チェック対象
     */
    private void checkNull( PublicGroupCategory dto ){
        if( dto == null ) throw new DataStoreSystemException("argument is null" );
    }
}
