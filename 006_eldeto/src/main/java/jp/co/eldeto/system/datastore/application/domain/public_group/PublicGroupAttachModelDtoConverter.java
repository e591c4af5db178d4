/*
 * Copies a public-group attachment DTO into its persistence model and back, including the per-term
 * records the model keeps in a TerminableModelMap keyed by activation date. dtoToModel first
 * passes the DTO's terms to ModelUtil.refleshModel and writes the sort key. It then walks the
 * DTO's terms, reusing the map's record for each term the map still holds and creating one for
 * every other term, and hands each DTO and model pair to the private per-term overload. modelToDTO
 * runs the other way: it copies the key codes and sort key, then builds one terminable DTO for
 * each term found in the map.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttachTerminable;
import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * {@link PublicGroupAttach}とモデルの相互コンバータ。
 */
public class PublicGroupAttachModelDtoConverter {
    
    /**
     * {@link PublicGroupAttach}の内容を、モデルにコピーする。<br>
     * @param dto {@link PublicGroupAttach}
     * @param model モデル
     * @throws AccessorException 例外発生時
     */
    public static void dtoToModel( PublicGroupAttach dto, PublicGroupAttachBaseModel model ) throws AccessorException{
        Term[] terms = dto.getTerms();
        ModelUtil.refleshModel( model, terms );
        
		/* フィールドのコピー */
        model.setSortKey( dto.getSortKey() );
        
        TerminableModelMap tModelMap = model.getTerminableModelMap();
        // nonRemoveTerms is read only after refleshModel has run, so the containment test below
        // sees the map as refleshModel left it, not as it was loaded.
        Term[] nonRemoveTerms = tModelMap.getTerms();
        
        for( int i=0; i<terms.length; i++ ){
            PublicGroupAttachTerminableModel tModel = null;
            // Example: if the DTO carries terms A and B and the map holds only A, A's record is
            // looked up by its activation date and reused, while B gets a freshly created record.
            // An empty terms array skips the loop and adds nothing.
            if( ModelUtil.contains( nonRemoveTerms, terms[i] ) ) {
                tModel = (PublicGroupAttachTerminableModel)tModelMap.findTerminableModel( terms[i].getActivationDate() );
            }else{
                tModel = (PublicGroupAttachTerminableModel)tModelMap.createTerminableModel( terms[i] );
            }
            PublicGroupAttachTerminable tDto = dto.getPublicGroupAttachTerminable( terms[i] );
            PublicGroupAttachModelDtoConverter.dtoToModel( tDto, tModel );
        }
    }
    /**
     * {@link PublicGroupAttachTerminable}の内容を、モデルにコピーする。<br>
     * @param tDto {@link PublicGroupAttachTerminable}
     * @param tModel モデル
     * @throws AccessorException 例外発生時
     */
    private static void dtoToModel( PublicGroupAttachTerminable tDto, PublicGroupAttachTerminableModel tModel ) throws AccessorException{
    }
    
    /**
     * モデルの内容を、{@link PublicGroupAttach}にコピーする。<br>
     * @param model モデル
     * @param dto {@link PublicGroupAttach}
     * @throws AccessorException 例外発生時
     */
    public static void modelToDTO( PublicGroupAttachBaseModel model, PublicGroupAttach dto ) throws AccessorException{
        /* フィールドのコピー */
        dto.setUserCode( model.getUserCode() );
        dto.setPublicGroupSetCode( model.getPublicGroupSetCode() );
        dto.setPublicGroupCode( model.getPublicGroupCode() );
        dto.setSortKey( model.getSortKey() );
        
        TerminableModelMap tModelMap = model.getTerminableModelMap();
        Term[] terms = tModelMap.getTerms();
        for( int i=0; i<terms.length; i++ ){
            // Each term comes from the map itself, so the lookup by its activation date targets a
            // record the map holds.
            PublicGroupAttachTerminableModel tModel = (PublicGroupAttachTerminableModel)tModelMap.findTerminableModel( terms[i].getActivationDate() );
            PublicGroupAttachTerminable tDto = new PublicGroupAttachTerminable();
            // The new terminable DTO is registered under the same Term the map used, then filled
            // by the private overload.
            dto.putPublicGroupAttachTerminable( terms[i], tDto );
            PublicGroupAttachModelDtoConverter.modelToDTO( tModel, tDto );
        }
    }
    
    /**
     * モデルの内容を、{@link PublicGroupAttachTerminable}にコピーする。<br>
     * @param tModel モデル
     * @param tDto {@link PublicGroupAttachTerminable}
     * @throws AccessorException 例外発生時
     */
    private static void modelToDTO( PublicGroupAttachTerminableModel tModel, PublicGroupAttachTerminable tDto ) throws AccessorException{
    }
}
