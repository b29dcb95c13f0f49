package cn.com.velrezo.environment;

/**
 * Level of a log message
 */
public enum LogType {
	DEBUG
}
