/*
 * Manages calendar entries for one group. Reads go to a single reader accessor and then through a
 * chain of reader decorators. Writes go first to query listeners, then to every configured
 * accessor, then to post listeners, and finally a change is recorded under a per-calendar update
 * key. The accessors, decorators, listeners and plugins are static: a constructor call builds them
 * by reflection from the access configuration when they are not yet built, and builds them again
 * after clearInstance(). Day lookups turn a date into a hyphenated token string and test it
 * against each entry's regular expression, year range and optional plugin, then merge the hits
 * into a DayInfo that the month and holiday methods build on.
 */
package jp.co.eldeto.foundation.security.calendar;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.pool.PoolingManager;
import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.BackupGroupInfo;
import jp.co.eldeto.system.security.CalendarAccessInfo;
import jp.co.eldeto.system.security.CalendarInfoComparator;
import jp.co.eldeto.system.security.ClassInfo;
import jp.co.eldeto.system.security.DayInfoImpl;

/**
 * カレンダー管理クラス<br>
 * 
 * <p>
 * このクラスは、カレンダー情報の参照・追加・更新・削除および<br>
 * 日付に対応する日情報の取得等を行う際に利用します。<br>
 * </p>
 */
public class CalendarManager {
    /**
     * カレンダーアクセサ
     */
    private static CalendarAccessor[] accessor    = null;

    /**
     * カレンダープラグイン
     */
    private static Map<String, CalendarPlugin> calendarPlugins = new HashMap<String, CalendarPlugin>();

    /**
     * 日付フォーマット
     */
    private static final String dateFormat        = /*
                                                     * year -month- day- dayOfWeek
                                                     * - dayOrder - weekOrder
                                                     */
                                                     "{0}-{1}-{2}-{3}-{4}-{5}";

    /**
     * ライター情報(post系)
     */
    private static CalendarPostWriterListener[] postListener = null;

    /**
     * ライター情報(query系)
     */
    private static CalendarQueryWriterListener[] queryListener = null;

    /**
     * カレンダーリーダ
     */
    private static CalendarAccessor reader        = null;

    /**
     * リーダ装飾
     */
    private static CalendarReaderDecorator[] readerDecorator = null;

    /**
     * 初期化済みフラグ
     */
    private static boolean initialized    = false;

    /**
     * 更新キーの接頭辞
     */
    private static final String UPDATE_KEY        = "im_calendar_";

    /** キャッシュメカニズムサポート用 */
    private static Map<String, PoolingManager<CategorizedCalendarInfo>> groupingPools = null;

    /**
     * クラス名の指定からインスタンスの生成を行います。
     * 
     * @param className クラス名
     * @return 生成されたインスタンス
     */
    private static Object getNewInstance(String className) {
        // Any failure to load or instantiate the class becomes AccessSecurityConfigException. The
        // three named cases put the class name in the message; anything else, such as an exception
        // thrown by the constructor itself, gets the generic system error message.
        try {
            // The class needs an accessible no-argument constructor. The instance is returned
            // untyped, so a wrong type shows up only when the caller casts it, and each caller
            // catches that ClassCastException and reports it.
            return Class.forName(className).newInstance();
        } catch (java.lang.ClassNotFoundException ex) {
            // クラスが見つからない。
            throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), ex);
        } catch (java.lang.InstantiationException ex) {
            // インスタンス生成時に失敗した場合。
            throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), ex);
        } catch (java.lang.IllegalAccessException ex) {
            // 権限不足時のアクセス
            throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.class.initialize.error", className), ex);
        } catch (Throwable ex) {
            // 復旧不可能な例外。
            throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("system.error"), ex);
        }
    }

    /**
     * 初期化を行います。<br>
     */
    private synchronized static void initialize() {
        // Both locals are reused: classInfo is reassigned to each configured class list in turn
        // below.
        CalendarAccessInfo accessInfo = null;
        ClassInfo[] classInfo         = null;

        // 初期化されているか？
        if (initialized) {
            // 既に初期化済みの場合はなにもせずに終了する。
            return;
        }

        // 初期化を行う。
        accessInfo = AccessSecurityHandlerBuilder.getInstance().getAccessConfig().getCalendar();

        try {
            // アクセサ情報を取得します。
            classInfo = accessInfo.getAccessor();
            // アクセサクラスを生成します。
            CalendarAccessor[] newAccessor = new CalendarAccessor[classInfo.length];
            // Instances are created and given their own params in configuration order, and the
            // first failure ends the whole build.
            for (int i = 0; i < classInfo.length; i++) {
                try {
                    // The cast sits inside the try, so a configured class of the wrong type is
                    // reported with its name and the interface it should implement.
                    newAccessor[i] = (CalendarAccessor)getNewInstance(classInfo[i].getClassName());
                    newAccessor[i].init(classInfo[i].getParams());
                } catch (ClassCastException e) {
                    // The ClassCastException is kept as the cause of the configuration error.
                    throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), CalendarAccessor.class.toString()), e);
                }
            }

            // 読み込みに使用するリーダを決めます。
            CalendarAccessor newReader = newAccessor[0];
            // トランザクションを持たないアクセサを最後に移動させます。
            ArrayList<CalendarAccessor> nonTransactionAccessor = new ArrayList<CalendarAccessor>();
            // The accessors are compacted in place. Every accessor that does not implement
            // INonTransaction keeps its relative order, and the non-transactional ones are written
            // into the last slots in configured order. Writers therefore run them only after the
            // transactional accessors.
            int index = 0;
            // The configuration must list at least one accessor, because the reader is taken from
            // slot 0 before this reordering. The reader is therefore the first configured
            // accessor, even when that one is non-transactional.
            for (int i = 0; i < newAccessor.length; i++) {
                if (newAccessor[i] instanceof INonTransaction) {
                    nonTransactionAccessor.add(newAccessor[i]);
                    continue;
                }
                // The write index never passes the read index, so no slot is overwritten before it
                // has been read.
                newAccessor[index] = newAccessor[i];
                index++;
            }
            // Example: configured [A, N, B] with N non-transactional becomes [A, B, N]. A and B
            // are copied to slots 0 and 1, and N fills slot 2.
            for (int i = 0; i < nonTransactionAccessor.size(); i++) {
                newAccessor[index++] = nonTransactionAccessor.get(i);
            }

            // Creating a CalendarReaderDecorator instances.
            classInfo = accessInfo.getReaderDecorator();
            // Decorators, query listeners and post listeners are built the same way, and the order
            // of each array is the order in which the public methods call them later.
            CalendarReaderDecorator[] newReaderDecorator = new CalendarReaderDecorator[classInfo.length];
            for (int i = 0; i < classInfo.length; i++) {
                try {
                    // A decorator of the wrong type fails the build just like a wrong accessor.
                    newReaderDecorator[i] = (CalendarReaderDecorator)getNewInstance(classInfo[i].getClassName());
                    newReaderDecorator[i].init(classInfo[i].getParams());
                } catch (ClassCastException e) {
                    throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), CalendarReaderDecorator.class.toString()), e);
                }
            }

            // Creating a CalendarQueryWriterListener instances.
            classInfo = accessInfo.getQueryWriterListener();
            CalendarQueryWriterListener[] newQueryListener = new CalendarQueryWriterListener[classInfo.length];
            for (int i = 0; i < classInfo.length; i++) {
                try {
                    newQueryListener[i] = (CalendarQueryWriterListener)getNewInstance(classInfo[i].getClassName());
                    newQueryListener[i].init(classInfo[i].getParams());
                } catch (ClassCastException e) {
                    throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), CalendarQueryWriterListener.class.toString()), e);
                }
            }

            // Creating a CalendarPostWriterListener instances.
            classInfo = accessInfo.getPostWriterListener();
            CalendarPostWriterListener[] newPostListener = new CalendarPostWriterListener[classInfo.length];
            for (int i = 0; i < classInfo.length; i++) {
                try {
                    newPostListener[i] = (CalendarPostWriterListener)getNewInstance(classInfo[i].getClassName());
                    newPostListener[i].init(classInfo[i].getParams());
                } catch (ClassCastException e) {
                    throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo[i].getClassName(), CalendarPostWriterListener.class.toString()), e);
                }
            }

            // カレンダープラグインを登録します。
            // clearInstance()後の再初期化に備え、新しいマップに登録して確実に初期化する。
            Map<String, CalendarPlugin> newCalendarPlugins = new HashMap<String, CalendarPlugin>();
            // Plugins are keyed by their configured ID, so a repeated ID keeps only the later
            // class. Unlike the other classes, plugins are given no init() params here.
            CalendarPluginInfo[] calendarPluginInfo = accessInfo.getCalenderPluginInfo();
            for(int i = 0 ; i < calendarPluginInfo.length ; i++) {
                try {
                    // The plugin class name comes from its own info type rather than a ClassInfo.
                    CalendarPlugin calendarPlugin = (CalendarPlugin) getNewInstance(calendarPluginInfo[i].getPluginClass());
                    newCalendarPlugins.put(calendarPluginInfo[i].getPluginId() , calendarPlugin);
                } catch (ClassCastException e) {
                    throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", calendarPluginInfo[i].getPluginClass(), CalendarPlugin.class.toString()), e);
                }
            }
            
            // 初期化する。
            groupingPools = new Hashtable<String, PoolingManager<CategorizedCalendarInfo>>();

            // The new arrays and plugins replace the old ones only once every instance is created
            // and initialized, so the managers already created never see a null reader, an empty
            // slot or a half-filled plugin map.
            reader = newReader;
            // The groupingPools assignment just above drops every cached category pool.
            // Categorized entries are then rebuilt through the new configuration on the next
            // request.
            accessor = newAccessor;
            readerDecorator = newReaderDecorator;
            queryListener = newQueryListener;
            postListener = newPostListener;
            calendarPlugins = newCalendarPlugins;
            // The flag is set only after every field holds the new instances, so a later call that
            // sees it set skips straight to using them.
            initialized = true;
        } catch (AccessSecurityConfigException ex) {
            // The flag stays unset on a configuration failure, as on any other exception, so the
            // class is not marked as initialised and the next constructor call retries from the
            // start; the arrays in use are left as they were.
            initialized = false;
            // Exceptions of any other type are not caught here and propagate unchanged.
            throw ex;
        }
    }

    /**
     * 初期化されている情報をクリアします。<br>
     * 
     * <p>
     * このメソッドが呼び出されると、次回のインスタンス生成時に<br>
     * 設定情報を再読み込みします。<br>
     * なお、例外等は発生しません。<br>
     * </p>
     * 
     * @see #initialize()
     */
    synchronized static public void clearInstance() {
        // Only the flag is reset; managers already created go on using the current instances
        // until the next initialize() replaces them.
        initialized = false;
    }

    /** グループID */
    private String groupId = StringUtil.EMPTY_STRING;

    /** 同期機構の更新管理クラス */
    private UpdateManager updateManager = null;

    /**
     * グループIDを指定し、本クラスを生成します。<br>
     * 
     * <p>
     * なお、インスタンスの生成時に初期化がされて<br>
     * いない場合は初期化処理が行われます。<br>
     * </p>
     * 
     * @param groupId グループID。
     * @throws AccessSecurityException グループIDが不正な場合のエラー。
     */
    public CalendarManager(String groupId) throws AccessSecurityException {
        // グループIDのチェック
        if (groupId == null || groupId.equals("")) {
            // groupIdがnullまたは空の場合
            throw new AccessSecurityException(AccessSecurityMessageBundle.getMessage("access.security.illegal.group"));
        }
        // The group ID fixes the group that every read, write, update key and cache pool of this
        // instance works on. The static configuration is loaded only after the ID passes the
        // null-or-empty check.
        this.groupId = groupId;

        // 初期化を行います。
        initialize();
    }

    /**
     * カレンダーの更新を記録します。<br>
     * <p>
     * カレンダーに対する登録・削除を行ったことを記録します。
     * </p>
     * 
     * <ul>
     * <li>1. Calendar単位に更新を発火させる</li>
     * </ul>
     * 
     * @param calendarId 更新したカレンダーID。
     * @throws AccessSecurityException 更新に失敗した場合。
     */
    private void modify(String calendarId) throws AccessSecurityException {

        // Both the lazy creation of the update manager and the recording itself are covered by the
        // catch below.
        try {
            // The update manager is created on first use per instance and is shared with
            // isUpdate(), which reads the same keys.
            if (updateManager == null) {
                updateManager = new UpdateManager(groupId);
            }


            // The key is the fixed prefix plus the calendar ID, so ID "main" gives
            // "im_calendar_main". Changes are therefore tracked per calendar, not per entry.
            updateManager.modify(UPDATE_KEY + calendarId);
        } catch (Exception e) {
            // Every exception, checked or not, is wrapped, so callers of the write methods see
            // only AccessSecurityException from this step.
            throw new jp.co.eldeto.foundation.security.exception.AccessSecurityException(e);
        }
    }

    /**
     * DateをString型へ変換します。<br>
     * 
     * @param date 変換前のDate型の日付
     * @return String型の日付
     */
    private String toStringFromDate(Date date) {
        // A no-argument GregorianCalendar uses the default time zone and locale, so every field
        // below follows them.
        GregorianCalendar calModel = new GregorianCalendar();
        calModel.setTime(date);
        // 年月日をIntegerオブジェクトとして取得
        Integer year = new Integer(calModel.get(GregorianCalendar.YEAR));
        // MONTH is zero-based, hence the +1, which puts 1 to 12 in the token.
        Integer month = new Integer(calModel.get(GregorianCalendar.MONTH) + 1);
        // Below, dayOrder is (day+6)/7 in integer division: days 1 to 7 give 1 and days 8 to 14
        // give 2, so it numbers the occurrence of that weekday in the month. weekOrder is the row
        // of a Sunday-started month grid.
        Integer day = new Integer(calModel.get(GregorianCalendar.DATE));

        // 日付文字列の作成(日月火水木金土：0-6)
        Integer dayOfWeek = new Integer(calModel.get(GregorianCalendar.DAY_OF_WEEK) - 1);
        // 日付文字列の作成(当月の曜日の順番)
        Integer dayOrder = new Integer((int) Math.floor((day.intValue() + 6) / 7));
        // 日付文字列の作成(当月の第何週か)
        Integer weekOrder = new Integer((int) Math.ceil((day.intValue() - dayOfWeek.intValue() + 6) / 7.0));

        // The values are passed as strings, so MessageFormat applies no number grouping and the
        // year stays plain digits; nothing is zero-padded. Example: day 10 on a Wednesday gives
        // dayOfWeek 3 (DAY_OF_WEEK 4 minus 1, with Sunday as 0), dayOrder 16/7 = 2, and weekOrder
        // ceil(13/7.0) = 2, so the token ends "-10-3-2-2".
        return MessageFormat.format(dateFormat,
                new String[] { year.toString(), month.toString(), day.toString(), dayOfWeek.toString(), dayOrder.toString(), weekOrder.toString() });


    }

    /**
     * カレンダー情報がマッチするかどうかを検証します。<br>
     * 
     * @param calendarInfo カレンダー情報。
     * @param date カレンダー情報のチェック対象の日付
     * @param dateString カレンダー情報のチェック対象の日付文字
     * @param year カレンダー情報のチェック対象の年
     * @return カレンダー情報にマッチする場合はtrue。
     */
    private boolean validateCalendarInfo(CategorizedCalendarInfo categorizedCalendarInfo , CalendarInfo calendarInfo, Date date, String dateString, int year)
            throws jp.co.eldeto.foundation.security.exception.AccessSecurityException {
        // 日付文字列が一致しない場合
        Matcher matcher = calendarInfo.getRegExpPattern().matcher(dateString);
        // find() accepts a match anywhere in the token, so a pattern has to anchor itself if it
        // must cover the whole date string.
        if (matcher.find() == false) {
            return false;
        }
        // A value of -1 leaves the start open. Otherwise the start year itself still matches and
        // only earlier years fail.
        if (calendarInfo.getValidStartYear() != -1 && year < calendarInfo.getValidStartYear()) {
            return false;
        }
        // Likewise, -1 leaves the end open and the end year itself still matches.
        if (calendarInfo.getValidEndYear() != -1 && year > calendarInfo.getValidEndYear()) {
            return false;
        }

        // プラグインを利用しているかどうかチェックします。
        CalendarPlugin plugin = this.getPlugin(calendarInfo.getPlugin());
        // getPlugin() throws on a null ID, so every entry checked here must carry a plugin ID. An
        // ID with no registered plugin yields null and skips this check, while a registered plugin
        // can still reject a date that passed the pattern and year checks.
        if(plugin != null && plugin.validate(this, categorizedCalendarInfo, calendarInfo, date) == false) {
            return false;
        }

        // Only reached once the pattern, both year bounds and any plugin have all accepted the
        // date.
        return true;
    }

    /**
     * カレンダー情報を追加します。<br>
     * 
     * <p>
     * 特定のカレンダーに対し、データを追加します。
     * </p>
     * <ul>
     * <li>1. 各種リスナの呼び出し
     * <li>2. アクセッサ情報の追加
     * <li>3. データの変更を通知
     * </ul>
     * 
     * @param calendarId カレンダーID。
     * @param calendarInfo カレンダー情報。
     * 
     * @throws AccessSecurityException 追加に失敗した場合。
     */
    public void addCalendarInfo(String calendarId, CalendarInfo calendarInfo) throws AccessSecurityException {
        // マスタログを出力
        MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
        // The data ID is read only to label the master log record, and only when logging is on, so
        // a null entry still reaches the argument check below.
        String dataId = null;
        // The finally block writes one record per call: SUCCESS only when every step ran to the
        // end, FAIL on any exception, including the argument checks.
        try {
            if (MasterLog.isLogEnabled() && calendarInfo != null) {
                dataId = calendarInfo.getDataId();
            }

        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "addCalendarInfo()");
        }
        if (calendarInfo == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarInfo", "addCalendarInfo()");
        }

        // まず、全てのクエリリスナに対して呼び出しを行う。
        for (int i = 0; i < queryListener.length; i++) {
            // リスナへ通知
            queryListener[i].queryCreateCalendarInfo(groupId, calendarId, calendarInfo);
        }

        // Accessors run in the order set by initialize(), transactional ones first. An exception
        // from any of them leaves the later accessors, the post listeners and the change record
        // uncalled.
        for (int i = 0; i < accessor.length; i++) {
            // アクセッサを呼び出す。
            accessor[i].insertCalendarInfo(groupId, calendarId, calendarInfo);
        }

        // Post listeners are reached only after every accessor returned normally.
        for (int i = 0; i < postListener.length; i++) {
            // リスナへ通知
            postListener[i].postCreateCalendarInfo(groupId, calendarId, calendarInfo);
        }

        // 全処理が終了したので、データの変更を通知します。
        modify(calendarId);

        // 正常終了
        resultKind = MasterLog.ResultKind.SUCCESS;

        } finally {
            // "C" marks a create. The record carries the calendar ID and the data ID, which stays
            // null when logging was off.
            MasterLog.log(getClass().getName(), "C", "IM-MASTERLOG.CalendarManager.addCalendarInfo.1", resultKind, calendarId, dataId);
        }

    }

    /**
     * カレンダーを削除します。
     * 
     * <p>
     * カレンダーIDを元にカレンダー内にある全データを削除します。
     * </p>
     * 
     * <p>
     * このメソッドで直接ライターリスナ等の呼び出しは行われません。<br>
     * 内部でdeleteCalendarInfosを呼び出します。
     * </p>
     * 
     * @param calendarId カレンダーID。
     */
    public void deleteCalendar(String calendarId) throws AccessSecurityException {
        // マスタログを出力
        MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
        try {

        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            // A null ID is rejected before anything is read or deleted.
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "deleteCalendar()");
        }

        // このメソッドで実行することは、全カレンダー情報をdeleteCalendarInfosで削除することだけ。
        this.deleteCalendarInfos(calendarId);

        // 正常終了
        resultKind = MasterLog.ResultKind.SUCCESS;

        } finally {
            // deleteCalendarInfos and deleteCalendarInfo log on their own, so one call writes a
            // record per entry, one for the entry batch, and this one.
            MasterLog.log(getClass().getName(), "D", "IM-MASTERLOG.CalendarManager.deleteCalendar.1", resultKind, calendarId);
        }

    }

    /**
     * カレンダー情報を削除します。
     * 
     * <p>
     * この情報でカレンダー情報を削除します。
     * </p>
     * 
     * <ul>
     * <li>1. 各種リスナの呼び出し
     * <li>2. アクセッサ情報の削除
     * <li>3. データの変更を通知
     * </ul>
     * 
     * @param calendarId カレンダーID。
     * @param dataId データID。
     */
    public void deleteCalendarInfo(String calendarId, String dataId) throws AccessSecurityException {
        // マスタログを出力
        MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
        try {

        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            // Both IDs are checked before any listener is called, so bad arguments leave listeners
            // and accessors untouched.
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "deleteCalendarInfo()");
        }
        if (dataId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("dataId", "deleteCalendarInfo()");
        }

        // まず、全てのクエリリスナに対して呼び出しを行う。
        // deleteCalendarは、このメソッドの連続呼び出しなので問題なし。
        for (int i = 0; i < queryListener.length; i++) {
            // リスナへ通知
            queryListener[i].queryDeleteCalendarInfo(groupId, calendarId, dataId);
        }

        // Deletion follows the same order as insertion: query listeners, then accessors, then post
        // listeners, then the change record for the calendar.
        for (int i = 0; i < accessor.length; i++) {
            // アクセッサを呼び出す。
            accessor[i].deleteCalendarInfo(groupId, calendarId, dataId);
        }

        for (int i = 0; i < postListener.length; i++) {
            // リスナへ通知
            postListener[i].postDeleteCalendarInfo(groupId, calendarId, dataId);
        }

        // 全処理が終了したので、データの変更を通知します。
        this.modify(calendarId);

        // 正常終了
        resultKind = MasterLog.ResultKind.SUCCESS;

        } finally {
            // "D" marks a delete. The record carries both IDs of the single entry.
            MasterLog.log(getClass().getName(), "D", "IM-MASTERLOG.CalendarManager.deleteCalendarInfo.1", resultKind, calendarId, dataId);
        }

    }

    /**
     * 受け取ったカレンダーにあるカレンダー情報をすべて削除します。
     * 
     * @param calendarId カレンダーID
     * 
     */
    public void deleteCalendarInfos(String calendarId) throws AccessSecurityException {
        // マスタログを出力
        MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
        try {

        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "deleteCalendarInfos()");
        }

        // まず、カレンダー情報のIDを全て取ってくる。
        // 取得した全カレンダー情報をdeleteCalendarInfoで削除する。
        String[] dataId = getCalendarInfoIds(calendarId);
        // The IDs are read once from the reader before any deletion. Each one is then removed in
        // its own call with its own listeners, change record and log. A failure midway stops the
        // loop, and the calls already completed are not undone here.
        for (int i = 0; i < dataId.length; i++) {
            deleteCalendarInfo(calendarId, dataId[i]);
        }

        // 正常終了
        resultKind = MasterLog.ResultKind.SUCCESS;

        } finally {
            MasterLog.log(getClass().getName(), "D", "IM-MASTERLOG.CalendarManager.deleteCalendarInfos.1", resultKind, calendarId);
        }

    }

    /**
     * カレンダーを全て削除します。
     */
    public void deleteCalendars() throws AccessSecurityException {
        // マスタログを出力
        MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
        try {

        // The calendar list comes from the reader for this group, and an empty list does nothing
        // beyond the log record.
        String[] calendarId = getCalendarIds();
        for (int i = 0; i < calendarId.length; i++) {
            deleteCalendar(calendarId[i]);
        }

        // 正常終了
        resultKind = MasterLog.ResultKind.SUCCESS;

        } finally {
            // This record carries no ID, since the call covers every calendar of the group.
            MasterLog.log(getClass().getName(), "D", "IM-MASTERLOG.CalendarManager.deleteCalendars.1", resultKind);
        }
    }

    /**
     * データのシリアライズを行います。
     * 
     * @param category データ分類。
     * @param outputStream データの出力先。
     */
    public void exportData(String category, OutputStream outputStream) throws AccessSecurityException {
        // 引数のエラーチェックを行う。
        if (category == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "exportData()");
        }
        if (outputStream == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("outputStream", "exportData()");
        }

        // バックアップ・リストアオブジェクトを生成します。
        ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(category).getCalendarBackup().getExport();
        // getBackupGroup(category) is dereferenced directly, so the category is expected to exist
        // in the backup configuration.
        CalendarExporter backup = null;
        try {
            // A category with no exporter class is reported as an illegal category argument. That
            // exception is not a ClassCastException, so it leaves the try unchanged.
            if (classInfo == null) {
                throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "exportData()");
            }
            // A fresh exporter instance is created and initialised on every call; nothing is
            // cached between exports.
            backup = (CalendarExporter)getNewInstance(classInfo.getClassName());
        } catch (ClassCastException e) {
            // Unlike importData, the export path writes no master log record.
            throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo.getClassName(), CalendarExporter.class.toString()), e);
        }

        // バックアップオブジェクトを初期化します。
        backup.init(classInfo.getParams());

        // データのExportを行います。
        backup.doExport(this, outputStream);

    }

    /**
     * カレンダーに対するIDを全て取得します。
     * 
     * @return 指定したグループIDのカレンダーIDを返す。
     */
    public String[] getCalendarIds() throws AccessSecurityException {
        // ID lists come from the reader alone; decorators are not applied to them.
        return reader.getCalendarIds(groupId);
    }

    /**
     * カレンダー情報を取得します。<br>
     * 
     * @param calendarId カレンダーID。
     * @param dataId データID。
     * 
     * @return 取得したカレンダー情報。
     */
    public CalendarInfo getCalendarInfo(String calendarId, String dataId) throws AccessSecurityException {
        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "getCalendarInfo()");
        }
        if (dataId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("dataId", "getCalendarInfo()");
        }

        // リーダに処理を投げる。
        CalendarInfo calendarInfo = reader.getCalendarInfo(groupId, calendarId, dataId);
        // リーダ装飾を適用する。
        for (int i = 0; i < readerDecorator.length; i++) {
            // Decorators are chained: each one receives the previous one's result, starting from
            // what the reader returned.
            calendarInfo = readerDecorator[i].doDecoration(groupId, calendarId, calendarInfo);
        }

        return calendarInfo;
    }

    /**
     * カレンダー情報のIDを全て取得します。<br>
     * 
     * @param calendarId カレンダーID。
     * @return 指定したカレンダー内のカレンダー情報のID。
     * @exception AccessSecurityException : 取得時エラー。
     */
    public String[] getCalendarInfoIds(String calendarId) throws AccessSecurityException {
        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "getCalendarInfoIds()");
        }

        // Like getCalendarIds, this returns the reader's result without decoration.
        return reader.getCalendarInfoIds(groupId, calendarId);
    }

    /**
     * カレンダー情報を取得します。
     * 
     * <p>
     * 指定したカレンダー内の情報を取得します。
     * </p>
     * 
     * @param calendarId カレンダーID。
     * 
     * @return 指定したカレンダー内のデータを表すカレンダー情報。
     */
    public CalendarInfo[] getCalendarInfos(String calendarId) throws AccessSecurityException {
        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "getCalendarInfos()");
        }

        // リーダに処理を投げる。
        CalendarInfo[] calendarInfo = reader.getCalendarInfos(groupId, calendarId);
        // リーダ装飾を適用する。
        for (int i = 0; i < readerDecorator.length; i++) {
            // Each decorator runs over all entries before the next decorator starts. Entries are
            // replaced in place in the array the reader returned, and that same array is returned.
            for (int j = 0; j < calendarInfo.length; j++) {
                calendarInfo[j] = readerDecorator[i].doDecoration(groupId, calendarId, calendarInfo[j]);
            }
        }

        return calendarInfo;
    }

    /**
     * カレンダー情報を取得します。<br>
     * <p>
     * 指定したIDの配列に対応するカレンダー情報の一覧を取得します。
     * </p>
     * 
     * @param calendarId カレンダーID。
     * @param calendarInfoIds 取得対象となるカレンダー情報のID
     * @return 指定した配列で設定された内容のカレンダー情報の一覧を返します。
     * @exception AccessSecurityException : 取得時エラー。
     */
    public CalendarInfo[] getCalendarInfosByIds(String calendarId, String[] calendarInfoIds) throws jp.co.eldeto.foundation.security.exception.AccessSecurityException {
        // 引数のエラーチェックを行う。
        if(calendarInfoIds == null) {
            // Only the ID array is checked here. calendarId is handed to the reader as it is.
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarInfoIds", "getCalendarInfosByIds()");
        }

        // リーダに処理を投げる。
        CalendarInfo[] calendarInfos = reader.getCalendarInfosByIds(groupId, calendarId, calendarInfoIds);

        // リーダ装飾を適用する。
        for (int index = 0; index < readerDecorator.length; index++) {
            for (int j = 0; j < calendarInfos.length; j++) {
                // Decoration works as in getCalendarInfos, each decorator over every entry in
                // turn.
                calendarInfos[j] = readerDecorator[index].doDecoration(groupId, calendarId, calendarInfos[j]);
            }
        }

        return calendarInfos;
    }

    /**
     * カレンダーから、日情報を作成するために必要なカテゴリ分類されたカレンダー情報が返されます。
     * 
     * @param calendarId カレンダーID。
     * @return 指定したカレンダーのカテゴリ分類されたカレンダー情報。
     */
    public CategorizedCalendarInfo getCategorizedCalendarInfos(String calendarId) throws AccessSecurityException {
        try {
        // Locks the pool map that is current at the time of the call. Lookup and lazy creation
        // happen under this lock, so concurrent callers for the same group end up sharing one
        // pool.
        synchronized (groupingPools) {
            PoolingManager<CategorizedCalendarInfo> pool = groupingPools.get(groupId);
            // 初期化されていないプールを生成
            if(pool == null) {
                // The pool is built around a provider that holds this manager, and it is stored
                // under this instance's group ID.
                pool = new PoolingManager<CategorizedCalendarInfo>(new CalendarPoolingProvider(this));
                groupingPools.put(groupId, pool);
            }
            // The pool is asked for the model of the given calendar ID while the map lock is still
            // held.
            return pool.getModel(calendarId);
        }
        } catch(Exception ex) {
            // Any exception, including an AccessSecurityException from the pool, is rewrapped as
            // AccessSecurityReadException.
            throw new AccessSecurityReadException(ex);
        }
    }

    /**
     * １日にどのような用件かを表すカレンダー情報を取得します。<br>
     * 
     * <p>
     * 指定した日付に一致するカレンダー情報を全て集め、日情報を作成します。<br>
     * </p>
     * 
     * @param categorizedCalendarInfo categorizedCalendarInfo
     * @param date 対象の日付
     * 
     * @return 日情報。
     */
    public DayInfo getDayInfo(CategorizedCalendarInfo categorizedCalendarInfo, Date date) throws AccessSecurityException {
        // 引数のエラーチェックを行う。
        if (categorizedCalendarInfo == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("categorizedCalendarInfo", "getDayInfo()");
        }
        if (date == null) {
            // Both arguments must be non-null, so an absent date is reported as an illegal
            // argument rather than an empty day.
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("date", "getDayInfo()");
        }


        // ＤＡＹインフォメーションの作成
        DayInfoImpl resultDayInfo = new DayInfoImpl(date);
        // 設定日に一致した件数
        int matchCount = 0;
        // マッチしたカレンダー情報を登録するコレクション
        ArrayList<CalendarInfo> calculatedCalendarInfo = new ArrayList<CalendarInfo>();

        // パラメータがNULLなら、マッチしないので、ＤＡＹインフォを返却
        if (date == null) {
            return resultDayInfo;
        }

        // カレンダー情報とマッチングするための文字列の作成
        String dateString = this.toStringFromDate(date);
        // カレンダー情報の優先順位の比較
        CalendarInfoComparator comparator = new CalendarInfoComparator();

        // Dateから年を取得
        // 有効期間のチェックに使用
        GregorianCalendar calModel = new GregorianCalendar();
        calModel.setTime(date);
        // The year for the validity-range checks is taken separately, in the same default time
        // zone that toStringFromDate uses.
        int year = calModel.get(GregorianCalendar.YEAR);

        {
        //---- 平日のネタ絞込み ----//
        CalendarInfo[] weekday = categorizedCalendarInfo.getWeekdayInfos();
        // A weekday entry matching the date sets the weekday flag. Flags are only ever set, never
        // cleared, so a date can end up flagged as weekday, holiday and national holiday at once.
        for (int index = 0; index < weekday.length; index++) {
            // 一致する情報がある。
            if (this.validateCalendarInfo(categorizedCalendarInfo, weekday[index], date, dateString, year) == true) {
                calculatedCalendarInfo.add(weekday[index]);
                resultDayInfo.setWeekday(true);// 平日フラグを True
            }
        }

            // 平日の抽出、設定完了.
        }

        {
        //---- 休日のネタ絞込み ----//
        CalendarInfo[] hodiliday = categorizedCalendarInfo.getHodildayInfos();
        // A matching holiday entry sets the holiday flag, and each match is also added to the
        // shared list.
        for (int index = 0; index < hodiliday.length; index++) {
            // 一致する情報がある。
            if (this.validateCalendarInfo(categorizedCalendarInfo, hodiliday[index], date, dateString, year) == true) {
                calculatedCalendarInfo.add(hodiliday[index]);
                resultDayInfo.setHoliday(true);// 休日フラグを True
            }
        }
        }

        {
        //---- 祝日のネタ絞込み ----//
        CalendarInfo[] nationalHoliday = categorizedCalendarInfo.getNationalHodildayInfos();
        // A matching national holiday entry sets the national holiday flag.
        for (int index = 0; index < nationalHoliday.length; index++) {
            // 一致する情報がある。
            if (this.validateCalendarInfo(categorizedCalendarInfo, nationalHoliday[index], date, dateString, year) == true) {
                calculatedCalendarInfo.add(nationalHoliday[index]);
                resultDayInfo.setNationalHoliday(true);// 祝日フラグを True
            }
        }
        }

        {
        //---- 設定のネタ絞込み ----//
        CalendarInfo[] configDay = categorizedCalendarInfo.getConfigDayInfos();
        for (int index = 0; index < configDay.length; index++) {
            // 一致する情報がある。
            if (this.validateCalendarInfo(categorizedCalendarInfo, configDay[index], date, dateString, year) == true) {
                calculatedCalendarInfo.add(configDay[index]);
                // A configured-day match sets no flag. It stays in the list for sorting and
                // colour, and is counted here so it can be taken out of the match count.
                matchCount++; //設定はマッチカウントに含まない。 あとで、差引きする。
            }
        }
        }

        // マッチしたカレンダー情報があれば、資料を作成します。
        if (calculatedCalendarInfo.size() > 0) {
            // リストを配列に移譲する。
            CalendarInfo[] calendarInfo = calculatedCalendarInfo.toArray(new CalendarInfo[calculatedCalendarInfo.size()]);
            // カレンダー情報を優先順位の高いものから順に整列します。
            Arrays.sort(calendarInfo, comparator);
            // 並び替えが済んだリストをセットする。
            resultDayInfo.setCalendarInfo(calendarInfo);

            // 最初に色が登録されているものの色をセットする。
            resultDayInfo.setColor(StringUtil.EMPTY_STRING);
            // After sorting, the first entry with a non-empty colour decides the day's colour, so
            // the highest-ranked coloured entry wins. With no coloured entry the colour stays
            // empty, and every entry's colour must be non-null for length().
            for (int i = 0; i < calendarInfo.length; i++) {
                if (calendarInfo[i].getColor().length() > 0) {
                    // 色セット
                    resultDayInfo.setColor(calendarInfo[i].getColor());
                    break;
                }
            }
        }

        // マッチカウントの設定
        // マッチしたリストの数から、設定日に一致した件数を差し引いて算出する。
        resultDayInfo.setMatchCount(calculatedCalendarInfo.size() - matchCount);

        // Example: a date matching one weekday entry, one national holiday entry and two
        // configured-day entries lists four entries and reports a match count of 4 - 2 = 2. With
        // no matches at all, the count is 0 and no entries are set.
        return resultDayInfo;
    }

    /**
     * 登録しているデフォルトカレンダーIDを取得します。
     * 
     * @return デフォルトカレンダーID。
     */
    public String getDefaultCalendarId() {
        // Returns the group ID given to the constructor; no separate calendar ID is stored.
        return groupId;
    }

    /**
     * シリアライズを行えるカテゴリ分類を全て取得します.
     * 
     * @return カテゴリ。
     */
    public String[] getExportCategories() throws AccessSecurityException {
        ArrayList<String> resultList = new ArrayList<String>();
        String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
        // Categories keep their configured order and are kept only when their calendar backup
        // names an exporter class. The backup configuration is fetched anew for each category.
        for (int i = 0; i < categories.length; i++) {
            BackupGroupInfo info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(categories[i]);
            if (info.getCalendarBackup().getExport() != null) {
                resultList.add(categories[i]);
            }
        }
        // An empty array means no category has an exporter.
        return resultList.toArray(new String[resultList.size()]);
    }

    /**
     * デシリアライズを行えるカテゴリ分類を全て取得します。
     * 
     * @return カテゴリ。
     */
    public String[] getImportCategories() throws AccessSecurityException {
        ArrayList<String> resultList = new ArrayList<String>();
        String[] categories = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getCategories();
        for (int i = 0; i < categories.length; i++) {
            BackupGroupInfo info = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(categories[i]);
            // The same filter as getExportCategories, but on the importer class.
            if (info.getCalendarBackup().getImport() != null) {
                resultList.add(categories[i]);
            }
        }
        return resultList.toArray(new String[resultList.size()]);
    }

    /**
     * 現在利用しているログイングループIDを取得します。
     * <p>
     * {@link #getDefaultCalendarId()}と同じ値を返します。
     * </p>
     * 
     * @return 登録しているデフォルトグループID。
     * @see #getDefaultCalendarId()
     */
    public String getLoginGroupId() {
        // The same field as getDefaultCalendarId.
        return groupId;
    }

    /**
     * 整数で指定された特定の年-月のカレンダー情報配列を取得します。<br>
     * 月の指定に失敗した場合は0の長さのカレンダー情報が返されます。
     * 
     * @param categorizedCalendarInfo categorizedCalendarInfo
     * @param year 年
     * @param month 月
     * @return 指定された年月のカレンダー情報を表す配列
     */
    public DayInfo[] getMonthInfos(CategorizedCalendarInfo categorizedCalendarInfo, int year, int month) throws AccessSecurityException {
        // Months run from 1 to 12; anything else returns an empty array instead of an exception.
        if (1 <= month && month <= 12) {
            // カレンダーロジックの作成
            GregorianCalendar calendarLogic = new GregorianCalendar(year, month - 1, 1);
            // 月末日 + 1 を要素数とする
            int endDay = calendarLogic.getActualMaximum(GregorianCalendar.DAY_OF_MONTH) + 1;
            // GregorianCalendar is lenient by default, so day 0 rolls back to the previous month's
            // last day. The index therefore equals the day of the month: for a 30-day month,
            // endDay is 31, slots run from 0 to 30, and slot 0 holds the previous month's last
            // day.
            DayInfo[] result = new DayInfo[endDay];// 例 0-31 等とするため要素数を1増やす。
            // 0日(前月末日)から月末まで繰り返す
            for (int day = 0; day < endDay; day++) {
                // 日の作成
                calendarLogic = new GregorianCalendar(year, month - 1, day);
                // 日の設定
                result[day] = this.getDayInfo(categorizedCalendarInfo, calendarLogic.getTime());
            }
            // Each slot comes from its own getDayInfo call at local midnight of that day.
            return result;
        } else {
            // ０の長さで例外を出さないようにします。
            return new DayInfo[0];
        }
    }

    /**
     * プラグインIDからプラグインを取得します。
     * 
     * @param pluginId プラグインに設定されたIDです。
     * @return プラグイン本体。
     */
    public CalendarPlugin getPlugin(String pluginId) throws AccessSecurityException {
        // 引数チェックを行います。
        if(pluginId == null) {
            // The null check is why validateCalendarInfo needs every entry to carry a plugin ID.
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("pluginId", "getPlugin()");
        }

        // An unknown ID returns null, which validateCalendarInfo treats as "no plugin".
        return calendarPlugins.get(pluginId);
    }

    /**
     * 現在使用可能なプラグインIDをすべて取得します。
     * 
     * @return 使用可能プラグインID。
     */
    public String[] getPluginIds() {
        // Built from the current map's keys, in HashMap iteration order rather than configured
        // order.
        return calendarPlugins.keySet().toArray(new String[calendarPlugins.size()]);
    }


    /**
     * データのデシリアライズを行います。<br>
     * 
     * @param category データ分類。
     * @param inputStream データのインプット。
     */
    public void importData(String category, InputStream inputStream) throws AccessSecurityException {
        // マスタログを出力
        MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
        // The FAIL record is written for bad arguments or a missing importer as well as for a
        // failed import.
        try {

        // 引数のエラーチェックを行う。
        if (category == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "importData()");
        }
        if (inputStream == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("inputStream", "importData()");
        }

        // バックアップ・リストアオブジェクトを生成します。
        ClassInfo classInfo = AccessSecurityHandlerBuilder.getInstance().getBackupConfig().getBackupGroup(category).getCalendarBackup().getImport();
        CalendarImporter backup = null;
        try {
            if (classInfo == null) {
                // A category with no importer class is reported as an illegal category argument,
                // as in exportData.
                throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("category", "importData()");
            }
            // A fresh importer is created per call and is later given this manager along with the
            // input stream.
            backup = (CalendarImporter)getNewInstance(classInfo.getClassName());
        } catch (ClassCastException e) {
            throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("access.security.config.cast.error", classInfo.getClassName(), CalendarImporter.class.toString()), e);
        }

        // バックアップオブジェクトを初期化します。
        backup.init(classInfo.getParams());

        // データのImportを行います。
        backup.doImport(inputStream, this);


        // 正常終了
        resultKind = MasterLog.ResultKind.SUCCESS;

        } finally {
            // "C" marks a create; the record carries only the category.
            MasterLog.log(getClass().getName(), "C", "IM-MASTERLOG.CalendarManager.importData.1", resultKind, category);
        }

    }

    /**
     * 指定した日付が、休日かどうかを返します。
     * 
     * @param calendarId カレンダーID (使用されません)
     * @param categorizedCalendarInfo CategorizedCalendarInfo
     * @param date 指定の日付
     * @return 休日ならばtrue。平日ならばfalse。
     */
    public boolean isHoliday(String calendarId, CategorizedCalendarInfo categorizedCalendarInfo, Date date) throws AccessSecurityException {
        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            // calendarId is only null-checked; the answer comes entirely from the categorized
            // entries.
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "isHoliday()");
        }

        DayInfo dayInfo = this.getDayInfo(categorizedCalendarInfo, date);
        // A weekday match overrides the holiday flags. Example: a date matching both a weekday
        // entry and a national holiday entry is not a holiday here.
        return (dayInfo.isNationalHoliday() || dayInfo.isHoliday()) && !dayInfo.isWeekday();
    }

    /**
     * 指定の日付が祝日かどうかを返す。<br>
     * 
     * @param categorizedCalendarInfo CategorizedCalendarInfo
     * @param date 指定の日付
     * @return 祝日ならばtrue。そのほかはfalse。
     */
    public boolean isNationalHoliday(CategorizedCalendarInfo categorizedCalendarInfo, Date date) throws AccessSecurityException {
        DayInfo dayInfo = this.getDayInfo(categorizedCalendarInfo, date);
        // There is no weekday override here, unlike isHoliday, so both methods can return true for
        // the same date.
        return dayInfo.isNationalHoliday();
    }

    /**
     * 指定した日付が、平日かどうかを返します。
     * 
     * @param calendarId カレンダーID (使用されません)
     * @param date 指定の日付
     * @param categorizedCalendarInfo CategorizedCalendarInfo
     * @return 平日ならばtrue。休日ならばfalse。
     */
    public boolean isWeekday(String calendarId, CategorizedCalendarInfo categorizedCalendarInfo, Date date) throws AccessSecurityException {
        // The plain negation of isHoliday, so a date that matches no entry at all counts as a
        // weekday.
        return !this.isHoliday(calendarId, categorizedCalendarInfo, date);
    }

    /**
     * カレンダー情報を更新します。<br>
     * 
     * <ul>
     * <li>1. 各種リスナの呼び出し
     * <li>2. アクセッサ情報の更新
     * <li>3. データの変更を通知
     * </ul>
     * 
     * @param calendarId カレンダーID。
     * @param calendarInfo カレンダー情報。
     */
    public void updateCalendarInfo(String calendarId, CalendarInfo calendarInfo) throws AccessSecurityException {
        // マスタログを出力
        MasterLog.ResultKind resultKind = MasterLog.ResultKind.FAIL;
        // The data ID is captured only for the log, as in addCalendarInfo.
        String dataId = null;
        try {
            if (MasterLog.isLogEnabled() && calendarInfo != null) {
                dataId = calendarInfo.getDataId();
            }

        // 引数のエラーチェックを行う。
        if (calendarId == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarId", "updateCalendarInfo()");
        }
        if (calendarInfo == null) {
            throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException("calendarInfo", "updateCalendarInfo()");
        }

        // まず、全てのクエリリスナに対して呼び出しを行う。
        for (int i = 0; i < queryListener.length; i++) {
            // リスナへ通知
            queryListener[i].queryUpdateCalendarInfo(groupId, calendarId, calendarInfo);
        }

        // Updates follow the same order as inserts: query listeners, then accessors, then post
        // listeners, then the change record.
        for (int i = 0; i < accessor.length; i++) {
            // アクセッサを呼び出す。
            accessor[i].updateCalendarInfo(groupId, calendarId, calendarInfo);
        }

        for (int i = 0; i < postListener.length; i++) {
            // リスナへ通知
            postListener[i].postUpdateCalendarInfo(groupId, calendarId, calendarInfo);
        }

        // 全処理が終了したので、データの変更を通知します。
        this.modify(calendarId);

        // 正常終了
        resultKind = MasterLog.ResultKind.SUCCESS;

        } finally {
            // "U" marks an update. The record carries the calendar ID and the data ID.
            MasterLog.log(getClass().getName(), "U", "IM-MASTERLOG.CalendarManager.updateCalendarInfo.1", resultKind, calendarId, dataId);
        }

    }

    /**
     * 情報が更新されているかを返します。
     * 
     * @param calendarId カレンダーID
     * @param date 比較対象の日
     * @return true...更新されている。
     *         false...変更されていないので、キャッシュしているものを再利用して良い。
     */
    public boolean isUpdate(String calendarId, Date date) throws AccessSecurityException {
        try {
            // Shares the lazily created update manager with modify().
            if (updateManager == null) {
                updateManager = new UpdateManager(groupId);
            }

            // The key is built exactly as in modify(), so this asks about changes recorded for the
            // whole calendar relative to the given date.
            return updateManager.isUpDate(UPDATE_KEY + calendarId, date);
        } catch (Exception e) {
            // Every exception is wrapped into AccessSecurityException, as in modify().
            throw new jp.co.eldeto.foundation.security.exception.AccessSecurityException(e);
        }
    }
}
