/*
 * Declares persistence for department attach records. Create and select need all three key codes
 * in the order user, company, department, matching the getters of DepartmentAttachBaseModel.
 * Insert, update and delete each take one model or a Collection, and all fail with
 * MapperException.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.attach;

import java.util.Collection;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public interface DepartmentAttachMapper extends Mapper {

    public DepartmentAttachBaseModel create(String userCode, String companyCode, String departmentCode) throws MapperException;

    public DepartmentAttachBaseModel select(String userCode, String companyCode, String departmentCode) throws MapperException;

    public void insert(DepartmentAttachBaseModel model) throws MapperException;

    public void insert(Collection models) throws MapperException;

    public void update(DepartmentAttachBaseModel model) throws MapperException;

    public void update(Collection models) throws MapperException;

    public void delete(DepartmentAttachBaseModel model) throws MapperException;

    public void delete(Collection models) throws MapperException;

}
