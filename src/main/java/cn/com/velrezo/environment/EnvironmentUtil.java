package cn.com.velrezo.environment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Access to the environment that the library runs in, here a plain JVM:
 * logging, files, memory files and assets
 */
public class EnvironmentUtil {

	public static final int MEMORY_FILE_READ_ONLY = 1;

	// Files kept in memory, by name
	private static final Map<String, ByteBuffer> memoryFiles = new ConcurrentHashMap<String, ByteBuffer>();

	/**
	 * Writes a message to the log
	 * 
	 * @param tag Tag of the component that logs
	 * @param message The message
	 * @param type Level of the message
	 */
	public static void log(String tag, String message, LogType type) {
		System.out.println(type + "/" + tag + ": " + message);
	}

	/**
	 * Writes the stream into the file fileName of the folder path, replacing any
	 * existing file
	 * 
	 * @return true if the file was written
	 */
	public static boolean writeFromInput(String path, String fileName, InputStream in) {
		try {
			Path dir = Files.createDirectories(Paths.get(path));
			Files.copy(in, dir.resolve(fileName), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Keeps the content of the stream in memory under the name fileName
	 * 
	 * @param mode MEMORY_FILE_READ_ONLY keeps the content read only
	 * @return true if the content was read
	 */
	public static boolean writeMemoryFileFromInput(String fileName, InputStream in, int mode) {
		try {
			ByteBuffer content = ByteBuffer.wrap(in.readAllBytes());
			memoryFiles.put(fileName, mode == MEMORY_FILE_READ_ONLY ? content.asReadOnlyBuffer() : content);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Opens an asset, here a file given by its path
	 * 
	 * @param path Path of the asset
	 * @return The stream of the asset
	 */
	public static InputStream getAssetsInputStream(String path) throws IOException {
		return new FileInputStream(path);
	}
}
