/*
 * Declares persistence for category class records: create and select take the single category
 * class code key and return a CateogryClassBaseModel. Insert, update and delete each come in a
 * single-model form and a Collection form for batches. Every operation reports failure as
 * MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.category.category_class;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public interface CateogryClassMapper extends Mapper {

    public CateogryClassBaseModel create(String categoryClassCode) throws MapperException;

    public CateogryClassBaseModel select(String categoryClassCode) throws MapperException;

    public void insert(CateogryClassBaseModel model) throws MapperException;

    public void insert(Collection models) throws MapperException;

    public void update(CateogryClassBaseModel model) throws MapperException;

    public void update(Collection models) throws MapperException;

    public void delete(CateogryClassBaseModel model) throws MapperException;

    public void delete(Collection models) throws MapperException;

}
