/*
 * A static test of whether a target accessor has the part a relationship points at, chosen by
 * which of the relationship's international and terminable keys are set.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

public class CriterionCheckerUtil{

	private CriterionCheckerUtil(){}

	public static boolean check(BaseAccessor target, Relationship rs, Locale locale, Date date) throws
			AccessorException{
		// A missing locale or date for the needed key counts as passing. For example, an
		// international-only relationship with a null locale returns true without looking at the
		// target. A relationship with neither key returns false.
		if(rs.getInternationalKey() != null &&
		   rs.getTerminableKey() == null){
			return locale != null ? checkInternational(target, rs, locale) : true;
		}else if(rs.getInternationalKey() == null &&
				   rs.getTerminableKey() != null){
			return date != null ? checkTerminable(target, rs, date) : true;
		}else if(rs.getInternationalKey() != null &&
				   rs.getTerminableKey() != null){
			return (locale != null && date != null) ?
						checkTerminableInternational(target, rs, locale, date) : true;
		}else{
			return false;
		}
	}

	private static boolean checkInternational(BaseAccessor target, Relationship rs, Locale locale) throws
			AccessorException{

			// Passes when AccessorUtil finds an accessor for the locale. None of the three helpers
			// reads its Relationship argument.
			return AccessorUtil.getInternationalAccessor(target, locale) != null;

	}

	private static boolean checkTerminable(BaseAccessor target, Relationship rs, Date date) throws
			AccessorException{

		return AccessorUtil.getTerminableAccessor(target, date) != null;

	}

	private static boolean checkTerminableInternational(
			BaseAccessor target, Relationship rs, Locale locale, Date date) throws
			AccessorException{

		return AccessorUtil.getTerminableInternationalAccessor(target, date, locale) != null;

	}
}
