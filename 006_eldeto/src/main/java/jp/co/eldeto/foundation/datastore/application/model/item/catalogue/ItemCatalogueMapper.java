/*
 * Declares persistence for item catalogue entries keyed by item code plus catalogue code. create
 * and select hand out models, and insert, update and delete write them back one at a time or in
 * bulk.
 */
package jp.co.eldeto.foundation.datastore.application.model.item.catalogue;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * ItemCatalogueMapper
 */
public interface ItemCatalogueMapper extends Mapper
{
	/**
	 * Both create and select need the full two-part key.
	 */
	public ItemCatalogueBaseModel create(String itemCode, String itemCatalogueCode) throws MapperException;
	public ItemCatalogueBaseModel select(String itemCode, String itemCatalogueCode) throws MapperException;
	public void insert(ItemCatalogueBaseModel cat) throws MapperException;
	/**
	 * The bulk overloads take a raw Collection, so the compiler does not check that its elements
	 * are catalogue models.
	 */
	public void insert(Collection cats) throws MapperException;
	public void update(ItemCatalogueBaseModel cat) throws MapperException;
	public void update(Collection cats) throws MapperException;
	public void delete(ItemCatalogueBaseModel cat) throws MapperException;
	public void delete(Collection cats) throws MapperException;
}
