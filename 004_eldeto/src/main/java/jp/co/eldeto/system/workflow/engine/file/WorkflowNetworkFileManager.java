/*
 * Offers directory listing, copy, move, remove, zip, PNG and XML file operations by packing each
 * call's arguments into a WorkflowNetworkFileCmd tagged with a COMMAND constant and passing it to
 * action. action switches on the constant, casts the parameters back by index, and runs a private
 * method that hands the work to a new WorkflowLocalFileManager after passing each path through
 * appendPath. A WorkflowFileIOException from that work is rethrown as a WorkflowRuntimeException.
 * No state is kept between calls, so calls need no particular order.
 */
package jp.co.eldeto.system.workflow.engine.file;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.foundation.service.client.file.PublicStorage;
import jp.co.eldeto.foundation.service.client.file.StorageFilter;
import jp.co.eldeto.foundation.workflow.exception.WorkflowRuntimeException;

import org.jdom.Document;

public class WorkflowNetworkFileManager implements WorkflowFile, Serializable {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

	/**
	 * Each public operation tags its command with one of these constants, and action uses it to
	 * pick the branch and to know how many parameters to read and of which types.
	 */
	public enum COMMAND {
		DIRECTORY_LIST,
		COPY_DIRECTORY,
		COPY_FILE,
		MOVE_DIRECTORY,
		REMOVE_DIRECTORY,
		MAKE_ZIP_FILE,
		WRITE_OUT_PNG_FILE,
		READ_IN_PNG_FILE,
		READ_XML_FILE,
		WRITE_OUT_XML_FILE,
		MOVE_FILE
	};

	/**
	 * Package-private, so only code in this package can create an instance.
	 */
	WorkflowNetworkFileManager() {
	}

	public String[] getDirectoryList( String path, boolean recursive ) throws IOException {

		// The boolean is stored as a parameter and read back in action as a Boolean at index 1,
		// then unboxed for getDirectoryListAction.
		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.DIRECTORY_LIST,
						  										 path,
						  										 recursive );
		return (String[])action( arg );
	}

	public void copyDirectory( String src, String dest ) throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.COPY_DIRECTORY,
																  src,
																  dest );
		action( arg );
	}

	public void copyFile( String src, String dest ) throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.COPY_FILE,
																  src,
																  dest );
		action( arg );
	}

	public void moveDirectory( String src, String dest, String destDirectoryName ) throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.MOVE_DIRECTORY,
																  src,
																  dest,
																  destDirectoryName );
		action( arg );
	}

	public void moveFile( String src, String dest ) throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.MOVE_FILE,
																  src,
																  dest );
		action( arg );
	}

	public void removeDirectory( String[] src ) throws IOException {

		// Wrapping the array keeps the whole path array as parameter 0, which the REMOVE_DIRECTORY
		// branch casts back to String[].
		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.REMOVE_DIRECTORY,
																  new Object[]{src} );
		action( arg );
	}

	public void makeZipFile( String src , String dest, StorageFilter<?> fileFilter ) throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.MAKE_ZIP_FILE,
																  src,
																  dest,
																  fileFilter );
		action( arg );
	}

	public void writeOutPngImageFile( byte[] campass, String outPath ) throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.WRITE_OUT_PNG_FILE,
																  campass,
																  outPath );
		action( arg );
	}

	public byte[] readPngImageFile( String filePath ) throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.READ_IN_PNG_FILE,
																  filePath );
		return (byte[])action( arg );
	}

	public Document readXmlFile( String filePath )
			throws  IOException {

		// This overload always passes true as noFileErrorFlag, so it behaves like
		// readXmlFile(filePath, true).
		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.READ_XML_FILE,
			  													 filePath,
															     true );
		return (Document)action( arg );
	}

	public Document readXmlFile( String filePath, boolean noFileErrorFlag )
			throws IOException {

		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.READ_XML_FILE,
																 filePath,
																 noFileErrorFlag );
		return (Document)action( arg );
	}

	public void writeOutXmlFile( Document root, String filePath, String fileName, String encoding )
			throws IOException
	{
		WorkflowNetworkFileCmd arg = new WorkflowNetworkFileCmd( COMMAND.WRITE_OUT_XML_FILE,
						  										 root,
						  										 filePath,
						  										 fileName,
						  										 encoding );
		action( arg );
	}

	/**
	 * The argument must be a WorkflowNetworkFileCmd, or the cast throws ClassCastException.
	 * Parameters are read by index, so each branch's indices and casts must match the order in
	 * which the matching public method built the command. If they differ, a ClassCastException is
	 * thrown at run time. Only DIRECTORY_LIST, READ_IN_PNG_FILE and READ_XML_FILE return a value.
	 * Every other command falls through to return null.
	 */
	public Object action( Object args ) {

		WorkflowNetworkFileCmd cmd = (WorkflowNetworkFileCmd)args;
		try {
			switch( cmd.getCommand() ) {
				case DIRECTORY_LIST:
					// The Boolean is unboxed into the boolean parameter, so a null at index 1
					// would throw NullPointerException.
					return this.getDirectoryListAction( (String)cmd.getParamater( 0 ),
													    (Boolean)cmd.getParamater( 1 ) );

				case COPY_DIRECTORY:
					copyDirectoryAction( (String)cmd.getParamater( 0 ),
										 (String)cmd.getParamater( 1 ) );
					break;

				case COPY_FILE:
					copyFileAction( (String)cmd.getParamater( 0 ),
									(String)cmd.getParamater( 1 ) );
					break;

				case MOVE_DIRECTORY:
					moveDirectoryAction( (String)cmd.getParamater( 0 ),
										 (String)cmd.getParamater( 1 ),
										 (String)cmd.getParamater( 2 ) );
					break;

				case REMOVE_DIRECTORY:
					removeDirectoryAction( (String[])cmd.getParamater( 0 ) );
					break;

				case MAKE_ZIP_FILE:
					makeZipFileAction( (String)cmd.getParamater( 0 ),
									   (String)cmd.getParamater( 1 ),
									   (StorageFilter)cmd.getParamater( 2 ) );
					break;

				case WRITE_OUT_PNG_FILE:
					writeOutPngImageFileAction( (byte[])cmd.getParamater( 0 ),
												(String)cmd.getParamater( 1 ) );
					break;

				case READ_IN_PNG_FILE:
					return readPngImageFileAction( (String)cmd.getParamater( 0 ) );

				case READ_XML_FILE:
					return readXmlFileAction( (String)cmd.getParamater( 0 ),
							 				  (Boolean)cmd.getParamater( 1 ) );

				case WRITE_OUT_XML_FILE:
							writeOutXmlFileAction( (Document)cmd.getParamater( 0 ),
										   		   (String)cmd.getParamater( 1 ),
										   		   (String)cmd.getParamater( 2 ),
										   		   (String)cmd.getParamater( 3 ) );
						break;
				case MOVE_FILE:
					moveFileAction( (String)cmd.getParamater( 0 ),
							 	    (String)cmd.getParamater( 1 ) );
					break;
			}
		}
		catch( WorkflowFileIOException e ) {
			// Converting the checked exception to WorkflowRuntimeException lets action keep its
			// throws-free signature, so callers of the public methods see a runtime exception, not
			// an IOException.
			throw new WorkflowRuntimeException( e );
		}
		// Reached by the void commands after their break, so their callers discard this null.
		return null;

	}

	/**
	 * Like every action helper, this creates a fresh local manager per call rather than sharing
	 * one.
	 */
	private String[] getDirectoryListAction( String src, boolean recursive ) {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		return manager.getDirectoryList( appendPath(src), recursive );
	}

	private void copyDirectoryAction( String src, String dest )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		manager.copyDirectory( appendPath( src ), appendPath( dest ) );
	}

	private void copyFileAction( String src, String dest )
	throws WorkflowFileIOException {
		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		manager.copyFile( appendPath( src ), appendPath( dest ) );
	}

	private void moveDirectoryAction( String src, String dest, String destDirectoryName )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		// Only the two paths go through appendPath. destDirectoryName is passed on as given.
		manager.moveDirectory( appendPath( src ), appendPath( dest ), destDirectoryName );
	}

	/**
	 * Each path is mapped through appendPath in its original order before the whole set is removed
	 * in one call. An empty input array gives an empty array to the local manager.
	 */
	private void removeDirectoryAction( String[] src ) {

		List<String> appendList = new ArrayList<String>();

		for( String s : src ) {
			appendList.add( appendPath( s ) );
		}

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		manager.removeDirectory( appendList.toArray( new String[ 0 ] ) );
	}

	private void moveFileAction( String src, String dest )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		manager.moveFile( appendPath( src ), appendPath( dest ) );
	}

	private void makeZipFileAction( String src, String dest, StorageFilter<PublicStorage> fileFilter )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		manager.makeZipFile( appendPath( src ), appendPath( dest ), fileFilter );
	}

	private void writeOutPngImageFileAction( byte[] campass, String src )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		manager.writeOutPngImageFile( campass, appendPath( src ) );
	}

	private byte[] readPngImageFileAction( String src )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		return manager.readPngImageFile( appendPath( src ) );
	}

	private Document readXmlFileAction( String src, boolean noFileErrorFlag )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		return manager.readXmlFile( appendPath( src ), noFileErrorFlag );
	}

	private void writeOutXmlFileAction( Document root, String filePath, String fileName, String encoding )
		throws WorkflowFileIOException {

		WorkflowLocalFileManager manager = new WorkflowLocalFileManager();

		// Only the directory path goes through appendPath. fileName and encoding reach the local
		// manager unchanged.
		manager.writeOutXmlFile( root, appendPath( filePath ), fileName, encoding );
	}

	/**
	 * パスの文字列編集を行います.
	 */
	private String appendPath( String path ) {
		// Returns the path unchanged. Every action helper routes its paths through here, so a
		// change made here affects all commands at once, except the directory name in
		// moveDirectoryAction and the file name in writeOutXmlFileAction.
		return path;
	}
}
