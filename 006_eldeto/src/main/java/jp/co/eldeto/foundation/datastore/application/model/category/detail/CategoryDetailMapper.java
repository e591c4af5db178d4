/*
 * Declares persistence for category detail records, where create and select need both the category
 * class code and the category code, in that order. Insert, update and delete each accept one
 * CategoryDetailBaseModel or a Collection of models, and every operation signals failure with
 * MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.category.detail;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public interface CategoryDetailMapper extends Mapper {

    public CategoryDetailBaseModel create(String categoryClassCode, String categoryCode) throws MapperException;

    public CategoryDetailBaseModel select(String categoryClassCode, String categoryCode) throws MapperException;

    public void insert(CategoryDetailBaseModel model) throws MapperException;

    public void insert(Collection models) throws MapperException;

    public void update(CategoryDetailBaseModel model) throws MapperException;

    public void update(Collection models) throws MapperException;

    public void delete(CategoryDetailBaseModel model) throws MapperException;

    public void delete(Collection models) throws MapperException;

}
