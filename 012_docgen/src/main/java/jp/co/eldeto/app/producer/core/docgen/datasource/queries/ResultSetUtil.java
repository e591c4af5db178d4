/*
 * Static helpers shared by the report query result sets to turn model objects into display
 * strings. The format and checkString methods normalise null, blank or literal null values to
 * empty strings, and map booleans to a mark. The domain methods look up a domain or attribute by
 * physical name and copy its fields, including a computed format sample, into a DomainModel.
 * setDataModelDiagram derives a diagram ID and name, falling back to the file base name. Other
 * helpers walk view, event and business controller components to find asynchronous events,
 * controller lists, table-bearing function components, format patterns, schema-qualified table
 * names and remarks.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerCoreRuntimeException;
import jp.co.eldeto.app.producer.core.exception.ApplicationProducerProductUnexpectedException;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.FormatPattern;
import jp.co.eldeto.app.producer.core.model.FormatType;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.fc.FunctionComponent;
import jp.co.eldeto.app.producer.core.model.fc.Table;
import jp.co.eldeto.app.producer.core.model.process.AbstractElement;
import jp.co.eldeto.app.producer.core.model.process.CtrElement;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.core.model.vc.EventDetail;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

/**
 * ResultSetにデータをセットするためのUtilクラス.
 *
 */
class ResultSetUtil {
	private final static String EMPTY_STRING = "";
	/**
	 * The literal text null, which String.valueOf produces for a null reference, is treated as
	 * absent by checkString.
	 */
	private final static String NULL_STRING = "null";
	private static final String BOOLEAN_TRUE_STRING = "○";

	/**
	 * 説明の内容を文字列リストにして返す. 説明がない場合は空文字列を1件設定する.
	 * @param descriptions 説明
	 * @return 文字列リスト
	 */
	public static List<String> toNotEmptyStringList(EList<Description> descriptions) {
		List<String> list = new ArrayList<String>();
		for ( Description d : descriptions ) {
			list.add(d.getContents());
		}

		// Guarantees at least one entry, so a caller iterating the list always emits one row.
		if ( list.isEmpty() ) {
			list.add(EMPTY_STRING);
		}

		return list;
	}

	/**
	 * 整数形式の変換. null の場合、EMPTY_STRINGに変換する.<br>
	 *
	 * @param i 整数
	 * @return 変換文字列
	 */
	public static String format(Integer i) {
		if ( i == null ) {
			return EMPTY_STRING;
		} else {
			return i.toString();
		}
	}

	/**
	 * ブール値形式の変換. true の場合、"○"に変換する.<br>
	 *
	 * @param b ブール値
	 * @return 変換文字列
	 */
	public static String format(Boolean b) {
		// Both false and null map to the empty string.
		return Boolean.TRUE.equals(b) ? BOOLEAN_TRUE_STRING : EMPTY_STRING;
	}

	/**
	 * 文字列の変換. 空文字列またはnullの場合、EMPTY_STRINGに変換する.<br>
	 *
	 * @param str 文字列
	 * @return 変換文字列
	 */
	public static String format(String str) {
		// Whitespace-only input counts as empty, but other input is returned untrimmed, so " a "
		// stays " a ".
		if (str == null || str.trim().length() == 0) {
			return EMPTY_STRING;
		} else {
			return str;
		}
	}

	/**
	 * Returns only the first description's contents; a null or empty list gives an empty string.
	 */
	public static String getFirstDescriptionContents(EList<Description> descriptions) {
		if ( descriptions == null ) {
			return "";
		}

		if ( descriptions.isEmpty() ) {
			return "";
		}

		return descriptions.get(0).getContents();
	}
	
	/**
	 * Maps null and the literal null to an empty string; any other value, blanks included, passes
	 * through unchanged.
	 */
	public static String checkString(String str) {
		if (str == null || NULL_STRING.equals(str)) {
			str = EMPTY_STRING;
		}
		return str;
	}

	/**
	 * IDomainの取得
	 * @param physicalName 物理項目名
	 * @param producerId プロデューサID
	 * @return 項目ドメインモデル
	 */
	public static DomainModel getIDomain(String physicalName, String producerId){
		DomainModel doaminModel = new DomainModel();

		// A null physical name is an error. A name with no matching domain gives a model with a
		// blank logical name, data types and remark and a null domain name; the other fields are
		// not set here.
		if(physicalName != null) {
			IDomain idomain = getIDominByPhysicalName(physicalName, producerId);
			if (idomain != null) {
				doaminModel = setDomainModel(idomain);

			} else {
				doaminModel.setLogicalName(EMPTY_STRING);
				doaminModel.setLogicalDataType(EMPTY_STRING);
				doaminModel.setColumnDataType(EMPTY_STRING);
				doaminModel.setDomainName(null);
				doaminModel.setRemark(EMPTY_STRING);
			}
		} else {
			throw new ApplicationProducerProductUnexpectedException("物理項目名がありません。");
		}
		return doaminModel;
	}

	/**
	 * 物理項目名による共通ドメインの取得
	 * @param physicalName 物理項目名
	 * @param producerId プロデューサID
	 * @return IDOMAIN ドメインデータ
	 */
	public static IDomain getIDominByPhysicalName(String physicalName, String producerId){
		IDomain idomain = null;

		if(physicalName != null) {
			// The lookup is scoped to the producer ID; a null physical name skips it and returns
			// null.
			idomain = DomainDefComponentManager.getElementByPhysicalName(producerId, physicalName);
		}
		return idomain;
	}

	/**
	 * ドメインモデルにデータを設定
	 * @param idomain IDOMAIN
	 * @return DomainModel
	 */
	public static DomainModel setDomainModel(IDomain idomain){
		DomainModel doaminModel = new DomainModel();
		String formatSample = null;

		Domain domain = null;
		doaminModel.setLogicalName(idomain.getLogicalName());
		doaminModel.setPhysicalName(idomain.getPhysicalName());

		// Domain type 0 marks a domain looked up directly, with no identical-domain name. Type 1
		// marks an attribute, whose owning domain supplies the domain name, the identical-domain
		// name and all later fields.
		if(!idomain.isAttribute()) {
			domain = (Domain)idomain;
			doaminModel.setDomainType("0");
			doaminModel.setDomainName(domain.getLogicalName());
			doaminModel.setIdenticalDomainName("");
		} else if(idomain.isAttribute()) {
			doaminModel.setDomainType("1");
			domain = ((Attribute)idomain).getDomain();
			doaminModel.setDomainName(domain.getLogicalName());
			doaminModel.setIdenticalDomainName(domain.getLogicalName());
		}

		List<String> strList = new ArrayList<String>();
		String formatId = domain.getFormatid();
		StringBuilder sb = new StringBuilder();
		// For List domains the sample is every code item as value:text joined by newlines, so
		// items 1 Male and 2 Female give 1:Male, a newline, then 2:Female; with no code table the
		// sample is empty.
		if("List".equals(domain.getDataCategory())) {
			if (domain.getCode() != null) {
				for(CodeItem item : domain.getCode().getItems()) {
					strList.add(item.getValue() +":"+ item.getText());
				}
			}

			String separator = "";
			for(String str: strList) {
				sb.append(separator);
				sb.append(str);
				separator = "\n";
			}
			formatSample = sb.toString();

		} else {
			// Other domains need both a format ID and a pattern; without either the sample is
			// empty.
			if (formatId == null) {
				formatSample = "";
			} else {
				IProject pro = ApplicationProducerProjectManager.getProjectByProducerId(idomain.getProducerId());
				FormatPattern formatPattern = ApplicationProducerProjectManager.getFormatPattern(pro, formatId);

				if (formatPattern.getPattern() == null) {
					formatSample = "";
				} else {

				String sample = domain.getSampleValue();
				// An empty sample value shows just name(pattern); otherwise the sample is parsed
				// and reformatted to add an example line.
				if("".equals(sample)) {
					formatSample = formatPattern.getName()+"("+formatPattern.getPattern()+")";
				} else {
					String fs = null;
					if(FormatType.TYPE_DATE_FORMAT.equals(formatPattern.getFormatType())) {
						// Date samples are parsed and formatted with the same pattern, so a sample
						// that does not match it throws.
						DateFormat dfm = new SimpleDateFormat(formatPattern.getPattern());
						try {
							fs = dfm.format(dfm.parse(sample));
						} catch (ParseException e) {
							throw new ApplicationProducerProductUnexpectedException("パースできませんでした。");
						}
					} else if(FormatType.TYPE_NUMBER_FORMAT.equals(formatPattern.getFormatType())){
						DecimalFormat df = new DecimalFormat(formatPattern.getPattern());
						// Number samples may contain fractions or grouping characters; an
						// unparsable sample throws.
						try {
							// For example, pattern #,##0 with sample 1234567 gives name(#,##0), a
							// newline, then 例)1,234,567.
							fs = df.format(new DecimalFormat().parse(sample));
						} catch (ParseException e) {
							throw new ApplicationProducerProductUnexpectedException("パースできませんでした。");
						}
					}

					sb.append(formatPattern.getName());
					sb.append("(");
					sb.append(formatPattern.getPattern());
					sb.append(")\n例)");
					sb.append(fs);
					formatSample = sb.toString();
				}
				}
			}
		}


		// ドメインデータがnullの場合、空白を設定する
		String logicalDateType = null;

		// An unknown data category leaves the logical type null, which is stored as an empty
		// string, and also keeps the physical data type empty.
		XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName(domain.getDataCategory()); //論理データ型のカテゴリ
		if (category != null) {
			logicalDateType = category.getDefaultLabel();
		}

		String physicalDataType = "";
		if (logicalDateType != null) {
			physicalDataType = domain.getModelDataType();
		}

		doaminModel.setGroupName(domain.getDomainGroup().getDisplayName());
		doaminModel.setColumnName(idomain.getColumnName());
		doaminModel.setLogicalDataType(checkString(logicalDateType));
		doaminModel.setPhysicalDataType(physicalDataType);

		// Numeric fields go through String.valueOf before checkString, so a null value ends up as
		// an empty string.
		doaminModel.setPhysicalDataTypeLength(checkString(String.valueOf(domain.getLength())));
		doaminModel.setColumnDataType(checkString(domain.getColumnType()));
		doaminModel.setColumnDataTypeLength(checkString(String.valueOf(domain.getColumnLength())));
		doaminModel.setColumnDataTypeScale(checkString(String.valueOf(domain.getScale())));
		doaminModel.setRemark(checkString(idomain.getRemark()));
		doaminModel.setFormatSample(formatSample);
		doaminModel.setMinValue(checkString(domain.getFromValue()));
		doaminModel.setMaxValue(checkString(domain.getToValue()));
		doaminModel.setDefaultValue(checkString(domain.getDefaultVal()));

		return doaminModel;
	}

	/**
	 * データモデル設定
	 * @param dataModelDiagram DataModelDiagram
	 * @param file IFile
	 * @return SubjectAreaDataModel SubjectAreaDataモデル
	 */
	public static SubjectAreaDataModel setDataModelDiagram(DataModelDiagram dataModelDiagram, IFile file){
		// The stored ID is used only when non-null and non-empty, otherwise the file base name is
		// used, so order.dm gives order.
		SubjectAreaDataModel dmModel = new SubjectAreaDataModel();
		// IDに指定がない場合はファイル名を設定する
		if((!("").equals((dataModelDiagram.getDbID()))) && dataModelDiagram.getDbID() != null) {
			 dmModel.setDataModelId(dataModelDiagram.getDbID());
		} else {
			dmModel.setDataModelId(getNameBase(file));
		}

		// The name follows the same rule as the ID, falling back to the file base name.
		if((!("").equals((dataModelDiagram.getDbName())))  && dataModelDiagram.getDbName() != null) {
			dmModel.setDataModelName(dataModelDiagram.getDbName());
		} else {
			dmModel.setDataModelName(getNameBase(file));
		}
		return dmModel;
	}

	/**
	 * 拡張子を除いたファイル名を取得する
	 * @param file IFile
	 * @return String 取得文字列
	 */
	private static String getNameBase(IFile file){

		// With no extension, the extension itself, null or empty, is returned instead of a name.
		String extension = file.getFileExtension();
		if (extension == null || extension.length() <= 0) {
			return extension;	// 拡張子取得できない＝ファイルでない
		}

		String filename = file.getName();

		// Drops the extension and its dot: for order.dm, 8 - 2 - 1 = 5 characters give order.
		return filename.substring(0, filename.length() - extension.length() -1);
	}

	/**
	 * 画面要素から非同期処理のイベントを取得
	 * @param viewComponent 画面コンポーネント
	 * @param eventDetail javascriptを起動させるイベント
	 * @return EventComponent イベント
	 */
	public static EventComponent getEventComponent(ViewComponent viewComponent, EventDetail eventDetail) {

		// Only events of type XML HTTP are looked up. Any other type, a missing or non-existent
		// reference, or a reference without a component gives null.
		EventComponent eventComponent = null;

		// 非同期イベントのものしか探さない
		if ("XML HTTP".equals(eventDetail.getEventType())) {
            //実体となるファイルを取得する
            RefComponent eventRefComponent = viewComponent.getEventRefComponent(eventDetail.getEventId());
            if (eventRefComponent == null || eventRefComponent.exist() == false) {
            	// コンポーネントが見つからない場合は null を返す
            } else {
            	if (eventRefComponent.getComponent() != null) {
            		eventComponent = (EventComponent)eventRefComponent.getComponent();
            	}
            }
        }
		return eventComponent;
	}

	/**
	 * イベントコンポーネントから業務コンポーネントのリスト取得
	 * @param eventComponent イベントコンポーネント
	 * @return ArrayList<BizProcessControllerComponent> 業務processコンポーネント
	 */
	public static ArrayList<BizProcessControllerComponent> getCtrComponentList(EventComponent eventComponent) {

		ArrayList<BizProcessControllerComponent> bizList = new ArrayList<BizProcessControllerComponent>();

	    // Keeps element order and skips every element that is not a CtrElement or has no component
	    // reference.
	    for (AbstractElement element : eventComponent.getElements()) {
	    	if (element instanceof CtrElement) {
	    		CtrElement ctrElement =(CtrElement)element;
	    		if (ctrElement.getComponent() != null) {
		    		BizProcessControllerComponent bizcomponent = (BizProcessControllerComponent) ctrElement.getComponent().getComponent();
		    		bizList.add(bizcomponent);
	    		}
	    	}
	    }
		return bizList;
	}

	/**
	 * 業務ProcessControllerComponent から、テーブル情報を持つ F.C や DAO を収集する.
	 */
	public static class FunctionComponentCollector {
		/**
		 * Keyed by toInternalHashKey, so a component reached through several paths is stored once,
		 * in first-seen order. The map lives in the instance, so repeated collect calls accumulate
		 * into it.
		 */
		private Map<String, FunctionComponent> functionComponents
				= new LinkedHashMap<String, FunctionComponent>();

		public Collection<FunctionComponent> collect(BizProcessControllerComponent bizProcessController) {
			// biz references are followed recursively, and fc and dao references are kept only
			// when their CRUD description lists at least one table. A reference that does not
			// exist is skipped, and any other extension throws.
			for ( RefComponent aRefComponent: bizProcessController.getRefComponents() ) {
				if ( "biz".equals( aRefComponent.getFileExtension() ) ) {
					if  (aRefComponent.exist() ) {
						collect((BizProcessControllerComponent) aRefComponent.getComponent());
					}
				} else if ( "fc".equals( aRefComponent.getFileExtension() ) ) {
					if  (aRefComponent.exist() ) {
						FunctionComponent functionComponent = (FunctionComponent) aRefComponent.getComponent();
						if ( functionComponent.getCurdDescription() != null
								&& functionComponent.getCurdDescription().getTables().size() > 0
								) {
							functionComponents.put(aRefComponent.toInternalHashKey(), functionComponent);
						}
					}
				} else if ( "dao".equals( aRefComponent.getFileExtension() ) ) {
					if  (aRefComponent.exist() ) {
						FunctionComponent functionComponent = (FunctionComponent) aRefComponent.getComponent();
						if ( functionComponent.getCurdDescription() != null
								&& functionComponent.getCurdDescription().getTables().size() > 0
								) {
							functionComponents.put(aRefComponent.toInternalHashKey(), functionComponent);
						}
					}
				} else {
					throw new ApplicationProducerCoreRuntimeException("ありえないー");
				}
			}

			// Returns the map's values view, which reflects later collect calls on the same
			// collector.
			return functionComponents.values();
		}

	}

    /**
     * フォーマットID からフォーマットパターンを取得.
     * @param producerId プロデューサID
     * @param formatId フォーマットID
     * @return フォーマット文字列
     */
    public static String getFormat(String producerId, String formatId) {
        String formatPattern = EMPTY_STRING;
        // A null format ID or an unknown pattern gives an empty string; a pattern that is found is
        // returned as stored.
        if (formatId != null) {
            FormatPattern format = ApplicationProducerProjectManager.getFormatPattern(producerId, formatId);
            if (format != null) {
                formatPattern = format.getPattern();
            }
        }

        return formatPattern;
    }
    

    /**
     * テーブル名の取得.
     * @param table テーブルオブジェクト
     * @return スキーマを含むテーブル名
     */
    static String getTableNameWithSchema(Table table) {
        StringBuilder builder = new StringBuilder();

        // スキーマ名が存在する場合
        String schemaName = table.getSchemaName();
        // Blank schema names are left out, so schema sales and table orders give sales.orders,
        // while a blank schema gives orders.
        if (schemaName != null && schemaName.trim().length() > 0) {
            builder.append(schemaName).append('.');
        }

        builder.append(table.getTableName());

        return builder.toString();
    }

    /**
     * 備考の取得.
     * @param elem 処理要素 <br>
     * @return 1つ目の備考
     */
    public static String getRemark(CtrElement elem) {
        String retval = null;
        // A missing referenced component yields a fixed placeholder text instead of a remark; an
        // existing one with no descriptions yields an empty string.
        if (elem.getComponent().exist()) {
            BizProcessControllerComponent component =
                (BizProcessControllerComponent)elem.getComponent().getComponent();
            if (component.getDescriptions().size() > 0) {
                retval = component.getDescriptions().get(0).getContents();
            } else {
                retval = "";
            }
        } else {
            retval = "<参照しているコンポーネントが見つかりません>";
        }
        return retval;
    }
}
