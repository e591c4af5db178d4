/*
 * Empty public class: no fields, methods or explicit constructors declared.
 */
package jp.co.eldeto.system.javascript.imapi.model;

public class  MenuInfo
{
}
