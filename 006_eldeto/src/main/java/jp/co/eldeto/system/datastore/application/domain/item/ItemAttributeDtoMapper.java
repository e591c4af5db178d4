/*
 * Deletes and upserts item attribute rows, each identified by item code, template code and
 * template detail code, through a mapper built from the inherited mapper factory. init has to run
 * first: it records the user and group that every mapper request passes along, and then hands them
 * to the superclass. Both operations follow one shape. They reject a null DTO, create a mapper,
 * look up the current model by the three codes, act on it, and close the mapper in a finally block
 * whatever the outcome. Copying fields between the DTO and the model is left to
 * ItemAttributeModelDtoConverter, which is also told the attribute's data type.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import jp.co.eldeto.foundation.datastore.application.domain.item.attribute.ItemAttribute;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.attribute.ItemAttributeMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * <div lang="ja">
 * アイテム属性のMapper
 *
 * </div>
 *
 * <div lang="en">
 * Mapper of ItemAttribute
 *
 * </div>
 *
 */
public class ItemAttributeDtoMapper extends AbstractDtoMapper {

    /**
     * User and group saved by init; they stay null until init is called, and
     * getItemAttributeMapper hands them to the factory each time a mapper is created.
     */
    private String user;
    private String group;


    @Override
    public void init(String user, String group) throws MapperException {
        this.group = group;
        this.user  = user;
        // The superclass is initialised with the same user and group that are kept here for mapper
        // creation, so both levels work with one identity.
        super.init(user, group);
    }


    /*-------------------------------------------------------------------------
     * 削除
     *-----------------------------------------------------------------------*/
    /**
     * <div lang="ja">
     * データを delete します。
     *
     * </div>
     *
     * @param dto 対象DTO
     * @throws MapperException 削除に失敗した場合
     * @throws MapperException 対象が存在しない場合
     */
    void delete(ItemAttribute dto) throws MapperException {
        // A null DTO fails at once with DataStoreSystemException, which is unchecked because it is
        // not declared, before any mapper exists, so nothing has to be closed.
        this.checkNull(dto);

        // Declared outside the try so the finally block can reach it; if getItemAttributeMapper
        // throws, it is still null when closeMapper is called.
        ItemAttributeMapper mapper = null;
        try {
            // Mapperの作成
            mapper = this.getItemAttributeMapper();

            // Modelの取得
            ItemAttributeBaseModel bModel = mapper.select(
                                                   dto.getItemCode(),
                                                   dto.getTemplateCode(),
                                                   dto.getTemplateDetailCode());

            // Deleting a missing row is an error rather than a no-op: the exception carries the
            // message key not.found.delete_model and the entity configured for this application
            // and entity name.
            if(bModel == null) {
            // 対象が存在しなければエラーにする。
                MapperException mEx = new MapperException();
                ManagerErrorUtil.setKey(mEx, "not.found.delete_model", this.getEntity());
                throw mEx;
            } else {
            // 対象が存在すれば削除する。
                // Modelの削除
                mapper.delete(bModel);
            }
        } finally {
            // Mapperのクローズ
            this.closeMapper(mapper);
        }

    }

    /*-------------------------------------------------------------------------
     * 置き換え
     *-----------------------------------------------------------------------*/
    /**
     * <div lang="ja">
     * データを replace します。
     * 対象が存在しなければ追加し、存在すれば更新します。
     *
     * </div>
     *
     * @param dataType アイテム属性マスタ定義マスタ.データ種別
     * @param dto ItemAttributeDto
     * @throws MapperException 追加に失敗した場合
     * @throws AccessorException Dtoに不正な値が設定されている場合
     */
    void replace(int dataType,ItemAttribute dto) throws MapperException, AccessorException {
        // Same null guard as delete, applied before any mapper is created.
        this.checkNull(dto);

        ItemAttributeMapper mapper = null;
        try {
            // Mapperの作成
            mapper = this.getItemAttributeMapper();

            // Modelの取得
            ItemAttributeBaseModel baseModel = mapper.select(
                                                   dto.getItemCode(),
                                                   dto.getTemplateCode(),
                                                   dto.getTemplateDetailCode());

            // Upsert by the three codes. A missing row is created from the DTO's codes and
            // inserted, and an existing one is overwritten with the DTO's values and updated. The
            // converter never copies the key codes, so an update keeps the codes the row was
            // selected by. Example: a number-type attribute with no row yet goes through create,
            // then dtoToModel sets only the number value, then insert.
            if(baseModel == null) {
                // 対象が存在しなければ新しくModelを作成し、格納する。
                // Modelの作成
                baseModel = mapper.create(
                                dto.getItemCode(),
                                dto.getTemplateCode(),
                                dto.getTemplateDetailCode());
                // メンバの格納（DTO→Model）
                ItemAttributeModelDtoConverter.dtoToModel(dataType,dto, baseModel);
                // Modelの登録
                mapper.insert(baseModel);
            } else {
            // 対象が存在すればDtoからModelへの変換を行う。
                // Modelとメンバの値の比較を行わない。
                ItemAttributeModelDtoConverter.dtoToModel(dataType,dto, baseModel);
                // Modelの更新
                mapper.update(baseModel);
            }
        } finally {
            // Mapperのクローズ
            this.closeMapper(mapper);
        }

    }

    /*-------------------------------------------------------------------------
     * Mapperの取得
     *-----------------------------------------------------------------------*/
    private ItemAttributeMapper getItemAttributeMapper() throws MapperException {
        // Builds a fresh mapper for each call from the fixed application and entity names plus the
        // group and user saved by init; the calling method owns it and closes it in its finally
        // block.
        return (ItemAttributeMapper)this.getMapperFactory()
            .createMapper(getApplicationName(), getEntityName(), group, user);
    }

    /*-------------------------------------------------------------------------
     * エンティティ
     *-----------------------------------------------------------------------*/
    private Entity getEntity(){
        // Used only to attach the entity configuration to the not-found error in delete.
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }

    /*-------------------------------------------------------------------------
     * 名称
     *-----------------------------------------------------------------------*/
    private String getApplicationName(){
        // Same fixed application name that ItemAttributeSelectUtil uses for its column lookups;
        // changing it here alone would separate mapper creation and entity lookup from the column
        // names resolved there.
        return "jp.co.melmelor.foundation.datastore.common";
    }

    private String getEntityName(){
        return "ItemAttribute";
    }

    /*-------------------------------------------------------------------------
     * Null Check
     *-----------------------------------------------------------------------*/
    private void checkNull(ItemAttribute dto){
        if(dto == null){
            throw new DataStoreSystemException("argument is null");
        }
    }

}
