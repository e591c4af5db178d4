/*
 * Mutable holder for stamp settings: an array of stamp types, each with three frame slots that
 * carry their own field-type configs, plus an array of field types with their options, and the
 * width and height of a blank frame. Every nested class is an inner, non-static class, so an
 * instance can only be made through an enclosing one, for example param.new StampTypeModel() and
 * then stampType.new StampStringModel(). Arrays grow by one element per add call, and getters hand
 * back the stored arrays themselves. Beyond storage, the only logic is that an option's display
 * name depends on its owning field type's id and on the current time.
 */
package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model;

import java.util.Locale;

import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * スタンプ設定XML用簡易データモデル
 */
public class StampParamModel {
	/** スタンプ用モデル配列 */
	private StampTypeModel[] stampType;
	
	/** 項目種類モデル配列 */
	private FieldTypeModel[] fieldType;
	
	/** Blank枠幅 */
	private String blankFrameWidth;
	
	/** Blank枠高さ */
	private String blankFrameHeight;

	/** スタンプ種類用モデル */
	public class StampTypeModel {
		/**
		 * All ids, sizes and flags are kept as unparsed strings, so a width such as "120" is
		 * neither checked nor converted here, and callers must parse and validate it themselves.
		 */
		private String id;
		private String displayId;
		private String displayName;
		private String imagePath;
		private String width;
		private String height;
		private String verticalFlag;
		private String disableConfig;
		
		/** 枠名1 */
		private StampStringModel stampStr1;
		/** 枠名2 */
		private StampStringModel stampStr2;
		/** 枠名3 */
		private StampStringModel stampStr3;
		
		
		
		
		/** 印影枠内モデル */
		public class StampStringModel {
			/**
			 * Like the stamp type, this slot keeps position and width as raw strings, and null
			 * means the value was never set.
			 */
			private String position;
			private String width;
			private String displayId;
			private String displayName;
			
			/** フィールド項目属性定義モデル配列 */
			private FieldTypeConfigModel[] fieldTypeConfig;
			
			/** フィールド項目属性定義モデル */
			public class FieldTypeConfigModel {
				/**
				 * maxFontSize is stored as a string and is not parsed or range-checked here.
				 */
				private String id;
				private String styleAttr;
				private String maxFontSize;
				
				public String getId() {
					return id;
				}
				public void setId(String id) {
					this.id = id;
				}
				public String getStyleAttr() {
					return styleAttr;
				}
				public void setStyleAttr(String styleAttr) {
					this.styleAttr = styleAttr;
				}
				public String getMaxFontSize() {
					return maxFontSize;
				}
				public void setMaxFontSize(String maxFontSize) {
					this.maxFontSize = maxFontSize;
				}
			}
			
			// Getter/Setter/Adder
			public String getPosition() {
				return position;
			}
			public void setPosition(String position) {
				this.position = position;
			}
			public String getWidth() {
				return width;
			}
			public void setWidth(String width) {
				this.width = width;
			}
			public String getDisplayId() {
				return displayId;
			}
			public void setDisplayId(String displayId) {
				this.displayId = displayId;
			}
			public String getDisplayName() {
				return displayName;
			}
			public void setDisplayName(String displayName) {
				this.displayName = displayName;
			}
			public FieldTypeConfigModel[] getFieldTypeConfig() {
				return fieldTypeConfig;
			}
			public void setFieldTypeConfig(FieldTypeConfigModel[] fieldTypeConfig) {
				this.fieldTypeConfig = fieldTypeConfig;
			}
			/**
			 * Appends one config and starts a one-element array when none exists yet; a null
			 * argument is stored as an element rather than ignored.
			 */
			public void addFiledTypeConfig(FieldTypeConfigModel fieldTypeConfig) {
				if (this.fieldTypeConfig == null) {
					this.fieldTypeConfig = new FieldTypeConfigModel[] { fieldTypeConfig };
				} else {
					// A fresh array one element longer is built and the old contents are copied
					// into it, so each add costs time proportional to the current length. An array
					// fetched earlier through getFieldTypeConfig keeps its old length and does not
					// see the new element.
					FieldTypeConfigModel[] newOne = new FieldTypeConfigModel[this.fieldTypeConfig.length + 1];
					System.arraycopy(this.fieldTypeConfig, 0, newOne, 0, this.fieldTypeConfig.length);
					newOne[newOne.length -1] = fieldTypeConfig;
					this.fieldTypeConfig = newOne;
				}
			}
		}

		
		
		
		// Getter/Setter
		public String getId() {
			return id;
		}


		public void setId(String id) {
			this.id = id;
		}


		public String getDisplayId() {
			return displayId;
		}


		public void setDisplayId(String displayId) {
			this.displayId = displayId;
		}


		public String getDisplayName() {
			return displayName;
		}


		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}


		public String getImagePath() {
			return imagePath;
		}


		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}


		public String getWidth() {
			return width;
		}


		public void setWidth(String width) {
			this.width = width;
		}


		public String getHeight() {
			return height;
		}


		public void setHeight(String height) {
			this.height = height;
		}


		public String getVerticalFlag() {
			return verticalFlag;
		}


		public void setVerticalFlag(String verticalFlag) {
			this.verticalFlag = verticalFlag;
		}


		public String getDisableConfig() {
			return disableConfig;
		}


		public void setDisableConfig(String disableConfig) {
			this.disableConfig = disableConfig;
		}
		public StampStringModel getStampStr1() {
			return stampStr1;
		}
		public void setStampStr1(StampStringModel stampStr1) {
			this.stampStr1 = stampStr1;
		}
		public StampStringModel getStampStr2() {
			return stampStr2;
		}
		public void setStampStr2(StampStringModel stampStr2) {
			this.stampStr2 = stampStr2;
		}
		public StampStringModel getStampStr3() {
			return stampStr3;
		}
		public void setStampStr3(StampStringModel stampStr3) {
			this.stampStr3 = stampStr3;
		}
	}

	/**
	 * フィールド項目種類定義用簡易データモデル
	 */
	public class FieldTypeModel {
		private String id;
		private String displayId;
		private String displayName;
		
		/** 分類（分類名等） */
		private String classify;
		
		/** オプション */
		private FieldTypeOptionModel[] options;
		
		/** オプション */
		public class FieldTypeOptionModel {
			private String displayName;
			private String code;
		
			/**
			 * getId() here is not an option field: the option class has no id, so the call
			 * resolves to the enclosing FieldTypeModel. The same option can therefore format
			 * differently if its owner's id changes.
			 */
			public String getDisplayName() {
				// 項目種類IDが "1" ならコードを書式として現在日時を、"2" なら ja_JP_JP ロケールで現在日時を表示する
				if ("1".equals(getId())) {
					// For these two ids the stored code serves as the date-time pattern and the
					// stored displayName is ignored; the text is computed anew on each call, so
					// two calls can return different values.
					DateTimeFormatter format = DateTimeFormatter.withPattern(this.code);
					return format.format(WorkflowUtil.getCurrentTime());
					
				} else if ("2".equals(getId())) {
					// Same as the "1" branch, except that the pattern is applied with the ja_JP_JP
					// locale.
					DateTimeFormatter format = DateTimeFormatter.withPattern(this.code, new Locale("ja", "JP", "JP"));
					return format.format(WorkflowUtil.getCurrentTime());
					
				} else {
					// Any other owner id, including null, returns the stored name unchanged, and
					// that name may itself be null.
					return this.displayName;
				}
			}
			
			public void setDisplayName(String displayName) {
				this.displayName = displayName;
			}
			
			public String getCode() {
				return code;
			}
			
			public void setCode(String code) {
				this.code = code;
			}
		}
		
		public String getId() {
			return id;
		}
		
		public void setId(String id) {
			this.id = id;
		}
		
		public String getDisplayId() {
			return displayId;
		}
		
		public void setDisplayId(String displayId) {
			this.displayId = displayId;
		}
		
		public String getDisplayName() {
			return displayName;
		}
		
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}
		
		public String getClassify() {
			return classify;
		}
		
		public void setClassify(String classify) {
			this.classify = classify;
		}
		
		/**
		 * Returns the stored array itself, so writing into its slots changes this model.
		 */
		public FieldTypeOptionModel[] getOptions() {
			return options;
		}
		
		public void setOptions(FieldTypeOptionModel[] options) {
			this.options = options;
		}
		
		/**
		 * Follows the same growth rule as addFiledTypeConfig: a null array becomes a one-element
		 * array; otherwise the contents are copied into an array one longer, with the new option
		 * last.
		 */
		public void addOptions(FieldTypeOptionModel options) {
			if (this.options == null) {
				this.options = new FieldTypeOptionModel[] { options };
			} else {
				FieldTypeOptionModel[] newOne = new FieldTypeOptionModel[this.options.length + 1];
				System.arraycopy(this.options, 0, newOne, 0, this.options.length);
				newOne[newOne.length -1] = options;
				this.options = newOne;
			}
		}
	}

	public StampTypeModel[] getStampType() {
		return stampType;
	}

	public void setStampType(StampTypeModel[] stampType) {
		this.stampType = stampType;
	}
	
	/**
	 * Stamp types keep insertion order: with two types already stored, a third call yields a
	 * length-3 array whose index 2 holds the new type.
	 */
	public void addStampType(StampTypeModel stampType) {
		if (this.stampType == null) {
			this.stampType = new StampTypeModel[] { stampType };
		} else {
			StampTypeModel[] newOne = new StampTypeModel[this.stampType.length + 1];
			System.arraycopy(this.stampType, 0, newOne, 0, this.stampType.length);
			newOne[newOne.length -1] = stampType;
			this.stampType = newOne;
		}
	}
	
	public FieldTypeModel[] getFieldType() {
		return fieldType;
	}

	public void setFieldType(FieldTypeModel[] fieldType) {
		this.fieldType = fieldType;
	}

	public void addFieldType(FieldTypeModel fieldType) {
		if (this.fieldType == null) {
			this.fieldType = new FieldTypeModel[] { fieldType };
		} else {
			FieldTypeModel[] newOne = new FieldTypeModel[this.fieldType.length + 1];
			System.arraycopy(this.fieldType, 0, newOne, 0, this.fieldType.length);
			newOne[newOne.length -1] = fieldType;
			this.fieldType = newOne;
		}
	}

	/**
	 * A null width reads back as an empty string, so callers never see null here even if the
	 * setter was never called; setting null is allowed and also reads back as "".
	 */
	public String getBlankFrameWidth() {
		return blankFrameWidth != null ? blankFrameWidth : "";
	}

	public void setBlankFrameWidth(String blankFrameWidth) {
		this.blankFrameWidth = blankFrameWidth;
	}

	/**
	 * Uses the same empty-string fallback as the width.
	 */
	public String getBlankFrameHeight() {
		return blankFrameHeight != null ? blankFrameHeight : "";
	}

	public void setBlankFrameHeight(String blankFrameHeight) {
		this.blankFrameHeight = blankFrameHeight;
	}

}
