/*
 * Copies item template fields between the ItemTemplate DTO and ItemTemplateBaseModel, in both
 * directions.
 */
package jp.co.eldeto.system.datastore.application.domain.item_template;

import jp.co.eldeto.foundation.datastore.application.domain.item_template.template.ItemTemplate;
import jp.co.eldeto.foundation.datastore.application.model.item_template.template.ItemTemplateBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * ItemTemplateのモデルとDTOのプロパティ値を変換するためのコンバータークラスです。
 */
public class ItemTemplateModelDtoConverter {
	/**
	 * モデルからDTOへ変換を行います。
	 * @param model 変換元モデル
	 * @param dto 変換先DTO
	 * @throws AccessorException アクセサー例外
	 */	
	public static void modelToDTO(
		ItemTemplateBaseModel model, 
		ItemTemplate dto ) 
		throws AccessorException {
		
		// Copies all three fields, including the template code that dtoToModel leaves out.
		dto.setTemplateCode( model.getTemplateCode() );
		dto.setTemplateName( model.getTemplateName() );
		dto.setNotes( model.getNotes() ); 
	}
	
	/**
	 * DTOからモデルへ変換を行います。
	 * @param dto 変換元DTO
	 * @param model 変換先モデル
	 * @throws AccessorException アクセサー例外
	 */	
	public static void dtoToModel(
		ItemTemplate dto, 
		ItemTemplateBaseModel model )
		throws AccessorException {
		
		// Called before the setters, so name and notes are applied after the reset. The template
		// code is not copied from the DTO, because callers pass it to the mapper's create or
		// select instead.
		ModelUtil.refleshModel( model );	// モデルを初期化

		model.setTemplateName( dto.getTemplateName() );
		model.setNotes( dto.getNotes() );
	}
}
