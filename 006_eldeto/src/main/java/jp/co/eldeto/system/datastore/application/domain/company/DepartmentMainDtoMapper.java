package jp.co.eldeto.system.datastore.application.domain.company;

import java.util.Date;

import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.company.main.DepartmentMainMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * Mapper for DepartmentMain entries keyed by user code; each operation opens its own mapper and
 * always closes it, even on failure.
 */
public class DepartmentMainDtoMapper extends AbstractDtoMapper{

    private String user;
    private String group;

    /**
     * Keeps user and group locally because every mapper created later is built with them; call
     * before any other method.
     */
    @Override
    public void init(String user, String group) throws MapperException {
        this.group = group;
        this.user = user;
        super.init(user, group);
    }

    /**
     * Inserts the DTO as a new model.
     * @param dto DTO
     * @throws MapperException mapper error
     * @throws AccessorException access error
     */
    void insert(DepartmentMain dto) throws MapperException, AccessorException {

        // A null DTO fails fast with a system exception instead of a mapper error.
        checkNull(dto);

        DepartmentMainMapper mapper = null;
        try{
            mapper = getDepartmentMainMapper();

            // The new model is created under the DTO's user code, so the code must be set before
            // inserting.
            DepartmentMainBaseModel bModel = mapper.create(dto.getUserCode());

            DepartmentMainModelDtoConverter.dtoToModel(dto, bModel);

            mapper.insert(bModel);
        }finally{
            // Runs even when creation failed and mapper is still null, so closeMapper must accept
            // null.
            closeMapper(mapper);
        }
    }

    /**
     * Updates the existing model with the DTO.
     * @param dto DTO
     * @throws MapperException mapper error, or the model does not exist
     * @throws AccessorException access error
     */
    void update(DepartmentMain dto) throws MapperException, AccessorException {

        checkNull(dto);

        DepartmentMainMapper mapper = null;
        try{
            mapper = getDepartmentMainMapper();

            // Update never falls back to insert; a missing user code is reported as an error,
            // unlike replace.
            DepartmentMainBaseModel bModel = mapper.select(dto.getUserCode());

            if(bModel == null){
                MapperException e = new MapperException();
                // The error key plus entity lets callers tell a missing model apart from other
                // mapper failures.
                ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
                throw e;
            }

            DepartmentMainModelDtoConverter.dtoToModel(dto, bModel);

            mapper.update(bModel);

        }finally{
            closeMapper(mapper);
        }
    }

    /**
     * Deletes the model matching the DTO.
     * @param dto DTO
     * @throws MapperException mapper error, or the model does not exist
     */
    void delete(DepartmentMain dto) throws MapperException {

        checkNull(dto);

        DepartmentMainMapper mapper = null;
        try{
            mapper = getDepartmentMainMapper();

            // Only the user code of the DTO is used to find the row; its terms and other fields
            // are ignored.
            DepartmentMainBaseModel bModel = mapper.select(dto.getUserCode());
            if(bModel == null){
                MapperException e = new MapperException();
                ManagerErrorUtil.setKey(e, "not.found.delete_model", getEntity());
                throw e;
            }

            mapper.delete(bModel);

        }finally{
            closeMapper(mapper);
        }
    }

    /**
     * Updates the model if it exists, otherwise inserts it.
     * @param dto DTO
     * @throws MapperException mapper error
     * @throws AccessorException access error
     */
    void replace(DepartmentMain dto) throws MapperException, AccessorException {

        checkNull(dto);

        DepartmentMainMapper mapper = null;
        try{
            mapper = getDepartmentMainMapper();

            // One select decides between insert and update, so the same DTO can be stored whether
            // or not the entry exists.
            DepartmentMainBaseModel bModel = mapper.select(dto.getUserCode());

            if(bModel == null){
                bModel = mapper.create(dto.getUserCode());

                DepartmentMainModelDtoConverter.dtoToModel(dto, bModel);

                mapper.insert(bModel);

            }else{
                DepartmentMainModelDtoConverter.dtoToModel(dto, bModel);

                mapper.update(bModel);
            }

        }finally{
            closeMapper(mapper);
        }
    }

    /**
     * Selects one entry by user code.
     * @param user user code
     * @param defaultDate default date set on the DTO
     * @return DTO, or null if not found
     * @throws MapperException mapper error
     * @throws AccessorException access error
     */
    DepartmentMain select(String user, Date defaultDate) throws MapperException, AccessorException{
        // No null check on user here; a null code is passed to the mapper as is.
        DepartmentMainMapper mapper = null;
        try{
            mapper = getDepartmentMainMapper();

            DepartmentMainBaseModel model = mapper.select(user);
            if (model == null) {
                return null;
            }

            DepartmentMain dto = new DepartmentMain();
            DepartmentMainModelDtoConverter.modelToDTO(model, dto);
            // The default date is not stored in the model, so it is set on the DTO after
            // conversion from the caller's argument.
            dto.setDefaultDate(defaultDate);
            return dto;

        }finally {
            closeMapper(mapper);
        }
    }

    /**
     * Each call creates a new mapper for this application and entity, scoped to the group and user
     * from init.
     */
    private DepartmentMainMapper getDepartmentMainMapper() throws MapperException {
        return (DepartmentMainMapper)getMapperFactory().createMapper(
            getApplicationName(), getEntityName(), this.group, this.user);
    }

    /**
     * Used only to attach entity details to not-found errors.
     */
    private Entity getEntity(){
        return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
    }

    private String getApplicationName(){
        return "jp.co.melmelor.foundation.datastore.common";
    }

    private String getEntityName(){
        return "DepartmentMain";
    }

    private void checkNull(DepartmentMain dto){
        if(dto == null){
            throw new DataStoreSystemException("argument is null");
        }
    }

}
