package jp.co.melmelor.app.producer.db.dm.diagram.jdbc.util;

/**
 * 英語版キャプションリソース。
 */
public class CaptionResources extends CaptionResources_en {

}
