package jp.co.eldeto.foundation.security.batch;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import jp.co.eldeto.foundation.security.INonTransaction;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.update.UpdateManager;
import jp.co.eldeto.system.log.masterlog.MasterLog;
import jp.co.eldeto.system.security.AccessInfo;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;
import jp.co.eldeto.system.security.AccessSecurityMessageBundle;
import jp.co.eldeto.system.security.BackupGroupInfo;
import jp.co.eldeto.system.security.ClassInfo;

/**
 * バッチを管理するオブジェクトです。<br>
 * <blockquote>
 * バッチの登録、更新、削除、およびバッチ一覧の取得などの各種操作を行います。<br>
 * <br>
 * バッチの各種操作についてはそれぞれに対応したバッチリスナーが実行されます。<br>
 * 詳細は、 {@link jp.co.eldeto.foundation.security.batch.BatchQueryWriterListener}、
 * および {@link jp.co.eldeto.foundation.security.batch.BatchPostWriterListener} を
 * ご参照ください。<br>
 * <br>
 * バッチのバックアップについては、エクスポート機能・インポート機能の両方がサポートされます。<br>
 * 但し、設定ファイルに実装クラスの設定がされていない場合はサポート対象外となります。<br>
 * 詳細は、 {@link jp.co.eldeto.foundation.security.batch.BatchExporter}、
 * および {@link jp.co.eldeto.foundation.security.batch.BatchImporter} を
 * ご参照ください。<br>
 * <br>
 * @see jp.co.eldeto.foundation.security.batch.BatchQueryWriterListener
 * @see jp.co.eldeto.foundation.security.batch.BatchPostWriterListener
 * @see jp.co.eldeto.foundation.security.batch.BatchExporter
 * @see jp.co.eldeto.foundation.security.batch.BatchImporter
 */
public class BatchManager
{
	private static BatchAccessor[]            accessor     = null;	// BatchAccessor
	private static BatchPostWriterListener[]  postListener = null;	// ＰＯＳＴ処理用ライタリスナ
	private static BatchQueryWriterListener[] queryListener= null;	// ＱＵＥＲＹ処理用ライタリスナ
	private static BatchAccessor              reader       = null;	// リーダ
	private static BatchReaderDecorator[]     readerDecorator = null;// リーダデコレータ
	private static boolean                    initialized  = false;	// 初期化済みフラグ
	
	private static final String UPDATE_KEY = "im_batch";
	
	
	/**
	 * 指定のクラス名のインスタンスを生成します。<br>
	 * 生成に失敗した場合は AccessSecurityConfigException をスローします。<br>
	 */
	private static Object getNewInstance(
		String className
	){
		try{
			// Class.forName().newInstance() needs a public no-argument constructor. The three
			// specific failures share one message that names the class; anything else is reported
			// as a system error.
			return Class.forName( className ).newInstance();
		}catch( ClassNotFoundException ex ){
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.class.initialize.error", className),ex );
		}catch( java.lang.InstantiationException ex ){
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.class.initialize.error", className),ex );
		}catch( java.lang.IllegalAccessException ex ){
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.class.initialize.error", className),ex );
		}catch( Throwable th ){
			throw new AccessSecurityConfigException(AccessSecurityMessageBundle.getMessage("system.error"), th );
		}
	}
	
	/**
	 * 初期化を行います。
	 */
	synchronized private static void initialize(
	)
	{
		AccessInfo info = null;
		ClassInfo[]  classInfo = null;
		
		// The flag marks the static arrays as built. Every instance shares these static arrays, so
		// only the first constructor call, or the first one after clearInstance() or a failed
		// start, builds them again.
		if( initialized )return;
		
		info = AccessSecurityHandlerBuilder
					.getInstance()
					.getAccessConfig()
					.getBatch();
		
		//アクセッサのインスタンス実体化
		try
		{
			// Accessors are created and init()-ed in the order the configuration lists them. Every
			// write method later calls them in this array order.
			classInfo = info.getAccessor();
			
			BatchAccessor[] newAccessor = new BatchAccessor[ classInfo.length ];
			
			for( int posi = 0; posi < classInfo.length; posi++ ){
				try{
					
					newAccessor[ posi ] = (BatchAccessor)getNewInstance( classInfo[ posi ].getClassName() );
					newAccessor[ posi ].init( classInfo[ posi ].getParams() );
				}catch( ClassCastException ex ){
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
								"access.security.config.cast.error",
								classInfo[posi].getClassName(),BatchAccessor.class.toString()), ex );
				}
			}
			
			// INonTransactionのクラスがあれば一番最後に持ってくる
			ArrayList<BatchAccessor> lastAccessor = new ArrayList<BatchAccessor>();
			// This pass moves each accessor that is not an INonTransaction to the front and keeps
			// their relative order. With one INonTransaction accessor among [A, N, B], the array
			// becomes [A, B, N], so the non-transactional store is written last.
			int lastPosi = 0;
			for( int posi = 0; posi < newAccessor.length; posi++ ){
				if( newAccessor[ posi ] instanceof INonTransaction ){
					lastAccessor.add( newAccessor[ posi ] );//見つかった INonTransactionのクラスを記憶しておく
				}else{
					newAccessor[ lastPosi ] = newAccessor[ posi ];

					lastPosi++;
				}
			}
			// The remembered INonTransaction accessors go in the final slots, in configured order.
			// With no such accessor, the array keeps its configured order.
			for( int posi = 0; posi < lastAccessor.size(); posi++ ){//見つかったクラスがあれば最後に再セット
				newAccessor[ lastPosi++ ] = lastAccessor.get( posi ); 
			}
			
			// ReaderDecoratorのインスタンス実体化
			classInfo = info.getReaderDecorator();
			// Decorators run in this array order on every read. Each decorator receives the result
			// of the previous one.
			BatchReaderDecorator[] newReaderDecorator = new BatchReaderDecorator[ classInfo.length ];
			
			for( int posi = 0; posi < classInfo.length; posi++ ){
				try{
					newReaderDecorator[ posi ]  = (BatchReaderDecorator)getNewInstance( classInfo[ posi ].getClassName() );
					newReaderDecorator[ posi ].init( classInfo[ posi ].getParams() );
				}catch( ClassCastException ex ){
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
								"access.security.config.cast.error",
								classInfo[posi].getClassName(),BatchReaderDecorator.class.toString()), ex );
				}
			}
			
			//ＱＵＥＲＹライタリスナのインスタンス実体化
			// QueryWriterListner
			classInfo   = info.getQueryWriterListener();
			// Query listeners run before any accessor write. The first one that throws stops the
			// operation before storage is touched.
			BatchQueryWriterListener[] newQueryListener = new BatchQueryWriterListener[ classInfo.length ];
			
			for( int posi = 0; posi < classInfo.length; posi++ ){
				try{
					newQueryListener[ posi ]  = (BatchQueryWriterListener)getNewInstance( classInfo[ posi ].getClassName() );
					newQueryListener[ posi ].init( classInfo[ posi ].getParams() );
				}catch( ClassCastException ex ){
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
								"access.security.config.cast.error",
								classInfo[posi].getClassName(),BatchQueryWriterListener.class.toString()), ex );
				}
			}
		
			//ＰＯＳＴライタリスナのインスタンス実体化
			// PostWriterListener
			classInfo   = info.getPostWriterListener();
			// Post listeners run only after every accessor has finished its write.
			BatchPostWriterListener[] newPostListener = new BatchPostWriterListener[ classInfo.length ];
			
			for( int posi = 0; posi < classInfo.length; posi++ ){
				try{
					newPostListener[ posi ]  = (BatchPostWriterListener)getNewInstance( classInfo[ posi ].getClassName() );
					newPostListener[ posi ].init( classInfo[ posi ].getParams() );
				}catch( ClassCastException ex ){
					throw new AccessSecurityConfigException(
							AccessSecurityMessageBundle.getMessage(
								"access.security.config.cast.error",
								classInfo[posi].getClassName(),BatchPostWriterListener.class.toString()), ex );
				}
			}

			// The new arrays replace the old ones only once every instance is created and
			// initialized, so the instances already created never see a null reader or an empty slot.
			// ＱＵＥＲＹ系アクセスのために、Accessor[0] をリーダとして保持
			reader = newAccessor[ 0 ];
			accessor = newAccessor;
			readerDecorator = newReaderDecorator;
			queryListener = newQueryListener;
			postListener = newPostListener;
			initialized = true;
		}catch( AccessSecurityConfigException ex ){
			// The flag stays unset, as on any other exception, so the next constructor retries the
			// whole initialization; the arrays in use are left as they were.
			initialized = false;
			throw ex;
		}
	}
	
	/**
	 * {@link jp.co.eldeto.foundation.security.batch.BatchAccessor} の
	 * インスタンスを破棄します。<br>
	 * 次回のインスタンス作成時に再初期化されます。<br>
	 */
	synchronized public static void clearInstance(
	){
		// Only the flag is cleared. The reader and the arrays stay in place until the next
		// constructor rebuilds them, so existing instances keep using the old objects.
		initialized = false;
	}
	
	
	//=========================================================================
	//
	// グループID
	//
	//=========================================================================
	private String groupId = jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
	
	private UpdateManager updateManager = null;

	/**
	 *
	 * コンストラクタ
	 * <p>
	 * 与えられたグループIDによるインスタンスを作成します。<br>
	 * 
	 * @param groupId グループＩＤ（必須）<br>
	 * @exception AccessSecurityException 管理情報の取り扱いで例外が発生した場合、<br>
	 *                                    または不正なグループIDが指定された場合
	 */
	public BatchManager(
		String groupId
	) throws AccessSecurityException
	{
		// A null or empty group id is rejected before initialize(). An invalid call therefore
		// never builds the shared static state.
		if( groupId == null || groupId.equals("") ){
			throw new AccessSecurityException(
					AccessSecurityMessageBundle.getMessage("access.security.illegal.group") );
		}
		
		this.groupId = groupId;
		
		// This runs on every construction, but it returns at once while the initialized flag is
		// still set.
		initialize();
	}
	
	
	/**
	 * 更新情報を記録します。
	 */
	private void modify(
	) throws AccessSecurityException
	{
		try{
			// The UpdateManager is created lazily, once per instance, and is shared with
			// isUpdate().
			if( updateManager == null ){
				updateManager = new UpdateManager( groupId );
			}
			
			// Each write records a change under UPDATE_KEY for this group. isUpdate() compares a
			// date against that record. Any failure here is wrapped as an AccessSecurityException.
			this.updateManager.modify( UPDATE_KEY );
		}catch( Exception ex ){
			throw new AccessSecurityException( ex );
		}
	}
	
	// =========================================================================
	//
	// ＢＡＴＣＨ　Ｃ　Ｒ　Ｕ　Ｄ
	//
	// =========================================================================
	/**
	 * バッチを登録します。<br>
	 * 
	 * <blockquote>
	 * クエリライタリスナの処理の後、<br>
	 * {@link jp.co.eldeto.foundation.security.batch.BatchAccessor} による登録処理が行われ、<br>
	 * 続いてＰＯＳＴライタリスナの処理が実行されます。<br>
	 * <br>
	 * 
	 * @param batch 登録するバッチの各種情報を設定したバッチオブジェクト（必須）<br>
	 * @see jp.co.eldeto.foundation.security.batch.BatchQueryWriterListener
	 * @see jp.co.eldeto.foundation.security.batch.BatchPostWriterListener
	 * @exception AccessSecurityException
	 *		システム、およびデータアクセス例外を検出した場合、引数の指定が不正な場合<br>
	 */
	public void addBatch(
		Batch batch
	) throws AccessSecurityException
	{
		MasterLog.ResultKind result = MasterLog.ResultKind.FAIL;
		String logId = null;
		String logName = null;
		
		try{
			
	// The id and name are captured before the null check, so the finally block can log them. When
	// logging is off or batch is null, both stay null in the log entry.
	if( MasterLog.isLogEnabled() && batch != null ){
		logId   = batch.getBatchId();
		logName = batch.getName();
	}

	// The null check sits inside the try, so a rejected argument is still logged as FAIL.
	if( batch == null )
	throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "batch","addBatch()" );
	
	//クエリライタリスナ
	for( int posi = 0; posi < queryListener.length; posi++ ){
		queryListener[ posi ].queryCreate( groupId,batch );
	}

	//アクセッサ
	for( int posi = 0; posi < accessor.length; posi++ ){
		accessor[ posi ].insertBatch( groupId,batch );
	}
	
	//ＰＯＳＴライタリスナ
	for( int posi = 0; posi < postListener.length; posi++ ){
		postListener[ posi ].postCreate( groupId,batch );
	}
	
	// The change record is written only after all accessors and post listeners succeed.
	this.modify();

			result = MasterLog.ResultKind.SUCCESS;
			
		}finally{
			// The finally block logs exactly one entry per call, SUCCESS or FAIL, whether the call
			// returns or throws.
			MasterLog.log(this.getClass().getName(), "C", 
					"IM-MASTERLOG.BatchManager.addBatch.1", result, logId, logName);
		}
	}

	/** 
	 * 指定のバッチIDを削除します。<br>
	 * <br>
	 * <blockquote>
	 * バッチIDを渡し、バッチを削除します。<br>
	 * クエリライタリスナの処理の後、<br>
	 * {@link jp.co.eldeto.foundation.security.batch.BatchAccessor} による削除処理が行われ、<br>
	 * 続いてＰＯＳＴライタリスナの処理が実行されます。<br>
	 * <br>
	 * 
	 * @param batchId 削除を行うバッチのバッチID（必須）<br>
	 * <br>
	 * @see jp.co.eldeto.foundation.security.batch.BatchQueryWriterListener
	 * @see jp.co.eldeto.foundation.security.batch.BatchPostWriterListener
	 * @exception AccessSecurityException システム、およびデータアクセス例外を検出した場合、<br>
	 *										引数の指定が不正な場合
	 */
	public void deleteBatch(
		String batchId
	) throws AccessSecurityException
	{
		MasterLog.ResultKind result = MasterLog.ResultKind.FAIL;
		
		try{

	// An empty string is not rejected here; only null is.
	if( batchId == null )
	throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "batchId","deleteBatch()" );
	
	//クエリライタリスナ
	for( int posi = 0; posi < queryListener.length; posi++ ){
		queryListener[ posi ].queryDelete( groupId,batchId );
	}
	//アクセッサ
	for( int posi = 0; posi < accessor.length; posi++ ){
		accessor[ posi ].deleteBatch( groupId,batchId );
	}
	//ＰＯＳＴライタリスナ
	for( int posi = 0; posi < postListener.length; posi++ ){
		postListener[ posi ].postDelete( groupId,batchId );
	}
	
	this.modify();

			result = MasterLog.ResultKind.SUCCESS;
		}finally{
			MasterLog.log(this.getClass().getName(), "D", 
					"IM-MASTERLOG.BatchManager.deleteBatch.1", result, batchId);
		}
	}

	/**
	 * このオブジェクトに存在するバッチを削除します。<br>
	 * 
	 * <blockquote>
	 * このオブジェクトに存在する全バッチを削除します。<br>
	 * <br>
	 * 
	 * @exception AccessSecurityException システム、およびデータアクセス例外を検出した場合<br>
	 * <br>
	 * @see             jp.co.eldeto.foundation.security.batch.BatchManager#deleteBatch
	 */
	public void deleteBatches(
	) throws AccessSecurityException
	{
		MasterLog.ResultKind result = MasterLog.ResultKind.FAIL;
		
		try{

	// Ids are read once, then deleted one by one. Each deleteBatch() runs every listener, writes
	// its own modify record and its own log entry. If one delete fails, the remaining ids are
	// left, and the batches already removed stay removed.
	String[] ids = this.getBatchIds();
	
	for( int posi = 0; posi < ids.length; posi++ ){
			this.deleteBatch( ids[ posi ] );
	}

			result = MasterLog.ResultKind.SUCCESS;
			
		}finally{
			MasterLog.log(this.getClass().getName(), "D", 
					"IM-MASTERLOG.BatchManager.deleteBatches.1", result);
		}
	}
	
	

	// =========================================================================
	//
	// エクスポート
	//
	// =========================================================================
	/**
	 * 指定のバックアップカテゴリキーを使用して、バッチのバックアップを出力します。<br>
	 * <blockquote>
	 * このオブジェクトを、指定のカテゴリキーが示す実装クラスの{@link BatchExporter#doExport}<br>
	 * に引数として引き渡します。<br>
	 * 実際の処理内容は、実装クラス内に記述された処理によります。<br>
	 * 例外を検出した場合は、AccessSecurityExceptionをスローします。<br>
	 * <br>
	 * @param category バックアップカテゴリキー（必須）<br>
	 * @param outputStream バックアップデータを出力するストリーム（必須）<br>
	 * @see jp.co.eldeto.foundation.security.batch.BatchExporter
	 * @exception AccessSecurityException システム、およびデータアクセス例外を検出した場合、<br>
	 *										引数の指定が不正な場合<br>
	 */
	public void exportData(
		String category,
		OutputStream outputStream
	) throws AccessSecurityException
	{
		// The argument checks come before any configuration lookup, so a null argument never
		// reaches getBackupGroup().
		if( category == null )
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "category","exportData()" );
		
		if( outputStream == null )
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "outputStream","exportData()" );
		
		ClassInfo classInfo = AccessSecurityHandlerBuilder
									.getInstance()
									.getBackupConfig()
									.getBackupGroup( category )
									.getBatchBackup()
									.getExport();
		
		BatchExporter backup = null;
		
		try{
			// A category that exists but has no export class is reported as an illegal category
			// argument.
			if( classInfo == null )
				throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "category","exportData()" );
			
			backup = ( BatchExporter )getNewInstance( classInfo.getClassName() );
		}catch( ClassCastException ex ){
			throw new AccessSecurityConfigException(
					AccessSecurityMessageBundle.getMessage(
						"access.security.config.cast.error",
						classInfo.getClassName(),classInfo.getClassName()), ex );
		}
		
		// A new exporter is created and init()-ed on every call. Instances are not reused.
		backup.init( classInfo.getParams() );
		
		// Export is not wrapped in the master log, unlike importData().
		backup.doExport(this,outputStream);
	}
	
	// =========================================================================
	//
	// ＢＡＴＣＨ　Ｒ　Ｕ　Ｄ
	//
	// =========================================================================
	/**
	 * 引数として渡されたバッチIDに一致するバッチデータを取得し、<br>
	 * バッチリーダデコレータ<br>
	 * {@link jp.co.eldeto.foundation.security.batch.BatchReaderDecorator} の
	 * doDecoration() メソッドの引数として、このオブジェクトの所属先のグループIDと、<br>
	 * 取得したバッチデータを順次とおし、加工を行います。<br>
	 * <br>
	 * @param batchId バッチＩＤ（必須）<br>
	 * @return バッチ実体<br>
	 * @see jp.co.eldeto.foundation.security.batch.BatchReaderDecorator#doDecoration 
	 * @exception AccessSecurityException
	 *		データアクセス関連の例外を検出した場合、引数の指定が不正な場合<br>
	 */
	public Batch getBatch(
		String batchId
	) throws AccessSecurityException
	{
		if( batchId == null )
		throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "batchId","getBatch()" );
		
		Batch batch = null;
		
		// The raw result from the reader goes through every decorator in order. A decorator may
		// receive whatever the reader returns for an unknown id.
		batch = reader.getBatch( groupId,batchId );
		
		for( int cnt = 0; cnt < readerDecorator.length; cnt ++ ){
			batch = readerDecorator[ cnt ].doDecoration( groupId,batch );
		}

		return batch;
	}
	
	/**
	 * 本オブジェクトに登録されているすべてのバッチを取得します。<br>
	 * <blockquote>
	 * バッチを取得する際に、バッチリーダデコレータを使用して<br>
	 * バッチデータの加工を行います。<br>
	 * デコレータには、グループＩＤ、およびバッチのデータが渡されます。<br>
	 * <br>
	 * 
	 * @exception AccessSecurityException データアクセス関連の例外を検出した場合<br>
	 * @return バッチの配列
	 * @see BatchManager#getBatchesByIds
	 * @see jp.co.eldeto.foundation.security.batch.BatchReaderDecorator#doDecoration
	 */
	public Batch[] getBatches(
	) throws AccessSecurityException
	{
		Batch[] batch = reader.getBatches( groupId );
		
		// Each batch passes through the full decorator chain before the next batch is processed.
		for( int posi = 0; posi < batch.length; posi++ ){
			for( int cnt = 0; cnt < readerDecorator.length; cnt ++ ){
				batch[ posi ] = readerDecorator[ cnt ].doDecoration( groupId,batch[ posi ] );
			}
		}
		
		return batch;
	}
	
	/**
	 * 指定のバッチＩＤに対応するバッチを取得します。<br>
	 * <blockquote>
	 * バッチを取得する際に、バッチリーダデコレータを使用して<br>
	 * バッチデータの加工を行います。<br>
	 * デコレータには、グループＩＤ、およびバッチのデータが渡されます。<br>
	 * <br>
	 * 
	 * @param batchIds バッチＩＤの配列（必須）<br>
	 * @return バッチの配列<br>
	 * @see BatchManager#getBatches
	 * @see jp.co.eldeto.foundation.security.batch.BatchReaderDecorator#doDecoration
	 * @exception AccessSecurityException データアクセス関連の例外を検出した場合<br>
	 *										または、引数の指定が不正な場合<br>
	 */
	public Batch[] getBatchesByIds(
		String[] batchIds
	) throws AccessSecurityException
	{
		if( batchIds == null )
		throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "batchIds","getBatchesByIds()" );
		
		Batch[] batches = reader.getBatchesByIds( groupId,batchIds );
		
		// Here the loop order is the reverse of getBatches(): each decorator processes the whole
		// array before the next decorator runs. The per-batch result is the same chain applied in
		// the same decorator order.
		for( int cnt = 0; cnt < readerDecorator.length; cnt ++ ){
			for( int posi = 0; posi < batches.length; posi++ ){
				batches[ posi ] = readerDecorator[ cnt ].doDecoration( groupId,batches[ posi ] );
			}
		}
		
		return batches;
	}
	
	/**
	 * 本オブジェクトに登録されているすべてのバッチIDを取得します。<br>
	 * 
	 * @exception AccessSecurityException データアクセス関連の例外を検出した場合<br>
	 * 
	 * @return バッチＩＤの配列<br>
	 * @see BatchManager#getBatchesByIds
	 */
	public String[] getBatchIds(
	) throws AccessSecurityException
	{
		// Ids come straight from the reader, with no decorators applied.
		return reader.getBatchIds( this.groupId );
	}
	
	
	
	// =========================================================================
	//
	// バックアップカテゴリ・インポート
	//
	// =========================================================================
	/**
	 * 設定ファイルで定義されている、エクスポートカテゴリキーを取得します。<br>
	 * <br>
	 * <blockquote>
	 * 戻り値は、可変長の文字列配列で返却されます。<br>
	 * 存在しない場合は、長さ０の配列で返されます。<br>
	 * 引数なし<br>
	 * 
	 * @return String 存在しない場合は長さ０の配列を返します。
	 * @exception AccessSecurityException 設定情報で例外が発生した場合
	 */
	public String[] getExportCategories(
	) throws AccessSecurityException
	{
		java.util.ArrayList<String> results = new java.util.ArrayList<String>();
		
		String[] categories = AccessSecurityHandlerBuilder
								.getInstance()
								.getBackupConfig()
								.getCategories();
		BackupGroupInfo info = null;
								
		// The configuration is looked up again for each category. Only categories whose batch
		// backup defines an export class are kept. With none, an empty array is returned.
		for( int posi = 0; posi < categories.length; posi++ ){
			
			info = AccessSecurityHandlerBuilder
						.getInstance()
						.getBackupConfig()
						.getBackupGroup( categories[ posi ] );
			
			if( info.getBatchBackup().getExport() != null ){
				results.add( categories[ posi ] );
			}
		}
		
		return results.toArray( new String[results.size()]);
	}
	
	/**
	 * 設定ファイルで定義されている、インポートカテゴリキーを取得します。
	 * <p>
	 * <blockquote>
	 * 戻り値は、可変長の文字列配列で返却されます。<br>
	 * 存在しない場合は、長さ０の配列で返されます。<br>
	 * 引数なし<br>
	 * 
	 * @return String 存在しない場合は長さ０の配列を返します。
	 * @exception AccessSecurityException 設定情報で例外が発生した場合
	 */
	public String[] getImportCategories(
	) throws AccessSecurityException
	{
		java.util.ArrayList<String> results = new java.util.ArrayList<String>();

		String[] categories = AccessSecurityHandlerBuilder
								.getInstance()
								.getBackupConfig()
								.getCategories();
		BackupGroupInfo info = null;
								
		for( int posi = 0; posi < categories.length; posi++ ){
					
			info = AccessSecurityHandlerBuilder
						.getInstance()
						.getBackupConfig()
						.getBackupGroup( categories[ posi ] );
			
			// This is the same filter as getExportCategories(), but it tests for an import class.
			if( info.getBatchBackup().getImport() != null ){
								results.add( categories[ posi ] );
			}
		}
		
		return results.toArray( new String[results.size()]);
	}
	
	/**
	 * インポート処理を行います。<br>
	 * <blockquote>
	 * 引数として渡されたバックアップカテゴリキーに対して設定されている<br>
	 * 実装クラスの doImport()メソッドに、入力ストリームとこのオブジェクトを引き渡します。<br>
	 * <br>
	 * 入力データ内容は実装クラスに依存します。<br>
	 * <br>
	 * @param category インポートカテゴリキー（必須）<br>
	 * @param inputStream インポートする情報を格納したStream（必須）<br>
	 * @exception AccessSecurityException 入力データが不正な場合、指定バックアップカテゴリキーが<br>
	 * 該当しない場合、または例外を検出した場合<br>
	 * <br>
	 * @see jp.co.eldeto.foundation.security.batch.BatchImporter
	 */
	public void importData(
		String category,
		InputStream inputStream
	) throws AccessSecurityException
	{
		MasterLog.ResultKind result = MasterLog.ResultKind.FAIL;
		
		try{

	// The checks sit inside the try, so invalid arguments are also logged as FAIL, with the
	// category as given.
	if( category == null )
	throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "category","importData()" );
			
	if( inputStream == null )
		throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "inputStream","importData()" );
			
	ClassInfo classInfo = AccessSecurityHandlerBuilder
				.getInstance()
				.getBackupConfig()
				.getBackupGroup( category )
				.getBatchBackup()
				.getImport();
			
	BatchImporter backup = null;
			
	try{
		if( classInfo == null )
			throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "category","importData()" );
				
		backup = (BatchImporter)getNewInstance( classInfo.getClassName() );
	}catch( ClassCastException ex ){
		throw new AccessSecurityConfigException(
				AccessSecurityMessageBundle.getMessage(
					"access.security.config.cast.error",
					classInfo.getClassName(),classInfo.getClassName()), ex );
	}
	
	backup.init( classInfo.getParams() );
	// The importer receives this manager. Any batches it writes go through addBatch(),
	// updateBatch() and the other write methods, each with its own listeners, modify record and
	// log entry.
	backup.doImport( inputStream,this );

			result = MasterLog.ResultKind.SUCCESS;
		}finally{
			MasterLog.log(this.getClass().getName(), "C", 
					"IM-MASTERLOG.BatchManager.importData.1", result, category);
		}
	}
	
	/**
	 * バッチを更新します。<br>
	 * 
	 * <blockquote>
	 * クエリライタリスナの処理の後、<br>
	 * {@link jp.co.eldeto.foundation.security.batch.BatchAccessor} による更新処理が行われ、<br>
	 * 続いてＰＯＳＴライタリスナの処理が実行されます。<br>
	 * <br>
	 * 
	 * @param batch 更新するバッチの各種情報を設定したバッチオブジェクト（必須）<br>
	 * @see jp.co.eldeto.foundation.security.batch.BatchQueryWriterListener
	 * @see jp.co.eldeto.foundation.security.batch.BatchPostWriterListener
	 * @exception AccessSecurityException
	 *		システム、およびデータアクセス例外を検出した場合、引数の指定が不正な場合<br>
	 */
	public void updateBatch(
		Batch batch
	) throws AccessSecurityException
	{
		MasterLog.ResultKind result = MasterLog.ResultKind.FAIL;
		String logId = null;
		String logName = null;
		
		try{
			
	// As in addBatch(), the id and name are captured first so the finally block can log them even
	// when an argument or listener check fails.
	if( MasterLog.isLogEnabled() && batch != null ){
		logId   = batch.getBatchId();
		logName = batch.getName();
	}

	if( batch == null )
	throw new jp.co.eldeto.foundation.security.exception.IllegalArgumentException( "batch","updateBatch()" );
	
	//クエリライタリスナ
	for( int posi = 0; posi < queryListener.length; posi++ ){
		queryListener[ posi ].queryUpdate( groupId,batch );
	}
	
	// アクセッサ
	for( int posi = 0; posi < accessor.length; posi++ ){
		accessor[ posi ].updateBatch( groupId,batch );
	}
	
	//ＰＯＳＴライタリスナ
	for( int posi = 0; posi < postListener.length; posi++ ){
		postListener[ posi ].postUpdate( groupId,batch );
	}
	
	this.modify();

			result = MasterLog.ResultKind.SUCCESS;
			
		}finally{
			MasterLog.log(this.getClass().getName(), "U", 
					"IM-MASTERLOG.BatchManager.updateBatch.1", result, logId, logName);
		}
	}

	/**
	 * ログインしているグループIDを返します。<br>
	 * <br>
	 * 
	 * @return ログインしているグループIDを返します。
	 */
	public String getLoginGroupId(
	)
	{
		return this.groupId;
	}

	/**
	 * バッチ情報に変更があるかどうかを判断します。<br>
	 * <blockquote>
	 * 引数のDateが示す日時よりも後に更新されている場合 true を返します。<br>
	 * 更新されていない場合は false を返します。<br>
	 * 
	 * @param date 比較する日時
	 * @return 更新されている場合 true
	 * @exception AccessSecurityException 管理情報の取り扱いで例外が発生した場合
	 */
	public boolean isUpdate(
		Date date
	) throws AccessSecurityException
	{
		try{
			// The UpdateManager is created lazily, in the same way as in modify(), so calling
			// isUpdate() before any write still works.
			if( updateManager == null ){
				updateManager = new UpdateManager( groupId );
			}
			
			// This checks whether the UPDATE_KEY record for this group was modified after date.
			// Any failure is wrapped as an AccessSecurityException.
			return this.updateManager.isUpDate( UPDATE_KEY,date );
		}catch( Exception ex ){
			throw new AccessSecurityException( ex );
		}
	}
}
