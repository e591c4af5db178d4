/*
 * Builds IllegalRelationshipException instances for relationship errors, each carrying a localized
 * message and a machine-readable key. Each package-level getException overload turns its
 * relationship, terms or locale into strings, looks up the message text through MessageUtil under
 * the shared bundle base name, creates the exception, and then records the key with its arguments
 * through ApplicationExceptionUtil.setKey. The message arguments start with the relationship name,
 * while the key arguments leave it out because setKey passes the name separately. The bundle base
 * name is static state shared by all callers and can be replaced through setBaseName.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.common.structure.TermManager;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.TermManagerException;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.exception.ApplicationExceptionUtil;

/**
 * Relationshipのエラー処理を一手に引き受けるエラーユーティリティ
 *
 */
public class RelationshipErrorUtil {

	/**
	 * Static and mutable, so a call to setBaseName changes the bundle used by every later message
	 * lookup in the process.
	 */
	private static String baseName = "jp.co.eldeto.system.datastore.common.relationship.i18n";

	/**
	 * The message gets {name, attr}, while the key gets only {attr}, because the relationship name
	 * is passed to ApplicationExceptionUtil on its own.
	 */
	static IllegalRelationshipException getException(final String key, final Relationship relationship, final String attr) {
		String message = getMessage(key, new String[]{relationship.getName(), attr});
		IllegalRelationshipException exception = newException(message);
		setKey(exception, key, relationship, new String[]{attr});

		return exception;
	}

	/**
	 * The lifetime terms are joined into one comma-separated string, so the message and the key
	 * each get a single argument for them, whatever the array length.
	 */
	static IllegalRelationshipException getException(final String key, final Relationship relationship,
			final Term activations, final Term[] lifeTimes) {
		String message = getMessage(key, relationship, activations, lifeTimes);
		IllegalRelationshipException exception = newException(message);
		setKey(exception, key, relationship, activations, lifeTimes);

		return exception;
	}

	/**
	 * Reports only the first activation that is not fully covered by lifeTimes. getOverlapTerm
	 * returns null when every activation is covered, so the caller must pass at least one
	 * activation that extends beyond lifeTimes.
	 */
	static IllegalRelationshipException getException(final String key, final Relationship relationship,
			final Term[] activations, final Term[] lifeTimes) {
		Term activation = getOverlapTerm(activations, lifeTimes);
		String message = getMessage(key, relationship, activation, lifeTimes);
		IllegalRelationshipException exception = newException(message);
		setKey(exception, key, relationship, activation, lifeTimes);

		return exception;
	}

	/**
	 * activation.toString() is computed once, so the message text and the key arguments show the
	 * same string.
	 */
	static IllegalRelationshipException getException(final String key, final Relationship relationship,
			final Term activation, final Locale locale) {
		String activationString = activation.toString();
		String message = getMessage(key, new String[]{relationship.getName(), activationString, locale.toString()});
		IllegalRelationshipException exception = newException(message);
		setKey(exception, key, relationship, new String[]{activationString, locale.toString()});

		return exception;
	}

	static IllegalRelationshipException getException(final String key, final Relationship relationship, final Term activation) {
		String activationString = activation.toString();
		String message = getMessage(key, new String[]{relationship.getName(), activationString});
		IllegalRelationshipException exception = newException(message);
		setKey(exception, key, relationship, new String[]{activationString});

		return exception;
	}

	static IllegalRelationshipException getException(final String key, final Relationship relationship, final Locale locale) {
		String message = getMessage(key, new String[]{relationship.getName(), locale.toString()});
		IllegalRelationshipException exception = newException(message);
		setKey(exception, key, relationship, new String[]{locale.toString()});

		return exception;
	}

	private static String getMessage(final String key, final String[] args) {
		return MessageUtil.getMessage(baseName, key, args);
	}

	/**
	 * Produces three message arguments: the name, the activation string, and the lifetimes joined
	 * by getTermString (two terms A and B give "A, B").
	 */
	private static String getMessage(final String key, final Relationship relationship,
			final Term activations, final Term[] lifeTimes) {
		from: {
			String name = relationship.getName();
			String keyString = activations.toString();
			String termString = getTermString(lifeTimes);
			return MessageUtil.getMessage(baseName, key, new String[]{name, keyString, termString});
		}
	}

	private static String getMessage(final String key, final Relationship relationship,
			final Term activation, final Locale locale) {
		from: {
			String name = relationship.getName();
			String keyString = activation.toString();
			String localeString = locale.toString();
			return MessageUtil.getMessage(baseName, key, new String[]{name, keyString, localeString});
		}
	}

	static void setBaseName(final String baseName){
		RelationshipErrorUtil.baseName = baseName;
	}

	static void setKey(final IllegalRelationshipException exception, final String key, final Relationship relationship,
			final String[] args) {
		from: {
			ApplicationExceptionUtil.setKey(exception, key, relationship.getName(), args);
		}
	}

	/**
	 * The key arguments are {activation, joined lifetimes}, which matches the last two message
	 * arguments built by the getMessage of the same shape.
	 */
	static void setKey(final IllegalRelationshipException exception, final String key, final Relationship relationship,
			final Term activations, final Term[] lifeTimes) {
		from: {
			String activationString = activations.toString();
			String lifeTimeString = getTermString(lifeTimes);
			setKey(exception, key, relationship, new String[]{activationString, lifeTimeString});
		}
	}

	private static void setKey(final IllegalRelationshipException exception, final String key, final Relationship relationship,
			final Term activation, final Locale locale) {
		ApplicationExceptionUtil.setKey(exception, key, relationship.getName(),
				new String[]{activation.toString(), locale.toString()});
	}

	/**
	 * The separator goes in only after something has been appended, so an empty array gives "",
	 * one term gives just its string, and three terms give "t1, t2, t3".
	 */
	private static String getTermString(final Term[] terms) {
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < terms.length; i++){
			buffer.append((buffer.length() > 0)? ", ": "");
			buffer.append(terms[i].toString());
		}

		return buffer.toString();
	}

	private static IllegalRelationshipException newException(final String message) {
		return new IllegalRelationshipException(message);
	}

	/**
	 * Joins ForeignKey.getKey() values with ", " in the same way as getTermString. Each list
	 * element must be a ForeignKey, or the cast throws ClassCastException.
	 */
	private static String getForeignKeyByString(final List foreignKeys) {
		StringBuffer buffer = new StringBuffer();
		for(Iterator it = foreignKeys.iterator(); it.hasNext(); ){
			ForeignKey foreign = (ForeignKey)it.next();
			buffer.append((buffer.length() > 0)? ", ": "");
			buffer.append(foreign.getKey());
		}

		return buffer.toString();
	}

	/**
	 * For each term of terms1 in order, subtracts all of terms2 from that single term. If anything
	 * is left over, part of the term lies outside terms2 and that term is returned. A
	 * TermManagerException is treated like an empty remainder, and the loop moves to the next
	 * term. The method returns null when every term is covered.
	 */
	private static Term getOverlapTerm(final Term[] terms1, final Term[] terms2) {
		// One single-element array is reused, and its slot is overwritten on each pass, because
		// TermManager.subtract takes arrays.
		Term[] terms = new Term[1];
		for(int i = 0; i < terms1.length; i++){
			terms[0] = terms1[i];
			try{
				Term[] temp = TermManager.subtract(terms, terms2);
				if(temp.length > 0) return terms1[i];
			}catch(TermManagerException e){}
		}

		return null;
	}

}
