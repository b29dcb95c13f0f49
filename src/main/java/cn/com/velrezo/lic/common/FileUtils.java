/*
 * Small java.io.File helpers. writeFromString chains createDir, then createFile, then a stream
 * write to replace a file's contents with a string, and reports the result as a boolean.
 */
package cn.com.velrezo.lic.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * Deleting first means the returned file is always newly created and empty; the results of
	 * delete and createNewFile are not checked.
	 */
	public File createFile(String filePath) throws IOException{
		File file = new File(filePath);
		if(file.exists()){
			file.delete();
		}
		file.createNewFile();
		return file;
	}
	
	public File createDir(String dirPath) {
		File dir = new File(dirPath);
		if(!dir.exists()){
			// mkdir creates only the last path segment, so it does nothing when parent directories
			// are missing.
			dir.mkdir();			
		}
		return dir;
	}

	public boolean isFileExist(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}
	

	/**
	 * Writes the string into dirPath + fileName, replacing any existing file.
	 * An empty output counts as success and writes nothing.
	 */
	public boolean writeFromString(String dirPath,String fileName,String output) {
		FileOutputStream fos = null;
		boolean result = false;
		// isNullStr is also true for whitespace-only text and the literal "null", so those outputs
		// are skipped and reported as success.
		if(CheckWebserviceInterface.isNullStr(output)){
			result = true;
			return result;
		}
		try {
			createDir(dirPath);
			// The path is plain concatenation, so dirPath must end with a separator: "out/" +
			// "a.txt" gives "out/a.txt", but "out" + "a.txt" gives "outa.txt".
			File file = createFile(dirPath+fileName);
			fos = new FileOutputStream(file);
			// getBytes() uses the platform default charset.
			byte [] buf  = output.getBytes();
			fos.write(buf,0,buf.length);
			fos.flush();
			fos.close();
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	

}
