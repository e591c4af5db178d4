/*
 * Copies item category data between the ItemCategory object and its database model in both
 * directions, including one localized name entry per locale. dtoToModel first resets the model
 * through ModelUtil, then copies parent code, notes and sort key and creates a localized sub-model
 * for each locale the object lists; the type and category codes are not copied in this direction.
 * modelToDTO copies all five base fields and builds a new ItemCategoryInternational for each
 * locale in the model's map. Each private overload moves only the category name.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategory;
import jp.co.eldeto.foundation.datastore.application.domain.item_category.category.ItemCategoryInternational;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.category.ItemCategoryInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * ITEMCATEGORYモデルと、ItemCategory間の相互変換を行います。<br>
 * 
 */
public class ItemCategoryModelDtoConverter {
	
	/**
	 * ItemCategory Modelのコンバートを行います。<br>
	 * <br>
	 *
	 * @param dto ItemCategory
	 * @param model ITEMCATEGORYモデル
	 * @throws AccessorException ITEMCATEGORYモデルに、多言語の種類無し、プロパティが不正な場合
	 */
	public static void dtoToModel(ItemCategory dto, ItemCategoryBaseModel model) throws AccessorException{

		// モデルのDBに即した状態の再作成
		ModelUtil.refleshModel(model);
		
		////////////////////////////////
		// ITEMCATEGORYの設定
		////////////////////////////////
		model.setParentItemCategoryCode(dto.getParentItemCategoryCode());
		// Notes and sort key are copied as given, with no defaulting or validation here.
		model.setNotes(dto.getNotes());
		model.setSortKey(dto.getSortKey());
		
		////////////////////////////////
		// ITEMCATEGORY_Iの設定
		////////////////////////////////
		Locale[] locales = dto.getLocales();
		InternationalModelMap iModelMap = model.getInternationalModelMap();
		for(int i=0; i<locales.length; ++i){
			// A localized sub-model is created for each locale listed by the object, after the
			// reset at the start of this method.
			ItemCategoryInternationalModel iModel = (ItemCategoryInternationalModel)iModelMap.createInternationalModel(locales[i]);
			ItemCategoryInternational iDto = dto.getItemCategoryInternational(locales[i]);
			// The localized object is fetched under the same locale the loop is on, so the
			// sub-model and its source always share a locale.
			dtoToModel(iDto, iModel);
		}
	}
	
	/**
	 * ItemCategory Modelのコンバートを行います。<br>
	 * <br>
	 * 
	 * @param iDto ItemCategoryInternational
	 * @param iModel ITEMCATEGORY_Iのモデル
	 * @throws AccessorException モデルに、プロパティが不正な場合
	 */
	private static void dtoToModel(ItemCategoryInternational iDto, ItemCategoryInternationalModel iModel) throws AccessorException{
		
		//////////////////////////////////////
		// ITEMCATEGORY_Iの持つプロパティの変換
		//////////////////////////////////////
		iModel.setItemCategoryName(iDto.getItemCategoryName());
	}
	/**
	 * ItemCategoryのコンバートを行います。<br>
	 * <br>
	 *
	 * @param model ITEMCATEGORYモデル
	 * @param dto ItemCategory
	 * @throws AccessorException ITEMCATEGORYモデルに、多言語の種類無し、プロパティが不正な場合
	 */
	public static void modelToDTO(ItemCategoryBaseModel model, ItemCategory dto) throws AccessorException{
		////////////////////////////////
		// ITEMCATEGORYの設定
		////////////////////////////////
		dto.setItemCategoryTypeCode(model.getItemCategoryTypeCode());
		dto.setItemCategoryCode(model.getItemCategoryCode());
		dto.setParentItemCategoryCode(model.getParentItemCategoryCode());
		dto.setNotes(model.getNotes());
		dto.setSortKey(model.getSortKey());
		
		////////////////////////////////
		// ITEMCATEGORY_Iの設定
		////////////////////////////////
		InternationalModelMap iModelMap = model.getInternationalModelMap();
		Locale[] locales = iModelMap.getLocales();
		for(int i=0; i<locales.length; ++i){
			// The sub-model is looked up by a locale taken from the same map's getLocales.
			ItemCategoryInternationalModel iModel = (ItemCategoryInternationalModel)iModelMap.findInternationalModel(locales[i]);
			ItemCategoryInternational iDto = new ItemCategoryInternational();
			// The empty localized object is put into the dto under its locale first, and its name
			// is filled in afterwards.
			dto.putInternational(locales[i], iDto);
			modelToDTO(iModel, iDto);
		}
	}
	
	/**
	 * ItemCategoryのコンバートを行います。<br>
	 * <br>
	 * 
	 * @param iModel ITEMCATEGORY_Iのモデル
	 * @param iDto ItemCategoryInternational
	 * @throws AccessorException モデルに、プロパティが不正な場合
	 */
	private static void modelToDTO(ItemCategoryInternationalModel iModel, ItemCategoryInternational iDto) throws AccessorException{
		
		//////////////////////////////////////
		// ITEMCATEGORY_Iの持つプロパティの変換
		//////////////////////////////////////
		iDto.setItemCategoryName(iModel.getItemCategoryName());
	}
}
