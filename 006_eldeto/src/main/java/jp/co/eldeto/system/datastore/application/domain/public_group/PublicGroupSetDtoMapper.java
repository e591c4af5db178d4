/*
 * Writes public group set DTOs through a mapper. insert, update, delete and replace each check the
 * argument, open a mapper for the fixed application and entity, and read or create the base model
 * keyed by the set code. Where needed they convert the DTO into that model with
 * PublicGroupSetModelDtoConverter, then pass it back to the mapper. init must run first, because
 * every mapper is created with the user and group it stores. Each call opens its own mapper and
 * closes it in a finally block, so no mapper is kept between calls.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.model.public_group.set.PublicGroupSetBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.set.PublicGroupSetMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;

/**
 * 任意のグループセットエンティティ用のDto～Mapper橋渡しユーティリティー
 */
public class PublicGroupSetDtoMapper extends AbstractDtoMapper{
	/**
	 * Set by init and passed to the mapper factory on every call; it stays null until init has
	 * run.
	 */
	private String user;
	private String group;

	/**
	 * 初期化を行う<br>
	 *
	 * @param user ユーザID
	 * @param group グループID
	 * @throws MapperException マッパ生成時例外
     * @see jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper#init(java.lang.String, java.lang.String)
	 */
	@Override
	public void init(String user,String group) throws MapperException{
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	/**
	 * 任意のグループセットＤＴＯを、変換して、マッパにｉｎｓｅｒｔする<br>
	 *
	 * @param dto 任意のグループセットＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 * @throws AccessorException DTO-Model変換時例外
	 */
	void insert(PublicGroupSet dto) throws MapperException, AccessorException {
		checkNull(dto);
		// Starts as null so the finally block can pass it to closeMapper even when creating the
		// mapper throws.
		PublicGroupSetMapper mapper = null;
		try{
			mapper = this.getPublicGroupSetMapper();

			// create builds a new model keyed only by the set code, which the converter prepares
			// before it is inserted.
			PublicGroupSetBaseModel bModel = mapper.create(dto.getPublicGroupSetCode());

			PublicGroupSetModelDtoConverter.dtoToModel(dto, bModel);
			mapper.insert(bModel);
		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
	 * 任意のグループセットＤＴＯを、変換して、マッパにｕｐｄａｔｅする<br>
	 *
	 * @param dto 任意のグループセットＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 * @throws AccessorException DTO-Model変換時例外
	 */
	void update(PublicGroupSet dto) throws MapperException, AccessorException {
		checkNull(dto);
		PublicGroupSetMapper mapper = null;
		try{
			mapper = this.getPublicGroupSetMapper();

			PublicGroupSetBaseModel bModel = mapper.select(dto.getPublicGroupSetCode());

			// A missing row is not turned into an insert here. It raises a MapperException
			// carrying the message key and the entity, which leaves replace as the only call that
			// inserts when nothing exists.
			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", this.getEntity());
				throw e;
			}

			PublicGroupSetModelDtoConverter.dtoToModel(dto, bModel);
			mapper.update(bModel);
		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
     * 任意のグループセットＤＴＯを、変換して、マッパにｄｅｌｅｔｅする<br>
     *
	 * @param dto 任意のグループセットＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 */
	void delete(PublicGroupSet dto) throws MapperException {
		checkNull(dto);
		PublicGroupSetMapper mapper = null;
		try{
			mapper = this.getPublicGroupSetMapper();

			PublicGroupSetBaseModel bModel = mapper.select(dto.getPublicGroupSetCode());

			if (bModel == null) {
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.delete_model", this.getEntity());
				throw e;
			}

			// No conversion runs before delete: the model is removed as read, so only the set code
			// in the DTO matters.
			mapper.delete(bModel);
		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
     * 任意のグループセットＤＴＯを、変換して、マッパにｒｅｐｌａｃｅする<br>
     *
	 * @param dto 任意のグループセットＤＴＯ
	 * @throws MapperException マッパ実行時例外
	 * @throws AccessorException DTO-Model変換時例外
	 */
	void replace(PublicGroupSet dto) throws MapperException, AccessorException {
		checkNull(dto);

		PublicGroupSetMapper mapper = null;
		try{
			mapper = this.getPublicGroupSetMapper();

			// The existing row decides the branch. No row gives create, convert and insert; an
			// existing row is converted in place and updated.
			PublicGroupSetBaseModel bModel = mapper.select(dto.getPublicGroupSetCode());

			// insertする
			if (bModel == null) {
				bModel = mapper.create(dto.getPublicGroupSetCode());
				PublicGroupSetModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);
			}else{	// updateする
				PublicGroupSetModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);
			}

		}finally{
			this.closeMapper(mapper);
		}
	}

	/**
	 * 任意のグループセットＭａｐｐｅｒを生成する
	 *
	 * @return 任意のグループセットＭａｐｐｅｒ
	 * @throws MapperException マッパ生成時例外
	 */
	private PublicGroupSetMapper getPublicGroupSetMapper() throws MapperException{
		// Each call builds a new mapper from the factory with the stored group and user, in that
		// argument order.
		return (PublicGroupSetMapper)getMapperFactory().createMapper(this.getApplicationName(), this.getEntityName(), group, user);
	}

    /**
     * 任意のグループセットのエンティティを取得
     */
	private Entity getEntity(){
		return EntityConfigUtil.getEntity(this.getApplicationName(), this.getEntityName());
	}

	/**アプリケーション名を返す */
	private String getApplicationName(){
		return "jp.co.melmelor.foundation.datastore.common";
	}

	/**エンティティ名を返す */
	private String getEntityName(){
		return "PublicGroupSet";
	}

	/**
	 * 引数が<code>null</code>ではないかチェックする
	 *
	 * @param dto チェックする任意のグループセットＤＴＯ
	 */
	private void checkNull(PublicGroupSet dto) {
		// Thrown before any mapper is opened, so a null argument leaves nothing to close.
		if (dto == null) throw new DataStoreSystemException("argument is null");
	}
}
