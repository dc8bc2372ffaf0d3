/*
 * Checked exception for client call failures; the constructor sets only the message, leaving both
 * public fields null.
 */
package peacock.yunfang.exception;

/**
 * 客户端异常
 */
public class ClientErrorException extends Exception {

    public String RequestContent;

    public String ResponeContent;

    public ClientErrorException(String message){
        super(message);
    }

}
