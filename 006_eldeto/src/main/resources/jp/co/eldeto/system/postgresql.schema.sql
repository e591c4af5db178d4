-- The platform's tables (006, PostgreSQL): the data stores, then the message texts of MessageManager.
-- The data store tables of the company and user kinds (PostgreSQL), as ConfigurationImpl names them:
-- per entity a base table, and where it has such attributes a terminable (_t), international (_i)
-- and terminable international (_ti) table; every table carries the entity's key columns. Dates are
-- kept as text (the data store compares them as text).

-- Company
CREATE TABLE b_m_company (
  company_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (company_code)
);

-- Department
CREATE TABLE b_m_department (
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  notes VARCHAR(1000),
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (company_code, department_code)
);
CREATE TABLE b_m_department_t (
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  telephone_number VARCHAR(1000),
  fax_number VARCHAR(1000),
  extension_number VARCHAR(1000),
  extension_fax_number VARCHAR(1000),
  country_code VARCHAR(1000),
  zip_code VARCHAR(1000),
  email_address_1 VARCHAR(1000),
  email_address_2 VARCHAR(1000),
  url VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (company_code, department_code, term_cd)
);
CREATE TABLE b_m_department_ti (
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  name VARCHAR(1000),
  name_syllabary VARCHAR(1000),
  name_english VARCHAR(1000),
  address_1 VARCHAR(1000),
  address_2 VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (company_code, department_code, term_cd, locale_id)
);

-- CompanyVersion
CREATE TABLE b_m_company_version (
  company_code VARCHAR(100) NOT NULL,
  version_code VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (company_code, version_code)
);

-- CompanyPost
CREATE TABLE b_m_company_post (
  company_code VARCHAR(100) NOT NULL,
  post_code VARCHAR(100) NOT NULL,
  notes VARCHAR(1000),
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (company_code, post_code)
);
CREATE TABLE b_m_company_post_t (
  company_code VARCHAR(100) NOT NULL,
  post_code VARCHAR(100) NOT NULL,
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (company_code, post_code, term_cd)
);
CREATE TABLE b_m_company_post_ti (
  company_code VARCHAR(100) NOT NULL,
  post_code VARCHAR(100) NOT NULL,
  name VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (company_code, post_code, term_cd, locale_id)
);

-- DepartmentAttach
CREATE TABLE b_m_department_attach (
  user_code VARCHAR(100) NOT NULL,
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (user_code, company_code, department_code)
);
CREATE TABLE b_m_department_attach_t (
  user_code VARCHAR(100) NOT NULL,
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  post_code VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (user_code, company_code, department_code, term_cd)
);

-- DepartmentMain
CREATE TABLE b_m_department_main (
  user_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (user_code)
);
CREATE TABLE b_m_department_main_t (
  user_code VARCHAR(100) NOT NULL,
  company_code VARCHAR(1000),
  department_code VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (user_code, term_cd)
);

-- DepartmentInclusion
CREATE TABLE b_m_department_inclusion (
  company_code VARCHAR(100) NOT NULL,
  version_code VARCHAR(100) NOT NULL,
  parent_department_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  depth DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (company_code, version_code, parent_department_code, department_code)
);

-- CompanyCategory
CREATE TABLE b_m_company_category (
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  category_class_code VARCHAR(100) NOT NULL,
  category_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (company_code, department_code, category_class_code, category_code)
);
CREATE TABLE b_m_company_category_t (
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  category_class_code VARCHAR(100) NOT NULL,
  category_code VARCHAR(100) NOT NULL,
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (company_code, department_code, category_class_code, category_code, term_cd)
);

-- User
CREATE TABLE b_m_user (
  user_cd VARCHAR(100) NOT NULL,
  account_flag VARCHAR(1000),
  notes VARCHAR(1000),
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (user_cd)
);
CREATE TABLE b_m_user_t (
  user_cd VARCHAR(100) NOT NULL,
  telephone_number VARCHAR(1000),
  mobile_number VARCHAR(1000),
  fax_number VARCHAR(1000),
  extension_number VARCHAR(1000),
  extension_fax_number VARCHAR(1000),
  country_code VARCHAR(1000),
  zip_code VARCHAR(1000),
  email_address1 VARCHAR(1000),
  email_address_2 VARCHAR(1000),
  mobile_email_address VARCHAR(1000),
  url VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (user_cd, term_cd)
);
CREATE TABLE b_m_user_t_i (
  user_cd VARCHAR(100) NOT NULL,
  user_name VARCHAR(1000),
  name_syllabary VARCHAR(1000),
  name_english VARCHAR(1000),
  address VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (user_cd, term_cd, locale_id)
);

-- The data store tables of the other kinds (public and private groups, categories, items, item
-- categories and templates, units, deals), in the same form; then the currency tables.

-- PublicGroupSet
CREATE TABLE b_m_public_group_set (
  public_group_set_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (public_group_set_code)
);

-- PublicGroup
CREATE TABLE b_m_public_group (
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  notes VARCHAR(1000),
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (public_group_set_code, public_group_code)
);
CREATE TABLE b_m_public_group_t (
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (public_group_set_code, public_group_code, term_cd)
);
CREATE TABLE b_m_public_group_ti (
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  name VARCHAR(1000),
  name_syllabary VARCHAR(1000),
  name_english VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (public_group_set_code, public_group_code, term_cd, locale_id)
);

-- PublicGroupVersion
CREATE TABLE b_m_public_group_version (
  public_group_set_code VARCHAR(100) NOT NULL,
  version_code VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (public_group_set_code, version_code)
);

-- PublicGroupInclusion
CREATE TABLE b_m_public_group_inclusion (
  public_group_set_code VARCHAR(100) NOT NULL,
  version_code VARCHAR(100) NOT NULL,
  parent_public_group_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  depth DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (public_group_set_code, version_code, parent_public_group_code, public_group_code)
);

-- PublicGroupCategory
CREATE TABLE b_m_public_group_category (
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  category_class_code VARCHAR(100) NOT NULL,
  category_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (public_group_set_code, public_group_code, category_class_code, category_code)
);
CREATE TABLE b_m_public_group_category_t (
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  category_class_code VARCHAR(100) NOT NULL,
  category_code VARCHAR(100) NOT NULL,
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (public_group_set_code, public_group_code, category_class_code, category_code, term_cd)
);

-- PublicGroupAttach
CREATE TABLE b_m_public_group_attach (
  user_code VARCHAR(100) NOT NULL,
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (user_code, public_group_set_code, public_group_code)
);
CREATE TABLE b_m_public_group_attach_t (
  user_code VARCHAR(100) NOT NULL,
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (user_code, public_group_set_code, public_group_code, term_cd)
);
-- PrivateGroup
CREATE TABLE b_m_private_group (
  owner_code VARCHAR(100) NOT NULL,
  private_group_code VARCHAR(100) NOT NULL,
  name VARCHAR(1000),
  name_syllabary VARCHAR(1000),
  name_english VARCHAR(1000),
  notes VARCHAR(1000),
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (owner_code, private_group_code)
);

-- PrivateGroupAttach
CREATE TABLE b_m_private_group_attach (
  owner_code VARCHAR(100) NOT NULL,
  private_group_code VARCHAR(100) NOT NULL,
  user_code VARCHAR(100) NOT NULL,
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (owner_code, private_group_code, user_code)
);

-- CategoryDetail
CREATE TABLE b_m_category_detail (
  category_class_code VARCHAR(100) NOT NULL,
  category_code VARCHAR(100) NOT NULL,
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (category_class_code, category_code)
);
CREATE TABLE b_m_category_detail_i (
  category_class_code VARCHAR(100) NOT NULL,
  category_code VARCHAR(100) NOT NULL,
  name VARCHAR(1000),
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (category_class_code, category_code, locale_id)
);

-- Item
CREATE TABLE b_m_item (
  item_code VARCHAR(100) NOT NULL,
  product_model_code VARCHAR(1000),
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (item_code)
);
CREATE TABLE b_m_item_t (
  item_code VARCHAR(100) NOT NULL,
  sales_unit_price DECIMAL(20,4),
  purchase_unit_price DECIMAL(20,4),
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (item_code, term_cd)
);
CREATE TABLE b_m_item_ti (
  item_code VARCHAR(100) NOT NULL,
  item_name VARCHAR(1000),
  item_caption VARCHAR(1000),
  term_cd VARCHAR(100) NOT NULL,
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (item_code, term_cd, locale_id)
);

-- ItemCatalogue
CREATE TABLE b_m_item_catalogue (
  item_code VARCHAR(100) NOT NULL,
  item_catalogue_code VARCHAR(100) NOT NULL,
  media_cls DECIMAL(10),
  media VARCHAR(1000),
  notes VARCHAR(1000),
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (item_code, item_catalogue_code)
);

-- ItemAttribute
CREATE TABLE b_m_item_attribute (
  item_code VARCHAR(100) NOT NULL,
  template_code VARCHAR(100) NOT NULL,
  template_detail_code VARCHAR(100) NOT NULL,
  number_value DECIMAL(20,4),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (item_code, template_code, template_detail_code)
);
CREATE TABLE b_m_item_attribute_i (
  item_code VARCHAR(100) NOT NULL,
  template_code VARCHAR(100) NOT NULL,
  template_detail_code VARCHAR(100) NOT NULL,
  string_value VARCHAR(1000),
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (item_code, template_code, template_detail_code, locale_id)
);

-- ItemCategoryType
CREATE TABLE b_m_item_category_type (
  item_category_type_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (item_category_type_code)
);

-- ItemCategory
CREATE TABLE b_m_item_category (
  item_category_type_code VARCHAR(100) NOT NULL,
  item_category_code VARCHAR(100) NOT NULL,
  parent_item_category_code VARCHAR(1000),
  notes VARCHAR(1000),
  sort_key DECIMAL(10),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (item_category_type_code, item_category_code)
);
CREATE TABLE b_m_item_category_i (
  item_category_type_code VARCHAR(100) NOT NULL,
  item_category_code VARCHAR(100) NOT NULL,
  item_category_name VARCHAR(1000),
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (item_category_type_code, item_category_code, locale_id)
);

-- ItemAttach
CREATE TABLE b_m_item_attach (
  item_category_type_code VARCHAR(100) NOT NULL,
  item_category_code VARCHAR(100) NOT NULL,
  item_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (item_category_type_code, item_category_code, item_code)
);

-- ItemTemplate
CREATE TABLE b_m_item_template (
  template_code VARCHAR(100) NOT NULL,
  template_name VARCHAR(1000),
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (template_code)
);

-- ItemTemplateDetail
CREATE TABLE b_m_item_template_detail (
  template_code VARCHAR(100) NOT NULL,
  template_detail_code VARCHAR(100) NOT NULL,
  data_type DECIMAL(10),
  sort_key DECIMAL(10),
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (template_code, template_detail_code)
);
CREATE TABLE b_m_item_template_detail_i (
  template_code VARCHAR(100) NOT NULL,
  template_detail_code VARCHAR(100) NOT NULL,
  template_detail_name VARCHAR(1000),
  locale_id VARCHAR(50) NOT NULL,
  PRIMARY KEY (template_code, template_detail_code, locale_id)
);

-- Unit
CREATE TABLE b_m_unit_b (
  unit_cd VARCHAR(100) NOT NULL,
  unit_name VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (unit_cd)
);

-- Deal
CREATE TABLE b_m_deal (
  customer_company_code VARCHAR(100) NOT NULL,
  customer_department_code VARCHAR(100) NOT NULL,
  deal_code VARCHAR(100) NOT NULL,
  deal_name VARCHAR(1000),
  deal_type DECIMAL(10),
  currency_code VARCHAR(1000),
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (customer_company_code, customer_department_code, deal_code)
);
CREATE TABLE b_m_deal_t (
  customer_company_code VARCHAR(100) NOT NULL,
  customer_department_code VARCHAR(100) NOT NULL,
  deal_code VARCHAR(100) NOT NULL,
  unit_price DECIMAL(20,4),
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (customer_company_code, customer_department_code, deal_code, term_cd)
);

-- DealDetail
CREATE TABLE b_m_deal_detail (
  customer_company_code VARCHAR(100) NOT NULL,
  customer_department_code VARCHAR(100) NOT NULL,
  deal_code VARCHAR(100) NOT NULL,
  item_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (customer_company_code, customer_department_code, deal_code, item_code)
);
CREATE TABLE b_m_deal_detail_t (
  customer_company_code VARCHAR(100) NOT NULL,
  customer_department_code VARCHAR(100) NOT NULL,
  deal_code VARCHAR(100) NOT NULL,
  item_code VARCHAR(100) NOT NULL,
  unit_code VARCHAR(1000),
  amount DECIMAL(10),
  unit_price DECIMAL(20,4),
  term_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  PRIMARY KEY (customer_company_code, customer_department_code, deal_code, item_code, term_cd)
);

-- DealerDepartment
CREATE TABLE b_m_dealer_department (
  customer_company_code VARCHAR(100) NOT NULL,
  customer_department_code VARCHAR(100) NOT NULL,
  deal_code VARCHAR(100) NOT NULL,
  company_code VARCHAR(100) NOT NULL,
  department_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (customer_company_code, customer_department_code, deal_code, company_code, department_code)
);

-- DealerPublicGroup
CREATE TABLE b_m_dealer_public_group (
  customer_company_code VARCHAR(100) NOT NULL,
  customer_department_code VARCHAR(100) NOT NULL,
  deal_code VARCHAR(100) NOT NULL,
  public_group_set_code VARCHAR(100) NOT NULL,
  public_group_code VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (customer_company_code, customer_department_code, deal_code, public_group_set_code, public_group_code)
);

-- DealerRole
CREATE TABLE b_m_dealer_role (
  customer_company_code VARCHAR(100) NOT NULL,
  customer_department_code VARCHAR(100) NOT NULL,
  deal_code VARCHAR(100) NOT NULL,
  role_id VARCHAR(100) NOT NULL,
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (customer_company_code, customer_department_code, deal_code, role_id)
);
-- Currency (read by CurrencySelector with these fixed names; no data store entity)
CREATE TABLE b_m_system_currency_b (
  currency_cd VARCHAR(100) NOT NULL,
  PRIMARY KEY (currency_cd)
);
CREATE TABLE b_m_currency_b (
  currency_cd VARCHAR(100) NOT NULL,
  PRIMARY KEY (currency_cd)
);
CREATE TABLE b_m_currency_i (
  currency_cd VARCHAR(100) NOT NULL,
  locale_id VARCHAR(50) NOT NULL,
  currency_name VARCHAR(1000),
  PRIMARY KEY (currency_cd, locale_id)
);
-- the installation's system currency (CurrencySelector requires exactly one row), listed as a currency too
INSERT INTO b_m_system_currency_b (currency_cd) VALUES ('JPY');
INSERT INTO b_m_currency_b (currency_cd) VALUES ('JPY');

-- ImageIconManager: the icons of the login group (login_type "group") and of its users (login_type "user", user_cd)
CREATE TABLE b_m_image_icon (
  image_icon_cd VARCHAR(100) NOT NULL,
  login_type VARCHAR(10),
  user_cd VARCHAR(100),
  src VARCHAR(1000),
  sort_key DECIMAL(10),
  record_date VARCHAR(30),
  PRIMARY KEY (image_icon_cd)
);

-- PasswordReminderAccessorImpl: the reminder's settings, one row (enable_flag "0": on; here off), and its mail per
-- locale (%url and %limit: the reset link and its expiry)
CREATE TABLE b_m_password_reminder_info (
  id VARCHAR(100) NOT NULL,
  enable_flag VARCHAR(1) NOT NULL,
  url_limit_days VARCHAR(10),
  url_limit_date_format VARCHAR(100),
  program_path VARCHAR(1000),
  mail_from VARCHAR(1000),
  mail_reply_to VARCHAR(1000),
  mail_cc VARCHAR(4000),
  mail_bcc VARCHAR(4000),
  PRIMARY KEY (id)
);
INSERT INTO b_m_password_reminder_info (id, enable_flag, url_limit_days, url_limit_date_format, program_path, mail_from,
  mail_reply_to, mail_cc, mail_bcc) VALUES ('default', '1', '7', 'yyyy/MM/dd HH:mm', '', '', '', '', '');
CREATE TABLE b_m_password_reminder_mail (
  locale_id VARCHAR(50) NOT NULL,
  mail_title VARCHAR(1000),
  mail_template VARCHAR(4000),
  PRIMARY KEY (locale_id)
);
INSERT INTO b_m_password_reminder_mail (locale_id, mail_title, mail_template) VALUES
  ('ja', 'Password reminder', '%url (%limit)'), ('en', 'Password reminder', '%url (%limit)');

-- 003's web-service access rights: the operations (StandardWSAccessAccessor) and the roles that may call them; the
-- selection "ws-access" (WSAccessPermissionSelector) joins them to the accounts' roles on a date (dates as text) and
-- to the roles that summary roles include
CREATE TABLE b_m_ws_access_b (
  ws_name VARCHAR(200) NOT NULL,
  ws_operation VARCHAR(200) NOT NULL,
  notes VARCHAR(1000),
  PRIMARY KEY (ws_name, ws_operation)
);
CREATE TABLE b_m_ws_access_role_b (
  ws_name VARCHAR(200) NOT NULL,
  ws_operation VARCHAR(200) NOT NULL,
  role_id VARCHAR(100) NOT NULL,
  PRIMARY KEY (ws_name, ws_operation, role_id)
);
CREATE TABLE b_m_account_role_b (
  user_id VARCHAR(100) NOT NULL,
  role_id VARCHAR(100) NOT NULL,
  valid_start_date VARCHAR(30),
  valid_end_date VARCHAR(30),
  PRIMARY KEY (user_id, role_id)
);
CREATE TABLE b_m_role_summary_b (
  role_id VARCHAR(100) NOT NULL,
  summary_role_id VARCHAR(100) NOT NULL,
  PRIMARY KEY (role_id, summary_role_id)
);

-- MessageManager: a login group's own texts for the messages of conf/message (rows with enable_flg 1 replace them)
CREATE TABLE b_m_message_customize (
  message_id VARCHAR(200) NOT NULL,
  locale_id VARCHAR(50) NOT NULL,
  message VARCHAR(4000),
  enable_flg DECIMAL(1) NOT NULL,
  PRIMARY KEY (message_id, locale_id)
);

-- LoginBlockControllerImpl: the login blockage of the login group's users, one row of the blockage id it writes
-- (blockage_flag "1": blocked, "0": not); isBlockaded reads the row, blockade and release update it
CREATE TABLE b_m_login_blockage (
  blockage_id VARCHAR(100) NOT NULL,
  blockage_flag VARCHAR(1) NOT NULL,
  record_date VARCHAR(30),
  PRIMARY KEY (blockage_id)
);
INSERT INTO b_m_login_blockage (blockage_id, blockage_flag) VALUES ('melmelor', '0');

-- The workflow engine's node-user plug-ins (004's CompanyPostExtendLogic, UpperDepartmentExtendLogic): the master
-- data's attachments as the data store above keeps them (a company is its own department set; dates as timestamps)
CREATE VIEW imm_department_post_ath AS
  SELECT company_code AS company_cd, company_code AS department_set_cd, post_code AS post_cd, user_code AS user_cd,
    term_cd, to_timestamp(start_date, 'YYYY/MM/DD')::timestamp AS start_date,
    to_timestamp(end_date, 'YYYY/MM/DD')::timestamp AS end_date, '0' AS delete_flag
  FROM b_m_department_attach_t WHERE post_code IS NOT NULL;
CREATE VIEW imm_department_inc_ath AS
  SELECT i.company_code AS company_cd, i.company_code AS department_set_cd, i.department_code AS department_cd,
    i.parent_department_code AS parent_department_cd, i.depth,
    to_timestamp(v.start_date, 'YYYY/MM/DD')::timestamp AS start_date,
    to_timestamp(v.end_date, 'YYYY/MM/DD')::timestamp AS end_date
  FROM b_m_department_inclusion i
  JOIN b_m_company_version v ON v.company_code = i.company_code AND v.version_code = i.version_code;

-- The acknowledge tables (b_m_ack_*) of the acknowledge objects AgentAcknowledge, AgentApplicant and AckCategory
-- (conf/system-install.xml), as 006's AckUtil and its AgentAcknowledgeImpl, AgentApplicantImpl and AckCategoryImpl
-- name them: agent acknowledges (with an organization type's candidate agents), agent applicants, categories
CREATE TABLE b_m_ack_agent (
  user_cd VARCHAR(100) NOT NULL,
  ack_kind_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  ack_type VARCHAR(100),
  ack_user_cd VARCHAR(100),
  grouping_name VARCHAR(1000),
  orgn_path VARCHAR(1000),
  post_name VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (user_cd, ack_kind_cd)
);
CREATE TABLE b_m_ack_agent_cnddt (
  user_cd VARCHAR(100) NOT NULL,
  ack_kind_cd VARCHAR(100) NOT NULL,
  ack_user_cd VARCHAR(100) NOT NULL,
  post_name VARCHAR(1000),
  start_date VARCHAR(30),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (user_cd, ack_kind_cd, ack_user_cd)
);
CREATE TABLE b_m_ack_aply_agnt (
  user_cd VARCHAR(100) NOT NULL,
  ack_kind_cd VARCHAR(100) NOT NULL,
  start_date VARCHAR(30),
  end_date VARCHAR(30),
  ack_user_cd VARCHAR(100),
  grouping_name VARCHAR(1000),
  orgn_path VARCHAR(1000),
  post_name VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (user_cd, ack_kind_cd)
);
CREATE TABLE b_m_ack_category (
  cat_cd VARCHAR(100) NOT NULL,
  cat_name VARCHAR(1000),
  notes VARCHAR(1000),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (cat_cd)
);
-- the kinds, routes and route templates whose category code AckCategory's delCategory (AckUtil) resets, with the
-- columns AckUtil, AckKindImpl, RouteModelImpl and TemplateIO name
CREATE TABLE b_m_ack_kind (
  ack_kind_cd VARCHAR(100) NOT NULL,
  ack_kind_name VARCHAR(1000),
  apply_path VARCHAR(1000),
  ack_std_path VARCHAR(1000),
  disp_path VARCHAR(1000),
  ack_term DECIMAL(10),
  back_func VARCHAR(1),
  agnt_func VARCHAR(1),
  ntfy_func VARCHAR(1),
  apply_pull_func VARCHAR(1),
  ack_pull_func VARCHAR(1),
  pass_func VARCHAR(1),
  rprt_func VARCHAR(1),
  ack_auto_pass VARCHAR(1),
  std_apply_flg VARCHAR(1),
  agt_apl_fc VARCHAR(1),
  atc_fil_fc VARCHAR(1),
  comp_zone VARCHAR(1000),
  comp_attribute VARCHAR(1000),
  official_zone VARCHAR(1000),
  pass_param1 VARCHAR(100),
  pass_param2 VARCHAR(100),
  rprt_param1 VARCHAR(100),
  rprt_param2 VARCHAR(100),
  cat_cd VARCHAR(100),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (ack_kind_cd)
);
CREATE TABLE b_m_ack_rt_info (
  ack_route_cd VARCHAR(100) NOT NULL,
  rt_history_cd VARCHAR(100),
  chg_flg VARCHAR(1),
  cat_cd VARCHAR(100),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (ack_route_cd)
);
CREATE TABLE b_m_ack_rt_info_tpl (
  tpl_cd VARCHAR(100) NOT NULL,
  name VARCHAR(1000),
  cat_cd VARCHAR(100),
  record_user_cd VARCHAR(100),
  record_date VARCHAR(30),
  PRIMARY KEY (tpl_cd)
);
