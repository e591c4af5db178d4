/*
 * Represents one mapping line, from a source node (a left tree item or a constant) to a target
 * right tree item, together with the InterfaceMapping record behind it, and grades that line as
 * NORMAL, WARNING or ERROR with an accumulated message. The constructor registers the connection
 * as an output of its source and an input of its target, then validates straight away. validate
 * resets the grade and message, and checkTreeItem compares the types stored in the mapping with
 * the current data of each tree item. Selecting the connection also selects both of its end nodes.
 */
package jp.co.eldeto.app.producer.mapping.gef.model;

import java.text.MessageFormat;

import jp.co.eldeto.app.producer.core.model.PlatformModel;
import jp.co.eldeto.app.producer.core.model.ifm.InterfaceMapping;
import jp.co.eldeto.app.producer.core.util.IFMUtil;
import jp.co.eldeto.app.producer.mapping.model.IFMDataModel;
import jp.co.eldeto.app.producer.mapping.model.IFMDataType;
import jp.co.eldeto.app.producer.mapping.util.IFMMappingUtil;
import jp.co.eldeto.app.producer.mapping.util.MappingCommonComponentValidatorUtil;

import org.eclipse.swt.widgets.TreeItem;

/**
 * マッピング結果モデルクラス.
 */
public class MConnectionModel extends MappingModel { 
	/**
	 * リストにnullセットするメッセージ
	 */
	public static final String ListCanNotSetToNull = "List can not be set to null!"; 
	/**
	 * マッピング先のモデル構成が変更されました。
	 */
	public static final String targetElementTypeChanged = "\u30de\u30c3\u30d4\u30f3\u30b0\u5148\u306e\u30e2\u30c7\u30eb({0})\u69cb\u6210\u304c\u5909\u66f4\u3055\u308c\u307e\u3057\u305f\u3002";
	/**
	 * マッピング元のモデル構成が変更されました。
	 */
	public static final String sourceElementTypeChanged = "\u30de\u30c3\u30d4\u30f3\u30b0\u5143\u306e\u30e2\u30c7\u30eb({0})\u69cb\u6210\u304c\u5909\u66f4\u3055\u308c\u307e\u3057\u305f\u3002";
	/**
	 * マッピング元の項目とマッピング先の項目の型が同じもので変更されました。
	 */
	public static final String mappingTypeSameChange = "\u30de\u30c3\u30d4\u30f3\u30b0\u5143\u306e\u9805\u76ee\u3068\u30de\u30c3\u30d4\u30f3\u30b0\u5148\u306e\u9805\u76ee\u306e\u578b\u304c\u540c\u3058\u3082\u306e\u3067\u5909\u66f4\u3055\u308c\u307e\u3057\u305f\u3002";
	/**
	 * マッピング先のモデルは、削除または変更されました。
	 */
	public static final String targetElementRemoveError = "\u30de\u30c3\u30d4\u30f3\u30b0\u5148\u306e\u30e2\u30c7\u30eb({0})\u306f\u3001\u524a\u9664\u307e\u305f\u306f\u5909\u66f4\u3055\u308c\u307e\u3057\u305f\u3002";
	/**
	 * マッピング元のモデルは、削除または変更されました。
	 */
	public static final String sourceElementRemoveError = "\u30de\u30c3\u30d4\u30f3\u30b0\u5143\u306e\u30e2\u30c7\u30eb({0})\u306f\u3001\u524a\u9664\u307e\u305f\u306f\u5909\u66f4\u3055\u308c\u307e\u3057\u305f\u3002";
	
	/**
	 * 固定値 に対するマッピングに不整合があります。
	 */
	public static final String constantMappingChanged = "\u56fa\u5b9a\u5024{0}\u306b\u5bfe\u3059\u308b\u30de\u30c3\u30d4\u30f3\u30b0\u306b\u4e0d\u6574\u5408\u304c\u3042\u308a\u307e\u3059\u3002";
	
	/**
	 * 存在するマッピングからNullPointerExceptionが発生する可能性があります
	 */
	public static final String nullableMappingWarning = "{0}({1})\u304b\u3089{2}({3})\u3078\u306e\u30de\u30c3\u30d4\u30f3\u30b0\u304c\u5b58\u5728\u3059\u308b\u305f\u3081\u3001\u5b9f\u884c\u6642\u306b NullPointerException \u304c\u767a\u751f\u3059\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002 ";
	

	/**
	 * マッピング結果
	 */
	private IFMValidateType type;
	/**
	 * メッセージ
	 */
	private String message;
	
	
	/**
	 * マッピング結果を取得 .
	 * @return マッピング結果
	 */
	public IFMValidateType getType() {
		return this.type;
	}
	
	/**
	 * マッピング結果を設定.
	 * @param messageType マッピング結果
	 */
	public void setType(IFMValidateType messageType) {
		this.type = messageType;
	}
	
	/**
	 * メッセージを取得.
	 * @return メッセージ.
	 */
	public String getMessage() {
		return this.message;
	}
	
	/**
	 * メッセージを追加する。空文字の場合はメッセージをクリアする.
	 * @param inputMessage メッセージ.
	 */
	public void setMessage(String inputMessage) {
		// An empty string is the only way to clear the text. Any other value is appended with no
		// separator, so "A" followed by "B" gives "AB". A null argument throws
		// NullPointerException at length().
		if(inputMessage.length() == 0) {
			this.message = "";
		} else {
			this.message = this.message == null ? inputMessage : this.message + inputMessage;
		}
	}


	
	/**
	 * serial id.
	 */
	private static final long serialVersionUID = -1120863440681628104L;

	/**
	 * マッピング元.
	 */
	protected MappingModel sourceNode;
	
	/**
	 * マッピング先.
	 */
	protected MappingModel targetNode;

	/**
	 * マッピング.
	 */
	private InterfaceMapping mapping;

	
	/**
	 * コンストラクタ.
	 * @param sourceObject マッピング元項目
	 * @param targetObjcet マッピング先項目
	 * @param mapping マッピング
	 */
	public MConnectionModel(final MappingModel sourceObject, final MappingModel targetObjcet, final InterfaceMapping mapping) {
		super();		
		// The target is known while the source registers this connection, so the source's check
		// for a connection to the same target finds it.
		this.targetNode = targetObjcet;
		this.setSourceNode(sourceObject);
		// The field is cleared so that setTargetNode sees a change. Without this its identity
		// check would return early, and the target would never record this connection as an input.
		this.targetNode = null;
		this.setTargetNode(targetObjcet);
		this.mapping = mapping;		
		// Validation runs before the constructor returns. The target must therefore be a
		// RightTreeItemNodeModel, the source a LeftTreeItemNodeModel or a ConstantModel, and
		// mapping must be non-null; any other node kind fails on the casts in validate.
		this.validate();
		
		if (mapping.getFormatid() != null) {
			this.firePropertyChangeListener("FormatChange", null, mapping.getFormatid());
		} else {
			this.firePropertyChangeListener("childrenChange", null, this);
		}
	}

	/**
	 * マッピング元項目を取得.
	 * @return マッピング元項目
	 */
	public MappingModel getSourceNode() {
		return this.sourceNode;
	}
	
	/**
	 * マッピング元項目を設定.
	 * @param newSourceObject マッピング元項目
	 */
	public void setSourceNode(final MappingModel newSourceObject) {
		// Setting the same node again does nothing, so the connection is not offered to the same
		// source twice. MappingNodeModel.addOutput also skips a connection whose target it already
		// reaches.
		if (sourceNode == newSourceObject) {
			return;
		}
		
		sourceNode = newSourceObject;
		// adds this connection to the list of source connections
		
		if (newSourceObject instanceof LeftTreeItemNodeModel) {
			((LeftTreeItemNodeModel)newSourceObject).addOutput(this);
		} else if (newSourceObject instanceof MappingNodeModel) {
			((MappingNodeModel)newSourceObject).addOutput(this);
		}
	}
	
	/**
	 * マッピング先項目を取得.
	 * @return マッピング先項目
	 */
	public MappingModel getTargetNode() {
		return this.targetNode;
	}
	
	/**
	 * マッピング先項目を設定.
	 * @param newTargetObjcet マッピング先項目
	 */
	public void setTargetNode(final MappingModel newTargetObjcet) {
		// Only a RightTreeItemNodeModel target records the connection. Its addInput keeps at most
		// one input per source node, so a second connection between the same pair is not listed.
		if (targetNode == newTargetObjcet) {
			return;
		}
		
		targetNode = newTargetObjcet;
		// adds this connection to the target node's list of inputs
		
		if (newTargetObjcet instanceof RightTreeItemNodeModel) {
		((RightTreeItemNodeModel)newTargetObjcet).addInput(this);
		} 
	}
	
	/**
	 * フォーマットIDを取得.
	 * @return フォーマットID
	 */
	public String getFormatId() {
		return this.mapping.getFormatid();
	}
	
	/**
	 * フォーマットIDを設定.
	 * @param formatId フォーマットID
	 */
	public void setFormatId(final String formatId) {
		// When both values are non-null, the stored id is replaced only if it differs, and no
		// event is fired. When exactly one of them is null, the id is replaced and FormatChange is
		// fired with the old and new values. When both are null, nothing happens.
		if (formatId != null && this.mapping.getFormatid() != null) {
			if (!formatId.equals(this.mapping.getFormatid())) {
				this.mapping.setFormatid(formatId);
			}
		} else if (formatId != null || this.mapping.getFormatid() != null) {
			String oldValue = this.mapping.getFormatid();
			this.mapping.setFormatid(formatId);
			this.firePropertyChangeListener("FormatChange", oldValue, formatId);
		}
	}
	
	/**
	 * マッピング結果をSelectedにする.
	 * @param isSel 選択状態
	 */
	@Override
	public void setSelected(final boolean isSel) {
		if (isSel != this.isSelected) {
			boolean oldValue = this.isSelected;
			this.isSelected = isSel;
			firePropertyChangeListener("color", oldValue, isSel);
			// Both end nodes must be non-null here, because selection is copied onto them.
			this.getSourceNode().setSelected(isSel);
			this.getTargetNode().setSelected(isSel);
		}
	}
	
	/**
	 * 接続に関連するマッピングを取得.
	 * @return マッピング
	 */
	public InterfaceMapping getMapping() {
		return this.mapping;
	}
	
	/**
	 * 接続に関連するマッピングを設定.
	 * @param mp マッピング
	 */
	public void setMapping(final InterfaceMapping mp) {
		// Replacing the mapping does not run validate again, so type and message keep describing
		// the previous mapping until validate is called.
		this.mapping = mp;
	}
	
	/**
	 *  接続に関連するマッピングの妥当性を検証します。
	 */
	public void validate() {
		// The message is assigned directly rather than through setMessage. It has to be cleared
		// first because checkTreeItem appends each finding to it.
		this.message = "";
		this.setType(IFMValidateType.NORMAL);
		// The target's TreeItem data must be an IFMDataModel, since its current type is checked
		// against the type the mapping recorded.
		TreeItem targetItem = ((RightTreeItemNodeModel)targetNode).getTreeItem();
		
		// Any source that is not a LeftTreeItemNodeModel is cast to ConstantModel.
		if (sourceNode instanceof LeftTreeItemNodeModel) {
			TreeItem sourceItem =((LeftTreeItemNodeModel)sourceNode).getTreeItem();
			this.checkTreeItem(mapping, (IFMDataModel)sourceItem.getData(), (IFMDataModel)targetItem.getData());
			
		} else {
			ConstantModel sourceModel = (ConstantModel)sourceNode;
			
			this.checkTreeItem(mapping, sourceModel, (IFMDataModel)targetItem.getData());
		}
	}
	
	/**
	 * マッチングチェック.
	 * @param map,sourceItem,targetItem
	 */
	private void checkTreeItem(final InterfaceMapping map, final Object sourceItem, final IFMDataModel targetItem) {
		boolean sourceTypeChange = false;
		boolean targetTypeChange = false;
		
		//エラーチェック
		// マッピング先
		String targetName = MappingCommonComponentValidatorUtil.getNameFromMappingStr(map.getTarget(), map.getTargetid());
		// A target whose data type is IFM_DATATYPE_ERROR gives the removed-target error. Otherwise
		// the simple type name is compared with map.getTargetType(); for example, a recorded type
		// that differs from the current simple name gives ERROR and sets targetTypeChange.
		if (targetItem.getType() == IFMDataType.IFM_DATATYPE_ERROR) {
			this.setType(IFMValidateType.ERROR);
			this.setMessage(MessageFormat.format(targetElementRemoveError, targetName));
		} else if (!map.getTargetType().equals(targetItem.getSimpleTypeName())) {
			this.setType(IFMValidateType.ERROR);
			this.setMessage(MessageFormat.format(targetElementTypeChanged, targetName));
			targetTypeChange = true;
		}
		
		// マッピング ソース
		if (sourceItem instanceof IFMDataModel) {
			// The source name is built from the mapping's source path and id and passed into the
			// message as {0}, in the same way as the target name.
			String sourceName = MappingCommonComponentValidatorUtil.getNameFromMappingStr(map.getSource(), map.getSourceid());
			IFMDataModel sourceData = (IFMDataModel) sourceItem;
			if (sourceData.getType() == IFMDataType.IFM_DATATYPE_ERROR) {
				this.setType(IFMValidateType.ERROR);
				this.setMessage(MessageFormat.format(sourceElementRemoveError, sourceName));
			} else if (!map.getSourceType().equals(sourceData.getSimpleTypeName())) {
				this.setType(IFMValidateType.ERROR);
				this.setMessage(MessageFormat.format(sourceElementTypeChanged, sourceName));
				sourceTypeChange = true;
			}
			// The nullable warning is considered only when no error was found so far and both
			// sides are primitive. A nillable source feeding a target that is not nillable and
			// whose simple type isDefaultNotNillable gives WARNING with the four-argument message.
			if (this.type != IFMValidateType.ERROR
					&& sourceData.getType() == IFMDataType.IFM_DATATYPE_PRIMITIVE
					&& targetItem.getType() == IFMDataType.IFM_DATATYPE_PRIMITIVE) {
				if (sourceData.isNillable()) {
					if (!targetItem.isNillable()
							&& MappingCommonComponentValidatorUtil.isDefaultNotNillable(targetItem.getSimpleTypeName())) {
						this.setType(IFMValidateType.WARNING);
						PlatformModel primitiveType = IFMUtil.getNullablePrimitiveModel(targetItem.getTypeName());
						// The source type shown in the message is the Java class name of the
						// nullable primitive model for the target's type name; the source's own
						// type name is used when no such model is found.
						String sourceType = primitiveType == null ? sourceData.getTypeName() : primitiveType.getJavaClassName();
						this.setMessage(MessageFormat.format(nullableMappingWarning, sourceName, sourceType, targetName, targetItem.getTypeName()));
					}
				}
			}
		} else if (sourceItem instanceof ConstantModel) {
			ConstantModel constantModel = (ConstantModel) sourceItem;
			String sourceName = constantModel.getName();
			// A typed constant is an error when its type no longer equals the recorded source
			// type, or when the target is not primitive. When both hold, the same message is
			// appended twice.
			if (constantModel.getConstantType() != null) {
				if (!map.getSourceType().equals(constantModel.getConstantType())) {
					this.setType(IFMValidateType.ERROR);
					this.setMessage(MessageFormat.format(constantMappingChanged, sourceName));
				}
				if (targetItem.getType() != IFMDataType.IFM_DATATYPE_PRIMITIVE) {
					this.setType(IFMValidateType.ERROR);
					this.setMessage(MessageFormat.format(constantMappingChanged, sourceName));
				}
			} else {
				// For a constant with no type, isMapping decides whether it fits a primitive
				// target. It is an error only if the target is also not nillable.
				if (targetItem.getType() == IFMDataType.IFM_DATATYPE_PRIMITIVE) {
					if (!IFMMappingUtil.isMapping(constantModel.getConstantType(), targetItem.getTypeName())) {
						if (!targetItem.isNillable()) {
							this.setType(IFMValidateType.ERROR);
							this.setMessage(MessageFormat.format(constantMappingChanged, sourceName));
						}
					}
				}
				// An array target adds the list message. It raises NORMAL to WARNING but leaves an
				// existing WARNING or ERROR unchanged.
				if (targetItem.isArray()) {
					if (this.type == IFMValidateType.NORMAL) {
						this.setType(IFMValidateType.WARNING);
					}
					this.setMessage(ListCanNotSetToNull);
				}
			}
		
		}
		
		// When both sides changed type and their simple names now match again, the message is
		// replaced (not appended) and the grade drops from ERROR to WARNING. The cast below holds
		// because sourceTypeChange is set only in the IFMDataModel branch.
		if(sourceTypeChange && targetTypeChange) {
			if(targetItem.getSimpleTypeName().equals(((IFMDataModel)sourceItem).getSimpleTypeName())) {
				this.message = mappingTypeSameChange;
				this.setType(IFMValidateType.WARNING);
			}
		}
	}
	
}
