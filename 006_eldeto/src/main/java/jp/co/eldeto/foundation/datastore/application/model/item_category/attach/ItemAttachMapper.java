/*
 * Declares persistence for item-to-category links keyed by category type code, category code and
 * item code. create and select return an ItemAttachBaseModel, and insert, update and delete take
 * one link or a raw Collection.
 */
package jp.co.eldeto.foundation.datastore.application.model.item_category.attach;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * ItemAttachMapper
 */
public interface ItemAttachMapper extends Mapper
{
	/**
	 * All three key parts are needed by both create and select, because the link model exposes
	 * them only through getters.
	 */
	public ItemAttachBaseModel create(String itemCategoryTypeCode, String itemCategoryCode, String itemCode) throws MapperException;
	public ItemAttachBaseModel select(String itemCategoryTypeCode, String itemCategoryCode, String itemCode) throws MapperException;
	public void insert(ItemAttachBaseModel attach) throws MapperException;
	/**
	 * The Collection forms are raw, so element types are unchecked at compile time.
	 */
	public void insert(Collection attaches) throws MapperException;
	public void update(ItemAttachBaseModel attach) throws MapperException;
	public void update(Collection attaches) throws MapperException;
	public void delete(ItemAttachBaseModel attach) throws MapperException;
	public void delete(Collection attaches) throws MapperException;
}
