/*
 * Declares persistence for department records, which create and select locate by company code and
 * department code, in that order. Insert, update and delete each accept one DepartmentBaseModel or
 * a Collection of them, and all signal failure with MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.department;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public interface DepartmentMapper extends Mapper {

    public DepartmentBaseModel create(String companyCode, String departmentCode) throws MapperException;

    public DepartmentBaseModel select(String companyCode, String departmentCode) throws MapperException;

    public void insert(DepartmentBaseModel model) throws MapperException;

    public void insert(Collection models) throws MapperException;

    public void update(DepartmentBaseModel model) throws MapperException;

    public void update(Collection models) throws MapperException;

    public void delete(DepartmentBaseModel model) throws MapperException;

    public void delete(Collection models) throws MapperException;

}
