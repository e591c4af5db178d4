/*
 * Clears cached data from a BaseModel. TerminableModels for terms not listed for keeping are
 * removed, the kept ones lose their per-locale international data, and then the model's own
 * international data is removed. The one-argument refleshModel delegates to the two-argument form
 * with an empty keep list, and contains decides by equals which terms are kept.
 */
package jp.co.eldeto.system.datastore.application.domain;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;

/**
 * モデルに対するユーティリティクラス
 *
 *
 */
public class ModelUtil {

	/**
	 * BaseModelをリフレッシュする。
	 *
	 * TerminableModelMapから有効期間ごとのTerminableModelを全て削除する。
	 *
	 * また 通常モデルのInternationalModelMapにはデータが存在している可能性があるのでそれを削除してしまう
	 *
	 * @param model 再更新させたいモデル
	 * @throws AccessorException アクセサ処理中にエラーが起きた場合
	 */
	public static void refleshModel(BaseModel model) throws AccessorException {
		// With an empty array, contains always returns false, so every term is removed from the
		// TerminableModelMap.
		refleshModel(model, new Term[0]);
	}

	/**
	 * BaseModelをリフレッシュする。
	 *
	 * TerminableModelMapから、nonRemoveTermsに含まれない有効期間のTerminableModelを削除する。
	 * 含まれる有効期間のTerminableModelについては国際化データを削除する。
	 *
	 * また 通常モデルのInternationalModelMapにはデータが存在している可能性があるのでそれを削除してしまう
	 *
	 * @param model 再更新させたいモデル
	 * @param nonRemoveTerms　モデルから消さない有効期間配列
	 * @throws AccessorException アクセサ処理中にエラーが起きた場合
	 */
	public static void refleshModel(BaseModel model, Term[] nonRemoveTerms) throws AccessorException{
		Entity entity = model.getBaseAccessor().getEntity();

		// Terminable data is handled before the model's own international map, and both steps skip
		// a map that is null.
		refleshTModel(model, nonRemoveTerms, entity);
		refleshIModel(model);
	}

	/**
	 *　Modelに対して、国際化データを全て削除する
	 *
	 * @param model 再更新対象BaseModel
	 * @throws AccessorException　アクセサ処理中にエラーが起きた場合
	 */
	private static void refleshIModel(BaseModel model) throws AccessorException {

		InternationalModelMap iModelMap = model.getInternationalModelMap();

		if(iModelMap != null) {
			Locale[] locales = iModelMap.getLocales();

			for(int i = 0; i < locales.length; i++) {
				// Removing each locale returned by getLocales empties the map without replacing
				// the map object itself.
				iModelMap.remove(locales[i]);
			}
		}

	}

	/**
	 *　TerminableModelMapに対して、nonRemoveTermsに含まれない有効期間のTerminableModelを削除する。
	 *
	 * @param model 再更新対象BaseModel
	 * @throws AccessorException　アクセサ処理中にエラーが起きた場合
	 */
	private static void refleshTModel(BaseModel model, Term[] nonRemoveTerms, Entity entity) throws AccessorException {

		TerminableModelMap tModelMap = model.getTerminableModelMap();

		if(tModelMap != null) {
			Term[] terms = tModelMap.getTerms();

			for(int i = 0; i < terms.length; i++) {
				// Example: with terms T1 and T2 and nonRemoveTerms holding only T2, T1 is removed;
				// T2 is kept, its model is found by T2's activation date, and only its
				// international data is cleared.
				if(!contains(nonRemoveTerms, terms[i])) {
					tModelMap.remove(terms[i]);
				} else {
					TerminableModel tModel = tModelMap.findTerminableModel(terms[i].getActivationDate());

					refleshTIModel(tModel);
				}
			}
		}

	}

	/**
	 *　TerminableInternationalModelMapに対して、国際化データを全て削除する。
	 *
	 * @param tModel 再更新対象TerminableModel
	 * @throws AccessorException　アクセサ処理中にエラーが起きた場合
	 */
	private static void refleshTIModel(TerminableModel tModel) throws AccessorException {

		TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();

		if(tiModelMap != null) {
			Locale[] locales = tiModelMap.getLocales();

			for(int i = 0; i < locales.length; i++) {
				tiModelMap.remove(locales[i]);
			}
		}

	}



	/**
	 * Term配列が対象のtermを含んでいるか調べる。
	 * @param nonRemoveTerm 調査対象
	 * @param term　調べたいterm
	 * @return termを含む場合にはtrue,　それ以外の場合にはfalse
	 */
	public static boolean contains(Term[] nonRemoveTerm, Term term) {

		for(int i = 0; i < nonRemoveTerm.length; i++) {
			// equals is called on the array element, so a null entry in nonRemoveTerm throws
			// NullPointerException, while a null term simply fails to match.
			if(nonRemoveTerm[i].equals(term)) {
				return true;
			}
		}

		// This is also reached at once when the array is empty.
		return false;
	}
}
