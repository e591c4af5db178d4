/*
 * Declares an empty public class that holds no state and defines no members.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

public class MailTemplateDataListInfo
{
}
