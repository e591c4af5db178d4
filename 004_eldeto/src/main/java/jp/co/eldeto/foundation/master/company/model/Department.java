package jp.co.eldeto.foundation.master.company.model;

import java.util.Date;
import java.util.Locale;

/**
 * A department on a date, read from the data store's department.
 */
public class Department {

    private final jp.co.eldeto.foundation.datastore.application.domain.company.department.Department department;

    /**
     * The date the department was looked up for. Names are read as valid on that day, so one
     * instance always shows that one day.
     */
    private final Date date;

    public Department(jp.co.eldeto.foundation.datastore.application.domain.company.department.Department department,
            Date date) {
        this.department = department;
        this.date = date;
    }

    /** The department in the locale; null when it has no name in that locale on the date. */
    public DepartmentElement getLocaleElement(Locale locale) {
        // Each call asks the data store again; nothing is cached between locales.
        String name = department.getName(date, locale);
        return name == null ? null : new DepartmentElement(name);
    }
}
