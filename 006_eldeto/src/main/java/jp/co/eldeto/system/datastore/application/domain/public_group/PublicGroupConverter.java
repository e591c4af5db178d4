/*
 * Converts between a public-group DTO and a public-group-set DTO by building a new object of the
 * other type. Each direction copies the top-level codes, sort key and notes. For every term it
 * builds a new terminable, and inside that, for every locale, a new international entry carrying
 * the name, its syllabary reading and the English name. The same Term and Locale keys are reused,
 * so the result has the same term and locale layout as the input. The input objects are only read.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSetTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSetTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * 公開グループ用コンバータクラス
 * <br>
 */
public class PublicGroupConverter {
	/**
	 * 公開グループDTOから、公開グループセットDTOを生成する
	 * @param group 公開グループDTO
	 * @return 公開グループセットDTO
	 */
	public static PublicGroupSet createPublicGroupSet( PublicGroup group ){
		PublicGroupSet set = new PublicGroupSet();
		
		set.setPublicGroupSetCode( group.getPublicGroupSetCode() );
		set.setSortKey( group.getSortKey() );
		set.setNotes( group.getNotes() );
		
		// Example: a group with two terms, each holding a Japanese and an English entry, yields a
		// set with two terminables under the same Term keys, each with two international entries
		// under the same locales. An empty terms array gives a set with no terminables.
		Term[] terms = group.getTerms();
		for( int i=0; i<terms.length; i++ ){
			PublicGroupTerminable pgt = group.getPublicGroupTerminable( terms[i] );
			PublicGroupSetTerminable setT = PublicGroupConverter.createPublicGroupSetTerminable( pgt );
			set.putPublicGroupSetTerminable( terms[i], setT );
		}
		
		return set;
	}
	
	/**
	 * 公開グループ期間有効DTOから、公開グループセット期間有効DTOを生成する
	 * @param pgt 公開グループ期間有効DTO
	 * @return 公開グループセット期間有効DTO
	 */
	private static PublicGroupSetTerminable createPublicGroupSetTerminable( PublicGroupTerminable pgt ){
		PublicGroupSetTerminable setT = new PublicGroupSetTerminable();
		
		// Locales come from the source terminable, so each locale it holds produces one
		// international entry under the same Locale key.
		Locale[] locales = pgt.getLocales();
		for( int i=0; i<locales.length; i++ ){
			PublicGroupTerminableInternational pgti = pgt.getPublicGroupTerminableInternational( locales[i] );
			PublicGroupSetTerminableInternational setTI = PublicGroupConverter.createPublicGroupSetTerminableInternational( pgti );
			setT.putPublicGroupSetTerminableInternational( locales[i], setTI );
		}
		
		return setT;
	}
	
	/**
	 * 公開グループ期間有効国際化DTOから、公開グループセット期間有効国際化DTOを生成する
	 * @param pgti 公開グループ期間有効国際化DTO
	 * @return 公開グループセット期間有効国際化DTO
	 */
	private static PublicGroupSetTerminableInternational createPublicGroupSetTerminableInternational( PublicGroupTerminableInternational pgti ){
		PublicGroupSetTerminableInternational setTI = new PublicGroupSetTerminableInternational();
		
		// Name, syllabary reading and English name are the fields carried across at this level.
		setTI.setName( pgti.getName() );
		setTI.setNameSyllabary( pgti.getNameSyllabary() );
		setTI.setNameEnglish( pgti.getNameEnglish() );
		
		return setTI;
	}
	
	/**
	 * 公開グループセットDTOから、公開グループDTOを生成する
	 * @param set 公開グループセットDTO
	 * @return 公開グループDTO
	 */
	public static PublicGroup createPublicGroup( PublicGroupSet set ){
		PublicGroup group = new PublicGroup();
		
		group.setPublicGroupSetCode( set.getPublicGroupSetCode() );
		group.setPublicGroupCode( set.getPublicGroupSetCode() );
		group.setSortKey( set.getSortKey() );
		group.setNotes( set.getNotes() );
		
		// Terms are walked in the order getTerms returns them, mirroring createPublicGroupSet in
		// the opposite direction.
		Term[] terms = set.getTerms();
		for( int i=0; i<terms.length; i++ ){
			PublicGroupSetTerminable setT = set.getPublicGroupSetTerminable( terms[i] );
			PublicGroupTerminable groupT = PublicGroupConverter.createPublicGroupTerminable( setT );
			group.putPublicGroupTerminable( terms[i], groupT );
		}
		
		return group;
	}
	
	/**
	 * 公開グループセット期間有効DTOから、公開グループ期間有効DTOを生成する
	 * @param setT 公開グループセット期間有効DTO
	 * @return 公開グループ期間有効DTO
	 */
	private static PublicGroupTerminable createPublicGroupTerminable( PublicGroupSetTerminable setT ){
		PublicGroupTerminable groupT = new PublicGroupTerminable();
		
		// Same per-locale copy as createPublicGroupSetTerminable, in the opposite direction. An
		// empty locale array yields a terminable with no international entries.
		Locale[] locales = setT.getLocales();
		for( int i=0; i<locales.length; i++ ){
			PublicGroupSetTerminableInternational setTI = setT.getPublicGroupSetTerminableInternational( locales[i] );
			PublicGroupTerminableInternational groupTI = PublicGroupConverter.createPublicGroupTerminableInternational( setTI );
			groupT.putPublicGroupTerminableInternational( locales[i], groupTI );
		}
		
		return groupT;
	}
	
	/**
	 * 公開グループセット期間有効国際化DTOから、公開グループ期間有効国際化DTOを生成する
	 * @param setTI 公開グループセット期間有効国際化DTO
	 * @return 公開グループ期間有効国際化DTO
	 */
	private static PublicGroupTerminableInternational createPublicGroupTerminableInternational( PublicGroupSetTerminableInternational setTI ){
		// A fresh instance is built on each call, so the result shares no international object
		// with the set it came from.
		PublicGroupTerminableInternational groupTI = new PublicGroupTerminableInternational();
		
		groupTI.setName( setTI.getName() );
		groupTI.setNameSyllabary( setTI.getNameSyllabary() );
		groupTI.setNameEnglish( setTI.getNameEnglish() );
		
		return groupTI;
	}
}
