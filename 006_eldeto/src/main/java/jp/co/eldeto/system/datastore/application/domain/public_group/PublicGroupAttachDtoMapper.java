/*
 * Stores and reads the links that attach a user to a public group inside a group set, keyed by
 * user code, group set code and group code. Insert, update, delete, replace and select work on one
 * link each: every call gets a fresh PublicGroupAttachMapper built from the user and group that
 * init saved, copies between the PublicGroupAttach DTO and the base model, and closes the mapper
 * in a finally block. The two member lookups skip the mapper: they build SQL by hand, bind one
 * date string and a locale, and turn the rows into User or PublicGroup arrays. init must run
 * first, because each mapper is created from the fields it sets.
 */
package jp.co.eldeto.system.datastore.application.domain.public_group;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.attach.PublicGroupAttach;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachBaseModel;
import jp.co.eldeto.foundation.datastore.application.model.public_group.attach.PublicGroupAttachMapper;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.AbstractDtoMapper;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;
import jp.co.eldeto.system.datastore.application.domain.user.UserSelectUtil;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * Extends AbstractDtoMapper, which supplies the mapper factory, connection handling and close
 * helpers used below; its methods are package-private, so only code in this package can call them.
 */
public class PublicGroupAttachDtoMapper extends AbstractDtoMapper {

	/**
	 * Saved by init and passed to the mapper factory on every call; it is null until init runs.
	 */
	private String user;
	/**
	 * Saved with user by init; the factory call receives group before user, the reverse of init's
	 * parameter order.
	 */
	private String group;
	
	/**
	 * The fields are set before super.init, so they are in place even if the superclass
	 * initialisation throws partway.
	 */
	@Override
	public void init(String user, String group) throws MapperException {
		this.group = group;
		this.user = user;
		super.init(user, group);
	}

	/**
	 * Adds a new link row: create builds a base model keyed by the DTO's three codes, and the
	 * converter then copies the remaining DTO fields into it before the insert.
	 */
	void insert(PublicGroupAttach dto)
			throws MapperException, AccessorException {
		// checkNull throws DataStoreSystemException, which the throws clause does not declare, so
		// it is unchecked and reaches the caller unwrapped.
		checkNull(dto);
		
		// Declared outside the try so the finally block can reach it; if
		// getPublicGroupAttachMapper throws, closeMapper is handed null.
		PublicGroupAttachMapper mapper = null;
		try{
			mapper = getPublicGroupAttachMapper();
			PublicGroupAttachBaseModel bModel = mapper.create(
					dto.getUserCode(),
					dto.getPublicGroupSetCode(),
					dto.getPublicGroupCode());
			// Copies the DTO into the model only after create has set the key, so the converter
			// works on a model that already carries its identity.
			PublicGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.insert(bModel);
		}finally{
			// Runs on success and on any exception, so each call releases the mapper it obtained
			// and none is kept between calls.
			closeMapper(mapper);
		}
	}
	
	/**
	 * Changes an existing link: the row is read back by its three codes so the DTO values are laid
	 * over the stored model rather than over a blank one.
	 */
	void update(PublicGroupAttach dto)
			throws MapperException, AccessorException {
		checkNull(dto);

		PublicGroupAttachMapper mapper = null;
		try{
			mapper = getPublicGroupAttachMapper();
			PublicGroupAttachBaseModel bModel = mapper.select(
					dto.getUserCode(),
					dto.getPublicGroupSetCode(),
					dto.getPublicGroupCode());
			
			// A missing row is reported as a MapperException carrying the message key and the
			// entity config, not as a silent no-op.
			if(bModel == null){
				MapperException e = new MapperException();
				ManagerErrorUtil.setKey(e, "not.found.update_model", getEntity());
				throw e;
			}
			
			PublicGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
			
			mapper.update(bModel);
		}finally{
			closeMapper(mapper);
		}
	}
	
	/**
	 * Removes a link found by its three codes; only the codes are read from the DTO, its other
	 * fields are ignored.
	 */
	void delete(PublicGroupAttach dto)
			throws MapperException {
		checkNull(dto);

		PublicGroupAttachMapper mapper = null;
		try{
			mapper = getPublicGroupAttachMapper();
			PublicGroupAttachBaseModel bModel = mapper.select(
					dto.getUserCode(),
					dto.getPublicGroupSetCode(),
					dto.getPublicGroupCode());

			// As in update, deleting a link that does not exist fails with a MapperException, here
			// under the delete message key.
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
	 * Insert-or-update in one call: a select on the three codes picks the branch, so callers need
	 * not know whether the link already exists.
	 */
	void replace(PublicGroupAttach dto)
			throws MapperException, AccessorException {
		checkNull(dto);

		PublicGroupAttachMapper mapper = null;
		try{
			mapper = getPublicGroupAttachMapper();
			PublicGroupAttachBaseModel bModel = mapper.select(
					dto.getUserCode(),
					dto.getPublicGroupSetCode(),
					dto.getPublicGroupCode());

			// No row yet: the path matches insert, building a model keyed by the DTO codes before
			// filling and inserting it.
			if(bModel == null){
				bModel = mapper.create(
						dto.getUserCode(),
						dto.getPublicGroupSetCode(),
						dto.getPublicGroupCode());
				PublicGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
				mapper.insert(bModel);
			}else{
				// Row present: the path matches update, overlaying the DTO onto the stored model.
				PublicGroupAttachModelDtoConverter.dtoToModel(dto, bModel);
				mapper.update(bModel);
			}
		}finally{
			closeMapper(mapper);
		}
	}
	
	/**
	 * Returns null when no link has the three codes; otherwise a new DTO filled from the model,
	 * with defaultDate stamped on it, since the model is not the source of that value.
	 */
	PublicGroupAttach select(String user, String groupSet, String publicGroup, Date defaultDate)
			throws AccessorException, MapperException {
		PublicGroupAttachMapper mapper = null;
		try{
			mapper = getPublicGroupAttachMapper();
			PublicGroupAttachBaseModel model = mapper.select(user, groupSet, publicGroup);
			if(model == null){
				return null;
			}
			
			PublicGroupAttach dto = new PublicGroupAttach();
			PublicGroupAttachModelDtoConverter.modelToDTO(model, dto);
			// Set after modelToDTO so no value the converter writes can replace the caller's date.
			dto.setDefaultDate(defaultDate);
			
			return dto;
		}finally{
			closeMapper(mapper);
		}
	}
	
	/**
	 * Lists the users attached to one public group whose link and user term both cover the given
	 * date, with names and address for the given locale where a translation row exists; locale
	 * must be non-null because locale.toString() is called.
	 */
	User[] selectMember(String groupSet, String publicGroup, Date date, Locale locale)throws NotExistException, AccessSecurityException, NamingException, SQLException{
		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		
		try {
			con = getConnection();
			statement = con.prepareStatement(getMemberSQL());
			
			// One formatted date string feeds all four date placeholders, so the query compares
			// the stored term columns with it as text.
			String dateString = DateUtil.dateToString(date);
			// The seven bind positions follow the placeholders of getMemberSQL in order: group
			// set, group, link start, link end, translation locale, user start, user end.
			statement.setString(1, groupSet);
			statement.setString(2, publicGroup);
			statement.setString(3, dateString);
			statement.setString(4, dateString);
			// Position 5 sits inside the LEFT OUTER JOIN condition, not the WHERE clause, so a
			// user with no translation for this locale is still returned, with null name columns.
			statement.setString(5, locale.toString());
			// Positions 6 and 7 apply the same half-open test to the user's own term as positions
			// 3 and 4 apply to the link: start <= date and end > date.
			statement.setString(6, dateString);
			statement.setString(7, dateString);
			
			resultSet = statement.executeQuery();
			
			// The query date and locale also become the default date and locale of every User
			// built from the rows.
			return getUsers(resultSet, date, locale);
		} finally{
			// Closes the connection, statement and result set together whether the query succeeded
			// or threw.
			close(con, statement, resultSet);
		}
	}
	
	/**
	 * Lists the public groups a user is attached to on the given date, each with its term and,
	 * where present, its name in the given locale.
	 */
	PublicGroup[] selectAttachedPublicGroups(String user, Date date, Locale locale)throws NotExistException, AccessSecurityException, NamingException, SQLException{
		Connection con = null;
		ResultSet resultSet = null;
		PreparedStatement statement = null;
		
		try {
			con = getConnection();
			statement = con.prepareStatement(getAttachedPublicGroupSQL());
			
			String dateString = DateUtil.dateToString(date);
			// Six placeholders of getAttachedPublicGroupSQL in order: user code, link start, link
			// end, translation locale, group start, group end.
			statement.setString(1, user);
			statement.setString(2, dateString);
			statement.setString(3, dateString);
			// As in selectMember, the locale is bound in the outer join condition, so groups
			// lacking a translation still appear.
			statement.setString(4, locale.toString());
			statement.setString(5, dateString);
			statement.setString(6, dateString);
			
			resultSet = statement.executeQuery();
			
			return getPublicGroups(resultSet, date, locale);
		} finally{
			close(con, statement, resultSet);
		}
	}

	/**
	 * The factory is asked for the fixed application and entity names plus the group and user
	 * saved by init; the result is cast to PublicGroupAttachMapper.
	 */
	private PublicGroupAttachMapper getPublicGroupAttachMapper()throws MapperException{
		return (PublicGroupAttachMapper)getMapperFactory().createMapper(getApplicationName(), getEntityName(), group, user);
	}
	
	/**
	 * Looked up from the entity configuration and used only to give context to the not-found error
	 * keys.
	 */
	private Entity getEntity(){
		return EntityConfigUtil.getEntity(getApplicationName(), getEntityName());
	}
	
	
	/**
	 * Fixed application name used both for mapper creation and for the entity config lookup, so
	 * these two calls must agree on it.
	 */
	private String getApplicationName(){
		return "jp.co.melmelor.foundation.datastore.common";
	}
	
	/**
	 * Entity name paired with the application name above; changing it moves both the mapper and
	 * the config lookup.
	 */
	private String getEntityName(){
		return "PublicGroupAttach";
	}
	
	/**
	 * Guards every write entry point, so a null DTO fails before any mapper is opened.
	 */
	private void checkNull(PublicGroupAttach dto){
		if(dto == null){
			throw new DataStoreSystemException("argument is null");
		}
	}

	/**
	 * Builds the member query: an inline view "sub" picks the user codes and link sort keys for
	 * one group on the date, then joins them to the user base and term tables with the translation
	 * table outer-joined.
	 */
	private static String getMemberSQL(){
		final String 	TABLE_ATTACH_B = "attach_b",
						TABLE_ATTACH_T = "attach_t",
						TABLE_USER_B = "user_b",
						TABLE_USER_T = "user_t", 
						TABLE_USER_T_I = "user_ti",
						INLINE_VIEW = "sub";
		
		// Built fresh on each call; the column and table names come from UserSelectUtil and
		// PublicGroupAttachSelectUtil.
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT ");
		// The outer select list names each column once, which getUsers relies on when it reads
		// values by bare column name; adding a second column with the same name would make those
		// lookups ambiguous.
		buffer.append(TABLE_USER_B).append(".").append(UserSelectUtil.COLUMN_USER_CD).append(", ");
		buffer.append(TABLE_USER_B).append(".").append(UserSelectUtil.COLUMN_ACCOUNT_FLAG).append(", ");
		buffer.append(TABLE_USER_B).append(".").append(UserSelectUtil.COLUMN_NOTES).append(", ");
		buffer.append(TABLE_USER_B).append(".").append(UserSelectUtil.COLUMN_SORT_KEY).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_START_DATE).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_END_DATE).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_TELEPHONE_NUMBER).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_MOBILE_NUMBER).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_FAX_NUMBER).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_EXTENSION_NUMBER).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_EXTENSION_FAX_NUMBER).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_COUNTRY_CD).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_ZIP_CODE).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_EMAIL_ADDRESS1).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_EMAIL_ADDRESS2).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_MOBILE_EMAIL_ADDRESS).append(", ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_URL).append(", ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_LOCALE_ID_T_I).append(", ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_USER_NAME).append(", ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_USER_NAME_SYLLABARY).append(", ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_USER_NAME_ENG).append(", ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_ADDRESS);
		buffer.append(" FROM ");
		
		// The link base and term tables are joined on all three key columns so only term rows of
		// the same link are tested.
		buffer.append("(SELECT ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD).append(", ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_SORT_KEY);
		buffer.append(" FROM ");
		buffer.append(PublicGroupAttachSelectUtil.TABLE_B).append(" ").append(TABLE_ATTACH_B).append(", ");
		buffer.append(PublicGroupAttachSelectUtil.TABLE_T).append(" ").append(TABLE_ATTACH_T);
		buffer.append(" WHERE ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		buffer.append(" = ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" = ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" = ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		
		// Placeholders 1 and 2 fix the group set and group; 3 and 4 keep only link terms with
		// start <= date < end, so a term whose end equals the date is already excluded.
		buffer.append(" AND ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" = ? AND ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" = ? AND ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_START_DATE);
		buffer.append(" <= ? AND ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_END_DATE);
		buffer.append(" > ?) ").append(INLINE_VIEW).append(", ");
		
		// user_b and user_t are comma-joined and tied by the WHERE clause below, making them inner
		// joins: a user without a term row covering the date is dropped.
		buffer.append(UserSelectUtil.TABLE_B).append(" ").append(TABLE_USER_B).append(", ");
		buffer.append(UserSelectUtil.TABLE_T).append(" ").append(TABLE_USER_T);
		// The translation row must match the user code, the exact term code of the selected user
		// term, and the locale in placeholder 5.
		buffer.append(" LEFT OUTER JOIN ");
		buffer.append(UserSelectUtil.TABLE_T_I).append(" ").append(TABLE_USER_T_I);
		buffer.append(" ON (");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buffer.append(" = ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T);
		buffer.append(" = ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_TERM_CD_T_I);
		buffer.append(" AND ");
		buffer.append(TABLE_USER_T_I).append(".").append(UserSelectUtil.COLUMN_LOCALE_ID_T_I);
		buffer.append(" = ?)");
		// Links the inline view to user_b and user_b to user_t by user code, then applies the user
		// term date window with placeholders 6 and 7.
		buffer.append(" WHERE ");
		buffer.append(INLINE_VIEW).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		buffer.append(" = ");
		buffer.append(TABLE_USER_B).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_USER_B).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buffer.append(" = ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_USER_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_START_DATE);
		buffer.append(" <= ? AND ");
		buffer.append(TABLE_USER_T).append(".").append(UserSelectUtil.COLUMN_END_DATE);
		buffer.append(" > ? ");
		// Rows come back in link sort-key order, ties broken by user code, and getUsers keeps that
		// order in the array.
		buffer.append(" ORDER BY ");
		buffer.append(INLINE_VIEW).append(".").append(PublicGroupAttachSelectUtil.COLUMN_SORT_KEY);
		buffer.append(", ");
		buffer.append(INLINE_VIEW).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		
		
		return buffer.toString();
	}
	
	/**
	 * Turns each row into one User: base fields always, then a term block when a term code is
	 * present, then a locale block when the translation row matched.
	 */
	private User[] getUsers(ResultSet resultSet, Date defaultDate, Locale defaultLocale)throws SQLException {
		List list = new ArrayList();
		
		while(resultSet.next()){
			// Each row gets a new User, so the array holds one entry per row, in query order.
			User user = new User(defaultLocale, defaultDate);
			//UserBaseInfo
			user.setUserCode(resultSet.getString(UserSelectUtil.COLUMN_USER_CD));
			user.setAccountFlag(resultSet.getString(UserSelectUtil.COLUMN_ACCOUNT_FLAG));
			user.setNotes(resultSet.getString(UserSelectUtil.COLUMN_NOTES));
			// getInt returns 0 for a SQL NULL sort key.
			user.setSortKey(resultSet.getInt(UserSelectUtil.COLUMN_SORT_KEY));
			
			// With no term code the user keeps only its base fields and skips the term and locale
			// steps.
			if(resultSet.getString(UserSelectUtil.COLUMN_TERM_CD_T) == null){
				list.add(user);
				continue;
			}
			
			// Term is built from the start and end strings as stored; the contact fields are
			// copied into the terminable before it is filed under that term.
			UserTerminable tUser = new UserTerminable();
			
			//Term
			Term term = TermUtil.getTerm(resultSet.getString(UserSelectUtil.COLUMN_START_DATE),
					resultSet.getString(UserSelectUtil.COLUMN_END_DATE));
			
			tUser.setTelephoneNumber(resultSet.getString(UserSelectUtil.COLUMN_TELEPHONE_NUMBER));
			tUser.setMobileNumber(resultSet.getString(UserSelectUtil.COLUMN_MOBILE_NUMBER));
			tUser.setFaxNumber(resultSet.getString(UserSelectUtil.COLUMN_FAX_NUMBER));
			tUser.setExtensionNumber(resultSet.getString(UserSelectUtil.COLUMN_EXTENSION_NUMBER));
			tUser.setExtensionFaxNumber(resultSet.getString(UserSelectUtil.COLUMN_EXTENSION_FAX_NUMBER));
			tUser.setCountryCode(resultSet.getString(UserSelectUtil.COLUMN_COUNTRY_CD));
			tUser.setZipCode(resultSet.getString(UserSelectUtil.COLUMN_ZIP_CODE));
			tUser.setEmailAddress1(resultSet.getString(UserSelectUtil.COLUMN_EMAIL_ADDRESS1));
			tUser.setEmailAddress2(resultSet.getString(UserSelectUtil.COLUMN_EMAIL_ADDRESS2));
			tUser.setMobileEmailAddress(resultSet.getString(UserSelectUtil.COLUMN_MOBILE_EMAIL_ADDRESS));
			tUser.setUrl(resultSet.getString(UserSelectUtil.COLUMN_URL));
			
			user.putUserTerminable(term, tUser);
			
			//Locale
			Locale locale = LocaleUtil.toLocale(resultSet.getString(UserSelectUtil.COLUMN_LOCALE_ID_T_I));
			// A null locale means the outer join found no translation row; the user is kept with
			// its term data but no name or address.
			if(locale == null){
				list.add(user);
				continue;
			}
			
			// Holds the locale-specific name fields and address, attached to the terminable under
			// the parsed locale.
			UserTerminableInternational tiUser = new UserTerminableInternational();
			
			tiUser.setName(resultSet.getString(UserSelectUtil.COLUMN_USER_NAME));
			tiUser.setNameSyllabary(resultSet.getString(UserSelectUtil.COLUMN_USER_NAME_SYLLABARY));
			tiUser.setNameEnglish(resultSet.getString(UserSelectUtil.COLUMN_USER_NAME_ENG));
			tiUser.setAddress(resultSet.getString(UserSelectUtil.COLUMN_ADDRESS));
			
			tUser.putUserTerminableInternational(locale, tiUser);
			
			list.add(user);
		}
		
		// An empty result set gives an empty array, not null.
		return (User[])list.toArray(new User[list.size()]);
	}
	
	/**
	 * Builds the attached-group query: the inline view picks the group set and group codes linked
	 * to the user on the date, joined to the group base and term tables with the translation table
	 * outer-joined.
	 */
	private static String getAttachedPublicGroupSQL(){
		final String 	TABLE_ATTACH_B = "attach_b",
						TABLE_ATTACH_T = "attach_t",
						TABLE_PUBLIC_GROUP_B = "group_b",
						TABLE_PUBLIC_GROUP_T = "group_t", 
						TABLE_PUBLIC_GROUP_T_I = "group_ti",
						INLINE_VIEW = "sub";
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("SELECT ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_NOTES).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_SORT_KEY).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_TERM_CD_T).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_START_DATE).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_END_DATE).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_LOCALE_ID_T_I).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_SYLLABARY).append(", ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_ENG);
		buffer.append(" FROM ");
		
		// Same three-column link join as the member query, so only term rows of the same link are
		// tested.
		buffer.append("(SELECT ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD).append(", ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" FROM ");
		buffer.append(PublicGroupAttachSelectUtil.TABLE_B).append(" ").append(TABLE_ATTACH_B).append(", ");
		buffer.append(PublicGroupAttachSelectUtil.TABLE_T).append(" ").append(TABLE_ATTACH_T);
		buffer.append(" WHERE ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		buffer.append(" = ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" = ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" = ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		
		// Placeholder 1 fixes the user; 2 and 3 keep link terms with start <= date < end.
		buffer.append(" AND ");
		buffer.append(TABLE_ATTACH_B).append(".").append(PublicGroupAttachSelectUtil.COLUMN_USER_CD);
		buffer.append(" = ? AND ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_START_DATE);
		buffer.append(" <= ? AND ");
		buffer.append(TABLE_ATTACH_T).append(".").append(PublicGroupAttachSelectUtil.COLUMN_END_DATE);
		buffer.append(" > ?) ").append(INLINE_VIEW).append(", ");
		
		buffer.append(PublicGroupSelectUtil.TABLE_B).append(" ").append(TABLE_PUBLIC_GROUP_B).append(", ");
		buffer.append(PublicGroupSelectUtil.TABLE_T).append(" ").append(TABLE_PUBLIC_GROUP_T);
		// The translation row must match group set, group, term code and the locale in placeholder
		// 4, so groups without that translation keep null name columns.
		buffer.append(" LEFT OUTER JOIN ");
		buffer.append(PublicGroupSelectUtil.TABLE_T_I).append(" ").append(TABLE_PUBLIC_GROUP_T_I);
		buffer.append(" ON (");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" = ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" = ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_TERM_CD_T);
		buffer.append(" = ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_TERM_CD_T_I);
		buffer.append(" AND ");
		buffer.append(TABLE_PUBLIC_GROUP_T_I).append(".").append(PublicGroupSelectUtil.COLUMN_LOCALE_ID_T_I);
		buffer.append(" = ?)");
		// Matches the view to group_b on both codes, group_b to group_t on both codes, then keeps
		// group terms covering the date via placeholders 5 and 6.
		buffer.append(" WHERE ");
		buffer.append(INLINE_VIEW).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" = ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" AND ");
		buffer.append(INLINE_VIEW).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" = ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" = ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_PUBLIC_GROUP_B).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" = ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		buffer.append(" AND ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_START_DATE);
		buffer.append(" <= ? AND ");
		buffer.append(TABLE_PUBLIC_GROUP_T).append(".").append(PublicGroupSelectUtil.COLUMN_END_DATE);
		buffer.append(" > ? ");
		// Ordered by group set code then group code, not by any sort key.
		buffer.append(" ORDER BY ");
		buffer.append(INLINE_VIEW).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD);
		buffer.append(", ");
		buffer.append(INLINE_VIEW).append(".").append(PublicGroupAttachSelectUtil.COLUMN_PUBLIC_GROUP_CD);
		
		return buffer.toString();
	}

	/**
	 * Turns each row into one PublicGroup: base fields always, a term entry when a term code is
	 * present, and a locale entry when a translation row matched.
	 */
	private PublicGroup[] getPublicGroups(ResultSet resultSet, Date defaultDate, Locale defaultLocale)throws SQLException {
		List list = new ArrayList();
		
		while(resultSet.next()){
			// The query date and locale become the group's default date and locale.
			PublicGroup group = new PublicGroup(defaultLocale, defaultDate);
			//PublicGroupBaseInfo
			group.setPublicGroupSetCode(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_SET_CD));
			group.setPublicGroupCode(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_CD));
			group.setNotes(resultSet.getString(PublicGroupSelectUtil.COLUMN_NOTES));
			group.setSortKey(resultSet.getInt(PublicGroupSelectUtil.COLUMN_SORT_KEY));
			
			// Without a term code the group keeps only its base fields.
			if(resultSet.getString(PublicGroupSelectUtil.COLUMN_TERM_CD_T) == null){
				list.add(group);
				continue;
			}
			
			// Unlike the user path, the group terminable carries no fields of its own here; it
			// only holds the locale entry added below.
			PublicGroupTerminable tGroup = new PublicGroupTerminable();
			
			//Term
			Term term = TermUtil.getTerm(resultSet.getString(PublicGroupSelectUtil.COLUMN_START_DATE),
					resultSet.getString(PublicGroupSelectUtil.COLUMN_END_DATE));
			
			// Filed under the term parsed from the start and end strings before the locale step
			// runs.
			group.putPublicGroupTerminable(term, tGroup);
			
			//Locale
			Locale locale = LocaleUtil.toLocale(resultSet.getString(PublicGroupSelectUtil.COLUMN_LOCALE_ID_T_I));
			// A null locale means no translation row matched; the group is kept without a name.
			if(locale == null){
				list.add(group);
				continue;
			}
			
			// Carries the group name in the three forms the query selects.
			PublicGroupTerminableInternational tiGroup = new PublicGroupTerminableInternational();
			
			tiGroup.setName(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME));
			tiGroup.setNameSyllabary(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_SYLLABARY));
			tiGroup.setNameEnglish(resultSet.getString(PublicGroupSelectUtil.COLUMN_PUBLIC_GROUP_NAME_ENG));
			
			tGroup.putPublicGroupTerminableInternational(locale, tiGroup);
			
			list.add(group);
		}
		
		// Returns the groups in the query's code order; an empty result gives an empty array.
		return (PublicGroup[])list.toArray(new PublicGroup[list.size()]);
	}
}
