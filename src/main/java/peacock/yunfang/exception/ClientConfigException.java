/*
 * Checked exception for client configuration errors, carrying only a message.
 */
package peacock.yunfang.exception;

/**
 * 配置错误
 */
public class ClientConfigException extends Exception{

    public ClientConfigException(String message){
        super(message);
    }

}
