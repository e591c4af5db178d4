/*
 * Copies a public-group category DTO into its persistence model and back, including the per-term
 * records held in the model's TerminableModelMap keyed by activation date. dtoToModel passes the
 * DTO's terms to ModelUtil.refleshModel. It then reuses the map's record for each DTO term the map
 * still contains, creates a record for each other term, and hands every pair to the private
 * per-term overload. modelToDTO copies the four key codes and rebuilds one terminable DTO per term
 * in the map. At the base level, dtoToModel copies no field beyond what the terms carry.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategory;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.category.PublicGroupCategoryTerminable;
import jp.co.eldeto.foundation.datastore.application.model.public_group.category.PublicGroupCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.category.PublicGroupCategoryTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * {@link PublicGroupCategory}とモデルの相互コンバータ。
 */
public class PublicGroupCategoryModelDtoConverter {
    
    /**
     * {@link PublicGroupCategory}の内容を、モデルにコピーする。<br>
     * @param dto {@link PublicGroupCategory}
     * @param model モデル
     * @throws AccessorException 例外発生時
     */
    public static void dtoToModel( PublicGroupCategory dto, PublicGroupCategoryBaseModel model ) throws AccessorException{
        Term[] terms = dto.getTerms();
        ModelUtil.refleshModel( model, terms );
        
        TerminableModelMap tModelMap = model.getTerminableModelMap();
        // Read after refleshModel, so the containment test below reflects the map's terms as
        // refleshModel left them.
        Term[] nonRemoveTerms = tModelMap.getTerms();
        
        for( int i=0; i<terms.length; i++ ){
            PublicGroupCategoryTerminableModel tModel = null;
            // Example: with DTO terms X and Y and only X in the map, X's record is fetched by its
            // activation date and reused, while Y gets a new record from createTerminableModel. An
            // empty terms array leaves the loop unrun.
            if( ModelUtil.contains( nonRemoveTerms, terms[i] ) ) {
                tModel = (PublicGroupCategoryTerminableModel)tModelMap.findTerminableModel( terms[i].getActivationDate() );
            }else{
                tModel = (PublicGroupCategoryTerminableModel)tModelMap.createTerminableModel( terms[i] );
            }
            PublicGroupCategoryTerminable tDto = dto.getPublicGroupCategoryTerminable( terms[i] );
            PublicGroupCategoryModelDtoConverter.dtoToModel( tDto, tModel );
        }
    }
    /**
     * {@link PublicGroupCategoryTerminable}の内容を、モデルにコピーする。<br>
     * @param dto {@link PublicGroupCategoryTerminable}
     * @param model モデル
     * @throws AccessorException 例外発生時
     */
    private static void dtoToModel( PublicGroupCategoryTerminable dto, PublicGroupCategoryTerminableModel model ) throws AccessorException{
    }
    
    /**
     * モデルの内容を、{@link PublicGroupCategory}にコピーする。<br>
     * @param model モデル
     * @param dto {@link PublicGroupCategory}
     * @throws AccessorException 例外発生時
     */
    public static void modelToDTO( PublicGroupCategoryBaseModel model, PublicGroupCategory dto ) throws AccessorException{
        //フィールドのコピー
        dto.setPublicGroupSetCode( model.getPublicGroupSetCode() );
        dto.setPublicGroupCode( model.getPublicGroupCode() );
        dto.setCategoryClassCode( model.getCategoryClassCode() );
        dto.setCategoryCode( model.getCategoryCode() );
        
        TerminableModelMap tModelMap = model.getTerminableModelMap();
        Term[] terms = tModelMap.getTerms();
        for( int i=0; i<terms.length; i++ ){
            // Terms are taken from the map, so each activation-date lookup names a record the map
            // holds.
            PublicGroupCategoryTerminableModel tModel = (PublicGroupCategoryTerminableModel)tModelMap.findTerminableModel( terms[i].getActivationDate() );
            PublicGroupCategoryTerminable tDto = new PublicGroupCategoryTerminable();
            // The empty terminable DTO is stored under the map's Term before the private overload
            // fills it.
            dto.putPublicGroupCategoryTerminable( terms[i], tDto );
            PublicGroupCategoryModelDtoConverter.modelToDTO( tModel, tDto );
        }
    }
    
    /**
     * モデルの内容を、{@link PublicGroupCategoryTerminable}にコピーする。<br>
     * @param model モデル
     * @param dto {@link PublicGroupCategoryTerminable}
     * @throws AccessorException 例外発生時
     */
    private static void modelToDTO( PublicGroupCategoryTerminableModel model, PublicGroupCategoryTerminable dto ) throws AccessorException{
    }
}
