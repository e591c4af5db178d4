/*
 * Declares persistence for items keyed by a single item code. create and select return an
 * ItemBaseModel, and insert, update and delete take one model or a raw Collection of them.
 */
package jp.co.eldeto.foundation.datastore.application.model.item.item;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

/**
 * ItemMapper
 */
public interface ItemMapper extends Mapper
{
	/**
	 * The item code is passed here because ItemBaseModel offers no setter for it.
	 */
	public ItemBaseModel create(String itemCode) throws MapperException;
	public ItemBaseModel select(String itemCode) throws MapperException;
	public void insert(ItemBaseModel item) throws MapperException;
	public void insert(Collection items) throws MapperException;
	public void update(ItemBaseModel item) throws MapperException;
	public void update(Collection items) throws MapperException;
	public void delete(ItemBaseModel item) throws MapperException;
	public void delete(Collection items) throws MapperException;
}
