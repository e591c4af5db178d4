-- Tables of the workflow engine (PostgreSQL), in their plainest form: the columns that the engine's
-- statements (common.sql.properties) and its models (@WorkflowDAOClass / @WorkflowDAOField, written by
-- UpdateDAOImpl with create_user_code, create_date, update_user_code, update_date) use. A completed table
-- (imw_t_cpl_matter_*) begins with the columns of its active table in the same order, since a matter's end
-- copies its rows with INSERT INTO ... SELECT * (copy.all.table). Each line above a table names the models
-- that read or write it.

-- ContentsDataModel
CREATE TABLE imw_m_contents (
  contents_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  contents_name VARCHAR(4000),
  contents_classify VARCHAR(4000),
  note VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (contents_id, locale_id)
);

-- ContentsDetailDataModel
CREATE TABLE imw_m_contents_detail (
  contents_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  start_date DATE,
  limit_date DATE,
  version_status VARCHAR(4000),
  note VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (contents_id, contents_version_id, locale_id)
);

-- ContentsImBoxTemplateDataModel
CREATE TABLE imw_m_contents_imbox_template (
  imbox_id VARCHAR(4000) NOT NULL,
  contents_imbox_classify VARCHAR(4000) NOT NULL,
  contents_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  default_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (imbox_id, contents_imbox_classify, contents_id, contents_version_id)
);

-- ContentsMailTemplateDataModel
CREATE TABLE imw_m_contents_mail_template (
  mail_id VARCHAR(4000) NOT NULL,
  contents_mail_classify VARCHAR(4000) NOT NULL,
  contents_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  default_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (mail_id, contents_mail_classify, contents_id, contents_version_id)
);

-- ContentsPluginDataModel
CREATE TABLE imw_m_contents_plugin (
  contents_plugin_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  contents_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  extension_point_id VARCHAR(4000),
  plugin_id VARCHAR(4000),
  plugin_name VARCHAR(4000),
  parameter VARCHAR(4000),
  node_type VARCHAR(4000),
  default_flag VARCHAR(4000),
  execute_order VARCHAR(4000),
  note VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (contents_plugin_id, locale_id, contents_id, contents_version_id)
);

-- ContentsRuleDataModel
CREATE TABLE imw_m_contents_rule (
  rule_id VARCHAR(4000) NOT NULL,
  contents_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (rule_id, contents_id, contents_version_id)
);

-- FlowDataModel
CREATE TABLE imw_m_flow (
  flow_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  flow_name VARCHAR(4000),
  note VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (flow_id, locale_id)
);

-- FlowCooperationDataModel
CREATE TABLE imw_m_flow_cooperation (
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  cooperation_type VARCHAR(4000) NOT NULL,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (flow_id, flow_version_id, contents_version_id, route_version_id, cooperation_type)
);

-- FlowCooperationDetailDataModel
CREATE TABLE imw_m_flow_cooperation_detail (
  no VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  cooperation_type VARCHAR(4000) NOT NULL,
  cooperation_classify VARCHAR(4000),
  cooperation_id VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, flow_id, flow_version_id, contents_version_id, route_version_id, cooperation_type)
);

-- FlowDefaultOrgzDataModel
CREATE TABLE imw_m_flow_default_orgz (
  flow_orgz_id VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  company_code VARCHAR(4000),
  orgz_set_code VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (flow_orgz_id, flow_id, flow_version_id)
);

-- FlowDetailDataModel
CREATE TABLE imw_m_flow_detail (
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  start_date DATE,
  limit_date DATE,
  version_status VARCHAR(4000),
  note VARCHAR(4000),
  contents_id VARCHAR(4000),
  route_id VARCHAR(4000),
  lump_process_flag VARCHAR(4000),
  lump_confirm_flag VARCHAR(4000),
  attach_file_flag VARCHAR(4000),
  confirm_user_setup_flag VARCHAR(4000),
  cpl_matter_confirm_flag VARCHAR(4000),
  auto_process_flag VARCHAR(4000),
  auto_process_limit_day VARCHAR(4000),
  auto_process_limit_type VARCHAR(4000),
  auto_press_flag VARCHAR(4000),
  auto_press_limit_day VARCHAR(4000),
  async_process_flag VARCHAR(4000),
  calendar_id VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (flow_id, flow_version_id, locale_id)
);

-- FlowGroupConfigModel
CREATE TABLE imw_m_flow_group (
  group_id VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000) NOT NULL,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (group_id, flow_id)
);

-- FlowHandleUserDataModel,SyncFlowHandleUserDataModel
CREATE TABLE imw_m_flow_handle_user (
  no VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  extension_point_id VARCHAR(4000),
  plugin_id VARCHAR(4000),
  parameter VARCHAR(4000),
  target_type VARCHAR(4000),
  target_code VARCHAR(4000),
  handle_level VARCHAR(4000),
  reserve_cancel_flag VARCHAR(4000),
  change_user_flag VARCHAR(4000),
  expand_user_flag VARCHAR(4000),
  delete_dynamic_node_flag VARCHAR(4000),
  undelete_dynamic_node_flag VARCHAR(4000),
  horizontal_node_config_flag VARCHAR(4000),
  vertical_node_config_flag VARCHAR(4000),
  handle_move_forward_flag VARCHAR(4000),
  handle_move_backward_flag VARCHAR(4000),
  handle_terminate_flag VARCHAR(4000),
  start_date DATE,
  limit_date DATE,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, flow_id, flow_version_id)
);

-- ImBoxTemplateDataModel
CREATE TABLE imw_m_imbox_template (
  imbox_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  imbox_template_name VARCHAR(4000),
  note VARCHAR(4000),
  imbox_template_path VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (imbox_id, locale_id)
);

-- MailTemplateDataModel
CREATE TABLE imw_m_mail_template (
  mail_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  mail_template_name VARCHAR(4000),
  note VARCHAR(4000),
  mail_template_path VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (mail_id, locale_id)
);

-- NodeAttributeCooperationDataModel
CREATE TABLE imw_m_node_attr_cooperation (
  no VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  attr_type VARCHAR(4000),
  attr_key VARCHAR(4000),
  value VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, flow_id, flow_version_id, contents_version_id, route_version_id, node_id, locale_id)
);

-- NodeCooperationDataModel
CREATE TABLE imw_m_node_cooperation (
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  node_type VARCHAR(4000),
  lump_process_flag VARCHAR(4000),
  attach_file_flag VARCHAR(4000),
  auto_process_flag VARCHAR(4000),
  auto_process_limit_day VARCHAR(4000),
  auto_process_limit_type VARCHAR(4000),
  auto_press_flag VARCHAR(4000),
  auto_press_limit_day VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (flow_id, flow_version_id, contents_version_id, route_version_id, node_id)
);

-- NodeCooperationDetailDataModel
CREATE TABLE imw_m_node_cooperation_detail (
  no VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  cooperation_type VARCHAR(4000) NOT NULL,
  cooperation_classify VARCHAR(4000),
  cooperation_id VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, flow_id, flow_version_id, contents_version_id, route_version_id, node_id, cooperation_type)
);

-- ContentsPagePathDataModel
CREATE TABLE imw_m_page_path (
  page_path_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  contents_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  page_name VARCHAR(4000),
  page_classify VARCHAR(4000),
  note VARCHAR(4000),
  default_flag VARCHAR(4000),
  path_type VARCHAR(4000),
  script_path VARCHAR(4000),
  application_id VARCHAR(4000),
  service_id VARCHAR(4000),
  page_path VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (page_path_id, locale_id, contents_id, contents_version_id)
);

-- RouteDataModel
CREATE TABLE imw_m_route (
  route_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  route_name VARCHAR(4000),
  route_type VARCHAR(4000),
  note VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (route_id, locale_id)
);

-- RouteDetailDataModel
CREATE TABLE imw_m_route_detail (
  route_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  start_date DATE,
  limit_date DATE,
  version_status VARCHAR(4000),
  note VARCHAR(4000),
  route_file_path VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (route_id, route_version_id, locale_id)
);

-- RoutePluginDataModel,SyncRoutePluginDataModel
CREATE TABLE imw_m_route_plugin (
  route_plugin_id VARCHAR(4000) NOT NULL,
  route_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  node_type VARCHAR(4000),
  extension_point_id VARCHAR(4000),
  plugin_id VARCHAR(4000),
  parameter VARCHAR(4000),
  target_type VARCHAR(4000),
  target_code VARCHAR(4000),
  start_date DATE,
  limit_date DATE,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (route_plugin_id, route_id, route_version_id, node_id)
);

-- ActConfigModel
CREATE TABLE imw_t_act (
  no VARCHAR(4000) NOT NULL,
  original_act_user_code VARCHAR(4000) NOT NULL,
  act_classify VARCHAR(4000),
  flow_id VARCHAR(4000),
  apply_auth VARCHAR(4000),
  approve_auth VARCHAR(4000),
  start_date DATE,
  limit_date DATE,
  extension_point_id VARCHAR(4000),
  plugin_id VARCHAR(4000),
  parameter VARCHAR(4000),
  target_type VARCHAR(4000),
  target_code VARCHAR(4000),
  note VARCHAR(4000),
  update_date TIMESTAMP,
  original_act_target_type VARCHAR(4000),
  original_act_target_code VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  PRIMARY KEY (no, original_act_user_code)
);

-- ActvExecutableUserCode,ActvExecutableUserDataModel
CREATE TABLE imw_t_actv_executable_user (
  auth_user_code VARCHAR(4000) NOT NULL,
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  auth_user_name VARCHAR(4000),
  invalid_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (auth_user_code, system_matter_id, node_id, locale_id)
);

-- ActvMatterDataModel
CREATE TABLE imw_t_actv_matter (
  system_matter_id VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000),
  flow_version_id VARCHAR(4000),
  user_data_id VARCHAR(4000),
  matter_number VARCHAR(4000),
  matter_name VARCHAR(4000),
  matter_start_date TIMESTAMP,
  file_dir_path VARCHAR(4000),
  apply_task_id VARCHAR(4000),
  apply_date TIMESTAMP,
  apply_base_date TIMESTAMP,
  apply_auth_user_code VARCHAR(4000),
  apply_execute_user_code VARCHAR(4000),
  apply_act_flag VARCHAR(4000),
  apply_cpl_flag VARCHAR(4000),
  last_process_id VARCHAR(4000),
  last_process_date TIMESTAMP,
  priority_level VARCHAR(4000),
  lump_confirm_flag VARCHAR(4000),
  async_process_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id)
);

-- AttachFileDataModel
CREATE TABLE imw_t_actv_matter_attach_file (
  system_matter_id VARCHAR(4000) NOT NULL,
  system_file_name VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  real_file_name VARCHAR(4000),
  file_size VARCHAR(4000),
  auth_user_code VARCHAR(4000),
  auth_user_name VARCHAR(4000),
  create_datetime TIMESTAMP,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, system_file_name, locale_id)
);

-- ActvMatterHandleUserDataModel
CREATE TABLE imw_t_actv_matter_handle_user (
  system_matter_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  user_name VARCHAR(4000),
  handle_level VARCHAR(4000),
  reserve_cancel_flag VARCHAR(4000),
  change_user_flag VARCHAR(4000),
  expand_user_flag VARCHAR(4000),
  delete_dynamic_node_flag VARCHAR(4000),
  undelete_dynamic_node_flag VARCHAR(4000),
  horizontal_node_config_flag VARCHAR(4000),
  vertical_node_config_flag VARCHAR(4000),
  handle_move_forward_flag VARCHAR(4000),
  handle_move_backward_flag VARCHAR(4000),
  handle_terminate_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, user_code, locale_id)
);

-- ActvMatterLocaleDataModel
CREATE TABLE imw_t_actv_matter_locale (
  system_matter_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  flow_name VARCHAR(4000),
  apply_auth_user_name VARCHAR(4000),
  apply_execute_user_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, locale_id)
);

-- ActvTaskDataModel
CREATE TABLE imw_t_actv_task (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  task_id VARCHAR(4000),
  node_type VARCHAR(4000),
  node_name VARCHAR(4000),
  route_trace_id VARCHAR(4000),
  status VARCHAR(4000),
  start_date TIMESTAMP,
  auto_process_limit_date TIMESTAMP,
  auto_process_limit_type VARCHAR(4000),
  press_limit_date TIMESTAMP,
  lump_process_flag VARCHAR(4000),
  start_process_id VARCHAR(4000),
  action_id VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id)
);

-- ActvUserOrgzDataModel
CREATE TABLE imw_t_actv_user_orgz (
  no VARCHAR(4000) NOT NULL,
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  auth_user_code VARCHAR(4000) NOT NULL,
  auth_company_code VARCHAR(4000),
  auth_company_name VARCHAR(4000),
  auth_orgz_set_code VARCHAR(4000),
  auth_orgz_code VARCHAR(4000),
  auth_orgz_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, system_matter_id, node_id, locale_id, auth_user_code)
);

-- ActvUserTargetDataModel
CREATE TABLE imw_t_actv_user_target (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  auth_user_code VARCHAR(4000) NOT NULL,
  no VARCHAR(4000) NOT NULL,
  original_act_target_type VARCHAR(4000),
  original_act_target_code VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id, auth_user_code, no)
);

-- BeforeTaskDataModel
CREATE TABLE imw_t_before_task (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  before_task_id VARCHAR(4000) NOT NULL,
  invalid_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id, before_task_id)
);

-- ConfirmDataModel,ConfirmDataSelectModel
CREATE TABLE imw_t_confirm (
  no VARCHAR(4000),
  system_matter_id VARCHAR(4000),
  node_id VARCHAR(4000),
  locale_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000),
  user_name VARCHAR(4000),
  company_code VARCHAR(4000),
  company_name VARCHAR(4000),
  orgz_set_code VARCHAR(4000),
  orgz_code VARCHAR(4000),
  orgz_name VARCHAR(4000),
  confirm_date TIMESTAMP,
  arrived_date TIMESTAMP,
  confirm_comment VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, system_matter_id, locale_id)
);

-- ConfirmEnableUserOrgzDataModel
CREATE TABLE imw_t_confirm_orgz (
  no VARCHAR(4000) NOT NULL,
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000) NOT NULL,
  company_code VARCHAR(4000),
  company_name VARCHAR(4000),
  orgz_set_code VARCHAR(4000),
  orgz_code VARCHAR(4000),
  orgz_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, system_matter_id, node_id, locale_id, user_code)
);

-- ConfirmEnableUserDataModel
CREATE TABLE imw_t_confirm_user (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000) NOT NULL,
  user_name VARCHAR(4000),
  arrived_date TIMESTAMP,
  node_name VARCHAR(4000),
  confirm_cpl_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id, locale_id, user_code)
);

-- CplMatterDataModel
CREATE TABLE imw_t_cpl_matter (
  system_matter_id VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000),
  flow_version_id VARCHAR(4000),
  user_data_id VARCHAR(4000),
  matter_number VARCHAR(4000),
  matter_name VARCHAR(4000),
  matter_start_date TIMESTAMP,
  file_dir_path VARCHAR(4000),
  apply_task_id VARCHAR(4000),
  apply_date TIMESTAMP,
  apply_base_date TIMESTAMP,
  apply_auth_user_code VARCHAR(4000),
  apply_execute_user_code VARCHAR(4000),
  apply_act_flag VARCHAR(4000),
  apply_cpl_flag VARCHAR(4000),
  last_process_id VARCHAR(4000),
  priority_level VARCHAR(4000),
  confirm_flag VARCHAR(4000),
  lump_confirm_flag VARCHAR(4000),
  async_process_flag VARCHAR(4000),
  status VARCHAR(4000),
  matter_cpl_date TIMESTAMP,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id)
);

-- CplMatterAttachFileDataModel
CREATE TABLE imw_t_cpl_matter_attach_file (
  system_matter_id VARCHAR(4000) NOT NULL,
  system_file_name VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  real_file_name VARCHAR(4000),
  file_size VARCHAR(4000),
  auth_user_code VARCHAR(4000),
  auth_user_name VARCHAR(4000),
  create_datetime TIMESTAMP,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, system_file_name, locale_id)
);

-- CplMatterConfirmDataModel
CREATE TABLE imw_t_cpl_matter_confirm (
  no VARCHAR(4000),
  system_matter_id VARCHAR(4000),
  node_id VARCHAR(4000),
  locale_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000),
  user_name VARCHAR(4000),
  company_code VARCHAR(4000),
  company_name VARCHAR(4000),
  orgz_set_code VARCHAR(4000),
  orgz_code VARCHAR(4000),
  orgz_name VARCHAR(4000),
  confirm_date TIMESTAMP,
  arrived_date TIMESTAMP,
  confirm_comment VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, system_matter_id, locale_id)
);

-- CplMatterConfirmOrgzDataModel,CplMatterConfirmUserOrgzDataModel
CREATE TABLE imw_t_cpl_matter_confirm_orgz (
  no VARCHAR(4000) NOT NULL,
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000) NOT NULL,
  company_code VARCHAR(4000),
  company_name VARCHAR(4000),
  orgz_set_code VARCHAR(4000),
  orgz_code VARCHAR(4000),
  orgz_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  auth_user_code VARCHAR(4000),
  auth_company_code VARCHAR(4000),
  auth_orgz_set_code VARCHAR(4000),
  auth_orgz_code VARCHAR(4000),
  PRIMARY KEY (no, system_matter_id, node_id, locale_id, user_code)
);

-- CplMatterConfirmUserDataModel
CREATE TABLE imw_t_cpl_matter_confirm_user (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000) NOT NULL,
  user_name VARCHAR(4000),
  arrived_date TIMESTAMP,
  node_name VARCHAR(4000),
  confirm_cpl_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id, locale_id, user_code)
);

-- CplMatterHandleUserDataModel
CREATE TABLE imw_t_cpl_matter_handle_user (
  system_matter_id VARCHAR(4000) NOT NULL,
  user_code VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  user_name VARCHAR(4000),
  handle_level VARCHAR(4000),
  reserve_cancel_flag VARCHAR(4000),
  change_user_flag VARCHAR(4000),
  expand_user_flag VARCHAR(4000),
  delete_dynamic_node_flag VARCHAR(4000),
  undelete_dynamic_node_flag VARCHAR(4000),
  horizontal_node_config_flag VARCHAR(4000),
  vertical_node_config_flag VARCHAR(4000),
  handle_move_forward_flag VARCHAR(4000),
  handle_move_backward_flag VARCHAR(4000),
  handle_terminate_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, user_code, locale_id)
);

-- CplMatterLocaleDataModel
CREATE TABLE imw_t_cpl_matter_locale (
  system_matter_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  flow_name VARCHAR(4000),
  apply_auth_user_name VARCHAR(4000),
  apply_execute_user_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, locale_id)
);

-- CplMatterTaskDataModel
CREATE TABLE imw_t_cpl_matter_task (
  system_matter_id VARCHAR(4000) NOT NULL,
  task_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000),
  node_type VARCHAR(4000),
  node_name VARCHAR(4000),
  route_trace_id VARCHAR(4000),
  status VARCHAR(4000),
  start_date TIMESTAMP,
  end_date TIMESTAMP,
  process_time VARCHAR(4000),
  start_process_id VARCHAR(4000),
  cpl_process_id VARCHAR(4000),
  action_id VARCHAR(4000),
  act_flag VARCHAR(4000),
  process_comment VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, task_id)
);

-- CplMatterUserDataModel
CREATE TABLE imw_t_cpl_matter_user (
  system_matter_id VARCHAR(4000) NOT NULL,
  task_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  auth_user_code VARCHAR(4000),
  auth_user_name VARCHAR(4000),
  auth_company_name VARCHAR(4000),
  auth_company_code VARCHAR(4000),
  auth_orgz_set_code VARCHAR(4000),
  auth_orgz_code VARCHAR(4000),
  auth_orgz_name VARCHAR(4000),
  execute_user_code VARCHAR(4000),
  execute_user_name VARCHAR(4000),
  operate_user_code VARCHAR(4000),
  operate_user_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, task_id, locale_id)
);

-- CplMatterUserDataDataModel
CREATE TABLE imw_t_cpl_matter_user_data (
  user_data_id VARCHAR(4000) NOT NULL,
  key VARCHAR(4000) NOT NULL,
  value VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_data_id, key)
);

-- ActvCplTaskDataModel
CREATE TABLE imw_t_cpl_task (
  system_matter_id VARCHAR(4000) NOT NULL,
  task_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000),
  node_type VARCHAR(4000),
  node_name VARCHAR(4000),
  route_trace_id VARCHAR(4000),
  status VARCHAR(4000),
  start_date TIMESTAMP,
  end_date TIMESTAMP,
  process_time VARCHAR(4000),
  start_process_id VARCHAR(4000),
  cpl_process_id VARCHAR(4000),
  action_id VARCHAR(4000),
  act_flag VARCHAR(4000),
  process_comment VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, task_id)
);

-- ActvCplUserDataModel
CREATE TABLE imw_t_cpl_user (
  system_matter_id VARCHAR(4000) NOT NULL,
  task_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  auth_user_code VARCHAR(4000),
  auth_user_name VARCHAR(4000),
  auth_company_name VARCHAR(4000),
  auth_company_code VARCHAR(4000),
  auth_orgz_set_code VARCHAR(4000),
  auth_orgz_code VARCHAR(4000),
  auth_orgz_name VARCHAR(4000),
  execute_user_code VARCHAR(4000),
  execute_user_name VARCHAR(4000),
  operate_user_code VARCHAR(4000),
  operate_user_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, task_id, locale_id)
);

-- TempSaveMatterModel
CREATE TABLE imw_t_temporary_save (
  user_data_id VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000),
  flow_version_id VARCHAR(4000),
  node_id VARCHAR(4000),
  auth_user_code VARCHAR(4000),
  auth_user_name VARCHAR(4000),
  act_flag VARCHAR(4000),
  matter_name VARCHAR(4000),
  apply_base_date DATE,
  process_comment VARCHAR(4000),
  save_date TIMESTAMP,
  save_user_code VARCHAR(4000),
  flow_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_data_id)
);

-- MatterUserDataModel
CREATE TABLE imw_t_user_data (
  user_data_id VARCHAR(4000) NOT NULL,
  matter_property_key VARCHAR(4000) NOT NULL,
  matter_property_value VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_data_id, matter_property_key)
);

-- The tables of the list, master, template, monitoring and archive statements (the DAOs of
-- system.workflow.api.database, engine, job_scheduler, taglib and foundation.workflow.application).
CREATE TABLE imw_m_administration_target (
  administration_group_id VARCHAR(4000) NOT NULL,
  administration_classify VARCHAR(4000) NOT NULL,
  administration_target_id VARCHAR(4000) NOT NULL,
  auth_classify VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (administration_group_id, administration_classify, administration_target_id)
);

CREATE TABLE imw_m_administration_plugin (
  administration_group_id VARCHAR(4000) NOT NULL,
  administration_group_plugin_id VARCHAR(4000) NOT NULL,
  extension_point_id VARCHAR(4000) NOT NULL,
  plugin_id VARCHAR(4000) NOT NULL,
  parameter VARCHAR(4000) NOT NULL,
  target_type VARCHAR(4000) NOT NULL,
  target_code VARCHAR(4000) NOT NULL,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (administration_group_id, administration_group_plugin_id, extension_point_id, plugin_id, parameter, target_type, target_code)
);

CREATE TABLE imw_m_rule (
  rule_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  rule_name VARCHAR(4000),
  note VARCHAR(4000),
  union_condition VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (rule_id, locale_id)
);

CREATE TABLE imw_m_mail_template_classify (
  mail_id VARCHAR(4000) NOT NULL,
  mail_classify VARCHAR(4000) NOT NULL,
  mail_config_classify VARCHAR(4000),
  default_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (mail_id, mail_classify)
);

CREATE TABLE imw_m_imbox_template_classify (
  imbox_id VARCHAR(4000) NOT NULL,
  imbox_classify VARCHAR(4000) NOT NULL,
  imbox_config_classify VARCHAR(4000),
  default_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (imbox_id, imbox_classify)
);

CREATE TABLE imw_m_branch_union_detail (
  branch_union_id VARCHAR(4000) NOT NULL,
  flow_id VARCHAR(4000) NOT NULL,
  flow_version_id VARCHAR(4000) NOT NULL,
  contents_version_id VARCHAR(4000) NOT NULL,
  route_version_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  branch_union_group_id VARCHAR(4000),
  branch_union_group_classify VARCHAR(4000),
  count_true VARCHAR(4000),
  count_target_node_id VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (branch_union_id, flow_id, flow_version_id, contents_version_id, route_version_id, node_id)
);

CREATE TABLE imw_m_administration_group (
  administration_group_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  administration_group_name VARCHAR(4000),
  note VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (administration_group_id, locale_id)
);

CREATE TABLE imw_m_administration_orgz (
  administration_group_id VARCHAR(4000) NOT NULL,
  company_code VARCHAR(4000) NOT NULL,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (administration_group_id, company_code)
);

CREATE TABLE imw_m_group (
  group_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  group_name VARCHAR(4000),
  group_full_path VARCHAR(4000),
  note VARCHAR(4000),
  absolute_depth_level VARCHAR(4000),
  sort_key VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (group_id, locale_id)
);

CREATE TABLE imw_m_group_inc (
  group_id VARCHAR(4000) NOT NULL,
  parent_group_id VARCHAR(4000) NOT NULL,
  depth_level VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (group_id, parent_group_id)
);

CREATE TABLE imw_m_list_pattern (
  pattern_id VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  list_page_type VARCHAR(4000),
  pattern_name VARCHAR(4000),
  default_flag VARCHAR(4000),
  note VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (pattern_id, locale_id)
);

CREATE TABLE imw_m_selected_column_list (
  pattern_id VARCHAR(4000) NOT NULL,
  column_id VARCHAR(4000) NOT NULL,
  column_classify VARCHAR(4000),
  display_sequence VARCHAR(4000),
  sort_flag VARCHAR(4000),
  sort_order VARCHAR(4000),
  sort_classify VARCHAR(4000),
  column_width VARCHAR(4000),
  nowrap_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (pattern_id, column_id)
);

CREATE TABLE imw_m_column (
  column_id VARCHAR(4000) NOT NULL,
  list_page_type VARCHAR(4000) NOT NULL,
  sort_key VARCHAR(4000),
  sort_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (column_id, list_page_type)
);

CREATE TABLE imw_t_user_select_column_list (
  user_code VARCHAR(4000) NOT NULL,
  list_page_type VARCHAR(4000) NOT NULL,
  pattern_id VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_code, list_page_type)
);

CREATE TABLE imw_t_user_node_config (
  user_code VARCHAR(4000) NOT NULL,
  node_config_id VARCHAR(4000) NOT NULL,
  node_config_name VARCHAR(4000),
  node_type VARCHAR(4000),
  create_datetime TIMESTAMP,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_code, node_config_id)
);

CREATE TABLE imw_m_matter_property (
  matter_property_key VARCHAR(4000) NOT NULL,
  locale_id VARCHAR(4000) NOT NULL,
  display_name VARCHAR(4000),
  key_type VARCHAR(4000),
  detail_table_flag VARCHAR(4000),
  mail_flag VARCHAR(4000),
  imbox_flag VARCHAR(4000),
  rule_flag VARCHAR(4000),
  align_type VARCHAR(4000),
  search_range_type VARCHAR(4000),
  calendar_flag VARCHAR(4000),
  note VARCHAR(4000),
  update_count VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (matter_property_key, locale_id)
);

CREATE TABLE imw_m_rule_detail (
  no VARCHAR(4000) NOT NULL,
  rule_id VARCHAR(4000) NOT NULL,
  compare_rule_id VARCHAR(4000),
  compare_variable VARCHAR(4000),
  condition_value VARCHAR(4000),
  condition_value_classify VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (no, rule_id)
);

CREATE TABLE imw_t_alert (
  alert_info_id VARCHAR(4000) NOT NULL,
  alert_classify VARCHAR(4000),
  detect_datetime TIMESTAMP,
  alert_level VARCHAR(4000),
  message VARCHAR(4000),
  link_flag VARCHAR(4000),
  link_url VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (alert_info_id)
);

CREATE TABLE imw_t_monitoring_flow (
  flow_id VARCHAR(4000) NOT NULL,
  approve_count VARCHAR(4000),
  approveend_count VARCHAR(4000),
  discontinue_count VARCHAR(4000),
  deny_count VARCHAR(4000),
  matterhandle_count VARCHAR(4000),
  minimum_time VARCHAR(4000),
  maximum_time VARCHAR(4000),
  average_time VARCHAR(4000),
  amount_time VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (flow_id)
);

CREATE TABLE imw_t_monitoring_matter (
  process_status VARCHAR(4000) NOT NULL,
  cpl_matter_count VARCHAR(4000),
  average_time VARCHAR(4000),
  amount_time VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (process_status)
);

CREATE TABLE imw_t_actv_xml_flow (
  system_matter_id VARCHAR(4000) NOT NULL,
  process_id VARCHAR(4000) NOT NULL,
  file_name VARCHAR(4000) NOT NULL,
  file_path VARCHAR(4000),
  data BYTEA,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, process_id, file_name)
);

CREATE TABLE imw_t_actv_xml_progress (
  system_matter_id VARCHAR(4000) NOT NULL,
  process_id VARCHAR(4000) NOT NULL,
  file_name VARCHAR(4000) NOT NULL,
  file_path VARCHAR(4000),
  data BYTEA,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, process_id, file_name)
);

CREATE TABLE imw_t_actv_xml_history (
  system_matter_id VARCHAR(4000) NOT NULL,
  process_id VARCHAR(4000) NOT NULL,
  file_name VARCHAR(4000) NOT NULL,
  file_path VARCHAR(4000),
  data BYTEA,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, process_id, file_name)
);

CREATE TABLE imw_t_actv_xml_exe_user (
  system_matter_id VARCHAR(4000) NOT NULL,
  process_id VARCHAR(4000) NOT NULL,
  file_name VARCHAR(4000) NOT NULL,
  file_path VARCHAR(4000),
  data BYTEA,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, process_id, file_name)
);

CREATE TABLE imw_t_actv_xml_master (
  system_matter_id VARCHAR(4000) NOT NULL,
  file_name VARCHAR(4000) NOT NULL,
  file_path VARCHAR(4000),
  data BYTEA,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, file_name)
);

CREATE TABLE imw_t_actv_xml_operation (
  system_matter_id VARCHAR(4000) NOT NULL,
  file_name VARCHAR(4000) NOT NULL,
  file_path VARCHAR(4000),
  data BYTEA,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, file_name)
);

CREATE TABLE imw_m_act_administration (
  act_administration_plugin_id VARCHAR(4000) NOT NULL,
  extension_point_id VARCHAR(4000),
  plugin_id VARCHAR(4000),
  parameter VARCHAR(4000),
  target_type VARCHAR(4000),
  target_code VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (act_administration_plugin_id)
);

CREATE TABLE imw_t_act_temporary_expand (
  act_no VARCHAR(4000) NOT NULL,
  original_act_user_code VARCHAR(4000) NOT NULL,
  target_act_user_code VARCHAR(4000),
  expand_no VARCHAR(4000) NOT NULL,
  start_date VARCHAR(4000),
  limit_date VARCHAR(4000),
  original_act_target_type VARCHAR(4000),
  original_act_target_code VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (act_no, original_act_user_code, expand_no)
);

CREATE TABLE imw_t_batch (
  batch_id VARCHAR(4000) NOT NULL,
  before_datetime TIMESTAMP,
  after_datetime TIMESTAMP,
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (batch_id)
);

CREATE TABLE imw_t_thread (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  thread_task_id VARCHAR(4000) NOT NULL,
  lock_flag VARCHAR(4000),
  thread_id VARCHAR(4000),
  note VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id, thread_task_id)
);

CREATE TABLE imw_t_async_proc_status (
  accept_id VARCHAR(4000) NOT NULL,
  auth_user_code VARCHAR(4000),
  execute_user_code VARCHAR(4000),
  system_matter_id VARCHAR(4000),
  node_id VARCHAR(4000),
  async_proc_status VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (accept_id)
);

CREATE TABLE imw_t_stamp (
  user_code VARCHAR(4000) NOT NULL,
  stamp_id VARCHAR(4000) NOT NULL,
  stamp_name VARCHAR(4000),
  stamp_type VARCHAR(4000),
  stamp_str1 VARCHAR(4000),
  stamp_str2 VARCHAR(4000),
  stamp_str3 VARCHAR(4000),
  stamp_str1_type VARCHAR(4000),
  stamp_str2_type VARCHAR(4000),
  stamp_str3_type VARCHAR(4000),
  default_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_code, stamp_id)
);

CREATE TABLE imw_t_stamp_tag (
  stamp_id VARCHAR(4000) NOT NULL,
  no VARCHAR(4000) NOT NULL,
  tag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (stamp_id, no)
);

CREATE TABLE imw_t_cpl_task_stamp (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  no VARCHAR(4000) NOT NULL,
  stamp_type VARCHAR(4000),
  stamp_str1 VARCHAR(4000),
  stamp_str2 VARCHAR(4000),
  stamp_str3 VARCHAR(4000),
  stamp_str1_type VARCHAR(4000),
  stamp_str2_type VARCHAR(4000),
  stamp_str3_type VARCHAR(4000),
  process_date TIMESTAMP,
  process_id VARCHAR(4000),
  cancel_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id, no)
);

CREATE TABLE imw_t_cpl_matter_task_stamp (
  system_matter_id VARCHAR(4000) NOT NULL,
  node_id VARCHAR(4000) NOT NULL,
  no VARCHAR(4000) NOT NULL,
  stamp_type VARCHAR(4000),
  stamp_str1 VARCHAR(4000),
  stamp_str2 VARCHAR(4000),
  stamp_str3 VARCHAR(4000),
  stamp_str1_type VARCHAR(4000),
  stamp_str2_type VARCHAR(4000),
  stamp_str3_type VARCHAR(4000),
  process_date TIMESTAMP,
  process_id VARCHAR(4000),
  cancel_flag VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (system_matter_id, node_id, no)
);

CREATE TABLE imw_t_user_node_config_node (
  user_code VARCHAR(4000) NOT NULL,
  node_config_id VARCHAR(4000) NOT NULL,
  node_no VARCHAR(4000) NOT NULL,
  node_name VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_code, node_config_id, node_no)
);

CREATE TABLE imw_t_user_node_config_detail (
  user_code VARCHAR(4000) NOT NULL,
  node_config_id VARCHAR(4000) NOT NULL,
  node_no VARCHAR(4000) NOT NULL,
  exec_user_no VARCHAR(4000) NOT NULL,
  extension_point_id VARCHAR(4000),
  plugin_id VARCHAR(4000),
  parameter VARCHAR(4000),
  create_user_code VARCHAR(100),
  create_date TIMESTAMP,
  update_user_code VARCHAR(100),
  update_date TIMESTAMP,
  PRIMARY KEY (user_code, node_config_id, node_no, exec_user_no)
);
