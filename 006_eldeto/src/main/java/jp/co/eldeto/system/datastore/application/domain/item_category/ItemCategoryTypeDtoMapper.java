/*
 * Converts ItemCategoryType DTOs to and from stored models, keyed by the item category type code,
 * through a mapper fetched fresh for each call. Each operation gets that mapper from the inherited
 * factory using fixed application and entity names plus the user and group saved by init, does its
 * read or write, and closes the mapper in a finally block. init must run before any other call,
 * because the mapper lookup reads those saved fields.
 */
package jp.co.eldeto.system.datastore.application.domain.item_category;

import jp.co.eldeto.foundation.datastore.application.domain.item_category.type.ItemCategoryType;
import jp.co.eldeto.foundation.datastore.application.model.item_category.type.ItemCategoryTypeBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.item_category.type.ItemCategoryTypeMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * <div lang="ja">
 * 分類種別のドメインDTOとモデルを相互変換しAccessorを利用して
 * 入出力処理を行うクラスです。<br>
 * </div>
 */
public class ItemCategoryTypeDtoMapper extends AbstractDtoMapper {

	private String user;
	private String group;
	

	@Override
	public void init(String user, String group) throws MapperException {
		// These private copies are what getItemCategoryTypeMapper passes to the factory on every
		// call.
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	void insert(ItemCategoryType dto) throws MapperException, AccessorException {
		checkNull(dto);

		ItemCategoryTypeMapper mapper = null;

		try {
			mapper = getItemCategoryTypeMapper();

			// The new model is keyed by the type code alone, and the converter then fills it from
			// the DTO before the insert.
			ItemCategoryTypeBaseModel bModel = mapper.create(dto
					.getItemCategoryTypeCode());

			ItemCategoryTypeModelDtoConverter.dtoToModel(dto, bModel);

			mapper.insert(bModel);

		} finally {
			// This also runs when the mapper lookup threw, in which case mapper is still null.
			closeMapper(mapper);

		}

	}

	void update(ItemCategoryType dto) throws MapperException, AccessorException {
		checkNull(dto);

		ItemCategoryTypeMapper mapper = null;

		try {
			mapper = getItemCategoryTypeMapper();

			ItemCategoryTypeBaseModel bModel = mapper.select(dto
					.getItemCategoryTypeCode());
			// With no stored row for the code, update stops here with a keyed MapperException
			// before any conversion or write happens.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model",
						getEntity());
				throw e;
			}

			ItemCategoryTypeModelDtoConverter.dtoToModel(dto, bModel);

			mapper.update(bModel);

		} finally {
			closeMapper(mapper);

		}
	}

	void delete(ItemCategoryType dto) throws MapperException {
		checkNull(dto);

		ItemCategoryTypeMapper mapper = null;
		try {
			mapper = getItemCategoryTypeMapper();

			ItemCategoryTypeBaseModel bModel = mapper.select(dto
					.getItemCategoryTypeCode());
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}

			mapper.delete(bModel);

		} finally {
			closeMapper(mapper);
		}
	}

	void replace(ItemCategoryType dto) throws MapperException, AccessorException {
		checkNull(dto);

		ItemCategoryTypeMapper mapper = null;
		try {
			mapper = getItemCategoryTypeMapper();

			ItemCategoryTypeBaseModel bModel = mapper.select(dto
					.getItemCategoryTypeCode());
			// The lookup and the following insert or update are separate mapper calls within the
			// same open mapper.
			if (bModel == null) {
				bModel = mapper.create(dto.getItemCategoryTypeCode());
				ItemCategoryTypeModelDtoConverter.dtoToModel(dto, bModel);

				mapper.insert(bModel);
			} else {
				ItemCategoryTypeModelDtoConverter.dtoToModel(dto, bModel);

				mapper.update(bModel);
			}
		} finally {
			closeMapper(mapper);
		}
	}

	private ItemCategoryTypeMapper getItemCategoryTypeMapper()
			throws MapperException {
		return (ItemCategoryTypeMapper) getMapperFactory().createMapper(
				getApplicationName(), getEntityName(), group, user);
	}

	private Entity getEntity() {
		// Used only to attach entity configuration to the not-found error keys.
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}

	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}

	private String getEntityName() {
		return "ItemCategoryType";
	}

	private void checkNull(ItemCategoryType dto) {
		if (dto == null) {
			// DataStoreSystemException is thrown without being declared on the callers'
			// signatures.
			throw new DataStoreSystemException("argument is null");
		}
	}

	public ItemCategoryType getCategoryType(String categoryTypeCode)
			throws MapperException, AccessorException {

		ItemCategoryTypeMapper mapper = null;
		try {
			mapper = getItemCategoryTypeMapper();
			ItemCategoryTypeBaseModel bModel = mapper
					.select(categoryTypeCode);
			// A missing row yields null here, whereas update and delete throw instead.
			if (bModel == null) {
				return null;
			}

			ItemCategoryType dto = new ItemCategoryType();
			// modelToDTO copies only the type code from the model into the new DTO.
			ItemCategoryTypeModelDtoConverter.modelToDTO(bModel, dto);
			return dto;
		} finally {
			closeMapper(mapper);
		}
	}

}
