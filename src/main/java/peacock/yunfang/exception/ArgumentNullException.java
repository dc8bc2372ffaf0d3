/*
 * Checked exception for a missing or empty argument, carrying only a message.
 */
package peacock.yunfang.exception;

/**
 * 参数为空
 */
public class ArgumentNullException extends Exception {

    public ArgumentNullException(String message){
        super(message);
    }

}
