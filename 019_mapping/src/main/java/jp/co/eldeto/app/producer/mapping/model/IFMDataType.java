/*
 * Kinds of IFM data; only XSD and INNERXSD nodes build their children lazily.
 */
package jp.co.eldeto.app.producer.mapping.model;

/**
 * IFMで扱うデータのタイプです
 */
public enum IFMDataType
{
	IFM_DATATYPE_VOID,
	IFM_DATATYPE_PRIMITIVE,
	IFM_DATATYPE_XSD,
	IFM_DATATYPE_INNERXSD,
	IFM_DATATYPE_PLATFORM,
    IFM_DATATYPE_ERROR,
    IFM_DATATYPE_TEMP
}
