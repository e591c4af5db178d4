/*
 * Copies item data between the Item DTO and ItemBaseModel in both directions, level by level: item
 * fields, then one terminable entry per validity term holding the prices, then one international
 * entry per locale holding name and caption. Toward the model, the term set is first passed to
 * refleshModel and term models the model already holds are reused. Toward the DTO, fresh DTO
 * entries are built for every term and locale found in the model. The item code is copied only
 * from model to DTO.
 */
package jp.co.eldeto.system.datastore.application.domain.item;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.item.item.Item;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.item.item.ItemTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.item.item.ItemTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

public class ItemModelDtoConverter
{

	/*
	 * ItemDto を ItemModel に変換します。
	 * @param dto dto
	 * @param model model
	 */
	public static void dtoToModel( Item dto, ItemBaseModel model ) throws AccessorException
	{
		Term[] terms = dto.getTerms();
		// Runs before the model's terms are read, so nonRemoveTerms reflects the model after
		// refleshModel has processed the DTO's terms.
		ModelUtil.refleshModel( model, terms );

		model.setProductModelCode( dto.getProductModelCode() );
		model.setNotes( dto.getNotes() );

		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] nonRemoveTerms = tModelMap.getTerms();
		for( int i = 0; i < terms.length; i++ )
		{
			ItemTerminableModel tModel = null;
			// A DTO term the model already holds keeps its existing model, found by activation
			// date; any other term gets a newly created one.
			if( ModelUtil.contains( nonRemoveTerms, terms[ i ] ) )
			{
				// 元々の有効期間の場合は modelをそのまま利用する
				tModel = ( ItemTerminableModel )tModelMap.findTerminableModel( terms[ i ].getActivationDate() );
			}
			else
			{
				// モデルがない場合は作成
				tModel = ( ItemTerminableModel )tModelMap.createTerminableModel( terms[ i ] );
			}

			ItemTerminable tDto = dto.getItemTerminable( terms[ i ] );
			dtoToModel( tDto, tModel );
		}
	}

	private static void dtoToModel( ItemTerminable tDto, ItemTerminableModel tModel ) throws AccessorException
	{
		tModel.setSalesUnitPrice( tDto.getSalesUnitPrice() );
		tModel.setPurchaseUnitPrice( tDto.getPurchaseUnitPrice() );

		{
			Locale[] locales = tDto.getLocales();
			TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
			for( int i = 0; i < locales.length; i++ )
			{
				// Unlike terms, each locale entry is obtained from
				// createTerminableInternationalModel, with no lookup of an existing entry.
				ItemTerminableInternationalModel tiModel = ( ItemTerminableInternationalModel )tiModelMap.createTerminableInternationalModel( locales[ i ] );

				ItemTerminableInternational tiDto = tDto.getItemTerminableInternational( locales[ i ] );
				dtoToModel( tiDto, tiModel );
			}
		}
	}

	private static void dtoToModel( ItemTerminableInternational tiDto, ItemTerminableInternationalModel tiModel ) throws AccessorException
	{
		tiModel.setItemName( tiDto.getItemName() );
		tiModel.setItemCaption( tiDto.getItemCaption() );
	}

	/*
	 * ItemModel を ItemDto に変換します。
	 * @param model model
	 * @param dto dto
	 */
	public static void modelToDTO( ItemBaseModel model, Item dto ) throws AccessorException
	{
		dto.setItemCode( model.getItemCode() );
		dto.setProductModelCode( model.getProductModelCode() );
		dto.setNotes( model.getNotes() );

		TerminableModelMap tModelMap = model.getTerminableModelMap();
		Term[] terms = tModelMap.getTerms();
		for( int i = 0; i < terms.length; i++ )
		{
			// Term models are found by activation date, so each term's activation date locates its
			// model.
			ItemTerminableModel tModel = ( ItemTerminableModel )tModelMap.findTerminableModel( terms[ i ].getActivationDate() );
			ItemTerminable tDto = new ItemTerminable();
			// The new entry is registered before it is filled; the DTO holds the same reference,
			// so the values set by the recursive call appear in it.
			dto.putItemTerminable( terms[ i ], tDto );
			modelToDTO( tModel, tDto );
		}
	}

	private static void modelToDTO( ItemTerminableModel tModel, ItemTerminable tDto ) throws AccessorException
	{
		tDto.setSalesUnitPrice( tModel.getSalesUnitPrice() );
		tDto.setPurchaseUnitPrice( tModel.getPurchaseUnitPrice() );

		{
			TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
			Locale[] locales = tiModelMap.getLocales();
			for( int i = 0; i < locales.length; i++ )
			{
				ItemTerminableInternationalModel tiModel = ( ItemTerminableInternationalModel )tiModelMap.findTerminableInternationalModel( locales[ i ] );
				ItemTerminableInternational tiDto = new ItemTerminableInternational();
				// Same order as for terms: the empty locale entry is registered, then filled.
				tDto.putItemTerminableInternational( locales[ i ], tiDto );
				modelToDTO( tiModel, tiDto );
			}
		}
	}

	private static void modelToDTO( ItemTerminableInternationalModel tiModel, ItemTerminableInternational tiDto ) throws AccessorException
	{
		tiDto.setItemName( tiModel.getItemName() );
		tiDto.setItemCaption( tiModel.getItemCaption() );
	}

}
