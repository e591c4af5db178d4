package jp.co.eldeto.system.datastore.application.model;

import java.io.Serializable;

/**
 * データストアアプリケーション定義クラスです。<br>
 * データストアアプリケーション名と、それぞれのエンティティ名を定数にて定義しています。<br>
 * <br>
 */
public interface DataStoreConst extends Serializable {
	
	/** データストアアプリケーション名 */
	public static final String APPLICATION_NAME = "jp.co.melmelor.foundation.datastore.common";

	/** ユーザ */
	public static final String USER = "User";
	/** 会社 */
	public static final String COMPANY = "Company";
	/** 会社履歴 */
	public static final String COMPANY_VERSION = "CompanyVersion";
	/** 会社部署所属 */
	public static final String DEPARTMENT_ATTACH = "DepartmentAttach";
	/** 会社部署主所属*/
	public static final String DEPARTMENT_MAIN = "DepartmentMain";
	/** 会社部署 */
	public static final String DEPARTMENT = "Department";
	/** 会社部署派生所属 */
	public static final String DEPARTMENT_INCLUSION = "DepartmentInclusion";
	/** 会社付加情報 */
	public static final String COMPANY_POST = "CompanyPost";
	/** 会社所属 */
	public static final String COMPANY_CATEGORY = "CompanyCategory";
	/** グループ所属 */
	public static final String CATEGORY_DETAIL = "CategoryDetail";
	/** グループ */
	public static final String CATEOGRY_CLASS = "CateogryClass";
	/** 公用グループセット */
	public static final String PUBLIC_GROUP_SET = "PublicGroupSet";
	/** 公用グループ履歴 */
	public static final String PUBLIC_GROUP_VERSION = "PublicGroupVersion";
	/** 公用グループ所属 */
	public static final String PUBLIC_GROUP_ATTACH = "PublicGroupAttach";
	/** 公用グループ */
	public static final String PUBLIC_GROUP = "PublicGroup";
	/** 公用グループセット所属 */
	public static final String PUBLIC_GROUP_CATEGORY = "PublicGroupCategory";
	/** 公用グループ派生所属 */
	public static final String PUBLIC_GROUP_INCLUSION = "PublicGroupInclusion";
	/** 私用グループ所属 */
	public static final String PRIVATE_GROUP_ATTACH= "PrivateGroupAttach";
	/** 私用グループ */
	public static final String PRIVATE_GROUP= "PrivateGroup";
	/** アイテム */
	public static final String ITEM = "Item";
	/** アイテム属性 */
	public static final String ITEM_ATTRIBUTE = "ItemAttribute";
	/** アイテムテンプレート */
	public static final String ITEM_TEMPLATE = "ItemTemplate";
	/** アイテムテンプレート詳細 */
	public static final String ITEM_TEMPLATE_DETAIL = "ItemTemplateDetail";
	/** アイテムカテゴリ種別 */
	public static final String ITEM_CATEGORY_TYPE = "ItemCategoryType";
	/** アイテムカテゴリ */
	public static final String ITEM_CATEGORY = "ItemCategory";
	/** アイテム添付 */
	public static final String ITEM_ATTACH = "ItemAttach";
	/** アイテムカタログ */
	public static final String ITEM_CATALOGUE = "ItemCatalogue";
	/** 取引 */
	public static final String DEAL = "Deal";
	/** 取引明細 */
	public static final String DEAL_DETAIL = "DealDetail";
	/** 取引担当部署 */
	public static final String DEALER_DEPARTMENT = "DealerDepartment";
	/** 取引担当グループ */
	public static final String DEALER_PUBLIC_GROUP = "DealerPublicGroup";
	/** 取引担当ロール */
	public static final String DEALER_ROLE = "DealerRole";
	/** 単位 */
	public static final String UNIT = "Unit";
	
}
