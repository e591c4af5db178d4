/*
 * Stores and loads User DTOs through a UserMapper requested per call from the mapper factory,
 * converting between the DTO and UserBaseModel with UserModelDtoConverter. init must run first,
 * because the user and group it keeps are passed to the factory on every mapper request. Each
 * operation opens its own mapper and closes it in a finally block, so no mapper is kept between
 * calls. Update and delete refuse to act on a missing record, replace inserts or updates as
 * needed, and select returns null when the code has no record.
 */
package jp.co.eldeto.system.datastore.application.domain.user;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.model.user.UserBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.user.UserMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

public class UserDtoMapper extends AbstractDtoMapper {

  private String user;

  private String group;

  @Override
  public void init(String user, String group) throws MapperException {
    this.group = group;
    this.user = user;
    super.init(user, group);
  }

  void insert(User dto) throws MapperException, AccessorException {

    checkNull(dto);

    UserMapper mapper = null;

    try {
      mapper = getUserMapper();
      // create builds a new model keyed by the DTO's user code, and the DTO's fields are copied
      // onto it before insert writes it.
      UserBaseModel bModel = mapper.create(dto.getUserCode());
      UserModelDtoConverter.dtoToModel(dto, bModel);
      mapper.insert(bModel);
    } finally {
      closeMapper(mapper);
    }
  }

  void update(User dto) throws MapperException, AccessorException {

    checkNull(dto);

    UserMapper mapper = null;

    try {
      mapper = getUserMapper();
      UserBaseModel bModel = mapper.select(dto.getUserCode());

      // A missing record is reported as a MapperException carrying the not.found.update_model key
      // and the User entity rather than being inserted.
      if (bModel == null) {
        MapperException e = new MapperException();
        ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
        throw e;
      }

      UserModelDtoConverter.dtoToModel(dto, bModel);
      mapper.update(bModel);
    } finally {
      closeMapper(mapper);
    }
  }

  void delete(User dto) throws MapperException {

    checkNull(dto);

    UserMapper mapper = null;

    try {
      mapper = getUserMapper();
      UserBaseModel bModel = mapper.select(dto.getUserCode());

      // Deleting a code with no record fails the same way, with the not.found.delete_model key.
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

  void replace(User dto) throws MapperException, AccessorException {

    checkNull(dto);

    UserMapper mapper = null;

    try {
      mapper = getUserMapper();
      UserBaseModel bModel = mapper.select(dto.getUserCode());

      // No existing record means this behaves like insert; otherwise the DTO is copied onto the
      // loaded model and updated, so replace works in either case.
      if (bModel == null) {
        bModel = mapper.create(dto.getUserCode());
        UserModelDtoConverter.dtoToModel(dto, bModel);
        mapper.insert(bModel);
      } else {
        UserModelDtoConverter.dtoToModel(dto, bModel);
        mapper.update(bModel);
      }
    } finally {
      closeMapper(mapper);
    }
  }

  User select(String code, Date defaultDate, Locale defaultLocale) throws AccessorException, MapperException {

    UserMapper mapper = null;

    try {
      mapper = getUserMapper();
      UserBaseModel model = mapper.select(code);

      // An unknown code gives null rather than an empty DTO.
      if (model == null) { return null; }

      User dto = new User();
      UserModelDtoConverter.modelToDTO(model, dto);
      // The caller's default date and locale are attached to every returned DTO; modelToDTO does
      // not set them.
      dto.setDefaultDate(defaultDate);
      dto.setDefaultLocale(defaultLocale);

      return dto;

    } finally {
      closeMapper(mapper);
    }
  }

  private UserMapper getUserMapper() throws MapperException {
    // A fresh mapper for the User entity of the fixed application name, scoped to the group and
    // user from init; the cast relies on the factory returning a UserMapper for this entity.
    return (UserMapper) getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
  }

  private Entity getEntity() {
    return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
  }

  private String getApplicationName() {
    return "jp.co.melmelor.foundation.datastore.common";
  }

  private String getEntityName() {
    return "User";
  }

  private void checkNull(User dto) {

    // Each write operation calls this before opening a mapper, so a null DTO fails without
    // touching the store.
    if (dto == null) { throw new DataStoreSystemException("argument is null"); }
  }
}
