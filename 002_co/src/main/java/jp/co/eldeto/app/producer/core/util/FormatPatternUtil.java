/*
 * Resolves the input-format pattern string for an interface-mapping item or a view-component input
 * item, returning an empty string whenever no pattern applies or any lookup throws. A format ID is
 * taken first from the item itself. If that ID is empty, it falls back to the format ID of the
 * domain the item refers to. A domain ID is used only when the domain's data type and, for
 * mappings, the source/target type pairing allow it. The ID is then turned into a pattern through
 * ApplicationProducerProjectManager.getFormatPattern.
 */
package jp.co.eldeto.app.producer.core.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.InterfaceType;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.model.vc.InputItemDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.ddf.IDomain;

/**
 *  データ入力形式のユーティリティクラス
 */
public class FormatPatternUtil {

	/**
	 * IFM-MAPPINGから入力形式のパターン文字列を取得します。
	 * @param producerId Producer ID
	 * @param mappingInfo IFM-MAPPING情報
	 * @return String
	 */
	public static String getFormatPattern( String producerId, InterfaceMapping mappingInfo ) {
		String formatPattern = "";

		// Any exception from the lookups, for example a null source in the mapping, is caught and
		// yields an empty string rather than propagating.
		try {
			String formatid = getMappingFormatId( producerId, mappingInfo );
			if( formatid != null && formatid.length() != 0 ) {
				FormatPattern pattern = ApplicationProducerProjectManager.getFormatPattern( producerId, formatid );
				if( pattern != null ) {
					formatPattern = pattern.getPattern();
				}
			}
		} catch( Exception ex ) {
			formatPattern = "";
		}

		return formatPattern;
	}

	/**
	 * IFM-MAPPING情報からformatidを取り出す
	 * @param mappingInfo IFM-MAPPING情報
	 * @return String
	 */
	private static String getMappingFormatId( String producerId, InterfaceMapping mappingInfo ) {
		// An ID set on the mapping wins outright; the domain is consulted only when this is null
		// or empty, and even then only if needFormat approves.
		String formatid = mappingInfo.getFormatid();
		if( formatid == null || formatid.length() == 0 ) {
			// IFMよりformatidが未設定の場合、ドメインよりformatidを取得
			String source = FormatPatternUtil.getPhysicalNameFromMappingInfo( mappingInfo );
			// The domain is looked up by the bare physical name derived from the mapping source,
			// not by the raw source string.
			IDomain domain = DomainDefComponentManager.getElementByPhysicalName( producerId, source );
			if( FormatPatternUtil.needFormat(domain, mappingInfo) ) {
				formatid = domain.getFormatid();
			}
		}
		return formatid;
	}

	/**
	 * IFM項目に入力形式を設けるかの判定指針となります。
	 * 戻り値がtrueの場合対象項目に対し、入力形式を設けるべき項目
	 * falseの場合、対象項目は入力形式を設ける必要がないと判定します。
	 */
	private static boolean needFormat(IDomain domain, InterfaceMapping mappingInfo) {

		if( domain == null ) {
			return false;
		}
		int domainType = IFMUtil.getDataType( domain.getModelDataType() );

		// Only domain types 1 to 3 get past this check. Type 1 can never return true below, so in
		// practice only types 2 and 3 can carry a domain format.
		if( domainType == 0 || domainType > 3 ) {
			return false;
		}
		int type = IFMUtil.formatSetType(
				mappingInfo.getSourceType(), mappingInfo.getTargetType() );
		// Set types 1 and 2 require domain type 3, and set types 3 and 4 require domain type 2.
		// Any other set type, or a mismatched pair, gives false.
		switch( type ) {
			case 1:
				if( domainType == 3 ) {
					return true;
				}
				break;
			case 2:
				if( domainType == 3 ) {
					return true;
				}
				break;
			case 3:
				if( domainType == 2 ) {
					return true;
				}
				break;
			case 4:
				if( domainType == 2 ) {
					return true;
				}
				break;
			default:
				return false;
		}
		return false;
	}

	/**
	 * IFMINPUTのソースに設定されたドメイン項目から、物理名称を取得します。
	 * @param mappingInfo IFM-MAPPING情報
	 * @return 物理名称
	 */
	private static String getPhysicalNameFromMappingInfo( InterfaceMapping  mappingInfo ) {
		String source = mappingInfo.getSource();
		// A dotted source keeps only the last segment, so "a.b.NAME" becomes "NAME".
		int index = source.lastIndexOf( "." );
		if( index != -1 ) {
			source = source.substring(  index+1 );
		} else {
			// 末尾にソースIDが付いている場合は取り除く
			if( !source.startsWith("^") ) {
				if( mappingInfo.getSourceid() != null && mappingInfo.getSourceid().length() > 0 ) {
					if( source.endsWith( mappingInfo.getSourceid() ) ) {
						source = source.substring( 0, source.length() - mappingInfo.getSourceid().length() );
					}
				}
			}
		}
		return source;
	}

	/**
	 * 入力フォーム情報を取得します。
	 * @param producerId Producer ID
	 * @param vcComponentId VC ID
	 * @param formName 入力フォーム名称
	 * @return List<InputItemDetail>
	 */
	public static List<InputItemDetail> getInputItemDetailFromVC( String producerId, String vcComponentId, String formName ) {
		// Callers always receive a list, empty when the component is missing, not a ViewComponent,
		// or the lookup throws.
		List<InputItemDetail> inputItemsOfEvent = new ArrayList<InputItemDetail>(0);

		try {
			Component component = ComponentManager.getComponent( producerId, "vc", vcComponentId );
			if( component != null && component instanceof ViewComponent ) {
				// Only input items of POST HTTP-request events for the given form are returned.
				inputItemsOfEvent = ((ViewComponent)component).getInputItemsOfEvent( formName, InterfaceType.TYPE_HTTP_REQUEST_POST );
			}
		} catch( Exception ex ) {
			inputItemsOfEvent = new ArrayList<InputItemDetail>(0);
		}
		return inputItemsOfEvent;
	}

	/**
	 * 入力項目詳細から入力形式のパターン文字列を取得します。
	 * @param producerId Producer ID
	 * @param detail 入力項目詳細アダプタ
	 * @return String
	 */
	public static String getFormatPattern( String producerId, InputItemDetail detail ) {
		String formatPattern = "";

		try {
			if( detail != null ) {
				String formatId = detail.getFormat();
				// An explicit format on the input item is used without any data-type check.
				if( formatId != null && formatId.length() > 0 ) {
					FormatPattern pattern = ApplicationProducerProjectManager.getFormatPattern( producerId, formatId );
					if( pattern != null ) {
						formatPattern = pattern.getPattern();
					}
				} else {
					// ドメインIFが存在すれば、ドメインIFからformatidを取得して、入力形式のPatternを取得する。
					IDomain domain = detail.getDomainIF();
					if( domain != null ) {
						formatId = domain.getFormatid();
						if( formatId != null && formatId.length() > 0 ) {
							int domainType = IFMUtil.getDataType( domain.getModelDataType() );
							// Unlike the mapping path, the domain fallback checks only the domain
							// type (2 or 3), with no source/target pairing test.
							if( domainType == 3 || domainType == 2 ) {
								FormatPattern pattern = ApplicationProducerProjectManager.getFormatPattern( producerId, formatId );
								if( pattern != null ) {
									formatPattern = pattern.getPattern();
								}
							}
						}
					}
				}
			}
		} catch( Exception ex ) {
			formatPattern = "";
		}

		return formatPattern;
	}

}
