/*
 * Checked exception for a failed user login, carrying only a message.
 */
package peacock.yunfang.exception;

/**
 * 用户登陆错误
 */
public class OAuthLoginErrorException extends Exception {

    public OAuthLoginErrorException(String message){
        super(message);
    }

}
