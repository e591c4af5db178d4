/*
 * Draws the cells of the domain-definition viewer, one provider per column, with the column chosen
 * by the field given at construction. update receives each cell, branches on the element type
 * (project wrappers, projects, domain groups, domains, attributes, validations) and fills its
 * text, its icon and, for domains and attributes, a duplicate-name background. In flat mode every
 * IDomain goes through getTblColumnTxt4BaseElement, where attributes borrow type data from their
 * domain; in tree mode domains and attributes are filled separately. Icons get a "_block" or
 * "_ref" variant when the owner's producer id differs from the main one. setFDdfViewer must be
 * called before project or domain rows are drawn.
 */
package jp.co.eldeto.app.producer.ddf.views;

import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.model.XSDDatatypeCategory;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.ApplicationProducerDatatypeManager;
import jp.co.eldeto.app.producer.ddf.Activator;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.DuplicationOption;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.ItemIds4Display;
import jp.co.eldeto.app.producer.ddf.Validation;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;

/**
 * <p>ドメインファイルエディタのテーブルビューアー用ラベルプロバイダです。</p>
 *
 */
public class DdfColumnLabelProvider extends StyledCellLabelProvider implements ILabelProvider {

	/** フィールド */
	private DdfViewerField field;

	/** ベースビューアー */
	private DomainDefViewer fDdfViewer;

	/** セルアイコン */
	private Image cellIcon;

	/**
	 * Path of the icon chosen for the current cell; like cellIcon it is overwritten on every
	 * update and carries nothing from one cell to the next.
	 */
	private String cellIconImgFile = null;

	/**
	 * コンストラクタ
	 *
	 * @param field フィールド
	 */
	DdfColumnLabelProvider( DdfViewerField field ){
		// The field decides which column this provider fills; every branch in update and in the
		// helpers compares against it.
		this.field = field;
	};

	/**
	 * {@inheritDoc}
	 */
	public void dispose() {
		super.dispose();
	}

	/**
	 * {@inheritDoc}
	 */
	public void update( ViewerCell cell ) {
		// Any exception while filling a cell is caught and printed at the end, so update returns
		// normally and the viewer goes on with the remaining cells.
		try {

			Object element = cell.getElement();
			if ( element instanceof DdfViewerModel ) {
				// Project wrappers are drawn only in the first column; other columns of that row
				// get no text.
				if ( cell.getColumnIndex() == 0 ) {
					//表示先プロジェクトを取得
					DdfViewerModel prjWrapper = (DdfViewerModel)element;
					IProject selectedPrj = prjWrapper.getViewProject();
					if ( selectedPrj != null ) {
						//テーブルカラムのテキストを設定
						cell.setText( selectedPrj.getName() );
						//テーブルカラムのイメージを設定
						if ( prjWrapper.isMainProjectFlg() ) {
							cellIconImgFile = "icons/app_pro.gif";
						} else {
							cellIconImgFile = "icons/app_pro_ref.gif";
						}
						cellIcon = Activator.getDefault().getImage( cellIconImgFile );
						cell.setImage( cellIcon );
					}
				}
			} else if ( element instanceof IProject ) {
				if ( cell.getColumnIndex() == 0 ) {
					//表示先IProject
					IProject activePrj = fDdfViewer.getSelectedProject();
					IProject currDisplayPrj = (IProject)element;

					// The plain icon marks a project whose producer id equals that of the project
					// selected in the viewer; any other project gets the "_ref" icon.
					String activePrjProducerId = ApplicationProducerProjectManager.getProducerId( activePrj );
					String currDisplayPrjProducerId = ApplicationProducerProjectManager.getProducerId( currDisplayPrj );

					if ( currDisplayPrj != null ) {
						cell.setText( currDisplayPrj.getName() );
						if ( currDisplayPrjProducerId.equals( activePrjProducerId ) ) {
							cellIconImgFile = "icons/app_pro.gif";
						} else {
							cellIconImgFile = "icons/app_pro_ref.gif";
						}
						cellIcon = Activator.getDefault().getImage( cellIconImgFile );
						cell.setImage( cellIcon );
					}
				}
			} else if ( element instanceof DomainGroup ) {

				DomainGroup domainGrpObj = (DomainGroup) element;
				// Group rows fill only the logical-name and remark columns.
				if ( field == DdfViewerField.LOGICAL_NAME ) {
					cell.setText( domainGrpObj.getDisplayName() );
					// テーブルカラムのイメージを設定
					String itemId = domainGrpObj.getItemId();

					// Groups whose item id matches one of the two ItemIds4Display literals get
					// fixed icons; any other group gets an icon chosen by whether its component
					// belongs to the main project.
					if ( itemId.equals( ItemIds4Display.ITEM_ID_4DISP.getLiteral() ) ) {

						cellIconImgFile = "icons/root.gif";

					} else if ( itemId.equals( ItemIds4Display.ITEM_ID_4BUILDER.getLiteral() ) ) {

						cellIconImgFile = "icons/fromBuilder.gif";

					} else {

						//自身の所属するドメイン定義コンポーネント
						DomainDefComponent domainDefCompo = domainGrpObj.getDomainDefCompo();

						//ドメイン定義コンポーネント自身のプロジェクトproducerIdとメインプロジェクトproducerIdを比較
						boolean isMainDdfFlg = false;
						String currObjProducerId = domainDefCompo.getProducerId();
						String mainProjectProducerId = domainDefCompo.getMainProducerId();
						// Example: a component producer id "A" with main id "A" gives
						// domainGroup.gif, while "B" against "A" gives domainGroup_block.gif.
						if ( currObjProducerId.equals( mainProjectProducerId ) ) {
							isMainDdfFlg = true;
						}
						if ( isMainDdfFlg ) {
							cellIconImgFile = "icons/domainGroup.gif";
						} else {
							cellIconImgFile = "icons/domainGroup_block.gif";
						}
					}
					cellIcon = Activator.getDefault().getImage( cellIconImgFile );
					cell.setImage( cellIcon );
				}

				if ( field == DdfViewerField.REMARK ) {
					String remark = domainGrpObj.getRemark();
					// A null remark is shown as an empty cell.
					if ( remark == null ) {
						remark = "";
					}
					cell.setText( remark );
				}
			}


			if ( element instanceof IDomain ) {
				//ツリー形式を表示する場合は、ドメイン・属性個別にテーブルカラムを構築
				//（ドメイン・属性の場合の処理に任せる）
				// フラット形式を表示する設定の場合
				if ( ! fDdfViewer.isTreeViewModeEnabled() ) {
					IDomain domainObj = (IDomain)element;
					cell = getTblColumnTxt4BaseElement( domainObj, field, cell );
					//重複時の背景色設定
					setDuplicateBgColor( cell );
					return;
				}
			}

			// In tree mode a domain shows its own values in every column.
			if ( element instanceof Domain ) {
				Domain domainObj = (Domain) element;
				cell = getTblColumnTxt4Domain( domainObj, field, cell );
				//重複時の背景色設定
				setDuplicateBgColor( cell );
			}

			if ( element instanceof Attribute ) {
				Attribute attributeObj = (Attribute)element;

				// In tree mode attribute rows set text only for logical name, physical name and
				// remark, whereas flat mode also shows the domain's type columns for them.
				if ( field == DdfViewerField.LOGICAL_NAME ) {
					//テーブルカラムのテキストを設定
					// 属性はすべてエイリアスを表示
					cell.setText( attributeObj.getAliasLogicalName() );
					//テーブルカラムのイメージを設定
					String attributeIconFile = getImageFileName( attributeObj );
					cellIcon = Activator.getDefault().getImage( attributeIconFile );
					cell.setImage( cellIcon );
				}

				if ( field == DdfViewerField.PHYSICAL_NAME ) {
					String physicalName = attributeObj.getAliasPhysicalName();
					// Of the attribute columns, only the physical name is turned from null into
					// empty text here.
					if ( physicalName == null ) {
						physicalName = "";
					}
					cell.setText( physicalName );
				}

				if ( field == DdfViewerField.REMARK ) {
					cell.setText( attributeObj.getRemark() );
				}

				//重複時の背景色設定
				setDuplicateBgColor( cell );
			}

			if ( element instanceof Validation ){

				// Validations appear only in the first column, with their display name and a fixed
				// icon.
				if ( cell.getColumnIndex() == 0 ) {
					Validation validationObj = (Validation)element;
					// テーブルカラムテキストを設定
					cell.setText( validationObj.getDisplayName() );
					// テーブルカラムのイメージを設定
					cellIcon = Activator.getDefault().getImage( "icons/validation.gif" );
					cell.setImage( cellIcon );
				}
			}

		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
	}

	/**
	 * 論理名・物理名が重複している場合にセルの背景色を設定します。
	 *
	 * @param cell 対象セル
	 * @return 適用後セル
	 */
	private ViewerCell setDuplicateBgColor( ViewerCell cell ) {

		Object element = cell.getElement();
		//ドメイン定義コンポーネント
		DomainDefComponent ddfCompo = null;

		// Only domains and attributes are checked; any other element returns the cell unchanged.
		if ( ( element instanceof Domain ) || ( element instanceof Attribute ) ) {

			IDomain baseElement = (IDomain) element;
			ddfCompo = baseElement.getDomainDefComponent();

			String logicalName = baseElement.getLogicalName();
			String physicalName = baseElement.getPhysicalName();
			String selfProducerId = baseElement.getProducerId();

			boolean isMainDdfFlg = false;
			String mainProducerId = baseElement.getDomainDefComponent().getMainProducerId();
			String selfObjProducerId = baseElement.getDomainDefComponent().getProducerId();
			// Elements of the main project's own component skip the check and keep their current
			// background; only elements from other components are compared against the main
			// project's names.
			if ( selfObjProducerId.equals( mainProducerId ) ) {
				isMainDdfFlg = true;
			}

			if ( isMainDdfFlg == false ) {

				//論理名の重複チェック
				boolean isDuplLogicalNm = DomainDefComponentManager.existsLogicalName(
						ddfCompo.getMainProducerId(), selfProducerId,
						true, logicalName );
				if ( isDuplLogicalNm ) {
					baseElement.setDuplicationFlg( DuplicationOption.LOGICALNM_DUPL );
				}
				//物理名の重複チェック
				boolean isDuplPhysicalNm = DomainDefComponentManager.existsPhysicalName(
						ddfCompo.getMainProducerId(), selfProducerId,
						true, physicalName );
				// When both names clash, this second call replaces the logical-name flag, so the
				// stored flag then reports the physical duplicate.
				if ( isDuplPhysicalNm ) {
					baseElement.setDuplicationFlg( DuplicationOption.PHISICALNM_DUPL );
				}

				// Either clash colours the cell; with neither, the flag and background are
				// cleared, which also resets a cell that clashed on an earlier pass.
				if ( isDuplLogicalNm || isDuplPhysicalNm ) {
					cell.setBackground( cell.getControl().getDisplay().getSystemColor( 19 ) );
				} else {
					baseElement.setDuplicationFlg( null );
					cell.setBackground( null );
				}
			}
		}
		// Callers ignore the returned value; all changes are made on the cell itself.
		return cell;
	}

	/**
	 * ドメインのテーブル欄文字列の取得
	 *
	 * @param domainObj ドメイン
	 * @param field フィールド
	 * @param cell テーブルセル
	 * @return 取得後テーブルセル
	 */
	private ViewerCell getTblColumnTxt4Domain( Domain domainObj
				, DdfViewerField field, ViewerCell cell ) {

		// テーブルカラムのテキスト
		String tblColumnTxt = null;

		//「論理名」列
		if ( this.field == DdfViewerField.LOGICAL_NAME ) {

			// Each block compares this.field, the same value callers pass as field, so at most one
			// block writes the cell.
			tblColumnTxt = domainObj.getLogicalName();
			cell.setText( tblColumnTxt );
			//テーブルカラムのイメージを設定
			String imgFileName = getImageFileName( domainObj );
			// The icon name comes from getImageFileName, e.g. icons/domain.gif or
			// icons/domain_block.gif.
			cellIcon = Activator.getDefault().getImage( imgFileName );
			if ( cellIcon.isDisposed() ) {
			}
			cell.setImage( cellIcon );
		}

		//「物理名」列
		if ( this.field == DdfViewerField.PHYSICAL_NAME ) {
			//テーブルカラムのテキストを設定
			cell.setText( domainObj.getPhysicalName() );
		}

		//「備考欄」列
		if ( this.field == DdfViewerField.REMARK ) {
			cell.setText( domainObj.getRemark() );
		}

		//「データ種別」列
		if ( this.field == DdfViewerField.DATA_CATEGORY ) {
			String categoryStr = domainObj.getDataCategory();
			// The stored category name is mapped to the default label of its XSDDatatypeCategory;
			// a name with no matching category is shown as empty.
			XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName( categoryStr );
			if ( category != null ) {
				categoryStr = category.getDefaultLabel();
			} else {
				categoryStr = "";
			}
			cell.setText( categoryStr );
		}

		//「モデルデータ型」列
		if ( this.field == DdfViewerField.MODEL_DATA_TYPE ) {
			cell.setText( domainObj.getModelDataType() );
		}

		//「サイズ」列
		if ( this.field == DdfViewerField.LENGTH ) {
			// A null length or scale is shown as empty; otherwise the number's decimal text, e.g.
			// 10 gives "10".
			Integer lengthObj = domainObj.getLength();
			if ( lengthObj != null ) {
				cell.setText( lengthObj.toString() );
			} else {
				cell.setText( "" );
			}
		}

		//「スケール」列
		if ( this.field == DdfViewerField.SCALE ) {
			Integer scaleObj = domainObj.getScale();
			if ( scaleObj != null ) {
				cell.setText( scaleObj.toString() );
			} else {
				cell.setText( "" );
			}
		}

		//「DBデータ型」列
		if ( this.field == DdfViewerField.COLUMN_DATA_TYPE ) {
			cell.setText( domainObj.getColumnType() );
		}

		//「カラム名」列
		if ( this.field == DdfViewerField.COLUMN_NAME ) {

			// In tree mode the column name is shown exactly as stored, with none of the case
			// change done in flat mode.
			String columnName = domainObj.getColumnName();
			if ( columnName == null ) {
				cell.setText( "" );
			} else {
				cell.setText( columnName );
			}
		}
		return cell;
	}

	/**
	 * テーブルカラムの編集処理（ドメイン・属性の文字列取得処理）
	 *
	 * @param baseElementObj ベースオブジェクト
	 * @param field フィールド
	 * @param cell テーブルセル
	 * @return 取得後テーブルセル
	 */
	private ViewerCell getTblColumnTxt4BaseElement( IDomain baseElementObj
				, DdfViewerField field, ViewerCell cell ) {

		//ドメインに対するベースオブジェクト
		Domain domainObj = null;
		//属性
		Attribute attrObj = null;

		//属性かどうか
		boolean isAttr = false;

		//ドメインの場合
		if ( baseElementObj instanceof Domain ) {
			// An attribute is shown through its domain: the type columns read the domain, while
			// the names, remark and column name use the attribute's alias values.
			domainObj = (Domain)baseElementObj;
		} else if ( baseElementObj instanceof Attribute ) {
			//属性の場合
			attrObj = (Attribute)baseElementObj;
			domainObj = attrObj.getDomain();
			isAttr = true;
		}
		// テーブルカラムのテキスト
		String tblColumnTxt = null;

		//カラム列を小文字表示にするかを表す フラグ
		boolean isLowerLetter = false;

		// 外部ドメイン利用フラグ
		boolean externalDomainFlg = false;

		//ドメインを取得したプロジェクトproducerId
		String motoProducerId = domainObj.getDomainGroup().getDomainDefCompo().getProducerId();

		// The case rule comes from the "out_col_as_lower" setting of the project that owns the
		// domain's component, found by its producer id; for an attribute this is its domain's
		// project.
		IProject activeProject = ApplicationProducerProjectManager.getProjectByProducerId( motoProducerId );
		isLowerLetter = ApplicationProducerProjectManager.getBoolean( activeProject, "out_col_as_lower" );

		//テーブル列値処理
		switch ( this.field.getValue() ) {
			case DdfViewerField.LOGICAL_NAME_VALUE: //論理名

				if ( externalDomainFlg ) {

					tblColumnTxt = domainObj.getLogicalName();

				} else {

					tblColumnTxt = domainObj.getLogicalName();
				}
				//属性
				if ( isAttr ) {

					// For attributes the alias logical name replaces the domain's.
					tblColumnTxt = attrObj.getAliasLogicalName();
				}

				cell.setText( tblColumnTxt );
				String imgFileName = getImageFileName( baseElementObj );
				cellIcon = Activator.getDefault().getImage( imgFileName );
				cell.setImage( cellIcon );
				break;

			case DdfViewerField.PHYSICAL_NAME_VALUE: //物理名

				if ( externalDomainFlg ) {
					cell.setText( domainObj.getPhysicalName() );
				} else {
					cell.setText( domainObj.getPhysicalName() );
				}
				if ( isAttr ) {
					//属性
					cell.setText( attrObj.getAliasPhysicalName() );
				}
				break;
			case DdfViewerField.REMARK_VALUE: //備考

				// For attributes the attribute's remark replaces the domain's text.
				cell.setText( domainObj.getRemark() );
				if ( isAttr ) {
					//属性
					cell.setText( attrObj.getRemark() );
				}
				break;
			// Data category, model data type, length, scale and DB data type are read from the
			// domain for attributes too.
			case DdfViewerField.DATA_CATEGORY_VALUE: //データ種別
				String categoryStr = domainObj.getDataCategory();
				XSDDatatypeCategory category = ApplicationProducerDatatypeManager.getXSDDatatypeCategoryByCategoryName( categoryStr );
				if ( category != null ) {
					categoryStr = category.getDefaultLabel();
				} else {
					categoryStr = "";
				}
				cell.setText( categoryStr );
				break;
			case DdfViewerField.MODEL_DATA_TYPE_VALUE: //モデルデータ型
				cell.setText( domainObj.getModelDataType() );
				break;
			case DdfViewerField.LENGTH_VALUE: //サイズ
				Integer lengthObj = domainObj.getLength();
				if ( lengthObj != null ) {
					cell.setText( lengthObj.toString() );
				} else {
					cell.setText( "" );
				}
				break;
			case DdfViewerField.SCALE_VALUE: //スケール
				Integer scaleObj = domainObj.getScale();
				if ( scaleObj != null ) {
					cell.setText( scaleObj.toString() );
				} else {
					cell.setText( "" );
				}
				break;
			case DdfViewerField.COLUMN_DATA_TYPE_VALUE: //DBデータ型
				cell.setText( domainObj.getColumnType() );
				break;
			case DdfViewerField.COLUMN_NAME_VALUE: //カラム名
				String columnName = domainObj.getColumnName();

				//属性の場合はエイリアス設定
				if ( isAttr ) {
					// For attributes the alias column name replaces the domain's; a null name is
					// shown as empty.
					columnName = attrObj.getAliasColumnName();
				}
				if ( columnName == null ) {
					cell.setText( "" );
				} else {
					//小文字表示フラグによる名称表示制御
					if ( isLowerLetter ) {
						columnName = columnName.toLowerCase();
					} else {
						columnName = columnName.toUpperCase();
					}
					cell.setText( columnName );
				}
				break;
			default:
				// A field with no matching case gets blank text.
				cell.setText( "" );
				break;
		}
		return cell;
	}

	/**
	 * {@inheritDoc}
	 */
	public Image getImage( Object element ) {
		// Both ILabelProvider methods return null; all drawing goes through update.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getText( Object element ) {
		return null;
	}

	/**
	 * ドメイン定義ビューアーを設定します。
	 *
	 * @param ddfViewer ドメイン定義ビューアー
	 */
	public void setFDdfViewer( DomainDefViewer ddfViewer ) {
		// Must be set before update draws project rows or checks for flat mode.
		this.fDdfViewer = ddfViewer;
	}

	/**
	 * ドメイン・属性に対応するアイコンファイル名を返します。
	 *
	 * @param element ドメインまたは属性
	 * @return アイコンファイル名
	 */
	private String getImageFileName( IDomain element ) {

		// The name is built as "icons/" plus "domain" or "attribute" plus ".gif" when the
		// component's producer id equals the main producer id, or "_block.gif" otherwise.
		String imgFileName = "icons/" ;

		Domain domainObj = null;
		if ( element instanceof Domain ) {
			imgFileName = imgFileName + "domain" ;
			domainObj = (Domain)  element;
		} else if ( element instanceof Attribute ) {
			imgFileName = imgFileName + "attribute" ;
		}

		//要素が存在するIProjectのproducerId
		String selfProducerId = element.getDomainGroup().getDomainDefCompo().getProducerId();
		//所属ドメイン定義コンポーネントが介するメインプロジェクトproducerId
		String mainProjectProducerId = element.getDomainGroup().getDomainDefCompo().getMainProducerId();

		//ドメイン/属性の存在するIProjectのproducerIdと、
		//ドメイン定義コンポーネントが介するメインプロジェクトproducerIdが
		//一致しているかどうか
		boolean mainDdfFlg = false;

		// If either id is null, the element counts as not from the main project and gets the
		// "_block" icon.
		if ( ( selfProducerId != null ) && ( mainProjectProducerId != null ) &&
				selfProducerId.equals( mainProjectProducerId ) ) {

			mainDdfFlg = true;

		} else {

			mainDdfFlg = false;
		}

		if ( mainDdfFlg == false ) {
			imgFileName = imgFileName + "_block.gif" ;
			return imgFileName;
		}
		imgFileName = imgFileName + ".gif" ;

		return imgFileName;

	}

}
