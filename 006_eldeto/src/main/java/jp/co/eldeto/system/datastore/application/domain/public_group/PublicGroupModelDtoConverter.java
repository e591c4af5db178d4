/*
 * Copies a public group between its DTO and its model in both directions, through three levels:
 * the group itself, one entry per validity term, and one entry per locale inside each term. Each
 * public overload walks the terms of its source and finds or creates the matching term entry in
 * the target. It hands that entry to a private overload, which walks the locales and passes each
 * pair to the innermost overload that copies the three name fields. Going from DTO to model, the
 * model is first synchronised with the DTO's terms through ModelUtil, and only then filled.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupTerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupTerminableModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.application.domain.ModelUtil;

/**
 * 任意のグループモデルとDTOの変換ユーティリティクラス
 * @see jp.co.eldeto.foundation.datastore.application.model.public_group.group.PublicGroupBaseModel
 * @see jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup
 *
 */
public class PublicGroupModelDtoConverter {

	/**
	 * 任意のグループDTOをモデルへ変換する。
	 *
	 * @param dto   任意のグループDTO
	 * @param model 任意のグループモデル
	 * @throws AccessorException アクセスサービスが例外をスローしたときのラップ例外
	 */
	public static void dtoToModel(PublicGroup dto, PublicGroupBaseModel model) throws AccessorException{
		// 有効期間の管理をする。
		Term[] terms = dto.getTerms(); // DTO Terms
		// This runs before the term loop because the model's term list is read below after this
		// call, so that list holds whatever terms this call left in the model.
		ModelUtil.refleshModel(model, terms);

		// 任意のグループセットDTOに含まれる要素の登録
		model.setNotes(dto.getNotes());
		model.setSortKey(dto.getSortKey());

		// 任意のグループモデルのTerminableModelMap
		TerminableModelMap tModelMap = model.getTerminableModelMap();
		// Used only as a membership check. A DTO term found here reuses the existing term model,
		// looked up by its activation date; any other term gets a new one from
		// createTerminableModel.
		Term[] nonRemoveTerms = tModelMap.getTerms(); // モデルから削除されなかったTerm
		for (int i = 0; i < terms.length; i++) {
		    PublicGroupTerminableModel tModel = null;

		    // 削除されずに残った有効期限単位モデルの場合
			if (ModelUtil.contains(nonRemoveTerms, terms[i])) {
				tModel = (PublicGroupTerminableModel) tModelMap.findTerminableModel(terms[i].getActivationDate());
			}
			else {
			    tModel = (PublicGroupTerminableModel) tModelMap.createTerminableModel(terms[i]);
			}

			// The term DTO is fetched with the same Term object used for the model, which keeps
			// each term DTO paired with the model for that term.
			PublicGroupTerminable tDto = dto.getPublicGroupTerminable(terms[i]);
			dtoToModel(tDto, tModel);
		}
	}

	/**
	 * 有効期限単位DTOを有効期限単位モデルへ変換する。
	 *
     * @param tDto   有効期限単位DTO
	 * @param tModel 有効期限単位モデル
	 * @throws AccessorException
	 */
	private static void dtoToModel(PublicGroupTerminable tDto, PublicGroupTerminableModel tModel) throws AccessorException{
		// Every locale in the term DTO gets its model from createTerminableInternationalModel;
		// unlike the term level, there is no lookup of an existing entry here.
		Locale[] locales = tDto.getLocales(); // DTO LocaleId

		TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
		for (int i = 0; i < locales.length; i++) {
			PublicGroupTerminableInternationalModel tiModel =
			    (PublicGroupTerminableInternationalModel) tiModelMap.createTerminableInternationalModel(locales[i]);

			PublicGroupTerminableInternational tiDto = tDto.getPublicGroupTerminableInternational(locales[i]);
			dtoToModel(tiDto, tiModel);
		}
	}

	/**
	 * 言語単位DTOを言語単位モデルへ変換する。
	 *
	 * @param tiDto 言語単位DTO
	 * @param tiModel 言語単位モデル
	 * @throws AccessorException
	 */
	private static void dtoToModel(PublicGroupTerminableInternational tiDto,
														 PublicGroupTerminableInternationalModel tiModel) throws AccessorException{
		// The locale level carries only the name, its reading and the English name, copied as they
		// are.
		tiModel.setName(tiDto.getName());
		tiModel.setNameSyllabary(tiDto.getNameSyllabary());
		tiModel.setNameEnglish(tiDto.getNameEnglish());
	}

	/**
	 * 任意のグループモデルをDTOへ変換する。
	 *
	 * @param model 任意のグループモデル
	 * @param dto   任意のグループDTO
	 * @throws AccessorException
	 */
	public static void modelToDTO(PublicGroupBaseModel model, PublicGroup dto) throws AccessorException{
		// 任意のグループベースモデルに含まれる要素をDTOに登録
		dto.setPublicGroupSetCode(model.getPublicGroupSetCode());
		// The set and group codes are copied only in this direction; dtoToModel does not touch the
		// model's codes.
		dto.setPublicGroupCode(model.getPublicGroupCode());
		dto.setNotes(model.getNotes());
		dto.setSortKey(model.getSortKey());

		TerminableModelMap tModelMap = model.getTerminableModelMap();
		// Terms come from the model map, so the DTO receives the terms the model holds, each
		// looked up again by its activation date.
		Term[] terms = tModelMap.getTerms();
		for (int i = 0; i < terms.length; i++) {
			PublicGroupTerminableModel tModel =
				(PublicGroupTerminableModel) tModelMap.findTerminableModel(terms[i].getActivationDate());

            PublicGroupTerminable tDto = new PublicGroupTerminable();
			// The new term DTO is registered in the parent before it is filled. Because the call
			// below fills that same object, the parent ends up with the filled values.
			dto.putPublicGroupTerminable(terms[i], tDto);
			modelToDTO(tModel, tDto);
		}
	}

	/**
	 * 有効期限単位モデルを有効期限単位DTOへ変換する。
	 *
	 * @param tModel 有効期限単位モデル
	 * @param tDto 有効期限単位DTO
	 * @throws AccessorException
	 */
	private static void modelToDTO(PublicGroupTerminableModel tModel,
									PublicGroupTerminable tDto) throws AccessorException{
		TerminableInternationalModelMap tiModelMap = tModel.getTerminableInternationalModelMap();
		Locale[] locales = tiModelMap.getLocales();
		for (int i = 0; i < locales.length; i++) {
			PublicGroupTerminableInternationalModel tiModel =
				(PublicGroupTerminableInternationalModel) tiModelMap.findTerminableInternationalModel(locales[i]);

			PublicGroupTerminableInternational tiDto = new PublicGroupTerminableInternational();
			tDto.putPublicGroupTerminableInternational(locales[i], tiDto);
			modelToDTO(tiModel, tiDto);
		}
	}

	/**
	 * 言語単位モデルを言語単位DTOへ変換する。
	 *
	 * @param tiModel 言語単位モデル
	 * @param tiDto 言語単位DTO
	 * @throws AccessorException
	 */
	private static void modelToDTO(PublicGroupTerminableInternationalModel tiModel,
			PublicGroupTerminableInternational tiDto) throws AccessorException{

		tiDto.setName(tiModel.getName());
		tiDto.setNameSyllabary(tiModel.getNameSyllabary());
		tiDto.setNameEnglish(tiModel.getNameEnglish());
	}
}
