package jp.co.eldeto.system.datastore.application.model.company.post;

import java.util.Date;
import java.util.Locale;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.post.CompanyPostTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.GenericBaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * The BaseModel of the data store entity CompanyPost (see ConfigurationImpl): every property is read and
 * written through the accessor of its part.
 */
public class CompanyPostBaseModelImpl extends GenericBaseModel implements CompanyPostBaseModel {

	/**
	 * companyCode and postCode are read-only here: no setter exists, so they keep the values the
	 * model was created with.
	 */
	public String getCompanyCode() throws AccessorException {
		return (String) get("companyCode");
	}

	public String getPostCode() throws AccessorException {
		return (String) get("postCode");
	}

	public String getNotes() throws AccessorException {
		return (String) get("notes");
	}

	public void setNotes(String pnotes) throws AccessorException {
		set("notes", pnotes);
	}

	/**
	 * An unset sortKey reads as 0 (see toInt), the same as a stored 0. The setter boxes the value
	 * as an Integer so that toInt can read it back.
	 */
	public int getSortKey() throws AccessorException {
		return toInt(get("sortKey"));
	}

	public void setSortKey(int psortKey) throws AccessorException {
		set("sortKey", Integer.valueOf(psortKey));
	}

	public String getRecordUserCode() throws AccessorException {
		return (String) get("recordUserCode");
	}

	public Date getRecordDate() throws AccessorException {
		return (Date) get("recordDate");
	}

	/**
	 * name is both dated and localized. Overloads that leave out the Date or the Locale fill in
	 * getDefaultDate() or getDefaultLocale(), so the term-less setter and getter work on the same
	 * pair.
	 */
	public String getName() throws AccessorException {
		return (String) get("name", getDefaultDate(), getDefaultLocale());
	}

	public String getName(Date pdate) throws AccessorException {
		return (String) get("name", pdate, getDefaultLocale());
	}

	public String getName(Locale plocale) throws AccessorException {
		return (String) get("name", getDefaultDate(), plocale);
	}

	public String getName(Date pdate, Locale plocale) throws AccessorException {
		return (String) get("name", pdate, plocale);
	}

	public void setName(String pname) throws AccessorException {
		set("name", pname, getDefaultDate(), getDefaultLocale());
	}

	public void setName(String pname, Date pdate) throws AccessorException {
		set("name", pname, pdate, getDefaultLocale());
	}

	public void setName(String pname, Locale plocale) throws AccessorException {
		set("name", pname, getDefaultDate(), plocale);
	}

	public void setName(String pname, Date pdate, Locale plocale) throws AccessorException {
		set("name", pname, pdate, plocale);
	}

	/**
	 * Returns the TerminableModel for pdate, cast to this entity's interface. A term the framework
	 * rejects raises IllegalTermException.
	 */
	public CompanyPostTerminableModel selectCompanyPostTerminableModel(Date pdate) throws IllegalTermException {
		return (CompanyPostTerminableModel) selectTerminableModel(pdate);
	}


	/**
	 * Null becomes 0, and a value that is not a Number fails with ClassCastException. intValue
	 * narrows a Long above Integer.MAX_VALUE to a wrapped value.
	 */
	private static int toInt(Object value) {
		return value == null ? 0 : ((Number) value).intValue();
	}

	private static long toLong(Object value) {
		return value == null ? 0L : ((Number) value).longValue();
	}

	private static double toDouble(Object value) {
		return value == null ? 0d : ((Number) value).doubleValue();
	}
}
