/*
 * Declares persistence for company records keyed by a single company code. Create and select
 * return a CompanyBaseModel, and insert, update and delete each accept one model or a Collection,
 * all raising MapperException on failure.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.company;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public interface CompanyMapper extends Mapper {

    public CompanyBaseModel create(String companyCode) throws MapperException;

    public CompanyBaseModel select(String companyCode) throws MapperException;

    public void insert(CompanyBaseModel model) throws MapperException;

    public void insert(Collection models) throws MapperException;

    public void update(CompanyBaseModel model) throws MapperException;

    public void update(Collection models) throws MapperException;

    public void delete(CompanyBaseModel model) throws MapperException;

    public void delete(Collection models) throws MapperException;

}
