/*
 * Sends debug requests from the script runtime to an external debug controller over TCP and
 * returns its replies. Accept opens a new socket for each request to the host and port given by
 * command-line options, writes one framed message with writeString, reads one framed reply with
 * readString and closes the socket. It is synchronized, so concurrent calls on one instance run
 * one at a time. A frame is a 4-byte header followed by the payload text: byte 0 holds the command
 * code and bytes 1 to 3 hold the payload length, big-endian. When no port option is set or any
 * step fails, Accept returns null and each public method falls back to a neutral result.
 */
package jp.co.eldeto.system.debug;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.StringTokenizer;

import jp.co.eldeto.bin.server.core.FoundationProperties;
import jp.co.eldeto.bin.server.core.PlatformController;
import jp.co.eldeto.common.platform.vm.CommandLineArgument;
import jp.co.eldeto.system.Report;

/**
 *  ビルダーエージェント
 *  EBuilderを利用したアプリとの橋渡し
 */
public class BuilderAgent{

    /** OKメッセージ */
    private static final byte ACK = 0;

    /** NGメッセージ */
    private static final byte NAK = 1;

	/** デバッグ無効 */
	public static final byte NO_DEBUG = 0x10;

	/** ブレイクポイント到達 */
	public static final byte STEP_BREAK = 0x11;

	/** ステップイン */
	public static final byte STEP_INTO = 0x12;

	/** ステップオーバー */
	public static final byte STEP_OVER = 0x13;

	/** ステップアウト */
	public static final byte STEP_OUT = 0x14;

	/** 実行（ ブレイクポイントまで進む ） */
	public static final byte STEP_GO = 0x15;

    /** Step Controller(IDE) Command Identifer Values */

	/** ブレイクポイントの取得 */
	private static final byte STEP_GET_BREAK_POINT = 0x20;

	/** ブレイクポイントの判定 */
	private static final byte STEP_IS_BREAK_POINT = 0x21;

	/** スコープデータの設定 */
	private static final byte STEP_SET_DATA = 0x22;

	/** エラー発生 */
	private static final byte STEP_SET_ERROR = 0x23;



	/** 初回ログ制御用 */
	private boolean enableNetworkConfigLog = true;

	public BuilderAgent(){}

    /***
     *  Streamからデータを読み込む
     *
     *  @param is inputStream
     *  @return 読み込みデータ
     *  @exception Exception In case of failure
     */
    private byte[] readData(InputStream is, int len) throws Exception{

        byte[] strm = new byte [len];

        // Each pass reads into the next free offset, strm.length - ll; for len 4, a first read of
        // 3 bytes leaves ll at 1 and the next read fills index 3.
        for(
			int ll = len
			; ll > 0
			; ll -= is.read(strm, strm.length - ll, ll)
		);

        return strm;
    }

    /***
     *   DebuggerにAgentMessageを送信する
     *
     *   @param os outputStream
     *   @param am 送信メッセージ
     *   @return 送信結果
     */
    private boolean writeString(OutputStream os, AgentMessage am){
        try{
            byte[] len_buf = new byte[4];
            byte[] msg_bytes = am.getData().getBytes();
            // The length is the byte count of the payload encoded in the platform default charset,
            // not its character count.
            int len = msg_bytes.length;

			/** 1ByteをCommand Identifer Valuesの書き込みに使用 */
			len_buf[0] = am.getCode();

			/**
			 *  [0]領域を除く3領域に文字列の長さを書き込み
			 *  (最大で16MByteの文字列の送信)
			 */
            for(int i=3; i>0; i--){

				// 1Byte読み込みは 0x0~0xFF (8bit)なので255との論理積をとり1Byte分だけの領域に
				len_buf[i] = (byte)(len & 0xFF);

				// 処理した1Byte分(8bit)を右シフト
				len = len >> 8;

            }
            // Example: code 0x22 with a 300-byte payload (0x00012C) writes the header 22 00 01 2C.
            os.write(len_buf);
            os.write(msg_bytes);
            os.flush();

            return true;
        }
        catch(Exception e){ 
        	// Any write failure is reported as false, and Accept then returns null.
        	return false;
        }
    }

    /***
     *   Debuggerから受信した文字列の解析を行う
     *
     *   @param is inputStream
     *   @return 文字列データ
     */
    private AgentMessage readString(InputStream is){
        try{
            byte[] len_buf = readData(is, 4);
			// 先頭はCommand Identifer Values格納領域なので無視
            int len = 0;
            // Masking with 0xFF keeps a byte such as 0xFF from sign-extending to -1; header bytes
            // 00 01 2C give 300.
            for(int i=1; i<4; i++){

				// 残り3Byteを符号なしとして上位から順に連結し文字列の長さを得る
				len = (len << 8) + (len_buf[i] & 0xFF);

            }
            byte[] str_buf = readData(is, len);

            // The reply's code byte is kept as the message code, which callers compare with ACK or
            // return to their own callers.
            return new AgentMessage(len_buf[0], new String(str_buf));
        }
        catch(Exception e){ return null; }
    }

    /***
     *  Debuggerとのメッセージのやり取りを行う
     *
     *  @param am 送信内容
     *  @return Debuggerから返された情報
     */
    private synchronized AgentMessage Accept(AgentMessage am){
        Socket sock = null;
        try{
            InetAddress host = InetAddress.getLocalHost();
            // The host defaults to the local host, and -1 marks that no port is set, which
            // disables connecting.
            int port = -1;
            
            // 接続先の設定をコマンドライン引数から取得
            CommandLineArgument cla = PlatformController.getCommandLineArgument();
            
            if( cla != null){
            	// アドレス
            	String addressKey = FoundationProperties.instance().getProperty("argument.command.ebuilder.address");
            	if ( cla.hasOption(addressKey) ) {
            		host = InetAddress.getByName(cla.getOption(addressKey));
            	}
            	// ポート
            	final String portKey = FoundationProperties.instance().getProperty("argument.command.ebuilder.port");
            	if ( cla.hasOption(portKey) ) {
            		// A non-numeric port throws NumberFormatException, which the outer catch turns
            		// into a null reply.
            		port = Integer.parseInt(cla.getOption(portKey));
            	}
            }
            
            // ポートが指定されている場合のみ接続する
            if( port >= 0 ){
            	
            	// 接続先ホスト情報は初回のみ記録
            	if(this.enableNetworkConfigLog){
            		Report.system.write("Connect to Debug-Controller -> "+ host + ":" + port);
            		// The flag belongs to each instance, so each BuilderAgent logs its target
            		// once.
            		this.enableNetworkConfigLog = false;
            	}
            	
            	/** 
            	 *  接続
            	 *  接続先はCommandラインから取得
            	 */
            	sock = new Socket(host, port);
                
            	try{
                    if(!writeString(sock.getOutputStream(), am)){
                        return null;
                    }
                    AgentMessage am2 = readString(sock.getInputStream());
                    
                    return am2;
                	
            	}
            	finally{ if(sock != null){ sock.close(); } }
            }
            	
            return null;
        }
        catch(Exception e){ return null; }
    }

    /***
     *  IDEからブレークポイントの位置を取得
     *
     *  @param path スクリプトのパス
     *  @return ブレークポイント情報の配列
     */
    public int[] getBreakLines(String path){

		int[] lines;
		AgentMessage am = Accept(
			new AgentMessage(STEP_GET_BREAK_POINT, path));

		// No reply yields an empty array.
		if(am != null){
			// The reply payload is a comma-separated list, so "3,10,42" becomes {3, 10, 42}; the
			// reply code is not checked.
			StringTokenizer st = new StringTokenizer(am.getData(), ",");
			lines = new int[st.countTokens()];

			for(int i=0;st.hasMoreTokens();i++){
				lines[i] = Integer.parseInt(st.nextToken());
			}

		}else{ lines = new int[0]; }

        return lines;

    }

    /***
     *  IDEに任意の行がブレークポイントであるかを問い合わせる
     *
     *  @param path スクリプトのパス
     *  @param lineNumber 行番号
     *  @return ブレークポイント設定情報
     */
    public boolean isBreakPoint(String path, int lineNumber){
        String send_str = path + "," + String.valueOf(lineNumber);

        AgentMessage am = Accept(
			new AgentMessage(STEP_IS_BREAK_POINT, send_str));

        // Only an ACK reply code means a breakpoint; NAK or no reply gives false.
        if(am != null && am.getCode() == ACK){ return true; }

        return false;
    }

    /***
     *  ローカルスコープの変数をIDEに送信。
     *
     *  @param path 対象のパス
     *  @param lineNumber 行番号
     *  @return IDEがブレークしたかの情報
     */
    public byte setScopeData(String path, int lineNumber, String data){

		// コマンドStringを組み立て
		String send_str = path + "," + String.valueOf(lineNumber) + "," + data;

		// 送信
		AgentMessage am = Accept(
			new AgentMessage(STEP_SET_DATA,send_str));

		// ブレーク情報を返す
		if(am != null){
			// The reply code is passed through unchanged, so it can be any byte the controller
			// sends, not only the step constants.
			return am.getCode();
		}

		// ブレーク無効の場合
		return NO_DEBUG;
    }

    /***
     *  エラーが発生したことをIDEに送信
     *
     *  @param path 対象のパス
     *  @param lineNumber 行番号
     *  @param message エラーメッセージ
     */
    public void handleExceptionThrown(String path, int lineNumber, String message){

		// コマンドStringを組み立て
        String send_str = path + "," + String.valueOf(lineNumber) + "," + message;

        // The reply, if any, is discarded.
        Accept(
		new AgentMessage(
			STEP_SET_ERROR, send_str));

    }

}
