/*
 * Holds the resource key for the illegal public group code message.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

/**
 * メッセージコンスタントクラス
 *
 */
class MessageConstant {

    public static final String ILLEGAL_DEPARTMENT_CODE = "illegal.publicGroup.code";
}
