/*
 * Writes company category DTOs to the datastore through a CompanyCategoryMapper from the mapper
 * factory, keyed by company, department, category class and category codes. init stores the user
 * and group that every later mapper request uses, so it must run before insert, update, delete or
 * replace. Each of these operations rejects a null DTO and gets a fresh mapper. Where a model is
 * written, it copies the DTO into the model with CompanyCategoryModelDtoConverter. It then closes
 * the mapper in a finally block whether or not the write succeeded.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.category.CompanyCategoryMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

public class CompanyCategoryDtoMapper extends AbstractDtoMapper {

	/**
	 * Set only by init and passed to the mapper factory on every mapper request, so both are null
	 * until init has run.
	 */
	private String user;
	private String group;

	@Override
	public void init(String user, String group) throws MapperException{
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	/**
	 * Creates a new model for the four-part key and inserts it without first checking for a stored
	 * row; replace is the variant that tolerates an existing key.
	 */
	void insert(CompanyCategory dto) throws MapperException, AccessorException{
		this.checkNull(dto);
		CompanyCategoryMapper mapper = null;
		try {
			mapper = this.getCompanyCategoryMapper();
			CompanyCategoryBaseModel bModel = mapper.create(
					dto.getCompanyCode(),
					dto.getDepartmentCode(),
					dto.getCategoryClassCode(),
					dto.getCategoryCode());
			CompanyCategoryModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.insert(bModel);
		}
		finally {
			// mapper is still null here if getCompanyCategoryMapper threw before returning.
			this.closeMapper(mapper);
		}
	}
		
	void update(CompanyCategory dto) throws MapperException, AccessorException{
		this.checkNull(dto);
		CompanyCategoryMapper mapper = null;
		try {
			mapper = this.getCompanyCategoryMapper();
			CompanyCategoryBaseModel bModel = mapper.select(
					dto.getCompanyCode(),
					dto.getDepartmentCode(),
					dto.getCategoryClassCode(),
					dto.getCategoryCode());
				
			// A missing row is an error here rather than an insert, unlike replace; the exception
			// carries the not-found key and this entity's configuration.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}
			
			CompanyCategoryModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.update(bModel);
		}
		finally {
			this.closeMapper(mapper);
		}
	}
		
	void delete(CompanyCategory dto) throws MapperException{
		this.checkNull(dto);
		CompanyCategoryMapper mapper = null;
		try {
			mapper = this.getCompanyCategoryMapper();
			CompanyCategoryBaseModel bModel = mapper.select(
					dto.getCompanyCode(),
					dto.getDepartmentCode(),
					dto.getCategoryClassCode(),
					dto.getCategoryCode());
				
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}
			
			// Only the key fields of the DTO are read; the fetched model is what gets deleted.
			mapper.delete(bModel);
		}
		finally {
			this.closeMapper(mapper);
		}
	}
		
	void replace(CompanyCategory dto) throws MapperException, AccessorException{
		this.checkNull(dto);
		CompanyCategoryMapper mapper = null;
		try {
			mapper = this.getCompanyCategoryMapper();
			CompanyCategoryBaseModel bModel = mapper.select(
					dto.getCompanyCode(),
					dto.getDepartmentCode(),
					dto.getCategoryClassCode(),
					dto.getCategoryCode());

			// Upsert: with no stored row for the key, a new model is created, filled and inserted;
			// otherwise the fetched model is overwritten from the DTO and updated.
			if (bModel == null) {
				// Insert
				bModel = mapper.create(
						dto.getCompanyCode(),
						dto.getDepartmentCode(),
						dto.getCategoryClassCode(),
						dto.getCategoryCode());
				CompanyCategoryModelDtoConverter.dtoToModel(dto, bModel);
				
				mapper.insert(bModel);
			}
			else {
				// Update
				CompanyCategoryModelDtoConverter.dtoToModel(dto, bModel);
				
				mapper.update(bModel);
			}
		}
		finally {
			this.closeMapper(mapper);
		}
	}
		
	private CompanyCategoryMapper getCompanyCategoryMapper() throws MapperException{
		// Each call asks the factory for a new mapper bound to this entity's application and
		// entity name plus the stored group and user; the calling method closes it.
		return (CompanyCategoryMapper)this.getMapperFactory().createMapper(this.getApplicationName(), this.getEntityName(), this.group, this.user);
	}

	private Entity getEntity() {
		// Used only to attach this entity's configuration to not-found errors.
		return EntityConfigUtil.getEntity(this.getApplicationName(), this.getEntityName());
	}
	
	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}
	
	private String getEntityName() {
		return "CompanyCategory";
	}

	private void checkNull(CompanyCategory dto) {
		if (dto == null) {
			// Reported as an unchecked DataStoreSystemException, since this method declares no
			// throws clause, rather than as a MapperException.
			throw new DataStoreSystemException("argument is null");
		}
	}
		
}
