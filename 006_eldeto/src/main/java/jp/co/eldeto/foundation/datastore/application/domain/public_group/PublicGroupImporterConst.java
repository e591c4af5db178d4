/*
 * Element and attribute names that the public group importers pass to XmlNode select, lookup and
 * getString. Each value is the literal tag text, so changing one changes which part of the import
 * file is read.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

/**
 *  インポート用のXML属性名の定数
 */
class PublicGroupImporterConst {

    public static final String PUBLIC_GROUP_SET_DATA = "public-group-set-data";
    public static final String PUBLIC_GROUP_SET = "public-group-set";
    /**
     * Read by PublicGroupSetXmlImporter as the set code shared by all groups and versions in that
     * set.
     */
    public static final String PUBLIC_GROUP_SET_CODE = "public-group-set-code";
    
    public static final String PUBLIC_GROUP = "public-group";
    public static final String PUBLIC_GROUP_CODE = "public-group-code";
    
    public static final String NOTES = "notes";
    public static final String SORT_KEY = "sort-key";

    public static final String PUBLIC_GROUP_TERM = "public-group-term";
    public static final String START_DATE = "start-date";
    public static final String END_DATE = "end-date";
    
    public static final String PUBLIC_GROUP_TERM_I18N = "public-group-term-i18n";
    public static final String LOCALE = "locale";
    public static final String NAME = "name";
    public static final String NAME_SYLLABARY = "name-syllabary";
    public static final String NAME_ENGLISH = "name-english";
    
    public static final String CATEGORY_CLASS = "category-class";
    /**
     * Read once per category-class node and passed down to every category inside it.
     */
    public static final String CATEGORY_CLASS_CD = "category-class-code";
    
    public static final String CATEGORY = "category";
    public static final String CATEGORY_TERM = "category-term";
    public static final String CATEGORY_CODE = "category-code"; 
    
    public static final String PUBLIC_GROUP_SET_VERSION = "public-group-set-version";
    public static final String VERSION_CODE = "version-code";
    public static final String STRUCT = "struct";
}
