/*
 * Verifies, for each foreign key linking a source model to a target, that the target has the
 * international, terminable or combined part the relationship's criterion needs. For each key it
 * resolves a locale and a date, either directly from the source model or by walking further
 * relationships through a RelationshipParser. It then asks CriterionCheckerUtil whether the target
 * holds a matching accessor. On a miss it builds an UpdateInfo and passes it to the check
 * operator's setChangedProperty.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public class CriterionChecker extends RelationshipChecker{

	public CriterionChecker(RelationshipCheckOperator operator){
		super(operator);
	}

	public void check(Relationship rs, BaseModel target, BaseModel source) throws
			AccessorException,
			IllegalRelationshipException,
			MapperException{



		List keys = getForeignKeyList(rs, target, source);

		for(Iterator it = keys.iterator(); it.hasNext();){

			ForeignKey key = (ForeignKey)it.next();

			PropertyHolder property = getCriterionItem(rs, source, key);

			Locale locale = property.getLocale(RelationshipCheckUtil.getInternational(rs));
			Date date = property.getDate(RelationshipCheckUtil.getTerminable(rs));

			// A miss does not stop the loop by itself. The operator's setChangedProperty decides
			// whether it ends the check, either by throwing or by recording the change.
			if(CriterionCheckerUtil.check(target.getBaseAccessor(), rs, locale, date) == false){
				UpdateInfo info =
					UpdateInfoBuilder.getUpdateInfo(rs, source, key.getDate(), key.getLocale());
				getCheckOperator().setChangedProperty(info);
			}
		}
	}

	protected PropertyHolder getCriterionItem(Relationship rs, BaseModel source, ForeignKey key) throws
									AccessorException,
									MapperException,
									DataStoreSystemException,
									IllegalRelationshipException{

		// When the criterion must be parsed through other relationships, the locale and date come
		// from the parser's result rather than straight from the source accessor.
		if(RelationshipCheckUtil.isNeedToParseCriterion(rs) == true){

			Relationship[] keys = RelationshipCheckUtil.getRelationshipsToParseCriterion(rs);

			RelationshipParser parser = new RelationshipParser(
					getCheckOperator().getMapperController(),
					keys);

			return parser.getTerminate(
					source.getBaseAccessor(),
					key.getLocale(),
					key.getDate());
		}else{
			PropertyHolder holder = new PropertyHolder();
			holder.initialize(source.getBaseAccessor(), key.getLocale(), key.getDate());
			return holder;
		}
	}
}
