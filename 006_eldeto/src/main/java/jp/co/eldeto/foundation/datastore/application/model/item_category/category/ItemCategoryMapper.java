/*
 * Declares persistence for item categories keyed by category type code plus category code. create
 * and select return an ItemCategoryBaseModel, and insert, update and delete take one category or a
 * raw Collection.
 */
package jp.co.eldeto.foundation.datastore.application.model.item_category.category;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * ItemCategoryMapper
 */
public interface ItemCategoryMapper extends Mapper
{
	/**
	 * Both key parts are passed together here, as ItemCategoryBaseModel offers no setters for
	 * them.
	 */
	public ItemCategoryBaseModel create(String itemCategoryTypeCode, String itemCategoryCode) throws MapperException;
	public ItemCategoryBaseModel select(String itemCategoryTypeCode, String itemCategoryCode) throws MapperException;
	public void insert(ItemCategoryBaseModel itemCategory) throws MapperException;
	/**
	 * The raw Collection lets the compiler accept any element type.
	 */
	public void insert(Collection itemCategories) throws MapperException;
	public void update(ItemCategoryBaseModel itemCategory) throws MapperException;
	public void update(Collection itemCategories) throws MapperException;
	public void delete(ItemCategoryBaseModel itemCategory) throws MapperException;
	public void delete(Collection itemCategories) throws MapperException;
}
