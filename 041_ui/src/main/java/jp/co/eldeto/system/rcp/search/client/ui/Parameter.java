package jp.co.eldeto.system.rcp.search.client.ui;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import jp.co.eldeto.system.rcp.search.client.ui.exception.ParameterRuntimeException;
import jp.co.eldeto.system.rcp.search.model.AttributeKey;
import jp.co.eldeto.system.rcp.search.model.GroupKey;
import jp.co.eldeto.system.rcp.search.model.ZoneKey;

/**
 * 検索Wizardの動作を構成するParameterのデータモデルです.
 * 
 * <p>本クラスに設定される情報により、検索ダイアログの動作が構成されます.</p>
 * 
 */
public class Parameter extends HashMap<Parameter.Key, Object> {

	/** serialVersionUID. */
	private static final long serialVersionUID = 3202551802137193981L;

	/**
	 * グループ種類を定義します.<br/>
	 * 
	 * @see GroupKey
	 */
	public enum GroupType {

		/** 所属 */
		DEPARTMENT(GroupKey.DEPARTMENT),

		/** 主所属 */
		DEPARTMENT_MAIN(GroupKey.DEPARTMENT_MAIN),

		/** 公開 */
		PUBLIC(GroupKey.PUBLIC),

		/** プライベート */
		PRIVATE(GroupKey.PRIVATE),

		/** ロール */
		ROLE(GroupKey.ROLE),
		;

		/**
		 * 本定数が持つKey.
		 */
		private final GroupKey key;

		/**
		 * Key割り当て定数を生成します.
		 * 
		 * @param key
		 *            GroupKey
		 */
		private GroupType(GroupKey key) {
			this.key = key;
		}

		/**
		 * GroupKeyを取得します.
		 * 
		 * @return GroupKey
		 */
		public GroupKey key() {
			return key;
		}
	}

	/**
	 * MelmeLorZoneを定義します.<br/>
	 * 
	 * @see ZoneKey
	 */
	public enum ZoneType {

		/** イントラネット */
		INTRANET(ZoneKey.INTRANET),

		/** エクストラネット */
		EXTRANET(ZoneKey.EXTRANET),

		/** マーケットプレイス */
		MARKET_PLACE(ZoneKey.MARKET_PLACE),
		;

		/**
		 * 本定数が持つ値.
		 */
		private final ZoneKey key;

		/**
		 * Key割り当て定数を生成します.
		 * 
		 * @param key
		 *            ZoneKey
		 */
		private ZoneType(ZoneKey key) {
			this.key = key;
		}

		/**
		 * ZoneKeyを取得します.
		 * 
		 * @return ZoneKey
		 */
		public ZoneKey key() {
			return key;
		}
	}

	/**
	 * AttributeTypeを定数として定義します.
	 * 
	 * @see AttributeKey
	 */
	public enum AttributeType {

		/** 自社. */
		OWNER(AttributeKey.OWNER),

		/** 顧客. */
		CUSTOMER(AttributeKey.CUSTOMER),

		/** パートナ. */
		PARTNER(AttributeKey.PARTNER),
		;

		/**
		 * 本定数が持つKey.
		 */
		private final AttributeKey key;

		/**
		 * AttributeKey決定定数を生成します.
		 * 
		 * @param key
		 *            the AttributeKey
		 */
		private AttributeType(AttributeKey key) {
			this.key = key;
		}

		/**
		 * このKeyで使用するAttributeKeyを取得します.
		 * 
		 * @return グループ・ユーザの属性
		 */
		public AttributeKey key() {
			return key;
		}
	}

	/**
	 * Parameterのキーを定数として定義します.
	 */
	public enum Key {

		/** 使用するグループ種類. */
		GROUPINGS(new GroupType[]{GroupType.DEPARTMENT}),

		/** 複数選択か否か. */
		MULTIPLE_SELECTION(false),

		/** 自分自身のみを検索対象/選択对象とするか否か. */
		LOGIN_USER_ONLY(false),

		/** ログインユーザのGroupId. */
		LOGIN_GROUP_ID(""),

		// Department Attributes.

		/** 取得したい所属のゾーン. */
		DEPARTMENT_ZONES(new ZoneType[]{}),

		/** 取得したい所属の属性. */
		DEPARTMENT_ATTRIBUTES(new AttributeType[]{}),

		// Public Group Attributes.

		/** 取得したい公開グループのゾーン. */
		PUBLIC_GROUP_ZONES(new ZoneType[]{}),

		// Roles.

		/** ロール定義. */
		ROLE_IDS(new String[]{}),

		/** 基準日付. */
		TARGET_DATE(""),

		// Private Group.
		/** プライベートグループのオーナーのユーザID. */
		PRIVATE_OWNER_USER_ID(""),

		// Additionals.

		/** 追加情報を表示するか否か. */
		ADDITIONAL_DISP(true),

		/** ユーザ名のカナを追加するか否か. */
		ADDITIONAL_USER_NAME_KANA(false),

		/** 兼務所属も含める場合は「true」を設定します. */
		ADDITIONAL_SUB_DEPARTMENT(false),

		// Other settings.

		/** 使用するLocaleを設定します. */
		LOCALE(Locale.class)

		;

		/**
		 * キーごとのデフォルト値.
		 */
		private final Object def;

		/**
		 * キーの保持すべき型.
		 */
		private final Class<?> clazz;

		/**
		 * Key設定定数を生成します.<br/>
		 * 設定される値はNULLなので、使用する前に何らかの値をメソッドによって設定されなければなりません.
		 * 
		 * @param clazz
		 *            値の型
		 */
		private Key(Class<?> clazz) {
			this(clazz, null);
		}

		/**
		 * Key設定定数を生成します.
		 * 
		 * @param def
		 *            値
		 */
		private Key(Object def) {
			// The default value's runtime class becomes the required value class, so GROUPINGS
			// accepts only GroupType[] and boolean keys only Boolean. Passing null here would
			// throw, which is why LOCALE uses the Class constructor instead.
			this(def.getClass(), def);
		}

		/**
		 * Key設定定数を生成します.<br/>
		 * 
		 * @param clazz
		 *            値の型
		 * @param def
		 *            値
		 */
		private Key(Class<?> clazz, Object def) {
			this.def = def;
			this.clazz = clazz;
		}

		/**
		 * KeyのデフォルトValueを取得します.
		 * 
		 * @return デフォルトの値.
		 */
		public Object getDefaultValue() {
			return def;
		}

		/**
		 * Keyの持つ値のClassTypeを取得します.
		 * 
		 * @return Key
		 */
		public Class<?> getValueClass() {
			return clazz;
		}
	}

	/*
	 * ============================================================ Override Method ============================================================
	 */
	/**
	 * {@link HashMap#put(Object, Object)}を参照してください.
	 * 
	 * {@inheritDoc}
	 */
	@SuppressWarnings("PMD.CallSuperFirst")
	@Override
	public Object put(Key key, Object value) {
		// Validation runs before storing, so a rejected value never reaches the map and the
		// previous entry stays in place.
		check(key, value);
		return super.put(key, value);
	}

	/*
	 * ============================================================ Private Method ============================================================
	 */
	/**
	 * KeyにValueが正しいかどうかを判断します.
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            値
	 */
	private void check(Key key, Object value) {

		// 型が一致するかどうかを確認
		checkValueClass(key, value);

		// 特定条件におけるチェック
		if (Key.TARGET_DATE.equals(key)) {
			checkDate(key, value);
		}
	}

	/**
	 * 値の型をチェックします.
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            値
	 */
	private void checkValueClass(Key key, Object value) {
		Class<?> clazz = key.getValueClass();
		// Exact class equality, not assignability: a subclass of the key's class is rejected. A
		// null value always passes, so put(key, null) is allowed and get then falls back to the
		// default.
		if ((value != null) && !value.getClass().equals(clazz)) {
			throw new ParameterRuntimeException(key, value);
		}
	}

	/**
	 * 時間の形式をチェックします.
	 * 
	 * @param key
	 *            Key
	 * @param value
	 *            値
	 */
	private void checkDate(Key key, Object value) {

		// 日付と時間が正しい場合は終了
		if (validateDate(value, "yyyy/MM/dd|HH:mm:ss")) {
			return;
		}

		// 日付のみ正しい場合は終了
		if (validateDate(value, "yyyy/MM/dd")) {
			return;
		}

		// 失敗
		throw new ParameterRuntimeException(key, value);
	}

	/**
	 * 日付形式のチェックを実行します.
	 * 
	 * @param value
	 *            チェックする値
	 * @param format
	 *            フォーマット形式
	 * @return 値がnull・空、または形式に完全に一致する場合はtrue
	 */
	private boolean validateDate(Object value, String format) {
		if (value == null) {
			return true;
		}

		String time = value.toString();
		// An empty string counts as valid, matching the "" default of TARGET_DATE.
		if (time.length() == 0) {
			return true;
		}

		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
		// the next year.
		sdf.setLenient(false);

		ParsePosition position = new ParsePosition(0);
		sdf.parse(time, position);
		if (position.getErrorIndex() != -1) {
			return false;
		}
		// The whole string must be consumed; trailing characters after a valid date make the check
		// fail.
		if (position.getIndex() == time.length()) {
			return true;
		}
		return false;
	}

	/*
	 * ============================================================ Public Method ============================================================
	 */
	/**
	 * 指定されたKeyで取得します.<br/>
	 * 
	 * @param <T>
	 *            the attribute type
	 * @param key
	 *            キー
	 * @return 当Parametersに対する設定済み値 or 当定数に対するデフォルト値 or NULL
	 */
	public <T> T get(Key key) {
		// A stored null or a missing entry both fall back to the key's default. LOCALE has no
		// default, so it returns null unless it has been set. The cast is unchecked, so the
		// caller's target type must match the key's value class.
		Object o = super.get(key);
		if (o != null) {
			@SuppressWarnings("unchecked")
			T t = (T)o;
			return t;
		}
		Object def = key.getDefaultValue();
		if (def != null) {
			@SuppressWarnings("unchecked")
			T t = (T)def;
			return t;
		}
		return null;

	}
}
