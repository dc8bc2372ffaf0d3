/*
 * Checked exception for API business errors, carrying only a message.
 */
package peacock.yunfang.exception;

/**
 * Api接口错误
 */
public class ApiBusinessException extends Exception {

    public ApiBusinessException (String message){
        super(message);
    }

}
