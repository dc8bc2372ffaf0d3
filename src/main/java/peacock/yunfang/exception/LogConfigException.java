/*
 * Checked exception for log configuration errors, carrying only a message.
 */
package peacock.yunfang.exception;

/**
 * 日志配置错误
 */
public class LogConfigException extends Exception {

    public LogConfigException(String message){
        super(message);
    }

}
