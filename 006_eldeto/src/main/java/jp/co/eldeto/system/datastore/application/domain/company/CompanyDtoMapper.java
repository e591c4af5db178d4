/*
 * Writes Company DTOs to the datastore through a CompanyMapper from the mapper factory, keyed by
 * the company code alone. init records the user and group used for every mapper request and must
 * run before the write methods. insert, update, delete and replace each reject a null DTO and
 * obtain a new mapper. Where a model is written, they copy the DTO into it with
 * CompanyModelDtoConverter. They then close the mapper in a finally block even when the write
 * fails.
 */
package jp.co.eldeto.system.datastore.application.domain.company;

import jp.co.eldeto.foundation.datastore.application.domain.company.company.Company;
import jp.co.eldeto.foundation.datastore.application.model.company.company.CompanyBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.company.CompanyMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

public class CompanyDtoMapper extends AbstractDtoMapper {

	/**
	 * Null until init runs; both are passed to the mapper factory on each request.
	 */
	private String user;
	private String group;

	@Override
	public void init(String user, String group) throws MapperException{
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	void insert(Company dto) throws MapperException, AccessorException{
		this.checkNull(dto);
		CompanyMapper mapper = null;
		try {
			mapper = this.getCompanyMapper();
			// No existence check: the insert is attempted even when the company code is already
			// stored.
			CompanyBaseModel bModel = mapper.create(
					dto.getCompanyCode());
			CompanyModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.insert(bModel);
		}
		finally {
			this.closeMapper(mapper);
		}
	}
		
	void update(Company dto) throws MapperException, AccessorException{
		this.checkNull(dto);
		CompanyMapper mapper = null;
		try {
			mapper = this.getCompanyMapper();
			CompanyBaseModel bModel = mapper.select(
					dto.getCompanyCode());
				
			// update never falls back to insert; a missing company raises a MapperException keyed
			// not.found.update_model, tagged with this entity's configuration.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}
			
			CompanyModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.update(bModel);
		}
		finally {
			this.closeMapper(mapper);
		}
	}
		
	void delete(Company dto) throws MapperException{
		this.checkNull(dto);
		CompanyMapper mapper = null;
		try {
			mapper = this.getCompanyMapper();
			CompanyBaseModel bModel = mapper.select(
					dto.getCompanyCode());
				
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
				throw e;
			}
			
			// Deletes the fetched model rather than one built from the DTO; only the DTO's company
			// code is read.
			mapper.delete(bModel);
		}
		finally {
			this.closeMapper(mapper);
		}
	}
		
	void replace(Company dto) throws MapperException, AccessorException{
		this.checkNull(dto);
		CompanyMapper mapper = null;
		try {
			mapper = this.getCompanyMapper();
			CompanyBaseModel bModel = mapper.select(
					dto.getCompanyCode());

			// Upsert on the company code: a missing code leads to create plus insert, and an
			// existing one to an update of the fetched model after the DTO is copied over it.
			if (bModel == null) {
				// Insert
				bModel = mapper.create(
						dto.getCompanyCode());
				CompanyModelDtoConverter.dtoToModel(dto, bModel);
				
				mapper.insert(bModel);
			}
			else {
				// Update
				CompanyModelDtoConverter.dtoToModel(dto, bModel);
				
				mapper.update(bModel);
			}
		}
		finally {
			this.closeMapper(mapper);
		}
	}
		
	private CompanyMapper getCompanyMapper() throws MapperException{
		// A new mapper per operation, closed by the calling method's finally block; mapper stays
		// null there if this call throws.
		return (CompanyMapper)this.getMapperFactory().createMapper(this.getApplicationName(), this.getEntityName(), this.group, this.user);
	}

	private Entity getEntity() {
		return EntityConfigUtil.getEntity(this.getApplicationName(), this.getEntityName());
	}
	
	private String getApplicationName() {
		return "jp.co.melmelor.foundation.datastore.common";
	}
	
	private String getEntityName() {
		return "Company";
	}

	private void checkNull(Company dto) {
		if (dto == null) {
			// Unchecked, since this method declares no throws clause, so callers see it outside
			// their MapperException handling.
			throw new DataStoreSystemException("argument is null");
		}
	}
		
}
