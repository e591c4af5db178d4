package jp.co.eldeto.system.datastore.common.model;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.Property;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorState;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.config.EntityConfigUtil;
import jp.co.eldeto.system.datastore.common.database.MapperDAO;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

/**
 * データ連携集約クラス<br>
 * <p>
 * システム内の提供クラス及び各データストアが共通で提供するクラスを集約したクラスです.<br>
 * Mapper開発時には必要最低限このクラスは利用してください.<br>
 * </p>
 */
public class MapperHelper {
  /** 更新中のモデル群 */
  private Set baseModels = new HashSet();

  /** コントローラ */
  private MapperController controller = null;

  /** DAO */
  private MapperDAO dao = null;

  /** Entity */
  private Entity entity = null;

  /** Mapperの使用可能/不可能状態 */
  private boolean isClosed = false;

  /** 更新・削除時に必要なユーザー名 */
  private String loginUser = null;

  /**
   * 新しくMapperHelperのインスタンスを作成します.
   * @param application アプリケーション名
   * @param entity エンティティ名
   */
  public MapperHelper(String application, String entity) {
    this.entity = EntityConfigUtil.getEntity(application, entity);
  }

  /**
   * 更新中のデータの情報を保持します.
   * <p>
   * このメソッドで情報保持したデータが close メソッド呼び出し時に Mapper からの操作が制限されます.<br>
   * </p>
   * @param baseModel 更新中のデータ
   */
  public void setBaseModel(BaseModel baseModel) {
    // Null is ignored; duplicates collapse because the set follows BaseModel equality.
    if (baseModel != null) baseModels.add(baseModel);
  }

  /**
   * 更新中のデータの情報を削除します.
   * <p>
   * このメソッドで削除したデータが close メソッド呼び出し時に Mapper からの操作の制限対象から除外されます.<br>
   * このメソッドを呼び出すことで、DAO から削除されたデータを Mapper から引き続き操作できるようになるので注意してください.<br>
   * <strong>Mapper の DAO で削除した BaseModel は必ず呼び出してください.</strong>
   * </p>
   * @param baseModel 更新したデータ
   */
  public void removeBaseModel(BaseModel baseModel) {
    // A model removed here is not closed by close, so it stays usable after the helper ends.
    baseModels.remove(baseModel);
  }

  /**
   * Entityを取得します.
   * @return  Entity
   */
  public Entity getEntity() {
    return this.entity;
  }

  /**
   * コントローラを保持します.
   * <p>
   * 他のMapperと処理をやりとりする場合は、MapperController 経由で処理を行ってください.
   * </p>
   * @param controller  コントローラ
   */
  public void setMapperController(MapperController controller) {
    this.controller = controller;
  }

  /**
   * コントローラを取得します.
   * @return  コントローラ
   */
  public MapperController getMapperController() {
    return this.controller;
  }

  /**
   * DAOを保持します.
   * <p>
   * DAO は Mapper からのリクエストを保持・変換します.<br>
   * Mapper 内で同一 DAO を複数呼び出せるように、Mapper 内ではこの DAO を共有して利用してください.
   * </p>
   * @param dao DAO
   */
  public void setMapperDAO(MapperDAO dao) {
    this.dao = dao;
  }

  /**
   * ユーザーを設定します.
   * <p>
   * 現在ログイン中のユーザー情報を保持します.<br>
   * RecordUpdateInfoが設定されている場合のみ、自動設定に利用します.
   * </p>
   * @param loginUser 現在ログイン中のユーザー
   */
  public void setLoginUser(String loginUser) {
    this.loginUser = loginUser;
  }

  /**
   * DAOを取得します.
   * @return DAO
   */
  public MapperDAO getMapperDAO() {
    return this.dao;
  }

  /**
   * null 判定を行います.
   * <p>
   * 判定メソッドの引数の null 判定を簡便に行うために提供されたメソッドです.<br>
   * 判定後に実行する統一的な処理です.
   * </p>
   * @param argument 引数
   * @throws MapperException argument が null の場合
   */
  public void checkNull(Object argument) throws MapperException {
    if (argument == null) {
      // Throws an unchecked DataStoreSystemException despite the declared MapperException.
      throw new DataStoreSystemException(SystemExceptionUtil.getMessage("argument.error"));
    }
  }

  /**
   * 所持状態になっているデータかチェックします.
   * <p>
   * Mapper の DAO 操作による例外処理の簡略化を目的としています.<br>
   * Mapper の DAO 開発時にデータ所持しているか否かは常に判断すべきであると思われるので、例外処理を予め提供しています.
   * </p>
   * @param baseModel チェック対象のデータ
   * @throws MapperException baseModel が所持状態になっていない場合
   */
  public void checkBaseModel(BaseModel baseModel) throws MapperException {
     // Membership follows BaseModel equals and hashCode, not identity.
     if (!baseModels.contains(baseModel)) {
       String message = ModelErrorUtil.getMessage(
         "model.invalid.possession",
         ModelErrorUtil.getMessageValues(baseModel)
       );
       MapperException e = new MapperException(message);
       ModelErrorUtil.setKey(e, "model.invalid.possession", entity);
       throw e;
     }
  }

  /**
   * プライマリキーの状態をチェックします.
   * <p>
   * Mapper の DAO 操作による例外処理の簡略化を目的としています.<br>
   * プライマリキーを利用して操作する可能性が高いため例外処理を予め提供しています.
   * </p>
   * @param primaryKey 判定対象キー
   * @throws MapperException primaryKey が適切なキーでない場合（プロパティ数が違う、一部プロパティが違う、プロパティ値が null の場合など）
   */
  public void checkPrimaryKey(Map primaryKey) throws MapperException {
    Attribute[] primary = entity.getPrimaryKeys();
    // Only count and non-null values per primary attribute are checked; value types are not.
    if (!MapperUtil.isProperPrimaryKey(primaryKey, primary)) {
      String message = ModelErrorUtil.getMessage(
        "model.invalid.primary_key",
        ModelErrorUtil.getMessageValues(entity, primaryKey)
      );

      MapperException e = new MapperException(message);
      ModelErrorUtil.setKey(e, "model.invalid.primary_key", entity);
      throw e;
    }
  }

  /**
   * モデルのアクセサの状態をチェックします.
   * <p>
   * 指定された model のアクセサ状態が適切か否かを判定します.
   * </p>
   * @param model チェック対象のモデル
   * @throws MapperException model が適切な状態でない場合
   */
  public void checkProperty(BaseModel model) throws MapperException {
    // The cast assumes every model's accessor is a BaseAccessorImpl and fails with
    // ClassCastException otherwise.
    BaseAccessorImpl baseAccessor= (BaseAccessorImpl)model.getBaseAccessor();
    if (!baseAccessor.isValid()) {
      String message = ModelErrorUtil.getMessage(
          "model.invalid.property",
          ModelErrorUtil.getMessageValues(model)
      );

      MapperException e = new MapperException(message);
      ModelErrorUtil.setKey(e, "model.invalid.property", entity);
      throw e;
    }

  }

  /**
   * モデルのアクセサの状態をチェックします.
   * <p>
   * 指定された state と model のアクセサ状態が条件に合致しているか否かを判定します.
   * </p>
   * @param model チェック対象のモデル
   * @param state アクセサの条件にするステータス
   * @throws MapperException 条件に合致しない場合
   */
  public void checkBaseAccessorStatus(BaseModel model, AccessorState state) throws MapperException {
    BaseAccessorImpl accessor = (BaseAccessorImpl)model.getBaseAccessor();
    // Calling equals on state means a null state throws NullPointerException.
    if (!state.equals(accessor.getState())) {
      String message = ModelErrorUtil.getMessage(
        "model.invalid.status",
        ModelErrorUtil.getMessageValues(model)
      );

      MapperException e = new MapperException(message);
      ModelErrorUtil.setKey(e, "model.invalid.status", entity);
      throw e;
    }
  }

  /**
   * 保持している Mapper の状態を確認します.
   * <p>
   * 既に close が呼び出されている場合、このメソッドは例外を投げます.
   * </p>
   * @throws MapperException close が呼び出された後に再度メソッドが実行された場合
   */
  public void checkMapperStatus() throws MapperException {
    // Only reports the flag; methods of this helper do not call it themselves, so Mappers must
    // call it first.
    if (isClosed) {
      String message = ModelErrorUtil.getMessage(
        "model.closed.access",
        new String[]{entity.getName()}
      );
      MapperException e = new MapperException(message);
      ModelErrorUtil.setKey(e, "model.closed.access", entity);
      throw e;
    }
  }

  /**
   * データの更新・新規時に更新情報の付与を行います.
   * <p>
   * データ更新・新規時に、更新情報（更新日時・更新者）を自動設定するためのメソッドです.<br>
   * データストアに更新者・更新日時が設定されている必要があります.<br>
   *
   * 更新者は保持しているログインユーザーを利用します.<br>
   * 更新日時には現在日時が設定されます.<br>
   * なお、更新日時のプロパティタイプが java.util.Date の場合は Date のまま、
   * java.lang.String の場合は日時文字列へ変換した値が設定されます.<br>
   * </p>
   * @param baseModel 更新されたデータ
   * @throws AccessorException baseModel に設定されたベースアクセサに対して例外処理が発生した場合
   */
  public void setRecordUpdateInfo(BaseModel baseModel) throws AccessorException {

    // RecordUpdateInfoの設定がある場合は自動設定する. 無い場合は何もしない.
    if(getEntity().getUpdateInfo() !=null){

      // A null loginUser is written through as the update user without a check.
      BaseAccessorImpl accessor = (BaseAccessorImpl)baseModel.getBaseAccessor();

      // 更新者設定
      accessor.setUpdateUser(this.loginUser);

      // 現在日時設定
      // java.util.Date
      if(Date.class.getName().equals(getUpdateRecordType())){
        // The timestamp is set only when the property type is exactly the Date or String class
        // name; any other type leaves it unchanged.
        accessor.setUpdateTimestamp(new Date());
      // java.lang.String
      }else if(String.class.getName().equals(getUpdateRecordType())){
        accessor.setUpdateTimestamp(DateUtil.dateToString(new Date()));
      }
    }
  }

  /**
   * データ操作のための Mapper の使用を終了します.
   * <p>
   * 使用を終了すると、Mapperは利用できなくなります.
   * </p>
   * @throws MapperException 使用の終了に失敗した場合
   */
  public void close() throws MapperException {
    // すべてのモデルを non-valid にする
    Iterator it = baseModels.iterator();
    // Closing the models comes first so they are invalid even if DAO or controller close later
    // throws.
    while (it.hasNext()) {
      ((BaseModel)it.next()).getBaseAccessor().setClosed();
    }

    baseModels.clear();

    // DAO を使用不可にする
    if (dao != null) dao.close();

    // コントローラを使用不可にする
    if (controller != null) controller.close();

    // isClosed is set only after all closes succeed; a failure leaves the flag false with models
    // already closed and cleared.
    isClosed = true;
  }

  /**
   * Mapperの使用の可能/不可能状態を取得します.
   * @return 使用不可能になっている場合は true、そうでない場合は false
   */
  public boolean isClosed() {
    return this.isClosed;
  }

  /**
   * RecordUpdateInfoの更新日時のプロパティタイプを取得します.
   * @return RecordUpdateInfoの更新日時のプロパティタイプ
   */
  private String getUpdateRecordType(){
    // Assumes update info exists and the timestamp property is defined in the model; otherwise
    // this throws NullPointerException.
    String name = getEntity().getUpdateInfo().getUpdateTimestamp().getName();
    return ((Property)getEntity().getModel().getProperties().get(name)).getType();
  }

}
