/*
 * Declares persistence for company category records. Create and select take all four key codes in
 * the order company, department, category class, category, which is the same order as the getters
 * of CompanyCategoryBaseModel. Insert, update and delete each accept one model or a Collection of
 * models, with MapperException on failure.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.category;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public interface CompanyCategoryMapper extends Mapper {

    public CompanyCategoryBaseModel create(String companyCode, String departmentCode, String categoryClassCode, String categoryCode) throws MapperException;

    public CompanyCategoryBaseModel select(String companyCode, String departmentCode, String categoryClassCode, String categoryCode) throws MapperException;

    public void insert(CompanyCategoryBaseModel model) throws MapperException;

    public void insert(Collection models) throws MapperException;

    public void update(CompanyCategoryBaseModel model) throws MapperException;

    public void update(Collection models) throws MapperException;

    public void delete(CompanyCategoryBaseModel model) throws MapperException;

    public void delete(Collection models) throws MapperException;

}
