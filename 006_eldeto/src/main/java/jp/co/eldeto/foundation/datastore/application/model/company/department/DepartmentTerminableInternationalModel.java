/*
 * Declares the slice of a department record for one term and one locale. It holds the five
 * locale-dependent properties: name, name syllabary, English name and two address lines, each read
 * and written without Date or Locale arguments. It is the type returned by
 * DepartmentTerminableModel.selectDepartmentTerminableInternationalModel.
 */
package jp.co.eldeto.foundation.datastore.application.model.company.department;

import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

public interface DepartmentTerminableInternationalModel extends TerminableInternationalModel {

    public String getName() throws AccessorException;

    public void setName(String value) throws AccessorException;

    public String getNameSyllabary() throws AccessorException;

    public void setNameSyllabary(String value) throws AccessorException;

    public String getNameEnglish() throws AccessorException;

    public void setNameEnglish(String value) throws AccessorException;

    public String getAddress1() throws AccessorException;

    public void setAddress1(String value) throws AccessorException;

    public String getAddress2() throws AccessorException;

    public void setAddress2(String value) throws AccessorException;

}
