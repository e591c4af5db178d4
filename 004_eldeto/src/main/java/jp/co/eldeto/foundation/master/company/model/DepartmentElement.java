package jp.co.eldeto.foundation.master.company.model;

import java.io.Serializable;

/**
 * A department in one locale: its name.
 */
public class DepartmentElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private String departmentName;

    public DepartmentElement(String departmentName) {
        // Never null when built by Department, which returns no element for a missing name.
        this.departmentName = departmentName;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
