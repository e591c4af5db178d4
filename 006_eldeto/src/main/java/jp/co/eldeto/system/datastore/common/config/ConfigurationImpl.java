package jp.co.eldeto.system.datastore.common.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Application;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.AttributeType;
import jp.co.eldeto.foundation.datastore.common.config.BaseModel;
import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.Column;
import jp.co.eldeto.foundation.datastore.common.config.ColumnMapping;
import jp.co.eldeto.foundation.datastore.common.config.Configuration;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.InternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.Model;
import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.foundation.datastore.common.config.Table;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableModel;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.foundation.datastore.common.config.UpdateInfo;

/**
 * The data store configuration, built in code: one application (the name every DTO mapper asks for)
 * with its entities, their attributes, tables (created by the resource
 * jp/co/eldeto/system/datastore/postgresql.schema.sql) and model classes (the entity's class prefix
 * followed by MapperImpl, BaseModelImpl, TerminableModelImpl, InternationalModelImpl and
 * TerminableInternationalModelImpl). Dates are kept as text, as the data store's own queries compare
 * them. Each entity keeps its attributes in four parts: base (one row per
 * key), terminable (one row per term), international (one row per locale) and terminable
 * international (one row per term and locale); every table carries the key columns. No
 * relationships and no extended entities are configured.
 */
public class ConfigurationImpl implements Configuration {

	/** the application name the DTO mappers use */
	public static final String APPLICATION = "jp.co.melmelor.foundation.datastore.common";

	private static final String MODEL = "jp.co.eldeto.system.datastore.application.model.";

	private static final String STRING = "java.lang.String";
	private static final String INTEGER = "java.lang.Integer";
	private static final String DATE = "java.util.Date";

	private static final int KEY = 0, BASE = 1, TERM = 2, INTL = 3, TERM_INTL = 4;

	private final Map applications = new HashMap();

	ConfigurationImpl() {
		ApplicationImpl app = new ApplicationImpl(APPLICATION);
		applications.put(APPLICATION, app);

		EntityImpl company = app.entity("Company", "b_m_company", MODEL + "company.company.Company");
		company.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		company.recordInfo();

		EntityImpl department = app.entity("Department", "b_m_department", MODEL + "company.department.Department");
		department.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		department.add(KEY, "departmentCode", STRING, "department_code", "VARCHAR(100)");
		department.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		department.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		department.add(TERM, "telephoneNumber", STRING, "telephone_number", "VARCHAR(1000)");
		department.add(TERM, "faxNumber", STRING, "fax_number", "VARCHAR(1000)");
		department.add(TERM, "extensionNumber", STRING, "extension_number", "VARCHAR(1000)");
		department.add(TERM, "extensionFaxNumber", STRING, "extension_fax_number", "VARCHAR(1000)");
		department.add(TERM, "countryCode", STRING, "country_code", "VARCHAR(1000)");
		department.add(TERM, "zipCode", STRING, "zip_code", "VARCHAR(1000)");
		department.add(TERM, "emailAddress1", STRING, "email_address_1", "VARCHAR(1000)");
		department.add(TERM, "emailAddress2", STRING, "email_address_2", "VARCHAR(1000)");
		department.add(TERM, "url", STRING, "url", "VARCHAR(1000)");
		department.add(TERM_INTL, "name", STRING, "name", "VARCHAR(1000)");
		department.add(TERM_INTL, "nameSyllabary", STRING, "name_syllabary", "VARCHAR(1000)");
		department.add(TERM_INTL, "nameEnglish", STRING, "name_english", "VARCHAR(1000)");
		department.add(TERM_INTL, "address1", STRING, "address_1", "VARCHAR(1000)");
		department.add(TERM_INTL, "address2", STRING, "address_2", "VARCHAR(1000)");
		department.recordInfo();

		EntityImpl companyVersion = app.entity("CompanyVersion", "b_m_company_version", MODEL + "company.version.CompanyVersion");
		companyVersion.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		companyVersion.add(KEY, "versionCode", STRING, "version_code", "VARCHAR(100)");
		companyVersion.add(BASE, "startDate", DATE, "start_date", "VARCHAR(30)");
		companyVersion.add(BASE, "endDate", DATE, "end_date", "VARCHAR(30)");
		companyVersion.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		companyVersion.recordInfo();

		EntityImpl companyPost = app.entity("CompanyPost", "b_m_company_post", MODEL + "company.post.CompanyPost");
		companyPost.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		companyPost.add(KEY, "postCode", STRING, "post_code", "VARCHAR(100)");
		companyPost.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		companyPost.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		companyPost.add(TERM_INTL, "name", STRING, "name", "VARCHAR(1000)");
		companyPost.recordInfo();

		EntityImpl departmentAttach = app.entity("DepartmentAttach", "b_m_department_attach", MODEL + "company.attach.DepartmentAttach");
		departmentAttach.add(KEY, "userCode", STRING, "user_code", "VARCHAR(100)");
		departmentAttach.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		departmentAttach.add(KEY, "departmentCode", STRING, "department_code", "VARCHAR(100)");
		departmentAttach.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		departmentAttach.add(TERM, "postCode", STRING, "post_code", "VARCHAR(1000)");
		departmentAttach.recordInfo();

		EntityImpl departmentMain = app.entity("DepartmentMain", "b_m_department_main", MODEL + "company.main.DepartmentMain");
		departmentMain.add(KEY, "userCode", STRING, "user_code", "VARCHAR(100)");
		departmentMain.add(TERM, "companyCode", STRING, "company_code", "VARCHAR(1000)");
		departmentMain.add(TERM, "departmentCode", STRING, "department_code", "VARCHAR(1000)");
		departmentMain.recordInfo();

		EntityImpl departmentInclusion = app.entity("DepartmentInclusion", "b_m_department_inclusion", MODEL + "company.inclusion.DepartmentInclusion");
		departmentInclusion.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		departmentInclusion.add(KEY, "versionCode", STRING, "version_code", "VARCHAR(100)");
		departmentInclusion.add(KEY, "parentDepartmentCode", STRING, "parent_department_code", "VARCHAR(100)");
		departmentInclusion.add(KEY, "departmentCode", STRING, "department_code", "VARCHAR(100)");
		departmentInclusion.add(BASE, "depth", INTEGER, "depth", "DECIMAL(10)");
		departmentInclusion.recordInfo();

		EntityImpl companyCategory = app.entity("CompanyCategory", "b_m_company_category", MODEL + "company.category.CompanyCategory");
		companyCategory.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		companyCategory.add(KEY, "departmentCode", STRING, "department_code", "VARCHAR(100)");
		companyCategory.add(KEY, "categoryClassCode", STRING, "category_class_code", "VARCHAR(100)");
		companyCategory.add(KEY, "categoryCode", STRING, "category_code", "VARCHAR(100)");
		companyCategory.terminable();
		companyCategory.recordInfo();

		EntityImpl user = app.entity("User", "b_m_user", MODEL + "user.User");
		user.terminableInternationalTable("b_m_user_t_i");
		user.add(KEY, "userCode", STRING, "user_cd", "VARCHAR(100)");
		user.add(BASE, "accountFlag", STRING, "account_flag", "VARCHAR(1000)");
		user.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		user.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		user.add(TERM, "telephoneNumber", STRING, "telephone_number", "VARCHAR(1000)");
		user.add(TERM, "mobileNumber", STRING, "mobile_number", "VARCHAR(1000)");
		user.add(TERM, "faxNumber", STRING, "fax_number", "VARCHAR(1000)");
		user.add(TERM, "extensionNumber", STRING, "extension_number", "VARCHAR(1000)");
		user.add(TERM, "extensionFaxNumber", STRING, "extension_fax_number", "VARCHAR(1000)");
		user.add(TERM, "countryCode", STRING, "country_code", "VARCHAR(1000)");
		user.add(TERM, "zipCode", STRING, "zip_code", "VARCHAR(1000)");
		user.add(TERM, "emailAddress1", STRING, "email_address1", "VARCHAR(1000)");
		user.add(TERM, "emailAddress2", STRING, "email_address_2", "VARCHAR(1000)");
		user.add(TERM, "mobileEmailAddress", STRING, "mobile_email_address", "VARCHAR(1000)");
		user.add(TERM, "url", STRING, "url", "VARCHAR(1000)");
		user.add(TERM_INTL, "name", STRING, "user_name", "VARCHAR(1000)");
		user.add(TERM_INTL, "nameSyllabary", STRING, "name_syllabary", "VARCHAR(1000)");
		user.add(TERM_INTL, "nameEnglish", STRING, "name_english", "VARCHAR(1000)");
		user.add(TERM_INTL, "address", STRING, "address", "VARCHAR(1000)");
		user.recordInfo();

		EntityImpl publicGroupSet = app.entity("PublicGroupSet", "b_m_public_group_set", MODEL + "public_group.PublicGroupSet");
		publicGroupSet.add(KEY, "publicGroupSetCode", STRING, "public_group_set_code", "VARCHAR(100)");
		publicGroupSet.recordInfo();

		EntityImpl publicGroup = app.entity("PublicGroup", "b_m_public_group", MODEL + "public_group.PublicGroup");
		publicGroup.add(KEY, "publicGroupSetCode", STRING, "public_group_set_code", "VARCHAR(100)");
		publicGroup.add(KEY, "publicGroupCode", STRING, "public_group_code", "VARCHAR(100)");
		publicGroup.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		publicGroup.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		publicGroup.add(TERM_INTL, "name", STRING, "name", "VARCHAR(1000)");
		publicGroup.add(TERM_INTL, "nameSyllabary", STRING, "name_syllabary", "VARCHAR(1000)");
		publicGroup.add(TERM_INTL, "nameEnglish", STRING, "name_english", "VARCHAR(1000)");
		publicGroup.recordInfo();

		EntityImpl publicGroupVersion = app.entity("PublicGroupVersion", "b_m_public_group_version", MODEL + "public_group.PublicGroupVersion");
		publicGroupVersion.add(KEY, "publicGroupSetCode", STRING, "public_group_set_code", "VARCHAR(100)");
		publicGroupVersion.add(KEY, "versionCode", STRING, "version_code", "VARCHAR(100)");
		publicGroupVersion.add(BASE, "startDate", DATE, "start_date", "VARCHAR(30)");
		publicGroupVersion.add(BASE, "endDate", DATE, "end_date", "VARCHAR(30)");
		publicGroupVersion.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		publicGroupVersion.recordInfo();

		EntityImpl publicGroupInclusion = app.entity("PublicGroupInclusion", "b_m_public_group_inclusion", MODEL + "public_group.PublicGroupInclusion");
		publicGroupInclusion.add(KEY, "publicGroupSetCode", STRING, "public_group_set_code", "VARCHAR(100)");
		publicGroupInclusion.add(KEY, "versionCode", STRING, "version_code", "VARCHAR(100)");
		publicGroupInclusion.add(KEY, "parentPublicGroupCode", STRING, "parent_public_group_code", "VARCHAR(100)");
		publicGroupInclusion.add(KEY, "publicGroupCode", STRING, "public_group_code", "VARCHAR(100)");
		publicGroupInclusion.add(BASE, "depth", INTEGER, "depth", "DECIMAL(10)");
		publicGroupInclusion.recordInfo();

		EntityImpl publicGroupCategory = app.entity("PublicGroupCategory", "b_m_public_group_category", MODEL + "public_group.PublicGroupCategory");
		publicGroupCategory.add(KEY, "publicGroupSetCode", STRING, "public_group_set_code", "VARCHAR(100)");
		publicGroupCategory.add(KEY, "publicGroupCode", STRING, "public_group_code", "VARCHAR(100)");
		publicGroupCategory.add(KEY, "categoryClassCode", STRING, "category_class_code", "VARCHAR(100)");
		publicGroupCategory.add(KEY, "categoryCode", STRING, "category_code", "VARCHAR(100)");
		publicGroupCategory.terminable();
		publicGroupCategory.recordInfo();

		EntityImpl publicGroupAttach = app.entity("PublicGroupAttach", "b_m_public_group_attach", MODEL + "public_group.PublicGroupAttach");
		publicGroupAttach.add(KEY, "userCode", STRING, "user_code", "VARCHAR(100)");
		publicGroupAttach.add(KEY, "publicGroupSetCode", STRING, "public_group_set_code", "VARCHAR(100)");
		publicGroupAttach.add(KEY, "publicGroupCode", STRING, "public_group_code", "VARCHAR(100)");
		publicGroupAttach.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		publicGroupAttach.terminable();
		publicGroupAttach.recordInfo();

		EntityImpl privateGroup = app.entity("PrivateGroup", "b_m_private_group", MODEL + "private_group.PrivateGroup");
		privateGroup.add(KEY, "ownerCode", STRING, "owner_code", "VARCHAR(100)");
		privateGroup.add(KEY, "privateGroupCode", STRING, "private_group_code", "VARCHAR(100)");
		privateGroup.add(BASE, "name", STRING, "name", "VARCHAR(1000)");
		privateGroup.add(BASE, "nameSyllabary", STRING, "name_syllabary", "VARCHAR(1000)");
		privateGroup.add(BASE, "nameEnglish", STRING, "name_english", "VARCHAR(1000)");
		privateGroup.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		privateGroup.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		privateGroup.recordInfo();

		EntityImpl privateGroupAttach = app.entity("PrivateGroupAttach", "b_m_private_group_attach", MODEL + "private_group.PrivateGroupAttach");
		privateGroupAttach.add(KEY, "ownerCode", STRING, "owner_code", "VARCHAR(100)");
		privateGroupAttach.add(KEY, "privateGroupCode", STRING, "private_group_code", "VARCHAR(100)");
		privateGroupAttach.add(KEY, "userCode", STRING, "user_code", "VARCHAR(100)");
		privateGroupAttach.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		privateGroupAttach.recordInfo();

		EntityImpl categoryDetail = app.entity("CategoryDetail", "b_m_category_detail", MODEL + "category.CategoryDetail");
		categoryDetail.add(KEY, "categoryClassCode", STRING, "category_class_code", "VARCHAR(100)");
		categoryDetail.add(KEY, "categoryCode", STRING, "category_code", "VARCHAR(100)");
		categoryDetail.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		categoryDetail.add(INTL, "name", STRING, "name", "VARCHAR(1000)");
		categoryDetail.recordInfo();

		EntityImpl item = app.entity("Item", "b_m_item", MODEL + "item.Item");
		item.add(KEY, "itemCode", STRING, "item_code", "VARCHAR(100)");
		item.add(BASE, "productModelCode", STRING, "product_model_code", "VARCHAR(1000)");
		item.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		item.add(TERM, "salesUnitPrice", "java.lang.Double", "sales_unit_price", "DECIMAL(20,4)");
		item.add(TERM, "purchaseUnitPrice", "java.lang.Double", "purchase_unit_price", "DECIMAL(20,4)");
		item.add(TERM_INTL, "itemName", STRING, "item_name", "VARCHAR(1000)");
		item.add(TERM_INTL, "itemCaption", STRING, "item_caption", "VARCHAR(1000)");
		item.recordInfo();

		EntityImpl itemCatalogue = app.entity("ItemCatalogue", "b_m_item_catalogue", MODEL + "item.ItemCatalogue");
		itemCatalogue.add(KEY, "itemCode", STRING, "item_code", "VARCHAR(100)");
		itemCatalogue.add(KEY, "itemCatalogueCode", STRING, "item_catalogue_code", "VARCHAR(100)");
		itemCatalogue.add(BASE, "mediaCls", INTEGER, "media_cls", "DECIMAL(10)");
		itemCatalogue.add(BASE, "media", STRING, "media", "VARCHAR(1000)");
		itemCatalogue.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		itemCatalogue.add(BASE, "SortKey", INTEGER, "sort_key", "DECIMAL(10)");
		itemCatalogue.recordInfo();

		EntityImpl itemAttribute = app.entity("ItemAttribute", "b_m_item_attribute", MODEL + "item.ItemAttribute");
		itemAttribute.add(KEY, "itemCode", STRING, "item_code", "VARCHAR(100)");
		itemAttribute.add(KEY, "templateCode", STRING, "template_code", "VARCHAR(100)");
		itemAttribute.add(KEY, "templateDetailCode", STRING, "template_detail_code", "VARCHAR(100)");
		itemAttribute.add(BASE, "numberValue", "java.lang.Double", "number_value", "DECIMAL(20,4)");
		itemAttribute.add(INTL, "stringValue", STRING, "string_value", "VARCHAR(1000)");
		itemAttribute.recordInfo();

		EntityImpl itemCategoryType = app.entity("ItemCategoryType", "b_m_item_category_type", MODEL + "item_category.ItemCategoryType");
		itemCategoryType.add(KEY, "itemCategoryTypeCode", STRING, "item_category_type_code", "VARCHAR(100)");
		itemCategoryType.recordInfo();

		EntityImpl itemCategory = app.entity("ItemCategory", "b_m_item_category", MODEL + "item_category.ItemCategory");
		itemCategory.add(KEY, "itemCategoryTypeCode", STRING, "item_category_type_code", "VARCHAR(100)");
		itemCategory.add(KEY, "itemCategoryCode", STRING, "item_category_code", "VARCHAR(100)");
		itemCategory.add(BASE, "parentItemCategoryCode", STRING, "parent_item_category_code", "VARCHAR(1000)");
		itemCategory.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		itemCategory.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		itemCategory.add(INTL, "itemCategoryName", STRING, "item_category_name", "VARCHAR(1000)");
		itemCategory.recordInfo();

		EntityImpl itemAttach = app.entity("ItemAttach", "b_m_item_attach", MODEL + "item_category.ItemAttach");
		itemAttach.add(KEY, "itemCategoryTypeCode", STRING, "item_category_type_code", "VARCHAR(100)");
		itemAttach.add(KEY, "itemCategoryCode", STRING, "item_category_code", "VARCHAR(100)");
		itemAttach.add(KEY, "itemCode", STRING, "item_code", "VARCHAR(100)");
		itemAttach.recordInfo();

		EntityImpl itemTemplate = app.entity("ItemTemplate", "b_m_item_template", MODEL + "item_template.ItemTemplate");
		itemTemplate.add(KEY, "templateCode", STRING, "template_code", "VARCHAR(100)");
		itemTemplate.add(BASE, "templateName", STRING, "template_name", "VARCHAR(1000)");
		itemTemplate.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		itemTemplate.recordInfo();

		EntityImpl itemTemplateDetail = app.entity("ItemTemplateDetail", "b_m_item_template_detail", MODEL + "item_template.ItemTemplateDetail");
		itemTemplateDetail.add(KEY, "templateCode", STRING, "template_code", "VARCHAR(100)");
		itemTemplateDetail.add(KEY, "templateDetailCode", STRING, "template_detail_code", "VARCHAR(100)");
		itemTemplateDetail.add(BASE, "dataType", INTEGER, "data_type", "DECIMAL(10)");
		itemTemplateDetail.add(BASE, "sortKey", INTEGER, "sort_key", "DECIMAL(10)");
		itemTemplateDetail.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		itemTemplateDetail.add(INTL, "templateDetailName", STRING, "template_detail_name", "VARCHAR(1000)");
		itemTemplateDetail.recordInfo();

		EntityImpl unit = app.entity("Unit", "b_m_unit_b", MODEL + "unit.Unit");
		unit.add(KEY, "unitCode", STRING, "unit_cd", "VARCHAR(100)");
		unit.add(BASE, "unitName", STRING, "unit_name", "VARCHAR(1000)");
		unit.recordInfo();

		EntityImpl deal = app.entity("Deal", "b_m_deal", MODEL + "deal.Deal");
		deal.add(KEY, "customerCompanyCode", STRING, "customer_company_code", "VARCHAR(100)");
		deal.add(KEY, "customerDepartmentCode", STRING, "customer_department_code", "VARCHAR(100)");
		deal.add(KEY, "dealCode", STRING, "deal_code", "VARCHAR(100)");
		deal.add(BASE, "dealName", STRING, "deal_name", "VARCHAR(1000)");
		deal.add(BASE, "dealType", INTEGER, "deal_type", "DECIMAL(10)");
		deal.add(BASE, "currencyCode", STRING, "currency_code", "VARCHAR(1000)");
		deal.add(BASE, "notes", STRING, "notes", "VARCHAR(1000)");
		deal.add(TERM, "unitPrice", "java.lang.Double", "unit_price", "DECIMAL(20,4)");
		deal.recordInfo();

		EntityImpl dealDetail = app.entity("DealDetail", "b_m_deal_detail", MODEL + "deal.DealDetail");
		dealDetail.add(KEY, "customerCompanyCode", STRING, "customer_company_code", "VARCHAR(100)");
		dealDetail.add(KEY, "customerDepartmentCode", STRING, "customer_department_code", "VARCHAR(100)");
		dealDetail.add(KEY, "dealCode", STRING, "deal_code", "VARCHAR(100)");
		dealDetail.add(KEY, "itemCode", STRING, "item_code", "VARCHAR(100)");
		dealDetail.add(TERM, "unitCode", STRING, "unit_code", "VARCHAR(1000)");
		dealDetail.add(TERM, "amount", INTEGER, "amount", "DECIMAL(10)");
		dealDetail.add(TERM, "unitPrice", "java.lang.Double", "unit_price", "DECIMAL(20,4)");
		dealDetail.recordInfo();

		EntityImpl dealerDepartment = app.entity("DealerDepartment", "b_m_dealer_department", MODEL + "deal.DealerDepartment");
		dealerDepartment.add(KEY, "customerCompanyCode", STRING, "customer_company_code", "VARCHAR(100)");
		dealerDepartment.add(KEY, "customerDepartmentCode", STRING, "customer_department_code", "VARCHAR(100)");
		dealerDepartment.add(KEY, "dealCode", STRING, "deal_code", "VARCHAR(100)");
		dealerDepartment.add(KEY, "companyCode", STRING, "company_code", "VARCHAR(100)");
		dealerDepartment.add(KEY, "departmentCode", STRING, "department_code", "VARCHAR(100)");
		dealerDepartment.recordInfo();

		EntityImpl dealerPublicGroup = app.entity("DealerPublicGroup", "b_m_dealer_public_group", MODEL + "deal.DealerPublicGroup");
		dealerPublicGroup.add(KEY, "customerCompanyCode", STRING, "customer_company_code", "VARCHAR(100)");
		dealerPublicGroup.add(KEY, "customerDepartmentCode", STRING, "customer_department_code", "VARCHAR(100)");
		dealerPublicGroup.add(KEY, "dealCode", STRING, "deal_code", "VARCHAR(100)");
		dealerPublicGroup.add(KEY, "publicGroupSetCode", STRING, "public_group_set_code", "VARCHAR(100)");
		dealerPublicGroup.add(KEY, "publicGroupCode", STRING, "public_group_code", "VARCHAR(100)");
		dealerPublicGroup.recordInfo();

		EntityImpl dealerRole = app.entity("DealerRole", "b_m_dealer_role", MODEL + "deal.DealerRole");
		dealerRole.add(KEY, "customerCompanyCode", STRING, "customer_company_code", "VARCHAR(100)");
		dealerRole.add(KEY, "customerDepartmentCode", STRING, "customer_department_code", "VARCHAR(100)");
		dealerRole.add(KEY, "dealCode", STRING, "deal_code", "VARCHAR(100)");
		dealerRole.add(KEY, "roleId", STRING, "role_id", "VARCHAR(100)");
		dealerRole.recordInfo();
	}

	public Application getApplication(String name) {
		return (Application) applications.get(name);
	}

	/** one application: its entities, and their tables and models under the same names */
	static class ApplicationImpl implements Application {
		private final String name;
		private final Map entities = new HashMap();
		private final Map tables = new HashMap();
		private final Map models = new HashMap();

		ApplicationImpl(String name) {
			this.name = name;
		}

		/** an entity whose tables are named table, table_t, table_i and table_ti and whose classes are classPrefix + MapperImpl etc. */
		EntityImpl entity(String entityName, String table, String classPrefix) {
			EntityImpl entity = new EntityImpl(this, entityName, table, classPrefix);
			entities.put(entityName, entity);
			// tables are looked up as "application.entity" (TableConfigUtil.getTable)
			tables.put(name + "." + entityName, entity.table);
			models.put(entityName, entity.model);
			return entity;
		}

		public String getName() {
			return name;
		}

		public Map getEntities() {
			return entities;
		}

		public Map getExtendedEntities() {
			return Collections.EMPTY_MAP;
		}

		public Map getRelationships() {
			return Collections.EMPTY_MAP;
		}

		public Map getTables() {
			return tables;
		}

		public Map getExtendedTables() {
			return Collections.EMPTY_MAP;
		}

		public Map getModels() {
			return models;
		}

		public Map getExtendedModels() {
			return Collections.EMPTY_MAP;
		}
	}

	static class EntityImpl implements Entity {
		private final Application application;
		private final String name;
		private final Map attributes = new LinkedHashMap();
		private final List keys = new ArrayList();
		private final TableImpl table;
		private final ModelImpl model;
		private UpdateInfo updateInfo = null;
		private boolean terminable, international, terminableInternational;

		EntityImpl(Application application, String name, String table, String classPrefix) {
			this.application = application;
			this.name = name;
			this.table = new TableImpl(this, table);
			this.model = new ModelImpl(this, classPrefix);
		}

		/** adds an attribute of the given part, its property type and its column */
		AttributeImpl add(int part, String attributeName, String javaType, String columnName, String columnType) {
			AttributeImpl attribute = new AttributeImpl(this, attributeName, javaType, part == TERM || part == TERM_INTL,
					part == INTL || part == TERM_INTL, part != KEY);
			attributes.put(attributeName, attribute);
			model.properties.put(attributeName, new ColumnImpl(attribute, javaType));
			table.columns.put(attributeName, new ColumnImpl(attribute, columnType));
			ColumnImpl mapping = new ColumnImpl(attribute, columnName);
			if (part == KEY) {
				keys.add(attribute);
				// every table carries the key columns
				table.base.columnMappings.put(attributeName, mapping);
				table.terminable.columnMappings.put(attributeName, mapping);
				table.international.columnMappings.put(attributeName, mapping);
				table.terminableInternational.columnMappings.put(attributeName, mapping);
			} else if (part == BASE) {
				table.base.columnMappings.put(attributeName, mapping);
			} else if (part == TERM) {
				terminable = true;
				table.terminable.columnMappings.put(attributeName, mapping);
			} else if (part == INTL) {
				international = true;
				table.international.columnMappings.put(attributeName, mapping);
			} else {
				terminable = true;
				terminableInternational = true;
				table.terminableInternational.columnMappings.put(attributeName, mapping);
			}
			return attribute;
		}

		/** names the terminable international table otherwise than table_ti */
		void terminableInternationalTable(String name) {
			table.terminableInternational.name = name;
		}

		/** marks an entity kept per term that has no attributes of its own in that part */
		void terminable() {
			terminable = true;
		}

		/** the record user and record date, set by the mapper on every insert and update */
		void recordInfo() {
			final Attribute user = add(BASE, "recordUserCode", STRING, "record_user_cd", "VARCHAR(100)");
			final Attribute date = add(BASE, "recordDate", DATE, "record_date", "VARCHAR(30)");
			updateInfo = new UpdateInfo() {
				public Attribute getUpdateUser() {
					return user;
				}

				public Attribute getUpdateTimestamp() {
					return date;
				}
			};
		}

		public Application getApplication() {
			return application;
		}

		public Map getAttributes() {
			return attributes;
		}

		public String getName() {
			return name;
		}

		public Attribute[] getPrimaryKeys() {
			return (Attribute[]) keys.toArray(new Attribute[keys.size()]);
		}

		public UpdateInfo getUpdateInfo() {
			return updateInfo;
		}

		public boolean isTerminable() {
			return terminable;
		}

		public boolean isInternational() {
			return international;
		}

		public boolean isTerminableInternational() {
			return terminableInternational;
		}

		public Map getExtendedEntities() {
			return Collections.EMPTY_MAP;
		}

		public Table getTable() {
			return table;
		}

		public Model getModel() {
			return model;
		}

		public Map getSourceRelationships() {
			return Collections.EMPTY_MAP;
		}

		public Map getTargetRelationships() {
			return Collections.EMPTY_MAP;
		}

		public Map getReferedRelationships() {
			return Collections.EMPTY_MAP;
		}
	}

	static class AttributeImpl implements Attribute {
		private final Entity entity;
		private final String name;
		private final AttributeType type;
		private final boolean terminable, international, nullAcceptable;

		AttributeImpl(Entity entity, String name, String javaType, boolean terminable, boolean international,
				boolean nullAcceptable) {
			this.entity = entity;
			this.name = name;
			this.type = STRING.equals(javaType) ? AttributeType.STRING
					: DATE.equals(javaType) ? AttributeType.DATE : AttributeType.DECIMAL;
			this.terminable = terminable;
			this.international = international;
			this.nullAcceptable = nullAcceptable;
		}

		public String getName() {
			return name;
		}

		public AttributeType getType() {
			return type;
		}

		public boolean isTerminable() {
			return terminable;
		}

		public boolean isInternational() {
			return international;
		}

		public boolean isNullAcceptable() {
			return nullAcceptable;
		}

		public Entity getEntity() {
			return entity;
		}

		public ExtendedEntity getExtendedEntity() {
			return null;
		}
	}

	/** an attribute with a text: the column type (Column), the column name (ColumnMapping) or the Java type (Property) */
	static class ColumnImpl implements Column, ColumnMapping, Property {
		private final Attribute attribute;
		private final String text;

		ColumnImpl(Attribute attribute, String text) {
			this.attribute = attribute;
			this.text = text;
		}

		public Attribute getAttribute() {
			return attribute;
		}

		public String getType() {
			return text;
		}

		public String getName() {
			return text;
		}
	}

	static class TableImpl implements Table {
		private final Entity entity;
		private final Map columns = new HashMap();
		private final PartTable base, terminable, international, terminableInternational;

		TableImpl(Entity entity, String name) {
			this.entity = entity;
			base = new PartTable(this, name);
			terminable = new PartTable(this, name + "_t");
			international = new PartTable(this, name + "_i");
			terminableInternational = new PartTable(this, name + "_ti");
		}

		public Application getApplication() {
			return entity.getApplication();
		}

		public Entity getEntity() {
			return entity;
		}

		public Map getColumns() {
			return columns;
		}

		public BaseTable getBaseTable() {
			return base;
		}

		public InternationalTable getInternationalTable() {
			return entity.isInternational() ? international : null;
		}

		public TerminableTable getTerminableTable() {
			return entity.isTerminable() ? terminable : null;
		}

		public TerminableInternationalTable getTerminableInternationalTable() {
			return entity.isTerminableInternational() ? terminableInternational : null;
		}
	}

	/** one of an entity's tables; the term and locale columns have the same names in each */
	static class PartTable implements BaseTable, TerminableTable, InternationalTable, TerminableInternationalTable {
		private final Table table;
		private String name;
		private final Map columnMappings = new LinkedHashMap();

		PartTable(Table table, String name) {
			this.table = table;
			this.name = name;
		}

		public Table getTable() {
			return table;
		}

		public String getName() {
			return name;
		}

		public Map getColumnMappings() {
			return columnMappings;
		}

		public String getTermColumnName() {
			return "term_cd";
		}

		public String getStartDateColumnName() {
			return "start_date";
		}

		public String getEndDateColumnName() {
			return "end_date";
		}

		public String getLocaleColumnName() {
			return "locale_id";
		}
	}

	static class ModelImpl implements Model {
		private final Entity entity;
		private final String classPrefix;
		private final Map properties = new HashMap();

		ModelImpl(Entity entity, String classPrefix) {
			this.entity = entity;
			this.classPrefix = classPrefix;
		}

		public Application getApplication() {
			return entity.getApplication();
		}

		public Entity getEntity() {
			return entity;
		}

		public Map getProperties() {
			return properties;
		}

		public String getMapperClassName() {
			return classPrefix + "MapperImpl";
		}

		public BaseModel getBaseModel() {
			return new PartModel(this, classPrefix + "BaseModelImpl");
		}

		public InternationalModel getInternationalModel() {
			return entity.isInternational() ? new PartModel(this, classPrefix + "InternationalModelImpl") : null;
		}

		public TerminableModel getTerminableModel() {
			return entity.isTerminable() ? new PartModel(this, classPrefix + "TerminableModelImpl") : null;
		}

		public TerminableInternationalModel getTerminableInternationalModel() {
			return entity.isTerminableInternational()
					? new PartModel(this, classPrefix + "TerminableInternationalModelImpl")
					: null;
		}
	}

	static class PartModel implements BaseModel, TerminableModel, InternationalModel, TerminableInternationalModel {
		private final Model model;
		private final String className;

		PartModel(Model model, String className) {
			this.model = model;
			this.className = className;
		}

		public Model getModel() {
			return model;
		}

		public String getClassName() {
			return className;
		}
	}
}
